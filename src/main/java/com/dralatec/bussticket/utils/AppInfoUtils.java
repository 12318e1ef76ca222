/*
 * Computes a hex fingerprint of an installed package's signing certificate. getSingInfo gets the
 * package's signatures from getSignatures through the package manager, then hashes one of them
 * with getSignatureString. A package that is not found gives null, and an unknown hash algorithm
 * gives the text "error!".
 */
package com.dralatec.bussticket.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppInfoUtils {
    public final static String SHA1 = "SHA1";

    /**
     * Only the type "SHA1" gives a result, and the loop stops after hashing the first signature.
     * Any other type, or an empty signature array, returns null.
     */
    public static String getSingInfo(Context context, String packName, String type) {
        Signature[] signatures = getSignatures(context, packName);
        if (signatures == null) {
            return null;
        }
        String signInfo = null;
        for (Signature sig : signatures) {
            if (SHA1.equals(type)) {
                signInfo = getSignatureString(sig, SHA1);
                break;
            }
        }
        return signInfo;
    }

    public static Signature[] getSignatures(Context context, String packName) {
        PackageInfo packageInfo = null;
        try {
            // GET_SIGNATURES is what makes the package manager fill in PackageInfo.signatures.
            packageInfo = context.getPackageManager().getPackageInfo(packName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return packageInfo.signatures;
    }

    /**
     * 功能：获取指定签名的哈希值
     *
     * @param sig    签名
     * @param algo   获取类型
     * @return 哈希值，错误时返回 "error!"
     */
    public static String getSignatureString(Signature sig, String algo) {
        byte[] hexBytes = sig.toByteArray();
        String fingerprint = "error!";
        try {
            MessageDigest digest = MessageDigest.getInstance(algo);
            if (digest != null) {
                byte[] digestBytes = digest.digest(hexBytes);
                StringBuilder sb = new StringBuilder();
                for (byte digestByte : digestBytes) {
                    // OR-ing with 0x100 forces three hex digits, so substring(1, 3) always keeps
                    // exactly two and the leading zero survives; for byte 0x0A the value 0x10a
                    // gives "10a", then "0a".
                    sb.append((Integer.toHexString((digestByte & 0xFF) | 0x100)).substring(1, 3));
                }
                fingerprint = sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return fingerprint;
    }
}
