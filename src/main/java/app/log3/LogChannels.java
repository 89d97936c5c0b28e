/*
 * Holds the string names of the log channels as constants and declares the LogChannel annotation,
 * which LogSource uses to mark the values that getChannel returns; the annotation itself declares
 * no members or retention.
 */
package app.log3;

public class LogChannels {

    /** 基础通道 */
    public static final String CHANNEL_BASIC = "momo-basic";

    /** 直播通道 */
    public static final String CHANNEL_LIVE = "momo-live";

    /** 游戏通道 */
    public static final String CHANNEL_GAME = "momo-game";

    /** WebView 通道 */
    public static final String CHANNEL_WEB = "momo-web";

    /** 聊天室通道 */
    public static final String CHANNEL_CHATROOM = "momo-chatroom";

    /** kliao 通道 */
    public static final String CHANNEL_KLIAO = "momo-kliao";

    /** Lua 通道 */
    public static final String CHANNEL_LUA = "momo-lua";

    /** lib 通道 */
    public static final String CHANNEL_LIB = "momo-lib";

    /** 标注日志通道取值 */
    public @interface LogChannel {
    }
}
