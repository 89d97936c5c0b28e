package crypto;

import android.content.Context;

/**
 * Stand-in for the request-encryption SDK (a native library with the server's keys, not here): it
 * holds no key, passes data through unchanged and verifies nothing, so requests go out in clear to
 * the host that EnvConfig names.
 */
public class CryptoHelper {
    private static final CryptoHelper INSTANCE = new CryptoHelper();

    public final String publicKey = "";

    public static void init(Context context) {
    }

    public static CryptoHelper getInstance() {
        return INSTANCE;
    }

    public String decrypt(String data) {
        return data;
    }

    public String encode(String data) {
        return data;
    }

    public boolean verify(String path, String data) {
        return false;
    }

    public String signWithContext(Context context, String path) {
        return "";
    }

    public String encryptWithContext(Context context, String data) {
        return data;
    }
}
