/*
 * Bridges a Cocos2d-x JavaScript layer to native ad, WeChat login and share, push and analytics
 * calls, and sends results back to JavaScript. JsMessage parses a JSON string into the static
 * jsdata and maps its "type" to an action number. HandlerMessage posts that number with the parsed
 * object to a Handler, and DealHandler later runs the action and prepares the shared FrameLayout
 * that ad views are placed in. Results return through MessageToJs, which calls window.callback on
 * the GL thread. ConfigInit must run before any other method, because it sets mainApp,
 * mFrameLayout and density, which the rest of the class reads.
 */
package org.cocos2dx.javascript;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.c.a.a.a_2;
import com.c.a.a.b;
import com.c.a.b_2;
import com.c.a.c_2;
import com.c.a.d_2;
import com.c.a.e.c;
import com.c.a.e.g;
import com.c.a.f;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static, so there is one bridge per process, tied to the AppActivity captured in
 * ConfigInit.
 */
public class DealJsMessage {
    //Js参数
    private static JSONObject jsdata = null;
    //广告ID
    private static String FullScreenCode = "945163789";
    /**
     * Each of these ad code fields is overwritten by the "code" of the matching request, so it
     * holds the most recently requested value.
     */
    private static String ExpressCode = "945162188";
    private static String InteractionCode = "945163361";
    private static String RewardVideoCode = "945173817";
    private static String BannerCode = "945162775";
    /**
     * No JS request sets this code; only ToConfig replaces it, when APP_TYPE is 1, and case 4 of
     * DealHandler reads it.
     */
    private static String SplashCode = "887320050";
    //开屏广告加载超时时间(ms)
    private static int AdLoadingTime = 3000;

    //广告平台AppId
    public static String AdUserId = "YOUR_AD_APP_ID";
    //是否为highEcpm
    private static boolean mIsHighEcpm = false;

    //AppId/秘钥
    public static String AppId = "YOUR_WECHAT_APP_ID";
    /**
     * An empty secret is passed as it stands to b_2.a during ConfigInit.
     */
    public static String AppSecret = "";
    //定义密度
    private static float density;
    /**
     * This is null until ConfigInit runs; every toast, SDK call and JS callback goes through it.
     */
    private static AppActivity mainApp;
    /**
     * A single container is shared by all ad types, so showing one ad clears whatever view another
     * ad left in it.
     */
    private static FrameLayout mFrameLayout;

    //初始化广告
    public static void ConfigInit() {
        // Call this only after AppActivity has set instance and mLayout, or the getResources call
        // below throws a NullPointerException.
        mainApp = AppActivity.instance;
        mFrameLayout = AppActivity.mLayout;

        //屏幕密度
        density = mainApp.getResources().getDisplayMetrics().density;

        //配置参数,初始化
        ToConfig();
        // ToConfig runs before this line and the WeChat init below it because, when APP_TYPE is 1,
        // it replaces AdUserId and AppId with their alternates.
        c_2.a(mainApp, AdUserId);

        //微信初始化
        b_2.a(mainApp, AppId, AppSecret);

        //个推配置
        PushManager.getInstance().initialize(mainApp);

        // This only shows a reminder when notifications are off; it does not request the
        // permission.
        if (!NotificationManagerCompat.from(AppActivity.getContext()).areNotificationsEnabled()) {
            ToastStr("请打开通知栏权限");
        }
    }

    public static void ClearAd() {
        // This depends on mainApp, so calling it before ConfigInit passes null.
        d_2.a(mainApp).a();
    }

