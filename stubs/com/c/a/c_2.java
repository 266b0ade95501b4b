// Stand-in for the ad and WeChat SDK wrapper: the ad SDK's init. There is no ad network; it logs the app id.
package com.c.a;

import android.content.Context;
import android.util.Log;

public class c_2 {
    public static void a(Context context, String adAppId) {
        Log.i("AdSdk", "init " + adAppId);
    }
}
