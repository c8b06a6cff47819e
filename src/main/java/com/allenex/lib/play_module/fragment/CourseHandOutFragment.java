/*
 * Shows a course handout in a Tencent X5 WebView and links it with the hosting ExoPlayerActivity
 * both ways. The page calls jumpTime to seek the video and setFontSize to store a font size. The
 * fragment calls the page's jumpLecture to follow playback and getFontSize once loading reaches
 * 100%. setCourseHandOutUrl picks between an online page, a downloaded lecture.html when offline,
 * or a JSON error body. It depends on initView and initData having run first, because it uses
 * pb_progress, playActivity and the web view.
 */
package com.allenex.lib.play_module.fragment;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.allenex.app.core.util.FileUtil;
import com.allenex.app.core.util.NetworkUtil;
import com.allenex.app.core.util.StringUtil;
import com.allenex.lib.base_module.core.BaseEmptyViewFragment;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.download_module.bean.CourseWare;
import com.allenex.lib.play_module.ExoPlayerActivity;
import com.allenex.lib.play_module.R;
import com.allenex.lib.play_module.bean.BaseBean;
import com.allenex.lib.play_module.bean.YearInfo;
import com.allenex.lib.play_module.db.DownloadDB;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

/**
 * 课程讲义
 */
public class CourseHandOutFragment extends BaseEmptyViewFragment {


    /**
     * This may be a web address, a JSON response body, or empty; loadUrl tells these apart.
     */
    private String urlString;
    private static final String mimeType = "text/html";
    private static final String encoding = "utf-8";
    protected WebView webView;
    protected ProgressBar pb_progress;
    private ExoPlayerActivity playActivity;
    /**
     * Set by setCourseHandOutUrl; while it is false, seek requests from the page are ignored.
     */
    private boolean isCanChangeVideoPosition;
    private DownloadDB db;
    private YearInfo currentYear;
    private CourseWare courseWare;
    private WebJSObject webJSObject;

    @Override
    public int getLayoutId() {
        return R.layout.play_course_info_fragment;
    }

    @Override
    public void initView() {
        webView = (WebView) mView.findViewById(R.id.couseinfo_webView);
        pb_progress = (ProgressBar) mView.findViewById(R.id.couseinfo_pb_progress);
    }

