/*
 * Bottom sheet offering take photo, pick from album, or cancel. Both pick buttons go through pick,
 * which configures the shared ImagePicker for one uncropped image, launches its grid screen from
 * the host activity, and then closes the enclosing BottomDialog. The chosen image arrives in that
 * activity's onActivityResult under REQUEST_CODE_SELECT.
 */
package com.allenex.lib.facecheck_module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.BottomDialog;
import com.allenex.lib.facecheck_module.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

/**
 * 选择照片来源：拍照、从相册选择；结果回到宿主Activity
 */
public class NoWheelBottomDialogFragment extends BaseFragment {

    /**
     * Public so the host activity can match it in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 300;

    private BaseTextView app_tv_takePhoto_noWheelBottomDialogFragment;
    private BaseTextView app_tv_chose_noWheelBottomDialogFragment;
    private BaseTextView app_tv_cancel_noWheelBottomDialogFragment;

    public static NoWheelBottomDialogFragment getInstance(int type) {
        NoWheelBottomDialogFragment fragment = new NoWheelBottomDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.face_fragment_nowheelbottomdialog;
    }

    @Override
    public void initView() {
        app_tv_takePhoto_noWheelBottomDialogFragment = mView.findViewById(R.id.app_tv_takePhoto_noWheelBottomDialogFragment);
        app_tv_chose_noWheelBottomDialogFragment = mView.findViewById(R.id.app_tv_chose_noWheelBottomDialogFragment);
        app_tv_cancel_noWheelBottomDialogFragment = mView.findViewById(R.id.app_tv_cancel_noWheelBottomDialogFragment);
    }

    @Override
    public void initData() {
        // Cancel and both pick paths cast the parent to BottomDialog, so this fragment must be
        // shown as that dialog's child.
        ButtonUtils.setClickListener(app_tv_cancel_noWheelBottomDialogFragment, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BottomDialog) getParentFragment()).dismiss();
            }
        });
        ButtonUtils.setClickListener(app_tv_chose_noWheelBottomDialogFragment, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pick(false);
            }
        });
        ButtonUtils.setClickListener(app_tv_takePhoto_noWheelBottomDialogFragment, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pick(true);
            }
        });
    }

    /**
     * ImagePicker is a singleton, so these settings persist and also apply to later picker
     * launches elsewhere.
     */
    private void pick(boolean takePhoto) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
        imagePicker.setMultiMode(false);
        imagePicker.setSelectLimit(1);
        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
        // The TAKE extra carries takePhoto, and it is the only difference between the two buttons'
        // launches.
        intent.putExtra("TAKE", takePhoto);
        // The launch goes through the activity, not the fragment, so the result bypasses this
        // fragment, which is dismissed right after.
        getActivity().startActivityForResult(intent, REQUEST_CODE_SELECT);
        ((BottomDialog) getParentFragment()).dismiss();
    }
}
