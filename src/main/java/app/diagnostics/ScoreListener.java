/*
 * Receives benchmark scores; IntBenchmarkThread and FloatBenchmarkThread each call one method.
 */
package app.diagnostics;

public interface ScoreListener {

    void onIntScore(double score);

    void onFloatScore(double score);
}
