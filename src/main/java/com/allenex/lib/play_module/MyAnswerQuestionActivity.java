/*
 * Shows a two-tab question list in which each tab is a MyQuestionFragment built with a different
 * first argument ("1" or "2"), both held in the same container. Only one of the two fragments is
 * attached at a time: clicking a tab restyles both labels, removes the other tab's fragment if it
 * is added, then adds this tab's fragment if it is not yet added. The first tab is attached on
 * start, and any fragment left in the container from a restored state is removed first, so the
 * container never holds stale and fresh lists together.
 */
package com.allenex.lib.play_module;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.allenex.lib.base_module.core.BaseEmptyViewActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.play_module.fragment.MyQuestionFragment;

public class MyAnswerQuestionActivity extends BaseEmptyViewActivity {

    private BaseTextView play_tv_myask_MyAnswerQuestionActivity, play_tv_excellentask_MyAnswerQuestionActivity;
    private FrameLayout play_fl_asklist_MyAnswerQuestionActivity;

    @Override
    public int getLayoutId() {
        return R.layout.play_activity_myanswerquestion;
    }

    @Override
    public void initView() {
        setToolBarTitle("我的答疑");
        play_tv_myask_MyAnswerQuestionActivity = (BaseTextView) findViewById(R.id.play_tv_myask_MyAnswerQuestionActivity);
        play_tv_excellentask_MyAnswerQuestionActivity = (BaseTextView) findViewById(R.id.play_tv_excellentask_MyAnswerQuestionActivity);
        play_fl_asklist_MyAnswerQuestionActivity = (FrameLayout) findViewById(R.id.play_fl_asklist_MyAnswerQuestionActivity);
    }

    @Override
    public void initData() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager may still hold a list in the container, so it is
        // removed in the same transaction that adds the new first-tab fragment.
        Fragment restoredFragment = getSupportFragmentManager().findFragmentById(R.id.play_fl_asklist_MyAnswerQuestionActivity);
        if (restoredFragment != null) {
            fragmentTransaction.remove(restoredFragment);
        }
        // Both tab fragments are created once here, and the click handlers reuse these same
        // instances rather than creating new ones.
        MyQuestionFragment myQuestionFragment = MyQuestionFragment.getInstance("1", "");
        MyQuestionFragment excellentQuestionFragment = MyQuestionFragment.getInstance("2", "");
        // The first tab starts attached, matching the label styling that the first tab's click
        // handler applies.
        fragmentTransaction.add(R.id.play_fl_asklist_MyAnswerQuestionActivity, myQuestionFragment).show(myQuestionFragment).commit();
        ButtonUtils.setClickListener(play_tv_myask_MyAnswerQuestionActivity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play_tv_myask_MyAnswerQuestionActivity.setTextColor(getResources().getColor(R.color.c1D65));
                play_tv_myask_MyAnswerQuestionActivity.setBackgroundResource(R.drawable.play_ask_bg);
                play_tv_excellentask_MyAnswerQuestionActivity.setBackgroundResource(0);
                play_tv_excellentask_MyAnswerQuestionActivity.setTextColor(getResources().getColor(R.color.c1D1E));

                // Removing the other tab's fragment before adding this one keeps a single list in
                // the container; a repeated click on the active tab changes nothing, because its
                // fragment is already added.
                if (excellentQuestionFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().remove(excellentQuestionFragment).commit();
                }
                if (!myQuestionFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.play_fl_asklist_MyAnswerQuestionActivity, myQuestionFragment).show(myQuestionFragment).commit();
                }
            }
        });
        ButtonUtils.setClickListener(play_tv_excellentask_MyAnswerQuestionActivity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play_tv_excellentask_MyAnswerQuestionActivity.setTextColor(getResources().getColor(R.color.c1D65));
                play_tv_excellentask_MyAnswerQuestionActivity.setBackgroundResource(R.drawable.play_ask_bg);
                play_tv_myask_MyAnswerQuestionActivity.setBackgroundResource(0);
                play_tv_myask_MyAnswerQuestionActivity.setTextColor(getResources().getColor(R.color.c1D1E));

                // Mirrors the first tab's handler with the roles swapped: the highlight background
                // and colour move to this label, and the first tab's fragment is detached.
                if (myQuestionFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().remove(myQuestionFragment).commit();
                }
                if (!excellentQuestionFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.play_fl_asklist_MyAnswerQuestionActivity, excellentQuestionFragment).show(excellentQuestionFragment).commit();
                }
            }
        });
    }

    @Override
    protected int getStatusId() {
        return -1;
    }
}
