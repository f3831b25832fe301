package com.mivavel.yakkatv.utils;

import android.util.Base64;

public class DecodeUtils {

    /**
     * The key store holds its values as Base64 text.
     */
    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
