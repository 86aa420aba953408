package app.shared.core.widget.crop;

/** A layout whose content is cut to the shape its {@link CropLayoutHelper} describes. */
public interface CropLayout {

    /** The shape changed: take the size again and redraw. */
    void onCropChanged();

    CropLayoutHelper getCropLayoutHelper();
}
