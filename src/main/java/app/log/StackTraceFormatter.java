/*
 * Each setter returns the same instance for chaining; format then writes the border, the thread
 * name, the throwable's own line, the chosen frames and a closing border without a trailing
 * newline.
 */
package app.log;

/**
 * Formats a throwable's frames for Logger: from offset, at most depth frames, optionally with the
 * thread name and a border line around them.
 */
public class StackTraceFormatter {

    public boolean showThread = true;
    public boolean showBorder = true;
    public int depth = Integer.MAX_VALUE;
    public int offset = 0;

    public static StackTraceFormatter newInstance() {
        return new StackTraceFormatter();
    }

    public StackTraceFormatter setShowThread(boolean showThread) {
        this.showThread = showThread;
        return this;
    }

    public StackTraceFormatter setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        return this;
    }

    public StackTraceFormatter setDepth(int depth) {
        this.depth = depth;
        return this;
    }

    public StackTraceFormatter setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public String format(Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        if (showBorder) builder.append("----------------\n");
        // The name is that of the thread doing the formatting, which may differ from the one that
        // threw.
        if (showThread) builder.append("thread: ").append(Thread.currentThread().getName()).append('\n');
        builder.append(throwable).append('\n');
        StackTraceElement[] frames = throwable.getStackTrace();
        // Frames run from offset for at most depth entries: with 10 frames, offset 2 and depth 3
        // give frames 2, 3 and 4; an offset past the end gives none, and offset must not be
        // negative.
        for (int i = offset; i < frames.length && i - offset < depth; i++) {
            builder.append("\tat ").append(frames[i]).append('\n');
        }
        if (showBorder) builder.append("----------------");
        return builder.toString();
    }
}
