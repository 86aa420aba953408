/*
 * Integer result codes in the 350 to 610 range, with no messages or behavior attached. None of
 * these values coincides with ErrorMessages' CODE_ constants (200 to 231, 370 and 371).
 */
package app.constants;

public class ResultCodes {
    public static final int CODE_350=350;
    public static final int CODE_351=351;
    public static final int CODE_360=360;
    public static final int CODE_380=380;
    public static final int CODE_381=381;
    public static final int CODE_390=390;
    public static final int CODE_391=391;
    public static final int CODE_414=414;
    public static final int CODE_415=415;
    public static final int CODE_416=416;
    public static final int CODE_417=417;
    public static final int CODE_500=500;
    public static final int CODE_501=501;
    public static final int CODE_600=600;
    public static final int CODE_610=610;
}
