/*
 * Plays free preview courses: reads a JSON course collection and a start index from the launching
 * Intent, lists the courses in a RecyclerView and plays the selected one in an embedded
 * FreePlayFragment. Playback is two-step: the activity asks FreeCoursePresenter for the course
 * detail by the item's cwCode, and the presenter later calls getVideoDetailSuccess, which hands
 * the first video to the player. Selecting another row pauses any running video, moves the
 * highlight and starts a new request. The player field is shared by the click handler, back
 * handling and the success callback, so it must be created in initData before any of them run.
 */
package com.allenex.lib.play_module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.allenex.lib.base_module.http.NewSignOkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.glide.GlideUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.download_module.bean.CourseWare;
import com.allenex.lib.download_module.utils.SharedPrefHelper;
import com.allenex.lib.play_module.bean.FreeCourseBean;
import com.allenex.lib.play_module.db.CourseDetail;
import com.allenex.lib.play_module.fragment.FreePlayFragment;
import com.allenex.lib.play_module.http.FreeCourseApiService;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/**
 * Serves as its own view for FreeCoursePresenter; the base class obtains the presenter from
 * initPresenter and exposes it as mPresenter.
 */
public class FreeCoursePlayActivity extends BaseMvpActivity<FreeCoursePresenter, FreeCourseContract.FreeCourseView>
        implements FreeCourseContract.FreeCourseView {
    private RecyclerView play_rv_course_freeactivity;

    /**
     * Raw JSON of the course collection as passed in the "freeCourseBean" extra; it is parsed once
     * in initData.
     */
    private String freeCourse;
    /**
     * Index of the course to start on; it defaults to 0 when the extra is absent and must be a
     * valid index into the course list.
     */
    private int position;
    /**
     * Created in initPlayer; read by the row click handler, onBackPressed and
     * getVideoDetailSuccess, which all dereference it without a null check.
     */
    public FreePlayFragment player;

    @Override
    protected void setStatusBarColor(ImmersionBar bar) {
        getImmersionBar()
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        // requestWindowFeature only takes effect if it is called before the window content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.exo_activity_freeplay;
    }

    @Override
    public void initView() {
        play_rv_course_freeactivity = (RecyclerView) findViewById(R.id.play_rv_course_freeactivity);
    }

    @Override
    public void initData() {
        freeCourse = getIntent().getStringExtra("freeCourseBean");
        position = getIntent().getIntExtra("position", 0);
        // The extra is expected to be present and to hold a course list; a missing extra or list
        // makes the following calls fail.
        FreeCourseBean bean = JSON.parseObject(freeCourse, FreeCourseBean.class);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        play_rv_course_freeactivity.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.play_freecourse_divider));
        play_rv_course_freeactivity.addItemDecoration(decoration);
        List<FreeCourseBean.CourseListBean> courseList = bean.getCourseList();
        FreeCourseAdapter adapter = new FreeCourseAdapter(this, courseList);
        // The highlight and scroll use the same start index, so the chosen course is both marked
        // and visible when the screen opens.
        adapter.setCheckedPosition(position);
        play_rv_course_freeactivity.setAdapter(adapter);
        play_rv_course_freeactivity.scrollToPosition(position);
        // The player fragment is added before the first detail request, so the player field is
        // already set when the success callback arrives.
        initPlayer();
        mPresenter.getVideoDetail(bean.getCourseList().get(position).getCwCode(),
                "androidAppPreviewer", "2020", "0", "", SharedPrefHelper.getInstance().getAccountId());
        adapter.setOnItemClickListener(new FreeCourseAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i) {
                // Any running video is paused first, so the old course stops while the detail
                // request for the new one is in flight.
                if (player.mVideoView.getController().isPlaying()) {
                    player.mVideoView.getController().onPause();
                }
                adapter.setCheckedPosition(i);
                mPresenter.getVideoDetail(bean.getCourseList().get(i).getCwCode(),
                        "androidAppPreviewer", "2020", "0", "", SharedPrefHelper.getInstance().getAccountId());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In landscape the back press goes to the player's own handling; only in portrait does it
        // take the normal activity back path.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            player.onBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    private void initPlayer() {
        // The fragment is given an empty Bundle and is attached to the player container through a
        // plain add.
        player = FreePlayFragment.getInstance(new Bundle());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.play_fv_player_freeactivity, player);
        fragmentTransaction.commit();
    }

    @Override
    protected FreeCoursePresenter initPresenter() {
        return new FreeCoursePresenter(NewSignOkHttpUtils.getRetrofit().create(FreeCourseApiService.class));
    }

    @Override
    public void getVideoDetailSuccess(CourseDetail baseData) {
        // Only the first entry of the detail's video list is played and cast to CourseWare, so the
        // response must hold at least one video.
        CourseWare courseWare = (CourseWare) baseData.getVideoDtos().get(0);
        player.playVedio(courseWare);
    }

    static class FreeCourseAdapter extends RecyclerView.Adapter<FreeCourseAdapter.FreeCourseHolder> {

        private Context context;
        private List<FreeCourseBean.CourseListBean> list;
        private LayoutInflater inflater;
        /**
         * Row index shown as playing; every other row hides its play marker.
         */
        private int checkedPosition;

        /**
         * notifyDataSetChanged rebinds every row, so the previously marked row hides its marker;
         * for example, moving from 0 to 3 rebinds row 0 as INVISIBLE and row 3 as VISIBLE.
         */
        public void setCheckedPosition(int checkedPosition) {
            this.checkedPosition = checkedPosition;
            notifyDataSetChanged();
        }

        class FreeCourseHolder extends RecyclerView.ViewHolder {
            private BaseTextView name, teacher;
            private BaseImageView img;
            private RelativeLayout play_rl;

            public FreeCourseHolder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.play_title_freeAdapter);
                teacher = itemView.findViewById(R.id.play_courseTeacher_freeAdapter);
                img = itemView.findViewById(R.id.play_courseImg_freeAdapter);
                play_rl = itemView.findViewById(R.id.play_rl_freeAdapter);
            }
        }

        public FreeCourseAdapter(Context context, List<FreeCourseBean.CourseListBean> list) {
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        interface OnItemClickListener {
            void OnItemClickListener(int i);
        }

        @NonNull
        @Override
        public FreeCourseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FreeCourseHolder(inflater.inflate(R.layout.play_adapter_freecourse, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FreeCourseHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.name.setText(list.get(position).getCwName());
            holder.teacher.setText(list.get(position).getCourseTeacher());
            GlideUtils.loadImage(context, list.get(position).getCourseImg(), holder.img, R.mipmap.pic, R.mipmap.pic);
            // INVISIBLE rather than GONE keeps the marker's space, so rows keep the same height
            // whether or not they are selected.
            if (position == checkedPosition)
                holder.play_rl.setVisibility(View.VISIBLE);
            else
                holder.play_rl.setVisibility(View.INVISIBLE);
            ButtonUtils.setClickListener(holder.itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the adapter position captured at bind time; the activity uses it as
                    // an index into the same course list.
                    onItemClickListener.OnItemClickListener(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The item count comes straight from the list passed in, with no copy, so the list
            // must not be changed without notifying the adapter.
            return list.size();
        }
    }

}
