/*
 * Shows a course's name, teacher and credit with a unit label, plus an introduction page in a
 * standard Android WebView. getInstance stores the page string and a Serializable Course in the
 * arguments. initView binds the views and configures the WebView, and initData fills in the text
 * and loads the page. setCourseInfoUrl can replace the page later. The close icon forwards to
 * OnCancelListener, which must be set before it is tapped.
 */
package com.allenex.lib.play_module.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.allenex.app.core.util.NetworkUtil;
import com.allenex.app.core.util.StringUtil;
import com.allenex.lib.base_module.core.BaseEmptyViewFragment;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.download_module.bean.Course;
import com.allenex.lib.play_module.R;

public class CourseInfoFragment extends BaseEmptyViewFragment {

    private BaseImageView play_tv_close_courseinfo;
    private BaseTextView play_tv_name_courseinfo;
    private BaseTextView play_tv_teacher_courseinfo;

    private BaseTextView play_tv_credit_courseinfo;


    /**
     * The Course goes through the Bundle as a Serializable, so it must implement Serializable at
     * runtime.
     */
    public static CourseInfoFragment getInstance(String infoUrl, Course course) {
        CourseInfoFragment infoFragment = new CourseInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", infoUrl);
        bundle.putSerializable("course", course);
        infoFragment.setArguments(bundle);
        return infoFragment;
    }


    private static final String mimeType = "text/html";
    private static final String encoding = "utf-8";

    /**
     * Called without a null check when the close icon is tapped.
     */
    private OnCancelListener onCancelListener;


    public interface OnCancelListener {
        void onCancelListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.exo_fragment_course_info;
    }


    @Override
    public void initView() {
        play_tv_close_courseinfo = (BaseImageView) mView.findViewById(R.id.play_tv_close_courseinfo);

        play_tv_name_courseinfo = (BaseTextView) mView.findViewById(R.id.play_tv_name_courseinfo);
        play_tv_teacher_courseinfo = (BaseTextView) mView.findViewById(R.id.play_tv_teacher_courseinfo);
        play_tv_credit_courseinfo = (BaseTextView) mView.findViewById(R.id.play_tv_credit_courseinfo);

        // webView and pb_progress are declared further down but assigned here. initWebView
        // dereferences both, so it has to follow these lines.
        webView = (WebView) mView.findViewById(R.id.exo_couseinfo_webView);
        pb_progress = (ProgressBar) mView.findViewById(R.id.exo_couseinfo_pb_progress);

        initWebView();
    }

    @Override
    public void initData() {
        urlString = getArguments().getString("url");
        // The Course must be present in the arguments, because its getters are called right away.
        Course course = (Course) getArguments().getSerializable("course");
        play_tv_name_courseinfo.setText(course.getCwName());
        play_tv_teacher_courseinfo.setText(course.getCourseTeacher());

        String creditType = "学分";

        // "1" maps to 学分, "2" to 课时, "3" to 小时, "4" to 学时, and any other value falls back to 学分.
        // For example, a credit of 3 with type "2" displays "3课时".
        if (BaseSp.getInstance().getCreditType().equals("1")) {
            creditType = "学分";
        } else if (BaseSp.getInstance().getCreditType().equals("2")) {
            creditType = "课时";
        } else if (BaseSp.getInstance().getCreditType().equals("3")) {
            creditType = "小时";
        } else if (BaseSp.getInstance().getCreditType().equals("4")) {
            creditType = "学时";
        } else {
            creditType = "学分";
        }

        play_tv_credit_courseinfo.setText(course.getCourseCredit() + creditType);

        loadUrl();

        ButtonUtils.setClickListener(play_tv_close_courseinfo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelListener.onCancelListener();
            }
        });
    }

    public void setCancleClickListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }


    public WebView webView;
    public ProgressBar pb_progress;
    private String urlString;

    void initWebView() {
        // Hides the progress bar when the page finishes, in addition to the 100% check in the
        // chrome client.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pb_progress.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the WebView does not follow links inside the page, so the
                // introduction stays in place.
                return true;
            }
        });

        // JavaScript runs, but no Java object is exposed to the page.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) pb_progress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is nulled after destroy so a later loadUrl returns early.
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 加载课程介绍
     *
     * @param urlString
     */
    public void setCourseInfoUrl(String urlString) {
        // Stores the string even if the view is gone; loadUrl then returns early and the string is
        // simply not shown.
        this.urlString = urlString;
        loadUrl();
    }

    private void loadUrl() {
        if (webView == null) {
            return;
        }
        // Empty input shows a placeholder, and an "http" string loads online or shows a no-network
        // message. Any other string is rendered as HTML, so plain text or markup can be passed in
        // directly.
        if (StringUtil.isEmpty(urlString)) {
            webView.loadDataWithBaseURL("", "暂无课程简介", mimeType, encoding, "");
        } else {
            if (urlString.contains("http")) {
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    webView.loadUrl(urlString);
                } else {
                    webView.loadDataWithBaseURL("", "网络不可用 请检查网络连接", mimeType, encoding, "");
                }
            } else {
                webView.loadDataWithBaseURL("", urlString, mimeType, encoding, "");
            }
        }
    }
}
