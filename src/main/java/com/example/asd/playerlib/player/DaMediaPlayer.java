/*
 * Plays media through a selected engine, tracks progress as integer player states, and moves its
 * own view between the normal, full-screen and floating-window hosts. setUp releases any earlier
 * source, marks the player preparing and calls prepare, which picks an engine, resets the texture
 * view and keeps the screen on. Engine callbacks (onInfo, onError, onSeekComplete,
 * onAutoCompletion) then advance the state and reach the PlayerEventListener. Control calls such
 * as start, pause, seekTo and setSpeed act on the engine and pass the action on to playerEvent.
 * Before each screen change the view records its parent, child index and size, and
 * enterNormalScreen uses them to put the view back in the same slot.
 */
package com.example.asd.playerlib.player;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.example.asd.playerlib.R;
import com.example.asd.playerlib.subtitle.widget.SubtitleView;
import com.example.asd.playerlib.util.Util;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

import java.util.HashMap;
import java.util.Map;

public class DaMediaPlayer extends AbsMediaPlayer {


    /**
     * Receives engine callbacks and is also handed to LogRecord by setListener, so log events and
     * playback events go to the same object.
     */
    private PlayerEventListener listener;
    /**
     * Width, height and child index recorded by removeViewFromParent, so enterNormalScreen can
     * re-insert the view at its old size and position.
     */
    private int normalScreenWidth;
    private int normalScreenHeight;
    private int normalScreenOrder;
    /**
     * Decor-view system UI flags saved on entering full screen and restored on leaving it.
     */
    private int system_ui;
    /**
     * Floating-window origin passed to EasyFloat.setLocation; stays 0,0 until
     * setTinyWindowPosition is called.
     */
    private int tinyWindowX;
    private int tinyWindowY;
    /**
     * When true, dismissing the floating window while its activity is still alive pauses playback;
     * release resets it to false.
     */
    private boolean tinyWindowTag;
    private SubtitleView subtitleView;
    /**
     * Parent the view was detached from; stays null until the first screen change, and
     * enterNormalScreen relies on it.
     */
    private ViewGroup parentView;
    /**
     * Player state captured by pausePlay and read by resumePlay; 0 means nothing was captured.
     */
    private int ON_PLAY_PAUSE_TMP_STATE = 0;


    public DaMediaPlayer(Context context) {
        this(context, null);
    }

