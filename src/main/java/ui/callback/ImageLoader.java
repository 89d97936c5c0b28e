/*
 * Loads an image from a plain File or a DocumentFile into an ImageView, with an int placeholder.
 */
package ui.callback;

import android.content.Context;
import android.widget.ImageView;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

public interface ImageLoader {

    void loadFile(Context context, File file, ImageView target, int placeholderRes);

    void loadDocument(Context context, DocumentFile file, ImageView target, int placeholderRes);
}
