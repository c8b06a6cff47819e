/*
 * Shows a row of PNG images over a video and fades the row in and out. getFileList gathers PNG
 * files from a directory tree. createImageView decodes the one named index<n>.png, either from
 * that list or, when isDefault is set, from the app assets, and records its size in imageParams.
 * setHeight later resizes every child from those recorded sizes. showAnimate chains a fade-in, a
 * timed delay and hideWithAnimate's fade-out; the current animator and timer are kept in fields so
 * cancelDispose and release can stop them, and loading failures are flagged in isError rather than
 * thrown.
 */
package com.allenex.lib.live_module.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoProtectView extends LinearLayout {

    /**
     * Holds one entry per image created, in creation order. setHeight pairs entry i with child i,
     * so images must be added as children in the same order they were created.
     */
    private List<ImageParams> imageParams = new ArrayList<>();
    /**
     * Filled by getFileList and searched by createImageView. initView clears it, but getFileList
     * appends without clearing.
     */
    private List<File> filelist = new ArrayList<>();
    /**
     * 是否加载默认背景
     */
    private boolean isDefault;
    private Context context;
    private ObjectAnimator animator;
    private Disposable disposable;
    /**
     * Set by release. Once it is true, showAnimate returns at once, but hideWithAnimate and
     * showithAnimate do not check it.
     */
    private boolean isRelease;
    /**
     * Set when parsing an index or loading an image throws. Nothing in this class resets it, not
     * even initView.
     */
    private boolean isError;

    public VideoProtectView(Context context) {
        this(context, null);
    }

    public VideoProtectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoProtectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void initView(String flag, String zipPath, String courseId, String materialId) {
        removeAllViews();
        imageParams.clear();
        filelist.clear();
        TextUtils.isEmpty(flag);
    }


    public void getFileList(String strPath) {
        File dir = new File(strPath);
        File[] files = dir.listFiles();
        // listFiles returns null when the path is not a readable directory, so a bad path adds
        // nothing. Subfolders are walked recursively, so files from the whole tree land in one
        // flat list.
        if (files == null) return;
        for (int i = 0; i < files.length; i++) {
            String filepath = files[i].getName();
            if (files[i].isDirectory()) { // 判断是文件还是文件夹
                getFileList(files[i].getAbsolutePath());
            } else {
                if (filepath.endsWith("png")){//只加载 png结尾的文件
                    filelist.add(files[i]);
                }
            }
        }
    }

    /**
     * 使用index的value展示相对应的imageView
     *
     * @param orderFlag index的value
     */
    private void orderView(String orderFlag) {
        try {
            // A non-numeric flag throws NumberFormatException here. The catch below sets isError
            // and adds no view.
            int index = Integer.parseInt(orderFlag);
            ImageView imageView = createImageView(index);
            if (imageView != null) {
                addView(imageView);
            }
        } catch (Exception ex) {
            isError = true;
        }
    }

    /**
     * 加载文件中图片
     *
     * @param index 标记
     * @return View
     */
    private ImageView createImageView(int index) {
        ImageView imageView = null;
        try {
            Bitmap fromAsset = null;
            if (!isDefault) {
                for (int i = 0; i < filelist.size(); i++) {
                    File file = filelist.get(i);
                    // The first file named exactly index<n>.png wins; for example, index 3 matches
                    // index3.png. If none matches, fromAsset stays null, getWidth below throws,
                    // and the catch returns null with isError set.
                    if (file.getName().equals("index" + index + ".png")) {//当在文件夹中找到有匹配的图片，显示相匹配的样式
                        fromAsset = BitmapFactory.decodeFile(file.getPath());//加载文件图片
                        break;
                    }
                }
            } else {
                /*加载assets文件夹下图片*/
                InputStream is = context.getAssets().open("white" + "/index" + index + ".png");
                fromAsset = BitmapFactory.decodeStream(is);
            }
            int width = fromAsset.getWidth();
            int height = fromAsset.getHeight();
            // Records the bitmap's pixel size before building the view, so setHeight can keep the
            // image's aspect ratio later.
            imageParams.add(new ImageParams(width, height));
            imageView = new ImageView(context);
            imageView.setLayoutParams(new LayoutParams(width, height));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageBitmap(fromAsset);
        } catch (Exception ex) {
            isError = true;
        }
        return imageView;
    }

    /**
     * 动态修改view的高度，宽度按照比例
     *
     * @param height
     */
    public void setHeight(int height) {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            // This is the original bitmap's height over its width, and the new width is height /
            // ratio. For example, a 200×100 image resized to height 50 gives ratio 0.5 and width
            // 100. The child's height itself is set to MATCH_PARENT.
            float ratio = (float) imageParams.get(i).getHeight() / imageParams.get(i).getWidth();
            float width = height / ratio;
            LayoutParams layoutParams = new LayoutParams((int) width, LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Waits delayTime seconds on the main thread, then starts the fade-out. The subscription is
     * kept in disposable so cancelDispose or release can stop it before the fade-out begins.
     */
    private void delayTime(long delayTime, final int fadeOutDuration, final float alpha, final AnimateCallBack callBack) {
        Observable.timer(delayTime, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribeWith(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Long aLong) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                hideWithAnimate(fadeOutDuration, alpha, callBack);
            }
        });
    }

    /**
     * Stops the current animation and pending timer without marking the view released, so
     * showAnimate still works afterwards.
     */
    public void cancelDispose() {
        if (animator != null) {
            animator.cancel();
        }
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    class ImageParams {
        private int width;
        private int height;

        public ImageParams(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /**
     * All durations are in seconds and multiplied by 1000 for the animator. For example, fadeIn 1,
     * delay 3 and fadeOut 2 fade up to alpha over 1s, hold for 3s, fade out over 2s, then hide the
     * view and call callBack.
     */
    public void showAnimate(int fadeInDuration, final int fadeOutDuration, final int deLayTime, final float alpha, final AnimateCallBack callBack) {
        if (isRelease) {
            return;
        }
        setVisibility(View.VISIBLE);

        animator = ObjectAnimator.ofFloat(this, "alpha", 0f, alpha);
        animator.setDuration(fadeInDuration * 1000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                delayTime(deLayTime, fadeOutDuration, alpha, callBack);
            }
        });
        animator.start();
    }

    public void hideWithAnimate(int duration, float alpha, final AnimateCallBack callBack) {
        animator = ObjectAnimator.ofFloat(this, "alpha", alpha, 0f);
        animator.setDuration(duration * 1000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(View.GONE);
                if (callBack != null) {
                    callBack.callBack();
                }
            }
        });
        animator.start();
    }

    public void showithAnimate(int duration, float alpha, final AnimateCallBack callBack) {
        setVisibility(View.VISIBLE);
        animator = ObjectAnimator.ofFloat(this, "alpha", 0f, alpha);
        animator.setDuration(duration * 1000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (callBack != null) {
                    callBack.callBack();
                }
            }
        });
        animator.start();
    }

    /**
     * Marks the view released so later showAnimate calls do nothing, stops any animation and
     * pending timer, and drops the held context.
     */
    public void release() {
        isRelease = true;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        context = null;
    }

    public interface AnimateCallBack {
        void callBack();
    }

}
