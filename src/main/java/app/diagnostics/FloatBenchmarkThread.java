/*
 * Times a loop of float additions on its own thread and reports a throughput score through
 * onFloatScore. setListener() must be called before start(), or the report throws a
 * NullPointerException; the class-wide lock in run() keeps two instances from timing at once.
 */
package app.diagnostics;

public class FloatBenchmarkThread extends Thread {

    public ScoreListener listener;
    public long iterations;
    public float result;

    public FloatBenchmarkThread(long iterations) {

        this.iterations = iterations;
    }

    public final void runFloatLoop() {

        FloatWorkload floatWorkload = new FloatWorkload(1.0909f, 999.079f, 990.0f, 8889.087f);
        double start = System.nanoTime();
        for (int i = 0; i < this.iterations; i++) {
            float rhs = floatWorkload.rhs;
            this.result = floatWorkload.lhs + rhs;
        }
        double elapsed = System.nanoTime() - start;
        // The score is iterations × 30 per elapsed nanosecond: 1,000,000 iterations in 10,000,000
        // ns give 3.0.
        this.listener.onFloatScore(this.iterations * 30L / elapsed);
    }

    public void setListener(ScoreListener scoreListener) {

        this.listener = scoreListener;
    }

    @Override
    public void run() {

        synchronized (FloatBenchmarkThread.class) {
            runFloatLoop();
        }
    }
}
