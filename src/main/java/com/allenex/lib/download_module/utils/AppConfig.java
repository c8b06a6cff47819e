/*
 * Holds app-wide settings and starts course-ware downloads. Settings live in a Properties file
 * named config inside the app-private directory returned by getDir, and every setter reads the
 * whole file, changes it in memory, then rewrites it. A lazily created singleton keeps the first
 * Context and the shared download and play-parameter databases. download and downloadNextCW start
 * DownloadTaskManagerThread runs, and stopDownloadTask reaches only the last one created here.
 */
package com.allenex.lib.download_module.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.allenex.app.core.util.FileUtil;
import com.allenex.lib.download_module.DownloadTask;
import com.allenex.lib.download_module.DownloadTaskManager;
import com.allenex.lib.download_module.DownloadTaskManagerThread;
import com.allenex.lib.download_module.bean.CourseWare;
import com.allenex.lib.download_module.db.DownloadDB;
import com.allenex.lib.download_module.db.PlayParamsDB;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class AppConfig {

    private final static String APP_CONFIG = "config";
    public final static String CONF_APP_UNIQUEID = "APP_UNIQUEID";
    public final static String CONF_COOKIE = "cookie";
    public static final String CONF_EXPIRESIN = "expiresIn";

    public final static String CONF_LOAD_IMAGE = "perf_loadimage";
    private Context mContext;
    private static AppConfig appConfig;
    /**
     * Only the most recently started runnable is kept, so stopDownloadTask can flag that one
     * alone.
     */
    private DownloadTaskManagerThread downloadTaskManagerThread;
    private Thread currentThread;
    /**
     * Static and built once, from the Context of the first getAppConfig call.
     */
    private static DownloadDB db;
    private static PlayParamsDB playParamsDB;
    DownloadTaskManager manager = DownloadTaskManager.getInstance();

    /**
     * Later calls return the same instance and ignore their context argument, since mContext and
     * both databases are set only on the first call.
     */
    public static AppConfig getAppConfig(Context context){
        if(appConfig == null) {
            appConfig = new AppConfig();
            appConfig.mContext = context;
            db = new DownloadDB(context);
            playParamsDB = new PlayParamsDB(context);
        }
        return appConfig;
    }
    public static SharedPreferences getSharedPreferences(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isLoadImage(Context context)
    {
        // Defaults to true when the preference has never been written.
        return getSharedPreferences(context).getBoolean(CONF_LOAD_IMAGE, true);
    }
    public void setExpiresIn(long time){
        set(CONF_EXPIRESIN,String.valueOf(time));
    }
    public long getExpiresIn(){
      return   com.allenex.app.core.util.StringUtil.toLong(get(CONF_EXPIRESIN));
    }
    public String get(String key)
    {
        Properties props = get();
        return (props != null) ? props.getProperty(key) : null;
    }
    public Properties get()
    {
        FileInputStream fis = null;
        Properties props = new Properties();
        try{
            //读取app_config目录下的config
            File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
            fis = new FileInputStream(dirConf.getPath() + File.separator + APP_CONFIG);

            // Any failure, such as the file not existing before the first write, is swallowed and
            // leaves props empty, so callers get an empty Properties rather than null and get(key)
            // returns null.
            props.load(fis);
        }catch(Exception e){
        }finally{
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return props;
    }

    private void setProps(Properties p)
    {
        FileOutputStream fos = null;
        try {
            //把config建在(自定义)app_config的目录下
            File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
            File conf = new File(dirConf, APP_CONFIG);
            // Opening truncates the file, so p must hold every entry to keep; set and remove pass
            // the full merged set.
            fos = new FileOutputStream(conf);

            p.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    public void set(Properties ps)
    {
        // Entries in ps replace same-named keys; all other stored keys are kept.
        Properties props = get();
        props.putAll(ps);
        setProps(props);
    }

    public void set(String key, String value)
    {
        Properties props = get();
        props.setProperty(key, value);
        setProps(props);
    }
    public void remove(String...key)
    {
        Properties props = get();
        // Keys not present are ignored; with no keys the file is rewritten unchanged.
        for(String k:key)
            props.remove(k);
        setProps(props);
    }


    public void download(CourseWare cw,String url) {
        CourseWare.CipherkeyVo cipherkeyVo = JSON.parseObject(cw.getCipherkeyVo(), CourseWare.CipherkeyVo.class);
        if(cipherkeyVo != null) {
            // Play parameters are stored once per user, course and video, before the downloaded
            // check, so they are saved even when the download is rejected below.
            if(!playParamsDB.find(SharedPrefHelper.getInstance().getUserId(),cw.getCourseId(),cw.getVideoID())){
                playParamsDB.add(SharedPrefHelper.getInstance().getUserId(),cw.getCourseId(),cw.getVideoID(),cipherkeyVo.getApp(),cipherkeyVo.getType(),cipherkeyVo.getVid(),cipherkeyVo.getKey(),cipherkeyVo.getCode(),cipherkeyVo.getMessage());
            }
        }
        // The key joins years and url, e.g. years "A" with url "" gives "A"; the same joined value
        // goes into the row and the task year.
        if(db.CheckIsDownloaded(SharedPrefHelper.getInstance().getUserId(),cw.getCourseId(),cw.getYears()+url,cw.getVideoID())){
            Toast.makeText(mContext,"该视频已下载",Toast.LENGTH_SHORT).show();
            return;
        }
       // A new manager thread is started whenever isStart is not 1, replacing the references held
       // in the fields.
       if( AppContext.getInstance().isStart!=1) {
           downloadTaskManagerThread = new DownloadTaskManagerThread(mContext);
           currentThread = new Thread(downloadTaskManagerThread);
           currentThread.start();
       }
        db.add(SharedPrefHelper.getInstance().getUserId(), cw.getCourseId(), cw.getVideoID(),cw.getYears()+url,5, 0, FileUtil.getDownloadPath(mContext),cw.getCourseCount(),cw.getCourseBean(),cw.getCourseWareBean());
        DownloadTask task = new DownloadTask();
        task.setVideourl(cw.getVideoUrl());
        task.setLectureUrl(cw.getJyUrl());
        task.setAudioUrl(cw.getAudio());
        task.setCourseWareId(cw.getVideoID());
        task.setUserId(SharedPrefHelper.getInstance().getUserId());
        task.setCourseId(cw.getCourseId());
        task.setYear(cw.getYears() + url);
        task.setDesPath(FileUtil.getDownloadPath(mContext));
        manager.addDownloadTask(task);
    }

    //请求下一个课件下载
    public void downloadNextCW() {
        // The current thread is flagged to stop first; a new one starts only when a task waits,
        // isStart is not 1 and a context exists.
        stopDownloadTask();
        DownloadTask downloadTask = manager.getWaitTask();
        if (downloadTask != null) {
            if (AppContext.getInstance().isStart != 1 && mContext != null) {
                // A waiting task already marked downloaded shows a toast and returns without
                // starting a thread, though the old one was already flagged.
                if(db.CheckIsDownloaded(SharedPrefHelper.getInstance().getUserId(),downloadTask.getCourseId(),downloadTask.getYear(),downloadTask.getCourseWareId())){
                    Toast.makeText(mContext,"该视频已下载",Toast.LENGTH_SHORT).show();
                    return;
                }
                downloadTaskManagerThread = new DownloadTaskManagerThread(mContext);
                currentThread = new Thread(downloadTaskManagerThread);
                currentThread.start();
            }
        }
    }

    public void removeTask(String coursewareId,String courseid) {
        manager.deleteTask(coursewareId,courseid);
    }

    //暂停任务
    public void stopDownloadTask() {
        // Does nothing before the first thread is created.
        if (downloadTaskManagerThread != null)
            downloadTaskManagerThread.setStop(true);
    }
}
