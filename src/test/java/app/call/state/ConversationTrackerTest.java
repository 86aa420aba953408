package app.call.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.tencent.imsdk.v2.V2TIMConversation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * App raises no notification for a message of the conversation that is open while the app is in
 * front: the key App builds from the message's type and sender must equal the open one's key.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationTrackerTest {

    /** A chat screen that an earlier test left open leaves its conversation in the tracker. */
    @Before
    public void noneOpen() {
        ConversationTracker.getInstance().clearConversation();
    }

    @Test
    public void messageKeyMatchesOnlyTheOpenConversation() {
        ConversationTracker tracker = ConversationTracker.getInstance();
        assertEquals("", tracker.getCurrentKey());

        tracker.current = new ConversationTracker.ConversationKey(V2TIMConversation.V2TIM_C2C, "client_1");
        assertEquals(ConversationTracker.keyFromType(V2TIMConversation.V2TIM_C2C, "client_1"), tracker.getCurrentKey());
        assertNotEquals(ConversationTracker.keyFromType(V2TIMConversation.V2TIM_C2C, "client_2"), tracker.getCurrentKey());
        assertNotEquals(ConversationTracker.keyFromType(V2TIMConversation.V2TIM_GROUP, "client_1"), tracker.getCurrentKey());
        assertEquals("Group_g1", ConversationTracker.keyFromType(V2TIMConversation.V2TIM_GROUP, "g1"));
    }
}
