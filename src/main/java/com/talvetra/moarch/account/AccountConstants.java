/*
 * Holds the log tag that the account storage code uses when reporting errors.
 */
package com.talvetra.moarch.account;

public interface AccountConstants {
    public static final String TAG = "MMAccount";
}
