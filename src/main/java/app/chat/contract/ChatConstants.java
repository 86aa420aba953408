/*
 * Holds plain int constants: three TYPE pairs in which the second value is the first plus ten, and
 * three consecutive CODE values from 100 to 102.
 */
package app.chat.contract;

/**
 * 聊天室契约中常用常量
 */
public class ChatConstants {

    public static final int TYPE_1 = 1;
    public static final int TYPE_11 = 11;
    public static final int TYPE_2 = 2;
    public static final int TYPE_12 = 12;
    public static final int TYPE_3 = 3;
    public static final int TYPE_13 = 13;

    public static final int CODE_100 = 100;
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
}
