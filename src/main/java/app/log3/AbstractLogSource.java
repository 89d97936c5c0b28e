/*
 * Base log source that always reports itself enabled; subclasses supply only the channel.
 */
package app.log3;

public abstract class AbstractLogSource implements LogSource {
    @Override
    public boolean isEnabled() {
        return true;
    }
}
