/*
 * Declares how account records are stored and read: the current account id, a list of saved users,
 * single fields changed by account id, a guest user with its cookie, and a login token that needs
 * no password. Every per-account setter takes the account id as its key. In the SharedAccountStore
 * implementation, saveUser also adds the id to the stored list, while the setters write only their
 * own field.
 */
package com.talvetra.moarch.account;

import java.util.List;

public interface AccountStore {
    String getMomoId();

    void saveUser(AccountUser accountUser);

    void saveUserList(List<AccountUser> accountUsers);

    List<AccountUser> loadUserList();

    void setUnreadMessage(String momoId, int unreadMessage);

    void setPhoneNumber(String momoId, String phoneNumber);

    void setSession(String momoId, String session);

    void setLoginType(String momoId, int loginType);

    void setAreaCode(String momoId, String areaCode);

    void setMomoId(String momoId);

    void removeUser(String momoId) ;

    AccountUser getGuestUser();

    String getLoginWithoutPwdToken(String momoId);

    void clearLoginWithoutPwdToken(String momoId);

    void clearGuestCookie();

    void setReceiptNotification(String momoId, boolean isReceiptNotification);

    void clearSession(String momoId);

    void setUnreadTip(String momoId, String unreadTip);

    void setAccountName(String momoId, String accountName);

    void setLoginWithoutPwdToken(String momoId, String token);

    void saveGuestUser(String guestCacheId, String guestCookie);
}
