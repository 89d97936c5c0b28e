/*
 * Minimal IUser that carries only an identifier: the id given to the constructor is returned by
 * getId, while every other profile field reports an empty string or zero.
 */
package com.talvetra.moarch.account.def;

import com.talvetra.moarch.account.IUser;

public class SimpleAccountUser implements IUser {

    private String userId;

    public SimpleAccountUser(String userId) {
        this.userId = userId;
    }

    @Override
    public String getAvatar() {
        return "";
    }

    @Override
    public String getDisplayName() {
        return "";
    }

    @Override
    public String getId() {
        return userId;
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public int getAge() {
        return 0;
    }

    @Override
    public int getGender() {
        return 0;
    }
}
