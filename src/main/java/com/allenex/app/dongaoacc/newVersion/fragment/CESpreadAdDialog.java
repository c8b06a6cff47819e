/*
 * Shows a splash advertisement, either a video or an image, inside a parent DialogFragment and
 * closes it after a countdown. initData reads the splash config stored in shared preferences and
 * maps its url's file name into the app's external files directory; a url ending in mp4 is played
 * as video. A Handler ticks once per second and updates the countdown text until the fifth tick
 * ends the ad. Tapping the skip area or the ad ends it sooner. Each of these endings posts
 * adfinish on the shared event bus and dismisses the parent, so the fragment must be hosted in a
 * DialogFragment.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.CEWebViewActivity;
import com.allenex.app.dongaoacc.newVersion.bean.HomeBean;
import com.allenex.app.dongaoacc.newVersion.utils.CustomerVideoView;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.BaseEventBus;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;

public class CESpreadAdDialog extends BaseFragment {
    /**
     * One-second ticks counted so far; the fifth tick closes the ad.
     */
    private int timeCount = 0;//计时次数
    private CustomerVideoView videoview;
    /**
     * Cleared by every ending of the ad, so the handler stops rescheduling itself.
     */
    private boolean continueCount = true;
    private BaseImageView biv_ad_image;
    private BaseTextView app_btv_LaunchAdActivity;
    private RelativeLayout app_rl_LaunchAdActivity;
    /**
     * Click-through link taken from href, the ad file url, and the target mode. Target 1 opens the
     * link in the in-app web view, and target 2 hands it to an external VIEW intent.
     */
    private String bean,url,target;

    /**
     * Self-rescheduling one-second timer: each message advances the countdown and posts the next
     * message while continueCount is true; onDestroy removes pending messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countNum();
            if (continueCount) {
                handler.sendMessageDelayed(handler.obtainMessage(-1), 1000);
            }
        }
    };

    /**
     * Maps the tick count to the number shown: tick 1 shows 4, tick 2 shows 3, and tick 4 shows 1.
     * Tick 5 stops the timer, posts adfinish and then dismisses the parent.
     */
    private int countNum(){
        timeCount++;
        if(timeCount==1){
            app_btv_LaunchAdActivity.setText("4");
        }else if(timeCount==2){
            app_btv_LaunchAdActivity.setText("3");
        }else if(timeCount==3){
            app_btv_LaunchAdActivity.setText("2");
        }else if(timeCount==4){
            app_btv_LaunchAdActivity.setText("1");
        }else if(timeCount==5){
            continueCount = false;
            BaseEventBus.sub.onNext("adfinish");
            ((DialogFragment)getParentFragment()).dismiss();
        }
        return timeCount;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ce_app_dialog_spread;
    }

    @Override
    public void initView() {
        biv_ad_image = mView.findViewById(R.id.biv_ad_image);
        videoview = mView.findViewById(R.id.videoview);
        app_rl_LaunchAdActivity = mView.findViewById(R.id.app_rl_LaunchAdActivity);
        // The skip area ends the ad at once, with the same steps as the fifth tick.
        app_rl_LaunchAdActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueCount = false;
                BaseEventBus.sub.onNext("adfinish");
                ((DialogFragment)getParentFragment()).dismiss();
            }
        });
        app_btv_LaunchAdActivity = mView.findViewById(R.id.app_btv_LaunchAdActivity);

    }

    @Override
    public void initData() {
        // Parses the splash config saved as JSON in preferences; its href, target and url drive
        // the rest of the setup.
        HomeBean.SplashScreenBean splashScreenBean = JSON.parseObject(SharedPrefHelper.getInstance().getSlashScreen(), HomeBean.SplashScreenBean.class);
        bean = splashScreenBean.getHref();
        target = splashScreenBean.getTarget();
        url = splashScreenBean.getUrl();
        // Builds the local path from the url's last segment, slash included; a url ending in
        // /ad.mp4 becomes the external files directory followed by /ad.mp4.
        int last = url.lastIndexOf("/");
        String externalPath = getActivity().getExternalFilesDir(null).getAbsolutePath();
       String newURU = externalPath+url.substring(last,url.length());
        // The file type is judged from the last three characters only: mp4 plays as video, and
        // anything else loads as an image.
        String substring = url.substring(url.length() - 3);
        if (substring.equals("mp4")){
            biv_ad_image.setVisibility(View.GONE);
            videoview.setVisibility(View.VISIBLE);
            videoview.setVideoURI(Uri.parse(newURU));
            videoview.start();
            // The countdown starts right after playback is started.
            handler.sendMessageDelayed(handler.obtainMessage(-1), 1000);
            // On a playback error the video is stopped and the error is consumed; the countdown
            // keeps running and still closes the ad.
            videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    videoview.stopPlayback();
                    return true;
                }
            });
            // Every touch event on the video runs the click-through and returns false, so the
            // touch is not consumed. With target 1 or 2 and a non-empty href, it opens the link,
            // stops the timer, dismisses the parent and posts adfinish. Other targets or an empty
            // href do nothing.
            videoview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (target.equals("1")){
                        if (bean!=null&&!TextUtils.isEmpty(bean)){
                            Intent intent = new Intent(getContext(), CEWebViewActivity.class);
                            intent.putExtra("app_webview_title", "详情");
                            intent.putExtra("app_webview_url", bean);
                            startActivity(intent);
                            continueCount = false;
                            ((DialogFragment)getParentFragment()).dismiss();
                            BaseEventBus.sub.onNext("adfinish");
                        }
                    }else if (target.equals("2")){
                        if (bean!=null&&!TextUtils.isEmpty(bean)){
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(bean));
                            intent.setAction("android.intent.action.VIEW");
                            startActivity(intent);
                            continueCount = false;
                            ((DialogFragment)getParentFragment()).dismiss();
                            BaseEventBus.sub.onNext("adfinish");
                        }
                    }
                    return false;
                }
            });
        }else {
            videoview.setVisibility(View.GONE);
            biv_ad_image.setVisibility(View.VISIBLE);
            // Glide loads the local file path and shows the welcome drawable while loading and on
            // failure.
            Glide.with(getContext()).load(newURU).placeholder(R.drawable.welcome).error(R.drawable.welcome).into(biv_ad_image);
            handler.sendMessageDelayed(handler.obtainMessage(-1), 1000);
            // The same click-through as the video's touch handler, triggered by a click on the
            // image.
            biv_ad_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (target.equals("1")){
                        if (bean!=null&&!TextUtils.isEmpty(bean)){
                            Intent intent = new Intent(getContext(), CEWebViewActivity.class);
                            intent.putExtra("app_webview_title", "详情");
                            intent.putExtra("app_webview_url", bean);
                            startActivity(intent);
                            continueCount = false;
                            ((DialogFragment)getParentFragment()).dismiss();
                            BaseEventBus.sub.onNext("adfinish");
                        }
                    }else if (target.equals("2")){
                        if (bean!=null&&!TextUtils.isEmpty(bean)){
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(bean));
                            intent.setAction("android.intent.action.VIEW");
                            startActivity(intent);
                            continueCount = false;
                            ((DialogFragment)getParentFragment()).dismiss();
                            BaseEventBus.sub.onNext("adfinish");
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so countNum cannot run after destruction against released views or a
        // dismissed parent.
        handler.removeCallbacksAndMessages(null);
    }
}
