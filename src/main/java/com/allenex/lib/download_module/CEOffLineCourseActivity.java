/*
 * Shows the downloaded coursewares of one course for the current user and year. While the course
 * or study period is still valid, it lets the user play them, and it deletes them one at a time or
 * in bulk from a bottom popup. initData reads the course id and course JSON from the intent,
 * builds the page adapter and loads data. getData runs again on every resume and on each
 * DownloadEvent posted to the greenrobot EventBus. The single courseList backs both the page
 * adapter and the popup adapter, so selection flags and removals made through one are seen by the
 * other.
 */
package com.allenex.lib.download_module;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.core.BaseActivity;
import com.allenex.lib.base_module.utils.BaseEventBus;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.PermissionUtils;
import com.allenex.lib.base_module.utils.ToastUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.download_module.adapter.CEOfflineCourseAdapter;
import com.allenex.lib.download_module.adapter.CEOfflineCourseDialogAdapter;
import com.allenex.lib.download_module.bean.CourseWare;
import com.allenex.lib.download_module.bean.YearInfo;
import com.allenex.lib.download_module.db.CourseWareDB;
import com.allenex.lib.download_module.db.DownloadDB;
import com.allenex.lib.download_module.fragment.DeleteDialog;
import com.allenex.lib.download_module.utils.AppContext;
import com.allenex.lib.download_module.utils.ApplicationSpaceUsage;
import com.allenex.lib.download_module.utils.CommenUtil;
import com.allenex.lib.download_module.utils.DialogManager;
import com.allenex.lib.download_module.utils.DownloadEvent;
import com.allenex.lib.download_module.utils.MyEventBus;
import com.allenex.lib.download_module.utils.ShadowDrawable;
import com.allenex.lib.download_module.utils.SharedPrefHelper;
import com.gyf.barlibrary.ImmersionBar;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All row actions end up in this activity: it is the page adapter's item and content listener and
 * the popup adapter's click listener.
 */
