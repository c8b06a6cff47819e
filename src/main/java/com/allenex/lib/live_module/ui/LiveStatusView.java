/*
 * Full-screen status overlay for a live class that shows rest, ended and not-yet-started states
 * and hides itself while the class runs. Each show method records the state in currentStatus, sets
 * the overlay's own visibility and switches the child panels, images and texts. The constructor
 * calls showClassStart, so a new view starts hidden with CLASS_START. For a free live that has not
 * started, countDown runs an RxJava interval that updates the day, hour, minute and second fields
 * once a second on the main thread until the start time passes. The subscription is disposed by
 * showClassStart, by setWaittingUrl in free-live mode, by the countdown reaching zero, or when the
 * view is detached from its window.
 */
package com.allenex.lib.live_module.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allenex.lib.base_module.utils.imageloader.ILFactory;
import com.allenex.lib.live_module.LiveActivity;
import com.allenex.lib.live_module.R;
import com.example.im_mudule.util.LiveUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 课堂状态view。休息，未开始，结束，删除等等
 */
public class LiveStatusView extends FrameLayout implements View.OnClickListener {

    /**
     * Status codes kept in currentStatus; this class itself only sets CLASS_REST, CLASS_OVER,
     * CLASS_START and CLASS_UNSTART.
     */
    public static final int CLASS_UNSTART = 0;//未开始
    public static final int CLASS_START = 1;//进行中
    public static final int CLASS_REST = 2;//休息
    public static final int CLASS_OVER = 3;//结束
    public static final int CLASS_REVIEW = 4; //回放
    public static final int CLASS_REVIEW_OFFLINE = 5; //离线视频回放
    public static final int CLASS_DELETE = -1;//删除

    private Context context;
    /**
     * Starts at -1, but the constructor replaces it with CLASS_START straight away.
     */
    public int currentStatus = -1;
    private RelativeLayout rlGifContent;
    private LinearLayout llContent;
    private LinearLayout llFreeContent;
    private TextView tvTitle, tvContent, tvLiveTime;
    private ImageView ivReset, ivOver;
    private TextView tvClassMessage;
    private FrameLayout layoutWatting;
    private ImageView ivWatting;
    private ImageView iconFree;
    private LinearLayout liveErrorLl;
    private TextView errorMsg;
    private ImageView errorImg;
    private ImageView ivClassBack;
    private TextView liveUntitle;

    public LiveStatusView(Context context) {
        this(context, null);
    }

