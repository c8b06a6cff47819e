/*
 * Scans QR codes in the camera preview and opens the identity verification page from a scanned
 * link. initView binds a CameraX controller to this activity's lifecycle and sets this activity as
 * the analyzer. Each frame goes through analyze, which decodes the luminance plane with ZXing and
 * hands any decoded text to open. open starts ApproveActivity with fromFlag "3" and finishes, but
 * only for a link whose numeric parameters parse; any other frame is dropped and scanning
 * continues.
 */
package com.allenex.lib.buyandselect_module;

import android.content.Intent;
import android.net.Uri;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.view.LifecycleCameraController;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.allenex.lib.base_module.core.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.ByteBuffer;

/**
 * 扫一扫：相机预览里识别二维码，扫到身份验证的链接后打开未登录的身份验证页（fromFlag 3）
 */
public class ScanActivity extends BaseActivity implements ImageAnalysis.Analyzer {
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    public int getLayoutId() {
        return R.layout.buyandselect_activity_scan;
    }

    @Override
    public void initView() {
        LifecycleCameraController cameraController = new LifecycleCameraController(this);
        // The main executor makes analyze run on the main thread, where it calls isFinishing,
        // startActivity and finish.
        cameraController.setImageAnalysisAnalyzer(ContextCompat.getMainExecutor(this), this);
        cameraController.bindToLifecycle(this);
        PreviewView cameraPreview = findViewById(R.id.buyandselect_pv_camera_scanactivity);
        cameraPreview.setController(cameraController);
    }

    @Override
    public void initData() {
        setToolBarTitle("扫一扫");
    }

    @Override
    public void analyze(ImageProxy image) {
        try {
            // After a link has been accepted and finish called, any frames still queued are
            // ignored.
            if (isFinishing()) {
                return;
            }
            //亮度（Y）平面
            ImageProxy.PlaneProxy plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            // The row stride is passed as the data width so padded rows line up; the crop then
            // keeps only the image's width and height, starting at the top left corner.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, plane.getRowStride(), image.getHeight(),
                    0, 0, image.getWidth(), image.getHeight(), false);
            open(Uri.parse(reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText()));
        } catch (ReaderException e) {
            //这一帧没有二维码，继续扫
        } finally {
            // Closing every frame, even on return or failure, lets CameraX deliver the next one.
            image.close();
        }
    }

    /**
     * 链接的参数：name、idCard、userID、times、timestamp；不是这样的链接时继续扫
     */
    private void open(Uri link) {
        // Skips text that is not a hierarchical URI, since query parameters cannot be read from
        // it.
        if (!link.isHierarchical()) {
            return;
        }
        Intent intent = new Intent(this, ApproveActivity.class).putExtra("fromFlag", "3");
        try {
            // A missing timestamp or times parameter makes parseLong or parseInt throw
            // NumberFormatException, as does non-numeric text, so the link is rejected and
            // scanning goes on.
            intent.putExtra("timestamp", Long.parseLong(link.getQueryParameter("timestamp")))
                    .putExtra("times", Integer.parseInt(link.getQueryParameter("times")));
        } catch (NumberFormatException e) {
            return;
        }
        // name, idCard and userID are passed without checks and may be null when absent.
        startActivity(intent.putExtra("name", link.getQueryParameter("name"))
                .putExtra("idCard", link.getQueryParameter("idCard")).putExtra("userID", link.getQueryParameter("userID")));
        finish();
    }
}
