package top.zibin.luban;

import java.io.File;

/** Stand-in for Luban's (image compression, not served) result listener. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
