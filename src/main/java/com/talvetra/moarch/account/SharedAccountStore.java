/*
 * Stores account records in a KeyValueStorage by appending the account id to a fixed prefix for
 * each field, so one account spans many keys. A JSON array of ids under
 * ACCOUNT_INFO_KEY_ACCOUNT_ID_LIST indexes the saved accounts. loadUserList walks that array and
 * rebuilds each entry with loadUser, which skips any id that has no stored account name. The
 * session, guest cookie and password-free token pass through Codec.encode before they are stored
 * and Codec.decode when they are read. saveUser writes every field in one saveValues batch,
 * whereas each setter writes a single key and leaves the id list alone.
 */
package com.talvetra.moarch.account;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galravan.mdlog.MDLog;
import com.talvetra.moarch.account.def.SimpleAccountUser;
import com.talvetra.moarch.account.exception.SessionEncodeException;
import com.talvetra.momo.util.jni.Codec;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import storage.SharedPrefsStorage;

/**
 * 账号信息的键值存储实现
 */
public class SharedAccountStore implements AccountStore {
    /**
     * Backing store for every method here; per-account keys are a fixed prefix plus the id, while
     * the current id and the guest data use fixed keys.
     */
    public @NonNull
    KeyValueStorage storage;
    public SharedAccountStore(){
        this(new SharedPrefsStorage());
    }

    public SharedAccountStore(@NonNull KeyValueStorage storage){
        this.storage = storage;
    }

    @Override
    public String getMomoId() {
        // Returns null when setMomoId has never stored a current id.
        return storage.getString("momoid", null);
    }

    /**
     * Collects every field into one ContentValues and writes it with a single saveValues call, so
     * the id-list update lands in the same batch. If the session cannot be encoded,
     * SessionEncodeException is thrown before anything is written. If the token cannot be encoded,
     * the error is only logged and the token key is left out of the batch.
     */
    @Override
    public void saveUser(AccountUser accountUser) {
        String momoId = accountUser.getId();
        ContentValues contentValue = new ContentValues();
        try {
            String encryptSession = Codec.encode(accountUser.getSession());
            contentValue.put("ACCOUNT_INFO_KEY_SESSION_" + momoId, encryptSession);
        }catch (Exception e){
            throw new SessionEncodeException();
        }

        try {
            String encryptLoginWithoutPwdToken = Codec.encode(accountUser.getLoginWithoutPwdToken());
            contentValue.put("ACCOUNT_INFO_KEY_LOGIN_WITHOUT_PWD_TOKEN" + momoId, encryptLoginWithoutPwdToken);
        }catch (Exception e){
            MDLog.printErrStackTrace(AccountConstants.TAG, e);
        }

        // An empty account name is replaced by the id, so the name key is always written; loadUser
        // relies on that key to decide whether an account exists.
        contentValue.put("ACCOUNT_INFO_KEY_ACCOUNT_NAME_" + momoId, TextUtils.isEmpty(accountUser.getAccountName()) ? momoId : accountUser.getAccountName());
        contentValue.put("ACCOUNT_INFO_KEY_UNREAD_MESSAGE_" + momoId, accountUser.getUnReadMessage());
        contentValue.put("ACCOUNT_INFO_KEY_UNREAD_TIP" + momoId, accountUser.getUnReadTip());

        // Stored as 1 or 0; loadUser reads any non-zero value as true and leaves the flag unset
        // when the key is absent (-1).
        contentValue.put("ACCOUNT_INFO_KEY_RECEIPT_NOTIFICATION_" + momoId, accountUser.isReceiptNotification() ? 1 : 0);
        contentValue.put("ACCOUNT_INFO_KEY_ACCOUNT_PHONE_NUMBER" + momoId, accountUser.getPhoneNumber());
        contentValue.put("ACCOUNT_INFO_KEY_AREA_CODE" + momoId, accountUser.getAreaCode());
        contentValue.put("ACCOUNT_INFO_KEY_LOGIN_TYPE" + momoId, accountUser.getLoginType());

        // Appends the id to the JSON list only when it is missing, so re-saving an account keeps
        // its position. For example, the list ["a","b"] with id "c" becomes ["a","b","c"], while
        // id "a" leaves the list key out of the batch.
        String list = storage.getString("ACCOUNT_INFO_KEY_ACCOUNT_ID_LIST", null);
        if (!TextUtils.isEmpty(list)) {
            try {
                JSONArray jsonArray = new JSONArray(list);
                boolean found = false;
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    if (TextUtils.equals(momoId, jsonArray.getString(i))) {
                        found = true;
                    }
                }
                if (!found) {
                    jsonArray.put(momoId);
                    contentValue.put("ACCOUNT_INFO_KEY_ACCOUNT_ID_LIST", jsonArray.toString());
                }
            } catch (JSONException e) {
                // A list that cannot be parsed is logged and left unchanged, and the account's
                // fields are still written below, so loadUserList will not reach this account.
                MDLog.printErrStackTrace(AccountConstants.TAG, e);
            }
        } else {
            // No stored list, or an empty one: start a new list holding only this id.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(momoId);
            contentValue.put("ACCOUNT_INFO_KEY_ACCOUNT_ID_LIST", jsonArray.toString());
        }

