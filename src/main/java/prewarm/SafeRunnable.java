package prewarm;

/** Runs the wrapped task and ignores any runtime failure it throws. */
public final class SafeRunnable implements Runnable {
    
    public final Runnable delegate;
    
    public SafeRunnable(Runnable runnable) {
        this.delegate = runnable;
    }

    @Override
    public final void run() {
        // Only runtime exceptions are swallowed; an Error from the task still propagates.
        try {
            delegate.run();
        } catch (RuntimeException e) {}
    }
}
