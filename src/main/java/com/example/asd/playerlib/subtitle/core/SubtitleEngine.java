/*
 * Contract for timed subtitles: callers set a file path and a change listener, then push playback
 * positions in milliseconds, and each change comes back through the listener.
 */
package com.example.asd.playerlib.subtitle.core;

import com.example.asd.playerlib.subtitle.model.Subtitle;

/**
 * 字幕引擎：加载字幕文件，随播放进度给出当前字幕
 */
public interface SubtitleEngine {

    void setSubtitlePath(String path, String title);

    void setOnSubtitleChangeListener(OnSubtitleChangeListener listener);

    void notifyRefreshUI(long playMillSec);

    void destroy();

    interface OnSubtitleChangeListener {
        void onSubtitleChanged(Subtitle subtitle);
    }
}
