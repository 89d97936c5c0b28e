/*
 * Batching writer that keeps the log file as one complete JSON array. BatchBuffer collects records
 * and calls flush with a batch; flush reads and parses the whole file, appends each record's JSON,
 * then deletes and rewrites the file. Because the file is always a closed array, onFile has
 * nothing to finish.
 */
package beltelix;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import apm.buffer.BatchBuffer;
import apm.config.BaseLog;
import apm.config.SafeRunner;
import app.device2.FileUtils2;
import app.device2.LogUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class JsonLogWriter extends BatchBuffer<BaseLog> implements LogWriter<BaseLog> {
	public File logFile;
	public int writtenCount = 0;

	public JsonLogWriter(File logFile) {
		// Passes 50 to BatchBuffer as its threshold.
		this(50, logFile);
	}

	public JsonLogWriter(int threshold, File logFile) {
		super(threshold);
		this.logFile = logFile;
	}

	@Override
	public void write(BaseLog baseData) {
		// Only buffers the record; the file is touched in flush when BatchBuffer hands over a
		// batch.
		add(baseData);
	}

	@Override
	public void onFile(File file) {
	}

	@Override
	public void flush(final List<BaseLog> logList) {
		if (logList.isEmpty()) {
			return;
		}
		SafeRunner.getInstance().runSafely(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				LogUtils.error("LogWriterImpl--" + "innerWrite start, size=" + logList.size()
						+ " logFile size " + logFile.length());
				JSONArray array = null;
				String jsonText = null;
				// A file of one character or less, such as a lone "[", is treated as empty and
				// replaced by a new array.
				if (logFile.exists() && logFile.length() > 1) {
					try {
						jsonText = FileUtils2.readFileToString(logFile);
					} catch (IOException e) {
						LogUtils.printThrowableTrace(e);
					}
				}
				if (jsonText == null) {
					array = new JSONArray();
				} else {
					// Unparsable content is replaced by an empty array, so the old records are
					// dropped on rewrite.
					try {
						array = new JSONArray(jsonText);
					} catch (JSONException e) {
						LogUtils.printThrowableTrace(e);
						array = new JSONArray();
					}
				}
				for (BaseLog log : logList) {
					if (log != null) {
						array.put(log.toJson());
					}
				}
				// The whole array is rewritten, not appended, so each flush costs time in
				// proportion to the file size.
				logFile.delete();
				String newContent = array.toString();
				boolean writeResult = FileUtils2.writeStringToFile(logFile, newContent, false);
				// Counts every list entry, null ones included.
				writtenCount += logList.size();

				if (writeResult) {
					LogUtils.error("LogWriterImpl--" + "innerWrite log success "
							+ logFile.length() + " new-size=" + newContent.length() + "  " + writtenCount);
				} else {
					LogUtils.error("LogWriterImpl--" + "innerWrite log failed!!!");
				}
				// Returns true even when the write failed; failure is only logged.
				return true;
			}
		});

	}
}
