/*
 * Rates how capable the device is and decides whether a feature should be turned on. measure()
 * runs six CPU benchmark rounds, counting only results delivered while the round counter is above
 * 2, then asks levelFromScores() and shouldEnable() for a level and a decision and reports both to
 * the listener, which must be set first. Both trust the chipset tables when the name is found
 * there, otherwise combining core count, maximum frequency and memory heuristics with the summed
 * scores. Here 1 is the strongest tier, then 2 and 3, with 0 lowest.
 */
package app.diagnostics;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class QualityAdjuster {

    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_MID = 2;
    public static final int LEVEL_HIGH = 3;
    public static final int LEVEL_MAX = 4;
    public static final int LEVEL_UNKNOWN = -1;
    /**
     * Shared with the benchmark callbacks, which score only while it exceeds 2.
     */
    public int round = 0;
    public ProgressListener listener;
    public double intScore;
    public double floatScore;
    public int level;

    public static int getRound(QualityAdjuster qualityAdjuster) {

        return qualityAdjuster.round;
    }

    public static double addIntScore(QualityAdjuster qualityAdjuster, double d) {

        return qualityAdjuster.intScore += d;
    }

    public static double addFloatScore(QualityAdjuster qualityAdjuster, double d) {

        return qualityAdjuster.floatScore += d;
    }

    public void run() {

        measure(false);
    }

    public void measure(boolean aggressive) {

        // Only the round counter is reset; intScore and floatScore keep accumulating, so a second
        // measure() adds to the first call's totals.
        round = 0;
        while (round <= 5) {
            CpuBenchmark cpuBenchmark = new CpuBenchmark();
            cpuBenchmark.setListener(new BenchmarkResultListener() {

                @Override
                public void onIopsResult(double d) {

                    // the first rounds are warm-up and are not scored
                    if (QualityAdjuster.getRound(QualityAdjuster.this) > 2) {
                        // Scaling by 1000/3 makes the sum over three scored rounds equal 1000
                        // times their average result.
                        QualityAdjuster.addFloatScore(QualityAdjuster.this, (d * 1000.0d) / 3.0d);
                    }
                }

                @Override
                public void onFlopsResult(double d) {

                    if (QualityAdjuster.getRound(QualityAdjuster.this) > 2) {
                        QualityAdjuster.addIntScore(QualityAdjuster.this, (d * 1000.0d) / 3.0d);
                    }
                }
            });
            cpuBenchmark.runFlopsTest(DeviceInfo2.getCpuCoreCount(), 5000L);
            cpuBenchmark.runIopsTest(DeviceInfo2.getCpuCoreCount(), 5000L);
            round++;
        }
        this.level = levelFromScores(this.intScore, this.floatScore);
        // 5.0 is the minimum combined score for a chipset missing from the tables to be enabled.
        boolean shouldEnable = shouldEnable(this.intScore, this.floatScore, 5.0d, aggressive);
        // onFinished() gets the decision before onProgress() gets the level.
        this.listener.onFinished(shouldEnable);
        this.listener.onProgress(this.level);
    }

    /**
     * Memory is converted from MB to GB. Example: a non-MediaTek chip with 8 cores at 1.9 and 3 GB
     * returns 1; with 1.5 GB it misses both 2 GB checks and returns 3. The MediaTek branch never
     * returns 3.
     */
    public final int levelAggressive() {

        int cores = DeviceInfo2.getCpuCoreCount();
        float freq = DeviceInfo2.getCpuMaxFreq();
        float memoryGb = DeviceInfo2.getTotalMemoryMb() / 1024.0f;
        if (isMediaTek()) {
            if (((((double) freq) >= 2.3d && cores >= 8) || (((double) freq) > 2.3d && 4 <= cores && cores < 8)) && memoryGb >= 2.0f) {
                return 1;
            }
            if (cores >= 8 && ((double) freq) >= 2.2d && memoryGb > 2.0f) {
                return 2;
            }
            return 0;
        }
        if (((((double) freq) >= 1.8d && cores >= 8) || (((double) freq) >= 2.2d && 4 <= cores && cores < 8)) && memoryGb > 2.0f) {
            return 1;
        }
        if (((4 <= cores && cores < 8 && ((double) freq) >= 1.8d) || (cores >= 8 && ((double) freq) >= 1.7d)) && memoryGb > 2.0f) {
            return 2;
        }
        if (((4 <= cores && cores < 8 && ((double) freq) >= 1.5d) || (cores >= 8 && ((double) freq) >= 1.4d)) && memoryGb > 1.0f) {
            return 3;
        }
        return 0;
    }

    /**
     * Each table becomes one bracketed, comma-separated string searched for the name as a
     * substring, so partial names match too: MT6750 misses the first two tables and matches the
     * mid table, giving 3. The name must not be null; callers check that first.
     */
    public final int tierByChipsetName() {

        String chipset = DeviceInfo2.getChipsetName();
        List highEnd = Arrays.asList(ChipsetTables.highEndChipsets);
        List midHigh = Arrays.asList(ChipsetTables.midHighChipsets);
        List mid = Arrays.asList(ChipsetTables.midChipsets);
        List lowEnd = Arrays.asList(ChipsetTables.lowEndChipsets);
        if (highEnd.toString().toUpperCase().contains(chipset.toUpperCase())) {
            return 1;
        }
        if (midHigh.toString().toUpperCase().contains(chipset.toUpperCase())) {
            return 2;
        }
        if (mid.toString().toUpperCase().contains(chipset.toUpperCase())) {
            return 3;
        }
        return lowEnd.toString().toUpperCase().contains(chipset.toUpperCase()) ? 0 : -1;
    }

    /**
     * Memory is not considered. Example: a non-MediaTek chip with 6 cores at 2.1 returns 2, and
     * with 8 cores at 1.9 also 2; a MediaTek chip with 10 or more cores that fails the first test
     * returns 1.
     */
    public final int levelConservative() {

        int cores = DeviceInfo2.getCpuCoreCount();
        float freq = DeviceInfo2.getCpuMaxFreq();
        if (isMediaTek()) {
            double d = (double) freq;
            if ((d >= 2.3d && cores >= 8) || (d > 2.3d && 4 <= cores && cores < 8)) {
                return 1;
            }
            if (10 > cores) {
                return (cores < 8 || d <= 2.2d) ? 0 : 2;
            }
            return 1;
        }
        double d2 = (double) freq;
        if (d2 >= 2.2d && cores >= 8) {
            return 1;
        }
        if (4 <= cores && cores < 8 && d2 >= 2.0d) {
            return 2;
        }
        if (cores < 8 || d2 < 1.8d) {
            return 3;
        }
        return 2;
    }

    public final boolean isKnownChipset() {

        String chipset = DeviceInfo2.getChipsetName();
        List highEnd = Arrays.asList(ChipsetTables.highEndChipsets);
        List midHigh = Arrays.asList(ChipsetTables.midHighChipsets);
        List mid = Arrays.asList(ChipsetTables.midChipsets);
        List lowEnd = Arrays.asList(ChipsetTables.lowEndChipsets);
        if (highEnd.toString().toUpperCase().contains(chipset.toUpperCase(Locale.US)) || midHigh.toString().toUpperCase().contains(chipset.toUpperCase(Locale.US)) || mid.toString().toUpperCase().contains(chipset.toUpperCase(Locale.US)) || lowEnd.toString().toUpperCase().contains(chipset.toUpperCase(Locale.US))) {
            return true;
        }
        return false;
    }

    /**
     * A chipset found in the tables decides alone: tier 1 enables, any other listed tier disables
     * whatever the scores. Otherwise the score sum must reach threshold and the heuristic level
     * must be 1 or 2; scores 3.2 and 2.1 with threshold 5.0 and level 2 give true.
     */
    public final boolean shouldEnable(double firstScore, double secondScore, double threshold, boolean aggressive) {

        if (DeviceInfo2.getChipsetName() != null && isKnownChipset()) {
            if (tierByChipsetName() == 1) {
                return true;
            }
            if (tierByChipsetName() != -1) {
                return false;
            }
        }
        int deviceLevel = aggressive ? levelAggressive() : levelConservative();
        if (firstScore + secondScore < threshold || (deviceLevel != 2 && deviceLevel != 1)) {
            return false;
        }
        return true;
    }

    /**
     * Returns false for a null chipset name; a lower-case "mt" anywhere
     * in the name also counts.
     */
    public final boolean isMediaTek() {

        String chipset = DeviceInfo2.getChipsetName();
        return chipset != null && (chipset.contains("MT") || chipset.contains("mt") || chipset.contains("Helio"));
    }

    public void setListener(ProgressListener progressListener) {

        this.listener = progressListener;
    }

    /**
     * For chipsets not in the tables, the aggressive level is kept only if the score sum clears
     * its bar (5 for 1, 4 for 2, 3 for 3). Example: level 1 with a sum of 4.5 fails the first test
     * and, not being 2 or 3, drops to 0.
     */
    public final int levelFromScores(double firstScore, double secondScore) {

        int chipsetTier;
        if (DeviceInfo2.getChipsetName() != null && isKnownChipset() && (chipsetTier = tierByChipsetName()) != -1) {
            return chipsetTier;
        }
        int deviceLevel = levelAggressive();
        double total = firstScore + secondScore;
        if (total >= 5.0d && deviceLevel == 1) {
            return 1;
        }
        if (total >= 4.0d && deviceLevel == 2) {
            return 2;
        }
        if (total < 3.0d || deviceLevel != 3) {
            return 0;
        }
        return 3;
    }
}
