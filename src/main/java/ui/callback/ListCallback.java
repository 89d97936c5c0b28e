/*
 * Receives either a list of FileItem results or a cancellation.
 */
package ui.callback;

import java.util.List;

import model.FileItem;

public interface ListCallback {
    void onResult(List<FileItem> files);
    void onCancel();
}
