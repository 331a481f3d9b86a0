package com.nornelio.wordsbase.common;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Hex text of digests, and the decoding of the app's hidden strings. This build has no decoder:
 * a hidden string decodes to "", which matches no signature and no package, so the checks that
 * use them fail closed.
 */
public class StringCodec {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Upper-case hex, two digits per byte.
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // A byte is signed, so the high nibble is masked after the shift, e.g. -1 gives "FF"
            // and 10 gives "0A".
            builder.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return builder.toString();
    }

    public static String decode(String encoded) {
        return "";
    }

    public static String decrypt(String decoded, String key) {
        return "";
    }

    public static boolean isPlayServicesAvailable(Context context) {
        // Only SUCCESS counts; any other status, such as a missing or outdated service, counts as
        // unavailable.
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
