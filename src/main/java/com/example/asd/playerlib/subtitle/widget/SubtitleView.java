/*
 * Shows subtitles as the text of this TextView by wrapping a DefaultSubtitleEngine, which every
 * constructor creates through init() with this view as its change listener. Each subtitle the
 * engine reports is shown as its content, and a null subtitle clears the text. The SubtitleEngine
 * calls are forwarded to that inner engine, so callers load a path and then feed play positions
 * through notifyRefreshUI.
 */
package com.example.asd.playerlib.subtitle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.asd.playerlib.subtitle.core.DefaultSubtitleEngine;
import com.example.asd.playerlib.subtitle.core.SubtitleEngine;
import com.example.asd.playerlib.subtitle.model.Subtitle;

/**
 * 支持字幕显示的文本控件
 */
public class SubtitleView extends TextView implements SubtitleEngine, SubtitleEngine.OnSubtitleChangeListener {
    /**
     * 字幕引擎
     */
    private SubtitleEngine mSubtitleEngine;
    /**
     * 默认显示的空字符串
     */
    private static final String EMPTY_TEXT = "";

    public SubtitleView(Context context) {
        super(context);
        init();
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SubtitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each constructor runs this, so the engine exists before any forwarded call; registering this
     * view as listener is what routes engine updates into setText.
     */
    private void init() {
        mSubtitleEngine = new DefaultSubtitleEngine();
        mSubtitleEngine.setOnSubtitleChangeListener(this);
    }

    @Override
    public void onSubtitleChanged(Subtitle subtitle) {
        if (subtitle == null) setText(EMPTY_TEXT);
        else setText(subtitle.content);
    }

    /**
     * The engine is destroyed first so data from the previous path is dropped before the new path
     * is loaded.
     */
    @Override
    public void setSubtitlePath(String path, String title) {
        //移除数据
        mSubtitleEngine.destroy();
        //设置数据
        mSubtitleEngine.setSubtitlePath(path ,title);
    }

    /**
     * The text is cleared here as well as in the engine, so the last subtitle line does not stay
     * on screen.
     */
    @Override
    public void destroy() {
        //释放资源
        setText(EMPTY_TEXT);
        mSubtitleEngine.destroy();
    }

    /**
     * The listener goes straight to the inner engine and is not kept in this view.
     */
    @Override
    public void setOnSubtitleChangeListener(OnSubtitleChangeListener l) {
        mSubtitleEngine.setOnSubtitleChangeListener(l);
    }

    @Override
    public void notifyRefreshUI(long playMillSec) {
        mSubtitleEngine.notifyRefreshUI(playMillSec);
    }
}
