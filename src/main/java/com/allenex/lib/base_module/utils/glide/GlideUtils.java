/*
 * Static helpers that load a URL into an ImageView with Glide, either with no extra options or
 * with placeholder and error drawables plus a GlideRoundImageView transform.
 */
package com.allenex.lib.base_module.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView,int placeholderRes,int errorRes) {
        RequestOptions requestOptions = new RequestOptions();

        // In Glide 4, placeholder and error change this RequestOptions in place, so the result
        // does not need to be reassigned.
        requestOptions.placeholder(placeholderRes).error(errorRes);
        // The GlideRoundImageView transform is built from the context and 5.
        Glide.with(context).load(url).apply(requestOptions).transform(new GlideRoundImageView(context,5)).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions();
        // An empty RequestOptions adds nothing, so Glide's default behaviour applies.
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

}
