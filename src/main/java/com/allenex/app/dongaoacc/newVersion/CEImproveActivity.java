/*
 * Runs a feedback form where the user picks one of four categories, types a description and a
 * phone number, attaches pictures and submits. Each picked picture is appended to pathList and
 * imageList at the same index, and refresh() redraws the four thumbnail slots from imageList.
 * Submit checks the fields on the UI thread, shows a loading dialog, and starts a thread that runs
 * run(). run() turns every stored path into compressed bytes and hands them to the presenter with
 * the form map. On success the view callback shows a toast and closes the screen.
 */
package com.allenex.app.dongaoacc.newVersion;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.http.CEImproveApiService;
import com.allenex.app.dongaoacc.newVersion.view.CEEditTextWithDel;
import com.allenex.app.dongaoacc.newVersion.view.CELimitScrollEditText;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.PermissionUtils;
import com.allenex.lib.base_module.widget.BottomDialog;
import com.allenex.lib.facecheck_module.bean.UpPhotoBean;
import com.allenex.lib.facecheck_module.fragment.NoWheelBottomDialogFragment;
import com.allenex.lib.facecheck_module.utils.CommonUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements Runnable so that the activity itself is the task handed to the worker thread started
 * by the submit button; mPresenter comes from initPresenter().
 */
public class CEImproveActivity extends BaseMvpActivity<CEImprovePresenter, CEImproveContract.ImproveEnterView> implements CEImproveContract.ImproveEnterView, Runnable {

    CELimitScrollEditText limitScrollEditText;
    EditText improve_content;
    CEEditTextWithDel editTextWithDelText;
    /**
     * Category tabs: after any tab click exactly one is selected, and its position 1 to 4 is
     * mirrored in status.
     */
    TextView improve_text_one, improve_text_two, improve_text_three, improve_text_four;
    /**
     * improve_phone is bound to R.id.improve_photo and acts as the add-picture button; refresh()
     * hides it once four pictures are shown.
     */
    ImageView improve_phone, improve_image_one, improve_image_two, improve_image_three, improve_image_four;
    Button improve_image_delete_one, improve_image_delete_two, improve_image_delete_three, improve_image_delete_four;
    /**
     * Thumbnail slot containers, shown or hidden by refresh() according to how many pictures are
     * held.
     */
    RelativeLayout improve_image_r_one, improve_image_r_two, improve_image_r_three, improve_image_r_four;
    /**
     * Spacer views; refresh() shows 3 minus the picture count of them, never fewer than zero, so
     * with one picture two stay visible.
     */
    View improve_view_one, improve_view_two, improve_view_three;
    /**
     * pathList and imageList are parallel: index i in both refers to the same picked picture, so
     * every add and remove touches both at the same index. run() reads only pathList and refresh()
     * reads only imageList.
     */
    private List<String> pathList = new LinkedList<>();
    /**
     * Refilled by run() on every submit; it is cleared first so a repeated submit does not send
     * old bytes again.
     */
    private List<byte[]> bytes = new LinkedList<>();
    private List<RoundedBitmapDrawable> imageList = new LinkedList<>();
    /**
     * Category code sent as "type". It starts as "1" to match improve_text_one being preselected
     * in initView(). DEFAULT_TYPE is a compile-time constant, so using it above its declaration is
     * fine.
     */
    private String status = DEFAULT_TYPE + "";
    private static final int DEFAULT_TYPE = 1;
    /**
     * Replaced by a new dialog each time the picture picker is opened.
     */
    private BottomDialog bottomDialog;
    /**
     * Request code that onRequestPermissionsResult() matches to handle the answer.
     */
    private static final int PERMISSON_REQUESTCODE = 0;

