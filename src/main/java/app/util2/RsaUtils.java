/*
 * Creates and checks SHA1-with-RSA signatures over strings. Keys arrive as Base64 text decoded by
 * Base64Util, private keys as PKCS#8 and public keys as X.509. sign returns the signature in
 * Base64, and verify expects the signature in the same form.
 */
package app.util2;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class RsaUtils {
    public static final String signAlgorithm = "SHA1WithRSA";

    /**
     * Builds an RSA PrivateKey from Base64 PKCS#8 text; any decoding or key error propagates to
     * the caller.
     */
    public static PrivateKey loadPrivateKey(String keyStore) throws Exception {
        // base64编码的私钥
        byte[] decoded = Base64Util.decode(keyStore.getBytes());
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(decoded);
        KeyFactory fac = KeyFactory.getInstance("RSA");
        return fac.generatePrivate(pkcs8KeySpec);
    }

    /**
     * 用私钥对信息生成数字签名
     *
     * @param content    待签名数据
     * @param privateKey 私钥
     * @param encode     字符集
     */
    public static String sign(String content, String privateKey, String encode)
            throws Exception {
        // A null encode means the content is signed as UTF-8; signer and verifier must use the
        // same charset or verification fails.
        String charset = "utf-8";
        if (encode != null)
            charset = encode;
        byte[] decoded = Base64Util.decode(privateKey.getBytes());
        PrivateKey priKey = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(decoded));
        java.security.Signature signature = java.security.Signature
                .getInstance(signAlgorithm);

        signature.initSign(priKey);
        signature.update(content.getBytes(charset));

        byte[] signed = signature.sign();

        return Base64Util.encode(signed);
    }

    /**
     * Returns false for a well-formed signature that does not match; any other failure, such as a
     * bad key, bad Base64 or an unknown charset, is rethrown as a SignatureException carrying the
     * source text and charset.
     */
    public static boolean verify(String src, String sign, String pk,
                                 String charset) throws Exception {
        if (charset == null)
            charset = "utf-8";

        try {

            KeyFactory keyFac = KeyFactory.getInstance("RSA");

            byte[] encodedKey = Base64Util.decode(pk.getBytes());
            PublicKey pubKey = keyFac.generatePublic(new X509EncodedKeySpec(
                    encodedKey));

            java.security.Signature signature = java.security.Signature
                    .getInstance(signAlgorithm);

            signature.initVerify(pubKey);
            signature.update(src.getBytes(charset));

            byte[] sigbyte = Base64Util.decode(sign.getBytes());
            return signature.verify(sigbyte);
        } catch (final Exception e) {
            throw new SignatureException("RSAcontent = " + src + "; charset = "
                    + charset, e);
        }
    }
}
