package com.allenex.lib.facecheck_module;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.view.CameraController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.concurrent.Executor;

/**
 * The front camera, which the test machine has not: frames go to the analyzer the app set, and a picture
 * is the photo the test put in front of it.
 */
@Implements(CameraController.class)
public class ShadowCameraController {

    static byte[] photo;
    private static ImageAnalysis.Analyzer analyzer;

    @Implementation
    protected void setImageAnalysisAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
        ShadowCameraController.analyzer = analyzer;
    }

    @Implementation
    protected void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback) {
        try {
            Files.write(options.getFile().toPath(), photo);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(null)));
    }

    /** One frame to the analyzer, if the app has set one. */
    static void frame() {
        frame(0, 0, new byte[0]);
    }

    /** One frame of the given brightness (the Y plane, row after row) to the analyzer, if the app has set one. */
    public static void frame(int width, int height, byte[] luminance) {
        if (analyzer == null) {
            return;
        }
        ImageInfo info = (ImageInfo) Proxy.newProxyInstance(ImageInfo.class.getClassLoader(), new Class<?>[]{ImageInfo.class},
                (p, method, args) -> method.getReturnType() == int.class ? (Object) 0 : method.getReturnType() == long.class ? (Object) 0L : null);
        ImageProxy.PlaneProxy plane = (ImageProxy.PlaneProxy) Proxy.newProxyInstance(ImageProxy.class.getClassLoader(), new Class<?>[]{ImageProxy.PlaneProxy.class},
                (p, method, args) -> method.getName().equals("getBuffer") ? ByteBuffer.wrap(luminance) : method.getName().equals("getRowStride") ? width : 1);
        analyzer.analyze((ImageProxy) Proxy.newProxyInstance(ImageProxy.class.getClassLoader(), new Class<?>[]{ImageProxy.class},
                (p, method, args) -> {
                    switch (method.getName()) {
                        case "getImageInfo": return info;
                        case "getPlanes": return new ImageProxy.PlaneProxy[]{plane};
                        case "getWidth": return width;
                        case "getHeight": return height;
                        default: return method.getReturnType() == int.class ? 0 : null;
                    }
                }));
    }

    public static void reset() {
        analyzer = null;
    }
}
