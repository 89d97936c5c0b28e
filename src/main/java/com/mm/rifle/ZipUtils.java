/*
 * Writes a single file or a whole directory tree into a ZipOutputStream supplied by the caller,
 * recursing through directories and naming entries from baseDir. The caller owns the stream:
 * compress closes each entry but never finishes or closes the stream itself. I/O errors are logged
 * through CrashLog and not rethrown, so one failing file does not stop the walk over its siblings.
 */
package com.mm.rifle;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 文件工具类
 */
public class ZipUtils {
    private static final int BUF_SIZE = 2048;

    /**
     * 递归调用压缩文件夹
     *
     * @param srcFile 源目录
     * @param zipOut  压缩输出流
     * @param baseDir 压缩时的根目录
     */
    @SuppressWarnings("resource")
    public static void compress(File srcFile, ZipOutputStream zipOut, String baseDir, boolean isContainsSubDir) {
        if (srcFile.isFile()) {
            FileInputStream in = null;
            try {
                // An empty baseDir falls back to the file's own name, so compressing a.txt with ""
                // gives the entry "a.txt", while baseDir "logs/a.txt" keeps that path.
                ZipEntry entry = new ZipEntry(TextUtils.isEmpty(baseDir) ? srcFile.getName() : baseDir);
                zipOut.putNextEntry(entry);
                int count, bufferLen = 1024 * 2;
                byte[] data = new byte[bufferLen];
                in = new FileInputStream(srcFile);
                while ((count = in.read(data)) != -1) {
                    zipOut.write(data, 0, count);
                }
            } catch (IOException e) {
                CrashLog.printErrStackTrace(e);
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    // Closing the entry in finally ends it even when reading failed, so the next
                    // putNextEntry starts cleanly.
                    zipOut.closeEntry();
                } catch (IOException e) {
                    CrashLog.printErrStackTrace(e);
                }
            }
        } else {
            // listFiles returns null for a non-directory or on an I/O error, and both cases are
            // treated like an empty folder.
            File[] fileList = srcFile.listFiles();
            // 如果是空文件夹则压缩成一个zip entry
            if (fileList == null || fileList.length == 0) {
                // An empty folder becomes a trailing-slash entry only when subdirectories are
                // kept; in flat mode it adds nothing.
                if (isContainsSubDir) {
                    try {
                        zipOut.putNextEntry(new ZipEntry(baseDir + "/"));
                        zipOut.closeEntry();
                    } catch (IOException e) {
                        CrashLog.printErrStackTrace(e);
                    }
                }
            }
            // 逐个递归压缩
            else {
                for (File availFile : fileList) {
                    // With subdirectories kept, names accumulate, so baseDir "root" and child "x"
                    // give "root/x". Flat mode uses only the child name, so a repeated name makes
                    // putNextEntry throw ZipException, which is logged and leaves that file out.
                    if (isContainsSubDir) {
                        compress(availFile, zipOut, baseDir + "/" + availFile.getName(), true);
                    } else {
                        compress(availFile, zipOut, availFile.getName(), false);
                    }
                }
            }
        }
    }
}
