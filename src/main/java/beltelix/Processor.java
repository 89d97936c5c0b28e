/*
 * Step that takes a non-null log record and returns a record.
 */
package beltelix;

import androidx.annotation.NonNull;

import apm.config.BaseLog;

/**
 * 处理器
 */
public interface Processor<T extends BaseLog> {
	T process(@NonNull T log);
}
