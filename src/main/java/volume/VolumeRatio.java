package volume;

/**
 * volume status
 * from systemSetting to volume status
 */
public class VolumeRatio {

    /**
     * Result is clamped to 0..1, and zero or negative input gives 0. For example, 7 of 15 gives
     * about 0.47.
     */
    public float ratio(int current, int max) {
        if (max <= 0 || current <= 0) {
            return 0;
        }
        float value = (float) current / max;
        if (value > 1) {
            return 1;
        }
        return value;
    }

}
