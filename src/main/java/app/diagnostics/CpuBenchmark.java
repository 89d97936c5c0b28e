/*
 * Runs a CPU benchmark by starting the given number of worker threads, each doing ops arithmetic
 * operations, and averaging the scores they report. Each run method blocks until all of its
 * threads are joined. Scores arrive through ScoreListener callbacks, and once every thread has
 * reported, the mean goes to the BenchmarkResultListener, which must be set before that point.
 */
package app.diagnostics;

/**
 * 跑分核心
 */
public class CpuBenchmark {
    public static final String TAG = "CpuBenchmark";
    public double cpuFlops;
    public double cpuIops;

    /**
     * Count the threads whose scores are already in the totals; the result is sent when a count
     * equals the thread count.
     */
    public int flopsCount = 0;
    public int iopsCount = 0;

    public BenchmarkResultListener listener = null;

    /**
     * 开始浮点运算跑分
     * @param threads 跑分核心数
     * @param ops 算术运算次数
     */
    public void runFlopsTest(int threads, long ops){
        FloatBenchmarkThread[] floatBenchmarkThreads = new FloatBenchmarkThread[threads];
        for(int threadNum = 0; threadNum < threads; threadNum++){
            floatBenchmarkThreads[threadNum] = new FloatBenchmarkThread(ops);
            floatBenchmarkThreads[threadNum].setListener(new ScoreListener() {
                @Override
                public void onIntScore(double iops) {
                    /** empty body**/
                }
                @Override
                public void onFloatScore(double flops) {
                    // Callbacks from different threads update the count and sum under the lock on
                    // this benchmark, so no increment is lost.
                    synchronized (CpuBenchmark.this) {
                    flopsCount++;
                    // Adds each thread's share of the mean: with 4 threads reporting 100, 120, 80
                    // and 100, the sum grows by 25, 30, 20 and 25 to 100.
                    cpuFlops += flops / ((double) threads);
                    if (flopsCount == threads) {
                        listener.onFlopsResult(cpuFlops);
                        Log2.h(TAG, "The mCpuFLOPS is " + cpuFlops);
                    }
                    }
                }
            });
            floatBenchmarkThreads[threadNum].start();
        }
        // Waits for every thread; an exception while joining one is logged and the loop moves on
        // to the next. With zero threads nothing starts and no result is sent.
        for(int threadNum = 0; threadNum < threads; threadNum++){
            try {
                floatBenchmarkThreads[threadNum].join();
            } catch (Exception e) {
                e.printStackTrace();
                Log2.h(TAG, "Interrupted !!!");
            }
        }
    }
    /**
     * 开始定点运算跑分
     * @param threads 跑分核心数
     * @param ops 算术运算次数
     */
    public void runIopsTest(int threads, long ops){
        IntBenchmarkThread[] intBenchmarkThreads = new IntBenchmarkThread[threads];
        for(int threadNum = 0; threadNum < threads; threadNum++){
            intBenchmarkThreads[threadNum] = new IntBenchmarkThread(ops);
            intBenchmarkThreads[threadNum].setListener(new ScoreListener() {
                @Override
                public void onIntScore(double iops) {
                    synchronized (CpuBenchmark.this) {
                    iopsCount++;
                    cpuIops += iops / ((double) threads);
                    if (iopsCount == threads) {
                        listener.onIopsResult(cpuIops);
                        Log2.h(TAG, "The mCpuIOPS is " + cpuIops);
                    }
                    }
                }
                @Override
                public void onFloatScore(double flops) {
                    /** empty body**/
                }
            });
            intBenchmarkThreads[threadNum].start();
        }
        for(int threadNum = 0; threadNum < threads; threadNum++){
            try {
                intBenchmarkThreads[threadNum].join();
            } catch (Exception e) {
                e.printStackTrace();
                Log2.h(TAG, "Interrupted !!!");
            }
        }
    }

    /**
     * 设置回调接口
     */
    public void setListener(BenchmarkResultListener listener) {
        this.listener = listener;
    }
}
