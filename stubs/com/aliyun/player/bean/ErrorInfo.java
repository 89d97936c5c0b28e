// Stands in for the Aliyun player SDK's (com.aliyun.player, not served) playback error.
package com.aliyun.player.bean;

public final class ErrorInfo {
    private final int code;
    private final String msg;

    public ErrorInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * The SDK returns an ErrorCode enum here, not an int.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