        storage.saveValues(contentValue);

        checkUser(accountUser);
    }

    /**
     * Rewrites only the id list, in the given order and keeping any duplicate ids, and stores none
     * of the users' other fields. A null or empty argument leaves the stored list untouched, so
     * this method cannot clear the list.
     */
    @Override
    public void saveUserList(List<AccountUser> accountUsers) {
        if (accountUsers != null && accountUsers.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (AccountUser user : accountUsers) {
                jsonArray.put(user.getId());
            }
            storage.putString("ACCOUNT_INFO_KEY_ACCOUNT_ID_LIST", jsonArray.toString());
        }
    }

    /**
     * Returns null when no list is stored or its JSON cannot be parsed. If reading an entry fails
     * partway, it returns the accounts gathered before the failure. Empty ids, and ids whose
     * account-name key is missing, are skipped.
     */
    @Override
    public List<AccountUser> loadUserList() {
        String list = storage.getString("ACCOUNT_INFO_KEY_ACCOUNT_ID_LIST", null);
        List<AccountUser> result = null;
        if (!TextUtils.isEmpty(list)) {
            try {
                JSONArray jsonArray = new JSONArray(list);
                result = new ArrayList<>();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    String momoId = jsonArray.getString(i);
                    if (!TextUtils.isEmpty(momoId)) {
                        AccountUser accountUser = loadUser(momoId);
                        if (accountUser != null) {
                            result.add(accountUser);
                        }
                    }
                }
            } catch (JSONException e) {
                MDLog.printErrStackTrace(AccountConstants.TAG, e);
            }
        }
        return result;
    }



    @Override
    public void setUnreadMessage(String momoId, int unreadMessage) {
        // Writes straight through without touching the id list. Like the other single-field
        // setters, it cannot make an id that was never saved with saveUser appear in loadUserList.
        storage.putInt("ACCOUNT_INFO_KEY_UNREAD_MESSAGE_" + momoId, unreadMessage);
    }

    @Override
    public void setPhoneNumber(String momoId, String phoneNumber) {
        storage.putString("ACCOUNT_INFO_KEY_ACCOUNT_PHONE_NUMBER" + momoId, phoneNumber);
    }

    /**
     * Unlike the token setter, an encoding failure here throws SessionEncodeException, and the
     * previously stored session stays in place.
     */
    @Override
    public void setSession(String momoId, String session) {
        try {
            String encryptedSession = Codec.encode(session);
            storage.putString("ACCOUNT_INFO_KEY_SESSION_" + momoId, encryptedSession);
        }catch (Exception e){
            throw new SessionEncodeException();
        }
    }

    @Override
    public void setLoginType(String momoId, int loginType) {
        storage.putInt("ACCOUNT_INFO_KEY_LOGIN_TYPE" + momoId, loginType);
    }

    @Override
    public void setAreaCode(String momoId, String areaCode) {
        storage.putString("ACCOUNT_INFO_KEY_AREA_CODE" + momoId, areaCode);
    }

    /**
     * Only records which id is current; it does not check that the id is in the account list.
     */
    @Override
    public void setMomoId(String momoId) {
        storage.putString("momoid", momoId);
    }

    /**
     * Rebuilds the id list without any occurrence of the id, then deletes that account's field
     * keys. If the id is not in the list, or no list is stored, nothing changes, even when field
     * keys exist for that id.
     */
    @Override
    public void removeUser(String momoId) {
        try {
            String list = storage.getString("ACCOUNT_INFO_KEY_ACCOUNT_ID_LIST", null);
            if (!TextUtils.isEmpty(list)) {
                try {
                    JSONArray jsonArray = new JSONArray(list);
                    JSONArray clearResult = new JSONArray();
                    boolean found = false;
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        if (TextUtils.equals(momoId, jsonArray.getString(i))) {
                            found = true;
                        } else {
                            // Copies the other entries as their original JSON values, not re-read
                            // as strings.
                            clearResult.put(jsonArray.get(i));
                        }
                    }
                    if (found) {
                        // 将用户列表中移除此账号
                        storage.putString("ACCOUNT_INFO_KEY_ACCOUNT_ID_LIST", clearResult.toString());
                        // 清除其他用户信息
                        storage.remove("ACCOUNT_INFO_KEY_SESSION_" + momoId);
                        // The list is rewritten before these removals, so a failure partway leaves
                        // field keys that loadUserList no longer reaches.
                        storage.remove("ACCOUNT_INFO_KEY_ACCOUNT_NAME_" + momoId);
                        storage.remove("ACCOUNT_INFO_KEY_UNREAD_MESSAGE_" + momoId);
                        storage.remove("ACCOUNT_INFO_KEY_UNREAD_TIP" + momoId);
                        storage.remove("ACCOUNT_INFO_KEY_RECEIPT_NOTIFICATION_" + momoId);
                        storage.remove("ACCOUNT_INFO_KEY_AREA_CODE" + momoId);
                        storage.remove("ACCOUNT_INFO_KEY_ACCOUNT_PHONE_NUMBER" + momoId);
                        storage.remove("ACCOUNT_INFO_KEY_LOGIN_TYPE" + momoId);
                        storage.remove("ACCOUNT_INFO_KEY_LOGIN_WITHOUT_PWD_TOKEN" + momoId);
                    }
                } catch (JSONException e) {
                    MDLog.printErrStackTrace(AccountConstants.TAG, e);
                }
            }
        } catch (Throwable throwable) {
            // JSON errors are caught above and not rethrown; any other failure, such as one from
            // the storage, is logged and rethrown unchanged.
            MDLog.printErrStackTrace(AccountConstants.TAG, throwable);
            throw throwable;
        }
    }

    /**
     * Returns null unless a guest cache id is stored. The cookie is optional and, when present, is
     * decoded into the guest's session. After clearGuestCookie this still returns a guest, only
     * without a session.
     */
    @Override
    public AccountUser getGuestUser() {
        String cacheId = storage.getString("guest_cache_id", null);
        String guestCookie = storage.getString("guest_cookie", null);
        AccountUser guestUser = null;
        if (!TextUtils.isEmpty(cacheId)) {
            guestUser = new AccountUser();
            guestUser.setGuest(true);
            guestUser.setUserId(cacheId);
            if (!android.text.TextUtils.isEmpty(guestCookie)) {
                String session = Codec.decode(guestCookie);
                guestUser.setSession(session);
            }
        }
        return guestUser;
    }

    /**
     * If decoding fails, the stored token is deleted and null is returned, so a bad value is
     * dropped rather than failing on every read. An absent token reaches Codec.decode as null,
     * unlike loadUser, which skips empty values.
     */
    @Override
    public String getLoginWithoutPwdToken(String momoId) {
        try {
            String encryptToken = storage.getString("ACCOUNT_INFO_KEY_LOGIN_WITHOUT_PWD_TOKEN" + momoId, null);
            return Codec.decode(encryptToken);
        }catch (Exception e){
            clearLoginWithoutPwdToken(momoId);
            MDLog.printErrStackTrace(AccountConstants.TAG, e);
        }
        return null;
    }

    @Override
    public void clearLoginWithoutPwdToken(String momoId) {
        storage.remove("ACCOUNT_INFO_KEY_LOGIN_WITHOUT_PWD_TOKEN" + momoId);
    }

    @Override
    public void clearGuestCookie() {
        storage.remove("guest_cookie");
    }

    @Override
    public void setReceiptNotification(String momoId, boolean isReceiptNotification) {
        storage.putInt("ACCOUNT_INFO_KEY_RECEIPT_NOTIFICATION_" + momoId, isReceiptNotification ? 1 : 0);
    }



    @Override
    public void clearSession(String momoId) {
        // Removes only the session key; the account stays in the list, and loadUser returns it
        // without a session.
        storage.remove("ACCOUNT_INFO_KEY_SESSION_" + momoId);
    }

    @Override
    public void setUnreadTip(String momoId, String unreadTip) {
        storage.putString("ACCOUNT_INFO_KEY_UNREAD_TIP" + momoId, unreadTip);
    }

    @Override
    public void setAccountName(String momoId, String accountName) {
        storage.putString("ACCOUNT_INFO_KEY_ACCOUNT_NAME_" + momoId,  accountName);
    }

    /**
     * If encoding fails, the old token is removed as well, so it does not outlive a failed update.
     */
    @Override
    public void setLoginWithoutPwdToken(String momoId, String token) {
        try {
            String encryptToken = Codec.encode(token);
            storage.putString("ACCOUNT_INFO_KEY_LOGIN_WITHOUT_PWD_TOKEN" + momoId, encryptToken);
        }catch (Exception e){
            clearLoginWithoutPwdToken(momoId);
            MDLog.printErrStackTrace(AccountConstants.TAG, e);
        }
    }

    /**
     * Writes the cache id and the encoded cookie in one batch. If encoding fails,
     * SessionEncodeException is thrown before saveValues, so neither key changes.
     */
    @Override
    public void saveGuestUser(String guestCacheId, String guestCookie) {
        ContentValues contentValue = new ContentValues();
        contentValue.put("guest_cache_id", guestCacheId);
        try {
            contentValue.put("guest_cookie", Codec.encode(guestCookie));
        }catch (Exception e){
            throw new SessionEncodeException();
        }

        storage.saveValues(contentValue);
    }

    /**
     * Supplies the IUser attached to each account that loadUser builds; because it is public and
     * not final, a subclass can return its own user type.
     */
    public IUser createUser(String momoId) {
        return new SimpleAccountUser(momoId);
    }

    /**
     * Treats the account-name key as the sign that an account exists, which saveUser always
     * writes. Optional fields are set only when present: strings when non-empty, ints when not -1.
     * Otherwise the AccountUser keeps its own defaults. A stored value that Codec.decode rejects
     * propagates out of this method.
     */
    public final AccountUser loadUser(String momoId) {
        if (!storage.contains("ACCOUNT_INFO_KEY_ACCOUNT_NAME_" + momoId)) {
            return null;
        }

        AccountUser accountUser = new AccountUser();
        accountUser.setUserId(momoId);

        String session = storage.getString("ACCOUNT_INFO_KEY_SESSION_" + momoId, null);
        if (!android.text.TextUtils.isEmpty(session)) {
            accountUser.setSession(Codec.decode(session));
        }

        String loginWithoutPwdToken = storage.getString("ACCOUNT_INFO_KEY_LOGIN_WITHOUT_PWD_TOKEN" + momoId, null);
        if (!android.text.TextUtils.isEmpty(loginWithoutPwdToken)) {
            accountUser.setLoginWithoutPwdToken(Codec.decode(loginWithoutPwdToken));
        }

        String accountName = storage.getString("ACCOUNT_INFO_KEY_ACCOUNT_NAME_" + momoId, null);
        if (!android.text.TextUtils.isEmpty(accountName)) {
            accountUser.setAccountName(accountName);
        }
        int unreadMessage = storage.getInt("ACCOUNT_INFO_KEY_UNREAD_MESSAGE_" + momoId, -1);
        if (unreadMessage != -1) {
            accountUser.setUnReadMessage(unreadMessage);
        }

        String unreadTip = storage.getString("ACCOUNT_INFO_KEY_UNREAD_TIP" + momoId, "");
        // The unread tip is always set, to "" when the key is absent.
        accountUser.setUnReadTip(unreadTip);

        int isReceiptNotification = storage.getInt("ACCOUNT_INFO_KEY_RECEIPT_NOTIFICATION_" + momoId, -1);
        if (isReceiptNotification != -1) {
            accountUser.setReceiptNotification(isReceiptNotification != 0);
        }

        String phoneNumber = storage.getString("ACCOUNT_INFO_KEY_ACCOUNT_PHONE_NUMBER" + momoId, null);
        if (!android.text.TextUtils.isEmpty(phoneNumber)) {
            accountUser.setPhoneNumber(phoneNumber);
        }
        String areaCode = storage.getString("ACCOUNT_INFO_KEY_AREA_CODE" + momoId, null);
        if (!android.text.TextUtils.isEmpty(areaCode)) {
            accountUser.setAreaCode(areaCode);
        }

        // Unlike the other int fields, the login type is set even when absent, to -1.
        accountUser.setLoginType(storage.getInt("ACCOUNT_INFO_KEY_LOGIN_TYPE" + momoId, -1));
        accountUser.setUser(createUser(momoId));
        return accountUser;
    }

    /**
     * Throws RuntimeException for a null user and otherwise does nothing; saveUser calls it only
     * after the values are saved.
     */
    public void checkUser(AccountUser user) {
        if (user == null) {
            throw new RuntimeException("user is null");
        }
    }
}
