// Stand-in for the ad and WeChat SDK wrapper: the ad manager. There is no ad network; an ad with an
// empty code fails, any other is shown at once. Express, banner and splash ads are a solid placeholder
// in the given container; full-screen, interstitial and reward ads have nothing to draw here.
package com.c.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.c.a.a.a_2;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();
    private final List<View> added = new ArrayList<>();

    public static d_2 a(Context context) {
        return INSTANCE;
    }

    //移除已添加的广告
    public void a() {
        for (View ad : added) {
            if (ad.getParent() != null) {
                ((ViewGroup) ad.getParent()).removeView(ad);
            }
        }
        added.clear();
    }

    //全屏视频
    public void a(boolean highEcpm, String code, int orientation, a_2 callback) {
        show("fullScreen code=" + code + " orientation=" + orientation, code, null, null, 0, callback);
    }

    //信息流, w/h in dp, x/y in px
    public void a(String code, int w, int h, FrameLayout container, int x, int y, int style, a_2 callback) {
        show("express code=" + code + " w=" + w + "dp h=" + h + "dp x=" + x + " y=" + y, code, container,
                at(container, w, h, x, y), Color.BLUE, callback);
    }

    //插屏
    public void a(String code, int w, int h, a_2 callback) {
        show("interaction code=" + code + " w=" + w + "dp h=" + h + "dp", code, null, null, 0, callback);
    }

    //开屏
    public void a(Activity activity, boolean highEcpm, String code, int timeout, FrameLayout container, a_2 callback) {
        show("splash code=" + code + " timeout=" + timeout + "ms", code, container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), Color.rgb(255, 140, 0), callback);
    }

    //banner, w/h in dp, x/y in px
    public void b(String code, int w, int h, FrameLayout container, int x, int y, int style, a_2 callback) {
        show("banner code=" + code + " w=" + w + "dp h=" + h + "dp x=" + x + " y=" + y, code, container,
                at(container, w, h, x, y), Color.GREEN, callback);
    }

    //激励视频
    public void a(boolean highEcpm, String code, int orientation, String rewardName, int number, String userId,
                  a_2 callback) {
        show("rewardVideo code=" + code + " orientation=" + orientation + " reward=" + number + " " + rewardName
                + " user=" + userId, code, null, null, 0, callback);
    }

    private static FrameLayout.LayoutParams at(FrameLayout container, int w, int h, int x, int y) {
        float density = container.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Math.round(w * density), Math.round(h * density));
        params.leftMargin = x;
        params.topMargin = y;
        return params;
    }

    private void show(String call, String code, FrameLayout container, FrameLayout.LayoutParams params, int color,
                      a_2 callback) {
        Log.i("AdManager", call);
        if (code == null || code.isEmpty()) {
            callback.a(1, "广告位ID为空: " + call);
            return;
        }
        if (container != null) {
            View ad = new View(container.getContext());
            ad.setBackgroundColor(color);
            container.addView(ad, params);
            added.add(ad);
        }
        callback.a();
    }
}
