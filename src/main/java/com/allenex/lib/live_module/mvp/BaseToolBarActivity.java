/*
 * Adds a toolbar to each screen: getLayoutView, called during BaseActivity.onCreate, puts the
 * content in a LinearLayout parent and either reuses a CommonToolbar with id toolbar found in the
 * content or inflates a default one ahead of it. onCreate then installs mToolbar as the action
 * bar, and title calls go to the toolbar's own title text.
 */
package com.allenex.lib.live_module.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.allenex.lib.live_module.R;
import com.allenex.lib.live_module.mvp.toolbar.CommonToolbar;

public abstract class BaseToolBarActivity extends BaseActivity {
    /**
     * Set during getLayoutView, so it is already known when onCreate checks it; stays null when
     * ignoreCommonToolbar returns true.
     */
    CommonToolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(displayShowTitle());
            getSupportActionBar().setDisplayHomeAsUpEnabled(displayHomeAsUp());
        }
    }

    @Override
    protected View getLayoutView(int layoutId) {
        final LayoutInflater inflater = getLayoutInflater();
        final LinearLayout view = (LinearLayout) inflater.inflate(R.layout
                .lib_base_tool_bar_parent, null, false);
        View contentView = inflater.inflate(getLayoutRes(), null, false);
        if (!ignoreCommonToolbar()) {
            View toolbarView = contentView.findViewById(R.id.toolbar);
            // A view with this id that is not a CommonToolbar is ignored, and the default toolbar
            // is added instead.
            if (toolbarView instanceof CommonToolbar) {
                mToolbar = (CommonToolbar) toolbarView;
            }
            if (mToolbar == null) {
                mToolbar = (CommonToolbar) inflater.inflate(R.layout.lib_base_tool_bar_inflate,
                        view, false);
                // Added before the content, so the default toolbar sits first in the parent.
                view.addView(mToolbar);
            }
        }
        view.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
        return view;
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mToolbar != null) {
            mToolbar.setTitleText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (mToolbar != null) {
            mToolbar.setTitleText(titleId);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts like Back unless the activity is already finishing; returning true
        // marks it handled either way.
        if (!isFinishing()) {
            onBackPressed();
        }
        return true;
    }

    public CommonToolbar getToolbar() {
        return mToolbar;
    }

    protected boolean displayHomeAsUp() {
        return true;
    }

    protected boolean displayShowTitle() {
        return false;
    }

    protected boolean ignoreCommonToolbar() {
        return false;
    }
}
