/*
 * Packs the log cache directory and uploads it. Under SafeRunner it checks that the directory
 * exists and the log file is not empty, renames the directory to a timestamped temporary sibling
 * and reports the log file's new path through the callback. It then zips the temporary directory,
 * gzips the zip into radar_log.zip.gz, deletes the zip and the temporary directory, drops an
 * archive over the size limit and sends the rest through PerformanceReporter. Every failure step
 * logs and returns with no exception to the caller.
 */
package beltelix;

import java.io.File;
import java.util.concurrent.Callable;

import apm.config.SafeRunner;
import app.device2.CacheDirs;
import app.device2.FileUtils2;
import app.device2.LogUtils;
import app.performance.PerformanceReporter;

public class LogZipUploader implements LogUploader {
	/**
	 * 50 * 1024 * 1024 = 52,428,800 bytes; the L suffix makes the product a long.
	 */
	public static final long MAX_LOG_SIZE = 50 * 1024 * 1024L;


	@Override
	public void upload(final File dir, final BelteLixManager.FileCallback callback) {
		// A one-element array lets the anonymous Callable hand the temp directory back, since
		// captured locals must be effectively final.
		final File[] tempDirs = {null};
		long start = System.currentTimeMillis();
		boolean result = SafeRunner.getInstance().runSafely(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				if (!dir.exists() || !dir.isDirectory()) {
					LogUtils.error("Error: 日志文件不存在或者不是文件夹");
					return false;
				}
				File targetFile = CacheDirs.getLogFile();
				// A missing or empty log file ends the upload with the directory left in place.
				if (!targetFile.isFile() || targetFile.length() == 0) {
					LogUtils.error("Error: 日志文件为空");
					return false;
				}

				String filename = CacheDirs.getLogFile().getName();
				File tempDir = new File(dir.getParentFile(), "radar_log" + System.currentTimeMillis() + "_tmp");
				tempDirs[0] = tempDir;
				// After the rename the old log path no longer exists, so the next text flush
				// begins a new file with "[".
				boolean rename = dir.renameTo(tempDir);
				if (!rename) {
					LogUtils.error("Error: rename to temp-file failed,source=" + dir.getAbsolutePath()
							+ " target=" + tempDir.getAbsolutePath());
					return false;
				}
				// Assumes the log file sits directly inside dir.
				File targetFile2 = new File(tempDir, filename);
				// Runs before zipping so whatever the writer appends, such as a closing "]", goes
				// into the archive.
				callback.onFile(targetFile2);
				return true;
			}
		});

		if (!result || tempDirs[0] == null) {
			return;
		}
		File zipFile = new File(dir.getParentFile(), "radar_log.zip");
		// A zip left over from an earlier run is removed first.
		if (zipFile.exists()) {
			zipFile.delete();
			LogUtils.error("Error: 已经存在压缩文件，删除 " + zipFile.getAbsolutePath());
		}

		boolean zipResult = FileUtils2.zipDirectory(tempDirs[0], zipFile.getAbsolutePath());
		if (!zipResult) {
			LogUtils.error("Error: 压缩日志文件失败 temp=" + tempDirs[0].getAbsolutePath()
					+ "  zip-file=" + zipFile.getAbsolutePath());
			// On zip failure the temp directory is kept on disk.
			zipFile.delete();
			return;
		}
		File gzipFile = new File(zipFile.getParentFile(), zipFile.getName() + ".gz");
		boolean gzipResult = FileUtils2.gzipFile(zipFile, gzipFile);
		LogUtils.debug("GZIP 压缩日志文件 zipFile=" + zipFile.getAbsolutePath() + " size="
				+ zipFile.length() + "  gzip-file=" + gzipFile.getAbsolutePath() + "  gzip-size="
				+ gzipFile.length());

		// The zip is removed whether gzip worked or not; on gzip failure the temp directory is
		// kept.
		zipFile.delete();
		if (!gzipResult) {
			LogUtils.error("Error: GZIP 压缩日志文件失败" + " zipFile=" + zipFile.getAbsolutePath()
					+ " size=" + zipFile.length() + "  gzip-file=" + gzipFile.getAbsolutePath() + "  gzip-size="
					+ gzipFile.length());
			return;
		}
		// 删除临时目录
		FileUtils2.deleteRecursively(tempDirs[0]);
		// Checked after compression; the temp directory is already gone, so an oversized archive's
		// logs are lost.
		if (gzipFile.length() > MAX_LOG_SIZE) {
			LogUtils.error("Error: 日志文件太大, size=" + gzipFile.length() + " path=" + gzipFile.getAbsolutePath());
			gzipFile.delete();
			return;
		}
		LogUtils.debug("压缩日志文件成功 " + gzipFile.getAbsolutePath()
				+ "  file-size=" + gzipFile.length() + " time-cost=" + (System.currentTimeMillis() - start));

		boolean uploadResult = uploadFile(gzipFile);
		if (uploadResult) {
			LogUtils.debug("finish upload log file 日志上传完毕 " + gzipFile.getAbsolutePath() +
					"  耗时 " + (System.currentTimeMillis() - start));
			onUploadSuccess(gzipFile);
		} else {
			LogUtils.error("finish upload log file 日志上传失败 " + gzipFile.getAbsolutePath() +
					"  耗时 " + (System.currentTimeMillis() - start));
			onUploadFailed(gzipFile);
		}
	}

	/**
	 * 上报失败保留文件
	 */
	public final void onUploadFailed(File gzipFile) {
		//NOP
	}

	/**
	 * 上传成功则删除文件
	 */
	public final void onUploadSuccess(File file) {
		// The archive is kept on disk while LogUtils is enabled.
		if (!LogUtils.isEnabled()) {
			file.delete();
		}
		CacheDirs.clearAnrCaches();
	}

	/**
	 * 上传文件
	 */
	public final boolean uploadFile(File file) {
		LogUtils.debug("开始上传日志文件 " + file.getAbsolutePath());
		return PerformanceReporter.uploadFile(file);
	}
}
