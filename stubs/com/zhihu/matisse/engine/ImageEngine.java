package com.zhihu.matisse.engine;

/**
 * Stand-in for Matisse's thumbnail loader interface (Matisse is not served). The stand-in picker
 * hands selection to the system's picker, which draws its own thumbnails, so no member is called.
 */
public interface ImageEngine {
}