    @Override
    protected void setStatusBarColor(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.white)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ce_improve_activity_main;
    }

    @Override
    public void userLoginOtherPlace(String message) {
        // Hides the loading dialog that submit may have left open before the app provider shows
        // its message dialog.
        hideOtherLoading();
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(CEImproveActivity.this, message);
    }

    @Override
    protected CEImprovePresenter initPresenter() {
        // The presenter talks to CEImproveApiService, created from the shared Retrofit instance in
        // OkHttpUtils.
        return new CEImprovePresenter(OkHttpUtils.getRetrofit().create(CEImproveApiService.class));
    }

    /**
     * Camera and storage are checked and requested together, both before opening the picker and
     * when the permission result comes back.
     */
    protected String[] needPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Override
    public void initView() {

        // Starts in pan mode; scrollToShowSubmitBtn() switches the window to resize mode.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        initEmptyViewLayout(R.id.improveactivity);
        setToolBarTitle("反馈建议");

        ScrollView improve_scrollview = findViewById(R.id.improve_scrollview);

        limitScrollEditText = findViewById(R.id.limitScrollEditText);
        // Caps the description at 500 characters.
        limitScrollEditText.setMaxLength(500);
        limitScrollEditText.setHint("描述您所遇到的问题和建议，可附带截图");
        // The real EditText lives inside the limit view, so the watcher, the touch listener and
        // the submit check all use this inner field.
        improve_content = limitScrollEditText.findViewById(R.id.improve_suggest);
        improve_content.addTextChangedListener(new MyWatcher(this.improve_content.getId()));

        editTextWithDelText = findViewById(R.id.editTextWithDelText);
        editTextWithDelText.addTextChangedListener(new MyWatcher(this.editTextWithDelText.getId()));

        improve_text_one = findViewById(R.id.improve_text_one);
        // Preselects the first tab so the UI agrees with the initial status value of "1".
        improve_text_one.setSelected(true);
        improve_text_two = findViewById(R.id.improve_text_two);
        improve_text_three = findViewById(R.id.improve_text_three);
        improve_text_four = findViewById(R.id.improve_text_four);

        improve_phone = findViewById(R.id.improve_photo);

        improve_image_r_one = findViewById(R.id.improve_image_r_one);
        improve_image_r_two = findViewById(R.id.improve_image_r_two);
        improve_image_r_three = findViewById(R.id.improve_image_r_three);
        improve_image_r_four = findViewById(R.id.improve_image_r_four);

        improve_image_one = findViewById(R.id.improve_image_one);
        improve_image_two = findViewById(R.id.improve_image_two);
        improve_image_three = findViewById(R.id.improve_image_three);
        improve_image_four = findViewById(R.id.improve_image_four);

        improve_view_one = findViewById(R.id.improve_view_one);
        improve_view_two = findViewById(R.id.improve_view_two);
        improve_view_three = findViewById(R.id.improve_view_three);

        improve_image_delete_one = findViewById(R.id.improve_image_delete_one);
        improve_image_delete_two = findViewById(R.id.improve_image_delete_two);
        improve_image_delete_three = findViewById(R.id.improve_image_delete_three);
        improve_image_delete_four = findViewById(R.id.improve_image_delete_four);

        Button improve_submit = findViewById(R.id.improve_submit);

        // One listener serves every clickable view and dispatches on the view id.
        ButtonsListener buttonsListener = new ButtonsListener();

        improve_text_one.setOnClickListener(buttonsListener);
        improve_text_two.setOnClickListener(buttonsListener);
        improve_text_three.setOnClickListener(buttonsListener);
        improve_text_four.setOnClickListener(buttonsListener);
        improve_phone.setOnClickListener(buttonsListener);
        improve_image_delete_one.setOnClickListener(buttonsListener);
        improve_image_delete_two.setOnClickListener(buttonsListener);
        improve_image_delete_three.setOnClickListener(buttonsListener);
        improve_image_delete_four.setOnClickListener(buttonsListener);
        improve_submit.setOnClickListener(buttonsListener);

        // let the text field scroll on its own inside the ScrollView
        improve_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the EditText still handles it
                // normally for cursor placement and text selection.
                return false;
            }
        });

    }

    @Override
    public void initData() {
        // Sets the action bar elevation to zero to remove the shadow under the white toolbar.
        getSupportActionBar().setElevation(0f);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        getToolbar().setNavigationIcon(R.drawable.ce_mine_back_bg_selector);
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));
    }

    /**
     * Left empty; submit shows its own spinner through showDialogLoading().
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void getSaveFeedBackForApp(Map<String, String> map) {

    }

    @Override
    public void improveUpdateSuccess(UpPhotoBean upPhotoBean) {
        // Uses the application context because finish() follows right away and would end this
        // activity.
        Toast.makeText(BaseApplication.getContext(), "提交成功", Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Holds the id of the field it watches. None of its callbacks changes activity state.
     */
    class MyWatcher implements TextWatcher {
        int mViweId;

        MyWatcher(int mViweId) {
            this.mViweId = mViweId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String input = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Posting with a 100 ms delay lets pending layout finish before the scroll is applied.
     */
    protected void scrollVertical(final ScrollView view, final int bottomY) {
        view.postDelayed(new Runnable() {
            public void run() {
                view.scrollTo(0, bottomY);
            }
        }, 100);
    }

    /**
     * Switches to resize mode so the window shrinks for the keyboard. It then waits 100 ms, and
     * scrollVertical waits another 100 ms, so the scroll to the ScrollView's own height happens
     * about 200 ms after the call.
     */
    protected void scrollToShowSubmitBtn(final ScrollView scrollView) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        scrollView.postDelayed(new Runnable() {
            public void run() {
                scrollVertical(scrollView, scrollView.getHeight());
            }
        }, 100);
    }

    /**
     * Accepts exactly 11 digits starting with 1. For example "13800000000" matches, while
     * "1380000000" (ten digits) and "+8613800000000" fail.
     */
    private boolean isPhone(String phone) {
        Pattern pattern = Pattern.compile("^1[0-9]{10}$");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    // runs on a worker thread: compresses the picked images and submits the feedback
    @Override
    public void run() {
        // Rereads the same two fields that submit has just validated.
        String improve = improve_content.getText().toString();
        String mPhone = editTextWithDelText.getText().toString();
        Bitmap bitmap;
        bytes.clear();
        for (int i = 0; i < pathList.size(); i++) {
            // Decodes each stored path into a full bitmap, then CommonUtils.compressImageToBytes
            // turns it into the bytes that are uploaded.
            bitmap = BitmapFactory.decodeFile(pathList.get(i));
            byte[] img = CommonUtils.compressImageToBytes(bitmap);
            bytes.add(img);
        }
        // Form fields sent with the pictures: type is the category code, remark is the
        // description, phone is the number.
        Map<String, String> map = new HashMap<>();
        map.put("type", status);
        map.put("remark", improve);
        map.put("phone", mPhone);
        // The presenter takes four fixed picture parameters, so unused ones are passed as null.
        // For example, with two pictures bytes1 and bytes2 are filled and bytes3 and bytes4 are
        // null; with none, all four are null.
        switch (bytes.size()) {
            case 1:
                mPresenter.improveUpdate(map, bytes.get(0), null, null, null);
                break;
            case 2:
                mPresenter.improveUpdate(map, bytes.get(0), bytes.get(1), null, null);
                break;
            case 3:
                mPresenter.improveUpdate(map, bytes.get(0), bytes.get(1), bytes.get(2), null);
                break;
            case 4:
                mPresenter.improveUpdate(map, bytes.get(0), bytes.get(1), bytes.get(2), bytes.get(3));
                break;
            case 0:
                mPresenter.improveUpdate(map, null, null, null, null);
                break;
        }
    }

    /**
     * Re-encodes the bitmap as JPEG, lowering quality until the result is at most maxSize
     * kilobytes. The first pass inside the loop encodes at 100 again, then 90, 80 and so on. For
     * example, with maxSize 200: 100 gives 450 KB, 90 gives 260 KB and 80 gives 180 KB, so the
     * loop stops after the 80 pass.
     */
    private Bitmap compressBitmap(Bitmap image, long maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();//初始化一个流对象
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//把bitmap100%高质量压缩 到 output对象里
        int options = 100;//从100%开始压缩，每次递减10%
        // Integer division drops the fraction, so 205823 bytes counts as 200 KB and already ends
        // the loop when maxSize is 200.
        while (baos.toByteArray().length / 1024 > maxSize) {//循环判断压缩后图片是否超过限制大小
            baos.reset();//清空output对象
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10%
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据output对象存放到ByteArrayInputStream中
        // The result is a new bitmap decoded from the compressed JPEG bytes, so it carries the
        // quality loss of the last pass.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    class ButtonsListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Each tab case selects its own tab, clears the other three, and sets status to
                // that tab's position from "1" to "4".
                case R.id.improve_text_one: {
                    improve_text_one.setSelected(true);
                    improve_text_two.setSelected(false);
                    improve_text_three.setSelected(false);
                    improve_text_four.setSelected(false);
                    status = DEFAULT_TYPE + "";
                    break;
                }

                case R.id.improve_text_two: {
                    improve_text_one.setSelected(false);
                    improve_text_two.setSelected(true);
                    improve_text_three.setSelected(false);
                    improve_text_four.setSelected(false);
                    status = 2 + "";
                    break;
                }

                case R.id.improve_text_three: {
                    improve_text_one.setSelected(false);
                    improve_text_two.setSelected(false);
                    improve_text_three.setSelected(true);
                    improve_text_four.setSelected(false);
                    status = 3 + "";
                    break;
                }

                case R.id.improve_text_four: {
                    improve_text_one.setSelected(false);
                    improve_text_two.setSelected(false);
                    improve_text_three.setSelected(false);
                    improve_text_four.setSelected(true);
                    status = 4 + "";
                    break;
                }

                case R.id.improve_photo: {

                    // Below API 23, or when the app targets below 23, permissions are granted at
                    // install time, so the picker dialog opens without a runtime check.
                    if (Build.VERSION.SDK_INT < 23 || getApplicationInfo().targetSdkVersion < 23) {
                        bottomDialog = new BottomDialog();
                        bottomDialog.setFragment(NoWheelBottomDialogFragment.getInstance(0));
                        bottomDialog.show(getSupportFragmentManager(), "BottomDialog");
                    } else {
                        checkPermissions(needPermissions);
                    }
                    break;
                }

                // Delete slot n removes index n minus 1 from both lists; the size guard skips the
                // removal when that slot is empty. Later pictures shift down by one, so with three
                // pictures, deleting slot one moves the old second and third into slots one and
                // two after refresh().
                case R.id.improve_image_delete_one: {
                    if (imageList.size() >= 1) {
                        pathList.remove(0);
                        imageList.remove(0);
                    }
                    refresh();
                    break;
                }
                case R.id.improve_image_delete_two: {
                    if (imageList.size() >= 2) {
                        pathList.remove(1);
                        imageList.remove(1);
                    }
                    refresh();
                    break;
                }
                case R.id.improve_image_delete_three: {
                    if (imageList.size() >= 3) {
                        pathList.remove(2);
                        imageList.remove(2);
                    }
                    refresh();
                    break;
                }
                case R.id.improve_image_delete_four: {
                    if (imageList.size() >= 4) {
                        pathList.remove(3);
                        imageList.remove(3);
                    }
                    refresh();
                    break;
                }

                // Checks run in order: empty description, then empty phone, then phone format. The
                // first failure shows a toast and returns before the loading dialog appears.
                case R.id.improve_submit: {
                    String improve_suggest = improve_content.getText().toString();
                    String improve_phone = editTextWithDelText.getText().toString();
                    if (improve_suggest.isEmpty()) {
                        Toast.makeText(BaseApplication.getContext(), "请输入问题描述", Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (improve_phone.isEmpty()) {
                        Toast.makeText(BaseApplication.getContext(), "请输入手机号", Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (!isPhone(improve_phone)) {
                        Toast.makeText(BaseApplication.getContext(), "请输入正确的手机号", Toast.LENGTH_LONG).show();
                        return;
                    }

                    showDialogLoading();

                    // Each valid tap starts a new thread running run(), which keeps image decoding
                    // and compression off the UI thread.
                    new Thread(CEImproveActivity.this).start();
                }
                // The submit case has no break and falls into default, which only breaks.
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on resultCode rather than requestCode, so any result carrying ImagePicker items
        // adds a picture.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                ArrayList<ImageItem> imageItemList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (imageItemList != null) {
                    // Only the first returned item is used, so each pick adds exactly one picture.
                    String pathName = imageItemList.get(0).path;
                    pathList.add(pathName);
                    // The factory decodes the file at pathName into a drawable, whose corners are
                    // rounded by the y10 dimension.
                    RoundedBitmapDrawable bitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), pathName);
                    bitmapDrawable.setCornerRadius(getResources().getDimension(R.dimen.y10));
                    imageList.add(bitmapDrawable);

                    refresh();
                }
            }
        }
    }

    /**
     * With no pictures it hides all slots and shows the add button and all three spacers.
     * Otherwise it walks index 0 to size minus 1; each case sets slot i's drawable and the full
     * visibility layout for i plus 1 pictures, so the last pass decides the final layout. For
     * example, with three pictures, passes 0, 1 and 2 fill slots one to three, show those slots,
     * hide slot four and hide all spacers. Slot contents left from a larger list stay set but are
     * hidden.
     */
    public void refresh() {
        if (imageList.size() <= 0) {
            improve_image_r_one.setVisibility(View.GONE);
            improve_image_r_two.setVisibility(View.GONE);
            improve_image_r_three.setVisibility(View.GONE);
            improve_image_r_four.setVisibility(View.GONE);
            improve_phone.setVisibility(View.VISIBLE);
            improve_view_one.setVisibility(View.VISIBLE);
            improve_view_two.setVisibility(View.VISIBLE);
            improve_view_three.setVisibility(View.VISIBLE);
        } else {
            for (int i = 0; i < imageList.size(); i++) {
                switch (i) {
                    case 0: {
                        improve_image_one.setImageDrawable(imageList.get(0));
                        improve_image_r_one.setVisibility(View.VISIBLE);
                        improve_image_r_two.setVisibility(View.GONE);
                        improve_image_r_three.setVisibility(View.GONE);
                        improve_image_r_four.setVisibility(View.GONE);
                        improve_phone.setVisibility(View.VISIBLE);
                        improve_view_one.setVisibility(View.VISIBLE);
                        improve_view_two.setVisibility(View.VISIBLE);
                        improve_view_three.setVisibility(View.GONE);
                        break;
                    }
                    case 1: {
                        improve_image_two.setImageDrawable(imageList.get(1));
                        improve_image_r_one.setVisibility(View.VISIBLE);
                        improve_image_r_two.setVisibility(View.VISIBLE);
                        improve_image_r_three.setVisibility(View.GONE);
                        improve_image_r_four.setVisibility(View.GONE);
                        improve_phone.setVisibility(View.VISIBLE);
                        improve_view_one.setVisibility(View.VISIBLE);
                        improve_view_two.setVisibility(View.GONE);
                        improve_view_three.setVisibility(View.GONE);
                        break;
                    }
                    case 2: {
                        improve_image_three.setImageDrawable(imageList.get(2));
                        improve_image_r_one.setVisibility(View.VISIBLE);
                        improve_image_r_two.setVisibility(View.VISIBLE);
                        improve_image_r_three.setVisibility(View.VISIBLE);
                        improve_image_r_four.setVisibility(View.GONE);
                        improve_phone.setVisibility(View.VISIBLE);
                        improve_view_one.setVisibility(View.GONE);
                        improve_view_two.setVisibility(View.GONE);
                        improve_view_three.setVisibility(View.GONE);
                        break;
                    }
                    case 3: {
                        improve_image_four.setImageDrawable(imageList.get(3));
                        improve_image_r_one.setVisibility(View.VISIBLE);
                        improve_image_r_two.setVisibility(View.VISIBLE);
                        improve_image_r_three.setVisibility(View.VISIBLE);
                        improve_image_r_four.setVisibility(View.VISIBLE);
                        // With four pictures the add button is hidden, so the picker cannot be
                        // opened from this button.
                        improve_phone.setVisibility(View.GONE);
                        improve_view_one.setVisibility(View.GONE);
                        improve_view_two.setVisibility(View.GONE);
                        improve_view_three.setVisibility(View.GONE);
                        break;
                    }
                }

            }
        }
    }

    /**
     * When the permissions are already held, it opens the picker dialog. On an earlier denial, or
     * a denial with "don't ask again", it requests both permissions again and shows an explanation
     * popup anchored to the toolbar. Any Throwable from the check is caught and ignored, so no
     * dialog appears in that case.
     */
    private void checkPermissions(final String... permissions) {
        try {
            PermissionUtils.checkMorePermissions(this, permissions, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    bottomDialog = new BottomDialog();
                    bottomDialog.setFragment(NoWheelBottomDialogFragment.getInstance(0));
                    bottomDialog.show(getSupportFragmentManager(), "BottomDialog");
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    PermissionUtils.requestMorePermissions(CEImproveActivity.this, permissions, PERMISSON_REQUESTCODE);
                    PermissionUtils.showPop(BaseApplication.getContext(), getToolbar(), "相机权限用于拍照或者录制视频等场景，读写权限用于获取设备的相册或文件");
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    PermissionUtils.requestMorePermissions(CEImproveActivity.this, permissions, PERMISSON_REQUESTCODE);
                    PermissionUtils.showPop(BaseApplication.getContext(), getToolbar(), "相机权限用于拍照或者录制视频等场景，读写权限用于获取设备的相册或文件");
                }
            });
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // Dismisses the explanation popup shown while asking, then rechecks. If the
            // permissions are granted it opens the picker dialog, on a denial it shows a toast,
            // and on a permanent denial it offers the app settings dialog plus the popup; other
            // request codes are ignored.
            case PERMISSON_REQUESTCODE: {
                PermissionUtils.popDismiss();
                PermissionUtils.onRequestMorePermissionsResult(this, needPermissions, new PermissionUtils.PermissionCheckCallBack() {

                    @Override
                    public void onHasPermission() {
                        bottomDialog = new BottomDialog();
                        bottomDialog.setFragment(NoWheelBottomDialogFragment.getInstance(0));
                        bottomDialog.show(getSupportFragmentManager(), "BottomDialog");
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        Toast.makeText(CEImproveActivity.this, "请开启相关权限，保证功能正常使用", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils.showToAppSettingDialog(CEImproveActivity.this);
                        PermissionUtils.showPop(BaseApplication.getContext(), getToolbar(), "相机权限用于拍照或者录制视频等场景，读写权限用于获取设备的相册或文件");
                    }
                });
            }
            break;
            default:
                {
                }
            break;
        }
    }
}
