/*
 * Receives the single image file that a selector picked, captured or cropped.
 */
package app.media.picker;

import androidx.annotation.NonNull;

import java.io.File;

public interface FileCallback {
    void onFileSelected(@NonNull File file);
}
