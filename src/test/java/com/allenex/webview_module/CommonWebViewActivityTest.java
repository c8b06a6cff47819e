/*
 * Robolectric tests of the generic web screen. The screen is opened with an explicit intent from
 * open, which adds the url and title extras only when they are not null, so a missing extra can be
 * tested. page reaches the shadow of the WebView inside the screen's fragment. The tests read its
 * recorded loads and goBack calls, and set its canGoBack flag to steer the back key.
 */
package com.allenex.webview_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.allenex.test.Screens;
import com.allenex.webview_module.view.BaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The generic web page: opened with the extras ARouter hands it (url, title), it shows the title,
 * loads the page, and the back key steps back through the page's history before it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    private static CommonWebViewActivity open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class);
        if (url != null) {
            intent.putExtra("url", url);
        }
        if (title != null) {
            intent.putExtra("title", title);
        }
        return Screens.open(CommonWebViewActivity.class, intent);
    }

    private static ShadowWebView page(CommonWebViewActivity activity) {
        BaseWebView webView = activity.getFragment().getWebView();
        // getView is cast to the platform WebView because shadowOf needs the
        // android.webkit.WebView, not the BaseWebView holding it.
        return shadowOf((android.webkit.WebView) webView.getView());
    }

    @Test
    public void loadsThePageUnderItsTitleAndGoesBackInThePageBeforeClosing() {
        String url = "https://www.example.com/h5/notice/12";
        CommonWebViewActivity activity = open(url, "考试须知");

        assertNotNull(Screens.findText(activity, "考试须知"));
        ShadowWebView page = page(activity);
        assertEquals(url, page.getLastLoadedUrl());

        // While the page has history, back must call goBack once and keep the screen open. Once
        // canGoBack is false, the same key finishes the screen.
        page.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        page.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void takesTheTitleFromTheAddressAndClosesWithoutOne() {
        // With no title extra, the screen must take the title query parameter, whose
        // percent-encoded UTF-8 reads 学习规则.
        CommonWebViewActivity activity = open("https://www.example.com/h5/rules?title=%E5%AD%A6%E4%B9%A0%E8%A7%84%E5%88%99", null);
        assertNotNull(Screens.findText(activity, "学习规则"));

        // Without a url extra, the screen finishes at once even though a title is given.
        assertTrue(open(null, "无地址").isFinishing());
    }
}
