/*
 * Contract for a signature engine that follows the shape of java.security.Signature. A caller
 * initializes it either for signing, with a private key and an optional random source, or for
 * verifying, with a public key or certificate. Data is then fed through the update overloads, and
 * the work ends with sign or verify.
 */
package crypto.merkle;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.cert.Certificate;

public interface Signer {
    void initSign(final PrivateKey privateKey)
            throws InvalidKeyException;

    void initSign(final PrivateKey privateKey,
                  final SecureRandom random)
            throws InvalidKeyException;

    void initVerify(final PublicKey publicKey)
            throws InvalidKeyException;

    public void initVerify(final Certificate certificate)
            throws InvalidKeyException;

    public void update(final byte b)
            throws SignatureException;

    public void update(final byte[] data)
            throws SignatureException;

    public void update(final byte[] data, final int off, final int len)
            throws SignatureException;

    public void update(final ByteBuffer data)
            throws SignatureException;

    public byte[] sign() throws SignatureException;

    /**
     * Buffer variant of sign; by analogy with Signature, the returned int is the number of
     * signature bytes written into outbuf, starting at offset.
     */
    public int sign(final byte[] outbuf, final int offset, final int len)
            throws SignatureException;

    public boolean verify(final byte[] signature)
            throws SignatureException;

    /**
     * Variant of verify that checks a signature taken from part of the array, bounded by offset
     * and len, instead of the whole array.
     */
    public boolean verify(final byte[] signature, final int offset, final int len)
            throws SignatureException;

    public String getAlgorithm();

    public PrivateKey getPrivateKey();
}
