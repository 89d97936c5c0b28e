/*
 * Collects log records, enriches them, writes them to a local log file and uploads that file on
 * demand. add passes each record through the processor chain and then to the writer. upload runs
 * the uploader on a background executor; the uploader moves the log directory aside and hands the
 * moved log file back through FileCallback, so the writer can finish it before it is archived. The
 * volatile uploading flag is raised and cleared only inside that background task. The same call
 * also posts to the main thread to drain pending page names and report them off the main thread.
 */
package beltelix;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

import apm.config.BaseLog;
import app.lifecycle3.ServiceHub;
import app.device2.CacheDirs;
import app.device2.LogUtils;
import app.device2.TaskExecutor;
import app.performance.PerformanceReporter;

/**
 * 日志管理器
 */
public class BelteLixManager implements LogSink<BaseLog> {

	public static final String LOG_DIR_NAME = "radar_log";

	/**
	 * Volatile so a value set on the executor thread is seen by the thread that checks it in
	 * upload.
	 */
	public volatile boolean uploading = false;
	public static BelteLixManager instance;
	public Handler mainHandler = new Handler(Looper.getMainLooper());

	public ProcessorChain processorChain;
	public LogWriter<BaseLog> writer;
	public LogUploader uploader;

	public BelteLixManager() {
		this.processorChain = new ProcessorChain();
		// The wrapper decides on its first write whether the existing file is kept in JSON or text
		// form.
		this.writer = new DelegatingLogWriter(CacheDirs.getLogFile());
		this.uploader = new LogZipUploader();
	}

	/**
	 * 获取单例实例
	 */
	public static BelteLixManager getInstance() {
		// Lazily created; the second check inside the lock keeps racing first callers from each
		// building their own instance.
		if (instance == null) {
			synchronized (BelteLixManager.class) {
				if (instance == null) {
					instance = new BelteLixManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 添加日志
	 */
	@Override
	public boolean add(BaseLog log) {
		// A null record or writer makes add return false and write nothing.
		if (log == null || writer == null) {
			LogUtils.warn("BelteLixManager add:NULL!");
			return false;
		}
		LogUtils.warn("BelteLixManager add log");
		if (processorChain != null) {
			// The chain edits the record in place and returns the same object.
			log = processorChain.process(log);
		}
		writer.write(log);
		return true;
	}

	/**
	 * 上传日志
	 */
	@Override
	public void upload() {
		if (uploading) {
			LogUtils.debug("已经在上传，return");
			return;
		}
		LogUtils.debug("开始上传，是否主线程 " + (Looper.getMainLooper() == Looper.myLooper()));
		// 上传日志
		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				setUploading(true);
				try {
					if (uploader != null) {
						uploader.upload(CacheDirs.getCacheFileDir(), new FileCallback() {
							@Override
							public void onFile(File file) {
								// The file passed here is the log file's new path inside the
								// renamed directory; for text-format logs the writer closes the
								// JSON array before zipping.
								writer.onFile(file);
							}
						});
					}
				} catch (Throwable t) {
					LogUtils.printThrowable(t);
				} finally {
					setUploading(false);
				}
			}
		});

		// 上传 pageRecords
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// Names are drained on the main thread; only the network report runs on the
				// executor.
				final String[] pageRecords = ServiceHub.getInstance().drainPendingNames();
				if (pageRecords == null || pageRecords.length == 0) {
					return;
				}
				TaskExecutor.execute(new Runnable() {
					@Override
					public void run() {
						PerformanceReporter.reportPageRecords(pageRecords);
					}
				});
			}
		});
	}

	public final void setUploading(boolean uploading) {
		this.uploading = uploading;
	}

	public void addProcessor(Processor<BaseLog> processor) {
		processorChain.addProcessor(processor);
	}

	public interface FileCallback {
		void onFile(File file);
	}
}
