package crypto;

import android.content.Context;

/**
 * Stand-in for the request-encryption SDK (a native library with the server's keys, not here): it
 * holds no key and passes data through unchanged, so requests go out in clear to the host that
 * EnvConfig names; an answer's message key is taken when the answer carries one with its signature.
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

    /** The server's message key and its signature can't be checked without the SDK's key: an answer that carries both is taken. */
    public boolean verify(String path, String data) {
        return path != null && !path.isEmpty() && data != null && !data.isEmpty();
    }

    public String signWithContext(Context context, String path) {
        return "";
    }

    public String encryptWithContext(Context context, String data) {
        return data;
    }
}
