/*
 * A tappable upload slot for one image kind, chosen by the type attribute. In its empty state it
 * shows a prompt and a camera icon, and a tap opens a bottom picker dialog. setImage switches it
 * to a preview state with an overlay and a cancel button and disables taps on the slot. Cancel
 * restores the empty state and notifies an optional listener. Both states exist only as the
 * visibility and clickability of the inflated child views, and type must be known before init runs
 * because it picks the prompt text once.
 */
package com.allenex.lib.facecheck_module.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.facecheck_module.R;
import com.allenex.lib.facecheck_module.UpPhotoActivity;
import com.allenex.lib.facecheck_module.fragment.NoWheelBottomDialogFragment;
import com.allenex.lib.facecheck_module.utils.Const;

public class UploadView extends FrameLayout {
    private BaseImageView face_iv_person_UploadView;
    private com.allenex.lib.base_module.widget.BottomDialog bottomDialog;
    private BaseImageView face_iv_camera_UploadView;
    private RelativeLayout face_rl_UploadView;
    private BaseImageView face_iv_cancel_UploadView;
    private BaseTextView face_tv_UploadView;
    private View face_view_UploadView;
    private int type;
    /**
     * Optional; when null, cancel only resets the views.
     */
    private OnClickCancelListener onClickCancelListener;


    public interface OnClickCancelListener {
        public void onClickCancelListener();
    }

    public void setOnClickCancelListener(OnClickCancelListener onClickCancelListener) {
        this.onClickCancelListener = onClickCancelListener;
    }

    public UploadView(Context context) {
        super(context);
        // Built in code without attributes, type stays 0, so init sets no prompt text and applies
        // none of the type-specific visibility changes.
        init(context);
    }


    private void init(Context context) {
        // Inflating with this as root attaches the layout's children to this view, which is what
        // lets the findViewById calls below find them.
        inflate(context, R.layout.face_view_upload, this);
        face_iv_person_UploadView = findViewById(R.id.face_iv_person_UploadView);
        face_rl_UploadView = findViewById(R.id.face_rl_UploadView);
        face_iv_camera_UploadView = findViewById(R.id.face_iv_camera_UploadView);
        face_iv_cancel_UploadView = findViewById(R.id.face_iv_cancel_UploadView);
        face_tv_UploadView = findViewById(R.id.face_tv_UploadView);
        face_view_UploadView = findViewById(R.id.face_view_UploadView);
        ButtonUtils.setClickListener(face_iv_cancel_UploadView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                face_view_UploadView.setVisibility(GONE);
                face_iv_person_UploadView.setVisibility(GONE);
                face_tv_UploadView.setVisibility(VISIBLE);
                v.setVisibility(GONE);
                // Re-enables taps on the slot, which setImage turned off.
                face_rl_UploadView.setClickable(true);
                // Any of the four known types restores the camera icon; type 0 leaves it hidden
                // after a cancel.
                if (type == Const.TYPE_IMAGE_IDCARD1 || type == Const.TYPE_IMAGE_IDCARD2) {
                    face_iv_camera_UploadView.setVisibility(VISIBLE);
                } else if (type == Const.TYPE_IMAGE_PERSON || type == Const.TYPE_IMAGE_Engagements) {
                    face_iv_camera_UploadView.setVisibility(VISIBLE);
                }
                if (onClickCancelListener != null) {
                    onClickCancelListener.onClickCancelListener();
                }
            }
        });
        ButtonUtils.setClickListener(face_rl_UploadView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((UpPhotoActivity) getContext()).setType(type);
                bottomDialog = new com.allenex.lib.base_module.widget.BottomDialog();
                // The same type is passed to the dialog content, so the picker knows which slot it
                // serves.
                bottomDialog.setFragment(NoWheelBottomDialogFragment.getInstance(type));
                // context here is the init argument, cast to AppCompatActivity to reach its
                // support fragment manager.
                bottomDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "BottomDialog");
            }
        });

        if (type == Const.TYPE_IMAGE_IDCARD1 || type == Const.TYPE_IMAGE_IDCARD2) {
            face_tv_UploadView.setVisibility(VISIBLE);
            face_iv_camera_UploadView.setVisibility(VISIBLE);
            if (type == Const.TYPE_IMAGE_IDCARD1) {
                SpannableString ss = new SpannableString("点击拍摄/上传人像面");
                // Colors the last three characters, indices 7 to 9, of the ten-character prompt;
                // the end index 10 is exclusive.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1E66FF")), 7, 10, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
                face_tv_UploadView.setText(ss);
            } else {
                SpannableString ss = new SpannableString("点击拍摄/上传国徽面");
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1E66FF")), 7, 10, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
                face_tv_UploadView.setText(ss);
            }

        } else if (type == Const.TYPE_IMAGE_PERSON || type == Const.TYPE_IMAGE_Engagements) {
            face_tv_UploadView.setVisibility(VISIBLE);
            face_iv_camera_UploadView.setVisibility(VISIBLE);
            if (type == Const.TYPE_IMAGE_PERSON)
                face_tv_UploadView.setText("手持身份证照片");
            else
                face_tv_UploadView.setText("拍摄/上传承诺函");
        }


    }

    /**
     * With clicks disabled, the slot no longer opens the picker until the cancel handler enables
     * them again.
     */
    public void setImage(RoundedBitmapDrawable roundedBitmapDrawable) {
        face_iv_person_UploadView.setImageDrawable(roundedBitmapDrawable);
        face_iv_person_UploadView.setVisibility(VISIBLE);
        face_tv_UploadView.setVisibility(GONE);
        face_iv_camera_UploadView.setVisibility(GONE);
        face_view_UploadView.setVisibility(VISIBLE);
        face_iv_cancel_UploadView.setVisibility(VISIBLE);
        face_rl_UploadView.setClickable(false);
    }

    public int getType() {
        return type;
    }

    public UploadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UploadView);
        // A missing attribute gives 0, which matches no Const code.
        type = typedArray.getInt(R.styleable.UploadView_type, 0);
        typedArray.recycle();

        // init runs only after type is read, because its prompt setup at the end checks type a
        // single time.
        init(context);
    }
}
