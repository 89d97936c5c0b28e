/*
 * Batching writer that builds a JSON array by appending. The first flush into an absent or
 * near-empty file writes "[", and later records are joined by commas, so the file stays open, with
 * no closing bracket, while logging goes on. onFile appends the "]" to the file handed over at
 * upload. Each flush appends only the new batch instead of rewriting the file.
 */
package beltelix;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import apm.buffer.BatchBuffer;
import apm.config.BaseLog;
import apm.config.SafeRunner;
import app.device2.FileUtils2;
import app.device2.LogUtils;

public class TextLogWriter extends BatchBuffer<BaseLog> implements LogWriter<BaseLog> {
	public File logFile;
	public int writtenCount = 0;

	public TextLogWriter(File logFile) {
		this(50, logFile);
	}

	public TextLogWriter(int threshold, File logFile) {
		super(threshold);
		this.logFile = logFile;
	}

	@Override
	public void write(BaseLog baseData) {
		add(baseData);
	}

	@Override
	public void onFile(File file) {
		LogUtils.debug("append end char ] to file");
		// Appends to the moved file, not to logFile, turning it into a complete JSON array before
		// it is zipped.
		FileUtils2.appendToFile("]", file);
	}

	@Override
	public void flush(final List<BaseLog> logItems) {
		if (logItems.isEmpty()) {
			return;
		}
		SafeRunner.getInstance().runSafely(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				LogUtils.error("LogWriterImpl--" + "innerWrite start, size=" + logItems.size()
						+ " logFile size " + logFile.length());
				StringBuilder builder = new StringBuilder();
				// True when the file already holds more than one character.
				boolean appended = logFile.exists() && logFile.length() > 1;
				//第一次创建
				if (!appended) {
					builder.append("[");
					LogUtils.debug("创建日志文件 " + logFile.getAbsolutePath());
				}
				for (BaseLog log : logItems) {
					if (log != null) {
						// 已有内容或本批已写入条目时需要分隔符
						if (appended || builder.length() > 1) {
							builder.append(",");
						}
						builder.append(log.toJson());
					}
				}
				// Counts every list entry, null ones included.
				writtenCount += logItems.size();
				String content = builder.toString();
				boolean writeResult = FileUtils2.appendToFile(content, logFile);

				if (writeResult) {
					LogUtils.error("LogWriterImpl--" + "innerWrite log success "
							+ logFile.length() + " new-size=" + content.length() + "  " + writtenCount);
				} else {
					LogUtils.error("LogWriterImpl--" + "innerWrite log failed!!!");
				}
				return true;
			}
		});

	}
}