public class CEOffLineCourseActivity extends BaseActivity
        implements CEOfflineCourseAdapter.OnItemClickListener, CEOfflineCourseDialogAdapter.OnDialogClickListener, CEOfflineCourseAdapter.OnContentClickListener {


    private BaseImageView download_iv_back_CEOffLineCourseActivity;
    private RecyclerView download_rcy_CEOffLineCourseActivity;
    private BaseTextView download_spaceLeftIntro_CEOffLineCourseActivity;
    private BaseTextView download_tv_editor_CEOffLineCourseActivity;
    /**
     * Created anew each time the popup opens and null until then, which is why deleteCourse checks
     * it before refreshing.
     */
    private CEOfflineCourseDialogAdapter ceOfflineCourseDialogAdapter;
    private RecyclerView download_dialog_rcv;
    private String userId;
    private DownloadDB downloadDB;
    private CourseWareDB courseWareDB;
    private CEOfflineCourseAdapter ceOfflineCourseAdapter;
    /**
     * Shared by both adapters and rebuilt in place by getCourseWareList. The isSelected flag on
     * each item holds the popup's selection state.
     */
    private ArrayList<CourseWare> courseList;
    private String courseString;
    /**
     * Starts as a blank YearInfo and is replaced from the stored current-year JSON when that
     * string is non-empty. Its year name and account id key both database lookups.
     */
    private YearInfo currYear;
    private String courseId;
    private LinearLayout download_dialog_allselect_ll;
    private LinearLayout download_dialog_delete_ll;
    private BaseImageView download_dialog_allselect_biv;
    private BaseImageView download_dialog_delete_biv;
    private BaseTextView download_dialog_delete_btv;
    private final String PERMISSION_CALL = Manifest.permission.CALL_PHONE;
    /**
     * onRequestPermissionsResult compares against the literal 101, so the two must stay equal.
     */
    private final static int MY_PERMISSIONS_REQUEST = 101;
    /**
     * Subscription to BaseEventBus string messages, disposed in onDestroy.
     */
    private Disposable subscribe;

    @Override
    public int getLayoutId() {
        return R.layout.ce_download_activity_offlinecourse;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the databases each time the page comes to the foreground, so changes made
        // elsewhere appear. It needs initData to have created the adapter and database helpers
        // first.
        getData();
    }

    @Override
    public void initView() {

        // Lets onEventMainThread receive DownloadEvent posts. It is balanced by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // The popup later lowers the window alpha to 0.5 through setBackgroundAlpha, and its
        // dismiss listener restores it to 1.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        download_spaceLeftIntro_CEOffLineCourseActivity = findViewById(R.id.download_spaceLeftIntro_CEOffLineCourseActivity);
        download_tv_editor_CEOffLineCourseActivity = findViewById(R.id.download_tv_editor_CEOffLineCourseActivity);
        download_iv_back_CEOffLineCourseActivity = findViewById(R.id.download_iv_back_CEOffLineCourseActivity);
        download_iv_back_CEOffLineCourseActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CEOffLineCourseActivity.this.finish();
            }
        });
        download_rcy_CEOffLineCourseActivity = findViewById(R.id.download_rcy_CEOffLineCourseActivity);
        download_tv_editor_CEOffLineCourseActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditorDialog();
            }
        });
    }

    /**
     * Builds a full-screen bottom popup that lists every courseware with a checkbox, a select-all
     * toggle, a bulk delete button and a close area. Its icon and text views are stored in fields
     * so onDialogClick can restyle them. The starting look comes from the current selection count,
     * so selections made in an earlier opening are kept.
     */
    private void showEditorDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.download_dialog_editor, null);
        PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundAlpha(0.5f);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(false);
        //设置动画的样式，底部弹出样式
        pop.setAnimationStyle(R.style.BootomAnimation);

        LinearLayout download_ll = view.findViewById(R.id.rl2);
        ShadowDrawable.setShadowDrawable(download_ll, Color.parseColor("#ffffff"), 0, Color.parseColor("#33c0c2c8"), 1, 0, -5);

        RelativeLayout closeLayout = view.findViewById(R.id.close_rl);
        download_dialog_rcv = view.findViewById(R.id.download_dialog_rcv);


        // A fresh adapter over the same courseList, so it shows the current flags and later
        // removals.
        ceOfflineCourseDialogAdapter = new CEOfflineCourseDialogAdapter(courseList, this);
        ceOfflineCourseDialogAdapter.setOnDialogClickListener(this);
        download_dialog_rcv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ce_download_divider);
        dividerItemDecoration.setDrawable(drawable);
        download_dialog_rcv.addItemDecoration(dividerItemDecoration);
        download_dialog_rcv.setAdapter(ceOfflineCourseDialogAdapter);
        download_dialog_allselect_ll = view.findViewById(R.id.download_dialog_allselect_ll);
        // Clears everything only when every item is selected; with none or some selected it
        // selects all. For example, with 2 of 5 selected, one tap gives 5 of 5 and a second tap
        // gives 0. With an empty list, 0 equals the size, so the clear branch runs and the delete
        // button stays grey.
        download_dialog_allselect_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedCount = CommenUtil.getSelectedCourseWareSize(courseList);
                if (selectedCount == courseList.size()) {//已经是全选，则全不选
                    for (int i = 0; i < courseList.size(); i++) {
                        courseList.get(i).isSelected = false;
                    }
                    download_dialog_allselect_biv.setBackgroundResource(R.drawable.myclass_play_select);
                    download_dialog_delete_biv.setBackgroundResource(R.drawable.download_dialog_delete);
                    download_dialog_delete_btv.setTextColor(getResources().getColor(R.color.c8D8));
                } else if (selectedCount == 0) {//已经是全不选，则全选
                    for (int i = 0; i < courseList.size(); i++) {
                        courseList.get(i).isSelected = true;
                    }
                    download_dialog_allselect_biv.setBackgroundResource(R.drawable.myclass_btn_choose);
                    download_dialog_delete_biv.setBackgroundResource(R.drawable.btn_alldelete_nor);
                    download_dialog_delete_btv.setTextColor(getResources().getColor(R.color.cF35));
                } else {//半选状态，则全选
                    for (int i = 0; i < courseList.size(); i++) {
                        courseList.get(i).isSelected = true;
                    }

                    download_dialog_allselect_biv.setBackgroundResource(R.drawable.myclass_btn_choose);
                    download_dialog_delete_biv.setBackgroundResource(R.drawable.btn_alldelete_nor);
                    download_dialog_delete_btv.setTextColor(getResources().getColor(R.color.cF35));
                }
                // Redraws the checkboxes after the flags change.
                ceOfflineCourseDialogAdapter.notifyDataSetChanged();
            }
        });
        download_dialog_delete_ll = view.findViewById(R.id.download_dialog_delete_ll);
        ButtonUtils.setClickListener(download_dialog_delete_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected items are collected only to decide whether to confirm. When none are
                // selected, the tap does nothing.
                List<CourseWare> courseWareList = new ArrayList<CourseWare>();
                for (int i = 0; i < courseList.size(); i++) {
                    if (courseList.get(i).isSelected) {
                        courseWareList.add(courseList.get(i));
                    }
                }
                if (courseWareList.size() > 0) {
                    CenterDialog center = new CenterDialog();
                    DeleteDialog deleteDialog = new DeleteDialog();
                    deleteDialog = deleteDialog.getInstance("您好，确定删除此课件吗？");
                    // This listener performs the deletion whenever DeleteDialog invokes it.
                    deleteDialog.setOnclickCancleListener(new DeleteDialog.OnclickCancleListener() {
                        @Override
                        public void onclickCancleListener(View view) {
                            // Walks from the end so each removal leaves the indexes still to be
                            // visited unchanged. For example, with [A,B,C,D] and B and D selected,
                            // an ascending walk would remove index 1 and then find index 3 past
                            // the end. The descending walk removes index 3 and then index 1.
                            for (int i = courseList.size() - 1; i >= 0; i--) {
                                if (courseList.get(i).isSelected) {
                                    deleteCourse(i);
                                }
                            }
                        }
                    });
                    center.setFragment(deleteDialog);
                    center.show(getSupportFragmentManager(), "CenterDialog");
                }

            }
        });
        // These fields are assigned after the listeners above are created. The listeners read them
        // only when tapped, and the initial styling below also needs them here.
        download_dialog_allselect_biv = view.findViewById(R.id.download_dialog_allselect_biv);
        download_dialog_delete_biv = view.findViewById(R.id.download_dialog_delete_biv);
        download_dialog_delete_btv = view.findViewById(R.id.download_dialog_delete_btv);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        view.measure(0, 0);
        pop.showAtLocation(download_rcy_CEOffLineCourseActivity, Gravity.BOTTOM, 0, 0);
        // Restores full window opacity however the popup is closed.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1);
            }
        });
        // Rules for the initial look: all selected shows the checked icon and an active delete
        // button; none selected shows the unchecked icon and a grey delete button; a partial
        // selection shows the unchecked icon with an active delete button.
        int selectedCount = CommenUtil.getSelectedCourseWareSize(courseList);
        if (selectedCount == courseList.size()) {
            download_dialog_allselect_biv.setBackgroundResource(R.drawable.myclass_btn_choose);
            download_dialog_delete_biv.setBackgroundResource(R.drawable.btn_alldelete_nor);
            download_dialog_delete_btv.setTextColor(getResources().getColor(R.color.cF35));
        } else if (selectedCount == 0) {
            download_dialog_allselect_biv.setBackgroundResource(R.drawable.myclass_play_select);
            download_dialog_delete_biv.setBackgroundResource(R.drawable.download_dialog_delete);
            download_dialog_delete_btv.setTextColor(getResources().getColor(R.color.c8D8));
        } else {
            download_dialog_allselect_biv.setBackgroundResource(R.drawable.myclass_play_select);
            download_dialog_delete_biv.setBackgroundResource(R.drawable.btn_alldelete_nor);
            download_dialog_delete_btv.setTextColor(getResources().getColor(R.color.cF35));
        }
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 while the popup is open and 1 after it
     * closes.
     */
    public void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    /**
     * Must run after initView, because it writes to views found there. It reads the intent extras
     * and the stored user and year, creates the two database helpers and the page adapter, loads
     * the first data, and then starts listening for call requests.
     */
    @Override
    public void initData() {

        String spaceLeftStr = ApplicationSpaceUsage.applyInfo(this);
        download_spaceLeftIntro_CEOffLineCourseActivity.setText(spaceLeftStr);
        Intent intent = getIntent();
        courseId = intent.getStringExtra("courseId");
        courseString = intent.getStringExtra("course");
        courseList = new ArrayList<CourseWare>();
        userId = SharedPrefHelper.getInstance().getUserId();

        currYear = new YearInfo();
        downloadDB = new DownloadDB(this);
        courseWareDB = new CourseWareDB(this);
        String curYear = SharedPrefHelper.getInstance().getCurYear();
        // An empty stored string keeps the blank YearInfo created above.
        if (!curYear.isEmpty()) {
            currYear = JSON.parseObject(curYear, YearInfo.class);
        }

        ceOfflineCourseAdapter = new CEOfflineCourseAdapter(courseList, this);
        ceOfflineCourseAdapter.setOnItemClickLitener(this);
        ceOfflineCourseAdapter.setOnContentClickListener(this);
        download_rcy_CEOffLineCourseActivity.setLayoutManager(new LinearLayoutManager(this));
        download_rcy_CEOffLineCourseActivity.setAdapter(ceOfflineCourseAdapter);

        getData();

        // Only the "call" message is acted on. Below API 23, or when the app targets below 23, it
        // opens the dialer directly; otherwise it goes through the runtime permission check first.
        subscribe = BaseEventBus.sub.ofType(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(@NonNull String o) throws Exception {
                if ("call".equals(o)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {//判断Android版本是否大于等于23
                        requestPermission();

                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Opens the dialer if the call permission is already held. In both denial cases it asks again
     * with request code 101, and the answer arrives in onRequestPermissionsResult.
     */
    private void requestPermission() {
        PermissionUtils.checkPermission(this, PERMISSION_CALL, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                startActivity(intent);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestPermission(CEOffLineCourseActivity.this, PERMISSION_CALL, MY_PERMISSIONS_REQUEST);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestPermission(CEOffLineCourseActivity.this, PERMISSION_CALL, MY_PERMISSIONS_REQUEST);
            }
        });
    }

    /**
     * Only the page adapter is refreshed here; the popup adapter is not notified.
     */
    private void getData() {
        getCourseWareList();
        ceOfflineCourseAdapter.notifyDataSetChanged();
    }


    /**
     * Joins two stores on video id. downloadDB returns this user's downloaded entries for the
     * course, keyed by year name plus account id, and courseWareDB returns the course's
     * coursewares for the year name. For each downloaded entry, every courseWareDB row with the
     * same video id is added, so the list holds courseWareDB objects in download order. For
     * example, downloads [v2, v1] and rows [v1, v2, v3] give [v2, v1], and a video id repeated in
     * courseWareDB adds both rows. If either query returns null, the list stays empty.
     */
    private void getCourseWareList() {
        List<CourseWare> courses = downloadDB.findCourseWares(courseId, userId, currYear.getYearName() + currYear.getAccountId());
        List<CourseWare> courseWaresDb = courseWareDB.queryByYearAndCourseId(userId, courseId, currYear.getYearName());
        if (courseList == null) {
            courseList = new ArrayList<CourseWare>();
        }
        // Cleared rather than replaced, so both adapters, which hold this same list object, see
        // the new contents.
        courseList.clear();
        if (courses != null && courseWaresDb != null) {
            for (int i = 0; i < courses.size(); i++) {
                for (int j = 0; j < courseWaresDb.size(); j++) {
                    if (courses.get(i).getVideoID().equals(courseWaresDb.get(j).getVideoID())) {
                        CourseWare courseWare = courseWaresDb.get(j);
                        courseList.add(courseWare);
                    }
                }
            }
        }
    }

    /**
     * Sets AppContext's isStart to 0 and the download executor's flag to false before showing the
     * dialog with the given message.
     */
    @Override
    public void userLoginOtherPlace(String msg) {
        AppContext.getInstance().isStart = 0;
        DownloadExcutor.getInstance(getApplicationContext()).setFlag(false);
        DialogManager.showUserLoginOtherPlace(this,msg);
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void setStatusBarColor(ImmersionBar immersionBar) {
        immersionBar.statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }


    /**
     * greenrobot EventBus calls this on the main thread for each DownloadEvent, and it reloads the
     * list.
     */
    public void onEventMainThread(DownloadEvent downloadEvent) {
        getData();
    }


    /**
     * Asks for confirmation before deleting the single item at position. The position is captured
     * when the row is tapped, so it must still point to the same item when the dialog confirms.
     */
    @Override
    public void onItemClick(final int position) {
        CenterDialog center = new CenterDialog();
        DeleteDialog deleteDialog = new DeleteDialog();
        deleteDialog = deleteDialog.getInstance("您好，确定删除此课件吗？");
        deleteDialog.setOnclickCancleListener(new DeleteDialog.OnclickCancleListener() {
            @Override
            public void onclickCancleListener(View view) {
                deleteCourse(position);
            }
        });
        center.setFragment(deleteDialog);
        center.show(getSupportFragmentManager(), "CenterDialog");

    }

    /**
     * Deletes the download record before removing the item from courseList, then refreshes both
     * lists. It posts "delete" on MyEventBus for other listeners and leaves the page through
     * onBackPressed once nothing is left.
     */
    private void deleteCourse(int position) {

        deleteDBDta(courseList.get(position));
        courseList.remove(position);
        ceOfflineCourseAdapter.notifyDataSetChanged();
        if (ceOfflineCourseDialogAdapter != null) {
            ceOfflineCourseDialogAdapter.notifyDataSetChanged();
        }
        MyEventBus.sub.onNext("delete");
        if (courseList.size() == 0) {
            onBackPressed();
        }
    }

    /**
     * Appends the account id to the item's years value before deleting, mirroring the
     * year-name-plus-account-id key that getCourseWareList passes to downloadDB. For example,
     * years "Y" with account "7" becomes "Y7". The item object itself is changed.
     */
    private void deleteDBDta(CourseWare courseWare) {

        courseWare.setYears(courseWare.getYears() + currYear.getAccountId());
        downloadDB.deleteCourseWare(userId, courseWare);
    }

    /**
     * Flips one popup row's selection, then restyles select-all and delete with the same three-way
     * rule used when the popup opens.
     */
    @Override
    public void onDialogClick(int position) {
        courseList.get(position).isSelected = !courseList.get(position).isSelected;
        //刷新按钮状态
        int selectedCount = CommenUtil.getSelectedCourseWareSize(courseList);
        if (selectedCount == courseList.size()) {
            download_dialog_allselect_biv.setBackgroundResource(R.drawable.myclass_btn_choose);
            download_dialog_delete_biv.setBackgroundResource(R.drawable.btn_alldelete_nor);
            download_dialog_delete_btv.setTextColor(getResources().getColor(R.color.cF35));
        } else if (selectedCount == 0) {
            download_dialog_allselect_biv.setBackgroundResource(R.drawable.myclass_play_select);
            download_dialog_delete_biv.setBackgroundResource(R.drawable.download_dialog_delete);
            download_dialog_delete_btv.setTextColor(getResources().getColor(R.color.c8D8));
        } else {
            download_dialog_allselect_biv.setBackgroundResource(R.drawable.myclass_play_select);
            download_dialog_delete_biv.setBackgroundResource(R.drawable.btn_alldelete_nor);
            download_dialog_delete_btv.setTextColor(getResources().getColor(R.color.cF35));
        }
        ceOfflineCourseDialogAdapter.notifyDataSetChanged();

    }

    /**
     * Parses s with pattern fmt in the default locale and time zone and returns epoch
     * milliseconds. A parse failure is thrown as ParseException.
     */
    long converDate(String s, String fmt) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(fmt);

        Date date = format.parse(s);
        return date.getTime();
    }

    /**
     * 判断当前时间是否早于给定日期，日期无法解析时返回false
     */
    public boolean compareData(String date) {
        // The current time is formatted to the same second-precision pattern and parsed back, so
        // both sides are compared in whole seconds and in the same time zone. For example,
        // 10:00:00.750 becomes 10:00:00.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = simpleDateFormat.format(new Date());//获取当前时间


        long date1 = 0;
        long date2 = 0;

        try {
            date1 = converDate(format, "yyyy-MM-dd HH:mm:ss");
            date2 = converDate(date, "yyyy-MM-dd HH:mm:ss");
            // True only when now is strictly earlier. The same second returns false.
            return date1 < date2;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Plays the tapped courseware when either the course end date or the study end date is still
     * ahead. An unparseable date counts as past, so the expiry toast appears only when both checks
     * fail. The player route receives the intent's course JSON and the item's video id.
     */
    @Override
    public void onContentClick(int position) {
        SharedPrefHelper instance = SharedPrefHelper.getInstance();
        String courseEndDate = instance.getCourseEndDate();
        String studyEndDate = instance.getStudyEndDate();
        Boolean compareData = compareData(courseEndDate);
        Boolean compareStudyData = compareData(studyEndDate);
        if (compareData || compareStudyData) {
            RouterUtils.goExoPlayer(courseString, courseList.get(position).getVideoID());
        } else {
            ToastUtils.showToast("当前课程已超过有效期");
        }

    }

    /**
     * Removes the EventBus registration made in initView and disposes the call subscription. The
     * null check covers teardown before initData has subscribed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    /**
     * Acts only on the call-permission request. If granted it opens the dialer, a plain denial
     * shows a toast, and a denial with "don't ask again" offers the app settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            PermissionUtils.onRequestPermissionResult(this, PERMISSION_CALL, grantResults, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                    startActivity(intent);
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    Toast.makeText(CEOffLineCourseActivity.this, "请开启相关权限，保证功能正常使用", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    PermissionUtils.showToAppSettingDialog(CEOffLineCourseActivity.this);
                }
            });
        }
    }
}
