/*
 * Supplies a pager with a fixed set of six pages, built once in the constructor and returned by
 * index from getItem, and forwards data from the player screen to the page that shows it. Course
 * info, list data, errors, play position and study time go to the course list page; the handout
 * URL and web view progress to the handout page; the course id and ask listener to the question
 * page. Summary and mind text go to their own pages, and cwCode reaches the AI page only when the
 * ai flag is "1".
 */
package com.allenex.lib.play_module.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allenex.lib.download_module.bean.Course;
import com.allenex.lib.download_module.bean.CourseWare;
import com.allenex.lib.play_module.fragment.AIQueryFragment;
import com.allenex.lib.play_module.fragment.CourseHandOutFragment;
import com.allenex.lib.play_module.fragment.CourseListFragment;
import com.allenex.lib.play_module.fragment.CourseQuestionFragment;
import com.allenex.lib.play_module.fragment.MindFragment;
import com.allenex.lib.play_module.fragment.SummaryFragment;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PlayContentFrameAdapter extends FragmentStatePagerAdapter {

   private Disposable subscribe;

    private CourseHandOutFragment courseHandOutFragment;
    private CourseListFragment courseListFragment;
    private CourseQuestionFragment courseQuestionFragment;
    private SummaryFragment summaryFragment;
    private MindFragment mindFragment;
    private AIQueryFragment aiQueryFragment;
    private String[] titles;
    private String summary;
    private String mind;
    private String ai;

    /**
     * All six fragments are created here, so each forwarding method below updates the same
     * instance that getItem hands out.
     */
    public PlayContentFrameAdapter(FragmentManager fm, String summary, String mind, String ai) {
        super(fm);
        this.summary = summary;
        this.mind = mind;
        this.ai = ai;
        courseListFragment = new CourseListFragment();
        courseHandOutFragment = new CourseHandOutFragment();
        courseQuestionFragment = new CourseQuestionFragment();
        summaryFragment = new SummaryFragment();
        mindFragment = new MindFragment();
        aiQueryFragment = new AIQueryFragment();
    }

    public void setTitles(String[] titles) {
        this.titles = titles;

    }

    @Override
    public int getCount() {
        // Fixed at six to match the cases in getItem; a position outside 0 to 5 gets null from
        // getItem.
        return 6;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = courseListFragment;
                break;
            case 1:
                fragment = courseHandOutFragment;
                break;
            case 2:
                fragment = courseQuestionFragment;
                break;
            case 3:
                fragment = summaryFragment;
                break;
            case 4:
                fragment = mindFragment;
                break;
            case 5:
                fragment = aiQueryFragment;
                break;
        }
        return fragment;
    }

    /**
     * Returns the title set for the given page, or the default title
     * when no titles have been set.
     *
     * @param position The position of the title requested
     * @return A title for the requested page
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Once set, titles needs an entry for each of the six positions, or indexing throws.
        if (titles != null) {
            return titles[position].toString();
        } else {
            return super.getPageTitle(position);
        }

    }

    public void setCourseInfoUrl(Course course) {
        if (courseListFragment != null) {
            courseListFragment.setCourseInfo(course);
        }
    }

    public void setCourseErrorMsg(int netErrBack, int networkErrCode) {
        if (courseListFragment != null)
            courseListFragment.setErrorMsg(netErrBack, networkErrCode);
    }

    public void setCourseListData(List<CourseWare> list, String courseId, String accountId) {
        if (courseListFragment != null)
            courseListFragment.setCourseListData(list, courseId, accountId);
    }

    public void setCourseListLoadDataError() {
        courseListFragment.setLoadDataError();
    }

    /**
     * The position is stored before the notify call so the list page redraws with the new value.
     */
    public void notifyPlayStatus(int playPosition) {
        courseListFragment.setPlayPosition(playPosition);
        courseListFragment.notifyPlayStatusChange();
    }

    public void setCourseHandOutUrl(String url, boolean isUpdate) {
        if (courseHandOutFragment != null)
            courseHandOutFragment.setCourseHandOutUrl(url, isUpdate);
    }

    /**
     * Uses the argument, and null is ignored so the page keeps its previous content; setCourseMind
     * does the same.
     */
    public void setCourseSummary(String summary) {
        if (summary != null) {
            summaryFragment.setSummaryContent(summary);
        }
    }

    public void setCourseMind(String mind) {
        if (mind != null) {
            mindFragment.setMindMap(mind);
        }
    }

    public void setCwCode(String cwCode) {
        // The ai string from the constructor must be non-null because equals is called on it; any
        // value other than "1" drops cwCode.
        if (ai.equals("1")) {
            if (cwCode != null) {
                aiQueryFragment.setCwCode(cwCode);
            }
        }
    }

    public void setCourseHandOutFragmentWebviewProgress(long webViewProgress) {
        courseHandOutFragment.setWebViewProgress(webViewProgress);
    }

    public void refreshPlayTime(String studyTimeEx) {
        if (courseListFragment != null)
            courseListFragment.refreshStudyTime(studyTimeEx);
    }


    public void setCourseId(String courseId) {
        if (courseQuestionFragment != null)
            courseQuestionFragment.setCourseId(courseId);
    }

    /**
     * Writes the listener straight into the question page's public field.
     */
    public void setOnAskClickListener(CourseQuestionFragment.OnAskClickListener onAskClickListener) {
        courseQuestionFragment.onAskClickListener = onAskClickListener;
    }

}
