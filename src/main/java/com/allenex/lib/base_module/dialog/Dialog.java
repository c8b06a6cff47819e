/*
 * DialogFragment whose layout, size, position, dim, animation, cancel behaviour and callbacks all
 * come from a Builder held in config. Builder collects the settings, and create binds that Builder
 * to a new instance. onCreateView builds the view and its BindViewHolder, wires the click ids and
 * runs the bind callback. onStart applies the window size and flags, so these are applied each
 * time the dialog starts. show uses the manager and tag from the same Builder.
 */
package com.allenex.lib.base_module.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.allenex.lib.base_module.listener.OnBindViewListener;
import com.allenex.lib.base_module.listener.OnViewClickListener;

/**
 * 由Builder配置的弹窗：布局、宽高比例、位置、点击与绑定回调
 */
public class Dialog extends DialogFragment {

    /**
     * Set only by Builder.create; as a plain field it is not saved with the fragment state.
     */
    protected Builder config;
    protected BindViewHolder viewHolder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance that the fragment manager re-creates after state restore has no config, so
        // it closes itself instead of showing an empty dialog.
        if (config == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (config == null) {
            return null;
        }
        // Drops the title bar so that only the supplied layout is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A supplied view takes precedence over layoutRes.
        View view = config.dialogView != null ? config.dialogView : inflater.inflate(config.layoutRes, container, false);
        // A view reused from an earlier show is still attached to its old parent, and adding a
        // view that already has a parent throws, so it is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        viewHolder = new BindViewHolder(view);
        // The listener is stored before addOnClickListener runs, because that call attaches the
        // stored listener to each id; the handler receives the holder, the clicked view and this
        // dialog.
        viewHolder.setClickListener(v -> {
            if (config.onViewClickListener != null) {
                config.onViewClickListener.onViewClick(viewHolder, v, this);
            }
        });
        if (config.clickIds != null) {
            viewHolder.addOnClickListener(config.clickIds);
        }
        // The bind callback runs after the click wiring, so it can still replace the handler on a
        // listed id.
        if (config.onBindViewListener != null) {
            config.onBindViewListener.bindView(viewHolder);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (config == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // Aspects are fractions of the screen: widthAspect 0.8 on a 1080 px wide screen gives 864
        // px, while zero or a negative value keeps WRAP_CONTENT.
        params.width = config.widthAspect > 0 ? (int) (metrics.widthPixels * config.widthAspect) : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = config.heightAspect > 0 ? (int) (metrics.heightPixels * config.heightAspect) : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = config.gravity;
        params.dimAmount = config.dimAmount;
        window.setAttributes(params);
        // A transparent window background means only the layout's own background shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        if (config.animationRes != 0) {
            window.setWindowAnimations(config.animationRes);
        }
        // The same flag controls both cancel on touch outside and cancel by the back key.
        getDialog().setCanceledOnTouchOutside(config.cancelableOutside);
        setCancelable(config.cancelableOutside);
        if (config.onKeyListener != null) {
            getDialog().setOnKeyListener(config.onKeyListener);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the fragment's own dismiss handling and is skipped when config is missing.
        if (config != null && config.onDismissListener != null) {
            config.onDismissListener.onDismiss(dialog);
        }
    }

    public Dialog show() {
        // Needs config, so call it on an instance made by Builder.create.
        show(config.fragmentManager, config.tag);
        return this;
    }

    /**
     * The fields are package-private so Dialog and ListDialog read them directly; values that are
     * not set keep the defaults given here.
     */
    public static class Builder {
        FragmentManager fragmentManager;
        int layoutRes;
        View dialogView;
        float widthAspect;
        float heightAspect;
        int gravity = Gravity.CENTER;
        float dimAmount = 0.2f;
        String tag = "Dialog";
        boolean cancelableOutside = true;
        int animationRes;
        int[] clickIds;
        OnBindViewListener onBindViewListener;
        OnViewClickListener onViewClickListener;
        DialogInterface.OnDismissListener onDismissListener;
        DialogInterface.OnKeyListener onKeyListener;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setDialogView(View dialogView) {
            this.dialogView = dialogView;
            return this;
        }

        public Builder setScreenWidthAspect(float widthAspect) {
            this.widthAspect = widthAspect;
            return this;
        }

        public Builder setScreenHeightAspect(float heightAspect) {
            this.heightAspect = heightAspect;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelableOutside) {
            this.cancelableOutside = cancelableOutside;
            return this;
        }

        public Builder setDialogAnimationRes(int animationRes) {
            this.animationRes = animationRes;
            return this;
        }

        public Builder addOnClickListener(int... ids) {
            // Each call replaces the ids from an earlier call instead of adding to them.
            this.clickIds = ids;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            this.onBindViewListener = listener;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            this.onViewClickListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            this.onKeyListener = listener;
            return this;
        }

        public Dialog create() {
            Dialog dialog = new Dialog();
            // The dialog keeps this Builder object itself, so changing the Builder after create
            // but before onCreateView or onStart still affects that dialog.
            dialog.config = this;
            return dialog;
        }
    }
}
