/*
 * Shows a single pushed message. initData reads the message id from the launching intent and asks
 * MsgDetailPresenter for its details, using the stored user code and device token. getMsgDetail
 * then fills in the title and an indented body. When the body mentions a PDF, the URL spans
 * already on the text view are replaced with AutolinkSpan instances over the same text. The
 * empty-view overrides set how data errors, empty results and network errors appear in the
 * layout's empty view.
 */
package com.allenex.lib.buyandselect_module;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.buyandselect_module.bean.PushMsgDetailBean;
import com.allenex.lib.buyandselect_module.http.PushMsgApiService;
import com.allenex.lib.buyandselect_module.util.AutolinkSpan;
import com.allenex.lib.view.emptyview.EmptyViewLayout;
import com.gyf.barlibrary.ImmersionBar;

public class MsgDetailActivity extends BaseMvpActivity<MsgDetailPresenter, MsgDetailContract.MsgDetailView> implements MsgDetailContract.MsgDetailView {

    private TextView buyandselect_tv_msgdetail_title, buyandselect_tv_msgdetail_contant;

    @Override
    protected void setEmptyView(EmptyViewLayout mEmptyViewLayout) {
        super.setEmptyView(mEmptyViewLayout);
        // Sets the default data-error text and image when the empty view is attached;
        // showDataError later replaces that text with the message it receives.
        mEmptyViewLayout.setDataErrorMessage(getResources().getString(R.string.dataError));
        mEmptyViewLayout.setDataErrorImage(R.mipmap.pic_t);
    }

    @Override
    public void showDataError(String mesaage) {
        hideOtherLoading();
        // The null check skips the empty-view update when no empty view layout is set; the loading
        // overlay is hidden either way.
        if (null != mEmptyViewLayout) {
            mEmptyViewLayout.showDataError();
            mEmptyViewLayout.setDataErrorGoneOrDisplay(View.VISIBLE, View.GONE);
            mEmptyViewLayout.setDataErrorMessage(mesaage);
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        if (null != mEmptyViewLayout) {
            mEmptyViewLayout.setEmptyGoneOrDisplay(View.VISIBLE, View.GONE);
        }
    }

    @Override
    public void showNetError(String message) {
        super.showNetError(message);
        if (null != mEmptyViewLayout) {
            mEmptyViewLayout.setDataErrorGoneOrDisplay(View.VISIBLE, View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.buyandselect_activity_msg_detail;
    }

    @Override
    public void initView() {
        initEmptyViewLayout(R.id.empty);
        setToolBarTitle("消息详情");
        getSupportActionBar().setElevation(0);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        getToolbar().setNavigationIcon(R.drawable.buyandselecte_back_bg_selector);
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));
        buyandselect_tv_msgdetail_title = findViewById(R.id.buyandselect_tv_msgdetail_title);
        buyandselect_tv_msgdetail_contant = findViewById(R.id.buyandselect_tv_msgdetail_contant);
    }

    @Override
    public void initData() {
        // The id arrives as a string extra; MsgNotificationActivity builds it by string
        // concatenation so that getStringExtra can read it.
        String id = getIntent().getStringExtra("id");
        mPresenter.pushMsgDetail(BaseSp.getInstance().getUserCode(), BaseSp.getInstance().getDeviceToken(), id);
    }

    @Override
    protected MsgDetailPresenter initPresenter() {
        // The presenter gets a PushMsgApiService created from the shared Retrofit instance
        // returned by OkHttpUtils.
        return new MsgDetailPresenter(OkHttpUtils.getRetrofit().create(PushMsgApiService.class));
    }

    @Override
    public void showLoading() {
        showWaiting();
    }

    @SuppressLint("NewApi")
    @Override
    public void getMsgDetail(PushMsgDetailBean bean) {
        buyandselect_tv_msgdetail_title.setText(bean.getTitle());
        // String concatenation makes a null details value appear as the text null instead of
        // throwing.
        String contant = "" + bean.getDetails();
        // Two transparent leading characters act as a first-line indent
        SpannableStringBuilder spannableString = new SpannableStringBuilder("缩进" + contant);
        // Indices 0 to 2 cover only the two prefix characters, so every index from 2 onward
        // belongs to the real content.
        spannableString.setSpan(new ForegroundColorSpan(0), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        buyandselect_tv_msgdetail_contant.setText(spannableString);

        if (contant.contains(".pdf")) {
            // Replace the auto-linked URL spans with AutolinkSpan so PDF links are handled in-app
            Spannable spans = (Spannable) buyandselect_tv_msgdetail_contant.getText();
            URLSpan[] urlSpans = spans.getSpans(0, spans.length(), URLSpan.class);
            for (int i = 0; i < urlSpans.length; i++) {
                String url = urlSpans[i].getURL();
                // Positions come from indexOf on the displayed text, so each URL is matched at its
                // first occurrence.
                int indexStart = spans.toString().indexOf(url);
                int indexEnd = indexStart + url.length();
                if (indexStart == -1) {
                    if (url.contains("http://")) {
                        url = url.replace("http://", "");
                    } else if (url.contains("https://")) {
                        url = url.replace("https://", "");
                    } else if (url.contains("rtsp://")) {
                        url = url.replace("rtsp://", "");
                    }
                    indexStart = spans.toString().indexOf(url);
                    indexEnd = indexStart + url.length();
                }
                // A URL that still cannot be found keeps its original URLSpan; a found one is
                // replaced by an AutolinkSpan built from the full original URL, scheme included.
                if (indexStart != -1) {
                    spans.removeSpan(urlSpans[i]);
                    spans.setSpan(new AutolinkSpan(urlSpans[i].getURL()), indexStart, indexEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
    }

    @Override
    protected void setStatusBarColor(ImmersionBar immersionBar) {
        immersionBar
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public void userLoginOtherPlace(String msg) {
        // Hides the loading overlay, then asks the application-wide app provider to show the
        // message in a dialog over this activity.
        hideOtherLoading();
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(this, msg);
    }
}
