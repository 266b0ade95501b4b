// Stand-in for the ad and WeChat SDK wrapper: the WeChat share callback.
package com.c.a.e;

public interface c {
    //分享成功
    void a(Object data);

    //分享失败
    void a(int code);
}
