/*
 * Tests uploading the four ID photos for manual review against the stub server. One test logs in,
 * routes to the upload screen and first submits with nothing picked to get the prompt toast. It
 * then fills each of the four slots by answering the gallery picker with one generated JPEG. Once
 * all are filled, it submits again and checks that the success screen starts and that the server
 * recorded the user's new review status.
 */
package com.allenex.lib.facecheck_module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.exam_module.ExamTest;
import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;
import com.allenex.test.Session;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * Uploading the ID photos for manual review after a failed review.
 */
@RunWith(RobolectricTestRunner.class)
public class UpPhotoTest {

    @Test
    public void uploadsTheFourPhotosForReview() throws Exception {
        StubServer server = StubServer.start();
        Session.login(server, "1001");
        RouterUtils.goUpPhoto("1");
        UpPhotoActivity activity = Screens.openStarted(UpPhotoActivity.class);

        // Submitting with no photos is refused with a toast that asks for the ID card's portrait
        // side first.
        ExamTest.waitForText(activity, "提交审核").performClick();
        assertEquals("请拍摄/上传您的二代身份证人像面",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString());

        File photo = new File(activity.getCacheDir(), "picked.jpg");
        // A blank 300 by 200 JPEG in the cache directory stands for every picked photo.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        for (int id : new int[]{R.id.face_ul_idCard1_UploadActivity, R.id.face_ul_idCard2_UploadActivity,
                R.id.face_ul_person_UploadActivity, R.id.face_ul_engagements_UploadActivity}) {
            // Tapping a slot's upload area opens the BottomDialog, whose gallery option launches
            // the picker for a result.
            activity.findViewById(id).findViewById(R.id.face_rl_UploadView).performClick();
            Screens.idle();
            View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BottomDialog"))
                    .getDialog().getWindow().getDecorView();
            Screens.findText(dialog, "从相册选择").performClick();
            Screens.idle();
            ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
            ImageItem item = new ImageItem();
            item.path = photo.getPath();
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(item);
            // The picker's answer is fed back with ImagePicker's result code and a one-item list
            // that points at the JPEG.
            shadowOf(activity).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS,
                    new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        }
        // the submit button takes one tap a second
        Thread.sleep(1000);
        // A second tap on submit now goes through, because all four photos are set.
        ExamTest.waitForText(activity, "提交审核").performClick();

        Screens.waitUntil("the success page", () -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && UpPhotoSuccessActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // After submission the stub records review status 2 for user 1001.
        assertEquals("2", server.state().data("account").getJSONObject("users").getJSONObject("1001").getString("reviewStatus"));
    }
}
