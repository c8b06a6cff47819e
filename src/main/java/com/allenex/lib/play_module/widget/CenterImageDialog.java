/*
 * A dialog fragment that shows the image at path on black, loaded by Glide, and reacts to a tap on
 * it. path is written to the saved state under "path" and read back after recreation. The cancel
 * listener is a plain field that is not saved.
 */
package com.allenex.lib.play_module.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

/**
 * 查看大图，点击关闭
 */
public class CenterImageDialog extends DialogFragment {

    private String path;
    private OnCancelListener onCancelListener;

    public interface OnCancelListener {
        void onCancelListener();
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The saved path is used only when no path was set on this instance; after recreation the
        // field starts out null.
        if (path == null && savedInstanceState != null) {
            path = savedInstanceState.getString("path");
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setAdjustViewBounds(true);
        Glide.with(this).load(path).into(imageView);
        // With a listener set, closing is left to it. dismiss() runs only when none is set, which
        // is also the case after recreation unless the listener is set again.
        imageView.setOnClickListener(v -> {
            if (onCancelListener != null) {
                onCancelListener.onCancelListener();
            } else {
                dismiss();
            }
        });
        return imageView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("path", path);
    }
}
