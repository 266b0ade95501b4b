/*
 * Covers the WeChat calls and DealJsMessage's public helpers: login, image and text sharing, the
 * UMeng event, malformed or incomplete JSON, the escaping of the login reply inside a JS string,
 * and base64 PNG decoding. Each test starts from a fresh launch. Answers to the JS are read back
 * from the bridge's log.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class WeChatAndPublicCallsTest extends JsTestCase {
    @Before
    public void start() {
        launch();
    }

    @Test
    public void wxLoginLogsTheNickname() {
        send("{\"type\":\"wxLogin\"}");
        assertEquals("昵称 user of YOUR_WECHAT_APP_ID", log("微信"));
    }

    @Test
    public void shareImageAnswersTheJs() {
        send("{\"type\":\"shareImage\",\"path\":\"examples/share.png\"}");
        assertEquals("evalString window.callback('{\"type\":\"wxShare\",\"isSuccess\":true}');",
                log("Cocos2dxJavascriptJavaBridge"));
        // A path with no file behind it is expected to fail the share and answer false.
        send("{\"type\":\"shareImage\",\"path\":\"target/missing.png\"}");
        assertTrue(log("Cocos2dxJavascriptJavaBridge").endsWith("{\"type\":\"wxShare\",\"isSuccess\":false}');"));
    }

    @Test
    public void shareTextReachesWeChat() {
        send("{\"type\":\"shareText\",\"text\":\"Come and play\"}");
        assertTrue(log("WeChat").endsWith("share text Come and play"));
    }

    @Test
    public void umengEventIsRecorded() {
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard error is captured so the test can assert the event printed nothing there; the
        // finally block restores it even if send throws.
        System.setErr(new PrintStream(printed));
        try {
            send("{\"type\":\"UMeng\",\"event\":\"level_start\"}");
        } finally {
            System.setErr(err);
        }
        assertEquals("level_start", log("友盟事件："));
        assertEquals("", printed.toString());
    }

    @Test
    public void badInputDropsOnlyItsAction() {
        // Truncated JSON should only log the parse failure and must not show the container.
        send("{\"type\":\"express\"");
        assertEquals("Java解析Json信息失败", log("JSON信息："));
        assertEquals(View.INVISIBLE, AppActivity.mLayout.getVisibility());
        // A banner without w and h is expected to place nothing; the complete one after it proves
        // later messages still work.
        send("{\"type\":\"banner\",\"code\":\"945162775\",\"x\":0,\"y\":0}");
        assertEquals(0, AppActivity.mLayout.getChildCount());
        send("{\"type\":\"banner\",\"code\":\"945162775\",\"x\":0,\"y\":0,\"w\":960,\"h\":150}");
        assertEquals(1, AppActivity.mLayout.getChildCount());
    }

    @Test
    public void wxLogInMessageSendsValidJsonInsideTheJsString() throws Exception {
        DealJsMessage.WxLogInMessage(true, "it's a \\ code");
        String script = log("Cocos2dxJavascriptJavaBridge");
        String literal = script.substring("evalString window.callback('".length(), script.length() - "');".length());
        // Dropping every backslash pair and finding no quote left proves the JSON cannot end the
        // single-quoted JS string early.
        assertTrue(literal.replaceAll("\\\\.", "").indexOf('\'') < 0);
        // Unescaping each backslash pair gives back the JSON, so the apostrophe and backslash in
        // the code must survive the round trip.
        JSONObject data = new JSONObject(literal.replaceAll("\\\\(.)", "$1"));
        assertEquals("wxCode", data.getString("type"));
        assertEquals("it's a \\ code", data.getString("code"));
        assertEquals("official", data.getString("channel"));
        assertTrue(data.getBoolean("isSuccess"));
    }

    @Test
    public void stringToBitmapDecodesBase64Png() throws Exception {
        String png = Base64.encodeToString(Files.readAllBytes(Paths.get("examples/share.png")), Base64.DEFAULT);
        Bitmap bitmap = DealJsMessage.stringToBitmap(png);
        assertEquals(32, bitmap.getWidth());
        assertEquals(32, bitmap.getHeight());
        // Bytes that are not an image decode to null rather than a bitmap.
        assertNull(DealJsMessage.stringToBitmap(Base64.encodeToString("not an image".getBytes(), Base64.DEFAULT)));
    }
}
