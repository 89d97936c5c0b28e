package beltelix;

import apm.config.BaseLog;

/**
 * 日志出口
 */
public interface LogSink<T extends BaseLog> {
	// 添加指标数据。
	boolean add(T log);

	// 上传所有指标数据。
	void upload();
}
