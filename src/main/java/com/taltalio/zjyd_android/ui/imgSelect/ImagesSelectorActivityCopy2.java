/*
 * Extends the image selector. Pressing the finish button with at least one image picked crops the
 * first pick to a centred 4:3 JPEG and returns its Uri under "cropImageUri" with RESULT_OK. Any
 * other click, including finish with nothing picked, goes to the parent's handler.
 */
package com.taltalio.zjyd_android.ui.imgSelect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.taltalio.zjyd_android.R;
import com.zfdang.multiple_images_selector.models.ImageListContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 选一张图片作直播封面：居中裁成 4:3，以 "cropImageUri" 返回裁好的文件。
 */
public class ImagesSelectorActivityCopy2 extends ImagesSelectorActivityCopy {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 不走对比流程（SelectorSettings 为静态，会沿用上次的设置）
        getIntent().putExtra("selector_enable_compared", false);
        // The extra is written before super.onCreate runs, so anything read from the intent during
        // the parent's setup already sees false.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_complete_btn && ImageListContent.SELECTED_IMAGES.size() > 0) {
            Intent dt = new Intent();
            dt.putExtra("cropImageUri", crop(ImageListContent.SELECTED_IMAGES.get(0)));
            setResult(RESULT_OK, dt);
            finish();
            return;
        }
        super.onClick(v);
    }

    /**
     * Decodes the image at reduced size, crops it and writes it to one fixed cache file, so each
     * call overwrites the previous cover. If decoding returns null or writing throws, the Uri of
     * the original path comes back uncropped.
     */
    private Uri crop(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The sample size is the longer side divided by 1280, and at least 1. For a 4000x3000
        // photo this gives 3, which the decoder rounds down to a power of two, 2, so it decodes at
        // about 2000x1500. Any image up to 2559 pixels on its long side stays at 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1280);
        options.inJustDecodeBounds = false;
        Bitmap src = BitmapFactory.decodeFile(path, options);
        if (src == null) {
            return Uri.fromFile(new File(path));
        }
        // This finds the widest 4:3 box that fits. For 2000x1500, w = min(2000, 2000) = 2000 and h
        // = 1500. For a 1000x2000 portrait, w = min(1000, 2666) = 1000, h = 750, and the box
        // starts 625 pixels from the top.
        int w = Math.min(src.getWidth(), src.getHeight() * 4 / 3);
        int h = w * 3 / 4;
        Bitmap cover = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        File file = new File(getCacheDir(), "live_cover.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cover.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e("ImagesSelector", "crop: ", e);
            return Uri.fromFile(new File(path));
        }
        return Uri.fromFile(file);
    }
}
