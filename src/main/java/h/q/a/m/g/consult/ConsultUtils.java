/*
 * Maps integer consult type and order source codes to ConsultType values and Chinese display
 * labels, and adds small string checks. All members are static, and the constructor throws so the
 * class is never instantiated.
 */
package h.q.a.m.g.consult;

import app.constants.ConsultTypes.ConsultType;
import app.util.EmptyUtils;

public final class ConsultUtils {

    public static final int TYPE_PHONE_CONSULT = 0;

    public static final int TYPE_MENU = 1;

    public static final int TYPE_TASTE = 2;

    public static final int TYPE_APPOINT = 3;

    public static final int TYPE_CONSULT = 4;

    public static final int TYPE_POUROUT = 5;

    public static ConsultType toConsultType(int type) {

        switch (type) {
            // The default label is shared with TYPE_CONSULT, so unknown codes such as -1 or 9 map
            // to CONSULT.
            default:
            case TYPE_CONSULT:
                return ConsultType.CONSULT;

            case TYPE_PHONE_CONSULT:
                return ConsultType.PHONE_CONSULT;

            case TYPE_APPOINT:
                return ConsultType.APPOINT;

            case TYPE_TASTE:
                return ConsultType.TASTE;

            // Code 6 has no named constant here and maps to HEART.
            case 6:
                return ConsultType.HEART;

            case TYPE_MENU:
                return ConsultType.MENU;

            case TYPE_POUROUT:
                return ConsultType.POUROUT;
        }
    }

    public static boolean hasSpecialDigits(String string) {

        if (EmptyUtils.isEmptyCharSequence(string)) {
            return false;
        }

        // Returns true if any of the digits 0, 4 or 6 appears, e.g. "1357" gives false and "2040"
        // gives true; an empty string gives false.
        return string.contains("0") || string.contains("4") || string.contains("6");
    }

    public static boolean isNotEmpty(String string) {
        return !EmptyUtils.isEmptyCharSequence(string);
    }

    public static String getTypeLabel(int type) {

        // Uses literal codes rather than the TYPE_ constants. Codes 0 and 1 and any unknown code
        // fall to the default label.
        switch (type) {
            default:
                return "视频";

            case 2:
                return "电话";

            case 3:
                return "图文+语音条";

            case 4:
                return "通话";

            case 5:
                return "倾诉";
        }
    }

    public static String getSourceLabel(int source) {

        switch (source) {
            // Unknown sources give an empty string, never null; code 0 has its own label.
            default:
                return "";

            case 1:
                return "IOS订单";

            case 2:
                return "Android订单";

            case 3:
                return "Web订单";

            case 4:
                return "示例平台";

            case 5:
                return "线下订单";

            case 0:
                return "天猫示例店";
        }
    }

    public ConsultUtils() {
        // Throws on construction, so only the static members are usable.
        throw new IllegalStateException();
    }
}
