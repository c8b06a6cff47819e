/*
 * Plays three HLS streams twice in a row with ExoPlayer in a full-screen custom PlayerView.
 * initView finds and focuses the view. initData sets up the immersive bar, the data source factory
 * and the player. It then builds the nested concatenated source, prepares it, starts playback and
 * asks the controller to seek. The player and view created there are released in onDestroy, and
 * configuration changes are forwarded to the view's controller.
 */
package com.allenex.lib.play_module;

import android.content.res.Configuration;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.allenex.lib.base_module.core.BaseActivity;
import com.allenex.lib.base_module.http.HostRedirectInterceptor;
import com.allenex.lib.play_module.customEoxPlayer.PlayerView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain activity, not an MVP one; all playback state lives in the fields below.
 */
public class ExoPlayActivity extends BaseActivity {
    private PlayerView playerView;
    private SimpleExoPlayer player;
    private TextView textView;
    /**
     * Shared by every HLS source built in initData, so all of them use the same user agent and
     * bandwidth meter.
     */
    private DataSource.Factory mediaDataSourceFactory;

    /**
     * Filled in initData with two lists of flags.
     */
    private List<List<Boolean>> lists = new ArrayList<>();


    /**
     * The three playlist URLs that, after redirect, become the three child sources of each
     * concatenation.
     */
    private String path1 = "http://v.video-host.example/2b4f/2ba8/57e/79a/3fb161bdfa8105fffcec6b34c5eebcce/video.m3u8";
    private String path2 = "https://devstreaming-cdn.apple.com/videos/streaming/examples/bipbop_16x9/bipbop_16x9_variant.m3u8";
    private String path3 = "http://v.video-host.example/2b4f/2ba8/751/8ab/1311eea68a3fd34cd751ac3425dc6da5/video.m3u8";

    private String path = "http://edu.video-host.example/5f6086d/2f48/5a9/755/51a9a732c88df49c0562d664316e180b/video.m3u8";


    @Override
    protected boolean isNeedSetStatusBar() {
        return false;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    public void userLoginOtherPlace(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.exo_activity_play;
    }

    @Override
    public void initView() {
        playerView = findViewById(R.id.play);
        playerView.requestFocus();


    }

    @Override
    public void initData() {

        // reset clears any earlier ImmersionBar settings for this activity before init applies
        // them; destroy in onDestroy ends this setup.
        ImmersionBar.with(this).reset();
        ImmersionBar.with(this).init();

        DefaultBandwidthMeter bandwidthMeterA = new DefaultBandwidthMeter();
        String userAgent = Util.getUserAgent(this, "mt");
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
         // The bandwidth meter is passed as the factory's transfer listener, so it observes the
         // bytes loaded through these data sources.
         mediaDataSourceFactory = new DefaultDataSourceFactory(this, userAgent,bandwidthMeter);
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
         // The adaptive selection factory lets the track selector switch between HLS variants.
         player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(videoTrackSelectionFactory));
        // Of these callbacks, only loading changes, errors and state changes do anything, and all
        // three only log.
        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

                // Logs the buffered position each time loading starts or stops.
                Log.e("TAG", "time  buffer"+player.getBufferedPosition());
            }


            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.e("TAG", "ExoPlaybackException"+error.getMessage());
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Logs the play-when-ready flag together with the numeric playback state.
                Log.e("TAG", "playWhenReady"+playWhenReady+"   "+playbackState);

            }
        });
        // Speed 1 and pitch 1, that is, normal playback.
        PlaybackParameters playbackParameters = new PlaybackParameters(1, 1);
        player.setPlaybackParameters(playbackParameters);
        // The view is bound to the player before prepare, so it receives the first frames and
        // state changes.
        playerView.setPlayer(player);
        // Each URL passes through HostRedirectInterceptor.redirect before parsing, so the host
        // actually requested is whatever that call returns.
        MediaSource mediaSource1 = new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(Uri.parse(HostRedirectInterceptor.redirect(path1)));
        MediaSource mediaSource2 = new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(Uri.parse(HostRedirectInterceptor.redirect(path2)));
        MediaSource mediaSource3 = new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(Uri.parse(HostRedirectInterceptor.redirect(path3)));



        // Each concatenation plays its children back to back. Nesting two of them gives a timeline
        // of six windows in the order 1, 2, 3, 1, 2, 3.
        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource(mediaSource1, mediaSource2, mediaSource3);
        ConcatenatingMediaSource concatenatingMediaSource2 = new ConcatenatingMediaSource(mediaSource1,mediaSource2, mediaSource3);
        ConcatenatingMediaSource concatenatingMediaSource3 = new ConcatenatingMediaSource(concatenatingMediaSource, concatenatingMediaSource2);
        // After the loop, lists holds two entries, each true, false, true.
        for (int i = 0; i < 2; i++) {
            List<Boolean> list = new ArrayList<>();
            if (i == 0) {
                list.add(true);
                list.add(false);
                list.add(true);
                lists.add(list);
            } else {
                list.add(true);
                list.add(false);
                list.add(true);
                lists.add(list);
            }
        }
        // prepare starts loading the six-window source, and play-when-ready makes playback begin
        // as soon as enough is buffered.
        player.prepare(concatenatingMediaSource3);
        player.setPlayWhenReady(true);
        // Passes 5000 to the custom controller's seekTo after playback has been requested.
        playerView.getController().seekTo(5000);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the view, and ImmersionBar's destroy pairs with the init
        // call in initData.
        super.onDestroy();
        player.release();
        playerView.release();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Hands the new configuration to the controller, which adjusts its own layout.
        playerView.getController().setOnConfigurationChangedNewConfig(newConfig);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling is left to the base class.
        return super.onKeyDown(keyCode, event);
    }
}
