/*
 * Dialog variant that, once the base has built the view, finds the first RecyclerView in it and
 * attaches the Builder's adapter with a LinearLayoutManager in the chosen orientation. It also
 * hands the adapter this dialog and the item click listener, so row clicks reach the listener
 * together with the dialog showing them. Its Builder extends the base one, adds the adapter,
 * listener and orientation, and redeclares common setters so that chained calls keep the list
 * type.
 */
package com.allenex.lib.base_module.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.listener.OnBindViewListener;
import com.allenex.lib.base_module.listener.OnViewClickListener;

/**
 * 列表弹窗：布局里的RecyclerView显示适配器的数据
 */
public class ListDialog extends Dialog {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This cast expects config to have come from ListDialog.Builder.create, which is how it
        // gets the list Builder type.
        Builder builder = (Builder) config;
        RecyclerView recyclerView = findRecyclerView(view);
        // With no RecyclerView in the layout, or no adapter, the dialog shows like a plain Dialog.
        if (recyclerView != null && builder.adapter != null) {
            // These package-private fields let BaseAdapter report clicks with this dialog; the
            // listener is copied at this point, so setting it on the Builder after the view is
            // created has no effect.
            builder.adapter.dialog = this;
            builder.adapter.onItemClickListener = builder.onAdapterItemClickListener;
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), builder.orientation, false));
            recyclerView.setAdapter(builder.adapter);
        }
        return view;
    }

    /**
     * Depth-first search that checks the view itself first, then its children in order, and
     * returns the first match; any later RecyclerView is ignored.
     */
    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static class Builder extends Dialog.Builder {
        /**
         * Stays vertical unless setListLayoutRes passes another orientation.
         */
        int orientation = RecyclerView.VERTICAL;
        BaseAdapter adapter;
        BaseAdapter.OnAdapterItemClickListener onAdapterItemClickListener;

        public Builder(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Sets the layout and orientation together; the orientation is passed to
         * LinearLayoutManager, so it must be RecyclerView.VERTICAL or HORIZONTAL.
         */
        public Builder setListLayoutRes(int layoutRes, int orientation) {
            setLayoutRes(layoutRes);
            this.orientation = orientation;
            return this;
        }

        public <T> Builder setAdapter(BaseAdapter<T> adapter) {
            this.adapter = adapter;
            return this;
        }

        public <T> Builder setOnAdapterItemClickListener(BaseAdapter.OnAdapterItemClickListener<T> listener) {
            this.onAdapterItemClickListener = listener;
            return this;
        }

        /**
         * These overrides only narrow the return type; setLayoutRes, setDialogView, setDimAmount,
         * setOnDismissListener and setOnKeyListener are not redeclared and return the base
         * Builder, so a chain loses the list setters after calling one of them.
         */
        @Override
        public Builder setScreenWidthAspect(float widthAspect) {
            super.setScreenWidthAspect(widthAspect);
            return this;
        }

        @Override
        public Builder setScreenHeightAspect(float heightAspect) {
            super.setScreenHeightAspect(heightAspect);
            return this;
        }

        @Override
        public Builder setGravity(int gravity) {
            super.setGravity(gravity);
            return this;
        }

        @Override
        public Builder setTag(String tag) {
            super.setTag(tag);
            return this;
        }

        @Override
        public Builder setCancelableOutside(boolean cancelableOutside) {
            super.setCancelableOutside(cancelableOutside);
            return this;
        }

        @Override
        public Builder setDialogAnimationRes(int animationRes) {
            super.setDialogAnimationRes(animationRes);
            return this;
        }

        @Override
        public Builder addOnClickListener(int... ids) {
            super.addOnClickListener(ids);
            return this;
        }

        @Override
        public Builder setOnBindViewListener(OnBindViewListener listener) {
            super.setOnBindViewListener(listener);
            return this;
        }

        @Override
        public Builder setOnViewClickListener(OnViewClickListener listener) {
            super.setOnViewClickListener(listener);
            return this;
        }

        @Override
        public ListDialog create() {
            ListDialog dialog = new ListDialog();
            dialog.config = this;
            return dialog;
        }
    }
}
