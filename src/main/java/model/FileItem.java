/*
 * Wraps a File; getName reads the last path segment from it on each call.
 */
package model;

import java.io.File;

/**
 * A file the file picker lists and hands back.
 */
public class FileItem {
    private final File path;

    public FileItem(File path) {
        this.path = path;
    }

    public File getPath() {
        return path;
    }

    public String getName() {
        return path.getName();
    }
}
