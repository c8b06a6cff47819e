/*
 * Declares the three service interfaces whose implementations BaseApplication returns; callers
 * work only against these method contracts.
 */
package com.allenex.lib.arouter_module;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

/**
 * 各模块通过Application拿到的服务
 */
public class Providers {

    /**
     * App壳的服务
     */
    public interface IAppProvider {
        void init(Context context);

        void uncaughtException();

        boolean isDebug();

        void showDialog(Activity activity, String message);

        void showErrorMsgDialog(Activity activity, String title, String errorMsg, String userId);

        /**
         * Takes a boxed Boolean, so null is a legal argument here.
         */
        void setFromExam(Boolean bool);

        void setFromPlay(Boolean bool);

        void setShowNetDialog(Boolean isShowDialog);

        void toLoginFace(Activity activity, String activityName);

        void approveFailerToLogin(Activity activity, String message);
    }

    /**
     * 考试模块的服务
     */
    public interface IExamProvider {
        void init(Context context);

        boolean isDebug();

        /**
         * When the argument is an AppCompatActivity, Java picks this overload as the more specific
         * type; other activities go to the next one.
         */
        void showDialog(String title, String pbCode, AppCompatActivity activity);

        void showDialog(String title, String pbCode, Activity activity);
    }

    /**
     * 人脸识别
     */
    public interface IFaceProvider {
        /**
         * 人脸比对
         *
         * @param type 1登录 2听课 3考试 4学习保持
         * @return 是否通过
         */
        Observable<Boolean> mathFace(FragmentManager fragmentManager, int checkNum, int validateNum, String type,
                                     int faceCheckState, String accountId, String cwCode, String examId, String rate);

        /**
         * 实人认证
         *
         * @return 认证状态
         */
        Observable<Integer> startAuth(Activity activity, String token);
    }
}
