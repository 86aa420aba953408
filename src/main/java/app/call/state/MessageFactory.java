/*
 * Turns instant-messaging SDK messages into the app's UIMessage types for display, and answers
 * yes/no questions about custom messages by reading a numeric "cmd" field from their JSON payload.
 * convertToUIMessages filters the input and maps each message through toUIMessage, recording where
 * each sender's messages land in the result. attachSenderInfo then wraps the list in an Observable
 * that, on subscription, fetches those senders' profiles in one call and writes avatar, nickname
 * and account data into the messages before emitting them. Group-tip elements become Chinese
 * notice text, either returned by getGroupTipText or pushed to an ImCallback by dispatchGroupTip.
 * All methods are static and keep no state of their own, though toUIMessage reads the current
 * user's account from App.
 */
package app.call.state;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.bean.AssessmentBean;
import com.quanevan.qingshuomentor.module.chat.bean.AgoraChatRoom;
import com.quanevan.qingshuomentor.module.chat.bean.BuyVipMessageBean;
import com.quanevan.qingshuomentor.module.chat.bean.CustomerAtMessageBean;
import com.quanevan.qingshuomentor.module.chat.bean.CustomerHelperMessageBean;
import com.quanevan.qingshuomentor.module.chat.bean.FollowStatus;
import com.quanevan.qingshuomentor.module.chat.bean.MeditationMessageBean;
import com.quanevan.qingshuomentor.module.chat.bean.ModifyPriceBean;
import com.quanevan.qingshuomentor.module.chat.bean.OpenPourBean;
import com.quanevan.qingshuomentor.module.chat.bean.TIMChatRoom;
import com.quanevan.qingshuomentor.module.chat.bean.TIMDynamicComment;
import com.quanevan.qingshuomentor.module.chat.bean.TIMMessageNoResponseBean;
import com.quanevan.qingshuomentor.module.chat.bean.TIMOrderComment;
import com.quanevan.qingshuomentor.module.chat.bean.TIMOrderPayment;
import com.quanevan.qingshuomentor.module.chat.message.AssessmentMessage;
import com.quanevan.qingshuomentor.module.chat.message.BuyVIPMessage;
import com.quanevan.qingshuomentor.module.chat.message.ChatRoomMessage;
import com.quanevan.qingshuomentor.module.chat.message.CustomAtMessage;
import com.quanevan.qingshuomentor.module.chat.message.CustomHelperMessage;
import com.quanevan.qingshuomentor.module.chat.message.DynamicCommentMessage;
import com.quanevan.qingshuomentor.module.chat.message.FollowStatusMessage;
import com.quanevan.qingshuomentor.module.chat.message.GroupSystemTipMessage;
import com.quanevan.qingshuomentor.module.chat.message.ImageMessage;
import com.quanevan.qingshuomentor.module.chat.message.MeditationMessage;
import com.quanevan.qingshuomentor.module.chat.message.MentorGreetingMessage;
import com.quanevan.qingshuomentor.module.chat.message.ModifyPriceMessage;
import com.quanevan.qingshuomentor.module.chat.message.NoResponseTextMessage;
import com.quanevan.qingshuomentor.module.chat.message.NotSupportTipMessage;
import com.quanevan.qingshuomentor.module.chat.message.OpenPourMessage;
import com.quanevan.qingshuomentor.module.chat.message.OrderMessage;
import com.quanevan.qingshuomentor.module.chat.message.OrderPaymentStatusMessage;
import com.quanevan.qingshuomentor.module.chat.message.SoundMessage;
import com.quanevan.qingshuomentor.module.chat.message.TextMessage;
import com.quanevan.qingshuomentor.module.chat.message.UIMessage;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import androidx.annotation.NonNull;

