/*
 * Creates a new VolumeRatio for each call.
 */
package volume;

/**
 * factory
 */
public class VolumeRatioFactory {

    public VolumeRatio createRatio() {
        return new VolumeRatio();
    }

}
