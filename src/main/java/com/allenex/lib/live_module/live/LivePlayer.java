/*
 * Plays a live lesson as video or audio on top of DaMediaPlayer. A PlayerInfoBean supplies an
 * audio URL list and one video URL list per clarity. setPlayerInfoBean and the controller's audio,
 * line and clarity buttons all lead into startPlay. startPlay picks one URL from mp3Play, the
 * clarity index and the URL already playing, then sets up a fresh DaMediaSource. The constructor
 * casts getMediaController to LiveController, so the controller must be of that type or a
 * ClassCastException is thrown.
 */
package com.allenex.lib.live_module.live;

import android.content.Context;
import android.graphics.Color;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allenex.lib.base_module.dialog.BaseAdapter;
import com.allenex.lib.base_module.dialog.BindViewHolder;
import com.allenex.lib.base_module.dialog.Dialog;
import com.allenex.lib.base_module.dialog.ListDialog;
import com.allenex.lib.base_module.listener.OnViewClickListener;
import com.allenex.lib.base_module.utils.ToastUtils;
import com.allenex.lib.live_module.LiveActivity;
import com.allenex.lib.live_module.R;
import com.allenex.lib.live_module.bean.PlayerInfoBean;
import com.allenex.lib.live_module.bean.PlayerInfoCallback;
import com.allenex.lib.live_module.utils.AppUtils;
import com.allenex.lib.base_module.utils.ObjectUtils;
import com.example.asd.playerlib.player.DaMediaPlayer;
import com.example.asd.playerlib.player.DaMediaSource;
import com.example.asd.playerlib.util.Util;

public class LivePlayer extends DaMediaPlayer {
    public static final int PLAYER_BUTTON_MP3 = 20012;
    public static final int PLAYER_BUTTON_LINE = 20013;
    public static final int PLAYER_BUTTON_CLARITY = 20014;
    /**
     * True while the player is in audio-only mode, in which startPlay draws from the audio list
     * instead of a video list.
     */
    private boolean mp3Play;
    private PlayerInfoBean playerInfoBean;
    private Context context;
    private FrameLayout liveStatusContainer;
    private LiveController controller;
    private PlayerInfoCallback callback;
    /**
     * Set by enterTinyScreen and cleared by enterNormalScreen; startPlay reads it to re-apply tiny
     * mode after a new source is set up.
     */
    private boolean isTinyScreen;
    /**
     * Optional name given to each new media source in startPlay; a null or empty title is not set
     * on the source.
     */
    private  String title;

    public LivePlayer(Context context) {
        this(context, null);
    }

    public LivePlayer(Context context,  AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setPlayerEngine(3);
        controller = (LiveController) getMediaController();
        // Controller button ids map onto the PLAYER_BUTTON_* constants, and each of the three
        // actions ends in startPlay, either directly or through the clarity dialog.
        controller.addViewEventListener((viewId) -> {
            switch (viewId) {
                case PLAYER_BUTTON_MP3:
                    // Turning audio on needs a non-empty audio list, while turning it off always
                    // passes because a true mp3Play short-circuits the check; playerInfoBean must
                    // already be set before this runs.
                    if (mp3Play || (!ObjectUtils.isEmpty(playerInfoBean.getAudio()) && !ObjectUtils.isEmpty(playerInfoBean.getAudio().getCif()))) {
                        mp3Play = !mp3Play;
                        startPlay();
                        controller.setMp3Checked(mp3Play);
                    } else {
                        // Shown when audio mode is asked for but the courseware has no audio URLs.
                        ToastUtils.showToast("该课件暂无音频资源");
                    }
                    break;
                case PLAYER_BUTTON_LINE:
                    // Running startPlay again with the same settings switches lines, because
                    // startPlay takes the other of the first two URLs when one of them is playing.
                    startPlay();
                    break;
                case PLAYER_BUTTON_CLARITY:
                    createClarityDialog();
                    break;
            }
        });
    }

    @Override
    public void init() {
        super.init();
        liveStatusContainer = findViewById(R.id.live_status_container);
    }

