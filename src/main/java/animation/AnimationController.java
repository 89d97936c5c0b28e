package animation;

public interface AnimationController {
    /**
     * The methods on this interface describe a whole group of animations as one unit.
     */
    void pause();

    /**
     * @return True if not play all animations, false otherwise
     */
    boolean isPaused();

    void resume();

    /**
     * @return True if playing all animations in order
     */
    boolean isStarted();

    void start();

    void stop();

    /**
     * @return True if any animation in progress, false otherwise
     */
    boolean isRunning();

    void release();

    void reset();

    /**
     * @return True if reversing, false otherwise
     */
    boolean isReversing();
}
