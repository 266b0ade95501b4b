// Stand-in for the ad and WeChat SDK wrapper: the WeChat login callback.
package com.c.a.a;

public interface b {
    //登录成功
    void a();

    //登录失败
    void b();
}
