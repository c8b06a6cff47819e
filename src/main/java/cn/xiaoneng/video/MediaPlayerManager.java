/*
 * Keeps one process-wide MediaPlayer that plays a path onto a given Surface. playMedia reuses the
 * existing player, stopping it and resetting it to Idle, or creates a new one. It then prepares
 * asynchronously, starts playback once prepared and reports the duration to the callback.
 * stopMedia releases the player and clears the field, so the next playMedia builds a fresh one.
 */
package cn.xiaoneng.video;

import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.view.Surface;

public class MediaPlayerManager {
    private static  MediaPlayerManager INSTANCE;
    private MediaPlayer mPlayer;

    private MediaPlayerManager() {

    }
    /**
     * Creates the instance lazily with a double check, taking the lock on CameraManager.class.
     */
    public static MediaPlayerManager getInstance(){
        if (INSTANCE == null){
            synchronized (CameraManager.class){
                if (INSTANCE == null){
                    INSTANCE = new MediaPlayerManager();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Any exception from setting the source or preparing is printed and swallowed, so the caller
     * gets no failure signal. The completion listener is called when playback ends.
     */
    public void playMedia(Surface surface, String path,  MediaPlayer.OnCompletionListener listener,OnMediaplayerPrepared mediaplayerPrepared) {
        //初始化MediaPlayer
        try {
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
                mPlayer.setDataSource(path);   //设置数据
            } else {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                // setDataSource is only accepted in the Idle state, so the reused player must be
                // reset first.
                mPlayer.reset();        //复位让它从Idle开始
                mPlayer.setDataSource(path);   //设置数据
            }
            mPlayer.setSurface(surface);

            mPlayer.setOnCompletionListener(listener);

            //设置异步准备
            mPlayer.prepareAsync();
            //设置播放监听
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                //播放
                    mp.start();
                    // getDuration reports the length in milliseconds.
                    int videoTotalTime = mp.getDuration();
                    mediaplayerPrepared.onDuration(videoTotalTime);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopMedia() {
        try {
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                mPlayer.release();
                // A released player cannot be reused, so clearing the field makes the next
                // playMedia create a new one.
                mPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
