package identity;

import android.content.Context;

import androidx.annotation.NonNull;

public class AppContext {
    public static final String tag = sdk.StringDecoder.decode(new byte[0]);
    public static volatile Context context;


    public static void init(@NonNull Context ctx) {
        if (context == null) {
            synchronized (AppContext.class) {
                if (context == null) {
                    context = ctx.getApplicationContext();
                }

            }
        }
    }

    public static Context getContext() {
        return context;
    }

    public static String getTag() {
        return tag;
    }
}
