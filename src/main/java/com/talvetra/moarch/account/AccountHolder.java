/*
 * Keeps one Account in a static field shared by all callers; it is null until setAccount is first
 * called.
 */
package com.talvetra.moarch.account;

public class AccountHolder {

    public static Account account;

    public static Account getAccount() {
        return account;
    }

    public static void setAccount( Account newAccount) {
        account = newAccount;
    }
}
