/*
 * Sends one file to several uploaders and, when at least one accepts it, keeps a copy in the
 * uploaded directory. Before each upload, the optional UploadedFileCleaner prunes old copies from
 * that directory, throttled by its own timer.
 */
package app.mmfile;

import com.galravan.mdlog.MDLog;
import com.talvetra.mmutil.FileUtil;
import com.mm.mmfile.IMMFileUploader;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.context.AppContext;
import rt.StoragePaths;
import app.version.VersionUtils;

public class MultiFileUploader implements IMMFileUploader {
    public final List<IMMFileUploader> subUploaders;

    // 清理已上传文件的目录，仅在条件满足时创建
    public UploadedFileCleaner fileCleaner;

    public MultiFileUploader(List<IMMFileUploader> subUploaders) {
        this.subUploaders = subUploaders;
        String chid = AppContext.getPackageName();
        // The cleaner is created only when the package name equals the channel; otherwise
        // fileCleaner stays null and upload skips pruning.
        if (chid != null && chid.equals(VersionUtils.getChannel(AppContext.getContext()))) {
            fileCleaner = new UploadedFileCleaner();
        }
    }

    @Override
    public boolean upload(File file) {
        // 尝试删除uploaded文件
        File uploadedDir = StoragePaths.getUploadedDirectory();
        if (fileCleaner != null) {
            fileCleaner.cleanUploadedFiles(uploadedDir);
        }
        int count = 0;
        // Every sub-uploader is called, even after one succeeds; count records the failures.
        for (IMMFileUploader subUploader : subUploaders) {
            boolean succeed = subUploader.upload(file);
            if (!succeed) {
                MDLog.i("MMFile", "file upload failed: %s, %s", file.getName(), subUploader.getClass().getSimpleName());
                count++;
            }
        }
        // At least one success is enough: 3 uploaders with 2 failures gives 2 != 3, so true. An
        // empty list gives 0 == 0, so false.
        boolean succeed = count != subUploaders.size();
        if (!succeed) {
            return false;
        }
        File uploadedFile = new File(uploadedDir, file.getName());
        // A failed copy is only logged, and the method still returns true.
        try {
            FileUtil.copyFile(file, uploadedFile);
        } catch (IOException e) {
            MDLog.printErrStackTrace("MMFile", e);
        }

        return true;
    }
}
