/*
 * Panel shown as a child of a BottomDialog with a close icon and a bottom button. Both dismiss the
 * parent dialog, and the bottom button then also calls an optional listener. getInstance stores
 * the given url in the arguments under the key "url".
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import android.os.Bundle;
import android.view.View;

import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.BottomDialog;

public class CELectureNotesFragment extends BaseFragment {
    private OnClickIKnowListener onClickIKnowListener;



    /**
     * Uses setArguments instead of a constructor argument, so the url is kept in the fragment's
     * argument Bundle under "url".
     */
    public static CELectureNotesFragment getInstance(String url) {

        CELectureNotesFragment fragment = new CELectureNotesFragment();

        Bundle bundle = new Bundle();

        bundle.putString("url", url);

        fragment.setArguments(bundle);

        return fragment;

    }

    private BaseImageView biv_close;


    private BaseTextView btv_down;


    @Override
    public int getLayoutId() {
        return R.layout.ce_app_lecturenotes;
    }


    public interface OnClickIKnowListener {
        void onClickIKnowListener(View v);
    }

    /**
     * Optional; if none is set, the bottom button only dismisses the dialog.
     */
    public void setOnClickIKnowListener(OnClickIKnowListener onClickIKnowListener) {
        this.onClickIKnowListener = onClickIKnowListener;
    }

    @Override
    public void initView() {
        biv_close=mView.findViewById(R.id.biv_close);
        btv_down=mView.findViewById(R.id.btv_down);
    }

    @Override
    public void initData() {

        ButtonUtils.setClickListener(biv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires this fragment to be hosted as a child of a BottomDialog, otherwise the
                // cast fails.
                BottomDialog bottomDialog=(BottomDialog)getParentFragment();
                bottomDialog.dismiss();

            }
        });


        ButtonUtils.setClickListener(btv_down, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomDialog bottomDialog=(BottomDialog)getParentFragment();
                // The dialog is dismissed before the listener runs, so the listener sees the
                // dialog already closing.
                bottomDialog.dismiss();
                if (onClickIKnowListener != null) {
                    onClickIKnowListener.onClickIKnowListener(v);
                }
            }
        });

    }


}
