/*
 * Implements the on-screen controls for a video player view: top and bottom bars, a lock box, a
 * seek bar, a start button, a speed label, an error panel and a floating dialog for swipe
 * gestures. Player callbacks flow in through updateControllerState(), setScreenState() and the
 * network methods, which switch loading, icons, progress polling and the error panel by the
 * numeric player state and screen mode. Touches flow through onTouch(), which picks one swipe mode
 * (seek, brightness or volume) per finger-down and then feeds taps to a GestureDetector. A
 * single-thread scheduler hides the bars after dismissTime, and every user action restarts that
 * countdown. The controlViewVisible flag, shared by taps, swipes and the timer, decides whether
 * the next toggle shows or hides the bars.
 */
package com.example.asd.playerlib.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.asd.playerlib.R;
import com.example.asd.playerlib.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/*
 * 播放器控制器基本控制实现类
 * */
public class DaMediaController extends AbsMediaController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Distance in pixels, on either axis from the finger-down point, a move must exceed before
     * onTouchScreen picks a swipe mode.
     */
    private static final int THRESHOLD = 80;

    public static final int ERROR_TYPE_MOBILE = 0;//正在使用流量
    public static final int ERROR_TYPE_NONETWORK = 1;//没有网络
    public static final int ERROR_TYPE_INTERNAL = 2;//内部错误

    /**
     * Player state saved when the error panel first appears, so showErrorLayout(false, ...) can
     * decide whether to restart playback; -1 means nothing is saved.
     */
    private int networkChangeState = -1;
    public ImageView controller_back;
    public ImageView controller_tiny_back;
    public ImageView controller_fullscreen, controller_start;
    public CheckBox controller_lock;
    public TextView controller_title;
    public TextView controller_time, controller_speed, controller_clarity;
    public SeekBar controller_seekbar;

    public LinearLayout controller_bottom;
    public LinearLayout controller_top;
    public ProgressBar controller_loading;

    //------------------------------------------错误界面
    protected RelativeLayout controller_error_layout;//错误界面
    public TextView controller_error_tip;//错误提示信息
    public TextView controller_error_btn;//错误界面按钮

    //------------------------------------------全局滑动提示界面
    public ProgressBar controller_dialog_progress;
    public TextView controller_dialog_time;
    public ImageView controller_dialog_img;
    private Dialog gestureDialog;//手势提示框

    /**
     * Speed values without the "x" suffix; empty until setSpeedList is called, so the speed button
     * changes nothing before then.
     */
    private List<String> speed = new ArrayList<>();

    /**
     * Read by updateControllerState(boolean): when true, the next toggle shows the bars, otherwise
     * it hides them; a toggle flips it and a timed hide forces it to true.
     */
    protected boolean controlViewVisible;//控制器是否可见
    /**
     * Created lazily in startDismissControlView and shut down and dropped in
     * cancelDismissControlView, so at most one hide task is pending.
     */
    protected ScheduledExecutorService dismissControlViewService;
    /**
     * A new value takes effect on the next startDismissControlView call.
     */
    private long dismissTime = 5 * 1000;//默认延时5S关闭控制器
    private long controllerAnimTime = 250;//控制器打开与关闭动画执行时间

    //--------------------------------------------------------手势相关判断
    protected boolean mChangeVolume;    //改变声音
    protected boolean mChangeBrightness;//改变亮度
    protected boolean mChangePosition;  //改变进度

    protected float mDownX;                //手指按下的X位置
    protected float mDownY;                //手指按下的Y位置
    protected int mGestureDownVolume;   //手指按下的音量
    protected long mGestureDownPosition;   //手指按下的进度位置
    /**
     * Target position computed during a horizontal swipe; seekTo is only called with it on
     * ACTION_UP.
     */
    protected long mSeekTimePosition;    //手指滑动之后的进度
    /**
     * Starting brightness on a 0 to 255 scale, read from the window, or from the system setting
     * when the window has no override.
     */
    protected float mGestureDownBrightness;//手指按下时屏幕的亮度
    /**
     * When set, swipes are ignored and taps only fade the lock box in and out.
     */
    protected boolean isLock;

    /**
     * Passes a null attribute set to the two-argument constructor, which inflates nothing itself
     * but binds the views from getLayoutRes().
     */
    public DaMediaController(Context context) {
        this(context, null);
    }

    public DaMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.da_mediacontroller_layout;
    }


    /**
     * Binds every widget from the inflated layout and registers this object as the listener for
     * clicks, seek bar drags, the lock box and touches on the whole controller; it must run before
     * any other method touches the fields.
     */
    public void initView() {
        //控制器按钮初始化
        controller_fullscreen = findViewById(R.id.controller_fullscreen);
        controller_back = findViewById(R.id.controller_back);
        controller_start = findViewById(R.id.controller_start);
        controller_title = findViewById(R.id.controller_title);
        controller_bottom = findViewById(R.id.controller_bottom);
        controller_time = findViewById(R.id.controller_time);
        controller_speed = findViewById(R.id.controller_speed);
        controller_clarity = findViewById(R.id.controller_clarity);
        controller_seekbar = findViewById(R.id.controller_seekbar);
        controller_loading = findViewById(R.id.controller_loading);
        controller_top = findViewById(R.id.controller_top);
        controller_lock = findViewById(R.id.controller_lock);
        //------------------------------------------错误界面
        controller_error_layout = findViewById(R.id.controller_error_layout);//错误界面
        controller_error_tip = findViewById(R.id.controller_error_tip);//错误提示信息
        controller_error_btn = findViewById(R.id.controller_error_btn);//错误界面按钮

        controller_tiny_back = findViewById(R.id.controller_tiny_back);
        //------------------------------------------点击事件配置
        controller_fullscreen.setOnClickListener(this);
        controller_tiny_back.setOnClickListener(this);
        controller_back.setOnClickListener(this);
        controller_start.setOnClickListener(this);
        controller_clarity.setOnClickListener(this);
        controller_speed.setOnClickListener(this);
        controller_error_tip.setOnClickListener(this);
        controller_seekbar.setOnSeekBarChangeListener(this);
        controller_lock.setOnCheckedChangeListener(this);
        controller_error_btn.setOnClickListener(this);
        setOnTouchListener(this);
    }

    //------------------------------------------全局手势监听开始
    protected GestureDetector gestureDetector = new GestureDetector(getContext().getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
        // A double tap presses the start button, except when locked or in screen 3.
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!isLock() && getMediaPlayer().getPlayerScreen() != 3) {
                touchDoubleUp();
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // In screen 3 a tap only forwards to the registered callback and never toggles the
            // bars.
            if (getMediaPlayer().getPlayerScreen() == 3) {
                if (Util.assertNotNull(playerTinyWindowClickEvent)) {
                    playerTinyWindowClickEvent.tinyWindowClick();
                }
                return super.onSingleTapConfirmed(e);
            }
            // When locked the tap toggles the lock box and restarts the hide timer; when unlocked
            // it toggles the bars only if no swipe mode is active.
            if (isLock()) {
                updateControllerState(true);//打开或者关闭控制器ui
                startDismissControlView();//启动延时取消控制器显示操作
            } else if (!mChangePosition && !mChangeVolume && !mChangeBrightness) {
                updateControllerState(true);//打开或者关闭控制器ui
            }
            return super.onSingleTapConfirmed(e);
        }
    });

    //双击事件触发执行回调事件
    protected void touchDoubleUp() {
        controller_start.performClick();
    }

    /**
     * Called on every ACTION_DOWN so each gesture starts with no mode chosen and measures deltas
     * from the new point.
     */
    protected void resetTouchDown(float posX, float posY) {
        mDownX = posX;
        mDownY = posY;
        mChangeVolume = false;
        mChangePosition = false;
        mChangeBrightness = false;
    }

    /**
     * Returns true for every event so the view keeps receiving the MOVE and UP events of the same
     * gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the error panel is visible all touches are swallowed, including taps, so the
        // panel's own buttons are the only way out.
        if (controller_error_layout.getVisibility() == View.VISIBLE) {
            return true;
        }
        // Swipes are handled only when unlocked; taps still reach the gesture detector below so
        // the lock box can be shown.
        if (!isLock()) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    resetTouchDown(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = x - mDownX;
                    float deltaY = y - mDownY;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);
                    // A mode is chosen only in screen 2, or in screen 1 when the player allows
                    // portrait touch, and only once per gesture; after that the flags stay fixed
                    // until the next ACTION_DOWN.
                    if (((getMediaPlayer().getPlayerScreen() == 1 && getMediaPlayer().isPortraitScreenTouch()) || getMediaPlayer().getPlayerScreen() == 2)
                            && !mChangePosition && !mChangeVolume && !mChangeBrightness) //不处于滑动状态的时候才能触发滑动时的控制器控制,进而判断是哪个操作，亮度，声音，滑动进度
                        onTouchScreen(absDeltaX, absDeltaY);
                    //处于滑动状态时单击不会弹出控制器ui
                    onScreenChangeProgress(deltaX);
                    // Each of these three calls checks its own flag, so only the mode picked by
                    // onTouchScreen does anything.
                    onScreenChangeVolume(deltaY);
                    onScreenChangeBrightness(deltaY);
                    break;
                // Hides the shared gesture dialog, applies the pending seek if one was chosen, and
                // resumes the polling that onTouchScreen cancelled for a horizontal swipe.
                case MotionEvent.ACTION_UP:
                    dismissProgressDialog();
                    dismissVolumeDialog();
                    dismissBrightnessDialog();
                    if (mChangePosition) {
                        seekTo(mSeekTimePosition);
                    }
                    startUpdateProgress();
                    startDismissControlView();
                    break;
            }
        }

        gestureDetector.onTouchEvent(event);
        return true;
    }

    //------------------------------------------全局手势监听结束
    //------------------------------------------拖拽的进度监听开始
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is read as a percentage of the duration, matching updateProgress; for example
        // progress 40 of a 300000 ms video shows 120000 ms.
        if (fromUser) {
            controller_time.setText(Util.formatTime(progress * getMediaPlayer().getDuration() / 100) + "/" + Util.formatTime(getMediaPlayer().getDuration()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops polling so it does not move the thumb under the finger, and keeps the bars visible
        // while dragging.
        cancelUpdateProgress();
        cancelDismissControlView();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Timers restart before the state check, so they resume even when no seek follows.
        startUpdateProgress();
        startDismissControlView();

        // In states -1, 2 and 1 the drag only updates the text; no seek is sent.
        if (getMediaPlayer().getPlayerState() == -1 || getMediaPlayer().getPlayerState() == 2
                || getMediaPlayer().getPlayerState() == 1) {
            return;
        }
        long time = seekBar.getProgress() * getMediaPlayer().getDuration() / 100;
        seekTo(time);
    }

    //------------------------------------------拖拽的进度监听结束
    //------------------------------------------启动关闭控制器延时控制开始
    @Override
    public void startDismissControlView() {
        // Shutting down the old scheduler drops its pending task, so each call restarts the full
        // delay instead of adding a second hide.
        cancelDismissControlView();//要先全部停止，避免重复添加任务
        if (dismissControlViewService == null) {
            dismissControlViewService = Executors.newScheduledThreadPool(1);
        }
        // The task runs on the scheduler's thread; dissmissControlView posts the actual UI change
        // back to the view's thread.
        dismissControlViewService.schedule(() -> dissmissControlView(), dismissTime, TimeUnit.MILLISECONDS);
    }

    //关闭全部关闭控制器
    @Override
    public void cancelDismissControlView() {
        if (dismissControlViewService != null) {
            // shutdownNow also cancels a hide that has not fired yet; the field is cleared so the
            // next start builds a new scheduler.
            dismissControlViewService.shutdownNow();
            dismissControlViewService = null;
        }
    }

    //------------------------------------------启动关闭控制器延时控制结束
    //------------------------------------------进度更新方法开始
    @Override
    public void updateProgress() {
        // Called repeatedly while progress polling runs; it also reports the position to the
        // player's event listener when one is set.
        long position = getMediaPlayer().getCurrentPosition();
        if (Util.assertNotNull(((DaMediaPlayer) getMediaPlayer()).getPlayerEventListener()))
            ((DaMediaPlayer) getMediaPlayer()).getPlayerEventListener().updatePlayerTime(position);
        long duration = getMediaPlayer().getDuration();
        int bufferPercentage = (int) getMediaPlayer().getBufferPercentage();

        // A zero duration is replaced by 1 to avoid dividing by zero; for example position 45000
        // of 180000 ms gives progress 25.
        int progress = (int) (position * 100 / (duration == 0 ? 1 : duration));
        controller_seekbar.setProgress(progress);
        controller_seekbar.setSecondaryProgress(bufferPercentage);
        long currentPosition;
        // The shown time never exceeds the duration even if the player reports a position past the
        // end.
        if (position >= duration) {
            currentPosition = duration;
        } else {
            currentPosition = position;
        }
        controller_time.setText(Util.formatTime(currentPosition) + "/" + Util.formatTime(duration));
    }

    //重置进度与其他以起播
    @Override
    public void resetProgressAndTime() {
        controller_seekbar.setProgress(0);
        controller_seekbar.setSecondaryProgress(0);
        controller_time.setText(Util.formatTime(0) + "/" + Util.formatTime(0));
    }

    //------------------------------------------进度更新方法结束
    //------------------------------------------更新播放器控制器状态
    public void updateControllerState(boolean isUpdate) {
        // When locked only the lock box fades; otherwise the bars fade and, in screen 2, the
        // system bars follow them.
        if (isLock()) {
            if (controlViewVisible && isUpdate == true) {
                viewAlphaAnim(controller_lock, true);
            } else {
                viewAlphaAnim(controller_lock, false);
            }
        } else {
            if (controlViewVisible && isUpdate == true) {//应该要弹出控制器
                if (getMediaPlayer().getPlayerScreen() == 2) {
                    updateControllerUI(true, true, true);
                    //全屏时，非多窗口模式下才显示状态栏与导航栏
                    Activity activity = Util.scanForActivity(getContext());
                    // isInMultiWindowMode exists only from API 24; below that the system bars are
                    // always switched.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        boolean isInMultiWindowMode = activity.isInMultiWindowMode();
                        if (!isInMultiWindowMode) {
                            Util.setStatusBarNavigationBarVisible(getMediaPlayer().getContext(), true,false);
                        }
                    } else {
                        Util.setStatusBarNavigationBarVisible(getMediaPlayer().getContext(), true,false);
                    }
                } else {//其他模式下不需要全屏
                    updateControllerUI(true, true, false);
                }
                updateCustomControllerUI(true);
            } else {
                if (getMediaPlayer().getPlayerScreen() == 2) {
                    Activity activity = Util.scanForActivity(getContext());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        boolean isInMultiWindowMode = activity.isInMultiWindowMode();
                        if (!isInMultiWindowMode) {
                            Util.setStatusBarNavigationBarVisible(getMediaPlayer().getContext(), false,false);
                        }
                    } else {
                        Util.setStatusBarNavigationBarVisible(getMediaPlayer().getContext(), false,false);
                    }
                }
                updateControllerUI(false, false, false);
                updateCustomControllerUI(false);
            }
        }

        // A timed hide passes false and leaves the flag true so the next tap shows the bars; a tap
        // or swipe passes true and flips it.
        if (!isUpdate) {
            controlViewVisible = true;
        } else {
            controlViewVisible = !controlViewVisible;
        }
    }

    //更新控制器UI
    protected void updateControllerUI(boolean isTopVisible, boolean isBottomVisible, boolean isLockVisible) {
        viewAlphaAnim(controller_top, isTopVisible);
        viewAlphaAnim(controller_bottom, isBottomVisible);
        viewAlphaAnim(controller_lock, isLockVisible);
        controller_tiny_back.setVisibility(getMediaPlayer().getPlayerScreen() == 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Empty here; called with the same visibility as the bars so a subclass can show or hide its
     * own extra views in step.
     */
    public void updateCustomControllerUI(boolean isVisible) {

    }

    //------------------------------------------更新播放器控制器状态
    //------------------------------------------更新播放器控制器UI 开始
    @Override
    public void updateControllerState() {
        super.updateControllerState();

        switch (getMediaPlayer().getPlayerState()) {
            // State -1 shows the internal error panel, which also pauses the player and saves the
            // state.
            case -1:
                setLoading(false);
                showErrorLayout(true, ERROR_TYPE_INTERNAL);
                break;
            case 0://idle时全部都要暂停掉，停止进到idle
                //停止进度更新
                cancelUpdateProgress();
                //鉴于状态依赖于播放器状态来决定，当播放器状态处于idle状态时
                //要隐藏掉所有的与进度相关的提示框，因为播放器已经停止播放了
                dismissBrightnessDialog();
                dismissProgressDialog();
                dismissVolumeDialog();
                controller_error_layout.setVisibility(View.GONE);
                setErrorLayoutVisible(false);
                break;
            case 1:
                setLoading(true);
                break;
            // State 2 clears the seek bar and time, then starts the hide countdown.
            case 2:
                resetProgressAndTime();
                startDismissControlView();
                break;
            // State 3 starts polling progress and sets the start button to its playing icon.
            case 3:
                startUpdateProgress();
                setStartIcon(true);
                setLoading(false);
                break;
            case 4:
                setLoading(false);
                setStartIcon(false);
                cancelUpdateProgress();
                break;
            case 5:
                setLoading(true);
                break;
            case 6:
                setLoading(true);
                break;
            // State 7 stops polling and pins the bar at 100, which also sets the time text to
            // duration/duration through setProgress.
            case 7:
                //停止进度更新并隐藏提示框
                dismissBrightnessDialog();
                dismissProgressDialog();
                dismissVolumeDialog();
                cancelUpdateProgress();
                setProgress(100);
                setStartIcon(false);
                break;
        }
    }

    @Override
    public void setScreenState() {
        int screen = getMediaPlayer().getPlayerScreen();
        switch (screen) {
            case 1:
                updateControllerUI(true, true, false);
                // Unchecking fires onCheckedChanged when the box was checked, which clears isLock
                // and restores sensor-landscape orientation.
                controller_lock.setChecked(false);
                break;
            case 2:
                updateControllerUI(true, true, true);
                // Entering screen 2 hides the system bars; they reappear only when a tap shows the
                // controller bars.
                Util.setStatusBarNavigationBarVisible(getContext(), false,false);
                break;
            case 3:
                updateControllerUI(false, false, false);
                break;
        }
    }


    //初始化手势dialog
    private void createGestureDialog() {
        if (gestureDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.da_controller_progress_dialog, null);
            controller_dialog_time = localView.findViewById(R.id.controller_dialog_time);
            controller_dialog_img = localView.findViewById(R.id.controller_dialog_img);
            controller_dialog_progress = localView.findViewById(R.id.controller_dialog_progress);
            gestureDialog = new Dialog(getContext(), R.style.style_controller_dialog);
            gestureDialog.setContentView(localView);
            Window window = gestureDialog.getWindow();
            // These flags keep the dialog from taking focus or touches, so the finger's MOVE and
            // UP events still reach this view while it is showing.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.CENTER;
            window.setAttributes(wl);
        }
        if (!gestureDialog.isShowing()) {
            gestureDialog.show();
        }
    }

    //屏幕亮度调节
    protected void onScreenChangeBrightness(float deltaY) {
        if (mChangeBrightness) {
            if (controlViewVisible) {//控制器在打开状态时则要先关闭控制器列表
                updateControllerState(true);
            }
            deltaY = -deltaY;
            // For example a swipe up of one sixth of the height gives 3 * (h/6) * 255 / h = 127,
            // so a start of 100 becomes 227/255 of full brightness.
            int dialPro = (int) (3 * deltaY * 255 / getHeight());

            WindowManager.LayoutParams layoutParams = Util.getWindow(getContext()).getAttributes();
            // The window value is clamped to 0.01..1; the lower bound stays above 0 instead of
            // reaching 0.
            if (((mGestureDownBrightness + dialPro) / 255) >= 1) {//超过最大值则直接使用最大屏幕亮度
                layoutParams.screenBrightness = 1;
            } else if (((mGestureDownBrightness + dialPro) / 255) <= 0) {//如果比0小了就直接最小亮度
                layoutParams.screenBrightness = (float) 0.01;
            } else {
                layoutParams.screenBrightness = (mGestureDownBrightness + dialPro) / 255;
            }
            Util.getWindow(getContext()).setAttributes(layoutParams);
            // The dialog percent is computed from the unclamped value; showBrightnessDialog clamps
            // it to 0..100.
            showBrightnessDialog((int) (mGestureDownBrightness * 100 / 255 + deltaY * 3 * 100 / getHeight()));
        }
    }

    //屏幕音量调节
    protected void onScreenChangeVolume(float deltaY) {
        if (mChangeVolume) {//如果在改变音量，先退出控制器
            if (controlViewVisible) {
                updateControllerState(true);
            }
            deltaY = -deltaY;//向上滑动为增大
            int max = getMediaPlayer().getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC);//获取当前音量轨道的最大音量
            // For example with max 15 a swipe up of a third of the height gives 15 * (h/3) * 3 / h
            // = 15 steps.
            int deltaV = (int) (max * deltaY * 3 / getHeight());//根据滑动距离计算音量变化
            getMediaPlayer().getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaV, 0);//设置当前音量
            // mGestureDownVolume * 100 / max is integer division; with volume 5 of 15 and the same
            // swipe this is 33 + 100 = 133, clamped later to 100.
            int v = (int) (mGestureDownVolume * 100 / max + deltaY * 3 * 100 / getHeight());//获取当前音量比例总体（100）分，分层ui显示控制
            //显示音量弹窗进行提示
            showVolumeDialog(-deltaY, mGestureDownVolume + deltaV, v);
        }
    }

    //屏幕移动进度调节
    protected void onScreenChangeProgress(float deltaX) {
        if (mChangePosition) {
            if (controlViewVisible) {
                updateControllerState(true);
            }
            long duration = getMediaPlayer().getDuration();
            // For example from 60000 ms in a 600000 ms video, a swipe of half the width moves
            // 600000 * 0.5 / 5 = 60000 ms, to 120000 ms.
            long toPosition = (int) (mGestureDownPosition + duration * deltaX / getWidth() / 5F);//滑动整个屏幕宽度对应总时长的1/5
            if (toPosition > duration) {
                toPosition = duration;
            }
            mSeekTimePosition = toPosition;
            showProgressDialog(deltaX, Util.formatTime(mSeekTimePosition), mSeekTimePosition, duration);
        }
    }

    //判断当前是否适合调节亮度或者音量或者进度
    protected void onTouchScreen(float absDeltaX, float absDeltaY) {
        // A horizontal move past the threshold wins, even if the vertical move is larger;
        // otherwise the side of the finger-down point picks brightness or volume.
        if ((absDeltaX > THRESHOLD) || (absDeltaY > THRESHOLD)) {
            //主方向，是X方向还是Y方向
            if (absDeltaX >= THRESHOLD) {//如果X方向达到阈值证明为调节进度
                // Polling stops even when seeking turns out to be disallowed; ACTION_UP restarts
                // it.
                cancelUpdateProgress();
                // In state -1 or when seeking is disabled no mode is set, so the horizontal swipe
                // does nothing.
                if (getMediaPlayer().getPlayerState() != -1 && isCanSeek()) {
                    mChangePosition = true;
                    mGestureDownPosition = getMediaPlayer().getCurrentPosition();
                }
            } else {
                if (mDownX < getWidth() * 0.5f) {//左侧改变亮度
                    mChangeBrightness = true;
                    WindowManager.LayoutParams lp = Util.getWindow(getContext()).getAttributes();
                    // A negative window brightness means the window follows the system setting,
                    // which is then read as the 0 to 255 starting point.
                    if (lp.screenBrightness < 0) {//如果小于0则说明使用的是系统亮度，我们要使用自己的
                        try {
                            mGestureDownBrightness = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                        } catch (Settings.SettingNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Window brightness is 0..1, so it is scaled to the same 0 to 255 range
                        // used in onScreenChangeBrightness.
                        mGestureDownBrightness = lp.screenBrightness * 255;
                    }
                } else {//音量调节
                    mChangeVolume = true;
                    mGestureDownVolume = getMediaPlayer().getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
                }
            }
        }
    }


    /**
     * Reports the unclamped percent to the player's event, then shows the clamped value in the
     * dialog.
     */
    private void showBrightnessDialog(int percent) {
        //设置当前亮度
        LogRecord.d(getMediaPlayer(), "onChangeBrightness", "true", "brightness", percent + "");
        if (Util.assertNotNull(getMediaPlayer().playerEvent))
            getMediaPlayer().playerEvent.setBrightness(percent);
        createGestureDialog();
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }
        controller_dialog_time.setVisibility(View.INVISIBLE);
        controller_dialog_img.setVisibility(View.VISIBLE);
        controller_dialog_img.setBackgroundResource(R.drawable.icon_brightness);
        controller_dialog_progress.setProgress(percent);
    }

    /**
     * volumePercent is the absolute stream volume, not a percentage; only percent drives the
     * dialog bar and the mute icon.
     */
    private void showVolumeDialog(float deltaX, int volumePercent, int percent) {
        //设置当前音量
        LogRecord.d(getMediaPlayer(), "onChangeVolume", "true", "volume", volumePercent + "");
        if (Util.assertNotNull(getMediaPlayer().playerEvent))
            getMediaPlayer().playerEvent.setVolume(volumePercent);
        createGestureDialog();
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }
        controller_dialog_time.setVisibility(View.INVISIBLE);
        controller_dialog_img.setVisibility(View.VISIBLE);
        if (percent <= 0) {
            controller_dialog_img.setBackgroundResource(R.drawable.icon_mute);
        } else {
            controller_dialog_img.setBackgroundResource(R.drawable.icon_volume);
        }
        controller_dialog_progress.setProgress(percent);
    }

    /**
     * Updates the dialog and the main seek bar and time text together, so the preview matches
     * where the seek will land.
     */
    private void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, long totalTimeDuration) {
        //设置滑动到当前进度
        LogRecord.d(getMediaPlayer(), "onSeek", "true", "seekTime", seekTimePosition + "");
        createGestureDialog();
        controller_dialog_time.setVisibility(View.VISIBLE);
        controller_dialog_img.setVisibility(View.INVISIBLE);
        controller_dialog_time.setText(seekTime);
        // A zero or negative duration shows 0 instead of dividing.
        controller_dialog_progress.setProgress(totalTimeDuration > 0 ? (int) (seekTimePosition * 100 / totalTimeDuration) : 0);
        long duration = getMediaPlayer().getDuration();
        int progress = (int) (mSeekTimePosition * 100 / (duration == 0 ? 1 : duration));
        controller_seekbar.setProgress(progress);
        controller_time.setText(seekTime + "/" + Util.formatTime(duration));
    }

    /**
     * All three dismiss methods close the same shared dialog, so any one of them hides whichever
     * gesture preview is showing.
     */
    @Override
    protected void dismissProgressDialog() {
        if (gestureDialog != null)
            gestureDialog.dismiss();
    }


    @Override
    protected void dismissVolumeDialog() {
        if (gestureDialog != null)
            gestureDialog.dismiss();
    }


    @Override
    protected void dismissBrightnessDialog() {
        if (gestureDialog != null)
            gestureDialog.dismiss();
    }

    //延时隐藏标题栏，底部栏
    private void dissmissControlView() {
        if (getMediaPlayer().getPlayerState() != 0
                && getMediaPlayer().getPlayerState() != -1
                && getMediaPlayer().getPlayerState() != 7
                && getMediaPlayer().getPlayerState() != 4) {
            // Posted to the view's thread because view changes must happen there; false forces a
            // hide and sets the flag so the next tap shows.
            this.post(() -> updateControllerState(false));
        }
    }

    //更新控制器UI 结束
    //------------------------------------------更新播放器控制器UI 结束
    //------------------------------------------网络发生改变相关UI改变开始

    //wifi网络状态
    @Override
    public void networkWifiChanged() {
        // Clearing the error panel restarts playback if the state saved when it appeared allows
        // it.
        showErrorLayout(false, ERROR_TYPE_MOBILE);
    }

    //当前使用流量状态
    @Override
    public void networkMobileChanged() {
        // Without mobile-play permission playback pauses behind the panel; with it the user only
        // gets a toast and playback resumes.
        if (!getMediaPlayer().isPlayInMobile()) {
            showErrorLayout(true, ERROR_TYPE_MOBILE);
        } else {
            Toast.makeText(getContext(), R.string.play_in_mobile, Toast.LENGTH_LONG).show();
            showErrorLayout(false, ERROR_TYPE_MOBILE);
        }
    }

    //当前无网络状态
    @Override
    public void networkErrorChanged() {
        showErrorLayout(true, ERROR_TYPE_NONETWORK);
    }

    //------------------------------------------网络发生改变相关UI改变结束
    //------------------------------------------播放器控制器动画开始

    public void viewAlphaAnim(View view, final boolean isShow) {
        // The hidden state checked here is GONE, so a view that is INVISIBLE still runs a
        // fade-out.
        if ((isShow && view.getVisibility() == View.VISIBLE) || (!isShow && view.getVisibility() == View.GONE)) {
            return;
        }
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", isShow ? 0.0f : 1.0f, isShow ? 1.0f : 0.0f);
        alpha.setDuration(controllerAnimTime);
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Made visible at the start so the fade-in can be seen; set GONE only at the end
                // so the fade-out finishes first.
                if (isShow) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
        alpha.start();
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            controller_loading.setVisibility(View.VISIBLE);
        } else {
            controller_loading.setVisibility(View.INVISIBLE);
        }
    }

    //------------------------------------------播放器控制器动画结束
    //------------------------------------------播放器各view被操作事件开始

    @Override
    public void setStartIcon(boolean isPlay) {
        if (isPlay) {
            controller_start.setImageResource(R.drawable.icon_stop_white);
        } else {
            controller_start.setImageResource(R.drawable.icon_play_white);
        }
    }

    /**
     * The panel text is set only when showing; hiding clears the saved state and may restart
     * playback.
     */
    public void showErrorLayout(boolean isError, int type) {
        setErrorLayoutVisible(isError);
        if (isError) {
            // The state is saved only on the first appearance, so a second error while the panel
            // is up keeps the state from before the pause.
            if (controller_error_layout.getVisibility() != View.VISIBLE) {
                networkChangeState = getMediaPlayer().getPlayerState();
                getMediaPlayer().pause();
                controller_error_layout.setVisibility(View.VISIBLE);
                if (getMediaPlayer().getPlayerScreen() == 3) {
                    controller_tiny_back.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // For example state 3 saved when mobile data was detected restarts playback when wifi
            // returns; any other saved state leaves the player as it is.
            switch (networkChangeState) {
                case 1:
                case 2:
                case 3:
                case 5:
                    getMediaPlayer().start();
                    break;
            }
            networkChangeState = -1;
            controller_error_layout.setVisibility(View.GONE);
            if (getMediaPlayer().getPlayerScreen() == 3) {
                controller_tiny_back.setVisibility(View.VISIBLE);
            } else {
                controller_tiny_back.setVisibility(View.GONE);
            }
        }

        if (isError) {
            switch (type) {
                case ERROR_TYPE_MOBILE:
                    controller_error_tip.setText(R.string.wifi_tip);
                    controller_error_btn.setText(R.string.wifi_btn);
                    break;
                case ERROR_TYPE_NONETWORK:
                    controller_error_tip.setText(R.string.no_network_tip);
                    controller_error_btn.setText(R.string.error_btn);
                    break;
                case ERROR_TYPE_INTERNAL:
                    controller_error_tip.setText(R.string.error_tip);
                    controller_error_btn.setText(R.string.error_btn);
                    break;
            }
        }
    }

    @Override
    public void setSecondaryProgress(int value) {
        controller_seekbar.setSecondaryProgress(value);
    }

    @Override
    public void setProgress(int value) {
        controller_seekbar.setProgress(value);
        // 100 marks the end, so the time text shows the duration on both sides instead of the last
        // polled position.
        if (value == 100) {
            controller_time.setText(Util.formatTime(getMediaPlayer().getDuration()) + "/" + Util.formatTime(getMediaPlayer().getDuration()));
        }
    }

    @Override
    public void setTitle(String value) {
        // A null or empty title leaves the previous title in place.
        if (!TextUtils.isEmpty(value))
            controller_title.setText(value);
    }

    @Override
    public void setCanSeek(boolean value) {
        super.setCanSeek(value);
        // Also disables the seek bar; swipe seeking is blocked separately through isCanSeek in
        // onTouchScreen.
        controller_seekbar.setEnabled(value);
    }

    @Override
    public void onClick(View v) {
        if (v == controller_fullscreen) {
            if (getMediaPlayer().getPlayerScreen() == 2) {
                getMediaPlayer().enterNormalScreen();
            } else {
                getMediaPlayer().enterFullScreen();
            }
        } else if (v == controller_back) {
            Util.scanForActivity(getContext()).onBackPressed();
        } else if (v == controller_start) {
            // States 2, 4 and 7 start playback and state 3 pauses; other states only restart the
            // hide countdown.
            if (getMediaPlayer().getPlayerState() == 2) {
                getMediaPlayer().start();
            } else if (getMediaPlayer().getPlayerState() == 3) {
                getMediaPlayer().pause();
            } else if (getMediaPlayer().getPlayerState() == 4) {
                getMediaPlayer().start();
            } else if (getMediaPlayer().getPlayerState() == 7) {
                getMediaPlayer().start();
            }
            startDismissControlView();
        }  else if (v == controller_speed) {
            // Finds the entry whose label matches the shown text and moves to the next one,
            // wrapping from the last to the first; with no match nothing changes.
            for (int i = 0; i < speed.size(); i++) {
                if ((speed.get(i) + "x").equals(controller_speed.getText().toString())) {
                    if (i == speed.size() - 1) {
                        setSpeed(speed.get(0));
                    } else {
                        setSpeed(speed.get(i + 1));
                    }
                    break;
                }
            }
            startDismissControlView();
        } else if (v == controller_error_btn) {
            // Only the mobile-data button text allows playing on mobile; networkMobileChanged then
            // takes its allowed path and clears the panel.
            if (controller_error_btn.getText().equals(getResources().getString(R.string.wifi_btn))) {
                getMediaPlayer().setPlayInMobile(true);
                networkMobileChanged();
            }
        } else if (v == controller_tiny_back) {
            getMediaPlayer().enterNormalScreen();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Locking hides the bars but keeps the lock box, and fixes the full-screen orientation to
        // user landscape; unlocking shows everything and allows sensor landscape.
        if (buttonView == controller_lock) {
            setLock(isChecked);
            if (isLock()) {
                updateControllerUI(false, false, true);
                updateCustomControllerUI(false);
                getMediaPlayer().setPlayerFullScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
            } else {
                updateControllerUI(true, true, true);
                updateCustomControllerUI(true);
                getMediaPlayer().setPlayerFullScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            Util.setRequestedOrientation(getContext(), getMediaPlayer().getPlayerFullScreenOrientation());
        }
    }

    /**
     * Needs at least one entry since the label is set from the first; it sets only the label, not
     * the player's speed.
     */
    public void setSpeedList(List<String> speed) {
        this.speed = speed;
        controller_speed.setText(speed.get(0)+"x");
    }

    /**
     * The value must parse as a float or Float.valueOf throws; the label gets an "x" suffix that
     * the speed button's lookup relies on.
     */
    public void setSpeed(String speed) {
        controller_speed.setText(speed+"x");
        getMediaPlayer().setSpeed(Float.valueOf(speed));
    }

    public List<String> getSpeedList() {
        return speed;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public long getDismissTime() {
        return dismissTime;
    }

    public void setDismissTime(long dismissTime) {
        this.dismissTime = dismissTime;
    }

    private DaMediaPlayer.PlayerTinyWindowClickEvent playerTinyWindowClickEvent;

    public void setPlayerTinyWindowClickEvent(DaMediaPlayer.PlayerTinyWindowClickEvent playerTinyWindowClickEvent) {
        this.playerTinyWindowClickEvent = playerTinyWindowClickEvent;
    }
}
