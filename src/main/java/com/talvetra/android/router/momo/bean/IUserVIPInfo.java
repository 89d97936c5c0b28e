/*
 * VIP contract that adds two activity levels and four VIP flags to the pretty-id interface.
 */
package com.talvetra.android.router.momo.bean;

/**
 * Define class: User's VIP information.
 */
public interface IUserVIPInfo extends IPrettyIdUser {

    int getVipActivityLevel();

    int getSvipActivityLevel();

    boolean isMomoVip();

    boolean isMomoYearVip();

    boolean isSvip();

    boolean isYearSvip();
}
