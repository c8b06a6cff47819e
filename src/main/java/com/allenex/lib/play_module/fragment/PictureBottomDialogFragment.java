/*
 * Bottom sheet content with three actions: cancel, pick from the gallery, or take a photo. It must
 * be hosted as a child of a BottomDialog, because every action casts getParentFragment to
 * BottomDialog and dismisses it. The two picture actions configure the shared ImagePicker
 * singleton and start ImageGridActivity with REQUEST_CODE_SELECT.
 */
package com.allenex.lib.play_module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.BottomDialog;
import com.allenex.lib.play_module.R;
import com.allenex.lib.play_module.utils.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

public class PictureBottomDialogFragment extends BaseFragment {
    private BaseTextView app_tv_takePhoto_noWheelBottomDialogFragment;
    private BaseTextView app_tv_chose_noWheelBottomDialogFragment;
    private BaseTextView app_tv_cancel_noWheelBottomDialogFragment;

    /**
     * Both picture actions use this request code, so a result cannot tell gallery picks from
     * camera shots by the code alone.
     */
    public static final int REQUEST_CODE_SELECT = 300;
    private int type;

    /**
     * The type is passed through the arguments Bundle and read back in initView.
     */
    public static PictureBottomDialogFragment getInstance(int type) {
        PictureBottomDialogFragment pictureBottomDialogFragment = new PictureBottomDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        pictureBottomDialogFragment.setArguments(bundle);
        return pictureBottomDialogFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.exo_fragment_picturebottomdialog;
    }

    @Override
    public void initView() {
        type = getArguments().getInt("type");
        app_tv_takePhoto_noWheelBottomDialogFragment = mView.findViewById(R.id.app_tv_takePhoto_noWheelBottomDialogFragment);
        app_tv_chose_noWheelBottomDialogFragment = mView.findViewById(R.id.app_tv_chose_noWheelBottomDialogFragment);
        app_tv_cancel_noWheelBottomDialogFragment = mView.findViewById(R.id.app_tv_cancel_noWheelBottomDialogFragment);
    }

    @Override
    public void initData() {
        ButtonUtils.setClickListener(app_tv_cancel_noWheelBottomDialogFragment, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BottomDialog) getParentFragment()).dismiss();
            }
        });
        ButtonUtils.setClickListener(app_tv_chose_noWheelBottomDialogFragment, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ImagePicker settings are global, so whatever is set here stays in effect for
                // later pickers until it is reset.
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
                imagePicker.setShowCamera(false);  //是否显示拍照按钮
                imagePicker.setCrop(false);        //是否允许裁剪
                imagePicker.setMultiMode(true);
                imagePicker.setSaveRectangle(true); //是否按矩形区域保存
                // The gallery allows up to 2 images, while the camera path below allows 1.
                imagePicker.setSelectLimit(2);    //选中数量限制
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                // startActivityForResult is called on the fragment, so the request is made with
                // this fragment's code.
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                ((BottomDialog) getParentFragment()).dismiss();
            }
        });
        ButtonUtils.setClickListener(app_tv_takePhoto_noWheelBottomDialogFragment, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This repeats the gallery setup, except that the selection limit is 1.
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
                imagePicker.setShowCamera(false);  //是否显示拍照按钮
                imagePicker.setCrop(false);        //是否允许裁剪
                imagePicker.setMultiMode(true);
                imagePicker.setSaveRectangle(true); //是否按矩形区域保存
                imagePicker.setSelectLimit(1);    //选中数量限制
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                // The "TAKE" extra makes ImageGridActivity open the camera directly, which is why
                // setShowCamera(false) is still used above.
                intent.putExtra("TAKE", true); // 是否是直接打开相机
                startActivityForResult(intent, PictureBottomDialogFragment.REQUEST_CODE_SELECT);
                ((BottomDialog) getParentFragment()).dismiss();
            }
        });
    }
}
