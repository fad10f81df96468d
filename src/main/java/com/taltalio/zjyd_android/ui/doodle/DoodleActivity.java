/*
 * Lets the user draw over one comparison picture and send it back. onCreate reads DoodleParams and
 * takes the source bitmap either from a file or from the holder of the slot that ImgSelEntity
 * selects. It then wires colour swatches, a size bar and the back, undo and save buttons to the
 * inner DoodleView. Save flattens the strokes, builds a CompareRq from the launch extras and hands
 * both to the presenter. After the compare succeeds, the presenter calls turnBack, which stores
 * the bitmap and finishes.
 */
package com.taltalio.zjyd_android.ui.doodle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.forward.androids.utils.Util;

import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android.beans.ComFileInfo;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_android.ui.doodle.entity.BitmapEntityOne;
import com.taltalio.zjyd_android.ui.doodle.entity.BitmapEntityTwo;
import com.taltalio.zjyd_android.ui.doodle.entity.ImgSelEntity;
import com.taltalio.zjyd_android.ui.doodle.requestVo.CompareRq;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Freehand annotation over one compared picture (slot ImgSelEntity.getImgSel()). Save writes the
 * picture under the external cache's doodle folder, puts it on the big screen in place of the
 * original, leaves the bitmap in BitmapEntityOne/Two and answers KEY_IMAGE_PATH = "bitmap".
 */
public class DoodleActivity extends BaseLoadDialogActivity<IDoodleContract.IPresenter> implements IDoodleContract.IView {

    /**
     * Extra key for the DoodleParams parcel that onCreate reads.
     */
    public static final String KEY_PARAMS = "key_doodle_params";
    public static final String KEY_IMAGE_PATH = "key_image_path";
    /**
     * Result code set when the picture can't be decoded or the JPEG can't be written; it comes
     * with an empty intent.
     */
    public static final int RESULT_ERROR = -111;

    @BindView(R.id.doodle_container)
    FrameLayout doodleContainer;
    @BindView(R.id.doodle_colors)
    LinearLayout doodleColors;
    @BindView(R.id.doodle_size)
    SeekBar doodleSize;
    @BindView(R.id.doodle_btn_back)
    TextView doodleBtnBack;
    @BindView(R.id.doodle_btn_undo)
    TextView doodleBtnUndo;
    @BindView(R.id.doodle_btn_save)
    TextView doodleBtnSave;
    /**
     * Created in onCreate only after a bitmap has been obtained; the swatch, size and button
     * listeners all act on it.
     */
    private DoodleView doodleView;
    /**
     * Flattened picture from the last save; turnBack stores it in the selected slot's holder, so
     * save must have run first.
     */
    private Bitmap result;

    /**
     * save reads classInfo and comFileInfos back from these extras, so both must be present, and
     * fileInfos must list the compared pictures in order.
     */
    public static void startActivityForResult(Activity activity, DoodleParams params, int requestCode, CourseInfo course, LvItem classInfo, ArrayList<ComFileInfo> fileInfos) {
        Intent intent = new Intent(activity, DoodleActivity.class);
        intent.putExtra(KEY_PARAMS, params);
        intent.putExtra("courseInfo", course);
        intent.putExtra("classInfo", classInfo);
        intent.putParcelableArrayListExtra("comFileInfos", fileInfos);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doodle;
    }

    @Override
    protected IDoodleContract.IPresenter createPresenter() {
        return new DoodlePresenter();
    }

    /**
     * The marker path "bitmap" reopens the slot's earlier annotation; a picture that can't be read
     * answers RESULT_ERROR.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DoodleParams params = getIntent().getParcelableExtra(KEY_PARAMS);
        if (params.mIsFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Any path other than the marker is decoded from disk. For the marker, slot 1 reads
        // BitmapEntityOne and every other slot value reads BitmapEntityTwo.
        Bitmap bitmap = !"bitmap".equals(params.mImagePath) ? BitmapFactory.decodeFile(params.mImagePath)
                : ImgSelEntity.getInstance().getImgSel() == 1 ? BitmapEntityOne.getInstance().getBitmap() : BitmapEntityTwo.getInstance().getBitmap();
        // A failed decode or an empty holder gives null; returning here means no listener is ever
        // attached to a missing doodleView.
        if (bitmap == null) {
            setResult(RESULT_ERROR, new Intent());
            finish();
            return;
        }
        doodleView = new DoodleView(this, bitmap);
        doodleView.size = params.mPaintUnitSize;
        doodleContainer.addView(doodleView);
        selectColor(params.mPaintColor);
        // The bar starts at the truncated pen size: 5.8 becomes progress 5, while the view keeps
        // 5.8 until the bar moves.
        doodleSize.setProgress((int) params.mPaintUnitSize);
        doodleSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is raised to 1, so the pen is always at least 1 dp wide.
                doodleView.size = Math.max(progress, 1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        View.OnClickListener colorClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The colour is read from the swatch's ColorDrawable background, so every child of
                // doodleColors must have a plain colour background.
                selectColor(((ColorDrawable) v.getBackground()).getColor());
            }
        };
        for (int i = 0; i < doodleColors.getChildCount(); i++) {
            doodleColors.getChildAt(i).setOnClickListener(colorClick);
        }
        OnNoDoubleClickListener click = new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.doodle_btn_back:
                        finish();
                        break;
                    case R.id.doodle_btn_undo:
                        doodleView.undo();
                        break;
                    case R.id.doodle_btn_save:
                        save();
                        break;
                }
            }
        };
        doodleBtnBack.setOnClickListener(click);
        doodleBtnUndo.setOnClickListener(click);
        doodleBtnSave.setOnClickListener(click);
    }

    /**
     * The pen takes the colour; its swatch shows full, the others dimmed.
     */
    private void selectColor(int color) {
        doodleView.color = color;
        for (int i = 0; i < doodleColors.getChildCount(); i++) {
            View v = doodleColors.getChildAt(i);
            // Matching compares exact ARGB ints, so a starting colour that no swatch has leaves
            // every swatch dimmed while the pen still uses it.
            v.setAlpha(((ColorDrawable) v.getBackground()).getColor() == color ? 1f : 0.3f);
        }
    }

