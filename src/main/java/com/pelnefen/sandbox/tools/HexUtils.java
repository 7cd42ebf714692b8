/*
 * Converts a hex string to bytes, two digits per byte.
 */
package com.pelnefen.sandbox.tools;

import android.text.TextUtils;

public class HexUtils {
    public static byte[] hexToBytes(String hex) {

        // Null or empty input returns null, not an empty array.
        if (TextUtils.isEmpty(hex)) return null;
        hex = hex.toLowerCase();
        byte[] ret = new byte[(hex.length() >> 1)];
        for (int i = 0, j = 0; i < hex.length(); i++) {
            // A trailing odd digit is dropped: for "abc" the array has length 1 and holds 0xab.
            if (j > hex.length() - 2) return ret;
            ret[i] = (byte) ((byte) (Character.digit(hex.charAt(j), 16) & 0xff) << 4);
            ret[i] |= (byte) (Character.digit(hex.charAt(j + 1), 16) & 0xff);
            j += 2;
        }
        return ret;
    }
}
