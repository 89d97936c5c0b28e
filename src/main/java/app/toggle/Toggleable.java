package app.toggle;

/**
 * Interface for toggle state management.
 */
public interface Toggleable {
    
    boolean isEnabled();
    
    void setEnabled(boolean enabled);
    
    /**
     * Whether reset changes the enabled state is left to each implementation.
     */
    void reset();
}
