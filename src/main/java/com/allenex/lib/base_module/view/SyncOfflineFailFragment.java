/*
 * A dialog body that tells the user offline study records failed to sync, and it offers two
 * buttons: one for customer service and one to sync again. getInstance packs the tip text into the
 * arguments, and initView formats that text into the tip view and wires both buttons. Each button
 * first closes the enclosing CenterDialog, if that is the parent, and then calls the matching
 * listener method, if a listener was set.
 */
package com.allenex.lib.base_module.view;

import android.os.Bundle;
import android.widget.TextView;

import com.allenex.lib.base_module.R;
import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.widget.CenterDialog;

/**
 * 离线学习记录同步失败的提示：联系客服或再次同步
 */
public class SyncOfflineFailFragment extends BaseFragment {

    /**
     * Optional; when null, the buttons still close the dialog but nothing else happens.
     */
    private SyncFailClickListener syncFailClickListener;

    /**
     * Stores tipMsg under the "tipMsg" key, which initView reads back; create the fragment through
     * this method, or getArguments() is null there.
     */
    public static SyncOfflineFailFragment getInstance(String tipMsg) {
        SyncOfflineFailFragment fragment = new SyncOfflineFailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tipMsg", tipMsg);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setSyncFailClickListener(SyncFailClickListener syncFailClickListener) {
        this.syncFailClickListener = syncFailClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_sync_offline_fail;
    }

    @Override
    public void initView() {
        TextView tip = mView.findViewById(R.id.base_tv_tip_SyncOfflineFail);
        // The tip text is inserted into the base_sync_offline_fail string resource as its format
        // argument.
        tip.setText(getString(R.string.base_sync_offline_fail, getArguments().getString("tipMsg")));
        mView.findViewById(R.id.base_tv_kefu_SyncOfflineFail).setOnClickListener(v -> {
            dismiss();
            if (syncFailClickListener != null) {
                syncFailClickListener.kefuClickListener();
            }
        });
        mView.findViewById(R.id.base_tv_again_SyncOfflineFail).setOnClickListener(v -> {
            dismiss();
            if (syncFailClickListener != null) {
                syncFailClickListener.againClickListener();
            }
        });
    }

    /**
     * Does nothing when the fragment is hosted anywhere other than a CenterDialog.
     */
    private void dismiss() {
        if (getParentFragment() instanceof CenterDialog) {
            ((CenterDialog) getParentFragment()).dismiss();
        }
    }

    @Override
    public void initData() {
    }

    public interface SyncFailClickListener {
        void kefuClickListener();

        void againClickListener();
    }
}
