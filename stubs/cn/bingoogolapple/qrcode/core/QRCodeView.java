// Stand-in for BGAQRCode's QRCodeView (not served). The camera is a device, so this one's camera
// is the image file named by the system property zjyd.camera: startCamera shows it, or answers
// onScanQRCodeOpenCameraError when there is none; while spotting, a frame is read from it every
// 500 ms, its brightness reported when it changes, and the decoded text answered once per
// startSpot. Callbacks come on the main thread.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class QRCodeView extends FrameLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mSpot = this::spot;
    private final ImageView mPreview;
    private final ScanBoxView mScanBoxView;
    private Delegate mDelegate;
    private boolean mCameraOpen, mDark;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreview = new ImageView(context);
        mPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(INVISIBLE);
        addView(mScanBoxView);
    }

    /** Decodes one frame of ARGB pixels; null when it holds no code. */
    protected abstract String processData(int[] pixels, int width, int height);

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startCamera() {
        if (mCameraOpen) return;
        Bitmap frame = frame();
        mCameraOpen = frame != null;
        mPreview.setImageBitmap(frame);
        if (!mCameraOpen) mHandler.post(() -> {
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
        });
    }

    public void stopCamera() {
        mHandler.removeCallbacks(mSpot);
        mCameraOpen = false;
        mPreview.setImageDrawable(null);
    }

    public void startSpot() {
        startCamera();
        mHandler.removeCallbacks(mSpot);
        if (mCameraOpen) mHandler.postDelayed(mSpot, 500);
    }

    public void startSpotAndShowRect() {
        startSpot();
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    private static Bitmap frame() {
        String path = System.getProperty("zjyd.camera");
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    private void spot() {
        Bitmap frame = frame();
        if (frame == null || mDelegate == null) {
            stopCamera();
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
            return;
        }
        int width = frame.getWidth(), height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        long sum = 0;
        for (int p : pixels) sum += (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
        boolean dark = sum < 60L * pixels.length;
        if (dark != mDark) mDelegate.onCameraAmbientBrightnessChanged(mDark = dark);
        String result = processData(pixels, width, height);
        if (result != null) mDelegate.onScanQRCodeSuccess(result);
        else mHandler.postDelayed(mSpot, 500);
    }
}
