/*
 * Serializable payload describing one reminder: title, text, icon, target activity and the times
 * it should fire. to and from round-trip an instance through a String using ISO-8859-1, which maps
 * each byte 0–255 to exactly one char. That way the object can travel as a string extra and be
 * restored byte for byte. toBytes gives the same serialized form as a raw byte array.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import android.app.Activity;

import com.allenex.app.dongaoacc.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describ:通知
 */
public class NotifyObject implements Serializable {
    /**
     * 通知Id
     */
    public int type;
    /**
     * 标题
     */
    public String title;
    /**
     * 内容
     */
    public String content;
    /**
     * 缩略内容
     */
    public String subText;
    /**
     * 起始提醒时间
     */
    public Long firstTime;
    /**
     * 提醒时间点
     */
    public List<Long> times;
    /**
     * 图标
     */
    public int icon;
    /**
     * 跳转页面
     */
    public Class<? extends Activity> activityClass;
    /**
     * 跳转参数
     */
    public String param;

    /**
     * Defaults keep callers safe: the launcher icon is used unless one is set, and times starts
     * empty so notifyByAlarm can call size() on it. firstTime stays null.
     */
    public NotifyObject() {
        this.icon = R.drawable.ic_launcher;
        this.times = new ArrayList<>();
    }

    public static byte[] toBytes(NotifyObject notify) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        //实例化ObjectOutputStream对象
        ObjectOutputStream oo = new ObjectOutputStream(bo);
        //写入对象
        oo.writeObject(notify);
        // Closing the object stream before toByteArray flushes its buffered block data. Without it
        // the returned bytes could be incomplete.
        oo.close();
        byte[] bat = bo.toByteArray();
        bo.close();
        return bat;
    }

    /**
     * buf must come from to, or be decoded with the same ISO-8859-1 mapping. A string built with
     * another charset yields different bytes and the stream fails to read.
     */
    public static NotifyObject from(String buf) throws IOException,
            ClassNotFoundException {
        //实例化一个ByteArrayInputStream对象，从buf中读取数据
        ByteArrayInputStream bi = new ByteArrayInputStream(buf.getBytes("ISO-8859-1"));
        //实例化对象输入流，从ByteArrayInputStream取数据
        ObjectInputStream oi = new ObjectInputStream(bi);
        NotifyObject result = (NotifyObject) oi.readObject();
        oi.close();
        bi.close();
        return result;
    }

    /*
    这里byte数组转字符串又转byte数组容易出错！需要格式一致。
     */
    public static String to(NotifyObject notify) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        //实例化ObjectOutputStream对象
        ObjectOutputStream oo = new ObjectOutputStream(bo);
        //字节数组
        oo.writeObject(notify);
        // As in toBytes, closing first ensures every written byte reaches the array before it is
        // copied.
        oo.close();
        byte[] bat = bo.toByteArray();
        //字节数组转字符串，在这存在误区
        String by = new String(bat, "ISO-8859-1");
        bo.close();
        return by;
    }

}
