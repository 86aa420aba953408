/*
 * Holds integer codes for consultation service types and consultation order kinds, plus a lookup
 * from a service type code to its display label. The TYPE_ constants and the ConsultType ids are
 * separate numbering schemes. For example, TYPE_PHONE is 2 while ConsultType.PHONE_CONSULT has id
 * 0, so a value from one scheme cannot be passed where the other is expected.
 */
package app.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Contains business codes for consultation types.
 */
public final class ConsultTypes {

    /**
     * SOURCE retention drops ConsultFlags from the compiled class; only its int fields survive, as
     * compile-time constants referenced through the annotation type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConsultFlags {
        int FLAG_ZERO = 0;
        int FLAG_ONE = 1;
        int FLAG_TWO = 2;
        int FLAG_THREE = 3;
    }

    public static final int STATUS_UNKNOWN = -1;
    public static final int STATUS_INVALID = -2;
    public static final int STATUS_NONE = 0;

    /** 服务类型：视频 */
    public static final int TYPE_VIDEO = 1;
    /** 服务类型：电话 */
    public static final int TYPE_PHONE = 2;
    /** 服务类型：图文+语音条 */
    public static final int TYPE_PICTURE_VOICE = 3;
    /** 服务类型：通话 */
    public static final int TYPE_CALL = 4;
    /** 服务类型：倾诉 */
    public static final int TYPE_COMPLAINT = 5;
    /**
     * TYPE_HEART, TYPE_SEVEN and TYPE_EIGHT have no branch of their own in typeName, so all three
     * get the fallback label.
     */
    public static final int TYPE_HEART = 6;
    public static final int TYPE_SEVEN = 7;
    public static final int TYPE_EIGHT = 8;

    /**
     * Ids run 0 to 6 in declaration order, so each id currently equals ordinal(); inserting or
     * reordering constants would break that match, while getId stays correct.
     */
    public enum ConsultType {
        @Deprecated
        PHONE_CONSULT(0, "电话咨询"),
        MENU(1, "套餐咨询"),
        TASTE(2, "体验订单"),
        APPOINT(3, "预约订单"),
        CONSULT(4, "单次咨询"),
        POUROUT(5, "倾诉订单"),
        HEART(6, "心窝倾诉");

        public final int id;
        public final String title;

        ConsultType(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /** 服务类型对应的名称，其余类型均为心窝 */
    public static String typeName(int type) {
        // The checks run in sequence, and any code that matches none of them falls through to the
        // last label. That includes 6, 7, 8, 0 and negatives, so typeName(7) and typeName(0)
        // return the same text as typeName(6).
        if (type == TYPE_VIDEO) return "视频";
        if (type == TYPE_PHONE) return "电话";
        if (type == TYPE_PICTURE_VOICE) return "图文+语音条";
        if (type == TYPE_CALL) return "通话";
        if (type == TYPE_COMPLAINT) return "倾诉";
        return "心窝";
    }
}
