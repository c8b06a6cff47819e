/*
 * Gets an ASS subtitle file into a directory (reusing a copy already there) and parses its
 * Dialogue lines on a background thread. The result is two parallel lists: times.get(i) holds
 * [start, end) in ms for lines.get(i). notifyRefreshUI shows the line covering a given playback
 * time. A generation counter, bumped by destroy and checked under the view's lock, throws away the
 * result of any load that was replaced before it finished. This way only the latest
 * setSubtitlePath fills the lists.
 */
package com.allenex.lib.play_module.subtitle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * 字幕：下载ass字幕到本地目录，按播放位置显示当前的一句
 */
public class SubtitleView extends TextView {

    private final List<long[]> times = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();
    private volatile int generation;

    public SubtitleView(Context context) {
        super(context);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param dir 本地字幕目录（已下载时直接读取）
     * @param url 字幕地址
     */
    public void setSubtitlePath(String dir, String url) {
        // Clearing first bumps the generation, so any earlier load still running will drop its
        // result.
        destroy();
        // Captured after destroy, so this load's result is accepted only until the next destroy.
        final int gen = generation;
        if (url == null || url.isEmpty()) {
            return;
        }
        new Thread(() -> {
            try {
                // The file is named after the last URL path segment, for example .../a/b.ass
                // becomes dir/b.ass; if a file with that name exists, it is reused without
                // checking its content.
                File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    // The download goes to a .tmp file that is then renamed, so an interrupted
                    // download never leaves a partial file under the name the exists check
                    // accepts.
                    File tmp = new File(file.getPath() + ".tmp");
                    try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                        in.transferTo(out);
                    }
                    tmp.renameTo(file);
                }
                String ass = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                // Locks on the same monitor as destroy and notifyRefreshUI, so the generation
                // check and the parse happen as one step.
                synchronized (SubtitleView.this) {
                    if (gen == generation) {
                        parse(ass);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private synchronized void parse(String ass) {
        for (String line : ass.split("\n")) {
            if (!line.startsWith("Dialogue:")) {
                continue;
            }
            // Skips the 9-character "Dialogue:" prefix; the limit of 10 keeps any commas inside
            // the text field in parts[9].
            String[] parts = line.substring(9).split(",", 10);
            if (parts.length == 10) {
                // In the standard ASS event format, fields 1 and 2 are the Start and End times.
                times.add(new long[]{time(parts[1]), time(parts[2])});
                // The ASS \N line break becomes a real newline.
                lines.add(parts[9].replace("\\N", "\n").trim());
            }
        }
    }

    private static long time(String hms) {
        String[] p = hms.trim().split(":");
        // For example, 0:01:02.50 gives (0 + 60 + 2.5) * 1000 = 62500 ms. A value without two
        // colons throws, which ends the parse and keeps the lines added so far.
        return (long) ((Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + Double.parseDouble(p[2])) * 1000);
    }

    /**
     * 显示playMillSec处的字幕
     */
    public synchronized void notifyRefreshUI(long playMillSec) {
        // Shows empty text when no entry covers the time; if entries overlap, the first match
        // wins.
        String text = "";
        for (int i = 0; i < times.size(); i++) {
            if (playMillSec >= times.get(i)[0] && playMillSec < times.get(i)[1]) {
                text = lines.get(i);
                break;
            }
        }
        setText(text);
    }

    public synchronized void destroy() {
        // Bumped before the lists are cleared, so a load that is still in flight is discarded.
        generation++;
        times.clear();
        lines.clear();
        setText("");
    }
}
