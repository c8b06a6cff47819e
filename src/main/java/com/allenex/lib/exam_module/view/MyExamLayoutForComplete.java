/*
 * Inflates the post-exam completion screen and routes its two buttons: one to the questionnaire
 * page, the back button to home.
 */
package com.allenex.lib.exam_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.exam_module.R;

public class MyExamLayoutForComplete extends FrameLayout {


    private Button backtrack;

    public MyExamLayoutForComplete(Context context) {
        super(context);
        init(context);
    }

    public MyExamLayoutForComplete(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyExamLayoutForComplete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.exam_myexamlayout_complete, this);
        Button surveybyquestionnaire =  findViewById(R.id.surveybyquestionnaire);
        // The questionnaire button is made visible only when all three stored values match ("1",
        // "1", "3") at inflation time; otherwise it keeps the layout's declared visibility and is
        // never rechecked.
        if ("1".equals(BaseSp.getInstance().getIsquestionnaire())
                && "1".equals(BaseSp.getInstance().getIsyearquestionnaire())
                && "3".equals(BaseSp.getInstance().getQuestionnairepos())){
            surveybyquestionnaire.setVisibility(VISIBLE);
        }
        // The listener is attached even when the button stays hidden, so it only takes effect once
        // the button is shown.
        surveybyquestionnaire.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterUtils.goQuestionnaire();
            }
        });
        backtrack =  findViewById(R.id.backtrack);
        backtrack.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Leaves the screen through the router with the "home" argument.
                        RouterUtils.goHome("home");
                    }
                }
        );
    }
}
