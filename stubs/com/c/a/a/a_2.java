// Stand-in for the ad and WeChat SDK wrapper: the ad callback.
package com.c.a.a;

public interface a_2 {
    //广告成功
    void a();

    //广告失败
    void a(int code, String message);
}
