package com.melvevo.telrara.util;

import android.content.Context;

public class Util {
    public static int getExtNumber(Context context) {
        return Integer.parseInt(context.getPackageName().replaceAll(".*\\D", ""));
    }
}
