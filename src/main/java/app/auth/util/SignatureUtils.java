/*
 * Computes the MD5 fingerprint of the app's signing certificate. getSignatureMd5 reads the
 * package's PackageInfo with its signatures, takes the first one, hashes its bytes with md5, and
 * toHex renders the digest as lowercase hex. Package lookup and algorithm errors are thrown to the
 * caller, not caught; a null context returns null.
 */
package app.auth.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class SignatureUtils {

    public static String getPackageName(Context context){

        return context.getPackageName();
    }


    public static String md5(byte[] data) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(data);
        return toHex(digest.digest());
    }
    public static String toHex(byte[] data){
        if(data == null){
            return null;
        }
        StringBuilder builder =new StringBuilder(data.length*2);
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xff maps a negative byte into 0..255. Single-digit results get a
            // leading zero, so byte 0x0A becomes "0a" and every byte takes exactly two characters.
            String hex = Integer.toString(data[i] & 0xff,16);
            if(hex.length() == 1){
                hex = "0"+hex;
            }
            builder.append(hex);
        }
        return builder.toString();
    }
    public static String getSignatureMd5(Context context) throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
        if(context == null){
            return null;
        }
        String pkgName = getPackageName(context);
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
        Signature[] signatures = packageInfo.signatures;
        Signature signature = signatures[0];
        byte[] signatureBytes = signature.toByteArray();
        return md5(signatureBytes);
    }
}
