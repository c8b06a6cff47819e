/*
 * Shows the privacy-policy consent dialog: a title, a fixed notice whose two document names are
 * tappable green links, and two buttons whose labels and click handlers come from the constructor.
 * onCreate inflates the layout, fills in any non-empty texts and wires the buttons, then builds
 * the spanned notice. Each link opens CEProtocolActivity with a page address and a title.
 * setCanotBackPress can be chained after construction to stop the back key from closing the
 * dialog.
 */
package com.allenex.app.dongaoacc.newVersion.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.CEProtocolActivity;

//隐私政策弹窗
public class CEScollViewAlertView extends Dialog {

    /**
     * Title and button labels override the layout text only when they are non-empty.
     */
    private String title;
    private String content;
    private String buttonConfirm;
    private String buttonCancel;
    private View.OnClickListener confirmClickListener;
    private View.OnClickListener cancelClickListener;

    /**
     * Leaves cancelClickListener null, so onCreate uses its fallback dismiss handler.
     */
    public CEScollViewAlertView(Context context, String title, String content,
                                View.OnClickListener confirmClickListener, String buttonConfirm,String buttonCancel) {
        super(context, R.style.Dialog);
        this.title = title;
        this.content = content;
        this.buttonConfirm = buttonConfirm;
        this.buttonCancel = buttonCancel;
        this.confirmClickListener = confirmClickListener;
    }


    /**
     * Supplies both handlers; a null cancelClickListener still gets the dismiss fallback.
     */
    public CEScollViewAlertView(Context context, String title, String content,
                                View.OnClickListener confirmClickListener,  View.OnClickListener cancelClickListener, String buttonConfirm,String buttonCancel) {
        super(context, R.style.Dialog);
        this.title = title;
        this.content = content;
        this.buttonConfirm = buttonConfirm;
        this.buttonCancel = buttonCancel;
        this.confirmClickListener = confirmClickListener;
        this.cancelClickListener = cancelClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ce_alert_scollview_layout);
        TextView tv_title = (TextView) findViewById(R.id.dialog_title);
        TextView tv_content = (TextView) findViewById(R.id.dialog_content);
        TextView tv_confirm = (TextView) findViewById(R.id.dialog_confirm);
        TextView tv_cancel = (TextView) findViewById(R.id.dialog_cancel);
        // An empty or null value keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        if (!TextUtils.isEmpty(buttonConfirm)) {
            tv_confirm.setText(buttonConfirm);
        }
        if (!TextUtils.isEmpty(buttonCancel)) {
            tv_cancel.setText(buttonCancel);
        }
        if (confirmClickListener != null) {
            tv_cancel.setOnClickListener(confirmClickListener);
        }

        // When no cancelClickListener was given, tapping the dialog_confirm view only dismisses
        // the dialog.
        if (cancelClickListener != null) {
            tv_confirm.setOnClickListener(cancelClickListener);
        } else {
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CEScollViewAlertView.this.dismiss();
                }
            });
        }

        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
        String stringhead ="感谢您信任并使用星海的产品和服务！\n我们依据最新的法律法规、监管政策要求，更新了《隐私政策》，特向您推送本提示。请您仔细阅读并充分理解相应条款。\n" +
                "星海会通过《隐私协议》帮助您了解我们收集、使用、存储和共享个人信息情况，以及您所享有的相关权利；并告知您星海的联系渠道及方式。\n" +
                "您可通过阅读完整版《用户服务协议》及《隐私政策》了解详尽条款内容。\n" +
                " 您点击【同意】，即表示您已阅读并同意上述协议条款，星海将尽全力保障您的产品和服务；如您点击【不同意】，将可能导致无法继续使用我们的产品和服务。";


        // Opens the bundled service agreement page: CEProtocolActivity receives the page address
        // under "message" and the screen title under "title".
        ClickableSpan clickableSpanuser = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), CEProtocolActivity.class);
                intent.putExtra("message", "file:///android_asset/serviceProtocol.html");
                intent.putExtra("title", "用户服务协议");
                getContext().startActivity(intent);
            }
        };

        // Works like the span above, but for the online privacy policy page.
        ClickableSpan clickableSpanprivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), CEProtocolActivity.class);
                intent.putExtra("message", "https://www.edu-portal.example/jxjy/protocol/jijiao-app-privacy-protocol.html");
                intent.putExtra("title", "隐私政策");
                getContext().startActivity(intent);
            }
        };

            // Span offsets are UTF-16 char indices into stringhead, with the end exclusive.
            // Editing the notice text shifts them, and an end past the text length makes setSpan
            // throw IndexOutOfBoundsException.
            spannableStringBuilder.append(stringhead);
            // 147-153:《用户服务协议》, 156-160:《隐私政策》
            spannableStringBuilder.setSpan(clickableSpanuser,147,153,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(clickableSpanprivacy,156,160,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.setText(spannableStringBuilder);

        // Two separate span objects are needed because one span instance holds only one range in a
        // Spannable; calling setSpan again with the same object moves it.
        ForegroundColorSpan foregroundColorSpan1=new ForegroundColorSpan(Color.parseColor("#41BB65"));
        ForegroundColorSpan foregroundColorSpan2=new ForegroundColorSpan(Color.parseColor("#41BB65"));
        spannableStringBuilder.setSpan(foregroundColorSpan1,147,153,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan2,156,160,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod routes touches to the ClickableSpans; without it the links are
            // coloured but cannot be tapped.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setText(spannableStringBuilder);
    }

    /**
     * Consumes the back key's release, and Dialog acts on back at key-up, so the back key cannot
     * dismiss the dialog. Other keys pass through. Returns this for chaining.
     */
    public CEScollViewAlertView setCanotBackPress() {
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
                    return true;
                }
                else{
                    return false;
                }
            }
        });
        return this;
    }

}
