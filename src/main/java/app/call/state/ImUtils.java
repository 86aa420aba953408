/*
 * Static helpers for IM data: hashing numeric IDs, parsing "tag-id" user keys, locating the
 * voice-file cache, matching a message to a conversation through ConversationTracker keys, and
 * building one-line summaries of messages. getSummary is the main path. It returns fixed labels
 * for media types and asks MessageFactory to parse custom and group-tip payloads. For text and
 * face messages it builds either plain text or a span with a 20 dp emoji image.
 */
package app.call.state;

import com.quanevan.qingshuomentor.module.chat.bean.TIMChatRoom;
import com.quanevan.qingshuomentor.module.chat.bean.TIMDynamicComment;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AppContext;
import app.util.EmptyUtils;
import app.util.LogUtils;
import app.util.Md5Util;
import app.util.SpanTextBuilder;

import androidx.core.util.Pair;

import java.io.File;

public final class ImUtils {

    /**
     * Throws so the class can't be instantiated; every member is static.
     */
    public ImUtils() {
        throw new IllegalStateException();
    }

    public static String formatId(long id) {
        // Hashes the decimal text of the id, e.g. 42 is hashed as "42".
        return Md5Util.md5(Long.toString(id));
    }

    public static boolean isInvalidKey(@Nullable String key) {
        // Returns true only for a non-empty key whose length isn't 32; a null, empty or
        // 32-character key gives false.
        return !EmptyUtils.isEmptyCharSequence(key) && key.length() != 32;
    }

    /**
     * Splits a key of the form tag-id into (tag, id).
     */
    @Nullable
    public static Pair<String, Integer> parseUserKey(@Nullable String userKey) {
        if (EmptyUtils.isEmptyCharSequence(userKey)) {
            return null;
        }

        // "user-15" gives ("user", 15); "a-b-1" splits into three fields, "user-" into one, and
        // "user-x" fails parseInt, so all three give null.
        String[] fields = userKey.split("-");

        if (2 != fields.length
                || EmptyUtils.isEmptyCharSequence(fields[0])
                || EmptyUtils.isEmptyCharSequence(fields[1])) {
            return null;
        }

        try {
            String tag = fields[0];
            int id = Integer.parseInt(fields[1]);
            return new Pair<>(tag, id);
        } catch (Exception e) {
            LogUtils.errorTag("toPlatformUser", "类型转换异常--->" + e);
            return null;
        }
    }

    public static String getSoundCachePath(String fileName) {
        // Creates the im_sound folder under the app cache dir on first use; file name "abc" gives
        // <cache>/im_sound/abc.amr.
        String cachePath = AppContext.getApp().getCacheDir() + File.separator + "im_sound";
        File cacheDir = new File(cachePath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cachePath + File.separator + fileName + ".amr";
    }

    /**
     * 判断此消息是否属于该会话.
     */
    public static boolean isSameConversation(@NonNull V2TIMMessage message, @NonNull V2TIMConversation conversation) {
        // Both sides become typeName_id keys, so a message in group "g1" matches a type-2
        // conversation whose group ID is "g1".
        return ConversationTracker.keyOf(message).equals(ConversationTracker.keyOf(conversation));
    }

    public static CharSequence getSummary(@Nullable V2TIMMessage message,
                                          boolean hideSystemMessages,
                                          boolean useSpan) {
        if (message == null) {
            return "";
        }
        // Custom messages try chat-room, greeting and then dynamic-comment parsing; media types
        // return bracketed labels; group tips return "" when hideSystemMessages is set. Any case
        // that doesn't return falls through to the text and face step below.
        switch (message.getElemType()) {
            // 自定义消息
            case 2: {
                TIMChatRoom parsedMessage = MessageFactory.parseChatRoom(message.getCustomElem());
                if (null != parsedMessage) {
                    // For a parsed chat-room message, a non-empty offline-push description takes
                    // priority over the message's own summary.
                    if (message.getOfflinePushInfo() != null) {
                        if (message.getOfflinePushInfo().getDesc() != null && !message.getOfflinePushInfo().getDesc().equals("")) {
                            return message.getOfflinePushInfo().getDesc();
                        }
                    }
                    return parsedMessage.getSummary();
                }
                String greetingMessageText = MessageFactory.getMentorGreetingText(message.getCustomElem());
                if (!EmptyUtils.isEmptyCharSequence(greetingMessageText)) {
                    return greetingMessageText;
                }
                TIMDynamicComment dynamicCommentMessage = MessageFactory.parseDynamicComment(message.getCustomElem());
                if (null != dynamicCommentMessage) {
                    return "[链接]" + dynamicCommentMessage.getTitle();
                }
                // A custom payload that none of the parsers accept falls through, and since it is
                // neither text nor face, nothing is appended for it below.
                break;
            }
            // 文本消息
            case 1:
                break;
            // 表情消息
            case 8:
                break;
            //  图片消息
            case 3:
                return "[图片]";
            // 声音消息
            case 4:
                return "[语音]";
            // 视频消息
            case 5:
                return "[视频]";
            // 文件消息
            case 6:
                return "[文件]";
            // 地理位置消息
            case 7:
                return "[位置]";
            // 群提示消息
            case 9: {
                if (hideSystemMessages) {
                    return "";
                }
                String systemMessageText = MessageFactory.getGroupTipText(message.getGroupTipsElem());
                if (!EmptyUtils.isEmptyCharSequence(systemMessageText)) {
                    return systemMessageText;
                }
                break;
            }
            default:
                break;
        }

        // Plain path: text messages give their raw text, face messages "[表情]", and other types
        // that fall through an empty StringBuilder. Setting hideSystemMessages also forces this
        // path.
        if (hideSystemMessages || !useSpan) {
            StringBuilder summaryBuilder = new StringBuilder();

            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                summaryBuilder.append(message.getTextElem().getText());
            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                summaryBuilder.append("[表情]");
            }
            return summaryBuilder;
        }

        SpanTextBuilder.SpanBuilder builder = SpanTextBuilder.from();

        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            builder.append(message.getTextElem().getText());
        } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
            // The span path shows the face's index as a 20 dp emoji image in place of a label.
            builder.append(EmojiManager.getInstance().getSizedDrawable(AppContext.getApp(), message.getFaceElem().getIndex(), 20));
        }

        return builder.build();
    }

    /**
     * Maps conversation type numbers to the names used in conversation keys; any other number
     * gives "Invalid".
     */
    public static String conversationTypeName(int conversationType) {
        switch (conversationType) {
            case 1:
                return "C2C";
            case 2:
                return "Group";
            case 3:
                return "System";
            default:
                return "Invalid";
        }
    }
}
