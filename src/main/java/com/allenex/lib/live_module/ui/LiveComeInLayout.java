/*
 * Shows users entering the live room as banners, one at a time. addDatas queues the users and
 * starts the first banner only when no banner is playing. Each banner slides in and stays for one
 * second after its entry animation ends. It then begins its exit animation while the next queued
 * user is started at once. isAnimation and isEmpty together decide whether addDatas starts a new
 * chain or leaves the queued users for the running chain to pick up. Each banner view is added
 * when it starts and removed after its exit animation.
 */
package com.allenex.lib.live_module.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.allenex.lib.live_module.R;
import com.allenex.lib.base_module.utils.ObjectUtils;
import com.example.im_mudule.model.LiveUserNew;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * @description : 进入直播间的item自定义View
 */
public class LiveComeInLayout extends FrameLayout {
    private Context context;
    /**
     * Pending users in arrival order. After each banner's hold, the chain in startCome takes the
     * next one from here.
     */
    private LinkedBlockingQueue<LiveUserNew> linkedBlockingQueue = new LinkedBlockingQueue<>();
    /**
     * True when the chain found the queue empty and stopped, which means addDatas must start a new
     * chain.
     */
    private boolean isEmpty = true;
    private List<LiveUserNew> userNews;
    /**
     * True from the start of a banner until its one-second hold ends.
     */
    private boolean isAnimation;
    /**
     * Bound to the looper of the thread that builds the view. It is used to delay the exit and to
     * remove finished views.
     */
    private Handler handler = new Handler();
    public LiveComeInLayout(Context context) {
        this(context, null);
    }

    public LiveComeInLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveComeInLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs, defStyleAttr);
        this.context = context;
    }

    //开始动画
    private void startCome(LiveUserNew liveUserNew) {
        isAnimation = true;
        final View view = View.inflate(getContext(), R.layout.live_come_layout, null);
        TextView tvIdentify = view.findViewById(R.id.tv_identify);
        TextView tvName = view.findViewById(R.id.tv_name);
        ImageView imgBg = view.findViewById(R.id.img_bg);
        // Identity 1 and identity 2 each get their own label, name color and background. Every
        // other value, including 0, falls through to the third style.
        int identity = liveUserNew.getIdentity();
        //1、萌新  2、实力  其他、场控
        if (identity == 1) {
            tvIdentify.setTextColor(getResources().getColor(R.color.black));
            tvIdentify.setText("萌新");
            tvName.setTextColor(Color.parseColor("#FFE244"));
            imgBg.setImageResource(R.mipmap.live_come_yellow);
        } else if (identity == 2) {
            tvIdentify.setTextColor(getResources().getColor(R.color.white));
            tvIdentify.setText("实力");
            tvName.setTextColor(Color.parseColor("#FF7A3B"));
            imgBg.setImageResource(R.mipmap.live_come_orange);
        } else {
            tvIdentify.setTextColor(getResources().getColor(R.color.white));
            tvIdentify.setText("场控");
            tvName.setTextColor(Color.parseColor("#00C46D"));
            imgBg.setImageResource(R.mipmap.live_come_green);
        }
        String rawName = liveUserNew.getNickName();
        // Masks long names. A name under four characters is kept as is; otherwise the first two
        // and last four characters are joined around four asterisks, so abcdefgh becomes
        // ab****efgh.
        String nickName = rawName.length() < 4 ? rawName : rawName.substring(0, 2) + "****" + rawName.substring(rawName.length() - 4, rawName.length());
        tvName.setText(nickName + " 闪亮登场");
        // The view is added before it animates. Two banners can be children at once while one
        // exits and the next enters.
        addView(view);
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.toast_animation);
        final Animation mAnimOut = AnimationUtils.loadAnimation(context, R.anim.toast_animation_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Keeps the banner on screen for 1000 ms after it has slid in.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.startAnimation(mAnimOut);
                        // Clears the flag before polling, so the next startCome sets it again.
                        // When the queue is empty, isEmpty lets the next addDatas restart the
                        // chain.
                        isAnimation = false;
                        LiveUserNew user = linkedBlockingQueue.poll();
                        if (user != null) {
                            isEmpty = false;
                            startCome(user);
                        } else {
                            isEmpty = true;
                        }
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted rather than removed directly, so the view is detached after the animation
                // callback has returned.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        removeView(view);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //添加进入直播间的用户信息
    public void addDatas(List<LiveUserNew> beans) {
        // Null or empty lists are ignored.
        if (ObjectUtils.isNotEmpty(beans)) {
            userNews = beans;
            for (LiveUserNew liveUserNew : beans) {
                linkedBlockingQueue.offer(liveUserNew);
            }
            // A chain is started only when idle. Every item is queued first, then the head is
            // polled and shown. For a list of three, the first shows now and the other two wait
            // for the chain.
            if (!isAnimation) {
                if (isEmpty) {
                    linkedBlockingQueue.poll();
                    startCome(beans.get(0));
                }
            }
        }
    }
}
