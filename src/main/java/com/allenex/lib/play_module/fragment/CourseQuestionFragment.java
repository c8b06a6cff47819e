/*
 * Hosts a two-tab question area for a course, with a "my questions" list and an "excellent
 * questions" list, plus a floating ask button. setCourseId builds both child list fragments (type
 * "1" and "2") for the course and attaches the first one. The tab click listeners in initData then
 * swap which of the two is attached in the shared container. Both tab listeners use the fragments
 * created in setCourseId, so setCourseId has to run before either tab is tapped.
 */
package com.allenex.lib.play_module.fragment;

import android.view.View;
import android.widget.FrameLayout;

import com.allenex.lib.base_module.core.BaseEmptyViewFragment;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.play_module.R;
import com.allenex.lib.play_module.widget.AttachButton;

public class CourseQuestionFragment extends BaseEmptyViewFragment {

    /**
     * Host callback run when the ask button is tapped. It is called directly, so the host assigns
     * it before the button can be used.
     */
    public OnAskClickListener onAskClickListener;
    private String courseId;

    /**
     * Uses the child fragment manager, so it needs the fragment to be attached. Each call creates
     * fresh child fragments and adds another "my questions" fragment to the container.
     */
    public void setCourseId(String courseId) {
        this.courseId = courseId;
        myQuestionFragment = MyQuestionFragment.getInstance("1", this.courseId);
        excellentQuestionFragment = MyQuestionFragment.getInstance("2", this.courseId);
        getChildFragmentManager().beginTransaction().add(R.id.play_fl_asklist_questionFragment, myQuestionFragment).show(myQuestionFragment).commit();
    }

    private BaseTextView play_tv_myask_questionFragment, play_tv_excellentask_questionFragment;
    private FrameLayout play_fl_asklist_questionFragment;
    private AttachButton play_iv_ask_questionFragment;

    private MyQuestionFragment myQuestionFragment, excellentQuestionFragment;

    @Override
    public int getLayoutId() {
        return R.layout.play_fragment_question;
    }

    @Override
    public void initView() {
        play_tv_myask_questionFragment = mView.findViewById(R.id.play_tv_myask_questionFragment);
        play_tv_excellentask_questionFragment = mView.findViewById(R.id.play_tv_excellentask_questionFragment);
        play_fl_asklist_questionFragment = mView.findViewById(R.id.play_fl_asklist_questionFragment);
        play_iv_ask_questionFragment = mView.findViewById(R.id.play_iv_ask_questionFragment);
        // The ask button is shown only when the courseware-question setting is exactly "1"; any
        // other value hides it.
        if (BaseSp.getInstance().getIsCoursewareQuestion().equals("1"))
            play_iv_ask_questionFragment.setVisibility(View.VISIBLE);
        else
            play_iv_ask_questionFragment.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Listeners are attached only if the fragment is visible at this point; otherwise the tabs
        // and the ask button get no click handlers.
        if (isVisible()) {
            ButtonUtils.setClickListener(play_tv_myask_questionFragment, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    play_tv_myask_questionFragment.setTextColor(getActivity().getResources().getColor(R.color.c1D65));
                    play_tv_myask_questionFragment.setBackgroundResource(R.drawable.play_ask_bg);
                    play_tv_excellentask_questionFragment.setBackgroundResource(0);
                    play_tv_excellentask_questionFragment.setTextColor(getActivity().getResources().getColor(R.color.c1D1E));
                    // Removing the other list before adding this one keeps at most one child in
                    // the container. The isAdded checks make repeated taps on the same tab do
                    // nothing to the fragments.
                    if (excellentQuestionFragment.isAdded())
                        getChildFragmentManager().beginTransaction().remove(excellentQuestionFragment).commit();
                    if (!myQuestionFragment.isAdded())
                        getChildFragmentManager().beginTransaction().add(R.id.play_fl_asklist_questionFragment, myQuestionFragment).show(myQuestionFragment).commit();
                }
            });

            ButtonUtils.setClickListener(play_tv_excellentask_questionFragment, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same swap as the first tab, but in reverse: this tab gets the selected
                    // colour and background, and the "my questions" fragment is removed before the
                    // excellent list is added.
                    play_tv_excellentask_questionFragment.setTextColor(getActivity().getResources().getColor(R.color.c1D65));
                    play_tv_excellentask_questionFragment.setBackgroundResource(R.drawable.play_ask_bg);
                    play_tv_myask_questionFragment.setBackgroundResource(0);
                    play_tv_myask_questionFragment.setTextColor(getActivity().getResources().getColor(R.color.c1D1E));
                    if (myQuestionFragment.isAdded())
                        getChildFragmentManager().beginTransaction().remove(myQuestionFragment).commit();
                    if (!excellentQuestionFragment.isAdded())
                        getChildFragmentManager().beginTransaction().add(R.id.play_fl_asklist_questionFragment, excellentQuestionFragment).show(excellentQuestionFragment).commit();
                }
            });

            ButtonUtils.setClickListener(play_iv_ask_questionFragment, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAskClickListener.askClickListener();
                }
            });
        }
    }

    /**
     * Implemented by the host to open its ask-question flow.
     */
    public interface OnAskClickListener {
        void askClickListener();
    }
}
