package app.media.picker;

/**
 * The headless fragment behind {@link DefaultSelectorImpl}: the same camera, album and crop flow
 * as {@link ImageSelectorFragment}.
 */
public class DefaultSelectorFragment extends ImageSelectorFragment {
}
