/*
 * Plays localized voice prompts for face actions from raw resources on a dedicated handler thread,
 * spacing them so that a new prompt waits until the estimated end of the one before it. play
 * schedules playNow on that thread and records startTimeMs and durationMs, which getRemainingTime
 * also reads. playNow rebuilds the MediaPlayer, opens the resource's file descriptor, and resets
 * the timing from the real clip length. Muting stops playback and makes play and playNow return 0,
 * and release frees the player.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.security.common.log.RPLogging;

import java.io.IOException;
import java.util.Locale;

public final class SoundPlayer implements SoundPlayer2 {
    private static final String TAG = "MediaService";
    protected Context context;
    protected Handler soundHandler;
    protected HandlerThread soundThread;
    protected MediaPlayer mediaPlayer;
    protected int resourceId;
    protected boolean muted = false;
    /**
     * Together with durationMs this gives the estimated end of the current prompt; play sets it
     * when it schedules a prompt, and playNow sets it again when playback starts.
     */
    private long startTimeMs;
    private int durationMs;
    /**
     * Descriptor of the raw clip now loaded; it is closed before the next one opens, or when
     * playback completes.
     */
    protected AssetFileDescriptor assetFd;

    public SoundPlayer(Context context) {
        this.context = context;
        // Prompts run on this background looper, so preparing a clip does not block the caller of
        // play.
        this.soundThread = new HandlerThread("face-sound-play-thread");
        this.soundThread.start();
        this.soundHandler = new Handler(this.soundThread.getLooper());
        this.mediaPlayer = new MediaPlayer();
    }

    @Override
    public final void release() {
        if (this.mediaPlayer != null) {
            try {
                // The listener is cleared first so that no completion callback fires during
                // teardown.
                this.mediaPlayer.setOnCompletionListener(null);
                this.mediaPlayer.reset();
                this.mediaPlayer.release();
                // Null marks the player as released; stop, isPlaying and playNow check for it.
                this.mediaPlayer = null;
            } catch (Throwable t) {
                ErrorReporter.getInstance().report(t);
            }
        }
    }

    @Override
    public final void stop() {
        try {
            // isPlaying also returns false for a null or released player, so pause and stop are
            // reached only when playback is running.
            if (this.isPlaying()) {
                this.mediaPlayer.pause();
                this.mediaPlayer.stop();
            }

            if (this.mediaPlayer != null) {
                this.mediaPlayer.reset();
            }
        } catch (Throwable e) {
            ErrorReporter.getInstance().report(e);
        }
    }

    private static int getDelayFor(FaceActions.ActionType action) {
        // Estimated lengths in ms: 1620 for pitch up, 1350 for mouth, 1600 for yaw, 1400 for
        // blink, and 200 for DING or any other action.
        return action == FaceActions.ActionType.POS_PITCH_UP ? 1620 : (action == FaceActions.ActionType.MOUTH ? 1350 : (action == FaceActions.ActionType.POS_YAW ? 1600 : (action == FaceActions.ActionType.BLINK ? 1400 : (action == FaceActions.ActionType.DING ? 200 : 200))));
    }

    @Override
    public final int play(final FaceActions.ActionType action) {
        if (this.muted) {
            return 0;
        } else {
            // Time left before the previous prompt ends; it is negative once that prompt is over,
            // and over 3000 ms counts as stale. Example: a yaw started at 10000 and checked at
            // 10500 gives 10000 + 1600 - 10500 = 1100 ms.
            long delay = this.startTimeMs + (long) this.durationMs - System.currentTimeMillis();
            if (delay >= 0L && delay <= 3000L) {
                ;
            } else {
                delay = 0L;
            }

            // Timing from the estimate, taken at the moment of this call; playNow overwrites both
            // values once the clip really starts.
            this.startTimeMs = System.currentTimeMillis();
            this.durationMs = getDelayFor(action);
            if (delay > 0L) {
                this.soundHandler.postDelayed(new Runnable() {
                    public final void run() {
                        SoundPlayer.this.playNow(action);
                    }
                }, delay);
            } else {
                this.soundHandler.post(new Runnable() {
                    public final void run() {
                        SoundPlayer.this.playNow(action);
                    }
                });
            }

            // Total time the caller should wait, e.g. 1100 + 1400 = 2500 ms for a blink queued
            // behind that yaw.
            return (int) ((long) this.durationMs + delay);
        }
    }

    @Override
    public final long getRemainingTime() {
        long delay = this.startTimeMs + (long) this.durationMs - System.currentTimeMillis();
        // Uses the same 0 to 3000 ms window as play, so a prompt that has finished or gone stale
        // reports 0.
        return delay >= 0L && delay <= 3000L ? delay : 0L;
    }

    @Override
    public final int playNow(final FaceActions.ActionType action) {
        try {
            if (this.muted) {
                return 0;
            }

            // If no player exists or playback fails before start, this estimate is what gets
            // returned.
            this.durationMs = getDelayFor(action);
            Resources res = this.context.getResources();
            String resourceName = action.resourceName;
            // A Chinese default language uses the bare resource name, and any other language adds
            // its code, e.g. English adds the suffix _en.
            boolean b = Locale.getDefault().getLanguage().equals(Locale.CHINA.getLanguage());
            String resIdName = b ? resourceName : resourceName + "_" + Locale.getDefault().getLanguage();
            this.resourceId = res.getIdentifier(resIdName, "raw", this.context.getPackageName());
            // getIdentifier returns 0 when no raw resource has that name, so a missing translation
            // plays nothing.
            if (this.resourceId == 0) {
                return 0;
            } else {
                // From API 19 a new player is built for every clip; below that the existing player
                // is reused after reset.
                if (Build.VERSION.SDK_INT >= 19) {
                    release();
                    this.mediaPlayer = MediaPlayer.create(this.context, this.resourceId);
                }

                if (this.mediaPlayer != null) {
                    if (this.mediaPlayer.isPlaying()) {
                        this.mediaPlayer.pause();
                    }

                    // reset puts the player back in the idle state that setDataSource requires,
                    // even one that MediaPlayer.create has just prepared.
                    this.mediaPlayer.reset();
                    try {
                        // The previous descriptor is closed first, so descriptors don't pile up
                        // when clips are cut short.
                        if (this.assetFd != null) {
                            this.assetFd.close();
                        }
                        this.assetFd = this.context.getResources().openRawResourceFd(this.resourceId);
                        this.mediaPlayer.setDataSource(this.assetFd.getFileDescriptor(), this.assetFd.getStartOffset(), this.assetFd.getLength());
                        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public final void onCompletion(MediaPlayer player) {
                                try {
                                    if (SoundPlayer.this.assetFd != null) {
                                        SoundPlayer.this.assetFd.close();
                                        SoundPlayer.this.assetFd = null;
                                    }
                                } catch (IOException e) {
                                    RPLogging.e("MediaService", e);
                                }

                            }
                        });
                        // prepare blocks until the clip is ready; play runs this on the sound
                        // thread.
                        this.mediaPlayer.prepare();
                        this.mediaPlayer.start();
                        this.startTimeMs = System.currentTimeMillis();
                        // The real clip length replaces the estimate, so later play calls wait for
                        // the actual audio.
                        this.durationMs = this.mediaPlayer.getDuration();
                    } catch (Throwable t) {
                        ErrorReporter.getInstance().report(t);
                    }
                }

                return this.durationMs;
            }
        } catch (Throwable e) {
            ErrorReporter.getInstance().report(e);
            return 0;
        }
    }

    @Override
    public final void setMuted(boolean muted) {
        // Only muting stops playback; unmuting just lets later calls play again.
        this.muted = muted;
        if (muted) {
            this.stop();
        }

    }

    @Override
    public final boolean isMuted() {
        return this.muted;
    }

    @Override
    public final boolean isPlaying() {
        try {
            // MediaPlayer.isPlaying throws in an invalid state, and that case is reported as not
            // playing.
            return this.mediaPlayer != null && this.mediaPlayer.isPlaying();
        } catch (Throwable e) {
            return false;
        }
    }
}
