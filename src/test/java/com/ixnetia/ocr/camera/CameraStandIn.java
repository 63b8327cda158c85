/*
 * Replaces CameraX under Robolectric through four shadows: the provider hands out a BackCamera for
 * any binding, ImageAnalysis records the app's analyzer and executor in static fields,
 * ImageCapture answers each picture with a Frame, and PreviewView reports streaming. Tests set
 * scene, or leave it null for camera/page.png, then call deliverFrame or streamFrames. These build
 * a Frame from image() and run the recorded analyzer on the recorded executor. The static fields
 * outlive a test, so callers reset analyzer and scene themselves.
 */
package com.ixnetia.ocr.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.ExposureState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.LifecycleCameraProviderImpl;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * The camera device under Robolectric: CameraX binds to a back camera that streams frames made from
 * an image file (camera/page.png) to the analyzer the app sets, takes that image as the photo, and
 * focuses and lights its torch on request. The app's own code runs from frame to photo.
 */
public final class CameraStandIn {
    /**
     * Set by ShadowAnalysis.setAnalyzer and cleared by clearAnalyzer; while it is null no frame
     * can be delivered.
     */
    static ImageAnalysis.Analyzer analyzer;
    /**
     * The executor the app passed with its analyzer; frames are analysed there, not on the test
     * thread.
     */
    static Executor analyzerExecutor;
    /**
     * Torch state shared by every BackCamera: 1 for on, 0 for off, starting off.
     */
    static final MutableLiveData<Integer> torch = new MutableLiveData<>(0);

    private CameraStandIn() {
    }

    /** What the camera sees; null: camera/page.png. */
    static Bitmap scene;