    @Override
    public void initData() {
        initWebView();
        // The host activity must be an ExoPlayerActivity, or this cast throws.
        playActivity = (ExoPlayerActivity) getActivity();
        db = new DownloadDB(getActivity());
        currentYear = JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class);
    }

    /**
     * js调轉
     */
    public class WebJSObject {

        //说课点跳转 在fragment中调用 js提供
        public void jumpLecture(long playTimes) {
            // Runs the page's own jumpLecture function and is skipped until a handout string has
            // been set. For example, playTimes 125 becomes "javascript:jumpLecture(125)".
            if (webView != null && !StringUtil.isEmpty(urlString)) {
                webView.loadUrl("javascript:jumpLecture(" + playTimes + ")");
            }
        }

        //H5视频跳转
        @JavascriptInterface
        public void jumpTime(final int vedio_time) {
            // JavaScript-interface calls arrive off the UI thread, so the seek is posted to it.
            // The value is treated as seconds: 30 becomes webSeekTo(30000).
            if (!isCanChangeVideoPosition) return;
            try {
                playActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playActivity.webSeekTo(vedio_time * 1000);
                    }
                });
            } catch (Throwable e) {
                System.out.println("错误信息" + e);
            }
        }

        //用于记录字体大小
        @JavascriptInterface
        public void setFontSize(String fontsize) {
            // The size is stored in shared preferences rather than in this fragment, so other
            // pages reuse it.
            BaseSp.getInstance().setFontsize(fontsize);//fontsize是全局的
        }

        //用于设置H5的字体大小
        public void getFontSize(String fontsize) {
            // Pushes the stored size into the page as a quoted string argument.
            webView.loadUrl("javascript:getFontSize('" + fontsize + "')");
        }
    }

    private void initWebView() {
        // This is called from initData before playActivity is assigned. webJSObject is created at
        // the end of it, before any page can load and reach 100%.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // When loading completes, the stored font size is reapplied and the progress bar
                // is hidden.
                if (newProgress == 100) {
                    webJSObject.getFontSize(BaseSp.getInstance().getFontsize());
                    pb_progress.setVisibility(View.GONE);
                }
            }
        });
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webJSObject = new WebJSObject();
        // The page reaches jumpTime and setFontSize through the global name "myObject".
        webView.addJavascriptInterface(webJSObject, "myObject");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 加载课程讲义
     *
     * @param urlString
     * @param isCanVideoChange 是否可以使用webview的视频跳转
     */
    public void setCourseHandOutUrl(String urlString, boolean isCanVideoChange) {
        // A null pb_progress means the view does not exist yet, so the whole call is dropped and
        // the URL is not stored. The playing courseware is captured here for the offline path.
        if (pb_progress != null) {
            pb_progress.setVisibility(View.VISIBLE);
            this.urlString = urlString;
            this.isCanChangeVideoPosition = isCanVideoChange;
            courseWare = playActivity.getPlayingCW();
            loadUrl();
        }
    }

    private void loadUrl() {
        if (webView == null) {
            return;
        }
        // An empty or null string shows a placeholder text instead of loading anything.
        if (StringUtil.isEmpty(urlString)) {
            webView.loadDataWithBaseURL("", "暂无课程简介", mimeType, encoding, "");
        } else {
            // Any string containing "http" anywhere is treated as an address.
            if (urlString.contains("http")) {
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    webView.loadUrl(urlString);
                } else {//-----课件----------文件名    userId_courseId_videoId_年份accountId/lecture/lecture.html    -----------
                    // The years value and the accountId are joined with no separator. For example,
                    // user u1, course c2, video v3, years Y and account A give
                    // "<downloadPath>u1_c2_v3_YA/lecture/lecture.html". This path needs courseWare
                    // to be non-null.
                    File dir = new File(FileUtil.getDownloadPath(playActivity) + BaseSp.getInstance().getUserId() + "_" + courseWare.getCourseId() + "_" + courseWare.getVideoID()
                            + "_" + courseWare.getYears() + BaseSp.getInstance().getAccountId() + "/lecture/" + "lecture.html");
                    if (dir.exists()) {
                        webView.loadUrl("file://" + dir.getAbsolutePath());
                    } else {
                        webView.loadDataWithBaseURL("", "网络不可用 请检查网络连接", mimeType, encoding, "");
                    }
                }
            } else {
                try {
                    // A string that is not an address is parsed as a response body. Code 9 pauses
                    // the video and passes the message to userLoginOtherPlace. Any other code, or
                    // a parse failure, shows the load-failure text.
                    BaseBean baseBean = JSON.parseObject(urlString, BaseBean.class);
                    if (baseBean.getResult().getCode() == 9) {//在其他地方登录  重新登录
                        playActivity.pauseVideo();
                        playActivity.userLoginOtherPlace(baseBean.getResult().getMsg());
                    } else {
                        webView.loadDataWithBaseURL("", "讲义加载失败", mimeType, encoding, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    webView.loadDataWithBaseURL("", "讲义加载失败", mimeType, encoding, "");
                }
            }

        }
    }

    /**
     * Forwards the playback position to the page; it does nothing until initWebView has created
     * webJSObject.
     */
    public void setWebViewProgress(long playTimes) {
        if (webJSObject != null) {
            webJSObject.jumpLecture(playTimes);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // CookieManager is process-wide, so this clears the cookies of every WebView in the app,
        // not just this one.
        CookieSyncManager.createInstance(getActivity());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();

        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
        webView.removeAllViews();
        webView.destroy();
        // After the field is nulled, loadUrl and jumpLecture return early instead of touching a
        // destroyed view.
        webView = null;
    }

}
