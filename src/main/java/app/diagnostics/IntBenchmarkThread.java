/*
 * Times a loop of int additions on its own thread and reports a throughput score through
 * onIntScore. setListener() must come before start(), or the report throws a NullPointerException;
 * the class-wide lock in run() serialises instances.
 */
package app.diagnostics;

public class IntBenchmarkThread extends Thread {

    public ScoreListener listener;
    public long iterations;
    public float result;

    public IntBenchmarkThread(long iterations) {

        this.iterations = iterations;
    }

    public final void runIntLoop() {

        IntWorkload intWorkload = new IntWorkload(10, 2001, 5002, 9456);
        double start = System.nanoTime();
        for (int i = 0; i < this.iterations; i++) {
            int rhs = intWorkload.rhs;
            this.result = intWorkload.lhs + rhs;
        }
        double elapsed = System.nanoTime() - start;
        // Example: 500,000 iterations in 5,000,000 ns give 500,000 × 30 / 5,000,000 = 3.0.
        this.listener.onIntScore(this.iterations * 30L / elapsed);
    }

    public void setListener(ScoreListener scoreListener) {

        this.listener = scoreListener;
    }

    @Override
    public void run() {

        synchronized (IntBenchmarkThread.class) {
            runIntLoop();
        }
    }
}
