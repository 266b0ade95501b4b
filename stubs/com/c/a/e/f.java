// Stand-in for the ad and WeChat SDK wrapper: WeChat share to a chat or to Moments. There is no WeChat
// app; a share succeeds when the content holds what its type needs.
package com.c.a.e;

import android.util.Log;

import com.c.a.d.a_2;

public class f {
    public static f a() {
        return new f();
    }

    //分享到会话
    public void a(a_2 content, c callback) {
        share("chat", content, callback);
    }

    //分享到朋友圈
    public void b(a_2 content, c callback) {
        share("moments", content, callback);
    }

    private void share(String target, a_2 content, c callback) {
        boolean ready = content.type == 0 ? content.link != null && !content.link.isEmpty()
                : content.type == 1 ? content.imageUrl != null && !content.imageUrl.isEmpty()
                : content.type == 2 && content.bitmap != null;
        Log.i("WeChat", "share to " + target + " type " + content.type + (ready ? " ok" : " failed"));
        if (ready) {
            callback.a(content);
        } else {
            callback.a(-1);
        }
    }
}
