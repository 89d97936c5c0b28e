package identity;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    public static String getStoredString(Context context, String name, String key) {

        try {
            return context.getSharedPreferences(name, 0).getString(key, null);
        } catch (Exception e) {
            Logger.logException(e);
        }

        return null;
    }

    public static String getStoredStringFromAppContext(String name, String key) {

        try {
            return AppContext.getContext().getSharedPreferences(name, 0).getString(key, null);
        } catch (Exception e) {
            Logger.logException(e);
        }

        return null;
    }

    public static boolean putStoredString(String name, String key, String value) {

        try {
            SharedPreferences.Editor editor = AppContext.getContext().getSharedPreferences(name, 0).edit();
            editor.putString(key, value);
            return editor.commit();
        } catch (Exception e) {
            Logger.logException(e);
        }

        return false;
    }
}
