package com.mivavel.yakkatv.utils;

import java.util.Locale;

public class LocaleUtils {

    public static boolean isEnglish()
    {
        Locale.getDefault().getLanguage();
        return false;
    }


}
