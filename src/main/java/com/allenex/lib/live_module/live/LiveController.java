/*
 * Player control overlay for live playback, built on DaMediaController and its inherited views. It
 * adds an audio-mode toggle, a main/backup line picker, clarity switching, a loading animation and
 * an error screen with a back button. initView binds the views from live_player_controller_layout
 * and routes their clicks to onClick. onClick either changes the overlay directly or forwards a
 * numeric event id to every registered PlayerViewEventListener. setScreenState restyles the error
 * layout, the audio cover and the fullscreen icon from the player's screen value 1, 2 or 3.
 * Several paths cast the player to LivePlayer, so the controller expects to drive one.
 */
package com.allenex.lib.live_module.live;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.allenex.lib.base_module.utils.imageloader.ILFactory;
import com.allenex.lib.base_module.utils.imageloader.ILoader;
import com.allenex.lib.live_module.R;
import com.allenex.lib.live_module.utils.SizeUtils;
import com.example.asd.playerlib.player.DaMediaController;
import com.example.asd.playerlib.util.Util;

import java.util.ArrayList;
import java.util.List;

public class LiveController extends DaMediaController {
    private TextView controller_mp3, controller_lines;
    private LottieAnimationView loadingsView;
    private ImageView controller_error_back;
    private TextView controller_error_title;
    private LinearLayout controller_line_bg;//线路二级界面
    private TextView controller_main_line, controller_back_line;//主备用线路切换
    private ImageView controller_mp3_head;//音频模式封面显示

    /**
     * Listeners get ids in the order they were added. The list allows duplicates and has no
     * removal, so a listener added twice is told twice.
     */
    private List<PlayerViewEventListener> viewEventListeners = new ArrayList<>();

    public LiveController(Context context) {
        this(context, null);
    }

