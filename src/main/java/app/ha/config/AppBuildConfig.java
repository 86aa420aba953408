/*
 * Holds compile-time build constants: package name, build type, config version and version name.
 * The enabled field parses the literal "true", so it is always true.
 */
package app.ha.config;

public final class AppBuildConfig {

    public static final String packageName = "com.alibaba.ha.alihatbadapter";
    @Deprecated
    public static final String deprecatedPackageName = "com.alibaba.ha.alihatbadapter";
    public static final String buildType = "debug";
    public static final String suffix = "";
    public static final int configVersion = 1;
    public static final String versionName = "1.1.5.0-open-SNAPSHOT";
    public static final boolean enabled = Boolean.parseBoolean("true");
}
