/*
 * Plain data holder for one subtitle cue: a millisecond range and its text.
 */
package com.example.asd.playerlib.subtitle.model;

/**
 * 一条字幕：起止时间（毫秒）与文字
 */
public class Subtitle {

    public long start;
    public long end;
    public String content;
}
