/*
 * Deprecated string constants for account-info storage keys: one version key, one key for the
 * account id list, and four prefixes ending in an underscore so a suffix can be appended.
 */
package app.prefs2;

@Deprecated
public interface AccountKeys {

    // Account Info
    interface AccountInfoKeys {
        String VERSION_KEY = "ACCOUNT_INFO_VERSION";

        String SESSION_KEY_PREFIX = "ACCOUNT_INFO_KEY_SESSION_";
        String ACCOUNT_NAME_KEY_PREFIX = "ACCOUNT_INFO_KEY_ACCOUNT_NAME_";
        String UNREAD_MESSAGE_KEY_PREFIX = "ACCOUNT_INFO_KEY_UNREAD_MESSAGE_";
        String RECEIPT_NOTIFICATION_KEY_PREFIX = "ACCOUNT_INFO_KEY_RECEIPT_NOTIFICATION_";

        String ACCOUNT_ID_LIST_KEY = "ACCOUNT_INFO_KEY_ACCOUNT_ID_LIST";
    }
}