    /**
     * Builds a new media source from the bean's state and calls setUp. It returns early, leaving
     * the controller untouched, when no bean is set or when audio mode has no audio list.
     */
    protected void startPlay() {
        if (ObjectUtils.isEmpty(playerInfoBean)) {
            return;
        }
        String url = null;
        if (mp3Play) {
            if (ObjectUtils.isEmpty(playerInfoBean.getAudio()) || ObjectUtils.isEmpty(playerInfoBean.getAudio().getCif())) {
                return;
            }
            //取备用线路
            if (ObjectUtils.isNotEmpty(getMediaSource()) && playerInfoBean.getAudio().getCif().size() > 1 && playerInfoBean.getAudio().getCif().get(0).equals(getMediaSource().getCurrentUrl())) {
                url = playerInfoBean.getAudio().getCif().get(1);
            } else {
                url = playerInfoBean.getAudio().getCif().get(0);
            }
        } else {
            // The prefix of the label at clarityIndex chooses the list: 流畅 for cif, 标清 for sd, 高清
            // for hd, 超高清 for fhd. The same first-or-second line rule as the audio branch then
            // applies to that list.
            if (ObjectUtils.isNotEmpty(playerInfoBean.getVideo().getCif()) && playerInfoBean.getClarity().get(playerInfoBean.getClarityIndex()).startsWith("流畅")) {
                if (ObjectUtils.isNotEmpty(getMediaSource()) && playerInfoBean.getVideo().getCif().size() > 1 && playerInfoBean.getVideo().getCif().get(0).equals(getMediaSource().getCurrentUrl())) {
                    url = playerInfoBean.getVideo().getCif().get(1);
                } else {
                    url = playerInfoBean.getVideo().getCif().get(0);
                }
            } else if (ObjectUtils.isNotEmpty(playerInfoBean.getVideo().getSd()) && playerInfoBean.getClarity().get(playerInfoBean.getClarityIndex()).startsWith("标清")) {
                if (ObjectUtils.isNotEmpty(getMediaSource()) && playerInfoBean.getVideo().getSd().size() > 1 && playerInfoBean.getVideo().getSd().get(0).equals(getMediaSource().getCurrentUrl())) {
                    url = playerInfoBean.getVideo().getSd().get(1);
                } else {
                    url = playerInfoBean.getVideo().getSd().get(0);
                }
            } else if (ObjectUtils.isNotEmpty(playerInfoBean.getVideo().getHd()) && playerInfoBean.getClarity().get(playerInfoBean.getClarityIndex()).startsWith("高清")) {
                if (ObjectUtils.isNotEmpty(getMediaSource()) && playerInfoBean.getVideo().getHd().size() > 1 && playerInfoBean.getVideo().getHd().get(0).equals(getMediaSource().getCurrentUrl())) {
                    url = playerInfoBean.getVideo().getHd().get(1);
                } else {
                    url = playerInfoBean.getVideo().getHd().get(0);
                }
            } else if (ObjectUtils.isNotEmpty(playerInfoBean.getVideo().getFhd()) && playerInfoBean.getClarity().get(playerInfoBean.getClarityIndex()).startsWith("超高清")) {
                if (ObjectUtils.isNotEmpty(getMediaSource()) && playerInfoBean.getVideo().getFhd().size() > 1 && playerInfoBean.getVideo().getFhd().get(0).equals(getMediaSource().getCurrentUrl())) {
                    url = playerInfoBean.getVideo().getFhd().get(1);
                } else {
                    url = playerInfoBean.getVideo().getFhd().get(0);
                }
            }
        }
        // The controller's clarity text is updated even in audio mode, so the label follows
        // clarityIndex either way.
        controller.setControllerClarity(playerInfoBean.getClarity().get(playerInfoBean.getClarityIndex()));
        DaMediaSource mediaSource=new DaMediaSource();
        mediaSource.setUrls(url);
        if (!TextUtils.isEmpty(title)){
            mediaSource.setNames(title);
        }
        setUp(mediaSource);
        // After setUp, full screen is re-applied as mode 2 and tiny screen as mode 3; in normal
        // mode nothing further is called.
        if (isFullScreen()) {
            setPlayerScreen(2);
        } else if (isTinyScreen) {
            setPlayerScreen(3);

        }
    }

    @Override
    public void enterNormalScreen() {
        // Clears the tiny state and empties the status container; null is passed so that no view
        // is added back.
        super.enterNormalScreen();
        isTinyScreen =false;
        addLiveStatusView(null);
    }

    @Override
    public void enterTinyScreen(boolean isTinyPopWindow) {

        super.enterTinyScreen(isTinyPopWindow);
        ((LiveController) getMediaController()).updateControllerState(false);// 小窗口下隐藏
        isTinyScreen =true;
    }

