/*
 * Reads SRT-style cues from a local UTF-8 file on a background thread. As playback time is
 * reported, it tracks the current cue and tells the listener only when that changes. The volatile
 * list is replaced whole, so a reader sees either the old list or the new one. destroy() clears
 * the list and the current cue but keeps the listener.
 */
package com.example.asd.playerlib.subtitle.core;

import com.example.asd.playerlib.subtitle.model.Subtitle;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SRT字幕：在后台线程读取本地字幕文件，按播放时间找出当前字幕，变化时通知
 */
public class DefaultSubtitleEngine implements SubtitleEngine {

    /**
     * Matches a timing line such as 00:01:02,500 --> 00:01:04.000. Groups 1-4 are the start and
     * 5-8 the end, with a comma or dot before the fraction.
     */
    private static final Pattern TIME = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");

    private volatile List<Subtitle> subtitles = new ArrayList<>();
    private OnSubtitleChangeListener listener;
    private Subtitle current;

    @Override
    public void setSubtitlePath(final String path, String title) {
        // Each call starts its own thread; until that thread finishes, lookups use the list
        // already held.
        new Thread(() -> subtitles = parse(path)).start();
    }

    @Override
    public void setOnSubtitleChangeListener(OnSubtitleChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyRefreshUI(long playMillSec) {
        Subtitle found = null;
        for (Subtitle subtitle : subtitles) {
            if (playMillSec >= subtitle.start && playMillSec <= subtitle.end) {
                found = subtitle;
                break;
            }
        }
        // The comparison is by reference. With a cue at 1000-2000 ms, times 1500 then 1600 notify
        // once, and 2500 then notifies null.
        if (found != current) {
            current = found;
            if (listener != null) {
                listener.onSubtitleChanged(found);
            }
        }
    }

    @Override
    public void destroy() {
        subtitles = new ArrayList<>();
        current = null;
    }

    private static List<Subtitle> parse(String path) {
        List<Subtitle> result = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            Subtitle subtitle = null;
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = TIME.matcher(line);
                if (m.find()) {
                    subtitle = new Subtitle();
                    subtitle.start = millis(m, 1);
                    subtitle.end = millis(m, 5);
                    subtitle.content = "";
                    result.add(subtitle);
                } else if (line.trim().isEmpty()) {
                    subtitle = null;
                } else if (subtitle != null) {
                    subtitle.content = subtitle.content.isEmpty() ? line : subtitle.content + "\n" + line;
                }
            }
        } catch (Exception e) {
            // Any read or number error discards everything, so a bad file yields no cues.
            result.clear();
        }
        return result;
    }

    private static long millis(Matcher m, int group) {
        // Example: 00:01:02,500 gives ((0*60 + 1)*60 + 2)*1000 + 500 = 62500 ms.
        return ((Long.parseLong(m.group(group)) * 60 + Long.parseLong(m.group(group + 1))) * 60
                + Long.parseLong(m.group(group + 2))) * 1000 + Long.parseLong(m.group(group + 3));
    }
}
