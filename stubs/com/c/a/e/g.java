// Stand-in for the ad and WeChat SDK wrapper: the signed-in WeChat user.
package com.c.a.e;

public class g {
    public static String nickname;

    //昵称,登录前为null
    public static String a() {
        return nickname;
    }
}
