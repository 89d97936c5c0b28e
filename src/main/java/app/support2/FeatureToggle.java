/*
 * Contract for a single on or off switch.
 */
package app.support2;

public interface FeatureToggle {
    boolean isEnabled();
}
