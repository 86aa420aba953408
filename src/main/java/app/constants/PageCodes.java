/*
 * Holds a single integer page code, 301.
 */
package app.constants;

public class PageCodes {
    public static final int PAGE_301 = 301;
}