    /**
     * This static Handler is created when the class is first loaded and posts to that thread's
     * looper, so the class must first be loaded on the main thread, as ConfigInit is.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //执行处理消息
            DealHandler(msg.what, (JSONObject) msg.obj);
        }
    };

    //发送消息
    public static void HandlerMessage(int what) {
        // The message carries the action number and this call's jsdata, so a later JsMessage that
        // arrives before this one is handled does not change its parameters.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = jsdata;
        handler.sendMessage(msg);
    }

    //处理消息内容
    // jsdata here is the message's own, not the shared static field.
    public static void DealHandler(int what, JSONObject jsdata) {
        // The catch below covers every case, so a missing JSON key ends that one action and no
        // result is sent to JS.
        try {
            //清空FrameLayout
            if (what == 0) {
                mFrameLayout.setVisibility(View.INVISIBLE);
                mFrameLayout.removeAllViews();
            } else if (what < 7) {
                mFrameLayout.removeAllViews();
                mFrameLayout.setVisibility(View.VISIBLE);
            }
            switch (what) {
                case 1:
                    FullScreenCode = jsdata.getString("code");
                    // The orientation value is passed through as given; this code does not check
                    // its range.
                    int orientation = jsdata.getInt("orientation");
                    d_2.a(mainApp).a(mIsHighEcpm, FullScreenCode, orientation, new a_2() {
                        //广告加载成功
                        @Override
                        public void a() {
                        }

                        //广告加载失败/异常
                        @Override
                        public void a(int i, String s) {
                            ToastStr(s);
                        }
                    });
                    break;
                case 2:
                    ExpressCode = jsdata.getString("code");
                    int x = jsdata.getInt("x");
                    int y = jsdata.getInt("y");
                    int ww = jsdata.getInt("w");
                    int hh = jsdata.getInt("h");
                    // Width and height arrive in pixels and are divided by the screen density, and
                    // the int cast drops the fraction. For example, a w of 721 at density 2.0
                    // gives 360.5, stored as 360.
                    ww = (int) (ww / density);
                    hh = (int) (hh / density);

                    // x and y are passed in the units JS sent, without the density division that
                    // width and height get.
                    d_2.a(mainApp).a(ExpressCode, ww, hh, mFrameLayout, x, y, 0, new a_2() {
                        //广告加载成功
                        @Override
                        public void a() {
                        }

                        //广告加载失败/异常
                        @Override
                        public void a(int i, String s) {
                            ToastStr(s);
                        }
                    });
                    break;
                case 3:
                    InteractionCode = jsdata.getString("code");
                    ww = jsdata.getInt("w");
                    hh = jsdata.getInt("h");

                    ww = (int) (ww / density);
                    hh = (int) (hh / density);

                    d_2.a(mainApp).a(InteractionCode, ww, hh, new a_2() {
                        //广告加载成功
                        @Override
                        public void a() {
                        }

                        //广告加载失败/异常
                        @Override
                        public void a(int i, String s) {
                            ToastStr(s);
                        }
                    });
                    break;
                case 4:
                    // Nothing is read from jsdata here. The splash uses SplashCode, the
                    // AdLoadingTime limit in milliseconds, and the shared container.
                    d_2.a(mainApp).a(mainApp, mIsHighEcpm, SplashCode, AdLoadingTime, mFrameLayout, new a_2() {
                        //广告加载成功
                        @Override
                        public void a() {
                        }

                        //广告加载失败/异常
                        @Override
                        public void a(int i, String s) {
                            ToastStr(s);
                        }
                    });
                    break;
                case 5:
                    BannerCode = jsdata.getString("code");
                    x = jsdata.getInt("x");
                    y = jsdata.getInt("y");
                    ww = jsdata.getInt("w");
                    hh = jsdata.getInt("h");
                    ww = (int) (ww / density);
                    hh = (int) (hh / density);

                    d_2.a(mainApp).b(BannerCode, ww, hh, mFrameLayout, x, y, 0, new a_2() {
                        //广告加载成功
                        @Override
                        public void a() {
                        }

                        //广告加载失败/异常
                        @Override
                        public void a(int i, String s) {
                            ToastStr(s);
                        }
                    });
                    break;
                case 6:
                    RewardVideoCode = jsdata.getString("code");
                    orientation = jsdata.getInt("orientation");
                    String rewardName = jsdata.getString("rewardName");
                    int number = jsdata.getInt("number");
                    String userId = jsdata.getString("userId");
                    // Both the success and the failure callback send
                    // {"type":"rewardVideo","isSuccess":...} to JS, so the game receives a result
                    // either way; no toast is shown.
                    d_2.a(mainApp).a(true, RewardVideoCode, orientation, rewardName, number, userId, new a_2() {
                        //广告加载成功
                        @Override
                        public void a() {
                            Map<String, Object> dataMap = new HashMap<>();
                            dataMap.put("type", "rewardVideo");
                            dataMap.put("isSuccess", true);

                            MessageToJs(dataMap);
                        }

                        //广告加载失败/异常
                        @Override
                        public void a(int i, String s) {
                            Map<String, Object> dataMap = new HashMap<>();
                            dataMap.put("type", "rewardVideo");
                            dataMap.put("isSuccess", false);

                            MessageToJs(dataMap);
                        }
                    });
                    break;
                case 7:
                    WxLogin();
                    break;
                case 8:
                    String path = jsdata.getString("path");
                    SharePathImageToWechat(path);
                    break;
                case 9:
                    Log.d("微信", "文字分享");
                    String text = jsdata.getString("text");
                    // The shared text is read from "text"; no result is sent back to JS here.
                    f.a(mainApp).a(text);
                    break;
                case 10:
                    String event = jsdata.getString("event");
                    Log.d("友盟事件：", event);
                    // The event name is sent exactly as JS provided it, with no attributes.
                    MobclickAgent.onEvent(mainApp, event);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //处理JS数据
    public static void JsMessage(String str) {
        try {
            jsdata = new JSONObject(str);
            // A missing "type" key throws JSONException, which the catch handles the same way as
            // malformed JSON.
            String type = jsdata.getString("type");
            // Matching is exact and case-sensitive. For example, "umeng" matches nothing, so no
            // message is posted, although jsdata still holds the parsed object.
            switch (type) {
                case "close":
                    HandlerMessage(0);
                    break;
                //全屏广告
                case "fullScreen":
                    HandlerMessage(1);
                    break;
                //Express
                case "express":
                    HandlerMessage(2);
                    break;
                //插屏
                case "interaction":
                    HandlerMessage(3);
                    break;
                //开屏
                case "splash":
                    HandlerMessage(4);
                    break;
                //banner
                case "banner":
                    HandlerMessage(5);
                    break;
                case "rewardVideo":
                    HandlerMessage(6);
                    break;
                case "wxLogin":
                    HandlerMessage(7);
                    break;
                case "shareImage":
                    HandlerMessage(8);
                    break;
                case "shareText":
                    HandlerMessage(9);
                    break;
                case "UMeng":
                    HandlerMessage(10);
                    break;
            }
        } catch (JSONException e) {
            // After a parse failure, jsdata is null, and no message is posted for that input.
            jsdata = null;
            Log.d("JSON信息：", "Java解析Json信息失败");
            e.printStackTrace();
        }
    }

    //向Js发送数据
    public static void MessageToJs(final Map<String, Object> map) {
        // The map is converted here on the caller's thread; only the evaluation is moved to the GL
        // thread, where the JS engine runs.
        final JSONObject data = new JSONObject(map);

        mainApp.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                //转义后放入JS单引号字符串
                String json = data.toString().replace("\\", "\\\\").replace("'", "\\'");
                Cocos2dxJavascriptJavaBridge.evalString("window.callback('" + json + "');");
            }
        });
    }

    //转换图片类型
    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            // Invalid Base64 makes decode throw, and bytes that are not an image make
            // decodeByteArray return null, so in either case the caller gets null.
            byte[] bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    //提示
    public static void ToastStr(final String cue) {
        // The toast is posted to the UI thread because ad and share callbacks, and DealHandler,
        // may call this from other threads.
        mainApp.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(Cocos2dxActivity.getContext(), cue, Toast.LENGTH_LONG).show();
            }
        });
    }

    //友盟配置
    private static void ToConfig() {
        String UMeng_APPKEY = null;
        String UMENG_CHANNEL = null;
        try {
            // If the application has no meta-data bundle, info.metaData is null and the lookups
            // below throw; the catch then initialises UMConfigure with a null key and channel.
            ApplicationInfo info = mainApp.getPackageManager().getApplicationInfo(mainApp.getPackageName(), PackageManager.GET_META_DATA);
            // If the APP_TYPE key is absent, getInt returns 0, so the defaults stay in place.
            int APP_TYPE = info.metaData.getInt("APP_TYPE");
            UMeng_APPKEY = info.metaData.getString("UMENG_APPKEY");
            UMENG_CHANNEL = info.metaData.getString("UMENG_CHANNEL");
            Log.d("配置数据", "APP_TYPE: " + APP_TYPE + ",UMENG_APPKEY: " + UMeng_APPKEY + ",UMENG_CHANNEL: " + UMENG_CHANNEL);
            // Only APP_TYPE 1 changes the ad and WeChat settings, and it must do so before
            // ConfigInit passes them to c_2.a and b_2.a.
            if (APP_TYPE == 1) {
                AdUserId = "YOUR_AD_APP_ID_TYPE1";
                SplashCode = "887339869";
                AppId = "YOUR_WECHAT_APP_ID";
            }
            UMConfigure.init(mainApp, UMeng_APPKEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
        } catch (Exception e) {
            //初始化SDK
            UMConfigure.init(mainApp, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
            e.printStackTrace();
        }
        // 选用AUTO页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //开启子进程事件统计
        UMConfigure.setProcessEvent(true);
    }

    //读取渠道
    public static String UMCHANNEL() {
        String UMENG_CHANNEL = null;
        try {
            ApplicationInfo info = mainApp.getPackageManager().getApplicationInfo(mainApp.getPackageName(), PackageManager.GET_META_DATA);
            // This returns null when the key is absent or the lookup fails. It reads the manifest
            // again on each call.
            UMENG_CHANNEL = info.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return UMENG_CHANNEL;
    }

    //微信登录
    public static void WxLogInMessage(boolean isSuccess, String code) {
        // The channel goes with the login code so that JS receives both in one "wxCode" message,
        // with isSuccess set by the caller.
        String UMENG_CHANNEL = UMCHANNEL();

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("code", code);
        dataMap.put("channel", UMENG_CHANNEL);
        dataMap.put("type", "wxCode");
        dataMap.put("isSuccess", isSuccess);

        MessageToJs(dataMap);
    }

    //执行登录
    public static void WxLogin() {
        // Both callbacks only log, so WxLogin itself sends nothing to JS; JS receives a login
        // result only when WxLogInMessage is called.
        f.a(mainApp)
                .a(new b() {
                    @Override
                    public void a() {
                        Log.e("微信", "昵称 " + g.a());
                    }

                    @Override
                    public void b() {
                        Log.e("微信", "失败");
                    }
                });
    }

    //分享图片网络url
    private static void ShareNetworkImageToWechat(String path) {
        // Share type 1 puts the URL in the c field; link shares use b and local images pass a
        // Bitmap instead.
        final com.c.a.d.a_2 decorator = new com.c.a.d.a_2();
        decorator.a("title");
        decorator.c(path);
        //分享类型 1:网络图片
        decorator.a(1);
        ShareToWechat(decorator);
    }

    //分享图片网络url到朋友圈
    private static void ShareNetworkImageToWechatMoments(String path) {
        final com.c.a.d.a_2 decorator = new com.c.a.d.a_2();
        decorator.a("title");
        decorator.c(path);
        //分享类型 1:网络图片
        decorator.a(1);
        ShareToWechatMoments(decorator);
    }

    //分享图片手机路径
    private static void SharePathImageToWechat(String path) {
        Log.d("微信:", "图片路径" + path);
        // decodeFile returns null for a missing or unreadable file, and that null bitmap is still
        // passed on to the share.
        Bitmap bit = BitmapFactory.decodeFile(path);
        final com.c.a.d.a_2 decorator = new com.c.a.d.a_2();
        decorator.a("title");
        //分享类型 2:本地图片
        decorator.a(bit);
        decorator.a(2);
        ShareToWechat(decorator);
    }

    //分享链接到微信会话
    private static void ShareLinkToWechat() {
        final com.c.a.d.a_2 decorator = new com.c.a.d.a_2();
        decorator.a("title");
        decorator.b("");
        //分享类型 0:链接
        decorator.a(0);
        ShareToWechat(decorator);
    }

    //分享链接到朋友圈
    private static void ShareLinkToWechatMoments(String url) {
        final com.c.a.d.a_2 decorator = new com.c.a.d.a_2();
        decorator.a("title");
        decorator.b(url);
        //分享类型 0:链接
        decorator.a(0);
        ShareToWechatMoments(decorator);
    }

    //分享到微信会话
    private static void ShareToWechat(com.c.a.d.a_2 decorator) {
        // Chat shares report success or failure to JS as a "wxShare" message; the int argument of
        // the failure callback is not forwarded.
        com.c.a.e.f.a().a(decorator, new c() {
            @Override
            public void a(Object data) {
                Log.i("微信", "对话分享成功");
                Map<String, Object> dataMap = new HashMap<>();
                dataMap.put("type", "wxShare");
                dataMap.put("isSuccess", true);

                MessageToJs(dataMap);
            }

            @Override
            public void a(int i) {
                Log.i("微信", "对话分享失败");
                Map<String, Object> dataMap = new HashMap<>();
                dataMap.put("type", "wxShare");
                dataMap.put("isSuccess", false);

                MessageToJs(dataMap);
            }
        });
    }

    //分享到微信朋友圈
    private static void ShareToWechatMoments(com.c.a.d.a_2 decorator) {
        // Unlike ShareToWechat, both callbacks here only log, so JS is not told the outcome of a
        // Moments share.
        com.c.a.e.f.a().b(decorator, new c() {
            @Override
            public void a(Object data) {
                Log.i("微信", "朋友圈分享成功");
            }

            @Override
            public void a(int i) {
                Log.i("微信", "朋友圈分享失败");
            }
        });
    }
}
