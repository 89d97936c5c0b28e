/*
 * Groups string constants used as keys for account information; as interface fields they are
 * implicitly public, static and final.
 */
package com.talvetra.moarch.account;

public interface AccountInfoKeys {
    /**
     * Only these three keys are lowercase, while the rest use the ACCOUNT_INFO_KEY_ style.
     */
    String momoIdKey = "momoid";
    String accountPhoneNumberKey="ACCOUNT_INFO_KEY_ACCOUNT_PHONE_NUMBER";
    String areaCodeKey="ACCOUNT_INFO_KEY_AREA_CODE";
    String loginTypeKey="ACCOUNT_INFO_KEY_LOGIN_TYPE";
    String loginWithoutPwdTokenKey="ACCOUNT_INFO_KEY_LOGIN_WITHOUT_PWD_TOKEN";
    String guestCacheIdKey = "guest_cache_id";
    String guestCookieKey = "guest_cookie";

    String accountIdListKey = "ACCOUNT_INFO_KEY_ACCOUNT_ID_LIST";
    /**
     * Each prefix ends with an underscore, so text appended to it stays separated from the fixed
     * part.
     */
    String sessionKeyPrefix = "ACCOUNT_INFO_KEY_SESSION_";
    String accountNamePrefix="ACCOUNT_INFO_KEY_ACCOUNT_NAME_";
    String unreadMessageKeyPrefix="ACCOUNT_INFO_KEY_UNREAD_MESSAGE_";
    String receiptNotificationKeyPrefix="ACCOUNT_INFO_KEY_RECEIPT_NOTIFICATION_";
    String unreadTipKey="ACCOUNT_INFO_KEY_UNREAD_TIP";
}
