/*
 * A single on/off switch, read through isEnabled().
 */
package app.bridge;

public interface FeatureToggle {
    boolean isEnabled();
}
