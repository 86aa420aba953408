package app.push;

import android.content.Context;
import android.content.Intent;

import com.quanevan.qingshuomentor.ui.activity.MainActivity;

import java.util.Map;

/**
 * Opens the app for a tapped vendor push: the main screen, on its message tab, with the push's
 * extras.
 */
public class PushRouter {

    public static void route(Context context, Map<String, String> extra, String title) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("IM_NOTIFY", true);
        intent.putExtra("title", title);
        for (Map.Entry<String, String> e : extra.entrySet()) {
            intent.putExtra(e.getKey(), e.getValue());
        }
        context.startActivity(intent);
    }
}
