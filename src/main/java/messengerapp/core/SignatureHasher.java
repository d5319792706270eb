/*
 * Computes an HMAC-SHA1 of a string, keyed with the app's own signing certificate bytes, and
 * returns it as uppercase hex. signWithAppSignature loads the package signatures and requires
 * exactly one. It runs the Mac over the data's bytes in the platform default charset, and toHex
 * turns the 20-byte digest into 40 characters.
 */
package messengerapp.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignatureHasher {
    public static String signWithAppSignature(Context ctx, String data) {
        // Null data returns null without calling the package manager.
        if (data == null) {
            return null;
        }
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info != null) {
                byte[] keyBytes = null;
                if (info.signatures != null) {
                    if (info.signatures.length == 1) {
                        for (Signature signature : info.signatures) {
                            byte[] sigBytes = signature.toByteArray();
                            keyBytes = sigBytes;
                        }
                    } else {
                        // Zero or several signatures are rejected; with exactly one, the loop
                        // simply takes that one.
                        throw new Exception("Failed to get package signature: wrong signatures length:" + info.signatures.length);
                    }
                } else {
                    throw new Exception("Failed to get package signature: signatures is null");
                }
                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "HmacSHA1");
                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(keySpec);
                byte[] bytes = mac.doFinal(data.getBytes());
                return toHex(bytes);
            } else {
                throw new Exception("Failed to get packageInfo");
            }

        } catch (Exception e) {
            // Every failure, checked or not, leaves as a RuntimeException carrying the cause.
            throw new RuntimeException("Failed to create digest", e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Writes the high nibble, then the low one. For byte -1 (0xFF), b >> 4 is -1, and
            // masking with 0x0F gives 15, so both digits are F.
            sb.append("0123456789ABCDEF".charAt((b >> 4) & 0x0F)).append("0123456789ABCDEF".charAt(b & 0x0F));
        }
        return sb.toString();
    }
}
