/*
 * Sets up the game activity: after the engine's onCreate, it records itself as the shared
 * instance, lays an invisible full-size FrameLayout over the game for ads, and then runs
 * DealJsMessage.ConfigInit.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    public static AppActivity instance;
    //广告容器,盖在游戏画面上,有广告时才显示
    public static FrameLayout mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        mLayout = new FrameLayout(this);
        mLayout.setVisibility(View.INVISIBLE);
        // addContentView stacks the layout above the view the engine set with setContentView
        // instead of replacing it.
        addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        DealJsMessage.ConfigInit();
    }
}
