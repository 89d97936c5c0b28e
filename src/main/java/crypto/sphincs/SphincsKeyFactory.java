/*
 * Acts as a KeyFactorySpi converting between encoded key specifications and SPHINCS-256 key
 * objects from spongycastle. Encoded bytes are parsed into an intermediate structure and handed to
 * method a or b, which wrap it in BCSphincs256PublicKey or BCSphincs256PrivateKey. Only PKCS#8 for
 * private keys and X.509 for public keys are handled, and failures surface as
 * InvalidKeySpecException.
 */
package crypto.sphincs;

import fd0.t_2;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import ke0.u_2;

import lg0.c_2;

import org.spongycastle.pqc.jcajce.provider.sphincs.BCSphincs256PrivateKey;
import org.spongycastle.pqc.jcajce.provider.sphincs.BCSphincs256PublicKey;

import ue0.b1_2;

public class SphincsKeyFactory extends KeyFactorySpi implements c_2{


    @Override   // 将 SubjectPublicKeyInfo 转化为公钥
    public PublicKey a(final b1_2 subjectPublicKeyInfo )
            throws IOException {
        return new BCSphincs256PublicKey(subjectPublicKeyInfo);
    }

    @Override
    public PrivateKey b(final u_2 privateKeyInfo) throws IOException {

        return   new BCSphincs256PrivateKey(privateKeyInfo);

    }


    @Override
    public PrivateKey engineGeneratePrivate(KeySpec keySpec)
            throws InvalidKeySpecException {
        // Parsing runs t_2.l then u_2.l on the bytes. Any exception from parsing or key
        // construction is rethrown as InvalidKeySpecException carrying only the cause's text, not
        // the cause itself.
        if (keySpec instanceof PKCS8EncodedKeySpec) {
            byte[] encodedKey = ((PKCS8EncodedKeySpec) keySpec).getEncoded();

            try {
                u_2 privateKeyInfo = u_2.l(t_2.l(encodedKey));
                return b(privateKeyInfo);
            } catch (Exception e1) {
                throw new InvalidKeySpecException(e1.toString());
            }
        }
        throw new InvalidKeySpecException("Unsupported key specification: "
                + keySpec.getClass() + ".");
    }

    @Override
    public PublicKey engineGeneratePublic(KeySpec keySpec)
            throws InvalidKeySpecException {

        if (keySpec instanceof X509EncodedKeySpec) {
            byte[] encoded = ((X509EncodedKeySpec) keySpec).getEncoded();
            try {
                return a(b1_2.l(encoded));
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }

        } else {
            // Unlike the private path, this message uses the spec's own string form rather than
            // its class, so a null spec yields "Unknown key specification: null.".
            throw new InvalidKeySpecException("Unknown key specification: " + keySpec
                    + ".");
        }
    }

    @Override
    public final KeySpec engineGetKeySpec(Key key, Class spec)
            throws InvalidKeySpecException {

        // A supported key asked for a spec class outside its matching type or subclasses falls
        // through to the final throw. Asking a private key for an X.509 spec fails this way.
        if (key instanceof BCSphincs256PrivateKey ) {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(spec)) {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        } else if (key instanceof BCSphincs256PublicKey) {
            if (X509EncodedKeySpec.class.isAssignableFrom(spec)) {
                return new X509EncodedKeySpec(key.getEncoded());
            }
        } else {
            throw new InvalidKeySpecException("Unsupported key type: "
                    + key.getClass() + ".");
        }
        throw new InvalidKeySpecException("Unknown key specification: " + spec
                + ".");
    }

    @Override
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {

        // No conversion happens: keys already of these two types are returned as they are, and
        // every other key is rejected.
        if ((key instanceof BCSphincs256PrivateKey ) ||
                (key instanceof BCSphincs256PublicKey)   ) {
            return key;
        }
        throw new InvalidKeyException("Unsupported key type");
    }


}
