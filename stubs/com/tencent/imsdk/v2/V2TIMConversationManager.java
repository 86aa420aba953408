// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, native): only the members the app calls.
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {
    /**
     * Never calls onError in this stub, unlike the real SDK, which reports failures there; results
     * come from the in-process ImServer.
     */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMConversationResult result = ImServer.get().conversations(V2TIMManager.getInstance().loginUser, nextSeq, count);
        ImServer.get().post(() -> callback.onSuccess(result));
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMConversation c = ImServer.get().conversation(V2TIMManager.getInstance().loginUser, conversationID);
        ImServer.get().post(() -> callback.onSuccess(c));
    }

    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        ImServer.get().setDraft(V2TIMManager.getInstance().loginUser, conversationID, draftText);
        ImServer.get().post(() -> { if (callback != null) callback.onSuccess(); });
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        ImServer.get().pin(V2TIMManager.getInstance().loginUser, conversationID, isPinned);
        ImServer.get().post(() -> { if (callback != null) callback.onSuccess(); });
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        ImServer.get().deleteConversation(V2TIMManager.getInstance().loginUser, conversationID);
        ImServer.get().post(() -> { if (callback != null) callback.onSuccess(); });
    }
}
