/*
 * Receives the averaged integer and floating-point scores from CpuBenchmark.
 */
package app.diagnostics;

/**
 * 回调接口
 */
public interface BenchmarkResultListener {
    void onIopsResult(double iops);

    void onFlopsResult(double flops);
}