    public LiveController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.live_player_controller_layout;
    }

    @Override
    public void initView() {
        // super.initView runs first; controller_clarity, used below, comes from the base class.
        super.initView();
        controller_lines = findViewById(R.id.controller_lines);
        controller_mp3 = findViewById(R.id.controller_mp3);
        loadingsView = findViewById(R.id.controller_loadings);
        controller_error_back = findViewById(R.id.controller_error_back);
        controller_error_title = findViewById(R.id.controller_error_title);
        controller_line_bg = findViewById(R.id.controller_line_bg);
        controller_main_line = findViewById(R.id.controller_main_line);
        controller_back_line = findViewById(R.id.controller_back_line);
        controller_mp3_head = findViewById(R.id.controller_mp3_head);
        // This class is itself the click listener, so each of these views ends up in onClick.
        controller_main_line.setOnClickListener(this);
        controller_back_line.setOnClickListener(this);
        controller_lines.setOnClickListener(this);
        controller_mp3.setOnClickListener(this);
        controller_error_back.setOnClickListener(this);
        controller_line_bg.setOnClickListener(this);
        controller_clarity.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees each click first. For the error button, playback restarts through
        // LivePlayer.startPlay only when the button text is not the wifi prompt string. The error
        // back button releases the player before finishing the host activity.
        super.onClick(v);
        if (v == controller_lines) {
            // Opens the line picker; choosing a line or tapping its backdrop closes it again.
            controller_line_bg.setVisibility(VISIBLE);
        } else if (v == controller_mp3) {
            for (int i = 0; i < viewEventListeners.size(); i++) {
                // The audio/video button only forwards id 20012; the overlay itself changes only
                // when setMp3Checked is called.
                viewEventListeners.get(i).onButtonClick(20012);
            }
        } else if (v == controller_error_back) {
            //释放播放器
            getMediaPlayer().release();
            //关闭当前Activity
            Util.scanForActivity(getContext()).finish();
        } else if (v == controller_error_btn) {
            //非wifi提示时重新播放
            if (!controller_error_btn.getText().equals(getResources().getString(R.string.wifi_btn))) {
                ((LivePlayer) getMediaPlayer()).startPlay();
            }
        } else if (v == controller_main_line) {
            // Highlights the chosen line and unhighlights the other. Both line buttons then send
            // the same id 20013, so a listener cannot tell the choice from the id alone.
            controller_line_bg.setVisibility(GONE);
            controller_main_line.setBackgroundResource(R.drawable.player_shape_lines_press);
            controller_back_line.setBackgroundResource(R.drawable.player_shape_lines_unpress);
            for (int i = 0; i < viewEventListeners.size(); i++) {
                viewEventListeners.get(i).onButtonClick(20013);
            }
        } else if (v == controller_back_line) {
            controller_line_bg.setVisibility(GONE);
            controller_main_line.setBackgroundResource(R.drawable.player_shape_lines_unpress);
            controller_back_line.setBackgroundResource(R.drawable.player_shape_lines_press);
            for (int i = 0; i < viewEventListeners.size(); i++) {
                viewEventListeners.get(i).onButtonClick(20013);
            }
        } else if (v == controller_line_bg) {
            // Tapping the picker's backdrop just hides it.
            controller_line_bg.setVisibility(GONE);
        } else if (v == controller_clarity) {
            //切换清晰度
            for (int i = 0; i < viewEventListeners.size(); i++) {
                // The clarity choice is left to listeners; setControllerClarity sets the label
                // text.
                viewEventListeners.get(i).onButtonClick(20014);
            }
        }
    }


    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            // The animation starts before the view appears and is cancelled after the view is
            // hidden, so it does not run while the view is gone.
            loadingsView.playAnimation();
            loadingsView.setVisibility(VISIBLE);
        } else {
            loadingsView.setVisibility(GONE);
            loadingsView.cancelAnimation();
        }
    }

    /**
     * Empty override, so base-class requests to change the start icon have no effect here.
     */
    @Override
    public void setStartIcon(boolean start) {
    }

    @Override
    public void setScreenState() {
        // Base screen handling runs first; the error layout, audio cover and fullscreen icon are
        // then adjusted for the current screen value.
        super.setScreenState();


        //根据当前屏幕模式调整出错时layout的样式
        updatePlayerTypeErrorLayout();

        //根据当前的全屏和非全屏情况修改音频模式封面图位置
        updatePlayerTypeMp3HeadPosition();

        //全屏或者半屏的切换
        int playerType = getMediaPlayer().getPlayerScreen();
        // Values 2 and 1 each pick their own icon; any other value, such as 3, leaves the icon as
        // it was.
        switch (playerType) {
            case 2:
                //全屏模式
                controller_fullscreen.setImageResource(R.mipmap.live_player_fullscreen_bg);
                break;

            case 1:
                //非全屏模式
                controller_fullscreen.setImageResource(R.mipmap.live_player_normalscreen_bg);
                break;
        }
    }

    /**
     * 根据当前的全屏和非全屏情况修改音频模式封面图位置
     */
    private void updatePlayerTypeMp3HeadPosition() {
        // The parent must supply MarginLayoutParams. Screen 3 gives a 21dp cover 30dp from the
        // top, 1 gives 55dp at 56dp, and 2 gives 110dp at 115dp. Any other value keeps the old
        // size, though the params are set again.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) controller_mp3_head.getLayoutParams();
        if (getMediaPlayer().getPlayerScreen() == 3) {
            layoutParams.setMargins(0, SizeUtils.dp2px(30), 0, 0);
            layoutParams.width = SizeUtils.dp2px(21);
            layoutParams.height = SizeUtils.dp2px(21);
        } else if (getMediaPlayer().getPlayerScreen() == 1) {
            layoutParams.setMargins(0, SizeUtils.dp2px(56), 0, 0);
            layoutParams.width = SizeUtils.dp2px(55);
            layoutParams.height = SizeUtils.dp2px(55);
        } else if (getMediaPlayer().getPlayerScreen() == 2) {
            layoutParams.setMargins(0, SizeUtils.dp2px(115), 0, 0);
            layoutParams.width = SizeUtils.dp2px(110);
            layoutParams.height = SizeUtils.dp2px(110);
        }
        controller_mp3_head.setLayoutParams(layoutParams);
    }

    /**
     * 根据当前的全屏和非全屏情况修改出错时layout的样式
     */
    private void updatePlayerTypeErrorLayout() {
        // Screen 3 gets the compact style: 12sp texts and a 78x26dp button, with title and back
        // hidden. Every other value gets a 13sp tip and an 18sp button at 125x39dp, with title and
        // back shown.
        if (getMediaPlayer().getPlayerScreen() == 3) {
            controller_error_tip.setTextSize(12);
            controller_error_btn.setTextSize(12);
            // This cast needs the button's parent to be a LinearLayout.
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) controller_error_btn.getLayoutParams();
            linearLayoutParams.height = SizeUtils.dp2px(26);
            linearLayoutParams.width = SizeUtils.dp2px(78);
            linearLayoutParams.setMargins(0, SizeUtils.dp2px(13), 0, 0);
            linearLayoutParams.gravity = Gravity.CENTER;
            controller_error_btn.setLayoutParams(linearLayoutParams);

            controller_error_title.setVisibility(GONE);
            controller_error_back.setVisibility(GONE);
        } else {
            controller_error_tip.setTextSize(13);
            controller_error_btn.setTextSize(18);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) controller_error_btn.getLayoutParams();
            linearLayoutParams.height = SizeUtils.dp2px(39);
            linearLayoutParams.width = SizeUtils.dp2px(125);
            linearLayoutParams.setMargins(0, SizeUtils.dp2px(20), 0, 0);
            linearLayoutParams.gravity = Gravity.CENTER;
            controller_error_btn.setLayoutParams(linearLayoutParams);

            controller_error_title.setVisibility(VISIBLE);
            controller_error_back.setVisibility(VISIBLE);
            // The player must be a LivePlayer, or this cast throws.
            controller_error_title.setText(((LivePlayer) getMediaPlayer()).getTitle());
        }
    }

    @Override
    public void updateCustomControllerUI(boolean isShow) {
        //全屏切换图标随控制栏显示或隐藏
        viewAlphaAnim(controller_fullscreen, isShow);
    }

    public void setControllerClarity(String clarity) {
        // Only sets the label text; no event is sent.
        controller_clarity.setText(clarity);
    }

    @Override
    public void showErrorLayout(boolean show, int code) {
        super.showErrorLayout(show, code);
        // Back and title are hidden on every call after super. This overrides what
        // updatePlayerTypeErrorLayout set, until the next setScreenState.
        controller_error_back.setVisibility(GONE);
        controller_error_title.setVisibility(GONE);
        // Code 2 replaces the tip text only when showing; other codes keep whatever the base class
        // set.
        if (show && code == 2) {
            controller_error_tip.setText("直播播放失败");
        }
        // Hiding the error screen resumes playback through start.
        if (!show) {
            //错误界面隐藏后继续播放
            getMediaPlayer().start();
        }
    }

    @Override
    protected void touchDoubleUp() {
        //屏蔽双击事件
    }

    /**
     * 设置音频视频是否选中
     */
    public void setMp3Checked(boolean isChecked) {
        // true gives the audio look: the button reads 视频, the audio background image shows, the
        // clarity button hides and the cover appears. false restores the video look with a
        // transparent background.
        if (isChecked) {
            controller_mp3.setText("视频");
            setBackgroundResource(R.mipmap.live_player_mp3);
            controller_clarity.setVisibility(GONE);
            controller_mp3_head.setVisibility(VISIBLE);
        } else {
            controller_mp3.setText("音频");
            setBackgroundResource(R.color.transparent);
            controller_clarity.setVisibility(VISIBLE);
            controller_mp3_head.setVisibility(GONE);
        }
    }

    /**
     * 添加屏幕事件监听
     */
    public void addViewEventListener(PlayerViewEventListener listener) {
        // No null or duplicate check is made.
        viewEventListeners.add(listener);
    }

    public interface PlayerViewEventListener {
        /**
         * 控制器事件监听
         */
        void onButtonClick(int eventId);
    }

    public void setTeacherHead(String imageUrl) {
        // Both option images are the teacher-head icon; the URL is loaded as a circle into the
        // audio cover view.
        ILoader.Options options = new ILoader.Options(R.mipmap.icon_live_teacher_head, R.mipmap.icon_live_teacher_head);
        ILFactory.getLoader().loadCircle(controller_mp3_head, imageUrl, options);
    }

    /**
     * 忽略恢复状态时产生的异常
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Any exception from the base restore is dropped, so the view keeps the state it had
        // before the restore.
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception e) {

        }
    }
}