    /**
     * Writes the flattened picture as a JPEG at quality 95 under a timestamp name, then builds the
     * compare request. The upload index is the slot minus one, so slot 2 replaces picList entry 1.
     */
    private void save() {
        result = doodleView.save();
        File dir = new File(getExternalCacheDir() + "/doodle/");
        // If the folder can't be made, opening the stream fails and takes the error branch below.
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            result.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            setResult(RESULT_ERROR, new Intent());
            finish();
            return;
        } finally {
            Util.closeQuietly(out);
        }
        LvItem classInfo = (LvItem) getIntent().getSerializableExtra("classInfo");
        ArrayList<ComFileInfo> fileInfos = getIntent().getParcelableArrayListExtra("comFileInfos");
        CompareRq compareRq = new CompareRq();
        compareRq.courseId = classInfo.courseId;
        compareRq.catalogId = classInfo.catalogId;
        compareRq.classroomId = classInfo.id;
        // The step id comes from the shared StepIdSave holder, not from the launch extras.
        compareRq.stepId = StepIdSave.getInstance().getStepId();
        // picList starts with every compared file id in order; the presenter later overwrites one
        // entry with the uploaded file's id.
        for (ComFileInfo info : fileInfos) {
            compareRq.picList.add(info.id);
        }
        getPresenter().uploadAndCompare(file, compareRq, ImgSelEntity.getInstance().getImgSel() - 1);
    }

    @Override
    public void turnBack() {
        if (ImgSelEntity.getInstance().getImgSel() == 1) {
            BitmapEntityOne.getInstance().setBitmap(result);
        } else {
            BitmapEntityTwo.getInstance().setBitmap(result);
        }
        setResult(RESULT_OK, new Intent().putExtra(KEY_IMAGE_PATH, "bitmap"));
        finish();
    }

    /**
     * Shows the picture fitted to the view and keeps the strokes in picture coordinates, so save
     * draws them at the picture's own size. size is the pen width in dp on screen.
     */
    static class DoodleView extends View {
        private final Bitmap bitmap;
        /**
         * Maps picture coordinates to view coordinates and is recomputed whenever the view's size
         * changes.
         */
        private final Matrix matrix = new Matrix();
        /**
         * Maps touches back to picture coordinates; before the first onSizeChanged both matrices
         * are the identity.
         */
        private final Matrix inverse = new Matrix();
        /**
         * paths and paints are parallel lists: index i of each belongs to the same stroke, so
         * drawing and undo must change both together.
         */
        private final List<Path> paths = new ArrayList<>();
        private final List<Paint> paints = new ArrayList<>();
        /**
         * Current pen settings, written by the activity; they apply only to strokes begun after
         * the change, since each stroke copies them on touch down.
         */
        int color;
        float size;

        DoodleView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // CENTER keeps the aspect ratio: a 2000x1000 picture in a 1000x1000 view is scaled by
            // 0.5 and shifted 250 px down.
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
            matrix.invert(inverse);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // With the matrix applied, the bitmap and the strokes are both drawn in picture
            // coordinates.
            canvas.concat(matrix);
            canvas.drawBitmap(bitmap, 0, 0, null);
            for (int i = 0; i < paths.size(); i++) {
                canvas.drawPath(paths.get(i), paints.get(i));
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float[] p = {event.getX(), event.getY()};
            inverse.mapPoints(p);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setColor(color);
                // The dp size becomes screen pixels through the density, then picture pixels
                // through the inverse scale. With 5 dp at density 2 in the 0.5 example, that is 10
                // px on screen and 20 px in the picture.
                paint.setStrokeWidth(inverse.mapRadius(size * getResources().getDisplayMetrics().density));
                Path path = new Path();
                path.moveTo(p[0], p[1]);
                paths.add(path);
                paints.add(paint);
            }
            // Down, move and up events all extend the newest stroke with a line to the mapped
            // point.
            paths.get(paths.size() - 1).lineTo(p[0], p[1]);
            invalidate();
            // Returning true claims the gesture, so the move and up events that follow keep
            // arriving here.
            return true;
        }

        void undo() {
            if (!paths.isEmpty()) {
                paths.remove(paths.size() - 1);
                paints.remove(paints.size() - 1);
                invalidate();
            }
        }

        Bitmap save() {
            // Strokes go onto a mutable ARGB_8888 copy at picture coordinates, with no matrix, so
            // the output keeps the picture's full size and the source bitmap stays untouched.
            Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(out);
            for (int i = 0; i < paths.size(); i++) {
                canvas.drawPath(paths.get(i), paints.get(i));
            }
            return out;
        }
    }
}
