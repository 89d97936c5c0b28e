/*
 * Holds one integer theme value, exposed read-only through a final getter.
 */
package com.talvetra.miraimind.account.bean;

public class CharacterInfoBean {
    private int theme;

    public final int getTheme() {
        return this.theme;
    }
}
