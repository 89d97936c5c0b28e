/*
 * Builds request signatures and tokens. encrypt passes a nonce, a time, a key and an optional
 * second time string to the native Codec routine and decodes the returned bytes as UTF-8.
 * makeNonce supplies the nonce, and truncateSafe bounds the length of the second time string.
 * buildToken hashes a fixed prefix, one letter and the account's user id with MD5.
 */
package app.common3;

import app.util2.Md5Utils;
import android.text.TextUtils;

import com.talvetra.momo.util.jni.Codec;
import com.talvetra.moarch.account.AccountHolder;

import app.context.AppContext;

import app.util3.StringUtils;

import java.io.UnsupportedEncodingException;

public class TokenUtils {

    public static final int MAX_LENGTH = 400;


    public static String encrypt(String time, String Key, String stime, long nonce)
    {
        if (StringUtils.isEmpty(stime)) {
            stime = time;
        }
        if (stime.length() > 4000) {
            // Cuts the string to 4000 code points without splitting a surrogate pair.
            stime = truncateSafe(stime,4000);
        }
        String e = "";
        try
        {
            e = new String(Codec.mmsdwaa(nonce, time, stime, Key, AppContext.getContext()), "UTF-8");
        }
        catch (UnsupportedEncodingException localUnsupportedEncodingException) {}
        // An empty native result falls back to a random unique id instead of an empty token.
        return StringUtils.isEmpty(e) ? RandomIds.nextUniqueId() : e;
    }



    // keeps the first 'size' code points, never splitting a surrogate pair
    public static String truncateSafe(final String input, final int size) {
        int charCount = 0;
        final char[] chars = input.toCharArray();
        for (int i = 0; i < size && charCount < chars.length; i++) {
            if (Character.isHighSurrogate(chars[charCount])) charCount++;
            charCount++;
        }
        // For example, "a😀b" with size 2 stops at char index 3 and returns "a😀".
        return input.substring(0, Math.min(charCount, chars.length));
    }

    public static String getTag() {
        return "dpp";
    }

    public static long makeNonce() {
        // Milliseconds times 1000 plus a random 100 to 999 gives a microsecond-scale value with
        // random low digits.
        return System.currentTimeMillis() * 1000L + Math.round(100.0D + Math.random() * 899.0D);
    }

    public static String buildToken()
    {
        String token = "";
        int index;

        if (Codec.isCurrentEmulator()){
            // Emulators get the letter t here; the other branch draws an index from 0 to 24 in the
            // 25-letter string.
            token = "Art*#" + "t";
        } else{
            index = (int)(Math.random() * 25.0D);
            String tag = "abcdefghijklmnopqrsuvwxyz";
            char tagC = tag.charAt(index);
            token = "Art*#" + tagC;
        }

        String accountId = AccountHolder.getAccount().getUserId();
        if (!TextUtils.isEmpty(accountId)) {
            token = token + accountId;
        }


        token = Md5Utils.md5String(token);


        return token;
    }
}
