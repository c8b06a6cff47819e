/*
 * Downloads one course item for offline use: an optional audio file, a lecture HTML page with the
 * assets it references, and the segments of an HLS video playlist, all under a per-user,
 * per-course folder chosen by getPath. download runs the steps in a fixed order: audio, then
 * resolveLecture and analysis fill the shared list of URLs, then checkStorage probes that list's
 * first entry to estimate the space needed, and finally downloadList fetches every entry with
 * resumable ranged requests. Progress and outcome go to DownloadDB as a percent and a numeric
 * state (2 paused, 3 error, 4 complete, 6 written by checkStorage), and the UI is notified through
 * the application Handler and EventBus. One shared instance holds the current task, the URL lists,
 * the retry counter and the stop flag, so it holds only one task's state at a time.
 */
package com.allenex.lib.download_module;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.allenex.app.core.util.FileUtil;
import com.allenex.app.core.util.NetworkUtil;
import com.allenex.lib.download_module.db.DownloadDB;
import com.allenex.lib.download_module.utils.AppContext;
import com.allenex.lib.download_module.utils.DownloadEvent;
import com.allenex.lib.download_module.utils.SharedPrefHelper;
import com.allenex.lib.download_module.utils.StringUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.client.methods.HttpGet;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DownloadExcutor{
    /**
     * URLs for downloadList to fetch for the current task: lecture assets added by resolveLecture
     * come first, then the .ts segments added by analysis. Cleared at the start of each download
     * call.
     */
    List<String> list = new ArrayList<String>();
    /**
     * URLs completed in the current downloadList run, including ones skipped because their final
     * file already existed; its size over list's size gives the percent.
     */
    List<String> finish = new ArrayList<String>();
    /**
     * Playlist URL of the current task; its part up to the last slash is the base that segment
     * names are joined to.
     */
    String requestpath = "";
    /**
     * Stop switch, cleared through setFlag or when the database rejects a percent update; both the
     * read loops and the per-item bookkeeping check it.
     */
    private boolean downloadflag =false;
    /**
     * Result of the current item, written by downloadList and by reConnect, and read in
     * downloadList's finally block to decide whether the item counts as finished.
     */
    private Boolean isError=false;         //是否请求错误
    private static DownloadExcutor excutor;
    private Context context;
    private DownloadDB db_main ;
    public DownloadTask task ;
    /**
     * Retry counter shared by every request method here; reset to 0 on each 200 or 206 reply and
     * after the third retry.
     */
    private int times=0;  //请求重试次数
    /**
     * Kept as a field so analysis's finally block can close it, including after a nested retry
     * call.
     */
    FileWriter m3u8Writer;
    AppContext application ;

    private DownloadExcutor(Context context) {
        this.context=context;
        db_main=new DownloadDB(context);
        application=AppContext.getInstance();
    }

    /**
     * Creates the single instance lazily with the first caller's context; contexts passed by later
     * calls are ignored.
     */
    public static DownloadExcutor getInstance(Context context){
        if(excutor==null){
            excutor=new DownloadExcutor(context);
        }
        return excutor;
    }
    /**
     * Runs the whole pipeline for one task on the calling thread; every network call below blocks,
     * which Android does not allow on the main thread.
     */
    public void download(DownloadTask t){
        this.task=t;
        // State 4 means the item is already complete, so nothing is fetched again.
        if(db_main.getState(SharedPrefHelper.getInstance().getUserId(),
                task.getCourseId(),task.getYear(),
                task.getCourseWareId())==4
                ){
            return;
        }
        // The lists are reset before the steps below refill them; the order matters because
        // checkStorage and downloadList only read what the earlier steps added.
        list.clear();
        finish.clear();
        audio();  //音频下载
        resolveLecture();   //讲义下载
        analysis();         //解析
        checkStorage();     //检查目标文件空间是否满足
        // checkStorage writes state 6 when the estimated size exceeds the free space or its probe
        // throws, so the download stops before any segment is fetched.
        if(db_main.getState(SharedPrefHelper.getInstance().getUserId(),
                task.getCourseId(),task.getYear(),
                task.getCourseWareId())==6){
            return;
        }
        downloadList();     //下载真正的视频资源
    }

    /**
     * 音频下载
     */
    private void audio(){
        String audioUrl = task.getAudioUrl();
        // An empty or missing audio URL skips this step silently.
        if(TextUtils.isEmpty(audioUrl)){
            return;
        }
        File file=new File(getPath(audioUrl));
        String filepath = getPath(audioUrl) + "audio.mp3";
        File temp = new File(filepath);
        // An existing non-empty audio.mp3 counts as complete; unlike downloadList there is no
        // resume, so a partial file would also be kept.
        if(temp.exists() && temp.length() > 0){
            System.out.println("文件存在");
        }else{
            file.mkdirs();
            // A new client per call; bytes() reads the whole body into memory before it is
            // written, and a failed or non-success reply only logs and leaves the task state
            // unchanged.
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(audioUrl).build();
            try {
                Response execute = client.newCall(request).execute();
                if(execute.isSuccessful()){
                    PrintStream ps= new PrintStream(temp);
                    byte[] bytes = execute.body().bytes();
                    ps.write(bytes, 0, bytes.length);
                    ps.close();
                    System.out.println("下载成功");
                }
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("下载失败");
            }
        }
    }

    /**
     * 开始解析m3u8资源
     */
    public void analysis() {
        // Fetches the playlist, saves a cleaned copy as vedio.m3u8 in the video folder, and
        // appends absolute segment URLs to list.
        requestpath =task.getVideourl();
        try {
            //暂停状态(2)时不解析
            if( db_main.getState(SharedPrefHelper.getInstance().getUserId(),
                    task.getCourseId(),task.getYear(),
                    task.getCourseWareId())==2) {
                return;
            }
            URL smyurl = new URL(requestpath);
            HttpURLConnection conn = (HttpURLConnection) smyurl.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            //获取请求结果;
            int code = conn.getResponseCode();
            // Only 200, 404 and 503 are handled; any other code adds no segments and leaves the
            // state unchanged.
            if (code == 200) {
                times=0;
                InputStream inStream = conn.getInputStream();
                String data = StringUtil.convertStreamToString(inStream);
                //ts后面多余的数据去除
                data=data.replaceAll("\\.ts\\?.+\\n",".ts\n");
                File file = new File(getPath(requestpath));
                if(!file.exists()){
                    file.mkdirs();
                }
                File m3u8File=new File(getPath(requestpath)+"vedio.m3u8");
                // The whole cleaned text is written before the segment lines are parsed.
                m3u8Writer=new FileWriter(m3u8File);
                m3u8Writer.write(data);
                String[] m3u8 = data.split("\n");
                for (int i = 0; i < m3u8.length; i++) {
                    // Tag lines such as #EXTINF are skipped; the other lines are kept only if they
                    // contain .ts.
                    if (m3u8[i].startsWith("#EXT")) {

                    } else {
                        // Segment names are joined to the playlist's folder, e.g. playlist
                        // .../v/index.m3u8 and line s1.ts give .../v/s1.ts.
                        int a = requestpath.lastIndexOf("/") + 1;
                        String ts = m3u8[i];
                        if (ts.contains(".ts")) {
                            String tsPath = requestpath.substring(0, a) + ts;
                            list.add(tsPath);
                        }
                    }
                }
            } else if (code == 404) {
                //修改数据库状态(下载错误)
                db_main.updateState(SharedPrefHelper.getInstance().getUserId(),
                        task.getCourseId(),task.getYear(),
                        task.getCourseWareId(),3);
                return;
            }else if(code==503) {
                // 503 is retried at once, recursively, up to three times before the task is marked
                // as an error (state 3); a successful retry resets times through the 200 branch.
                if(times>=3) {
                    times=0;
                    //修改数据库状态(下载错误)
                    db_main.updateState(SharedPrefHelper.getInstance().getUserId(),
                            task.getCourseId(),task.getYear(),
                            task.getCourseWareId(),3);
                    return;
                }
                times++;
                analysis();
            }
            if (conn != null) {
                conn.disconnect();
            }
        } catch (Exception e) {
            //修改数据库状态(下载错误)
            db_main.updateState(SharedPrefHelper.getInstance().getUserId(),
                    task.getCourseId(),task.getYear(),
                    task.getCourseWareId(),3);
            return;
        }finally {
            if(m3u8Writer!=null){
                try {
                    m3u8Writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 字幕信息下载(xml)
     */
    private void resolveCaption(){

        // Fetches a caption file and saves it under its own name in the folder getPath picks for
        // its URL; failures are only logged or swallowed and never change the task state.
        String captionUrl=task.getCaptionUrl();
        HttpGet request = new HttpGet(captionUrl);
        FileWriter captionWriter=null;
        try {
            URL smyurl = new URL(captionUrl);
            HttpURLConnection conn = (HttpURLConnection) smyurl.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            //获取请求结果;
            int code = conn.getResponseCode();
            if (code == 200) {
                times=0;
                InputStream inStream = conn.getInputStream();
                String content= StringUtil.convertStreamToString(inStream);
                // The name is everything after the last slash, including any query string.
                String fileName = captionUrl.substring(captionUrl.lastIndexOf("/") + 1);
                File file = new File(getPath(captionUrl));
                if(!file.exists()){
                    file.mkdirs();
                }
                file=new File(file.getPath()+"/"+fileName);
                captionWriter=new FileWriter(file);
                captionWriter.write(content);
            } else if (code == 404) {
                System.out.println("caption下载失败") ;
            }else if(code==503) {
                // 503 is retried up to three times; after that times is reset and the caption is
                // skipped.
                if(times<3) {
                    times++;
                    resolveCaption();
                }else{
                    times=0;
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        } catch (Exception e) {
        } finally {
            if(captionWriter!=null){
                try {
                    captionWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 检查存储空间
     *
     */
    private void checkStorage(){
        // An empty list means neither the lecture page nor the playlist gave any URL, so the task
        // is marked as errored before any probe.
        if(list==null||list.isEmpty()){
            //修改状态(下载错误)
            db_main.updateState(SharedPrefHelper.getInstance().getUserId(),
                    task.getCourseId(),task.getYear(),
                    task.getCourseWareId(),3);
            return;
        }
        //第一条数据来做文件空间是否足够的依据
        if(db_main.getState(SharedPrefHelper.getInstance().getUserId(),
                task.getCourseId(),task.getYear(),
                task.getCourseWareId())==2) {
            return;
        }
        // Only the first URL is probed, and its size is assumed for every entry; because
        // resolveLecture runs before analysis, that entry is a lecture asset whenever the page
        // referenced any.
        String length=this.list.get(0);
        try {
            URL smyurl = new URL(length);
            HttpURLConnection conn = (HttpURLConnection) smyurl.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            //获取请求结果;
            int code = conn.getResponseCode();
            if (code == 200) {
                // getContentLength returns -1 when the length is unknown, which makes the estimate
                // negative so the space check below passes.
                long size=conn.getContentLength();  //获取总大小
                SharedPrefHelper.getInstance().setDownloadSize(size);
                // Estimate in MB, computed in long: e.g. a 2,000,000-byte first entry and 300
                // entries give 600,000,000 / 1,048,576 = 572 MB after integer division.
                size=size*list.size()/(1024*1024);
                //获取当前可用空间 单位：MB
                long spaceSize_ = FileUtil.getSizeByPath(FileUtil.getDownloadPath(context)) / (1024 * 1024);
                int spaceSize = (int) spaceSize_;
                // Below 200 MB free the UI is warned through EventBus, but the download still goes
                // on unless the estimate exceeds the free space.
                if (spaceSize < 200) {
                    EventBus.getDefault().post("spaceIsNotEnough");

                }
                if(size>spaceSize_){
                    //修改状态
                    db_main.updateState(SharedPrefHelper.getInstance().getUserId(),
                            task.getCourseId(),task.getYear(),
                            task.getCourseWareId(),6);
                    return;
                }
            } else if (code == 404) {
                //404不做处理
            }else if(code==503) {
                if(times<3) {
                    times++;
                    checkStorage();
                }else{
                    times=0;
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
         } catch (Exception e) {
            //修改状态
            db_main.updateState(SharedPrefHelper.getInstance().getUserId(),
                    task.getCourseId(),task.getYear(),
                    task.getCourseWareId(),6);
            return;
        }
    }

    /**
     * 讲义下载
     */
    private void resolveLecture(){
        // Fetches the lecture HTML, adds every asset it references to list, and saves the page
        // with references rewritten to bare file names as lecture.html in the lecture folder.
        String lectureUrl=task.getLectureUrl();
        FileWriter lectureWriter=null;
        try {
            //数据库状态
            if(db_main.getState(SharedPrefHelper.getInstance().getUserId(),
                    task.getCourseId(),task.getYear(),
                    task.getCourseWareId())==2) {
                return;
            }
            URL smyurl = new URL(lectureUrl);
            HttpURLConnection conn = (HttpURLConnection) smyurl.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            // 获取请求结果;
            int code = conn.getResponseCode();
            if (code == 200) {
                times=0;
                InputStream inStream = conn.getInputStream();// 通过输入流获取html数据
                String content= StringUtil.convertStreamToString(inStream);
                ArrayList<String> childrens = new ArrayList<>();
                // The returned string is the rewritten page markup, not a path; childrens receives
                // the absolute asset URLs.
                String path = parseHtmlDownloadFile(content, lectureUrl, childrens);
                list.addAll(childrens);
                //存储目录内容
                File file = new File(getPath(lectureUrl));
                if(!file.exists()){
                    file.mkdirs();
                }
                // downloadList later saves assets that getPath sends to the lecture folder next to
                // this file, so the bare names in the page resolve to them locally.
                file=new File(file.getPath()+"/"+"lecture.html");
                lectureWriter=new FileWriter(file);
                lectureWriter.write(path);
            } else if (code == 404) {
                System.out.println("下载失败") ;
            }else if(code==503) {
                if(times<3) {
                    times++;
                    resolveLecture();
                }else{
                    times=0;
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        } catch (Exception e) {
        } finally {
            if(lectureWriter!=null){
                try {
                    lectureWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    //课件路径解析
    private String parseHtmlDownloadFile(String html,String urlhost,List<String> filelist)
    {
        // Collects link href, script src and img src values as absolute URLs into filelist without
        // duplicates, and rewrites each attribute to its part after the last slash.
        Document doc = Jsoup.parse(html);
        Elements linkelements=doc.select("link");
        Elements scriptelements=doc.select("script");
        Elements imgelements=doc.select("img");
        for(Element e:linkelements)
        {
            String href = e.attr("href");
            if(!filelist.contains(toAbsolutePath(urlhost,href)))
            {
                filelist.add(toAbsolutePath(urlhost,href));
            }
            e.attr("href",href.substring(href.lastIndexOf("/")+1));
        }
        for(Element e:scriptelements)
        {
            String src = e.attr("src");
            // Inline scripts have no src and are left untouched.
            if(TextUtils.isEmpty(src)){
                continue;
            }
            if(!filelist.contains(toAbsolutePath(urlhost,src)))
            {
                filelist.add(toAbsolutePath(urlhost,src));
            }
            e.attr("src",src.substring(src.lastIndexOf("/")+1));
        }
        for(Element e:imgelements)
        {
            String src = e.attr("src");
            String toAbsolutePath = toAbsolutePath(urlhost, src);
            if (!filelist.contains(toAbsolutePath))
            {
                filelist.add(toAbsolutePath);
            }
            e.attr("src", src.substring(src.lastIndexOf("/") + 1));
        }

        return doc.html();
    }

    /**
     * Chooses the subfolder by the text after the last dot: containing m3u8 or ts goes to video,
     * mp3 to audio, anything else to lecture, all under desPath plus
     * userId_courseId_courseWareId_year. E.g. a URL ending seg1.ts gives that folder plus /video/;
     * a URL with no dot is tested as a whole.
     */
    private String getPath(String url){
        if(url==null||url.equals("")){
            return "";
        }
        String suffix=url.substring(url.lastIndexOf(".")+1);
        if(suffix.contains("m3u8")||suffix.contains("ts")){
            return task.getDesPath()+ task.getUserId()+"_"+task.getCourseId()+"_"+task.getCourseWareId()+"_"+task.getYear()+"/video/";
        }else if(suffix.contains("mp3")){
            return task.getDesPath()+ task.getUserId()+"_"+task.getCourseId()+"_"+task.getCourseWareId()+"_"+task.getYear()+"/audio/";
        }else{
            return task.getDesPath()+ task.getUserId()+"_"+task.getCourseId()+"_"+task.getCourseWareId()+"_"+task.getYear()+"/lecture/";
        }

    }

    /**
     * Resolves relative against base with java.net.URL, e.g. base .../l/index.html and css/a.css
     * give .../l/css/a.css; an absolute http or https value comes back unchanged.
     */
    private String toAbsolutePath(String base, String relative)
    {
        try {
            return new URL(new URL(base), relative).toString();
        } catch (MalformedURLException e) {
            // When parsing fails, plain concatenation is used unless relative is already an
            // absolute http or https URL.
            return (!relative.startsWith("http://") && !relative.startsWith("https://")) ? base + relative : relative;
        }
    }

    /**
     * 开始下载TS文件
     */
    public void downloadList() {
        // Nothing to fetch means the task is marked as errored.
        if (list.size() <= 0) {
            //数据库状态
            db_main.updateState(SharedPrefHelper.getInstance().getUserId(),
                    task.getCourseId(),task.getYear(),
                    task.getCourseWareId(),3);
            return;
        }
        //数据库状态
        if(db_main.getState(SharedPrefHelper.getInstance().getUserId(),
                task.getCourseId(),task.getYear(),
                task.getCourseWareId())==2) {
            return;
        }
        // Re-arms the stop flag for this run; a pause requested before this point is only seen
        // through state 2 above.
        downloadflag = true;
        for (int i = 0; i < list.size(); i++) {
            isError=false;
            String urlstr=list.get(i);
            // Each item is written as name.temp and renamed to name when done, so a file without
            // the suffix is treated as finished and a .temp file as a resume point.
            String filename = urlstr.substring(urlstr.lastIndexOf("/") + 1, urlstr.length());
            String pathName=getPath(urlstr)+filename + ".temp";
            File f = null;
            File temp = null;
            try {
                // Drops the five-character .temp suffix to get the final name.
                f = new File(pathName.substring(0, pathName.length() - 5));
                temp = new File(pathName);
                String d = pathName.substring(0, pathName.lastIndexOf("/") + 1);
                File dir = new File(d);
                if (dir.exists()) {
                } else {
                    try {
                        dir.mkdirs();
                    } catch (Exception e) {
                    }
                }

                // 如果文件已存在  那么则跳过;
                if (f.exists() && f.length() > 0) {
                    // The continue still runs the finally block, so an already finished item goes
                    // into finish and counts toward completion.
                    continue;
                }
                int startPos = 0;
                // 如果相关联的文件存在，那么继续从文件的最后面开始下载...
                if (temp.exists() && temp.length() > 0) {
                    // Resume point: e.g. a 300,000-byte temp file sends Range bytes=300000- and
                    // writing starts at offset 300000.
                    startPos = (int) temp.length();
                }
                URL url = new URL(urlstr);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(5000);
                conn.setRequestProperty("Range", "bytes=" + startPos + "-");// 设置获取实体数据的范围
                int code = conn.getResponseCode();
                // Only 206 Partial Content is written here; a server that ignores Range and
                // replies 200 is handled by reConnect like any other code.
                if (code == 206) {
                    times=0;
                    InputStream inStream = conn.getInputStream();
                    //文件大小
                    SharedPrefHelper.getInstance().setDownloadSize(conn.getContentLength());
                    RandomAccessFile oSavedFile = new RandomAccessFile(pathName, "rw");
                    oSavedFile.seek(startPos);
                    // 1 MB buffer; the loop also ends when downloadflag is cleared, leaving a
                    // partial temp file to resume later.
                    byte[] b = new byte[1024 * 1024];
                    int j = 0;
                    while ((j = inStream.read(b)) != -1 && downloadflag) {
                        oSavedFile.write(b, 0, j);
                    }
                    inStream.close();
                    oSavedFile.close();
                }else if (code == 404) {
                    isError=true;
                    System.out.println("donwload_code:" + urlstr);
                }else if (code == 416) { //下载已经完成
                    if (temp.exists() && temp.length() > 0) {

                    }else{
                        // reConnect reports its outcome only by setting isError.
                        reConnect(urlstr,pathName);
                    }
                }else{  //其他返回码重连
                    reConnect(urlstr,pathName);
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Exception e) {
                System.out.println("donwload_exception:" + e.toString());
                isError=true;
            }finally {
                // Bookkeeping for every item runs here, even after continue or an exception, under
                // a lock on the class.
                synchronized (DownloadExcutor.class){
                    // A failed item that is not the last is skipped while the network is up; it
                    // never enters finish, so the final check marks the task as errored.
                    if(isError&&i!=list.size()-1&&NetworkUtil.isNetworkAvailable(context)){ //当下载失败的时候如果不是当前分片内容的结束 可以不用处理进度
                        continue;
                    }
                    // Stop requested or network lost: leave the loop without touching the state.
                    // This comes before the rename, so a cut-off item stays as a .temp file.
                    if (!downloadflag||!NetworkUtil.isNetworkAvailable(context)) {
                        break;
                    }
                    if (!isError) {
                        finish.add(urlstr);
                    }
                    System.out.println("percent::::::::::"+((double) finish.size() / list.size() * 100.0));
                    // f is missing only for items fetched in this run, since the rename happens
                    // below, so skipped items write no percent. E.g. 30 of 120 finished stores 25.
                    if (!f.exists()&&!isError) {
                        //数据库更新进度
                        double percent_ = (double) finish.size() / list.size() * 100.0;
                        int upadateCode = db_main.updatePercent(SharedPrefHelper.getInstance().getUserId(),
                                task.getCourseId(), task.getYear(),
                                task.getCourseWareId(), (int) percent_);
                        // A 0 result stops the run: the next item's read loop ends at once and its
                        // finally block breaks.
                        if (upadateCode == 0) {
                            downloadflag = false;
                        }
                        //更新UI
                        Handler handler=application.getHandler();
                        if(handler!=null)
                            handler.sendEmptyMessage(0);
                    }

                    if (temp.exists()&&!isError) {
                        temp.renameTo(f);
                    }

                    // After the last item the task is complete only if every URL is in finish;
                    // otherwise it gets state 3.
                    if (i == list.size() - 1) {
                        System.out.println("over");
                        if(finish.size()!=list.size()){
                            //有分片未下载完成，状态置为错误
                            db_main.updateState(SharedPrefHelper.getInstance().getUserId(),
                                    task.getCourseId(),task.getYear(),
                                    task.getCourseWareId(),3);
                        }else{
                            EventBus.getDefault().post(new DownloadEvent());
                            //数据库下载完成替换下载状态
                            db_main.updateState(SharedPrefHelper.getInstance().getUserId(),
                                    task.getCourseId(),task.getYear(),
                                    task.getCourseWareId(),4);
                        }
                        //更新UI
                        Handler handler=application.getHandler();
                        if(handler!=null)
                            handler.sendEmptyMessage(0);
                    }
                }
            }
        }
    }

    /**
     * Retries one item with the same ranged request as downloadList; it clears isError first and
     * reports back only through it.
     */
    private void reConnect(String urlstr,String pathName){
        isError=false;
        File f = null;
        File temp = null;
        try{
            f = new File(pathName.substring(0, pathName.length() - 5));
            temp = new File(pathName);
            // 如果文件已存在  那么则返回;
            if (f.exists() && f.length() > 0) {
                return;
            }
            int startPos = 0;
            // 如果相关联的文件存在，那么继续从文件的最后面开始下载...
            if (temp.exists() && temp.length() > 0) {
                startPos = (int) temp.length();
            }
            URL url = new URL(urlstr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            conn.setRequestProperty("Range", "bytes=" + startPos + "-");// 设置获取实体数据的范围
            int code = conn.getResponseCode();
            if (code == 206) {
                times=0;
                InputStream inStream = conn.getInputStream();
                //文件大小
                SharedPrefHelper.getInstance().setDownloadSize(conn.getContentLength());
                RandomAccessFile oSavedFile = new RandomAccessFile(pathName, "rw");
                oSavedFile.seek(startPos);
                byte[] b = new byte[1024 * 1024];
                int j = 0;
                while ((j = inStream.read(b)) != -1 && downloadflag) {
                    oSavedFile.write(b, 0, j);
                }
                inStream.close();
                oSavedFile.close();
            }else if (code == 404) {
                isError=true;
                System.out.println("donwload_code503:"+code);
            }else { //503 重试...
                 if(times<3){
                     times++;
                     reConnect(urlstr,pathName);
                 }else{
                     times=0;
                     isError=true;
                     System.out.println("donwload_code503:"+code);

                 }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }catch(Exception e){
            System.out.println("donwload_exception503:" + e.toString());
            isError=true;
        }
    }


    /**
     * 停止下载
     */
    public void setFlag(boolean b) {
        // Passing false ends the read loop in progress and makes downloadList break at the item's
        // bookkeeping; downloadList sets it back to true when it starts.
        this.downloadflag = b;
    }
}
