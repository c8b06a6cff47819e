/*
 * Builds the FAQ list from two parallel string-array resources and hands it to CEUnfoldAdapter on
 * the expandable list. Each entry is a map holding a one-based index string, the title, and a
 * contentList with the single matching answer.
 */
package com.allenex.app.dongaoacc.newVersion;

import android.graphics.Color;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.databinding.CeProblemActivityMainBinding;
import com.allenex.app.dongaoacc.newVersion.adapter.CEUnfoldAdapter;
import com.allenex.lib.base_module.core.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常见问题：点问题展开答案
 */
public class CEProblemActivity extends BaseActivity {

    private CeProblemActivityMainBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.ce_problem_activity_main;
    }

    @Override
    protected android.view.View getLayoutView(int layoutId) {
        binding = CeProblemActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        setToolBarTitle("常见问题");
        getToolbar().setNavigationIcon(R.drawable.ce_mine_back_bg_selector);
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));
    }

    @Override
    public void initData() {
        String[] titles = getResources().getStringArray(R.array.ce_problem_titles);
        String[] answers = getResources().getStringArray(R.array.ce_problem_answers);
        List<Map<String, Object>> problems = new ArrayList<>();
        // The titles drive the loop, so the answers array must have at least as many entries, or
        // answers[i] throws ArrayIndexOutOfBoundsException. Extra answers are ignored.
        for (int i = 0; i < titles.length; i++) {
            Map<String, Object> problem = new HashMap<>();
            // i + 1 makes the numbering start at 1, so the third title gets "3".
            problem.put("index", String.valueOf(i + 1));
            problem.put("title", titles[i]);
            // Arrays.asList gives a fixed-size one-element list, so the adapter sees exactly one
            // answer line per question.
            problem.put("contentList", Arrays.asList(answers[i]));
            problems.add(problem);
        }
        binding.expandLv.setAdapter(new CEUnfoldAdapter(this, problems));
    }
}
