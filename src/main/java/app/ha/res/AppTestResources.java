/*
 * Fixed integer ids for two test resources, grouped in the nested TestIds class.
 */
package app.ha.res;

public final class AppTestResources {

    public static final class TestIds {

        public static final int alihacore_test = 2131034115;
        public static final int alihaprotocol_test = 2131034116;
    }
}
