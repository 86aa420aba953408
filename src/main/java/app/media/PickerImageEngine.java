package app.media;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The album picker's thumbnail loader; the picker stand-in draws its own thumbnails, so it asks
 * nothing of it.
 */
public class PickerImageEngine implements ImageEngine {
}
