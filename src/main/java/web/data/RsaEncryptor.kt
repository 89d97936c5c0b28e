/*
 * Runs an RSA/ECB/PKCS1Padding cipher over input in 64-byte chunks, using a public key parsed from
 * base64 X.509 text.
 */
package web.data

import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import app.util2.Base64Util

object RsaEncryptor {
    private const val transformation = "RSA/ECB/PKCS1Padding"
    private const val blockSize = 64

    fun encrypt(publicKey: String, content: String): String {
        val key = parsePublicKey(publicKey)
        // The cipher is set to DECRYPT_MODE with the public key. The UTF-8 bytes of content are
        // base64-decoded before chunking, and the joined output is read back as a UTF-8 String.
        val cipher = Cipher.getInstance(transformation).apply { init(Cipher.DECRYPT_MODE, key) }
        val bytes = content.toByteArray(charset("utf-8"))
        // base64编码的数据进行分片
        val resultPart = doFinalInBlocks(cipher, Base64Util.decode(bytes), blockSize)
        return String(resultPart)
    }

    // 使用指定长度切分后，逐段进行加密或解密
    private fun doFinalInBlocks(cipher: Cipher, bs: ByteArray, maxBlockSize: Int): ByteArray {
        val inputLen = bs.size
        val out: ByteArrayOutputStream = ByteArrayOutputStream()
        var offSet = 0
        var i = 0
        var cache: ByteArray
        // Each doFinal call processes one chunk on its own with the same key. For example, 150
        // input bytes give chunks at offsets 0, 64 and 128, with lengths 64, 64 and 22. Empty
        // input skips the loop and yields an empty array.
        while (inputLen - offSet > 0) {
            cache = if (inputLen - offSet > maxBlockSize) {
                cipher.doFinal(bs, offSet, maxBlockSize)
            } else {
                val size = if (inputLen - offSet > maxBlockSize) maxBlockSize else inputLen - offSet
                cipher.doFinal(bs, offSet, size)
            }
            out.write(cache, 0, cache.size)
            i++
            offSet = i * maxBlockSize
        }
        return out.toByteArray()
    }

    private fun parsePublicKey(publicKey: String): PublicKey {
        val keyBytes: ByteArray = Base64Util.decode(publicKey.toByteArray())
        val keySpec: X509EncodedKeySpec = X509EncodedKeySpec(keyBytes)
        val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(keySpec)
    }
}
