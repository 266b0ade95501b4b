// Stand-in for the ad and WeChat SDK wrapper: WeChat login and text share. There is no WeChat app;
// login succeeds whenever WeChat was initialised with an app id.
package com.c.a;

import android.content.Context;
import android.util.Log;

import com.c.a.a.b;
import com.c.a.e.g;

public class f {
    public static f a(Context context) {
        return new f();
    }

    public void a(String text) {
        Log.i("WeChat", "share text " + text);
    }

    public void a(b callback) {
        if (b_2.appId == null || b_2.appId.isEmpty()) {
            callback.b();
            return;
        }
        g.nickname = "user of " + b_2.appId;
        callback.a();
    }
}
