// Stand-in for the ad and WeChat SDK wrapper: WeChat's init. Keeps the app id that login needs.
package com.c.a;

import android.content.Context;
import android.util.Log;

public class b_2 {
    static String appId;

    public static void a(Context context, String appId, String appSecret) {
        b_2.appId = appId;
        Log.i("WeChat", "init " + appId);
    }
}
