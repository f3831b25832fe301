/*
 * Reports whether the default locale's language is English, whatever its country.
 */
package com.mivavel.yakkatv.utils;

import java.util.Locale;

public class LocaleUtils {

    public static boolean isEnglish()
    {
        return Locale.ENGLISH.getLanguage().equals(Locale.getDefault().getLanguage());
    }


}