    @Override
    public void pausePlay() {
        // Audio mode skips pausing when the screen is off and this activity is not on top, or when
        // the screen is on but the app is not in the foreground. Every other case, including all
        // video playback, pauses normally.
        PowerManager powerManager = (PowerManager)getContext().getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = powerManager.isScreenOn();
        boolean isActivityInTop = Util.activityInTop(getContext());

        boolean isActivityInForeground = AppUtils.isAppForeground();
        if (mp3Play && ((!isScreenOn && !isActivityInTop) || (isScreenOn && !isActivityInForeground))) {
            // audio keeps playing in the background
        } else {
           super.pausePlay();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.live_player_layout;
    }

    public  String getTitle() {
        return title;
    }

    public  void setTitle(String title) {
        this.title = title;
    }
    /**
     * Setting a bean starts playback at once, so call setTitle first if the title should reach
     * this source.
     */
    public void setPlayerInfoBean(PlayerInfoBean playerInfoBean) {
        this.playerInfoBean = playerInfoBean;
        startPlay();
    }

    private void createClarityDialog() {
        // The cast to LiveActivity means the player must be created with a LiveActivity context,
        // or this throws ClassCastException. The dialog lists the bean's clarity labels and is
        // dismissed on a click of its layout or cancel view.
        new ListDialog.Builder(((LiveActivity) context).getSupportFragmentManager())
                .setListLayoutRes(R.layout.live_player_select_clarity_dialog, 1)
                .setScreenWidthAspect(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setTag("playerClarityDialog")
                .setCancelableOutside(true)
                .setDialogAnimationRes(R.style.anim_controller_dialog)
                .addOnClickListener(R.id.live_player_clarity_dialog_layout
                        , R.id.live_player_clarity_dialog_cancel)

                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View clickedView, Dialog dialog) {
                        dialog.dismiss();
                    }
                })

                .setAdapter(new BaseAdapter<String>(R.layout.live_player_controller_clarity_item, playerInfoBean.getClarity()) {
                    @Override
                    protected void onBind(BindViewHolder holder, int pos, String item) {
                        // Hides the divider under the last item only, and gives the entry at
                        // clarityIndex a different text color from the rest.
                        if (pos == playerInfoBean.getClarity().size()-1) {
                            holder.setGone(R.id.dialog_divider, false);
                        } else {
                            holder.setGone(R.id.dialog_divider, true);
                        }
                        if (pos == playerInfoBean.getClarityIndex()) {
                            holder.setTextColor(R.id.dialog_item, Color.parseColor("#ff6e3b"));
                        } else {
                            holder.setTextColor(R.id.dialog_item, Color.parseColor("#457FFF"));
                        }
                        holder.setText(R.id.dialog_item, playerInfoBean.getClarity().get(pos));
                    }
                })

                .setOnAdapterItemClickListener(new BaseAdapter.OnAdapterItemClickListener<String>() {
                    @Override
                    public void onItemClick(BindViewHolder holder, int pos, String item, ListDialog tDialog) {
                        // The new index is stored before startPlay so that startPlay picks the
                        // list for the chosen label.
                        playerInfoBean.setClarityIndex(pos);
                        tDialog.dismiss();
                        startPlay();
                    }
                })
                .create()
                .show();
    }


    @Override
    public void onError(int what, int extra, Throwable e) {
        super.onError(what, extra, e);
    }

    @Override
    public boolean backPress() {
        // In any screen mode other than 1, back leaves that mode unless the controller is locked,
        // and the press is consumed either way. In mode 1 the callback is told and false is
        // returned, so the host handles back.
        if (getPlayerScreen() != 1) {
            if (controller.isLock()) {
                return true;
            } else {
                enterNormalScreen();
                return true;
            }
        } else {
            if (ObjectUtils.isNotEmpty(callback)) {
                callback.backPress();
            }
        }
        return false;
    }

    public boolean isMp3Play() {
        return mp3Play;
    }

    public void setCallback(PlayerInfoCallback callback) {
        this.callback = callback;
    }

    public void setTeacherHead(String avatar) {
        ((LiveController)getMediaController()).setTeacherHead(avatar);
    }

    /**
     * Relies on init having found the container. Any earlier status view is removed first, a null
     * view leaves the container empty, and an added view fills the container.
     */
    public void addLiveStatusView(View view) {
        liveStatusContainer.removeAllViews();
        if (ObjectUtils.isNotEmpty(view) && ObjectUtils.isNotEmpty(liveStatusContainer)) {
            liveStatusContainer.addView(view, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
