/*
 * Declares shared event identifiers as compile-time constants: string keys for image, voice and
 * registration uploads and for record submission, plus integer event codes in the ranges 1 to 3,
 * 11 to 31 and 101 to 120. Because these are static final constants, their values are inlined into
 * the code that reads them when it is compiled, so changing a value means rebuilding that code.
 */
package app.constants;

public class EventConstants {

    public static final String EVENT_FEED_BACK_IMG = "event_feed_back_img";
    public static final String EVENT_JOURNAL_IMG = "event_journal_img";
    /**
     * Single-digit codes; the other integer groups below use two- and three-digit values, so no
     * two groups overlap.
     */
    public static final int EVENT_CODE_1 = 1;
    public static final int EVENT_CODE_2 = 2;
    public static final int EVENT_CODE_3 = 3;

    public static final int EVENT_CODE_11 = 11;
    public static final int EVENT_CODE_12 = 12;
    public static final int EVENT_CODE_21 = 21;
    public static final int EVENT_CODE_22 = 22;

    public static final int EVENT_CODE_31 = 31;

    /**
     * Three-digit codes start at 101 and stay distinct from every two-digit code above.
     */
    public static final int EVENT_CODE_101 = 101;
    public static final int EVENT_CODE_102 = 102;
    public static final int EVENT_CODE_110 = 110;
    public static final int EVENT_CODE_111 = 111;
    public static final int EVENT_CODE_120 = 120;
    public static final String EVENT_REPLY_UPLOAD_VOICE_BACK = "reply_upload_voice_back";
    public static final String EVENT_REGISTER_UPLOAD_STEP_ONE = "event_register_upload_step_one";
    public static final String EVENT_SUBMIT_CONFIRM_RECORD = "event_submit_confirm_record";
    public static final String EVENT_REGISTER_UPLOAD_HEADER = "event_register_upload_header";//头像
    public static final String EVENT_REGISTER_UPLOAD_ID_CARD_A = "event_register_upload_id_card_a";
    public static final String EVENT_REGISTER_UPLOAD_ID_CARD_B = "event_register_upload_id_card_b";
    public static final String EVENT_REGISTER_UPLOAD_QUALIFICATION = "event_register_upload_qualification";//上传资质证书
    public static final String EVENT_REGISTER_UPLOAD_CUMULATIVE_CASES = "event_register_upload_cumulative_cases";
    public static final String EVENT_REGISTER_UPLOAD_ADD_EDUCATION = "event_register_upload_add_education";//上传教育背景
    public static final String EVENT_REGISTER_UPLOAD_TRAINING_EXPERIENCE = "event_register_upload_training_experience";
    public static final String EVENT_REGISTER_UPLOAD_ERROR = "event_register_upload_error";
    /**
     * EVENT_REGISTER_UPLOAD_HEAD and EVENT_REGISTER_UPLOAD_HEADER hold different strings, so one
     * never matches the other.
     */
    public static final String EVENT_REGISTER_UPLOAD_HEAD = "event_register_upload_head";
    public static final String EVENT_DYNAMIC_UPLOAD_IMG = "event_dynamic_upload_img";

}
