/*
 * A FrameLayout that takes a content view's place in its parent and switches between that content
 * and inflated loading, empty and error panels. wrap() is the only way to build one. It moves the
 * content inside, keeps the content's slot and layout params in the parent, and starts on the
 * content. show() makes exactly one of the four views visible. The setters change the texts,
 * images and button visibility of the empty and error panels.
 */
package com.allenex.lib.view.emptyview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allenex.lib.base_module.R;

/**
 * 包裹内容View的空页面：加载中、空数据、数据异常（带重试按钮）
 */
public class EmptyViewLayout extends FrameLayout {

    /** 页面数据已加载过 */
    public boolean flag;

    private final View contentView;
    private final View loadingView;
    private final View emptyView;
    private final View errorView;
    private final ImageView emptyImage;
    private final TextView emptyMessage;
    private final TextView emptyButton;
    private final ImageView errorImage;
    private final TextView errorMessage;
    private final TextView errorButton;

    /**
     * Private, so only wrap() creates instances, and contentView is always the view wrap() moved
     * in.
     */
    private EmptyViewLayout(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
        // The panels are inflated as children first. The content is added later at index 0, so it
        // is drawn beneath them.
        LayoutInflater.from(context).inflate(R.layout.base_empty_view_layout, this, true);
        loadingView = findViewById(R.id.base_empty_loading);
        emptyView = findViewById(R.id.base_empty_empty);
        errorView = findViewById(R.id.base_empty_error);
        emptyImage = findViewById(R.id.base_empty_empty_iv);
        emptyMessage = findViewById(R.id.base_empty_empty_tv);
        emptyButton = findViewById(R.id.base_empty_empty_btn);
        errorImage = findViewById(R.id.base_empty_error_iv);
        errorMessage = findViewById(R.id.base_empty_error_tv);
        errorButton = findViewById(R.id.base_empty_error_btn);
    }

    /**
     * 在内容View的位置放入空页面，内容View成为它的第一个子View
     */
    public static EmptyViewLayout wrap(View content) {
        // content must already be attached to a ViewGroup parent, since that parent is used right
        // away.
        ViewGroup parent = (ViewGroup) content.getParent();
        EmptyViewLayout layout = new EmptyViewLayout(content.getContext(), content);
        // The index and params are read before removeView, so the layout can take the exact slot
        // and sizing the content had.
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeView(content);
        layout.addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 内容View保留自己的id（页面仍按id、按类型找它）；RelativeLayout中依赖它的兄弟View改为依赖空页面
        layout.setId(View.generateViewId());
        // This runs after the content is removed and before the layout is added, so only siblings
        // are scanned. Example: a sibling laid out below the content's id is changed to be laid
        // out below the layout's id.
        for (int i = 0; parent instanceof RelativeLayout && i < parent.getChildCount(); i++) {
            int[] rules = ((RelativeLayout.LayoutParams) parent.getChildAt(i).getLayoutParams()).getRules();
            for (int j = 0; j < rules.length; j++) {
                if (rules[j] == content.getId() && content.getId() != View.NO_ID) {
                    rules[j] = layout.getId();
                }
            }
        }
        parent.addView(layout, index, params);
        layout.showContent();
        return layout;
    }

    /**
     * One listener serves both the empty and the error button.
     */
    public void setOnErrorButtonClickListener(OnClickListener listener) {
        errorButton.setOnClickListener(listener);
        emptyButton.setOnClickListener(listener);
    }

    private void show(View visible) {
        contentView.setVisibility(visible == contentView ? VISIBLE : GONE);
        loadingView.setVisibility(visible == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(visible == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(visible == errorView ? VISIBLE : GONE);
    }

    public void showContent() {
        show(contentView);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showDataError() {
        show(errorView);
    }

    public void setEmptyMessage(String message) {
        emptyMessage.setText(message);
    }

    public void setDataErrorMessage(String message) {
        errorMessage.setText(message);
    }

    public void setDataErrorImage(int resId) {
        errorImage.setImageResource(resId);
    }

    public void setEmptyImage(int resId) {
        emptyImage.setImageResource(resId);
    }

    /**
     * @param imageVisibility  空页面图片
     * @param buttonVisibility 空页面重试按钮
     */
    public void setEmptyGoneOrDisplay(int imageVisibility, int buttonVisibility) {
        // Both arguments take View visibility constants such as VISIBLE or GONE.
        emptyImage.setVisibility(imageVisibility);
        emptyButton.setVisibility(buttonVisibility);
    }

    /**
     * @param imageVisibility  异常页面图片
     * @param buttonVisibility 重试按钮
     */
    public void setDataErrorGoneOrDisplay(int imageVisibility, int buttonVisibility) {
        errorImage.setVisibility(imageVisibility);
        errorButton.setVisibility(buttonVisibility);
    }
}
