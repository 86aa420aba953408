// Stand-in for vivo push (not served).
package com.vivo.push;

import android.content.Context;

import com.vivo.push.util.VivoPushException;

public class PushClient {
    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Empty here; vivo's can throw.
     */
    public void initialize() throws VivoPushException {
    }
}
