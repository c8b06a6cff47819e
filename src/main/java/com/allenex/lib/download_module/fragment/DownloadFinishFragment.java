/*
 * Lists the courses already downloaded for the signed-in user's current year, read from DownloadDB
 * under a key made of the year name followed by the account id, and lets the user open or delete
 * them. initView registers with the greenrobot EventBus, and initData loads preferences and the
 * database before it builds the adapter, so the shared courseList exists when the adapter receives
 * it. getData reloads that list in place and switches between the list and the empty view. It runs
 * at start, on each DownloadEvent and on each "delete" string from MyEventBus. Tapping a row opens
 * the offline course screen while either stored end date is still ahead, and the delete button
 * asks for confirmation first.
 */
package com.allenex.lib.download_module.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.ToastUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.download_module.CEOffLineCourseActivity;
import com.allenex.lib.download_module.R;
import com.allenex.lib.download_module.adapter.CELocalCourseAdapter;
import com.allenex.lib.download_module.bean.Course;
import com.allenex.lib.download_module.bean.MyCourse;
import com.allenex.lib.download_module.bean.YearInfo;
import com.allenex.lib.download_module.db.DownloadDB;
import com.allenex.lib.download_module.utils.DownloadEvent;
import com.allenex.lib.download_module.utils.MyEventBus;
import com.allenex.lib.download_module.utils.SharedPrefHelper;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DownloadFinishFragment extends BaseFragment implements CELocalCourseAdapter.DeleteClickListener, CELocalCourseAdapter.ItemClickListener {

    private RecyclerView download_plistview_DownloadFinishFragment;
    /**
     * Holds the rows the adapter shows; it is created once in getCourseListData and afterwards
     * only cleared, refilled, reordered or shrunk, never replaced.
     */
    private ArrayList<Course> courseList;
    private CELocalCourseAdapter ceLocalCourseAdapter;
    private ArrayList<MyCourse> list;
    private ArrayList<YearInfo> yearList;
    /**
     * Year whose courses are shown; getYearName() + getAccountId() forms the database key used by
     * both the lookup and the delete.
     */
    private YearInfo currYear;
    private DownloadDB downloadDB;
    private LinearLayout empty;
    /**
     * At most one loading dialog is tracked here; showProgressDialog closes any dialog already
     * showing before it creates another.
     */
    protected Dialog progressDialog;
    private String userId;
    private BaseImageView download_biv_empty_DownloadFinishFragment;


    public static DownloadFinishFragment newInstance() {
        return new DownloadFinishFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.download_fragment_downloadfinish;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);//注册
        empty = (LinearLayout) mView.findViewById(R.id.empty);
        download_biv_empty_DownloadFinishFragment = (BaseImageView) mView.findViewById(R.id.download_biv_empty_DownloadFinishFragment);
        download_plistview_DownloadFinishFragment = (RecyclerView) mView.findViewById(R.id.download_plistview_DownloadFinishFragment);
    }

    @Override
    public void initData() {
        // Must run before the adapter is built, because initDB creates and fills courseList, which
        // the next line passes to CELocalCourseAdapter.
        initDB();
        ceLocalCourseAdapter = new CELocalCourseAdapter(getActivity(), courseList);
        download_plistview_DownloadFinishFragment.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.download_divider));
        download_plistview_DownloadFinishFragment.addItemDecoration(dividerItemDecoration);
        ceLocalCourseAdapter.setDeleteClickListener(this);
        ceLocalCourseAdapter.setItemClickListener(this);
        download_plistview_DownloadFinishFragment.setAdapter(ceLocalCourseAdapter);
        getData();

        // Kept in the subscribe field so onDestroyView can dispose it; any other string on the
        // stream is ignored.
        subscribe = MyEventBus.sub.ofType(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (s.equals("delete")) {
                    getData();
                }
            }
        });
    }

    /**
     * 删除课程
     */
    private void deleteCourse(Course course) {

        // The single course is wrapped in a list because deleteDB hands a list to
        // DownloadDB.deleteCourses.
        List<Course> deleteCourseList = new ArrayList<>();
        deleteCourseList.add(course);
        deleteDB(deleteCourseList);
        // Removed from memory after the database delete, so the row disappears without a reload;
        // only the empty check below switches the views.
        courseList.remove(course);
        ceLocalCourseAdapter.notifyDataSetChanged();

        if (courseList.size() == 0) {// 判断课程数目
            empty.setVisibility(View.VISIBLE);
            download_biv_empty_DownloadFinishFragment.setBackgroundResource(R.drawable.download_pic_empty);
            download_plistview_DownloadFinishFragment.setVisibility(View.GONE);

        }

    }

    private void deleteDB(List<Course> list) {
        if (list.size() != 0) {
            downloadDB.deleteCourses(userId, list, currYear.getYearName() + currYear.getAccountId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; the RxJava subscription is released earlier,
        // in onDestroyView.
        EventBus.getDefault().unregister(this);//反注册EventBus

    }


    public void getData() {
        // Reads the current year again so that a year saved to preferences since the last load
        // takes effect; an empty preference keeps the year already held.
        String s = SharedPrefHelper.getInstance().getCurYear();
        if (!s.isEmpty()) {
            currYear = JSON.parseObject(s, YearInfo.class);
        }
        // Courses load only when isPay is "1"; otherwise the empty view shows and courseList is
        // left as it was, hidden behind it.
        if (currYear.getIsPay().equals("1")) {
            getCourseListData();
            // The progress dialog is dismissed on every branch, so a loading dialog from
            // showProgressDialog closes once this pass finishes.
            if (courseList.size() == 0) {
                empty.setVisibility(View.VISIBLE);
                download_biv_empty_DownloadFinishFragment.setBackgroundResource(R.drawable.download_pic_empty);
                download_plistview_DownloadFinishFragment.setVisibility(View.GONE);
                dismissProgressDialog();

            } else {
                empty.setVisibility(View.GONE);
                download_plistview_DownloadFinishFragment.setVisibility(View.VISIBLE);
                ceLocalCourseAdapter.notifyDataSetChanged();//通知数据变化
                dismissProgressDialog();
            }
        } else {
            dismissProgressDialog();
            empty.setVisibility(View.VISIBLE);
            download_biv_empty_DownloadFinishFragment.setBackgroundResource(R.drawable.download_pic_empty);
            download_plistview_DownloadFinishFragment.setVisibility(View.GONE);

        }


    }

    /**
     * EventBus dispatches to this method by its name on the main thread for each posted
     * DownloadEvent, so getData can update the views directly.
     */
    public void onEventMainThread(DownloadEvent downloadEvent) {
        getData();
    }

    //显示LoadingDialog
    protected void showProgressDialog(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.loading_layout, null);

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new Dialog(context, R.style.customDialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setContentView(layout);
        progressDialog.show();
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 进入课程详细内容页面
     */
    public void goToVideoList(long pos) {
        // Either branch starts CEOffLineCourseActivity with the course serialized by fastjson
        // under "course" and its cwCode under "courseId"; pos is cast to int to index courseList.
        if (courseList.get((int) pos).getDownloadCount() == 1) {
            Intent intent = new Intent(getContext(), CEOffLineCourseActivity.class);
            String course = JSON.toJSONString(courseList.get((int) pos));
            intent.putExtra("course", course != null ? course : "");
            intent.putExtra("courseId", courseList.get((int) pos).getCwCode());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), CEOffLineCourseActivity.class);
            String course = JSON.toJSONString(courseList.get((int) pos));
            intent.putExtra("course", course != null ? course : "");
            intent.putExtra("courseId", courseList.get((int) pos).getCwCode());
            startActivity(intent);
        }
    }

    public boolean compareData(String date) {

        Boolean isValid = false;
        // The current time is formatted to whole seconds and parsed back, so both sides are
        // compared at the same second precision.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = new Date();
        String currentDate = sdf.format(d1);
        Long timemillions = null;
        Long time = null;
        try {
            timemillions = converDate(currentDate, "yyyy-MM-dd HH:mm:ss");
            time = converDate(date, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
            // An end date that cannot be parsed counts as expired.
            return false;
        }
        // Valid only while now is strictly before the end date; an end date equal to the current
        // second already counts as expired.
        if (timemillions < time) {// 判断时间是否过期
            isValid = true;
        } else {
            isValid = false;
        }
        return isValid;
    }


    long converDate(String str, String formatStr) throws ParseException {
        Date date = new SimpleDateFormat(formatStr).parse(str);
        return date.getTime();
    }


    /**
     * Sets the user id, the database and the current year before the first load. currYear starts
     * as an empty YearInfo and is replaced only when the preference holds JSON.
     */
    private void initDB() {
        userId = SharedPrefHelper.getInstance().getUserId();
        list = new ArrayList<>();
        yearList = new ArrayList<>();
        currYear = new YearInfo();
        downloadDB = new DownloadDB(getActivity());
        String s = SharedPrefHelper.getInstance().getCurYear();
        if (!s.isEmpty()) {
            currYear = JSON.parseObject(s, YearInfo.class);
        }
        // This local shadows the list field, so the field stays an empty list while yearList takes
        // the parsed array.
        String list = SharedPrefHelper.getInstance().getYearList();
        if (!list.isEmpty()) {
            yearList.clear();
            yearList = (ArrayList<YearInfo>) JSON.parseArray(list, YearInfo.class);
        }
        getCourseListData();
    }

    /**
     * 获得当前年度的课程列表数据
     */
    private void getCourseListData() {
        // Uses the same userId and year key as deleteDB, so a delete removes courses that this
        // lookup returns.
        List<Course> courses = downloadDB.findCourses(userId, currYear.getYearName() + currYear.getAccountId());
        // The list is cleared and refilled rather than recreated, so the object passed to the
        // adapter in initData is the one that changes before notifyDataSetChanged.
        if (courseList == null) {
            courseList = new ArrayList<>();
        } else {
            courseList.clear();
        }
        if (courses != null) {
            courseList.addAll(courses);
            // Moving a required course to index 0 shifts the earlier items right, so index i then
            // holds an item already checked and none is skipped. For example, [A, B*, C*] becomes
            // [B, A, C] at i=1 and then [C, B, A] at i=2, where * marks requiredReclass "1".
            // Required courses end up first in reverse order, and the others keep their order.
            for (int i = 0; i < courseList.size(); i++) {//必修课移到第一位
                if (!TextUtils.isEmpty(courseList.get(i).getRequiredReclass())) {
                    if (courseList.get(i).getRequiredReclass().equals("1")) {
                        Course course = courseList.get(i);
                        courseList.remove(i);
                        courseList.add(0, course);
                    }

                }

            }

        }

    }

    private Disposable subscribe;

    /**
     * Releases the MyEventBus subscription; the null check covers a view destroyed before initData
     * subscribed.
     */
    public void dispose() {
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dispose();
    }

    @Override
    public void deleteClick(int position) {
        // The course object, not the position, is captured by the confirm callback, so
        // deleteCourse works on this course rather than on whatever sits at that position when the
        // user confirms.
        Course clickedCourse = courseList.get(position);
        CenterDialog centerDialog = new CenterDialog();
        DeleteDialog deleteDialog = new DeleteDialog();
        deleteDialog = DeleteDialog.getInstance("您好，确定删除此课程吗？");
        deleteDialog.setOnclickCancleListener(new DeleteDialog.OnclickCancleListener() {
            @Override
            public void onclickCancleListener(View v) {
                deleteCourse(clickedCourse);
            }
        });
        // DeleteDialog closes its parent by casting it to DialogFragment, so it is shown inside
        // CenterDialog. getContext() must be an AppCompatActivity for the cast on the next line.
        centerDialog.setFragment(deleteDialog);
        centerDialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "CenterDialog");
    }

    @Override
    public void itemClick(int position) {
        SharedPrefHelper sharedPrefHelper = SharedPrefHelper.getInstance();
        String courseEndDate = sharedPrefHelper.getCourseEndDate();
        String studyEndDate = sharedPrefHelper.getStudyEndDate();
        // Both dates are "yyyy-MM-dd HH:mm:ss" text from preferences. The course opens if either
        // the course end date or the study end date is still ahead, and the toast shows only when
        // both are past or unparseable.
        Boolean b = compareData(courseEndDate);
        Boolean aBoolean = compareData(studyEndDate);
        if (!b && !aBoolean) {
            ToastUtils.showToast("当前课程已超过有效期");
        } else {
            goToVideoList(position);
        }
    }
}
