/*
 * Unchecked exception that always carries the same fixed Chinese message asking the user to retry.
 */
package com.talvetra.moarch.account.exception;

public class SessionEncodeException extends RuntimeException {
    public SessionEncodeException() {
        super("数据操作失败，请稍后重试，或关掉程序后重试");
    }
}
