package app;

import com.quanevan.qingshuomentor.R;

/**
 * The app's resource tables under the names the views read them by: styleable arrays
 * (declared in res/values/attrs.xml) and view ids, both as aapt generates them in R.
 */
public final class AppResources {

    public static final class Styleable extends R.styleable {
    }

    public static final class id extends R.id {
    }

    public static final class ResourceIds extends R.id {
    }
}
