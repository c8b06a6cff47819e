/*
 * Exposes face verification to other modules: mathFace starts the face comparison screen and
 * returns its single outcome, and startAuth wraps the identity authentication callback as an
 * Observable.
 */
package com.allenex.lib.facecheck_module.provider;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.alibaba.security.rp.RPSDK;
import com.allenex.lib.arouter_module.Providers;
import com.allenex.lib.facecheck_module.fragment.FaceOverlapActivity;
import com.allenex.lib.facecheck_module.utils.CommonUtils;

import io.reactivex.Observable;

/**
 * 人脸识别：人脸比对（活体检测后上传照片比对）与实人认证
 */
public class FaceProvider implements Providers.IFaceProvider {

    @Override
    public Observable<Boolean> mathFace(FragmentManager fragmentManager, int checkNum, int validateNum, String type,
                                        int faceCheckState, String accountId, String cwCode, String examId, String rate) {
        // The subject is a PublishSubject, so a caller must subscribe before the screen emits;
        // take(1) ends the stream after the first value.
        Observable<Boolean> result = CommonUtils.getSubject().take(1);
        FaceOverlapActivity.startActivity(checkNum, validateNum, type, "", System.currentTimeMillis(), faceCheckState,
                accountId, cwCode, examId, rate);
        return result;
    }

    @Override
    public Observable<Integer> startAuth(Activity activity, String token) {
        // Nothing runs until subscription; the callback's audit value is then emitted once and the
        // stream completes.
        return Observable.create(emitter -> RPSDK.start(token, activity, (audit, code) -> {
            emitter.onNext(audit.audit);
            emitter.onComplete();
        }));
    }
}
