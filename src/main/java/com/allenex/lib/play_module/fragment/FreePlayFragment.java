/*
 * Plays a course video with ExoPlayer as HLS, optionally joining a title clip and a tail clip
 * before and after the main stream. playVedio stores the course in cw and checks the network type
 * and the cellular-play setting before it calls play(). play() takes one of three routes. With no
 * cipher data it plays the remote URL. With cipher data it plays a playlist and key file already
 * cached in the course folder, or it downloads the playlist and decrypts the key so that getKeyTxt
 * can rewrite the playlist to use them locally. Each route ends in setVideoURI, which rebuilds the
 * player; initView and initData must run before playVedio.
 */
package com.allenex.lib.play_module.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.allenex.app.core.aquery.callback.AjaxCallback;
import com.allenex.app.core.aquery.callback.AjaxStatus;
import com.allenex.app.core.util.FileUtil;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.core.BaseEmptyViewFragment;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.download_module.bean.CourseWare;
import com.allenex.lib.play_module.R;
import com.allenex.lib.play_module.customEoxPlayer.FreePlayerControlView;
import com.allenex.lib.play_module.customEoxPlayer.FreePlayerView;
import com.allenex.lib.play_module.db.Common;
import com.allenex.lib.play_module.utils.AESHelper;
import com.allenex.lib.play_module.utils.ApiClient;
import com.allenex.lib.play_module.utils.DialogManager;
import com.allenex.lib.play_module.utils.NetWorkUtils;
import com.allenex.lib.play_module.utils.SignUtils;
import com.allenex.lib.play_module.utils.StringUtil;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FreePlayFragment extends BaseEmptyViewFragment {
    private FreePlayerControlView mediaController;

    /**
     * Set by playVedio; play, getKeyTxt, getRelativePath and setVideoURI all read it, so none of
     * them may run before playVedio.
     */
    private CourseWare cw;
    private ProgressBar pb;
    public FreePlayerView mVideoView;
    private DataSource.Factory mediaDataSourceFactory;
    private TextView download, load;
    /**
     * Starts as the remote video URL; play() or the download callback replaces it with the local
     * online.m3u8 path when a cipher key is involved.
     */
    private String paths;
    /**
     * Rebuilt on every setVideoURI call after the previous instance is released; onPause and
     * onDestroy act on whichever instance is current.
     */
    private SimpleExoPlayer player;
    /**
     * One inner list per concatenated sequence, with one flag per clip in play order: true for the
     * title and tail clips, false for the main video; it stays empty when neither clip exists.
     */
    private List<List<Boolean>> lists = new ArrayList<>();

    /**
     * Wraps the given bundle as the fragment arguments.
     */
    public static FreePlayFragment getInstance(Bundle bundle) {
        FreePlayFragment freePlayFragment = new FreePlayFragment();
        freePlayFragment.setArguments(bundle);
        return freePlayFragment;

    }

    @Override
    public int getLayoutId() {
        return R.layout.exo_fragment_freeplay;
    }

    @Override
    public void initView() {
        mVideoView = (FreePlayerView) mView.findViewById(R.id.exo_freeplay);
        pb = (ProgressBar) mView.findViewById(R.id.exo_freeprobar);
        download = (TextView) mView.findViewById(R.id.exo_download_freerate);
        load = (TextView) mView.findViewById(R.id.exo_load_freerate);
        mVideoView.setBackgroundColor(Color.parseColor("#394946"));
    }

    @Override
    public void initData() {
        // Reads the controller from the view found in initView, so initView must run first; play()
        // needs this reference to call setCourseWare.
        mediaController = mVideoView.getController();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses through the controller's dispatcher with play-when-ready set to false, so the
        // player keeps its position and resources until onDestroy.
        if (mVideoView != null && mVideoView.getController() != null) {
            if (player != null) {
                mVideoView.getController().controlDispatcher.dispatchSetPlayWhenReady(player,
                        false);
            }
        }
    }


    public void playVedio(CourseWare courseWare) {
        cw = courseWare;
        pb.setVisibility(View.GONE);
        mVideoView.setBackgroundColor(Color.parseColor("#394946"));
        paths = courseWare.getVideoUrl();
        NetWorkUtils netWorkUtils = new NetWorkUtils(getActivity());
        //不同的网络状况处理
        if (netWorkUtils.getNetType() == 0) {
            //断网时
            if (getActivity() != null) {
                // Offline: shows a message dialog and plays nothing.
                DialogManager.showMsgDialog(getActivity(), getResources().getString(R.string.dialog_message_vedio), getResources().getString(R.string.dialog_title_vedio), "确定");
                if (mediaController != null) {
                    pb.setVisibility(View.GONE);
                }
            }
        } else {
            //有网情况（分为wifi而和流量）
            //流量状态
            if (netWorkUtils.getNetType() == 2) {
                // A saved preference allowing cellular playback skips the warning dialog.
                if (BaseSp.getInstance().getIsNoCellularPlay()) {
                    play();
                } else {
                    //显示流量dialog
                    if (Common.isShowNetDialog) {
                        // The warning appears only while Common.isShowNetDialog is true;
                        // confirming starts playback and sets the app provider's show-net-dialog
                        // flag to false.
                        DialogManager.showNormalDialog(getActivity(), getResources().getString(R.string.dialog_warnning_vedio),
                                "提示", "取消", "确定", new DialogManager.CustomDialogCloseListener() {
                                    @Override
                                    public void yesClick() {
                                        play();
                                        BaseApplication baseApplication = (BaseApplication) BaseApplication.getContext();
                                        baseApplication.getAppProvider().setShowNetDialog(false);
                                    }

                                    @Override
                                    public void noClick() {
                                        // Cancelling the cellular warning closes the hosting
                                        // activity.
                                        pb.setVisibility(View.GONE);
                                        getActivity().finish();
                                    }
                                });
                    } else {
                        play();
                    }
                }
            } else if (netWorkUtils.getNetType() == 1) {
                // Type 1 plays straight away; any type other than 0, 1 or 2 does nothing.
                play();
            }
        }
    }

    private void play() {
        // Without cipher data the remote URL goes straight to the player.
        if (StringUtil.isEmpty(cw.getCipherkeyVo())) {
            if ("".equals(paths)) {
                Toast.makeText(getActivity(), "视频数据错误", Toast.LENGTH_LONG)
                        .show();
                return;
            }
            setVideoURI(paths);
            mediaController.setCourseWare(cw);
        } else {
            // The cipher data arrives as a JSON string; the parsed fields (key, app, vid, type)
            // are used later in the download callback to decrypt the key.
            final CourseWare.CipherkeyVo cipherkeyDeal = JSON.parseObject(cw.getCipherkeyVo(), CourseWare.CipherkeyVo.class);

            if ("".equals(paths)) {
                Toast.makeText(getActivity(), "视频数据错误", Toast.LENGTH_LONG).show();
                return;
            } else {
                String path = getAbsPathOnLineM3u8(cw);
                final File file = new File(path);
                // Both online.m3u8 and keyText.txt exist when an earlier download finished, so
                // playback reuses them with no network request.
                if (file.exists() && new File(getAbsPathOnLineKey(cw)).exists()) {
                    paths = path;
                    if (paths == "") {
                        Toast.makeText(getActivity(), "视频数据错误", Toast.LENGTH_LONG)
                                .show();
                        return;
                    }
                    setVideoURI(paths);
                    mediaController.setCourseWare(cw);
                } else {
                    // Otherwise the playlist text is fetched from the video URL and processed in
                    // the callback.
                    ApiClient.getM3u8File(cw.getVideoUrl(), new AjaxCallback<String>() {
                        @Override
                        public void callback(String url, String content, AjaxStatus status) {
                            super.callback(url, content, status);
                            // Only an HTTP 200 response whose body starts with the #EXTM3U header
                            // is saved; every other result shows the data-error toast.
                            if (status.getCode() == 200) {
                                //满足m3u8格式
                                if (content.startsWith("#EXTM3U")) {
                                    final File file = new File(getAbsPathOnLineM3u8(cw));
                                    // Creates the per-course folder on first use.
                                    if (!file.getParentFile().exists()) {
                                        file.getParentFile().mkdirs();
                                    }
                                    FileWriter write = null;
                                    try {
                                        // Overwrites any earlier playlist with the downloaded
                                        // text.
                                        write = new FileWriter(file);
                                        write.write(content);
                                    } catch (IOException e) {
                                        Toast.makeText(getActivity(), "视频数据错误", Toast.LENGTH_LONG).show();
                                        return;
                                    } finally {
                                        if (write != null) {
                                            try {
                                                write.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    // Stays null if decoding or decryption throws, for example
                                    // when the type is not a number; getKeyTxt then fails on
                                    // writing null and deletes the playlist.
                                    String keyContent = null;
                                    try {
                                        //解密
                                        keyContent = new String(AESHelper.decrypt(
                                                Base64.decode(cipherkeyDeal.getKey(), Base64.DEFAULT),
                                                SignUtils.getKey(cipherkeyDeal.getApp(), cipherkeyDeal.getVid(), Integer.parseInt(cipherkeyDeal.getType())).getBytes(),
                                                SignUtils.getIV(cipherkeyDeal.getVid()).getBytes()));
                                    } catch (Exception e) {
                                        //解密失败时保持为空
                                    }

                                    paths = getAbsPathOnLineM3u8(cw);
                                    // Keeps the URL through its last slash; for a URL ending in
                                    // /a/b/index.m3u8 the result ends in /a/b/, the prefix for
                                    // relative segment names.
                                    String baseUrl = url.substring(0, url.lastIndexOf("/") + 1);
                                    // This path is the same file as getAbsPathOnLineM3u8(cw), the
                                    // playlist just written.
                                    getKeyTxt(baseUrl, getAbsPath(cw) + "online.m3u8", keyContent);
                                } else {
                                    Toast.makeText(getActivity(), "视频数据错误", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "视频数据错误", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            }
        }
    }

    public void getKeyTxt(String baseUrl, String absolute, String keyContent) {
        try {
            // Same location as getAbsPathOnLineKey(cw); play() looks for this file together with
            // the playlist to decide whether to reuse them.
            File file = new File(getAbsPath(cw) + "keyText.txt");
            if (!file.exists()) {
                file.createNewFile();
            }
            FileWriter write = new FileWriter(file);
            write.write(keyContent);
            write.flush();
            write.close();

            //读取本地m3u8文件
            File fileline = new File(absolute);
            FileReader read = new FileReader(fileline);
            BufferedReader bf = new BufferedReader(read);
            String str;
            StringBuffer sb = new StringBuffer();
            boolean isSecret = false;
            while ((str = bf.readLine()) != null) {
                // Once a key tag has been seen the flag stays true, so only segment lines after
                // the first EXT-X-KEY get the base URL.
                if (str.contains("EXT-X-KEY")) {
                    isSecret = true;
                }
                if (str.contains("EXT-X-KEY")) {
                    String[] keys = str.split(",");
                    String key = keys[1].split("URI=")[1].trim();
                    key = key.substring(1, key.length() - 1);
                    str = keys[0] + ",URI=\"file://" + getAbsPathOnLineKey(cw) + "\"" + (keys.length > 2 ? "," + keys[2] : "");
                } else if (str.contains(".ts") && !str.contains("http:") && !str.contains("https:") && isSecret && baseUrl!=null) {
                    str = baseUrl + str;
                }
                sb.append(str);
                // Lines are joined again with CRLF endings.
                sb.append("\r\n");
            }
            bf.close();
            //获取输出流
            FileWriter fw = new FileWriter(fileline, false);
            BufferedWriter out = new BufferedWriter(fw);
            out.write(sb.toString());
            out.flush();
            out.close();
            if (paths == "") {
                Toast.makeText(getActivity(), "视频数据错误", Toast.LENGTH_LONG).show();
                return;
            }
            // paths was set to the local playlist by the download callback before this method was
            // called.
            setVideoURI(paths);
            mediaController.setCourseWare(cw);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure removes the local playlist, so the cache check in play() fails next time
            // and the download runs again.
            new File(absolute).delete();
        }
    }

    /**
     * Key file beside the playlist inside the course folder.
     */
    public String getAbsPathOnLineKey(CourseWare conurseWare) {
        return getAbsPath(conurseWare) + "keyText.txt";
    }

    // 在线播放时  m3u8文件的绝对路径
    public String getAbsPathOnLineM3u8(CourseWare conurseWare) {
        return getAbsPath(conurseWare) + "online.m3u8";
    }

    /**
     * Download directory plus the per-course folder name.
     */
    public String getAbsPath(CourseWare course) {
        return FileUtil.getDownloadPath(getActivity()) + getRelativePath(course);
    }

    /**
     * The folder name joins the course id, video id and years; years come from the field cw rather
     * than the argument.
     */
    public String getRelativePath(CourseWare course) {
        return "androidAppPreviewer" + "_" + course.getCourseId() + "_"
                + course.getVideoID() + "_" + cw.getYears() + "/";
    }


    /**
     * Builds a new player for the given playlist URL and attaches it to the view, joining the
     * title and tail clips when the course has them.
     */
    private void setVideoURI(String url) {
        //创建播放器
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        //设置播放源属性
        mediaDataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getContext(), "BaseApplication"), new
                DefaultBandwidthMeter());
        //设置视频信息轨道的工厂
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new
                AdaptiveTrackSelection.Factory();
        //创建轨道选择器
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        //设置自适应
        if (player != null) {
            // Releases the earlier player before replacing it, since each call creates a new
            // instance.
            player.release();
        }
        player = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector);
        // Normal speed and pitch (1.0 each).
        PlaybackParameters playbackParameters = new PlaybackParameters(1f, 1f);
        player.setPlaybackParameters(playbackParameters);
        //绑定播放器
        mVideoView.setPlayer(player);
        // With both flags set, play order is title, main video, tail, matching the flags true,
        // false, true.
        if (cw.getHasVideoTitle() == 1 && cw.getHasVideoTail() == 1) {
            MediaSource mediaSourceTitle = new HlsMediaSource.Factory(mediaDataSourceFactory)
                    .createMediaSource(Uri.parse(cw.getVideoTitleURL()));
            MediaSource mediaSourceUrl = new HlsMediaSource.Factory(mediaDataSourceFactory)
                    .createMediaSource(Uri.parse(url));
            MediaSource mediaSourceTail = new HlsMediaSource.Factory(mediaDataSourceFactory)
                    .createMediaSource(Uri.parse(cw.getVideoTailURL()));
            final MediaSource[] mediaSources = {mediaSourceTitle, mediaSourceUrl, mediaSourceTail};
            final MediaSource[] mediaSources1 = {mediaSourceTitle, mediaSourceUrl, mediaSourceTail};
            MediaSource[] mediaSources3 = {new ConcatenatingMediaSource(mediaSources), new
                    ConcatenatingMediaSource(mediaSources1)};
            MediaSource mediaSource = new ConcatenatingMediaSource(mediaSources);
            lists.clear();
            List<Boolean> list = new ArrayList<>();
            list.add(true);
            list.add(false);
            list.add(true);
            lists.add(list);
            mVideoView.setVideoIsForAdsList(lists);
            player.prepare(mediaSource);
        } else if (cw.getHasVideoTitle() == 1) {
            MediaSource mediaSourceTitle = new HlsMediaSource.Factory(mediaDataSourceFactory)
                    .createMediaSource(Uri.parse(cw.getVideoTitleURL()));
            MediaSource mediaSourceUrl = new HlsMediaSource.Factory(mediaDataSourceFactory)
                    .createMediaSource(Uri.parse(url));
            final MediaSource[] mediaSources2 = {mediaSourceTitle, mediaSourceUrl};
            MediaSource mediaSource = new ConcatenatingMediaSource(mediaSources2);
            lists.clear();
            List<Boolean> list = new ArrayList<>();
            list.add(true);
            list.add(false);
            lists.add(list);
            mVideoView.setVideoIsForAdsList(lists);
            player.prepare(mediaSource);
        } else {
            // Neither clip: the main stream plays alone and the view gets an empty flag list.
            lists.clear();
            MediaSource mediaSourceUrl = new HlsMediaSource.Factory(mediaDataSourceFactory)
                    .createMediaSource(Uri.parse(url));
            mVideoView.setVideoIsForAdsList(lists);
            player.prepare(mediaSourceUrl);
        }
        // Starts playback as soon as the source is prepared.
        player.setPlayWhenReady(true);
    }

    public void onBack() {
        if (getActivity() != null) {
            // Forces portrait, leaving fullscreen landscape.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the new configuration to the controller, which handles the layout change.
        mVideoView.getController().setOnConfigurationChangedNewConfig(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the current player and then the view.
        if (player != null) {
            //释放资源
            player.release();
        }
        mVideoView.release();
    }

}
