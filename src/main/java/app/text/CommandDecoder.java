/*
 * Decodes command bytes with Coded.doCommand and returns the text, or the literal "error" when
 * decoding yields null.
 */
package app.text;

import com.talvetra.hdata.android.Coded;

public class CommandDecoder {
    /**
     * 解密命令字节数据
     *
     * @param data 待解密的字节数据
     * @return 解密后的字符串，失败时返回 "error"
     */
    public static String decode(byte[] data) {
        byte[] deData = Coded.doCommand(data, 105);
        if (deData == null) {
            return "error";
        }
        // Converts the bytes with the platform default charset.
        return new String(deData);
    }
}
