/*
 * Builds a screen with a toolbar over a status view: getLayoutView inflates a parent layout,
 * stores its toolbar in mToolbar, and puts the getLayoutRes content inside the
 * multiple_status_view container. getStatusId reports that container's id so the status-handling
 * superclass can find it once the content view is set.
 */
package com.allenex.lib.live_module.mvp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.allenex.lib.live_module.R;
import com.allenex.lib.live_module.mvp.toolbar.CommonToolbar;

public abstract class AbstractSimpleToolBarActivity extends BaseToolBarStatusActivity {
    @Override
    protected View getLayoutView(int layoutId) {
        final LayoutInflater inflater = getLayoutInflater();
        final View view = inflater.inflate(R.layout.lib_base_tool_bar_status_parent,
                null, false);
        mToolbar = view.findViewById(R.id.toolbar);
        //内容view
        final View contentView = inflater.inflate(getLayoutRes(), null, false);
        final MultipleStatusView multipleStatusView = view.findViewById(R.id.multiple_status_view);
        // The content fills the status view in both directions, so it covers the same area as the
        // status screens.
        multipleStatusView.addView(contentView, new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    protected int getStatusId() {
        return R.id.multiple_status_view;
    }
}
