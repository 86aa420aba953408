/*
 * Contract between a chat message list and its presenter, built on Tencent IM SDK types. Unlike
 * the other presenters here, this one does not extend BasePresenter and declares detachView
 * itself. The view exposes its last and all underlying V2TIMMessage objects. It accepts UIMessage
 * wrappers to add, update, mark as failed or replace the list.
 */
package app.chat.contract;

import com.quanevan.qingshuomentor.module.chat.message.UIMessage;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.callback.MvpContract;

import java.util.List;

/**
 * ★ UIMessage列表契约
 */
public interface MessageListContract {

    interface View2 extends MvpContract.View2 {

        void showHistory(@Nullable List<UIMessage> uiMessages);

        /**
         * 获取列表中最后一条消息
         */
        V2TIMMessage getLastMessage();

        void addMessage(UIMessage msg);

        void markMessageFailed(UIMessage message);

        void updateMessage(UIMessage msg);

        void setMessages(@Nullable List<UIMessage> list);

        List<V2TIMMessage> getRealMessages();
    }

    abstract class Presenter {

        public View2 view;
        public V2TIMConversation conversation;

        /**
         * Both arguments are annotated non-null. They are stored as given in public fields, and
         * setConversation can swap the conversation later.
         */
        public Presenter(@NonNull View2 view,
                         @NonNull V2TIMConversation conversation) {
            this.view = view;
            this.conversation = conversation;
        }

        public void setConversation(V2TIMConversation conversation) {
            this.conversation = conversation;
        }

        public abstract void loadLatestMessages();

        public abstract void resendMessage(@NonNull UIMessage msg);

        public abstract void sendMessage(@NonNull V2TIMMessage msg);

        public abstract void loadMoreMessages();

        public abstract void detachView();
    }
}
