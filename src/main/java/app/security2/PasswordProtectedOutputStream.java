/*
 * Four constructors that forward an output stream and its protection to KeyStoreOutputParameter;
 * the forms without a flag pass storeOnClose as false.
 */
package app.security2;

import java.io.OutputStream;
import java.security.KeyStore;

import app.keystore.KeyStoreOutputParameter;

public class PasswordProtectedOutputStream extends KeyStoreOutputParameter {

    /**
     * Passes the raw char array, unwrapped, to a matching superclass overload.
     */
    public PasswordProtectedOutputStream(OutputStream outputStream, char[] password) {
        super(outputStream,
                password,
                false);
    }


    public PasswordProtectedOutputStream(OutputStream outputStream, KeyStore.ProtectionParameter parameter) {
        super(outputStream,
                parameter,
                false);
    }

    /**
     * Wraps the password in KeyStore.PasswordProtection, reaching the same superclass form as the
     * constructors that take a protection parameter.
     */
    public PasswordProtectedOutputStream(OutputStream outputStream, char[] password, boolean storeOnClose) {
        super(outputStream,
                new KeyStore.PasswordProtection(password),
                storeOnClose);
    }

    public PasswordProtectedOutputStream(OutputStream outputStream, KeyStore.ProtectionParameter parameter, boolean storeOnClose) {
        super(outputStream,
                parameter,
                storeOnClose);
    }
}
