/*
 * Builds one answer-option row for an exam question. It inflates the layout that getLayout returns
 * into itself, keeps the prefix view, the HTML option text and the background container, and sends
 * a tap on either the prefix or the text to one listener. Subclasses supply the selected and
 * unselected looks required by OptionItemView; this class only fills in text.
 */
package com.allenex.lib.exam_module.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.exam_module.R;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public abstract class BaseOptionItemLayout extends FrameLayout implements OptionItemView {

    //预选题号
    protected View exam_tv_prefix_BaseOptionItemLayout;

    //题目的选项文字
    protected HtmlTextView exam_tv_itemText_BaseOptionItemLayout;

    //选择单选时改变此整个效果布局的背景色
    protected RelativeLayout backdrop;

    public BaseOptionItemLayout(Context context) {
        super(context);
        init(context);
    }


    /**
     * Subclasses may override this to inflate another layout, but that layout must still contain
     * views with the three ids looked up in init, because the click setup below dereferences them.
     */
    protected int getLayout(){
        return R.layout.exam_baseoptionitemlayout;
    }


    private void init(Context context) {
        inflate(context, getLayout(), this);
        backdrop = findViewById(R.id.backdrop);
        exam_tv_prefix_BaseOptionItemLayout = findViewById(R.id.exam_tv_prefix_BaseOptionItemLayout);
        exam_tv_itemText_BaseOptionItemLayout = findViewById(R.id.exam_tv_itemText_BaseOptionItemLayout);


        // Both taps report this whole row rather than the tapped child, so the receiver can tell
        // which option was picked. setOnMyClickListener must be called before the first tap,
        // because the listener is used without a null check.
        exam_tv_itemText_BaseOptionItemLayout.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMyClickListener.onMyClickListener(BaseOptionItemLayout.this);
                    }
                }
        );
        exam_tv_prefix_BaseOptionItemLayout.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMyClickListener.onMyClickListener(BaseOptionItemLayout.this);
                    }
                }
        );
    }


    public void setOptionItemText(String text) {
        // The text is rendered as HTML, and any images it references are loaded by an
        // HtmlHttpImageGetter bound to the same text view.
        exam_tv_itemText_BaseOptionItemLayout.setHtml(text, new HtmlHttpImageGetter(exam_tv_itemText_BaseOptionItemLayout));
    }

    public void setPrefix(String prefix) {
        // The prefix field is typed as View, so the text is set only when the inflated view is a
        // BaseTextView; otherwise this call does nothing.
        if(exam_tv_prefix_BaseOptionItemLayout instanceof BaseTextView){
            ((BaseTextView) exam_tv_prefix_BaseOptionItemLayout).setText(prefix);
        }
    }



    /**
     * The only receiver for taps on the prefix and the text. It stays null until
     * setOnMyClickListener is called.
     */
    private OnMyClickListener onMyClickListener;
    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }
    public interface OnMyClickListener{
        void onMyClickListener(View v);
    }

}
