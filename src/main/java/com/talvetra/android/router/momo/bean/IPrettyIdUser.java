package com.talvetra.android.router.momo.bean;

/**
 * Define class: Pretty id user.
 */
public interface IPrettyIdUser {

    /**
     * Inherited by IUserVIPInfo and through it by IUser.
     */
    boolean isPrettyIdSVip();
}
