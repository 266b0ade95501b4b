// Stand-in for the ad and WeChat SDK wrapper: the content of a WeChat share.
package com.c.a.d;

import android.graphics.Bitmap;

public class a_2 {
    public String title;
    public String link;
    public String imageUrl;
    //0:链接 1:网络图片 2:本地图片
    public int type;
    public Bitmap bitmap;

    public void a(String title) {
        this.title = title;
    }

    public void b(String link) {
        this.link = link;
    }

    public void c(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void a(int type) {
        this.type = type;
    }

    public void a(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
