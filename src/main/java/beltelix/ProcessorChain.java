/*
 * Runs registered processors on one record in insertion order, starting with a LogEnricher added
 * by the constructor; return values are ignored, so each processor must edit the record it
 * receives.
 */
package beltelix;

import androidx.annotation.NonNull;

import apm.config.BaseLog;

import java.util.LinkedList;
import java.util.List;

public class ProcessorChain implements Processor<BaseLog> {

	public List<Processor<BaseLog>> processors = new LinkedList<>();

	// 初始化时注册 LogEnricher
	public ProcessorChain() {
		addProcessor(new LogEnricher());
	}

	@Override
	public BaseLog process(@NonNull BaseLog baseLog) {
		if (!processors.isEmpty()) {
			for (Processor<BaseLog> processor: processors) {
				processor.process(baseLog);
			}
		}
		return baseLog;
	}

	public void addProcessor(Processor<BaseLog> processor) {
		processors.add(processor);
	}
}
