/*
 * A TextureView that sizes itself from the video's pixel size and a display mode. It can fit
 * inside the given space, cover it with overflow, or take the video's own size, while the
 * fill-parent default keeps the space given. setVideoSize asks for a new layout only on a real
 * change. setDisplay takes effect at the next measure.
 */
package com.example.asd.playerlib.player;

import android.content.Context;
import android.view.TextureView;

import com.example.asd.playerlib.core.ConstConfig.VideoDisplayType;

/**
 * 视频画面，按显示模式（适应、铺满、裁剪铺满、原始大小）测量
 */
public class DaTextureView extends TextureView {

    private int videoWidth;
    private int videoHeight;
    private int displayType = VideoDisplayType.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT;

    public DaTextureView(Context context) {
        super(context);
    }

    public void setDisplay(int displayType) {
        this.displayType = displayType;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize takes the spec size unless the spec is UNSPECIFIED, in which case it
        // takes the video size.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Long math avoids int overflow; the result is true when the video is wider than the
            // view. Example: view 1080x1920 and video 1920x1080 give 1920*1920 > 1080*1080, so it
            // is wider. Fitting then gives height 1080*1080/1920 = 607, and covering gives width
            // 1920*1920/1080 = 3413.
            boolean wider = (long) videoWidth * height > (long) width * videoHeight;
            switch (displayType) {
                case VideoDisplayType.VIDEO_IMAGE_DISPLAY_TYPE_ADJUST_ADAPTER:
                    if (wider) {
                        height = (int) ((long) width * videoHeight / videoWidth);
                    } else {
                        width = (int) ((long) height * videoWidth / videoHeight);
                    }
                    break;
                case VideoDisplayType.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP:
                    if (wider) {
                        width = (int) ((long) height * videoWidth / videoHeight);
                    } else {
                        height = (int) ((long) width * videoHeight / videoWidth);
                    }
                    break;
                case VideoDisplayType.VIDEO_IMAGE_DISPLAY_TYPE_ORIGINAL:
                    width = videoWidth;
                    height = videoHeight;
                    break;
                default:
                    break;
            }
        }
        setMeasuredDimension(width, height);
    }
}
