package beltelix;

import java.io.File;

/**
 * Callback gets the active log file after the directory moves.
 */
public interface LogUploader {
	/**
	 * 上传日志文件
	 *
	 * @param callback 文件回调
	 */
	void upload(File dir, BelteLixManager.FileCallback callback);
}
