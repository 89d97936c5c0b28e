/*
 * Immutable event value carrying one flag that says whether audio is playing. Equality, hashing
 * and toString all derive from that flag alone, so two events with the same flag are
 * interchangeable, and copy builds a fresh event instead of changing this one.
 */
package app.chat.util;

public final class AudioPlayStatusEvent {
    public final boolean isPlaying;
    
    @org.jetbrains.annotations.NotNull()
    public final app.chat.util.AudioPlayStatusEvent copy(boolean isPlaying) {
        return new app.chat.util.AudioPlayStatusEvent(isPlaying);
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.chat.util.AudioPlayStatusEvent)) {
            return false;
        }
        app.chat.util.AudioPlayStatusEvent event = (app.chat.util.AudioPlayStatusEvent) other;
        return isPlaying == event.isPlaying;
    }
    
    @java.lang.Override()
    public int hashCode() {
        return java.lang.Boolean.hashCode(isPlaying);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        return "AudioPlayStatusEvent(isPlaying=" + isPlaying + ")";
    }
    
    public AudioPlayStatusEvent(boolean isPlaying) {
        super();
        this.isPlaying = isPlaying;
    }
    
    /**
     * component1 and isPlaying both return the same field, giving positional and named access to
     * one value.
     */
    public final boolean component1() {
        return isPlaying;
    }
    
    public final boolean isPlaying() {
        return isPlaying;
    }
}
