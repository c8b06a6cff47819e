/*
 * Collects four identity images in fixed slots (0 ID card portrait side, 1 ID card emblem side, 2
 * personal photo, 3 commitment letter), keeping a file path and compressed JPEG bytes for each
 * slot in two parallel lists. initData fills all four slots with empty values, and every later
 * set(i) call relies on that. A picker result is stored in the slot chosen by type, and a cancel
 * tap empties that slot's path. Submit sends the four byte arrays to the presenter only when no
 * path is empty, and a successful upload opens UpPhotoSuccessActivity with fromFlag passed along.
 */
package com.allenex.lib.facecheck_module;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.BottomDialog;
import com.allenex.lib.facecheck_module.bean.UpPhotoBean;
import com.allenex.lib.facecheck_module.fragment.LookEngagementsFragment;
import com.allenex.lib.facecheck_module.http.UpPhotoApiService;
import com.allenex.lib.facecheck_module.utils.CommonUtils;
import com.allenex.lib.facecheck_module.view.UploadView;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UpPhotoActivity extends BaseMvpActivity<UpPhotoPresenter, UpPhotoContract.UpPhotoView> implements UpPhotoContract.UpPhotoView {

    private UploadView face_ul_idCard1_UploadActivity, face_ul_idCard2_UploadActivity;
    private UploadView face_ul_person_UploadActivity, face_ul_engagements_UploadActivity;
    private BaseTextView face_bt_engagements_UploadActivity, face_bt_submit_UploadActivity;

    /**
     * Must be called before the image picker returns, because onActivityResult uses type to choose
     * which slot and which UploadView receive the image.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Value 1–4 maps to slot type-1. The default -1 matches no case, so a result that arrives
     * before setType is dropped.
     */
    private int type = -1;//选择上传图片的类型1-身份证正面，2-身份证反面，3-人像照 4-承诺函
    /**
     * An empty string marks a slot with no image, and submit judges completeness by this list
     * alone.
     */
    private List<String> pathList = new ArrayList<>();//上传图片文件路径集合
    /**
     * Kept index-aligned with pathList. These are the bytes actually uploaded, not the files at
     * the paths.
     */
    private List<byte[]> bytes = new ArrayList<>();
    /**
     * Read from the launching intent and passed unchanged to the success screen.
     */
    private String fromFlag;//使用场景

    @Override
    public int getLayoutId() {
        return R.layout.face_activity_upphoto;
    }

    @Override
    public void initView() {
        setToolBarTitle("身份验证");
        face_ul_idCard1_UploadActivity = findViewById(R.id.face_ul_idCard1_UploadActivity);
        face_ul_idCard2_UploadActivity = findViewById(R.id.face_ul_idCard2_UploadActivity);
        face_ul_person_UploadActivity = findViewById(R.id.face_ul_person_UploadActivity);
        face_ul_engagements_UploadActivity = findViewById(R.id.face_ul_engagements_UploadActivity);
        face_bt_engagements_UploadActivity = findViewById(R.id.face_bt_engagements_UploadActivity);
        face_bt_submit_UploadActivity = findViewById(R.id.face_bt_submit_UploadActivity);

        //取消上传照片的监听
        face_ul_idCard1_UploadActivity.setOnClickCancelListener(new UploadView.OnClickCancelListener() {
            @Override
            public void onClickCancelListener() {
                // Resets only the path. The old bytes stay in bytes.get(0), but submit still
                // treats the slot as missing because it checks the path.
                pathList.set(0, "");
            }
        });
        face_ul_idCard2_UploadActivity.setOnClickCancelListener(new UploadView.OnClickCancelListener() {
            @Override
            public void onClickCancelListener() {
                pathList.set(1, "");
            }
        });
        face_ul_person_UploadActivity.setOnClickCancelListener(new UploadView.OnClickCancelListener() {
            @Override
            public void onClickCancelListener() {
                pathList.set(2, "");
            }
        });
        face_ul_engagements_UploadActivity.setOnClickCancelListener(new UploadView.OnClickCancelListener() {
            @Override
            public void onClickCancelListener() {
                pathList.set(3, "");
            }
        });
    }

    @Override
    public void initData() {
        fromFlag = getIntent().getStringExtra("fromFlag");

        //初始化4个相片路径和字节数据
        for (int i = 0; i < 4; i++) {
            pathList.add("");
            bytes.add(new byte[]{});
        }

        //查看承诺函
        ButtonUtils.setClickListener(face_bt_engagements_UploadActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomDialog bottomDialog = new BottomDialog();
                LookEngagementsFragment lookEngagementsFragment = new LookEngagementsFragment();
                bottomDialog.setFragment(lookEngagementsFragment);
                bottomDialog.show(getSupportFragmentManager(), "BottomDialog");
            }
        });

        //提交审核
        ButtonUtils.setClickListener(face_bt_submit_UploadActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交前提示拍摄没有的照片
                for (int i = 0; i < pathList.size(); i++) {
                    if (pathList.get(i).equals("")) {
                        switch (i) {
                            case 0:
                                CommonUtils.CommonToast("请拍摄/上传您的二代身份证人像面");
                                break;
                            case 1:
                                CommonUtils.CommonToast("请拍摄/上传您的二代身份证国徽面");
                                break;
                            case 2:
                                CommonUtils.CommonToast("请拍摄/上传您本人证件照");
                                break;
                            case 3:
                                CommonUtils.CommonToast("请拍摄/上传承诺函");
                                break;
                        }
                        return;
                    }
                }

                //朝接口提交
                mPresenter.cardUpdate(bytes.get(0), bytes.get(1), bytes.get(2), bytes.get(3));
            }
        });

    }

    @Override
    protected UpPhotoPresenter initPresenter() {
        return new UpPhotoPresenter(OkHttpUtils.getRetrofit().create(UpPhotoApiService.class));
    }

    /**
     * 获取图片路径
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 with non-null data is handled. Any other result leaves the slots
        // unchanged.
        if (resultCode == 1004 && data != null) {
            // Only the first selected item is used, even if the list holds more.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null) {
                // The returned path is used both for the preview and, through decodeFile, for the
                // uploaded bytes, so both come from the same file.
                String paths = CommonUtils.getimage(images.get(0).path, UpPhotoActivity.this);
                // The rounded preview is built once before the switch and is shared by whichever
                // case matches.
                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), paths);
                roundedBitmapDrawable.setCornerRadius(getResources().getDimension(R.dimen.y10));

                // Each case writes path, bytes and preview for a single slot. Values outside 1–4
                // discard the picked image without any message.
                switch (type) {
                    case 1:
                        pathList.set(0, paths);
                        bytes.set(0, CommonUtils.compressImageToBytes(BitmapFactory.decodeFile(paths)));
                        face_ul_idCard1_UploadActivity.setImage(roundedBitmapDrawable);
                        break;
                    case 2:
                        pathList.set(1, paths);
                        bytes.set(1, CommonUtils.compressImageToBytes(BitmapFactory.decodeFile(paths)));
                        face_ul_idCard2_UploadActivity.setImage(roundedBitmapDrawable);
                        break;
                    case 3:
                        pathList.set(2, paths);
                        bytes.set(2, CommonUtils.compressImageToBytes(BitmapFactory.decodeFile(paths)));
                        face_ul_person_UploadActivity.setImage(roundedBitmapDrawable);
                        break;
                    case 4:
                        pathList.set(3, paths);
                        bytes.set(3, CommonUtils.compressImageToBytes(BitmapFactory.decodeFile(paths)));
                        face_ul_engagements_UploadActivity.setImage(roundedBitmapDrawable);
                        break;
                }
            }
        }
    }

    public static void writeBytesToFile(byte[] bytes) throws IOException {
    }

    /**
     * Opens the success screen without finishing this activity.
     */
    @Override
    public void cardUpdateSuccess(UpPhotoBean upPhotoBean) {
        Intent intent = new Intent(this, UpPhotoSuccessActivity.class);
        intent.putExtra("fromFlag", fromFlag);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        showWaiting();
    }

    /**
     * Hides any loading indicator first, then lets the app provider show the message dialog on top
     * of this activity.
     */
    @Override
    public void userLoginOtherPlace(String message) {
        hideOtherLoading();
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(this, message);
    }
}