    public DaMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.da_mediaplayer_layout;
    }

    /**
     * Binds the layout's container, controller and subtitle view, links the controller back to
     * this player and starts in state 0 (normal).
     */
    public void init() {
        LogRecord.d(this, "onPlayerInit", String.valueOf(true), null);
        surface_container = findViewById(R.id.media_container);
        mediaController = findViewById(R.id.media_controller);
        subtitleView = findViewById(R.id.media_subtitle);
        mediaController.setMediaPlayer(this);
        onStateNormal();
    }


    @Override
    public void prepare() {
        // Rejects a call made before setUp has stored a source.
        if (!Util.assertNotNull(mediaSource)) {
            throw new RuntimeException("mediaSource cannot be empty.");
        }
        // The engine is chosen again for every source, so a new source may use a different engine.
        getDefaultEngine();
        resetTextureView();
        initAudioManager();
        // Keeps the screen on during playback; release and onAutoCompletion clear the flag.
        Util.getWindow(getContext()).addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mediaController.setTitle(mediaSource.getCurrentName());
        Map<String, String> map = new HashMap<>();
        map.put("Url", mediaSource.getUrls().toString());
        LogRecord.d(this, "onPlayerPrepare", String.valueOf(true), map);
    }

    @Override
    public void start() {
        // Ignored in the error (-1) and normal (0) states, and while the controller shows its
        // error layout, so the engine is never started without a prepared source.
        if (getPlayerState() == -1 || getPlayerState() == 0) {
            return;
        }
        if (getMediaController().isErrorLayoutVisible()) {
            return;
        }
        setPlayWhenReady(true);
        if (Util.assertNotNull(mediaEngine)) {
            mediaEngine.start();
        }
        LogRecord.d(this, "onPlayerStart", String.valueOf(true), null);
        onStatePlaying();
        if (Util.assertNotNull(playerEvent)) {
            playerEvent.start();
        }
    }

    @Override
    public void pause() {
        // Skipped when already paused (4), in error or idle, so pause() is a no-op there;
        // resumePlay depends on this.
        if (getPlayerState() == 4 || getPlayerState() == -1 || getPlayerState() == 0) {
            return;
        }
        setPlayWhenReady(false);
        if (Util.assertNotNull(mediaEngine)) {
            mediaEngine.pause();
        }
        LogRecord.d(this, "onPause", String.valueOf(true), null);
        onStatePause();
        if (Util.assertNotNull(playerEvent)) {
            playerEvent.pause();
        }
    }

    @Override
    public void release() {
        // Tears down in order: screen flag, audio focus, controller timers, surface views, then
        // the engine and its surface texture. After that it resets playback fields to their
        // defaults, so a later setUp starts from a normal-screen, zero-duration, zero-rotation
        // state.
        Util.getWindow(getContext()).clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (audioFocusChangeListener != null) {
            getAudioManager().abandonAudioFocus(audioFocusChangeListener);
            audioFocusChangeListener = null;
        }
        getMediaController().cancelDismissControlView();
        getMediaController().cancelUpdateProgress();
        surface_container.removeAllViews();
        if (Util.assertNotNull(mediaEngine)) {
            mediaEngine.release();
            if (Util.assertNotNull(mediaEngine.surfaceTexture)) {
                mediaEngine.surfaceTexture.release();
                mediaEngine.surfaceTexture = null;
            }
            mediaEngine = null;
        }
        daTextureView = null;
        mediaSource = null;
        // playWhenReady goes back to true, so the next source starts playing once prepared.
        setPlayWhenReady(true);
        tinyWindowTag = false;
        setDuration(0);
        setPlayerRotation(0);
        setPlayerScreen(1);
        if (subtitleView != null) {
            subtitleView.setVisibility(GONE);
            subtitleView.destroy();
        }
        onStateNormal();
        LogRecord.d(this, "onPlayerRelease", String.valueOf(true), "onInfo", "资源释放完成.");
    }

    @Override
    public void onInfo(int what, int extra) {
        Map<String, String> map = new HashMap<>();
        map.put("what", "" + what);
        map.put("extra", "" + extra);
        LogRecord.d(this, "onInfo", String.valueOf(true), map);
        if (Util.assertNotNull(listener)) {
            listener.onInfo(what, extra);
        }
        // Buffering states depend on the current state: 701 while playing (3) gives 5 and while
        // paused (4) gives 6; 702 from 5 or from prepared (2) gives playing, and from 6 gives
        // paused.
        switch (what) {
            // prepared; extra carries the duration
            case -3001:
                // A non-positive duration, such as one reported for a live stream, is stored as 0.
                setDuration(extra <= 0 ? 0 : extra);
                onStatePrepared();
                if (Util.assertNotNull(listener)) {
                    listener.onPrepared();
                }
                break;
            // buffering started
            case 701:
                if (getPlayerState() == 3) {
                    onStateBufferingPlaying();
                } else if (getPlayerState() == 4) {
                    onStateBufferingPause();
                }
                if (Util.assertNotNull(listener)) {
                    listener.onLoading(true);
                }
                break;
            // buffering ended
            case 702:
                if (getPlayerState() == 5 || getPlayerState() == 2) {
                    onStatePlaying();
                } else if (getPlayerState() == 6) {
                    onStatePause();
                }
                if (Util.assertNotNull(listener)) {
                    listener.onLoading(false);
                }
                break;
            // video rotation changed; extra carries the angle
            case 10001:
                setPlayerRotation(extra);
                // Rotation is applied to the texture view only for engine 2, which
                // getDefaultEngine logs as IJK_ENGINE.
                if (getPlayerEngine() == 2 && Util.assertNotNull(daTextureView)) {
                    daTextureView.setRotation(extra);
                }
                break;
        }
    }

    @Override
    public void onSeekComplete() {
        if (Util.assertNotNull(listener)) {
            listener.onSeekComplete();
        }
        LogRecord.d(this, "onSeekComplete", String.valueOf(true), "CurrentPosition", "" + (Util.assertNotNull(mediaEngine) ? mediaEngine.getCurrentPosition() : 0L));
    }

    @Override
    public void onError(int What, int extra, Throwable throwable) {
        // What -1 is labelled as an Exo error, with extra -1 for a source error, -2 for an
        // unexpected error and any other value taken as a renderer index. What -2 is labelled
        // Tencent and every other code IJK. For What -1 the throwable must be non-null because
        // toString is called on it.
        super.onError(What, extra, throwable);
        Map<String, String> map = new HashMap<>();
        if (What == -1) {
            if (extra == -1) {
                map.put("what", "EXO_SOURCE_ERROR");
            } else if (extra == -2) {
                map.put("what", "EXO_UNEXPECTED_ERROR");
            } else {
                map.put("what", "EXO_RENDERER_ERROR");
                map.put("extra", "Error_Render_Index: " + extra);
            }
            map.put("Exception", throwable.toString());
        } else if (What == -2) {
            map.put("what", "TENCENT_ERROR_CODE:" + What);
            map.put("extra", "" + extra);
        } else {
            map.put("what", "IJK_ERROR_CODE:" + What);
            map.put("extra", "" + extra);
        }
        LogRecord.d(this, "onPlayerError", String.valueOf(true), map);
        // The error state (-1) makes start, pause and the screen changes ignore calls until a new
        // setUp.
        onStateError();
        if (Util.assertNotNull(listener)) {
            listener.onError(What, extra, throwable);
        }
    }

    @Override
    public void onAutoCompletion() {
        // Playback is marked complete (7) before hasNext runs. For engine 2, hasNext advances the
        // source position, so setUp(mediaSource) releases the player and prepares the next url;
        // onCompletion(false) means another item follows and true means playback is finished. For
        // example, with three urls at position 2 and loop false, hasNext returns false and the
        // listener gets true.
        Runtime.getRuntime().gc();
        Util.getWindow(getContext()).clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LogRecord.d(this, "onPlayerCompletion", String.valueOf(true), "CurrentUrl", Util.assertNotNull(mediaSource) ? mediaSource.getCurrentUrl() : "play url is null.");
        onStateAutoComplete();
        if (Util.assertNotNull(mediaSource) && mediaSource.hasNext(getPlayerEngine(), loop)) {
            setUp(mediaSource);
            if (Util.assertNotNull(listener)) {
                listener.onCompletion(false);
            }
        } else {
            if (Util.assertNotNull(listener)) {
                listener.onCompletion(true);
            }
        }
    }

    @Override
    public void setUp(DaMediaSource mediaSource) {
        // release() sets this.mediaSource to null, but the argument still holds the new source, so
        // passing the current source again, as onAutoCompletion does, works.
        if (Util.assertNotNull(this.mediaSource)) {
            release();
        }
        if (mediaSource.getUrls().isEmpty()) {
            Toast.makeText(getContext(), "No url", Toast.LENGTH_SHORT).show();
        }
        this.mediaSource = mediaSource;
        onStatePreparing();
        setPlayerScreen(1);
        prepare();
    }

    /**
     * Nothing happens, not even the playerEvent mirror, when no engine exists yet.
     */
    @Override
    public void seekTo(long second) {
        if (Util.assertNotNull(mediaEngine)) {
            mediaEngine.seekTo(second);
            LogRecord.d(this, "onSeek", String.valueOf(true), "seekTime", second + "");
            if (Util.assertNotNull(playerEvent)) {
                playerEvent.seekTo(second);
            }
        }
    }

    @Override
    public void setVolume(int Volume) {
        // Sets the device music-stream volume, not a per-player gain; flags 0 shows no system
        // volume UI.
        getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, Volume, 0);
        LogRecord.d(this, "onChangeVolume", String.valueOf(true), "volume", Volume + "");
        if (Util.assertNotNull(playerEvent)) {
            playerEvent.setVolume(Volume);
        }
    }

    /**
     * Only acts when paused. If pausePlay had recorded a paused state, pause() returns early and
     * playback stays paused; otherwise playback restarts. The recorded state is then cleared. If
     * pausePlay skipped because a floating window was showing, the recorded value is 0, so a
     * paused player is started.
     */
    @Override
    public void resumePlay() {
        if (getPlayerState() == 4) {
            if (ON_PLAY_PAUSE_TMP_STATE == 4) {
                pause();
            } else {
                start();
            }
            ON_PLAY_PAUSE_TMP_STATE = 0;
        }

    }

    @Override
    public void pausePlay() {
        if (getPlayerState() == 7) {
            return;
        }
        // While an app-level floating window is showing, playback is left running and nothing is
        // recorded.
        if (!EasyFloat.appFloatIsShow()) {
            ON_PLAY_PAUSE_TMP_STATE = getPlayerState();
            pause();
        }
    }

    @Override
    public void setSpeed(float speed) {
        // Accepts 0 to 2 inclusive; for example 2.5 is logged as invalid and ignored, while 0 and
        // 2 are passed to the engine.
        if (speed < 0 || speed > 2) {
            LogRecord.d(this, "onChangeSpeed", String.valueOf(false), "ChangeSpeed", "speed value is invalid");
            return;
        }
        if (Util.assertNotNull(mediaEngine)) {
            mediaEngine.setSpeed(speed);
            LogRecord.d(this, "onChangeSpeed", String.valueOf(true), "ChangeSpeed", speed + "");
            if (Util.assertNotNull(playerEvent)) {
                playerEvent.setSpeed(speed);
            }
        }
    }

    /**
     * Precondition: the view has a parent, otherwise parentView is null and the loop throws. The
     * view must leave its parent before it is added to another host, because a View can have only
     * one parent.
     */
    private void removeViewFromParent() {
        normalScreenWidth = getMeasuredWidth();
        normalScreenHeight = getMeasuredHeight();
        parentView = (ViewGroup) getParent();
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View view = parentView.getChildAt(i);
            if (view == this) {
                normalScreenOrder = i;
                break;
            }
        }
        parentView.removeView(this);
    }

    @Override
    public void enterFullScreen() {
        if (getPlayerState() == 0 || getPlayerState() == -1) {
            return;
        }
        // System UI flags are saved before anything changes so enterNormalScreen can restore them
        // exactly.
        system_ui = Util.getWindow(getContext()).getDecorView().getSystemUiVisibility();
        removeViewFromParent();
        ((ViewGroup) Util.getWindow(getContext()).getDecorView()).addView(this, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Util.setRequestedOrientation(getContext(), getPlayerFullScreenOrientation());
        setPlayerScreen(2);
        LogRecord.d(this, "onEnterFullScreen", String.valueOf(true), null);
        if (Util.assertNotNull(playerEvent)) {
            playerEvent.enterFullScreen();
        }
        // The superclass is notified only after the view is re-hosted and the screen is marked
        // full (2).
        super.enterFullScreen();
    }

    @Override
    public void enterTinyScreen(boolean show) {
        // The superclass runs before the state check, so it is called even when the tiny window is
        // then refused for normal, error or completed states.
        super.enterTinyScreen(show);
        if (getPlayerState() == 0 || getPlayerState() == -1 || getPlayerState() == 7) {
            return;
        }
        // The state is captured before pause() turns it into 4. After the window is created, a
        // player that was playing (3) is started again, and any other state is put back unchanged.
        // show true keeps the window over all app screens (FOREGROUND); otherwise it stays within
        // the current activity.
        int currentState = getPlayerState();
        pause();
        final Activity activity = Util.scanForActivity(getContext());
        EasyFloat.with(activity)
                .setAppFloatAnimator(null)
                .setAnimator(null)
                .setLayout(R.layout.da_mediaplayer_floating)
                .setShowPattern(show ? ShowPattern.FOREGROUND : ShowPattern.CURRENT_ACTIVITY)
                .setDragEnable(true)
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override public void createdResult(boolean b, String s, View view) {
                        if (b) {
                            // The view moves into the float layout's FrameLayout only when
                            // creation succeeded; otherwise it stays in its current parent.
                            removeViewFromParent();
                            FrameLayout frameLayout = view.findViewById(R.id.layout);
                            frameLayout.addView(DaMediaPlayer.this, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            setPlayerScreen(3);
                            LogRecord.d(DaMediaPlayer.this, "onEnterTinyWindow", String.valueOf(true), null);
                            if (Util.assertNotNull(playerEvent)) {
                                playerEvent.enterTinyScreen();
                            }
                        }
                        if (currentState == 3) {
                            start();
                        } else {
                            setPlayerState(currentState);
                        }
                    }
                    @Override public void show(View view) {
                        start();
                    }
                    @Override public void hide(View view) {
                        pause();
                    }
                    @Override public void dismiss() {
                        // While the activity is alive, dismissing only pauses, and only if
                        // tinyWindowTag is set. If the activity is gone or finishing, the player
                        // is fully released.
                        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                            if (tinyWindowTag) {
                                pause();
                            }
                        } else {
                            release();
                        }
                    }
                    @Override public void touchEvent(View view, MotionEvent motionEvent) {
                    }
                    @Override public void drag(View view, MotionEvent motionEvent) {
                    }
                    @Override public void dragEnd(View view) {
                    }
                })
                .setLocation(tinyWindowX, tinyWindowY)
                .show();
    }

    @Override
    public void enterNormalScreen() {
        // Undoes full screen (2) by detaching from the decor view, re-adding at the saved index
        // and size, clearing the full-screen window flag and restoring saved system UI. Undoes the
        // tiny window (3) by detaching from the float layout, dismissing both float kinds and
        // re-adding with FrameLayout params. From any other screen only the orientation and the
        // notifications are applied.
        if (getPlayerScreen() == 2) {
            ((ViewGroup) Util.getWindow(getContext()).getDecorView()).removeView(this);
            parentView.addView(this, normalScreenOrder, new ViewGroup.MarginLayoutParams(normalScreenWidth, normalScreenHeight));
            Util.getWindow(getContext()).clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            Util.getWindow(getContext()).getDecorView().setSystemUiVisibility(system_ui);
        } else if (getPlayerScreen() == 3) {
            ((ViewGroup) getParent()).removeView(this);
            EasyFloat.dismiss();
            EasyFloat.dismissAppFloat();
            parentView.addView(this, normalScreenOrder, new FrameLayout.LayoutParams(normalScreenWidth, normalScreenHeight));
        }
        setPlayerScreen(1);
        Util.setRequestedOrientation(getContext(), getPlayerNormalScreenOrientation());
        LogRecord.d(this, "onEnterNormalScreen", String.valueOf(true), null);
        if (Util.assertNotNull(playerEvent)) {
            playerEvent.enterNormalScreen();
        }
        super.enterNormalScreen();
    }

    /**
     * Consumes the back press only in full screen, by returning to the normal screen; otherwise
     * the caller handles it.
     */
    @Override
    public boolean backPress() {
        if (getPlayerScreen() == 2) {
            enterNormalScreen();
            return true;
        }
        return false;
    }

    /**
     * EnginePredicate chooses the engine, and the log labels getPlayerEngine as 0 system, 1 Exo, 2
     * IJK or 3 Tencent; any other value logs an empty map.
     */
    private void getDefaultEngine() {
        mediaEngine = EnginePredicate.predicate(this);
        Map<String, String> map = new HashMap<>();
        if (getPlayerEngine() == 0) {
            map.put("PlayerEngine", "SYSTEM_PREDICATE");
        } else if (getPlayerEngine() == 1) {
            map.put("PlayerEngine", "EXO_ENGINE");
        } else if (getPlayerEngine() == 2) {
            map.put("PlayerEngine", "IJK_ENGINE");
        } else if (getPlayerEngine() == 3) {
            map.put("PlayerEngine", "TENCENT_ENGINE");
        }
        LogRecord.d(this, "onEngineSelect", String.valueOf(true), map);
    }

    /**
     * State codes set by these methods: -1 error, 0 normal, 1 preparing, 2 prepared, 3 playing, 4
     * paused, 5 buffering while playing, 6 buffering while paused, 7 completed.
     */
    public void onStatePlaying() {
        setPlayerState(3);
    }

    public void onStateNormal() {
        setPlayerState(0);
    }

    public void onStatePreparing() {
        setPlayerState(1);
    }

    public void onStatePrepared() {
        setPlayerState(2);
    }

    public void onStateError() {
        setPlayerState(-1);
    }

    public void onStateAutoComplete() {
        setPlayerState(7);
    }

    public void onStatePause() {
        setPlayerState(4);
    }

    public void onStateBufferingPlaying() {
        setPlayerState(5);
    }

    public void onStateBufferingPause() {
        setPlayerState(6);
    }

    @Override
    boolean isNormal() {
        return false;
    }

    @Override
    boolean isTinyWindow() {
        return false;
    }

    @Override
    public boolean isPlaying() {
        // Without an engine the player reports not playing and 0% buffered.
        return Util.assertNotNull(mediaEngine) ? mediaEngine.isPlaying() : false;
    }

    @Override
    public long getBufferPercentage() {
        return Util.assertNotNull(mediaEngine) ? mediaEngine.getBufferedPercentage() : 0;
    }

    public void setListener(PlayerEventListener listener) {
        this.listener = listener;
        LogRecord.setListener(listener);
    }

    public void setTinyWindowTag(boolean tag) {
        tinyWindowTag = tag;
    }

    public void setTinyWindowPosition(int tinyWindowX, int tinyWindowY) {
        this.tinyWindowX = tinyWindowX;
        this.tinyWindowY = tinyWindowY;
    }

    /**
     * Precondition: the controller must be a DaMediaController, otherwise the cast throws
     * ClassCastException.
     */
    public void setTinyWindowClickEvent(PlayerTinyWindowClickEvent event) {
        ((DaMediaController) getMediaController()).setPlayerTinyWindowClickEvent(event);
    }

    public PlayerEventListener getPlayerEventListener() {
        return listener;
    }

    /**
     * Does nothing when the layout has no subtitle view; release hides and destroys it again.
     */
    public void loadSubtitle(String type, String url) {
        if (subtitleView != null) {
            subtitleView.setSubtitlePath(type, url);
            subtitleView.setVisibility(View.VISIBLE);
        }
    }

    public SubtitleView getSubtitleView() {
        return subtitleView;
    }

    public interface PlayerTinyWindowClickEvent {
        void tinyWindowClick();
    }

}
