/*
 * Creates the media engine for a player. An engine already set on the player wins, then the
 * process-wide PlayEngine field, then the Android version. In both fallback levels the choice is
 * also written back with setPlayerEngine, so later getPlayerEngine calls agree with the engine
 * returned. Each call builds a new engine object.
 */
package com.example.asd.playerlib.player;

import android.os.Build;

import com.example.asd.playerlib.player.engine.ExoMediaEngine;
import com.example.asd.playerlib.player.engine.IjkMediaEngine;
import com.example.asd.playerlib.player.engine.TencentMediaEngine;

/**
 * 引擎判决
 */

public class EnginePredicate {
    /**
     * Process-wide default engine, read only when the player's own engine matches none of the
     * three known constants.
     */
    public static int PlayEngine;

    public static AbsMediaEngine predicate(AbsMediaPlayer mediaPlayer){
        int mPlayEngine=mediaPlayer.getPlayerEngine();

        switch (mPlayEngine) {
            case AbsMediaPlayer.PlayEngine_ExoPlayer:
                return new ExoMediaEngine(mediaPlayer);

            case AbsMediaPlayer.PlayEngine_IJK:
                return new IjkMediaEngine(mediaPlayer);
            case AbsMediaPlayer.PlayEngine_TencentPlayer:
                return new TencentMediaEngine(mediaPlayer);
            // This level is reached when the player has no recognised engine, and it falls back to
            // the global setting.
            default:
                // 引擎没有设置,采用全局的
                switch (PlayEngine) {
                    case AbsMediaPlayer.PlayEngine_IJK:
                        mediaPlayer.setPlayerEngine(AbsMediaPlayer.PlayEngine_IJK);
                        return new IjkMediaEngine(mediaPlayer);
                    case AbsMediaPlayer.PlayEngine_ExoPlayer:
                        mediaPlayer.setPlayerEngine(AbsMediaPlayer.PlayEngine_ExoPlayer);
                        return new ExoMediaEngine(mediaPlayer);
                    case AbsMediaPlayer.PlayEngine_TencentPlayer:
                        mediaPlayer.setPlayerEngine(AbsMediaPlayer.PlayEngine_TencentPlayer);
                        return new TencentMediaEngine(mediaPlayer);
                    // Build.VERSION.SDK is parsed as an integer: API 24 and up selects ExoPlayer,
                    // and 23 and below selects ijk. For example, "23" gives IjkMediaEngine.
                    default:
                        // 全局没有设置，判断版本
                        if (Integer.valueOf(Build.VERSION.SDK) > 23) {
                            // 大于6.0，用exop
                            mediaPlayer.setPlayerEngine(AbsMediaPlayer.PlayEngine_ExoPlayer);
                            return new ExoMediaEngine(mediaPlayer);
                        } else {
                            // 6.0及以下,用ijk
                            mediaPlayer.setPlayerEngine(AbsMediaPlayer.PlayEngine_IJK);
                            return new IjkMediaEngine(mediaPlayer);
                        }
                }
        }
    }

}