    public LiveStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.live_status_view, this);
        initView();
        // Registering a listener makes the overlay clickable, so touches on it are consumed
        // instead of reaching the views behind it; that is the only effect, since onClick is
        // empty.
        setOnClickListener(this);
        showClassStart();
    }

    private void initView() {
        rlGifContent = findViewById(R.id.rl_gif_content);
        llContent = findViewById(R.id.ll_content);
        llFreeContent = findViewById(R.id.ll_free_content);
        tvTitle = findViewById(R.id.tv_status_title);
        tvContent = findViewById(R.id.tv_status_content);
        tvLiveTime = findViewById(R.id.tv_live_time);
        ivReset = findViewById(R.id.iv_reset);
        ivOver = findViewById(R.id.iv_over);
        tvClassMessage = findViewById(R.id.tv_class_message);
        layoutWatting = findViewById(R.id.layout_watting);
        ivWatting = findViewById(R.id.iv_watting);
        iconFree = findViewById(R.id.iv_free_icon);
        liveErrorLl = findViewById(R.id.live_error_ll);
        errorMsg = findViewById(R.id.error_msg);
        errorImg = findViewById(R.id.error_img);
        ivClassBack = findViewById(R.id.iv_class_back);
        liveUntitle = findViewById(R.id.live_untitle);
        // Default back action, which runs only when the context given to the constructor is a
        // LiveActivity; setBackOnClick replaces this listener.
        ivClassBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof LiveActivity) {
                    ((LiveActivity) context).backPressDialog();
                }
            }
        });
        tvDay = findViewById(R.id.tv_day);
        tvDay = findViewById(R.id.tv_day);
        tvHour = findViewById(R.id.tv_hour);
        tvMin = findViewById(R.id.tv_min);
        tvSec = findViewById(R.id.tv_sec);
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Rest state: shows the waiting panel with the rest image and hides the text content, the
     * error panel and the gif panel.
     */
    public void showClassReset() {
        currentStatus = CLASS_REST;
        setVisibility(VISIBLE);
        rlGifContent.setVisibility(GONE);
        liveErrorLl.setVisibility(GONE);
        layoutWatting.setVisibility(VISIBLE);
        llContent.setVisibility(GONE);
        ivWatting.setImageResource(R.mipmap.live_status_relax);
        iconFree.setVisibility(GONE);
    }

    public void showClassOver() {
        currentStatus = CLASS_OVER;
        setVisibility(VISIBLE);
        rlGifContent.setVisibility(GONE);
        liveErrorLl.setVisibility(GONE);
        layoutWatting.setVisibility(VISIBLE);
        llContent.setVisibility(VISIBLE);
        llFreeContent.setVisibility(GONE);
        tvContent.setVisibility(VISIBLE);
        tvLiveTime.setVisibility(GONE);
        tvTitle.setText("直播已结束");
        tvContent.setText("提前关注直播动态才能看到精彩内容哦~");
        ivWatting.setImageResource(R.mipmap.live_status_not_begin);
        iconFree.setVisibility(GONE);
    }

    /**
     * Running state: hides the whole overlay and stops any countdown, so isPlaying returns true
     * afterwards.
     */
    public void showClassStart() {
        currentStatus = CLASS_START;
        setVisibility(GONE);
        layoutWatting.setVisibility(GONE);
        liveErrorLl.setVisibility(GONE);
        iconFree.setVisibility(GONE);
        clearDisposable();
    }

    public void showClassUnStart(String desc, long liveTime) {
        currentStatus = CLASS_UNSTART;
        setVisibility(VISIBLE);
        rlGifContent.setVisibility(GONE);
        liveErrorLl.setVisibility(GONE);
        layoutWatting.setVisibility(VISIBLE);
        llContent.setVisibility(VISIBLE);
        // Only a free live gets the countdown panel. Otherwise the title, content and time views
        // keep whatever an earlier state left in them, and liveTime is not used.
        if (LiveUtil.getInstance().isFreeLive()) {
            tvTitle.setText("距直播开始还有");
            tvContent.setVisibility(GONE);
            tvLiveTime.setVisibility(GONE);
            llFreeContent.setVisibility(VISIBLE);
            countDown(liveTime);
        }
        ivWatting.setImageResource(R.mipmap.live_status_not_begin);
        iconFree.setVisibility(GONE);
    }

    public boolean isPlaying() {
        return currentStatus == CLASS_START;
    }

    public void setBackOnClick(OnClickListener onClick) {
        ivClassBack.setOnClickListener(onClick);
    }

    private Disposable disposable;
    private TextView tvDay, tvHour, tvMin, tvSec;

    /**
     * time is the start time in epoch milliseconds. The remaining time is measured once here and
     * each tick subtracts another second, so the countdown runs from the moment of subscription
     * rather than re-reading the clock.
     */
    public void countDown(long time) {
        final long groupTime = time - System.currentTimeMillis();

        disposable = Observable
                //每秒发射一次
                .interval(0, 1, TimeUnit.SECONDS)
                //在计算线程中计时
                .subscribeOn(Schedulers.computation())
                //在主线程操作ui
                .observeOn(AndroidSchedulers.mainThread())
                //计算剩余时长
                .map(aLong -> groupTime - (aLong * 1000))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // If the start time has already passed, the first value is not positive
                        // and the subscription is disposed without writing to the text views.
                        // Otherwise, once the count reaches zero, the fields keep the last values
                        // they showed.
                        if (aLong > 0) {
                            int[] s = formatTime(aLong);
                            tvDay.setText(String.valueOf(s[3]));
                            tvHour.setText(String.valueOf(s[2]));
                            tvMin.setText(String.valueOf(s[1]));
                            tvSec.setText(String.valueOf(s[0]));
                        } else {
                            clearDisposable();
                        }
                    }
                });
    }

    public void clearDisposable() {
        // Can be called at any time, including when no countdown was ever started or it is already
        // disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks from writing to the text views after the view has left its window.
        clearDisposable();
    }

    /**
     * @param time 毫秒
     * @return 返回秒，分，时，天
     */
    public int[] formatTime(long time) {
        // Whole units are computed first, then each is reduced modulo the next larger unit. For
        // 90061000 ms this gives 90061 s, 1501 min, 25 h and 1 day, which reduce to 1 s, 1 min and
        // 1 h, so the result is {1, 1, 1, 1}. Fractions of a second are dropped.
        int[] s = new int[4];
        int ss = 0;
        int mi = 0;
        int hh = 0;
        int dd = 0;
        ss = (int) (time / 1000);
        mi = ss / 60;
        hh = mi / 60;
        dd = hh / 24;
        ss = ss % 60;
        mi = mi % 60;
        hh = hh % 24;
        s[0] = ss;
        s[1] = mi;
        s[2] = hh;
        s[3] = dd;
        return s;
    }

    public void setWaittingUrl(String waittingUrl) {
        // A null or empty URL changes nothing. In free-live mode the countdown is stopped and the
        // image is loaded into iconFree; otherwise it replaces the ivWatting image. Each show
        // method hides iconFree or resets ivWatting, so calling a show method after this one
        // undoes it.
        if (!TextUtils.isEmpty(waittingUrl)) {
            if (LiveUtil.getInstance().isFreeLive()) {
                clearDisposable();
                iconFree.setVisibility(VISIBLE);
                ILFactory.getLoader().loadNet(iconFree, waittingUrl, null);
            } else {
                ILFactory.getLoader().loadNet(ivWatting, waittingUrl, null);
            }
        }
    }

    public void setTitle(String title) {
        // A null or empty title leaves the current text in place.
        if (!TextUtils.isEmpty(title)) {
            liveUntitle.setText(title);
        }
    }
}
