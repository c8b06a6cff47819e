/*
 * Implements ILoader on top of Glide. Each display method gets a RequestManager for the view's or
 * the caller's context, builds RequestOptions through wrapScaleType, and adds a transform and a
 * cross-fade. It then loads into an ImageView, or into a CustomTarget that forwards the outcome to
 * an AbstractLoadCallback. The cache methods run off the main thread, through RxJava or Glide's
 * submit, and report through ILoader.RequestListener. No instance state is kept; requests are
 * tracked by Glide per context, and resume and pause act on that tracking.
 */
package com.allenex.lib.base_module.utils.imageloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

class GlideLoader implements ILoader {
    /**
     * Glide.with can throw, for example for an activity that is already destroyed. In that case
     * the stack trace is printed and null is returned, so callers check for null and skip the
     * load.
     */
    private RequestManager getRequestManager(Context context) {
        RequestManager requestManager = null;
        try {
            requestManager = Glide.with(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestManager;
    }

    /**
     * Shared path for loadNet, loadResource, loadAssets and loadFile. The model may be a String, a
     * resource id or a File, and Glide picks a loader by its type. A null options falls back to
     * defaultOptions, so the placeholder, the error drawable and centerCrop all apply.
     */
    private void load(Object imgUrl, ImageView imageView, Options options) {
        RequestManager requestManager = getRequestManager(imageView.getContext());
        if (requestManager == null) return;
        RequestOptions requestOptions = wrapScaleType(options == null ? Options.defaultOptions() : options);
        // With cross-fade enabled, the previous drawable (usually the placeholder) fades out while
        // the new image fades in, instead of the image being drawn over it.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true)
                .build();
        DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions().crossFade(factory);
        requestManager
                .load(imgUrl)
                .apply(requestOptions)
                .transition(transitionOptions)
                .into(imageView);
    }

    @Override
    public void loadNet(ImageView imageView, String url, Options options) {
        load(url, imageView, options);
    }

    @Override
    public void loadNet(ImageView imageView, String url) {
        loadNet(imageView, url, null);
    }

    @Override
    public void loadNet(Context context, String url, Options options, final AbstractLoadCallback callback) {
        RequestManager requestManager = getRequestManager(context);
        if (requestManager == null) return;
        RequestOptions requestOptions = wrapScaleType(options == null ? Options.defaultOptions() : options);
        requestManager.load(url).apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Nothing is reported when the callback is null; the load still runs to
                        // completion.
                        if (resource != null && callback != null) {
                            callback.onLoadReady(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onLoadFailed();
                        }
                    }

                    // This target holds no view or bitmap of its own, so it has nothing to release
                    // when Glide clears the request.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    @Override
    public void loadNet(Context context, String url, AbstractLoadCallback callback) {
        loadNet(context, url, null, callback);
    }

    @Override
    public void loadResource(ImageView imageView, @DrawableRes int resId, Options options) {
        load(resId, imageView, options);
    }

    @Override
    public void loadAssets(ImageView imageView, String assetName, Options options) {
        load("file:///android_asset/" + assetName, imageView, options);
    }

    @Override
    public void loadFile(ImageView imageView, File file, Options options) {
        load(file, imageView, options);
    }

    @Override
    public void clearMemoryCache(Context context) {
        // Glide requires clearMemory on the main thread.
        Glide.get(context).clearMemory();
    }

    @Override
    public void clearDiskCache(final Context context) {
        // Glide requires clearDiskCache on a background thread and throws if it is called from the
        // main thread, so callers must move off the UI thread first.
        Glide.get(context).clearDiskCache();
    }

    @Override
    public void resume(Context context) {
        // Restarts requests that pause stopped for the same context's RequestManager.
        RequestManager requestManager = getRequestManager(context);
        if (requestManager == null) return;
        requestManager.resumeRequests();
    }

    @Override
    public void pause(Context context) {
        // Stops in-progress and queued requests for this context's RequestManager until resume is
        // called.
        RequestManager requestManager = getRequestManager(context);
        if (requestManager == null) return;
        requestManager.pauseRequests();

    }

    /**
     * Builds the base options: RESOURCE disk caching and HIGH priority, then the placeholder,
     * error drawable and scale transform. Trace for defaultOptions: both resource ids are set and
     * scaleType is CENTER_CROP, giving placeholder, error and centerCrop. For options with a null
     * scaleType, none of the three are added.
     */
    private RequestOptions wrapScaleType(Options options) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.HIGH);
        if (null!=options){
            if(options.scaleType!=null){
                //占位图
                if(options.loadingResId!=-1)
                    requestOptions.placeholder(options.loadingResId);
                //未加载出图片
                if(options.loadErrorResId!=-1)
                    requestOptions.error(options.loadErrorResId);

                // This maps ImageView.ScaleType onto Glide's three scale transforms; every scale
                // type not listed under fitCenter or centerCrop becomes centerInside.
                switch (options.scaleType) {
                    //其余缩放类型统一按 centerInside 处理
                    case FIT_XY:
                    case CENTER_INSIDE:
                    case FIT_START:
                    case FIT_END:
                    case CENTER:
                    case MATRIX:
                        requestOptions.centerInside();
                        break;
                    //按比例缩放，使图片完整显示并居中
                    case FIT_CENTER:
                        requestOptions.fitCenter();
                        break;
                    //按比例放大直到填满容器，不变形，居中显示，可能显示不全
                    case CENTER_CROP:
                        requestOptions.centerCrop();
                        break;
                    default:
                        break;
                }

            }

        }else{
            // Only loadCornerBg can reach this branch, because it is the one method that passes
            // options through without the defaultOptions fallback.
            requestOptions.centerCrop();
        }

        return requestOptions;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void loadCircle(ImageView imageView, String url, Options options) {
        RequestManager requestManager = getRequestManager(imageView.getContext());
        if (requestManager == null) return;
        RequestOptions requestOptions = wrapScaleType(options == null ? Options.defaultOptions() : options);
        // In Glide, a later transform replaces the one wrapScaleType set, so the circle crop is
        // the final transform while the placeholder and error drawable remain.
        requestOptions.optionalCircleCrop();
        requestManager
                .load(url).apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadCircle(ImageView imageView, String imgUrl) {
        loadCircle(imageView, imgUrl, null);
    }

    @Override
    public void loadCorner(ImageView imageView, String imgUrl, int leftTopRadios) {
        loadCorner(imageView, imgUrl, leftTopRadios, null);
    }

    @Override
    public void loadCorner(ImageView imageView, String imgUrl, int leftTopRadios, Options options) {
        RequestManager requestManager = getRequestManager(imageView.getContext());
        if (requestManager == null) return;
        RequestOptions requestOptions = wrapScaleType(options == null ? Options.defaultOptions() : options);
        // This replaces the scale transform from wrapScaleType. The bitmap is always
        // centre-cropped first, then its corners are rounded by leftTopRadios pixels, whatever
        // scaleType was given.
        requestOptions.transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(leftTopRadios)));
        requestManager
                .load(imgUrl)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadCorner(Context context, String imgUrl, int leftTopRadios, Options options, final AbstractLoadCallback callback) {
        RequestManager requestManager = getRequestManager(context);
        if (requestManager == null) return;
        RequestOptions requestOptions = wrapScaleType(options == null ? Options.defaultOptions() : options);
        requestOptions.transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(leftTopRadios)));
        requestManager
                .load(imgUrl)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onLoadFailed();
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (resource != null && callback != null) {
                            callback.onLoadReady(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    @Override
    public void loadCorner(ImageView imageView, String imgUrl, Options options, int rTopLeft, int rTopRight, int rBottomLeft, int rBottomRight) {
        RequestManager requestManager = getRequestManager(imageView.getContext());

    }

    @Override
    public void clear(@NonNull ImageView imageView) {
        // Cancels any pending load for the view and frees the resource it was showing.
        Glide.with(imageView.getContext()).clear(imageView);
    }

    @SuppressLint("CheckResult")
    @Override
    public void retrieveFromCache(final Context context, final String imgUrl, final RequestListener listener) {
        // This runs on the io scheduler and returns at once. The returned Disposable is discarded,
        // so the lookup continues whatever the caller's lifecycle.
        Observable.just(imgUrl)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String s) throws Exception {
                        RequestManager requestManager = getRequestManager(context);
                        // In RxJava 2, returning null from map signals an error, so the listener
                        // gets onLoadFailed.
                        if (requestManager == null) return null;
                        FutureTarget<File> submit = requestManager.asFile()
                                .load(s)
                                .apply(RequestOptions.priorityOf(Priority.HIGH).onlyRetrieveFromCache(true))
                                .submit();
                        File file = null;
                        while (file == null) {
                            // get blocks this io thread until the request ends. A cache miss or a
                            // load error makes it throw, and the exception reaches the error
                            // consumer below.
                            file = submit.get();
                        }
                        return file;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File f) throws Exception {
                        if (listener != null) {
                            listener.onResourceReady(f);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onLoadFailed(throwable);
                        }
                    }
                });
    }

