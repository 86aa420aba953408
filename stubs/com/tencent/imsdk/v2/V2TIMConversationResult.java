// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, native): only the members the app calls.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationResult {
    long nextSeq;
    boolean finished;
    final List<V2TIMConversation> conversationList = new ArrayList<>();

    public long getNextSeq() { return nextSeq; }
    public boolean isFinished() { return finished; }
    public List<V2TIMConversation> getConversationList() { return conversationList; }
}
