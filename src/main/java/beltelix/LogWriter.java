package beltelix;

import apm.config.BaseLog;

/**
 * 日志写入器
 */
public interface LogWriter<D extends BaseLog> extends BelteLixManager.FileCallback {

	/**
	 * 日志写入
	 *
	 * @param data 日志数据
	 */
	void write(D data);


}