import app.util.EmptyUtils;
import app.util.LogUtils;
import app.util.ValidateUtils;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class MessageFactory {

    /**
     * Log tag, used when the profile lookup in attachSenderInfo reports an error.
     */
    public static final String TAG = "MessageFactory";

    /**
     * Returns a deferred result: nothing is fetched until the Observable is subscribed. The list
     * keeps input order minus dropped messages. accountIndexes maps each sender account to that
     * sender's positions in the filtered list, so input from senders A, B, A gives A -> [0, 2] and
     * B -> [1].
     */
    public static Observable<List<UIMessage>> convertToUIMessages(@NonNull List<V2TIMMessage> messages) {
        List<UIMessage> result = new ArrayList<>();
        Map<String, List<Integer>> accountIndexes = new ArrayMap<>();
        for (V2TIMMessage message : messages) {
            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                V2TIMTextElem textElem = message.getTextElem();
                // Only text from other users is screened; a text the current user sent is kept
                // even if it contains a phone number or email.
                if (!message.isSelf() && ValidateUtils.hasPhoneOrEmail(textElem.getText())) {
                    continue;
                }
            }

            // A null result means the message has no on-screen form, so it gets no slot and no
            // index.
            UIMessage msg = toUIMessage(message);
            if (msg == null) continue;
            result.add(msg);

            List<Integer> list = accountIndexes.get(msg.getSenderImAccount());
            if (list == null) {
                list = new ArrayList<>();
                accountIndexes.put(msg.getSenderImAccount(), list);
            }
            // The index is the position in the filtered result, not in the input. If the first
            // input message is dropped and the second comes from A, A's list holds 0.
            list.add(result.size() - 1);
        }
        return attachSenderInfo(accountIndexes, result);
    }

    /**
     * Yields null unless the custom element's description is "Dynamic_Comment"; see
     * parseDynamicComment.
     */
    public static TIMDynamicComment getDynamicComment(@NonNull V2TIMMessage message) {
        V2TIMCustomElem customElem = message.getCustomElem();
        return parseDynamicComment(customElem);
    }

    /**
     * Picks the UIMessage subtype from the element type. For custom elements the checks run in a
     * fixed order, and the first match wins: a chat-room payload (desc "Chat_Room"), a mentor
     * greeting (cmd 380 or 381), a dynamic comment (by description), then the cmd table. A null
     * result tells convertToUIMessages to drop the message.
     */
    public static UIMessage toUIMessage(@NonNull V2TIMMessage message) {
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return new TextMessage(message);
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return new ImageMessage(message);
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return new SoundMessage(message);
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                //  以下其他类型的
                //  Custom
                TIMChatRoom room = getChatRoom(message);
                // This chat-room form carries the TIMChatRoom and leaves the AgoraChatRoom
                // argument null; the generic cmd path further down does the reverse.
                if (room != null) return new ChatRoomMessage(message, room, null);
                if (isMentorGreeting(message)) return new MentorGreetingMessage(message);

                TIMDynamicComment comment = getDynamicComment(message);
                if (comment != null) {
                    return new DynamicCommentMessage(message, comment);
                }

                // The payload bytes are decoded with the platform default charset. An empty
                // payload yields null here, so the message is hidden.
                String data = new String(message.getCustomElem().getData());
                if (EmptyUtils.isEmptyCharSequence(data)) {
                    return null;
                }

                if (data.equals("")) {
                    break;
                }
                // No try/catch surrounds this parse. A payload that is not a JSON object, has no
                // "cmd" key or has a non-numeric "cmd" makes toUIMessage throw, and the exception
                // escapes convertToUIMessages for the whole batch.
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(data);
                int cmd = jsonObject.get("cmd").getAsInt();

                // 订单
                if (cmd == 350) {
                    // From here the cmd number alone selects the bean class that Gson fills from
                    // the same payload. Each branch returns, so later branches never see an
                    // earlier cmd.
                    TIMOrderComment timOrderComment = new Gson().fromJson(data, TIMOrderComment.class);
                    return new OrderMessage(message, timOrderComment);
                }
                // 订单状态
                if (cmd == 351) {
                    TIMOrderPayment status = new Gson().fromJson(data, TIMOrderPayment.class);
                    return new OrderPaymentStatusMessage(message, status);
                }


                //收藏咨询
                if (cmd == 390 || cmd == 391) {
                    // Both follow commands share one bean and one message type.
                    FollowStatus FOLLOW = new Gson().fromJson(data, FollowStatus.class);
                    return new FollowStatusMessage(message, FOLLOW);
                }
                // cmd 414 maps to a price-change card; isModifyPrice tests the same number.
                if (cmd == 414) {
                    ModifyPriceBean MODIFY_PRICE = new Gson().fromJson(data, ModifyPriceBean.class);
                    return new ModifyPriceMessage(message, MODIFY_PRICE);
                }


                // cmd 360 becomes a text-like message backed by a no-response bean;
                // isNoResponseText tests the same number.
                if (cmd == 360) {
                    TIMMessageNoResponseBean responseBean = new Gson().fromJson(data, TIMMessageNoResponseBean.class);
                    return new NoResponseTextMessage(message, responseBean);
                }

                // cmd 416 is hidden here, although isOpenPour counts both 415 and 416 as open-pour
                // commands.
                if (cmd == 416) {
                    return null;
                }
                if (cmd == 415) {
                   OpenPourBean OPEN_POUR =  new Gson().fromJson(data, OpenPourBean .class);
                    return new OpenPourMessage(message, OPEN_POUR);
                }
                // cmd 417 pairs with isBuyVip.
                if (cmd == 417) {
                    //购买VIP 消息
                    BuyVipMessageBean BUY_VIP =  new Gson().fromJson(data, BuyVipMessageBean.class);
                    return new BuyVIPMessage(message, BUY_VIP);
                }
                // cmd 500 pairs with isCustomHelper and 501 below with isCustomAt.
                if (cmd == 500) {
                    CustomerHelperMessageBean HELPER = new Gson().fromJson(data, CustomerHelperMessageBean.class);
                    return new CustomHelperMessage(message,HELPER);
                }
                if (cmd == 501) {
                    CustomerAtMessageBean  AT= new Gson().fromJson(data, CustomerAtMessageBean .class);
                    return new CustomAtMessage(message,AT);
                }
                // cmd 600 pairs with isMeditation and 610 below with isAssessment.
                if (cmd == 600){
                    MeditationMessageBean meditationMessageBean =  new Gson().fromJson(data, MeditationMessageBean.class);
                    return new MeditationMessage(message,meditationMessageBean);
                }
                if (cmd== 610){
                    AssessmentBean assessmentBean =  new Gson().fromJson(data, AssessmentBean.class);
                    return new AssessmentMessage(message,assessmentBean);
                }

                AgoraChatRoom chatRoom;
                // Commands 200, 201 and 370 leave the switch. The element is custom, so the final
                // check returns null and the message is hidden.
                if ((cmd == 201) || (cmd == 200) || (cmd == 370)) {
                    break;
                }

                // Any other cmd is read as an AgoraChatRoom. Anything below 611, for example 230
                // (the number isCmd230 tests), becomes a ChatRoomMessage. Commands of 611 and
                // above need the extra account test below.
                chatRoom = new Gson().fromJson(data, AgoraChatRoom.class);
                if (cmd < 611) {
                    return new ChatRoomMessage(message, null, chatRoom);
                }
                // 611 及以上的命令：来自其他账号时提示不支持
                if (chatRoom != null && chatRoom.getImAccount() != null && !chatRoom.getImAccount().equals(App.currentUser.getImAccount())) {
                    return new NotSupportTipMessage(message);
                }
                break;

            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                // getGroupTipText returns null or "" for tips it does not describe; both count as
                // empty, so such tips break out and end as null.
                String groupTip = getGroupTipText(message.getGroupTipsElem());
                if (!EmptyUtils.isEmptyCharSequence(groupTip)) {
                    return new GroupSystemTipMessage(message, groupTip);
                }
                break;

            default:
                break;
        }
        // Reached by custom messages that broke out, by group tips without text and by unlisted
        // element types. Face elements are the ones that become TextMessage here; everything else
        // becomes null.
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE || message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            return new TextMessage(message);
        } else {
            return null;
        }
    }

    /**
     * True when the custom payload is a JSON object with a "channelId" key. Gson returns JsonNull,
     * not null, for an explicit JSON null, so "channelId": null still counts. Parse errors and
     * non-object payloads are swallowed and give false.
     */
    public static boolean hasChannelId(@NonNull V2TIMMessage message) {
        boolean isChannelId = false;
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM&&message.getCustomElem().getData() != null) {
            byte[] data = message.getCustomElem().getData();
            if (EmptyUtils.isNull(data)) return isChannelId;
            String msgContent = new String(data);
            try {
                if (!msgContent.equals("")) {
                    JsonObject jsonObject = (JsonObject) new JsonParser().parse(msgContent);
                    isChannelId = jsonObject.get("channelId") != null;
                }
            } catch (Exception ignored) {
            }
        }
        return isChannelId;
    }

    /**
     * True only for custom payloads whose cmd is 610, the number toUIMessage turns into an
     * AssessmentMessage. A missing cmd, a non-numeric cmd or a parse failure gives false rather
     * than an exception.
     */
    public static boolean isAssessment(@NonNull V2TIMMessage message) {
        boolean isAssessmentChannelId = false;
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM&&message.getCustomElem().getData() != null) {
            byte[] data = message.getCustomElem().getData();
            if (EmptyUtils.isNull(data)) return isAssessmentChannelId;
            String msgContent = new String(data);
            try {
                if (!msgContent.equals("")) {
                    if (((JsonObject) new JsonParser().parse(msgContent)).get("cmd") != null) {
                        isAssessmentChannelId= ((JsonObject) new JsonParser().parse(msgContent)).get("cmd").getAsInt() ==610;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return isAssessmentChannelId;
    }

    /**
     * Same test as parseChatRoom but only a boolean. A payload without desc makes getDesc() null,
     * and the resulting exception is caught as false.
     */
    public static boolean isChatRoom(@NonNull V2TIMMessage message) {
        boolean isChatRoom = false;
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            byte[] data = message.getCustomElem().getData();
            String msgContent = new String(data);
            if (msgContent.equals("")) return false;
            try {
                TIMChatRoom timChatRoom = new Gson().fromJson(new String(data), TIMChatRoom.class);
                isChatRoom = timChatRoom.getDesc().equals("Chat_Room");

            } catch (Exception ignored) {
                isChatRoom = false;
            }
        }

        return isChatRoom;
    }

    /**
     * True for cmd 501, the "@" message that toUIMessage wraps in CustomAtMessage. It follows the
     * same swallow-errors-as-false pattern as the other cmd predicates.
     */
    public static boolean isCustomAt(@NonNull V2TIMMessage message) {
        boolean isChatRoom = false;
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM&&message.getCustomElem().getData() != null) {
            byte[] data = message.getCustomElem().getData();
            if (EmptyUtils.isNull(data)) return isChatRoom;
            String msgContent = new String(data);
            try {
                if (!msgContent.equals("")) {
                    if (((JsonObject) new JsonParser().parse(msgContent)).get("cmd") != null) {
                        isChatRoom = ((JsonObject) new JsonParser().parse(msgContent)).get("cmd").getAsInt() ==501;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return isChatRoom;
    }
    /**
     * True for cmd 500, matched in toUIMessage to CustomHelperMessage.
     */
    public static boolean isCustomHelper(@NonNull V2TIMMessage message) {
        boolean isChatRoom = false;
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM&&message.getCustomElem().getData() != null) {
            byte[] data = message.getCustomElem().getData();
            if (EmptyUtils.isNull(data)) return isChatRoom;
            String msgContent = new String(data);
            try {
                if (!msgContent.equals("")) {
                    if (((JsonObject) new JsonParser().parse(msgContent)).get("cmd") != null) {
                        isChatRoom = ((JsonObject) new JsonParser().parse(msgContent)).get("cmd").getAsInt() ==500;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return isChatRoom;
    }


    /**
     * Checks the element description rather than the payload, so it agrees with
     * parseDynamicComment and needs no JSON parse.
     */
    public static boolean isDynamicComment(@NonNull V2TIMMessage message) {
        return message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && "Dynamic_Comment".equals(message.getCustomElem().getDescription());
    }

    /**
     * True for cmd 390 or 391, the two commands toUIMessage maps to FollowStatusMessage.
     */
    public static boolean isFollowStatus(@NonNull V2TIMMessage message) {
        boolean isChatRoom = false;
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM&&message.getCustomElem().getData() != null) {
            byte[] data = message.getCustomElem().getData();
            if (EmptyUtils.isNull(data)) return isChatRoom;
            String msgContent = new String(data);
            try {
                if (!msgContent.equals("")) {
                    if (((JsonObject) new JsonParser().parse(msgContent)).get("cmd") != null) {
                        isChatRoom = ((JsonObject) new JsonParser().parse(msgContent)).get("cmd").getAsInt() ==390||((JsonObject) new JsonParser().parse(msgContent)).get("cmd").getAsInt() ==391;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return isChatRoom;
    }

    /**
     * True for cmd 600, matched in toUIMessage to MeditationMessage.
     */
    public static boolean isMeditation(@NonNull V2TIMMessage message) {
        boolean isChatRoom = false;
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM&&message.getCustomElem().getData() != null) {
            byte[] data = message.getCustomElem().getData();
            if (EmptyUtils.isNull(data)) return isChatRoom;
            String msgContent = new String(data);
            try {
                if (!msgContent.equals("")) {
                    if (((JsonObject) new JsonParser().parse(msgContent)).get("cmd") != null) {
                        isChatRoom = ((JsonObject) new JsonParser().parse(msgContent)).get("cmd").getAsInt() ==600;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return isChatRoom;
    }

    /**
     * True for cmd 380 or 381. toUIMessage calls this before its own cmd parse, so greetings are
     * caught here even though the cmd table has no 380 branch; parse failures here give false
     * instead of throwing.
     */
    public static boolean isMentorGreeting(@NonNull V2TIMMessage message) {
        boolean isChatRoom = false;
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            byte[] data = message.getCustomElem().getData();
            if (EmptyUtils.isNull(data)) return isChatRoom;
            String msgContent = new String(data);
            try {
                if (!msgContent.equals("")) {
                    if (((JsonObject) new JsonParser().parse(msgContent)).get("cmd") != null) {
                        isChatRoom = ((JsonObject) new JsonParser().parse(msgContent)).get("cmd").getAsInt() ==380||((JsonObject) new JsonParser().parse(msgContent)).get("cmd").getAsInt() ==381;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return isChatRoom;
    }

    /**
     * True for cmd 350, the order card in toUIMessage.
     */
    public static boolean isOrder(@NonNull V2TIMMessage message) {
        boolean isChatRoom = false;
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM&&message.getCustomElem().getData() != null) {
            byte[] data = message.getCustomElem().getData();
            if (EmptyUtils.isNull(data)) return isChatRoom;
            String msgContent = new String(data);
            try {
                if (!msgContent.equals("")) {
                    if (((JsonObject) new JsonParser().parse(msgContent)).get("cmd") != null) {
                        isChatRoom = ((JsonObject) new JsonParser().parse(msgContent)).get("cmd").getAsInt() ==350;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return isChatRoom;
    }

    /**
     * True for cmd 414, matched in toUIMessage to ModifyPriceMessage.
     */
    public static boolean isModifyPrice(@NonNull V2TIMMessage message) {
        boolean isChatRoom = false;
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM&&message.getCustomElem().getData() != null) {
            byte[] data = message.getCustomElem().getData();
            if (EmptyUtils.isNull(data)) return isChatRoom;
            String msgContent = new String(data);
            try {
                if (!msgContent.equals("")) {
                    if (((JsonObject) new JsonParser().parse(msgContent)).get("cmd") != null) {
                        isChatRoom = ((JsonObject) new JsonParser().parse(msgContent)).get("cmd").getAsInt() ==414;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return isChatRoom;
    }

    /**
     * True for cmd 360, matched in toUIMessage to NoResponseTextMessage.
     */
    public static boolean isNoResponseText(@NonNull V2TIMMessage message) {
        boolean isChatRoom = false;
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM&&message.getCustomElem().getData() != null) {
            byte[] data = message.getCustomElem().getData();
            if (EmptyUtils.isNull(data)) return isChatRoom;
            String msgContent = new String(data);
            try {
                if (!msgContent.equals("")) {
                    if (((JsonObject) new JsonParser().parse(msgContent)).get("cmd") != null) {
                        isChatRoom = ((JsonObject) new JsonParser().parse(msgContent)).get("cmd").getAsInt() ==360;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return isChatRoom;
    }

    /**
     * True for cmd 351, the payment-status card in toUIMessage.
     */
    public static boolean isOrderPayment(@NonNull V2TIMMessage message) {
        boolean isChatRoom = false;
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM&&message.getCustomElem().getData() != null) {
            byte[] data = message.getCustomElem().getData();
            if (EmptyUtils.isNull(data)) return isChatRoom;
            String msgContent = new String(data);
            try {
                if (!msgContent.equals("")) {
                    if (((JsonObject) new JsonParser().parse(msgContent)).get("cmd") != null) {
                        isChatRoom = ((JsonObject) new JsonParser().parse(msgContent)).get("cmd").getAsInt() ==351;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return isChatRoom;
    }
    /**
     * Counts both 415 and 416. toUIMessage shows only 415 and hides 416, so callers get true for a
     * message that has no UI form.
     */
    public static boolean isOpenPour(@NonNull V2TIMMessage message) {
        boolean isChatRoom = false;
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM&&message.getCustomElem().getData() != null) {
            byte[] data = message.getCustomElem().getData();
            if (EmptyUtils.isNull(data)) return isChatRoom;
            String msgContent = new String(data);
            try {
                if (!msgContent.equals("")) {
                    if (((JsonObject) new JsonParser().parse(msgContent)).get("cmd") != null) {
                        isChatRoom = ((JsonObject) new JsonParser().parse(msgContent)).get("cmd").getAsInt() ==415||((JsonObject) new JsonParser().parse(msgContent)).get("cmd").getAsInt() ==416;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return isChatRoom;
    }


    /**
     * cmd 230 has no branch of its own in toUIMessage; being below 611, it is shown as a
     * ChatRoomMessage built from AgoraChatRoom.
     */
    public static boolean isCmd230(@NonNull V2TIMMessage message) {
        boolean isChatRoom = false;
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            byte[] data = message.getCustomElem().getData();
            if (EmptyUtils.isNull(data)) return isChatRoom;
            String msgContent = new String(data);
            try {
                if (!msgContent.equals("")) {
                    if (((JsonObject) new JsonParser().parse(msgContent)).get("cmd") != null) {
                        isChatRoom = ((JsonObject) new JsonParser().parse(msgContent)).get("cmd").getAsInt() ==230;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return isChatRoom;
    }

    /**
     * True for cmd 417, matched in toUIMessage to BuyVIPMessage.
     */
    public static boolean isBuyVip(@NonNull V2TIMMessage message) {
        boolean isChatRoom = false;
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM&&message.getCustomElem().getData() != null) {
            byte[] data = message.getCustomElem().getData();
            if (EmptyUtils.isNull(data)) return isChatRoom;
            String msgContent = new String(data);
            try {
                if (!msgContent.equals("")) {
                    if (((JsonObject) new JsonParser().parse(msgContent)).get("cmd") != null) {
                        isChatRoom = ((JsonObject) new JsonParser().parse(msgContent)).get("cmd").getAsInt() ==417;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return isChatRoom;
    }

    /**
     * Precondition: elem must be a V2TIMCustomElem. The cast in the description check sits outside
     * the try, so any other element type throws. Gson failures inside the try are printed and give
     * null.
     */
    public static TIMDynamicComment parseDynamicComment(@NonNull V2TIMElem elem) {
        boolean checkType = "Dynamic_Comment".equals(((V2TIMCustomElem) elem).getDescription());
        if (!checkType) return null;
        String data;
        try {
            data = new String(((V2TIMCustomElem) elem).getData());
            return new Gson().fromJson(data, TIMDynamicComment.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Subscribing runs at most one friend-profile request for all distinct sender accounts. The
     * callback then edits the given UIMessage objects in place and emits that same list once,
     * followed by completion. The lookup error path also emits the list, so subscribers never
     * receive onError from this Observable. Each new subscription repeats the request and
     * overwrites the same objects.
     */
    public static Observable<List<UIMessage>> attachSenderInfo(Map<String, List<Integer>> accountIndexes, List<UIMessage> messages) {
        return Observable.create(new ObservableOnSubscribe<List<UIMessage>>() {
            @Override
            public void subscribe(ObservableEmitter<List<UIMessage>> emitter) {
                if (emitter.isDisposed()) return;
                // When no message survived conversion there are no accounts to look up, so the
                // list goes out unchanged without an SDK call.
                if (accountIndexes.isEmpty()) {
                    emitter.onNext(messages);
                    emitter.onComplete();
                    return;
                }
                // The map keys are already distinct accounts, so a sender with many messages is
                // requested once.
                LinkedList<String> keyList = new LinkedList<>(accountIndexes.keySet());
                List<String> accountList = new ArrayList<>();
                for (int i = 0; i < keyList.size(); i++) {
                    accountList.add(keyList.get(i));
                }

                V2TIMManager.getFriendshipManager().getFriendsInfo(accountList, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMFriendInfoResult> friendInfoResults) {
                        for (V2TIMFriendInfoResult result : friendInfoResults) {
                            // Each returned user ID is used to look up accountIndexes. The loop
                            // expects the SDK to answer only for the accounts it was asked about,
                            // since an unknown ID has no index list.
                            V2TIMUserFullInfo userInfo = result.getFriendInfo().getUserProfile();
                            // 将用户信息设置到消息中
                            for (Integer index : accountIndexes.get(userInfo.getUserID())) {
                                // The self-signature check chooses only the placeholder drawable
                                // shown until the avatar loads. Avatar URL and nickname are set
                                // the same way in both branches.
                                if (ImUtils.isInvalidKey(userInfo.getSelfSignature())) {
                                    // 用户消息
                                    messages.get(index).setSenderAvatar(userInfo.getFaceUrl());
                                    messages.get(index).setSenderAvatarPlaceHolderResId(R.drawable.icon_chat_customer_default);
                                    messages.get(index).setSenderNickName(userInfo.getNickName());

                                } else {
                                    messages.get(index).setSenderAvatar(userInfo.getFaceUrl());
                                    messages.get(index).setSenderAvatarPlaceHolderResId(R.drawable.icon_user);
                                    messages.get(index).setSenderNickName(userInfo.getNickName());
                                }

                                // Overrides account and user type from the parsed signature. When
                                // parsing yields null, the message keeps the values it had.
                                Pair<String, Integer> userKey = ImUtils.parseUserKey(userInfo.getSelfSignature());
                                if (userKey != null) {
                                    messages.get(index).setSenderAccount(userKey.first);
                                    messages.get(index).setSenderUserType(userKey.second);
                                }
                            }
                        }
                        // The profile request completes asynchronously, so the subscriber may have
                        // disposed in the meantime. Nothing is emitted after disposal.
                        if (emitter.isDisposed()) return;
                        emitter.onNext(messages);
                        emitter.onComplete();
                    }


                    @Override
                    public void onError(int code, String desc) {
                        // The lookup failure is only logged. Messages are still delivered, just
                        // without profile data, so the chat can render.
                        LogUtils.errorTag(TAG, "onError", code, desc);
                        if (emitter.isDisposed()) return;
                        emitter.onNext(messages);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Returns a notice for join, quit, kick, admin, group-name and mute changes. It returns ""
     * when quit, kick or admin tips have no members. It returns null for a join with an empty
     * member list, a group-info change that is not a rename, an empty member-change list, and any
     * other tip type.
     */
    public static String getGroupTipText(V2TIMGroupTipsElem tipsElem) {
        List<V2TIMGroupMemberInfo> memberList = tipsElem.getMemberList();
        StringBuilder sb = new StringBuilder();
        switch (tipsElem.getType()) {
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN:
                if (memberList.isEmpty()) {
                    break;
                }
                // Only the first nickname is appended, because sb is no longer empty after it.
                // Members A, B, C give "A等3人进入群组", and a lone A gives "A进入群组".
                for (V2TIMGroupMemberInfo memberInfo : memberList) {
                    if (sb.length() == 0) {
                        sb.append(memberInfo.getNickName());
                    }
                }

                if (memberList.size() > 1) {
                    sb.append("等");
                    sb.append(memberList.size());
                    sb.append("人进入群组");
                } else {
                    sb.append("进入群组");
                }
                return sb.toString();
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT:
            // Leaving and being removed share one wording, naming only the first member.
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_KICKED:
                if (memberList == null || memberList.size() <= 0) {
                    return "";
                }

                sb.append(memberList.get(0).getNickName());
                sb.append("退出了群聊");
                return sb.toString();

            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_SET_ADMIN:
                if (memberList == null || memberList.size() <= 0) {
                    return "";
                }

                sb.append(memberList.get(0).getNickName());
                sb.append("成为了管理员");
                return sb.toString();

            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_CANCEL_ADMIN:
                if (memberList == null || memberList.size() <= 0) {
                    return "";
                }

                sb.append(memberList.get(0).getNickName());
                sb.append("被取消了管理员");
                return sb.toString();

            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE:
                List<V2TIMGroupChangeInfo> changeInfoList = tipsElem.getGroupChangeInfoList();

                // The first name change in the list sets the text; other change types are ignored,
                // and a list without a name change falls through to null.
                for (V2TIMGroupChangeInfo groupChangeInfo : changeInfoList) {
                    if (groupChangeInfo.getType() == V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME) {
                        return ("修改群名称为" + groupChangeInfo.getValue());
                    }
                }
                break;
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_MEMBER_INFO_CHANGE:
                List<V2TIMGroupMemberChangeInfo> memberChangeInfoList = tipsElem.getMemberChangeInfoList();
                if (EmptyUtils.isEmptyCollection(memberChangeInfoList)) {
                    return null;
                }

                boolean muteTip = false;
                int size = memberChangeInfoList.size();

                // 提示文字以最后一个成员的禁言状态为准
                for (V2TIMGroupMemberChangeInfo memberChangeInfo : memberChangeInfoList) {
                    // A positive mute time means muted; zero or less counts as the restriction
                    // being lifted.
                    if (0 < memberChangeInfo.getMuteTime()) {
                        muteTip = true;
                        // The name comes from the first change entry whose user ID matches a
                        // member, but the wording comes from the last entry. Entries [A muted, B
                        // unmuted] give "A等2人的禁言限制被取消". If the first entry's user is not in
                        // memberList, sb stays empty and the next entry's name is tried.
                        if (sb.length() == 0) {

                            for (V2TIMGroupMemberInfo memberInfo : memberList) {
                                if (memberInfo.getUserID().equals(memberChangeInfo.getUserID())) {
                                    sb.append(memberInfo.getNickName());
                                }
                            }
                        }
                    } else {
                        muteTip = false;
                        if (sb.length() == 0) {
                            for (V2TIMGroupMemberInfo memberInfo : memberList) {
                                if (memberInfo.getUserID().equals(memberChangeInfo.getUserID())) {
                                    sb.append(memberInfo.getNickName());
                                }
                            }
                        }
                    }
                }

                // The count covers every change entry, including those whose nickname was never
                // found.
                if (memberChangeInfoList.size() > 1) {
                    sb.append("等").append(size).append(muteTip ? "人被禁言" : "人的禁言限制被取消");
                } else {
                    sb.append(muteTip ? "被禁言" : "的禁言限制被取消");
                }
                return sb.toString();

            default:
        }

        return null;
    }

    /**
     * Precondition: elem must be a custom element, or the cast throws. The only non-empty result
     * is a payload exactly equal to "Chat_Mentor_Greeting"; any other payload gives "".
     */
    public static String getMentorGreetingText(@NonNull V2TIMElem elem) {
        V2TIMCustomElem customElem = (V2TIMCustomElem) elem;
        if (new String(customElem.getData()).equals("Chat_Mentor_Greeting")) {
            String data = new String(customElem.getData());
            if (EmptyUtils.isEmptyCharSequence(data)) {
                return new String(customElem.getData());
            } else {
                return data;
            }
        } else {
            return "";
        }
    }

    /**
     * Delegates to parseChatRoom, so a non-chat-room payload yields null.
     */
    public static TIMChatRoom getChatRoom(@NonNull V2TIMMessage message) {
        V2TIMCustomElem customElem = message.getCustomElem();
        return parseChatRoom(customElem);
    }

    /**
     * Returns the parsed TIMChatRoom only when Gson succeeds and desc is exactly "Chat_Room".
     * Non-custom elements and empty payloads give null, and parse errors are printed and give
     * null.
     */
    public static TIMChatRoom parseChatRoom(@NonNull V2TIMElem elem) {
        if (elem instanceof V2TIMCustomElem) {
            if (new String(((V2TIMCustomElem) elem).getData()).equals("")) {
                return null;
            }
            try {
                TIMChatRoom timChatRoom = new Gson().fromJson(new String(((V2TIMCustomElem) elem).getData()), TIMChatRoom.class);
                if (timChatRoom != null && timChatRoom.getDesc() != null && timChatRoom.getDesc().equals("Chat_Room")) {
                    return timChatRoom;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Uses the same wording as getGroupTipText but hands the text to callback with the group ID
     * and the message timestamp multiplied by 1000 (12 becomes 12000). True means this method
     * handled the tip type, even when nothing was sent. False covers non-tip messages, join tips,
     * other tip types and info changes without a rename.
     */
    public static boolean dispatchGroupTip(V2TIMMessage message, ImCallback callback) {
        List<V2TIMGroupMemberInfo> memberList;
        StringBuilder sb = new StringBuilder();
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
            V2TIMGroupTipsElem tipsElem = message.getGroupTipsElem();
            switch (tipsElem.getType()) {
                case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT:
                case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_KICKED:
                    memberList = message.getGroupTipsElem().getMemberList();
                    if (memberList != null && !memberList.isEmpty()) {
                        sb.append(memberList.get(0).getNickName());
                        sb.append("退出了群聊");
                        callback.onMessage(tipsElem.getGroupID(), message.getTimestamp() * 1000, sb.toString());
                    }
                    // Returns true even when the member list is empty and no callback fired, so
                    // callers do not fall back to other handling.
                    return true;

                case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_SET_ADMIN:
                    memberList = message.getGroupTipsElem().getMemberList();
                    if (memberList != null && !memberList.isEmpty()) {
                        sb.append(memberList.get(0).getNickName());
                        sb.append("成为了管理员");
                        callback.onMessage(tipsElem.getGroupID(), message.getTimestamp() * 1000, sb.toString());
                    }
                    return true;

                case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_CANCEL_ADMIN:
                    memberList = message.getGroupTipsElem().getMemberList();
                    if (memberList != null && !memberList.isEmpty()) {
                        sb.append(memberList.get(0).getNickName());
                        sb.append("被取消了管理员");
                        callback.onMessage(tipsElem.getGroupID(), message.getTimestamp() * 1000, sb.toString());
                    }
                    return true;

                case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE:
                    List<V2TIMGroupChangeInfo> changeInfoList = message.getGroupTipsElem().getGroupChangeInfoList();
                    // The callback fires for the first rename only. Without one, the break leads
                    // to false.
                    for (V2TIMGroupChangeInfo groupChangeInfo : changeInfoList) {
                        if (groupChangeInfo.getType() == V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME) {
                            callback.onMessage(tipsElem.getGroupID(), message.getTimestamp() * 1000, "修改群名称为" + groupChangeInfo.getValue());
                            return true;
                        }
                    }
                    break;
                case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_MEMBER_INFO_CHANGE:
                    List<V2TIMGroupMemberChangeInfo> memberChangeInfoList = message.getGroupTipsElem().getMemberChangeInfoList();
                    // An empty change list is treated as handled: true, with no callback.
                    if (EmptyUtils.isEmptyCollection(memberChangeInfoList)) {
                        return true;
                    }

                    boolean muteTip = false;

                    // Nicknames are looked up by matching change-entry user IDs against this
                    // member list.
                    memberList = message.getGroupTipsElem().getMemberList();

                    for (V2TIMGroupMemberChangeInfo memberChangeInfo : memberChangeInfoList) {
                        if (0 < memberChangeInfo.getMuteTime()) {
                            muteTip = true;
                            if (sb.length() == 0) {
                                for (V2TIMGroupMemberInfo memberInfo : memberList) {
                                    if (memberInfo.getUserID().equals(memberChangeInfo.getUserID())) {
                                        sb.append(memberInfo.getNickName());
                                    }
                                }
                            }
                        } else {
                            muteTip = false;
                            if (sb.length() == 0) {
                                for (V2TIMGroupMemberInfo memberInfo : memberList) {
                                    if (memberInfo.getUserID().equals(memberChangeInfo.getUserID())) {
                                        sb.append(memberInfo.getNickName());
                                    }
                                }
                            }
                        }
                    }

                    // As in getGroupTipText, the first resolvable name, the total entry count and
                    // the last entry's mute state make up the text.
                    if (memberChangeInfoList.size() > 1) {
                        sb.append("等");
                        sb.append(memberChangeInfoList.size());
                        sb.append(muteTip ? "人被禁言" : "人的禁言限制被取消");
                    } else {
                        sb.append(muteTip ? "被禁言" : "的禁言限制被取消");
                    }
                    callback.onMessage(tipsElem.getGroupID(), message.getTimestamp() * 1000, sb.toString());
                    return true;
            }
        }
        return false;
    }

}
