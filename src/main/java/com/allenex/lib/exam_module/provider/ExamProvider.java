/*
 * Implements the exam provider by opening exam-rule content inside a centered dialog; init does
 * nothing and isDebug always reports false.
 */
package com.allenex.lib.exam_module.provider;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.allenex.lib.arouter_module.Providers;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.base_module.widget.CenterDialogOfApp;
import com.allenex.lib.exam_module.fragment.ExamRuleFragment;
import com.allenex.lib.exam_module.fragment.ExamRuleFragmentOfApp;

public class ExamProvider implements Providers.IExamProvider {
    @Override
    public void init(Context context) {

    }
    @Override
    public boolean isDebug() {
        return false;
    }

    /**
     * Support-library variant, chosen when the argument's static type is AppCompatActivity; it
     * shows the dialog through getSupportFragmentManager.
     */
    @Override
    public void showDialog(String title, String pbCode, AppCompatActivity activity) {
        CenterDialog centerDialog = new CenterDialog();
        centerDialog.setFragment(ExamRuleFragment.getInstance(title,pbCode));
        centerDialog.show(activity.getSupportFragmentManager(),"CenterDialog");
    }

    /**
     * Platform variant using getFragmentManager and the app-fragment dialog classes; both variants
     * show under the same tag, CenterDialog.
     */
    @Override
    public void showDialog(String title, String pbCode, Activity activity) {
        CenterDialogOfApp centerDialog = new CenterDialogOfApp();
        centerDialog.setFragment(ExamRuleFragmentOfApp.getInstance(title,pbCode));
        centerDialog.show(activity.getFragmentManager(),"CenterDialog");
    }
}
