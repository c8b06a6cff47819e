/*
 * Maps a detector action type to the prompt text and the guide animation shown for it. Both
 * lookups accept null and group each still variant with its moving action. A type with no case
 * gets an empty string or -1.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.service.model.detector.ABDetectType;

public final class DetectTipResolver {
    public DetectTipResolver() {
    }

    /**
     * guideView is used only to reach Resources for the localized strings.
     */
    private static String getActionText(View guideView, ABDetectType detectType) {
        // Returned for null and for any type without a case, such as DONE.
        String strAction = "";
        if (detectType != null) {
            switch (detectType) {
                case BLINK:
                case BLINK_STILL:
                    strAction = guideView.getResources().getString(R.string.face_detect_action_blink);
                    break;
                // Pitch down has its own text here but shares the pitch animation with raising the
                // head in getActionIcon.
                case POS_PITCH_DOWN:
                    strAction = guideView.getResources().getString(R.string.face_detect_action_pitch_down_head);
                    break;
                case POS_PITCH_UP:
                case PITCH_STILL:
                    strAction = guideView.getResources().getString(R.string.face_detect_action_raise_head);
                    break;
                case MOUTH:
                case MOUTH_STILL:
                    strAction = guideView.getResources().getString(R.string.face_detect_action_mounth);
                    break;
                case POS_YAW_RIGHT:
                    strAction = guideView.getResources().getString(R.string.face_detect_action_turn_right);
                    break;
                case POS_YAW_LEFT:
                    strAction = guideView.getResources().getString(R.string.face_detect_action_turn_left);
                    break;
                case POS_YAW:
                // The generic yaw types ask the user to turn either way, while the left and right
                // types name one direction.
                case YAW_STILL:
                    strAction = guideView.getResources().getString(R.string.face_detect_action_turn_right_or_left);
            }
        }
        return strAction;
    }

    private static int getActionIcon(ABDetectType detectType) {
        if (detectType != null) {
            switch (detectType) {
                case BLINK:
                case BLINK_STILL:
                    return R.drawable.rp_face_guide_blink_anim;
                case POS_PITCH_DOWN:
                case PITCH_STILL:
                case POS_PITCH_UP:
                    return R.drawable.rp_face_guide_pitch_anim;
                case MOUTH:
                case MOUTH_STILL:
                    return R.drawable.rp_face_guide_mouth_anim;
                case POS_YAW_RIGHT:
                case POS_YAW_LEFT:
                case POS_YAW:
                case YAW_STILL:
                    return R.drawable.rp_face_guide_yaw_anim;
            }
        }

        // Marker for null or unmapped types; check for it before using the result as a drawable
        // id.
        return -1;
    }
}
