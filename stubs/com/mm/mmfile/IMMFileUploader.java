// Stands in for MMFile (com.mm.mmfile, a native log-file library, not served): an uploader of a
// finished log file, true when the file went up.
package com.mm.mmfile;

import java.io.File;

public interface IMMFileUploader {
    boolean upload(File file);
}
