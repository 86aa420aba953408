/*
 * Receives the image files chosen in one multiple-selection pick.
 */
package app.media.picker;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

public interface FileListCallback {
    void onFilesSelected(@NonNull List<File> files);
}
