/*
 * A Glide transformation that center-crops to the target size, then rounds the corners. The radius
 * is given in dp and converted to pixels once, at construction.
 */
package com.allenex.lib.base_module.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide圆角变换，半径单位dp
 */
public class GlideRoundImageView extends BitmapTransformation {

    private final int radiusPx;

    public GlideRoundImageView(Context context, int radiusDp) {
        // The result is truncated toward zero. For example, 8 dp at density 3.0 gives 24 px, and 3
        // dp at density 1.5 gives 4 px.
        this.radiusPx = (int) (context.getResources().getDisplayMetrics().density * radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the pixel radius, so Glide treats instances with the same
        // radius as the same transformation.
        return o instanceof GlideRoundImageView && ((GlideRoundImageView) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ("GlideRoundImageView" + radiusPx).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the disk-cache key, so images cached with different radii are kept
        // apart.
        messageDigest.update(("GlideRoundImageView" + radiusPx).getBytes(StandardCharsets.UTF_8));
    }
}
