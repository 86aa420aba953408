/*
 * Chat fragment that adds nothing to BaseChatFragment except a createConversation that returns
 * null for any bundle.
 */
package app.chat.customeruser;

import android.os.Bundle;

import com.quanevan.qingshuomentor.module.chat.fragment.BaseChatFragment;
import com.tencent.imsdk.v2.V2TIMConversation;

import androidx.annotation.NonNull;

public class DefaultChatFragment extends BaseChatFragment {

    @Override
    public V2TIMConversation createConversation(@NonNull Bundle data) {
        return null;
    }
}
