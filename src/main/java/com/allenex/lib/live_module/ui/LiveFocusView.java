/*
 * Shows a user's profile card with follow, fan and coin counts and a follow button, sliding in and
 * out over the screen. The host Context supplies the listener if it implements FocusClickListener;
 * without one, the follow button does nothing and its visibility is never changed. setDatas fills
 * the card and derives the follow state. A tap on the button asks the listener to flip that state,
 * and the caller must then call refreshData to update the button. slidIn and slidOut are guarded
 * by the shared isAnimating flag and by visibility, which the animation callbacks maintain.
 */
package com.allenex.lib.live_module.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allenex.lib.base_module.utils.imageloader.ILFactory;
import com.allenex.lib.base_module.utils.imageloader.ILoader;
import com.allenex.lib.live_module.R;
import com.allenex.lib.live_module.bean.MergeUserInfo;

import java.text.DecimalFormat;

/**
 * @description : 关注主播信息布局
 */
public class LiveFocusView extends FrameLayout implements Animation.AnimationListener, View.OnClickListener {
    private ConstraintLayout constContent;
    private RelativeLayout contentLayout;
    private ImageView icon;
    private ImageView imgStatus;
    private TextView nickName;
    private TextView tvFocus;
    private TextView tvFans;
    private TextView tvBuy;
    private TextView tvStatus;
    private LinearLayout llClick;
    /**
     * Set by setDatas and read by onClick and showOrHideFocus, so setDatas must run before the
     * follow button is tapped.
     */
    private MergeUserInfo userInfo;
    /**
     * The follow state the button currently shows. onClick sends its inverse.
     */
    private boolean isFocus;
    private Animation mAnimIn;
    private Animation mAnimOut;
    private FocusClickListener listener;
    /**
     * Set by the animation start callback and cleared at the end. While either animation runs, it
     * blocks slidIn and slidOut.
     */
    private boolean isAnimating;

    public LiveFocusView(Context context) {
        this(context, null);
    }

    public LiveFocusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveFocusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.live_focus_dialog, this);
        // The listener comes only from the Context and there is no setter, so a host that doesn't
        // implement the interface gets no follow handling.
        if (context instanceof FocusClickListener) {
            this.listener = (FocusClickListener) context;
        }
        initView();
        initAnimation(context);
    }

    private void initView() {
        constContent = findViewById(R.id.const_focus);
        contentLayout = findViewById(R.id.rl_content);
        icon = findViewById(R.id.img_icon);
        imgStatus = findViewById(R.id.img_click);
        nickName = findViewById(R.id.tv_nickname);
        tvFocus = findViewById(R.id.tv_focus);
        tvFans = findViewById(R.id.tv_fans);
        tvBuy = findViewById(R.id.tv_coins);
        tvStatus = findViewById(R.id.tv_click);
        llClick = findViewById(R.id.ll_click);
        llClick.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
    }

    public void setDatas(MergeUserInfo bean) {
        this.userInfo = bean;
        // Must run after userInfo is assigned, because it reads the profile's user id.
        showOrHideFocus();
        int relation = bean.getProfile().getRelation();
        // A relation of 1 or 3 means followed; any other value shows the unfollowed button.
        isFocus = relation == 1 || relation == 3;

        ILFactory.getLoader().loadCircle(icon, bean.getProfile().getUserImg(), new ILoader.Options(R.drawable.live_student_icon, R.drawable.live_student_icon));
        nickName.setText(bean.getProfile().getUserName());
        tvFocus.setText(formatNum(bean.getProfile().getFollowCount()));
        tvFans.setText(formatNum(bean.getProfile().getFansCount()));
        tvBuy.setText(formatNum(bean.getProfile().getVirtualMoney()));

        if (isFocus) {
            imgStatus.setImageResource(R.mipmap.live_focused);
            tvStatus.setText("已关注");
            tvStatus.setTextColor(Color.parseColor("#626262"));
        } else {
            imgStatus.setImageResource(R.mipmap.live_focus);
            tvStatus.setText("关注");
            tvStatus.setTextColor(Color.parseColor("#FF3F6F"));
        }
    }

    private void showOrHideFocus() {
        if (listener != null) {
            // Hides the follow button when the card belongs to the viewer. The check calls equals
            // on the listener's id, so that id must not be null.
            if (listener.getSelfLiveUserId().equals(userInfo.getProfile().getLiveUserId())) {
                llClick.setVisibility(GONE);
            } else {
                llClick.setVisibility(VISIBLE);
            }
        }
    }

    private String formatNum(long num) {
        // Counts of 10000 or more are shown in units of ten thousand with one decimal. For
        // example, 12345 becomes 1.2345 and prints as 1.2 with the unit, while 9999 prints as
        // 9999.
        if (num >= 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            String r = decimalFormat.format(num / 10000.00) + "万";
            return r;
        }
        return num + "";
    }

    /**
     * Lets the host set the follow state after it has handled focusUser. It updates only the flag
     * and the button, not the counts.
     */
    public void refreshData(boolean isFocus) {
        this.isFocus = isFocus;
        if (isFocus) {
            imgStatus.setImageResource(R.mipmap.live_focused);
            tvStatus.setText("已关注");
            tvStatus.setTextColor(Color.parseColor("#626262"));
        } else {
            imgStatus.setImageResource(R.mipmap.live_focus);
            tvStatus.setText("关注");
            tvStatus.setTextColor(Color.parseColor("#FF3F6F"));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_click) {
            if (listener != null) {
                MergeUserInfo.ProfileBean bean = userInfo.getProfile();
                // Sends the requested state, not a result. The button keeps its old look until
                // refreshData is called.
                listener.focusUser(bean.getLiveUserId(), !isFocus);
            }
        } else if (id == R.id.rl_content) {
            // Tapping the card body closes the card.
            slidOut();
        }
    }

    public interface FocusClickListener {
        void focusUser(String userId, boolean isFocus);
        String getSelfLiveUserId();
    }

    private void initAnimation(Context context) {
        mAnimIn = AnimationUtils.loadAnimation(context, R.anim.dialog_enter_translate);
        mAnimOut = AnimationUtils.loadAnimation(context, R.anim.dialog_exit_translate);
        // Both animations report to this view, so onAnimationEnd has to check which one finished.
        mAnimOut.setAnimationListener(this);
        mAnimIn.setAnimationListener(this);
    }

    //滑入
    public void slidIn() {
        // Ignored while animating or when already visible. Visibility is set before the animation
        // starts so the child is drawn during the slide.
        if (isAnimating || getVisibility() == VISIBLE) {
            return;
        }
        setVisibility(VISIBLE);
        constContent.startAnimation(mAnimIn);
    }

    //滑出
    public void slidOut() {
        if (isAnimating || getVisibility() != VISIBLE) {
            return;
        }
        constContent.startAnimation(mAnimOut);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        isAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        isAnimating = false;
        if (animation == mAnimOut) {
            // Only the exit animation hides the view. After the entry animation it stays visible,
            // which is the state slidOut's visibility check requires.
            setVisibility(GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