    @Override
    public void loadToCache(final Context context, String imgUrl, final RequestListener listener) {
        RequestManager requestManager = getRequestManager(context);
        if (requestManager == null) return;
        // This downloads only the source bytes into the disk cache (DATA strategy) and skips the
        // memory cache, so a later retrieveFromCache or display can find it on disk.
        requestManager.downloadOnly()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .load(imgUrl)
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .listener(new com.bumptech.glide.request.RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        if (listener != null)
                            listener.onLoadFailed(e);
                        // Returning false lets Glide continue its normal handling of the submitted
                        // target after the listener is told.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null)
                            listener.onResourceReady(resource);
                        return false;
                    }
                })
                .submit();
    }

    @Override
    public void loadCornerBg(ImageView imageView, String imgUrl, int leftTopRadios, int radius, Options options) {
        RequestManager requestManager = getRequestManager(imageView.getContext());
        if (requestManager == null) return;
        // Options go in unchanged, so null yields centerCrop with no placeholder or error
        // drawable.
        RequestOptions requestOptions = wrapScaleType(options);
        // The transforms run in order: centre-crop, then corner rounding by leftTopRadios, then a
        // blur with the given radius over the rounded bitmap.
        requestOptions.transform(new MultiTransformation<Bitmap>(new CenterCrop(),
                new RoundedCorners(leftTopRadios),
                new BlurTransformation(radius)));
        requestManager
                .load(imgUrl)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadGiftWithCache(ImageView imageView, String imgUrl, int radius) {
        RequestManager requestManager = getRequestManager(imageView.getContext());
        if (requestManager == null) return;
        // No RequestOptions are applied, so there is no placeholder or error drawable and Glide's
        // default disk caching is used. The image is centre-cropped and rounded by radius.
        requestManager
                .load(imgUrl)
                .transform(new CenterCrop(), new RoundedCorners(radius))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

}
