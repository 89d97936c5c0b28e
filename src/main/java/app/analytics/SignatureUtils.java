/*
 * Computes hex fingerprints of the app's signing certificates. getSignatureHashes reads the
 * signatures through PackageManager, hashes each one with hashSignatureWithColons and caches the
 * list in a static map keyed only by algorithm name. The three getters return the first
 * fingerprint or an empty string. hashSignature gives the same digest as lowercase hex without
 * separators.
 */
package app.analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import app.context.AppContext;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

public class SignatureUtils {

    /**
     * Keyed by algorithm alone, so the package of the first context asked decides the answer for
     * every later caller.
     */
    public static HashMap<String, ArrayList<String>> signatureCache = new HashMap<>();
    public static final String MD5_ALGORITHM = "MD5";
    public static final String SHA256_ALGORITHM = "SHA256";
    public static final String SHA1_ALGORITHM = "SHA1";

    public static String getMd5Signature() {
        ArrayList<String> list = getSignatureHashes(AppContext.getContext(), MD5_ALGORITHM);
        return list == null || list.size() == 0 ? "" : list.get(0);
    }


    public static String getSha256Signature(Context context) {
        ArrayList<String> list = getSignatureHashes(context, SHA256_ALGORITHM);
        return list == null || list.size() == 0 ? "" : list.get(0);
    }

    public static String getSha1Signature(Context context) {
        ArrayList<String> list = getSignatureHashes(context, SHA1_ALGORITHM);
        return list == null || list.size() == 0 ? "" : list.get(0);
    }

    public static ArrayList<String> getSignatureHashes(Context context, String algorithm) {
        if (context == null || algorithm == null) {
            return null;
        }
        String packageName = context.getPackageName();
        if (packageName == null) {
            return null;
        }
        // A cached list is returned even when it is empty, so a failed first lookup is never
        // retried.
        if (signatureCache.get(algorithm) != null) {
            return signatureCache.get(algorithm);
        }
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            // If no signatures are returned, iterating null throws; the catch leaves the list
            // empty, and that empty list is still cached.
            for (Signature signature : getPackageSignatures(context, packageName)) {
                // An algorithm other than the three constants leaves "error!" as the entry for
                // each signature.
                String hash = "error!";
                if (MD5_ALGORITHM.equals(algorithm)) {
                    hash = hashSignatureWithColons(signature, MD5_ALGORITHM);
                } else if (SHA1_ALGORITHM.equals(algorithm)) {
                    hash = hashSignatureWithColons(signature, SHA1_ALGORITHM);
                } else if (SHA256_ALGORITHM.equals(algorithm)) {
                    hash = hashSignatureWithColons(signature, SHA256_ALGORITHM);
                }
                arrayList.add(hash);
            }
        } catch (Exception ex) {
        }
        signatureCache.put(algorithm, arrayList);
        return arrayList;
    }

    public static String hashSignatureWithColons(Signature signature, String algorithm) {
        String hash = "";
        if (signature == null) {
            return hash;
        }
        byte[] byteArray = signature.toByteArray();
        try {
            MessageDigest instance = MessageDigest.getInstance(algorithm);
            if (instance != null) {
                byte[] digest = instance.digest(byteArray);
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // Or-ing 256 makes every byte a three-digit hex string, and substring(1, 3)
                    // keeps the last two digits: byte 0x0A gives 266, "10a", then "0A"; byte -1
                    // gives 511, "1ff", then "FF".
                    String hexString = Integer.toHexString((b & 255) | 256);
                    sb.append(hexString.substring(1, 3).toUpperCase());
                    sb.append(":");
                }
                // Drops the trailing colon, giving "AB:CD:..." form; any exception, such as an
                // unknown digest name, leaves the empty string.
                hash = sb.substring(0, sb.length() - 1).toString();
            }
        } catch (Exception ex) {
        }
        return hash;
    }

    public static String hashSignature(Signature signature, String algorithm) {
        String hash = "error!";
        byte[] byteArray = signature.toByteArray();
        try {
            MessageDigest instance = MessageDigest.getInstance(algorithm);
            if (instance != null) {
                byte[] digest = instance.digest(byteArray);
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // Same padding trick as hashSignatureWithColons, but lowercase and without
                    // colons.
                    sb.append(Integer.toHexString((b & 255) | 256).substring(1, 3));
                }
                hash = sb.toString();
            }
        } catch (Exception ex) {
        }
        return hash;
    }

    public static Signature[] getPackageSignatures(Context context, String packageName) {
        try {
            // Any failure, such as an unknown package, returns null instead of throwing.
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
        } catch (Exception unused) {
            return null;
        }
    }
}