    /**
     * Returns a new immutable bitmap on each call, so the app never holds the scene object itself.
     * Without a scene the resource is decoded, and an IOException, for example on closing the
     * stream, fails the test as an AssertionError.
     */
    static Bitmap image() {
        if (scene != null) {
            return scene.copy(Bitmap.Config.ARGB_8888, false);
        }
        try (InputStream in = CameraStandIn.class.getClassLoader().getResourceAsStream("camera/page.png")) {
            return BitmapFactory.decodeStream(in);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The device streams one frame to the app's analyzer, if one is set, and waits for it. */
    static boolean deliverFrame() throws Exception {
        // Read once into a local, so the analyzer that was checked is the one that gets called.
        ImageAnalysis.Analyzer current = analyzer;
        if (current == null) {
            return false;
        }
        // The FutureTask lets the test thread block on get() until analysis ends on the app's
        // executor; an exception thrown by analyze comes back from get() wrapped in an
        // ExecutionException.
        FutureTask<Void> task = new FutureTask<>(() -> current.analyze(new Frame(image())), null);
        analyzerExecutor.execute(task);
        task.get();
        return true;
    }

    /** The device streams [count] frames, letting the app handle each on its main thread. */
    public static void streamFrames(int count) throws Exception {
        // Each round idles the main looper before and after its frame, with a 20 ms sleep between,
        // so what the analyzer posts is handled before the next frame. deliverFrame's result is
        // not checked, so with no analyzer a round delivers nothing.
        for (int i = 0; i < count; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            deliverFrame();
            Thread.sleep(20);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /** A camera frame or photo over a bitmap, in the YUV layout the camera gives. */
    static final class Frame implements ImageProxy {
        final Bitmap bitmap;
        final PlaneProxy[] planes;
        Rect cropRect;

        Frame(Bitmap bitmap) {
            this.bitmap = bitmap;
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // Y plane: one byte per pixel, row by row, so its row stride is the width.
            ByteBuffer y = ByteBuffer.allocate(w * h);
            for (int row = 0; row < h; row++) {
                for (int col = 0; col < w; col++) {
                    int c = bitmap.getPixel(col, row);
                    // Luma from the red, green and blue bytes with weights 0.299, 0.587 and 0.114
                    // in integer thousandths: white gives 255, and the 40,45,50 background gives
                    // 44075/1000 = 44.
                    y.put((byte) ((299 * ((c >> 16) & 255) + 587 * ((c >> 8) & 255) + 114 * (c & 255)) / 1000));
                }
            }
            // Each chroma plane is half size in both directions, rounded up: 640x480 gives 320*240
            // = 76800 bytes, and a 641-wide frame gets 321 bytes per row.
            int chroma = ((w + 1) / 2) * ((h + 1) / 2);
            ByteBuffer uv = ByteBuffer.allocate(chroma);
            for (int i = 0; i < chroma; i++) {
                // 128 is the neutral chroma value, so the frame carries only the grey levels of
                // the Y plane.
                uv.put((byte) 128);
            }
            // U and V share one buffer object, both with pixel stride 1 and half-width row stride,
            // in YUV_420_888's planar layout.
            planes = new PlaneProxy[]{plane(y, w), plane(uv, (w + 1) / 2), plane(uv, (w + 1) / 2)};
            // The crop rect starts as the whole frame until setCropRect replaces it.
            cropRect = new Rect(0, 0, w, h);
        }

        static PlaneProxy plane(ByteBuffer buffer, int rowStride) {
            return new PlaneProxy() {
                public int getRowStride() {
                    return rowStride;
                }

                public int getPixelStride() {
                    return 1;
                }

                public ByteBuffer getBuffer() {
                    return buffer;
                }
            };
        }

        public void close() {
        }

        public Rect getCropRect() {
            return cropRect;
        }

        public void setCropRect(Rect rect) {
            cropRect = rect;
        }

        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        public int getHeight() {
            return bitmap.getHeight();
        }

        public int getWidth() {
            return bitmap.getWidth();
        }

        public PlaneProxy[] getPlanes() {
            return planes;
        }

        /**
         * Every frame reports rotation 0, timestamp 0 and an identity sensor-to-buffer matrix, so
         * frame pixels map one to one onto the bitmap.
         */
        public ImageInfo getImageInfo() {
            return new ImageInfo() {
                public TagBundle getTagBundle() {
                    return TagBundle.emptyBundle();
                }

                public long getTimestamp() {
                    return 0;
                }

                public int getRotationDegrees() {
                    return 0;
                }

                public Matrix getSensorToBufferTransformMatrix() {
                    return new Matrix();
                }

                public void populateExifData(ExifData.Builder builder) {
                }
            };
        }

        /**
         * No android.media.Image backs a frame; consumers must work from getPlanes or toBitmap.
         */
        public Image getImage() {
            return null;
        }

        /**
         * Hands out an immutable copy, so callers cannot alter the frame's own bitmap.
         */
        public Bitmap toBitmap() {
            return bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
    }

    /** The back camera: focus always succeeds, the torch follows enableTorch. */
    static final class BackCamera implements Camera, CameraControl, CameraInfo {
        /**
         * One object serves as camera, control and info, so this getter and getCameraInfo both
         * return it.
         */
        public CameraControl getCameraControl() {
            return this;
        }

        public CameraInfo getCameraInfo() {
            return this;
        }

        public CameraConfig getExtendedConfig() {
            return null;
        }

        public ListenableFuture<Void> enableTorch(boolean on) {
            // postValue delivers on the main thread later, so observers see the change only once
            // the main looper runs; the returned future is already complete.
            torch.postValue(on ? 1 : 0);
            return Futures.immediateFuture(null);
        }

        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
            return Futures.immediateFuture(FocusMeteringResult.create(true));
        }

        public ListenableFuture<Void> cancelFocusAndMetering() {
            return Futures.immediateFuture(null);
        }

        public ListenableFuture<Void> setZoomRatio(float ratio) {
            return Futures.immediateFuture(null);
        }

        public ListenableFuture<Void> setLinearZoom(float zoom) {
            return Futures.immediateFuture(null);
        }

        /**
         * Accepts any index and returns it unchanged.
         */
        public ListenableFuture<Integer> setExposureCompensationIndex(int index) {
            return Futures.immediateFuture(index);
        }

        public int getSensorRotationDegrees() {
            return 0;
        }

        public int getSensorRotationDegrees(int rotation) {
            return 0;
        }

        public boolean hasFlashUnit() {
            return true;
        }

        public LiveData<Integer> getTorchState() {
            return torch;
        }

        /**
         * A new empty LiveData on each call, so observers never receive a zoom state;
         * getCameraState below does the same.
         */
        public LiveData<ZoomState> getZoomState() {
            return new MutableLiveData<>();
        }

        public ExposureState getExposureState() {
            return null;
        }

        public LiveData<CameraState> getCameraState() {
            return new MutableLiveData<>();
        }

        public String getImplementationType() {
            return IMPLEMENTATION_TYPE_FAKE;
        }

        public CameraSelector getCameraSelector() {
            return CameraSelector.DEFAULT_BACK_CAMERA;
        }
    }

    @Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
    public static class ShadowProvider {
        @Implementation
        protected static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
            // Builds the provider by reflection, passing null for its LifecycleCameraProviderImpl
            // argument; bindToLifecycle and unbindAll are answered by the shadow below.
            return Futures.immediateFuture(ReflectionHelpers.callConstructor(ProcessCameraProvider.class,
                    ReflectionHelpers.ClassParameter.from(LifecycleCameraProviderImpl.class, null)));
        }

        @Implementation
        protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
            return new BackCamera();
        }

        @Implementation
        protected void unbindAll() {
        }
    }

    @Implements(value = ImageAnalysis.class, isInAndroidSdk = false)
    public static class ShadowAnalysis {
        @Implementation
        protected void setAnalyzer(Executor executor, ImageAnalysis.Analyzer app) {
            // Both are recorded so deliverFrame can run the analyzer on the executor the app
            // chose.
            analyzerExecutor = executor;
            analyzer = app;
        }

        @Implementation
        protected void clearAnalyzer() {
            // Only the analyzer is cleared; the old executor stays until the next setAnalyzer
            // replaces it.
            analyzer = null;
        }
    }

    @Implements(value = ImageCapture.class, isInAndroidSdk = false)
    public static class ShadowCapture {
        @Implementation
        protected void takePicture(Executor executor, ImageCapture.OnImageCapturedCallback callback) {
            // Every capture succeeds with a Frame of image(); the callback runs on the executor
            // the app passed.
            executor.execute(() -> callback.onCaptureSuccess(new Frame(image())));
        }
    }

    @Implements(value = PreviewView.class, isInAndroidSdk = false)
    public static class ShadowPreview extends org.robolectric.shadows.ShadowViewGroup {
        @Implementation
        protected LiveData<PreviewView.StreamState> getPreviewStreamState() {
            // Always STREAMING, in a new LiveData on each call.
            return new MutableLiveData<>(PreviewView.StreamState.STREAMING);
        }
    }
}
