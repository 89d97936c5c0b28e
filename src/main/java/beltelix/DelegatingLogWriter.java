/*
 * Chooses and then forwards to a concrete log writer, fixed on the first write by what the log
 * file already holds. A file that parses as a complete JSON array gets JsonLogWriter; an absent,
 * empty, unreadable or non-array file gets TextLogWriter. Creation is guarded by a lock after an
 * unlocked null check. The chosen batching writer gets a listener that starts an upload straight
 * away when a flushed batch holds a record of type 3 or 5.
 */
package beltelix;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import apm.buffer.BatchBuffer;
import apm.config.BaseLog;
import app.device2.FileUtils2;
import app.device2.LogUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class DelegatingLogWriter implements LogWriter<BaseLog> {
	public LogWriter<BaseLog> writer;

	public ReentrantLock lock = new ReentrantLock();

	public File logFile;

	public DelegatingLogWriter(File logFile) {
		this.logFile = logFile;
	}

	@Override
	public void write(BaseLog baseData) {
		// Unlocked fast path; the check is repeated under the lock.
		if (writer == null) {
			try {
				lock.lock();
				if (writer == null) {
					if (logFile.exists() && logFile.length() > 0) {
						String jsonText = null;
						try {
							jsonText = FileUtils2.readFileToString(logFile);
						} catch (IOException e) {
							LogUtils.printThrowableTrace(e);
						}
						// A file that could not be read is deleted so the text writer starts a new
						// array.
						if (jsonText == null) {
							logFile.delete();
							writer = new TextLogWriter(logFile);
						} else {
							try {
								// Parsed only to test the format: "[{..},{..}]" parses and keeps
								// JSON mode, while an unclosed text file like "[{..},{..}" fails
								// and goes to TextLogWriter, which keeps appending to it.
								new JSONArray(jsonText);
								writer = new JsonLogWriter(logFile);
							} catch (JSONException e) {
								// 不是jsonarray格式
								writer = new TextLogWriter(logFile);
							}
						}
					} else {
						writer = new TextLogWriter(logFile);
					}
				}
			} finally {
				lock.unlock();
			}
			// Both writer classes extend BatchBuffer, so this listener is attached whichever
			// writer was chosen.
			if (writer != null && writer instanceof BatchBuffer) {
				((BatchBuffer) writer).setBatchListener(new BatchBuffer.BatchListener<BaseLog>() {
					@Override
					public void onBatch(List<BaseLog> list) {
						if (list != null && !list.isEmpty()) {
							boolean contain = false;
							for (BaseLog item: list) {
								int type = item.getLogType();
								// One such record in the batch is enough; upload itself returns
								// early if an upload is already running.
								if (type == 3 || type == 5) {
									contain = true;
								}
							}
							if (contain) {
								LogUtils.debug("contain important date, upload now");
								BelteLixManager.getInstance().upload();
							}
						}
					}
				});
			}
			LogUtils.debug("use writer: " + writer.getClass().getSimpleName());
		}
		if (writer != null) {
			writer.write(baseData);
		}

	}

	@Override
	public void onFile(File file) {
		// Before the first write no writer exists, so there is nothing to finish.
		if (writer == null) {
			return;
		}
		writer.onFile(file);
	}
}
