/*
 * Collects a question's title, description, time range and up to two photos, then hands them to
 * NewProblemPresenter for upload. Course, lecture and time details arrive as Intent extras in
 * initData. Picked image paths and their rounded thumbnails are kept in two parallel lists.
 * uiRefresh redraws the photo slots from the thumbnail list after each pick or delete. On submit,
 * each path is decoded and compressed to bytes, and the list size picks which saveQuestion
 * overload runs. The presenter reports back through saveQuestionSuccess.
 */
package com.allenex.lib.play_module;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentManager;

import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.NewSignOkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.PermissionUtils;
import com.allenex.lib.base_module.view.BaseEditText;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.BottomDialog;
import com.allenex.lib.play_module.bean.SyncListenAbility;
import com.allenex.lib.play_module.fragment.PictureBottomDialogFragment;
import com.allenex.lib.play_module.fragment.TimeSelectFragment;
import com.allenex.lib.play_module.http.FreeCourseApiService;
import com.allenex.lib.play_module.utils.MaxTextLengthFilter;
import com.allenex.lib.play_module.utils.PictureUtils;
import com.allenex.lib.play_module.utils.SoftKeyBoardListener;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewProblemActivity extends BaseMvpActivity<NewProblemPresenter, NewProblemContract.NewProblemView> implements NewProblemContract.NewProblemView {
    /**
     * File paths of the picked images, index-aligned with imageList; every add and remove touches
     * both lists at the same index so they stay the same length.
     */
    private List<String> pathList = new LinkedList<>();
    /**
     * Compressed JPEG data rebuilt from pathList on each submit; it is cleared first so earlier
     * attempts do not leave extra entries.
     */
    private List<byte[]> bytes = new LinkedList<>();
    private BaseImageView problem_time_select;
    private Button problem_submit;
    private RelativeLayout problem_image_r_one;
    private RelativeLayout problem_image_r_two;
    private ImageView problem_image_one;
    private ImageView problem_image_two;
    private LinearLayout problem_photo;
    private Button problem_image_delete_one;
    private Button problem_image_delete_two;
    /**
     * Rounded thumbnails shown in the two photo slots; index 0 fills slot one and index 1 fills
     * slot two.
     */
    private List<RoundedBitmapDrawable> imageList = new LinkedList<>();
    private BaseEditText problem_et_title;
    private BaseEditText problem_et_content;
    private BaseTextView problem_et_titlecount;
    private BaseTextView problem_et_contentcount;
    private BaseTextView problem_bt_kcname;
    private BaseTextView problem_bt_jcname;
    private BaseTextView problem_bt_zsdname;
    private BaseTextView problem_bt_time;
    private BaseImageView improve_iv_back;
    private BottomDialog bottomDialog;
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Requested together on API 23+ before the picture picker opens; camera and storage are both
     * needed for taking or choosing photos.
     */
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    private ScrollView improve_scrollview;
    private SoftKeyBoardListener softKeyBoardListener;
    private LinearLayout problem_ll_zsdname;
    /**
     * choiceStartTime/choiceEndTime hold the user's current selection and are sent on submit,
     * while startTime/endTime keep the range from the Intent and are never changed by the dialog.
     */
    private String choiceStartTime;
    private String startTime;
    private String endTime;
    private String choiceEndTime;

    @Override
    public int getLayoutId() {
        return R.layout.exo_activity_newproblem;
    }

    @Override
    public void initView() {
        problem_time_select = findViewById(R.id.problem_time_select);
        problem_submit = findViewById(R.id.problem_submit);
        problem_image_r_one = findViewById(R.id.problem_image_r_one);
        problem_image_r_two = findViewById(R.id.problem_image_r_two);
        problem_image_one = findViewById(R.id.problem_image_one);
        problem_image_two = findViewById(R.id.problem_image_two);
        problem_photo = findViewById(R.id.problem_photo);
        problem_image_delete_one = findViewById(R.id.problem_image_delete_one);
        problem_image_delete_two = findViewById(R.id.problem_image_delete_two);
        problem_et_title = findViewById(R.id.problem_et_title);
        problem_et_content = findViewById(R.id.problem_et_content);
        problem_et_titlecount = findViewById(R.id.problem_et_titlecount);
        problem_et_contentcount = findViewById(R.id.problem_et_contentcount);
        problem_bt_time = findViewById(R.id.problem_bt_time);
        problem_bt_kcname = findViewById(R.id.problem_bt_kcname);
        problem_bt_jcname = findViewById(R.id.problem_bt_jcname);
        problem_bt_zsdname = findViewById(R.id.problem_bt_zsdname);
        improve_iv_back = findViewById(R.id.improve_iv_back);
        improve_scrollview = findViewById(R.id.improve_scrollview);
        problem_ll_zsdname = findViewById(R.id.problem_ll_zsdname);

        // Length is capped at 20 by MaxTextLengthFilter, and a second filter rejects emoji;
        // Android runs the filters in array order.
        problem_et_title.setFilters(new InputFilter[]{new MaxTextLengthFilter(this, 20),
                new InputFilter() {
                    // Matches surrogate pairs in the U+1F000–U+1F7FF block and BMP symbols in
                    // U+2600–U+27FF.
                    Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        Matcher emojiMatcher = emoji.matcher(source);
                        if (emojiMatcher.find()) {
                            return "";
                        }
                        return null;
                    }
                }
        });

        problem_et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows UTF-16 length against the limit of 20; for example, typing
                // "abc" gives "3/20".
                if (TextUtils.isEmpty(problem_et_title.getText())) {
                    problem_et_titlecount.setText("0/" + 20);
                } else {
                    problem_et_titlecount.setText(problem_et_title.getText().toString().length() + "/" + 20);
                }
            }
        });

        // Same two-filter setup as the title, with a limit of 100 characters.
        problem_et_content.setFilters(new InputFilter[]{new MaxTextLengthFilter(this, 100),
                new InputFilter() {
                    Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        Matcher emojiMatcher = emoji.matcher(source);
                        if (emojiMatcher.find()) {
                            return "";
                        }
                        return null;
                    }
                }
        });

        problem_et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(problem_et_content.getText())) {
                    problem_et_contentcount.setText("0/" + 100);
                } else {
                    problem_et_contentcount.setText(problem_et_content.getText().toString().length() + "/" + 100);
                }
            }
        });

        ButtonUtils.setClickListener(improve_iv_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ButtonUtils.setClickListener(problem_time_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSelect();
            }
        });

        ButtonUtils.setClickListener(problem_photo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permissions are only checked when both the device and the target SDK are
                // at API 23 or above; otherwise the picker dialog opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                    //先检查权限，有权限直接弹出图片选择框，没有则申请权限
                    checkPermissions(needPermissions);
                } else {
                    //当前版本没有运行时权限
                    bottomDialog = new BottomDialog();
                    bottomDialog.setFragment(PictureBottomDialogFragment.getInstance(0));
                    bottomDialog.show(getSupportFragmentManager(), "BottomDialog");
                }
            }
        });

        ButtonUtils.setClickListener(problem_image_delete_one, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check keeps remove(0) from throwing when no image exists; removing
                // index 0 moves a second image into slot one.
                if (imageList.size() >= 1) {
                    pathList.remove(0);
                    imageList.remove(0);
                }
                uiRefresh();
            }
        });

        ButtonUtils.setClickListener(problem_image_delete_two, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only acts when two images exist; uiRefresh then hides slot two and shows the add
                // button again.
                if (imageList.size() >= 2) {
                    pathList.remove(1);
                    imageList.remove(1);
                }
                uiRefresh();
            }
        });
        ButtonUtils.setClickListener(problem_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title and description are required; images and the time range are not checked.
                if (TextUtils.isEmpty(problem_et_title.getText())) {
                    Toast.makeText(NewProblemActivity.this, "请输入问题标题", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(problem_et_content.getText())) {
                    Toast.makeText(NewProblemActivity.this, "请输入问题描述", Toast.LENGTH_SHORT).show();
                } else {
                    showDialogLoading();
                    bytes.clear();
                    for (int i = 0; i < pathList.size(); i++) {
                        // Each file is decoded to a Bitmap and compressed here on the click
                        // thread, right before the request is built.
                        bytes.add(PictureUtils.compressImageToBytes(BitmapFactory.decodeFile(pathList.get(i))));
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("userCode", BaseSp.getInstance().getUserCode());
                    map.put("cwCode", getIntent().getStringExtra("cwCode"));
                    map.put("lectureId", getIntent().getStringExtra("lectureId"));
                    // pointId is only sent when the launching Intent supplied it, so it is omitted
                    // for question sources without one.
                    if(!TextUtils.isEmpty(getIntent().getStringExtra("pointId"))){
                        map.put("pointId", getIntent().getStringExtra("pointId"));
                    }
                    map.put("timeStart", choiceStartTime);
                    map.put("timeEnd", choiceEndTime);
                    map.put("title", problem_et_title.getText().toString());
                    map.put("questions", problem_et_content.getText().toString());
                    map.put("timeStamp", System.currentTimeMillis() + "");
                    // With 0, 1 or 2 images the matching saveQuestion call passes null for the
                    // missing slots; the presenter chooses its request shape from which arguments
                    // are null.
                    int temp = bytes.size();
                    switch (temp) {
                        case 0:
                            mPresenter.saveQuestion(map, null, null);
                            break;
                        case 1:
                            mPresenter.saveQuestion(map, bytes.get(0), null);
                            break;
                        case 2:
                            mPresenter.saveQuestion(map, bytes.get(0), bytes.get(1));
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 时间选择
     */
    private void TimeSelect() {
        // Opens a bottom dialog seeded with the fixed range and the current choice, so reopening
        // it shows the last confirmed times within the same bounds.
        FragmentManager fragmentManager = getSupportFragmentManager();
        BottomDialog bottomDialog = new BottomDialog();
        TimeSelectFragment timeSelectFragment = TimeSelectFragment.getInstance(startTime, endTime, choiceStartTime, choiceEndTime);
        timeSelectFragment.setConfirmClickListener(new TimeSelectFragment.ConfirmClickListener() {
            @Override
            public void confirmClickListener(String startTime, String endTime) {
                // Only the chosen times change; startTime and endTime stay at their Intent values.
                choiceStartTime = startTime;
                choiceEndTime = endTime;
                problem_bt_time.setText(choiceStartTime + "-" + choiceEndTime);
            }
        });
        bottomDialog.setFragment(timeSelectFragment);
        bottomDialog.show(fragmentManager, "CenterDialog");
    }

    @Override
    public void initData() {
        // Created here and released in onDestroy, so onDestroy relies on initData having run
        // first.
        softKeyBoardListener = new SoftKeyBoardListener(this);
        //软键盘监听
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //问题描述框有焦点时，滑动ScrollView到输入区域
                if (problem_et_content.hasFocus()) {
                    // Scrolls to a fixed y of 280 pixels so the description box stays visible
                    // above the keyboard; the title field does not trigger this.
                    improve_scrollview.smoothScrollTo(0, 280);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // When the keyboard closes, the form scrolls back to the top whichever field had
                // focus.
                improve_scrollview.fullScroll(ScrollView.FOCUS_UP);//滚动到头。
            }
        });

        if (!TextUtils.isEmpty(getIntent().getStringExtra("kcname"))) {
            problem_bt_kcname.setText(getIntent().getStringExtra("kcname"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("jcname"))) {
            problem_bt_jcname.setText(getIntent().getStringExtra("jcname"));
        }
        // The knowledge-point row is hidden entirely when no zsdname extra is given, instead of
        // showing an empty label.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("zsdname"))) {
            problem_ll_zsdname.setVisibility(View.VISIBLE);
            problem_bt_zsdname.setText(getIntent().getStringExtra("zsdname"));
        } else {
            problem_ll_zsdname.setVisibility(View.GONE);
        }
        // The Intent times become both the dialog's fixed bounds and the initial choice that is
        // submitted if the user never opens the dialog.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("startTime"))) {
            startTime = getIntent().getStringExtra("startTime");
            choiceStartTime = getIntent().getStringExtra("startTime");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("endTime"))) {
            endTime = getIntent().getStringExtra("endTime");
            choiceEndTime = getIntent().getStringExtra("endTime");
        }

        problem_bt_time.setText(choiceStartTime + "-" + choiceEndTime);
    }

    @Override
    protected NewProblemPresenter initPresenter() {
        // The presenter gets a Retrofit service built from NewSignOkHttpUtils; the base class is
        // expected to attach this activity as its view.
        return new NewProblemPresenter(NewSignOkHttpUtils.getRetrofit().create(FreeCourseApiService.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004 is the result code checked for the image picker; the picked items are read as an
        // ArrayList of ImageItem under "extra_result_items".
        if (resultCode == 1004 && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null) {
                for (int i = 0; i < images.size(); i++) {
                    String name = images.get(i).path;
                    pathList.add(name);
                    // The thumbnail is decoded straight from the file path, with its corner radius
                    // taken from the y10 dimension.
                    RoundedBitmapDrawable imageThumb = RoundedBitmapDrawableFactory.create(getResources(), name);
                    imageThumb.setCornerRadius(getResources().getDimension(R.dimen.y10));
                    imageList.add(imageThumb);
                }
                uiRefresh();
            }
        }
    }

    private void uiRefresh() {
        // No images: both slots hidden and the add button shown.
        if (imageList.size() <= 0) {
            problem_image_r_one.setVisibility(View.GONE);
            problem_image_r_two.setVisibility(View.GONE);
            problem_photo.setVisibility(View.VISIBLE);
        } else {
            // Each pass overwrites the visibility set by the previous one, so the last index
            // decides. With two images, i=0 shows slot one and i=1 then shows slot two and hides
            // the add button; with one image only the i=0 state stays.
            for (int i = 0; i < imageList.size(); i++) {
                switch (i) {
                    case 0:
                        problem_image_one.setImageDrawable(imageList.get(i));
                        problem_image_r_one.setVisibility(View.VISIBLE);
                        problem_image_r_two.setVisibility(View.GONE);
                        problem_photo.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        problem_image_two.setImageDrawable(imageList.get(1));
                        problem_image_r_one.setVisibility(View.VISIBLE);
                        problem_image_r_two.setVisibility(View.VISIBLE);
                        problem_photo.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Delegates to PermissionUtils: if all permissions are granted the picker opens; if the user
     * declined before, they are asked again with an explanation popup; if the user chose not to be
     * asked again, an app-settings dialog is shown instead.
     */
    private void checkPermissions(String... params) {
        try {
            PermissionUtils.checkMorePermissions(NewProblemActivity.this, params, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    // Also stored in the bottomDialog field, the same as the pre-API-23 path in
                    // initView.
                    bottomDialog = new BottomDialog();
                    bottomDialog.setFragment(PictureBottomDialogFragment.getInstance(0));
                    bottomDialog.show(getSupportFragmentManager(), "BottomDialog");
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    PermissionUtils.requestMorePermissions(NewProblemActivity.this, params, PERMISSON_REQUESTCODE);
                    PermissionUtils.showPop(BaseApplication.getContext(), getToolbar(), "相机权限用于拍照或者录制视频等场景，读写权限用于获取设备的相册或文件");
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    PermissionUtils.showToAppSettingDialog(NewProblemActivity.this);
                    PermissionUtils.showPop(BaseApplication.getContext(), getToolbar(), "相机权限用于拍照或者录制视频等场景，读写权限用于获取设备的相册或文件");
                }
            });
        } catch (Throwable e) {

        }
    }

    @Override
    public void saveQuestionSuccess(BaseBean<SyncListenAbility> data) {
        // A result code of 1 means the server accepted the question, and only then does the screen
        // close; any other code shows the server's message and keeps the form filled in for
        // another try.
        if (data.getResult().getCode() == 1) {
            Toast.makeText(this, "问题提交成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, data.getResult().getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the keyboard listener so it no longer calls into this activity after it is
        // destroyed.
        softKeyBoardListener.releaseListener();
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }
}
