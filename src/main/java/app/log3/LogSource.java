/*
 * Business log source that reports whether it is enabled and which channel it writes to.
 */
package app.log3;

/**
 * 日志来源（业务通道）。
 */
public interface LogSource {

    /**
     * 是否启用此来源。
     */
    boolean isEnabled();

    @LogChannels.LogChannel
    String getChannel();
}
