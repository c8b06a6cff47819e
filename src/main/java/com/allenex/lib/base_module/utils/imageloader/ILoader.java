package com.allenex.lib.base_module.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.allenex.lib.base_module.R;

import java.io.File;

public interface ILoader {

    /**
     * Takes effect only through the implementation; GlideLoader's init does nothing.
     */
    void init(Context context);

    /**
     * 加载网络图片
     *
     * @param imageView
     * @param url
     * @param options
     */
    void loadNet(ImageView imageView, String url, Options options);

    void loadNet(ImageView imageView, String url);

    void loadNet(Context context, String url, Options options, AbstractLoadCallback callback);

    void loadNet(Context context, String url, AbstractLoadCallback callback);

    /**
     * 加载resource目录下的图片
     *
     * @param imageView
     * @param resId
     * @param options   null为默认设置
     */
    void loadResource(ImageView imageView, @DrawableRes int resId, Options options);

    /**
     * 加载assets目录下的图片
     *
     * @param imageView
     * @param assetName asset目录下的图片名称
     * @param options   null为默认设置
     */
    void loadAssets(ImageView imageView, String assetName, Options options);

    /**
     * 加载本地磁盘中的图片
     *
     * @param imageView
     * @param file
     * @param options   null为默认设置
     */
    void loadFile(ImageView imageView, File file, Options options);

    /**
     * 清除内存缓存
     *
     * @param context
     */
    void clearMemoryCache(Context context);

    /**
     * 清除磁盘缓存
     *
     * @param context
     */
    void clearDiskCache(Context context);

    void resume(Context context);

    void pause(Context context);

    void loadCircle(ImageView imageView, String imgUrl);

    void loadCircle(ImageView imageView, String imgUrl, Options options);

    void loadCorner(ImageView imageView, String imgUrl, int leftTopRadios);

    void loadCorner(ImageView imageView, String imgUrl, int leftTopRadios, Options options);

    /**
     * Takes a separate radius for each corner; GlideLoader's body ignores all four and starts no
     * load.
     */
    void loadCorner(ImageView imageView, String imgUrl, Options options, int rTopLeft, int rTopRight, int rBottomLeft, int rBottomRight);

    void loadCorner(Context context, String imgUrl, int leftTopRadios, Options options, AbstractLoadCallback callback);

    void clear(@NonNull ImageView imageView);

    /**
     * 从缓存中获图片
     *
     * @param context
     * @param imgUrl
     * @param listener
     */
    void retrieveFromCache(Context context, String imgUrl, RequestListener listener);

    /**
     * 预加载图片到缓存
     *
     * @param context
     * @param imgUrl
     * @param listener
     */
    void loadToCache(Context context, String imgUrl, final RequestListener listener);

    /**
     * GlideLoader passes the cached or downloaded File as the resource.
     */
    interface RequestListener<R> {

        void onResourceReady(R resource);

        void onLoadFailed(Throwable e);
    }

    /**
     * 设置蒙板背景
     *
     * @param view       设置蒙板背景的控件
     * @param bgLoadUrl  遮罩图片的URL
     * @param leftRadius 圆角半径
     * @param radius     模糊半径
     * @param options    加载选项
     */
    void loadCornerBg(ImageView view, String bgLoadUrl, int leftRadius, int radius, Options options);

    /**
     * @param imageView
     * @param imgUrl    图片路径
     * @param radius    圆角半径
     */
    void loadGiftWithCache(ImageView imageView, String imgUrl,  int radius);

    /**
     * RES_NONE (-1) means no placeholder or error image. scaleType defaults to CENTER_CROP;
     * setting it to null also drops both images in GlideLoader.
     */
    class Options {
        public static final int RES_NONE = -1;
        public int loadingResId = RES_NONE;
        public int loadErrorResId = RES_NONE;
        public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

        public Options(int loadingResId, int loadErrorResId) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
        }

        /**
         * Uses def_image_bg both while loading and on failure.
         */
        public static Options defaultOptions() {
            return new Options(R.drawable.def_image_bg, R.drawable.def_image_bg);
        }

        /**
         * 设置图片的缩放类型
         *
         * @param scaleType
         * @return
         */
        public Options scaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }
    }

}
