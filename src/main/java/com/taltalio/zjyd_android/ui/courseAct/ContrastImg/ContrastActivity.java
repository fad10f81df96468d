/*
 * Shows one or two comparison images in side-by-side PhotoViews, reports the comparison to the
 * server, and lets the user doodle on either image. On creation, init lays out the views from the
 * ComFileInfo list passed to start and sends a compare request through the presenter. Tapping an
 * image opens DoodleActivity, and its result swaps in an edited bitmap held by the BitmapEntityOne
 * or BitmapEntityTwo singleton and sets the matching change flag. Leaving through back or the back
 * key either exits directly or, if something was edited, asks whether to save the edits to the
 * phone album first. Every exit goes through finishAndTurnCurAct, which either asks the server to
 * close the comparison or goes straight to CourseCurActActivity.
 */
package com.taltalio.zjyd_android.ui.courseAct.ContrastImg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.forward.androids.utils.ImageUtils;
import cn.forward.androids.utils.Util;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android.beans.ComFileInfo;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.beans.RemoteScreenStatus;
import com.taltalio.zjyd_android.dialogs.DialogHint;
import com.taltalio.zjyd_android.dialogs.DialogManage;
import com.taltalio.zjyd_android.ui.courseAct.ContrastImg.requestVo.CloseCompareRq;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_android.ui.courseCurrentAct.CourseCurActActivity;
import com.taltalio.zjyd_android.ui.doodle.DoodleActivity;
import com.taltalio.zjyd_android.ui.doodle.DoodleParams;
import com.taltalio.zjyd_android.ui.doodle.entity.BitmapEntityOne;
import com.taltalio.zjyd_android.ui.doodle.entity.BitmapEntityTwo;
import com.taltalio.zjyd_android.ui.doodle.entity.ImgSelEntity;
import com.taltalio.zjyd_android.ui.doodle.requestVo.CompareRq;
import com.taltalio.zjyd_android.ui.imgSelect.ImagesSelectorActivityCopy;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ContrastActivity extends BaseLoadDialogActivity<IContrastContract.IPresenter> implements IContrastContract.IView {

    /**
     * Request code for the DoodleActivity launch; onActivityResult only acts on results carrying
     * this code.
     */
    public static final int REQ_CODE_DOODLE = 101;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_right_btn)
    TextView ivTitleRightBtn;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.image1)
    PhotoView image1;
    @BindView(R.id.image2)
    PhotoView image2;
    @BindView(R.id.devide)
    View devide;
    private OnNoDoubleClickListener onNoDoubleClickListener;
    /**
     * Request code sent with the image selector launched from the title's right button.
     */
    private final int REQUEST_CODE = 732;
    /**
     * Emptied and passed as the selector's initial selection once any image has been edited, so
     * the selector then opens with nothing preselected.
     */
    private ArrayList<String> mResults;
    /**
     * 0 until an image is tapped, then 1 or 2 for the view that opened the doodle editor;
     * onActivityResult uses it to pick which view and flag to update, and the save file names add
     * it to the timestamp.
     */
    private int SelectedImg = 0;
    /**
     * Held in a field so onActivityResult can overwrite an entry's localFilePath after an edit;
     * init and DoodleActivity both receive this list.
     */
    private ArrayList<ComFileInfo> fileInfos;//比对图片原始信息

    /**
     * Puts the arguments under the keys that getClassInfo, getCourseInfo, getFileInfos and
     * getRawData read back from the launching intent.
     */
    public static void start(Activity activity, ArrayList<ComFileInfo> fileInfos, CourseInfo course, LvItem classInfo, ArrayList<String> rawData) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("comFileInfos", fileInfos);
        bundle.putSerializable("courseInfo", course);
        bundle.putSerializable("classInfo", classInfo);
        bundle.putStringArrayList("rawData", rawData);
        StartUtil.start(activity, ContrastActivity.class, bundle);
    }

    /**
     * Like the other three getters, this reads the extra from the intent again on every call
     * rather than caching it.
     */
    public LvItem getClassInfo() {
        return (LvItem) getIntent().getSerializableExtra("classInfo");
    }

    public CourseInfo getCourseInfo() {
        return (CourseInfo) getIntent().getSerializableExtra("courseInfo");
    }

    public ArrayList<ComFileInfo> getFileInfos() {
        return getIntent().getParcelableArrayListExtra("comFileInfos");
    }

    public ArrayList<String> getRawData() {
        return getIntent().getStringArrayListExtra("rawData");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contrast;
    }

    @Override
    protected IContrastContract.IPresenter createPresenter() {
        return new ContrastPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();

        init();
        setListener();
    }

    // 比对状态
    private boolean firstImgChange = false;
    /**
     * Set to true when an edited first or second image comes back from the doodle editor, and
     * nothing in this class sets them back to false; together they decide whether leaving asks to
     * save and which list the selector opens with.
     */
    private boolean secondImgChange = false;

    /**
     * Sets up the views from the file list and then reports the comparison to the server, so it
     * must run after ButterKnife.bind has filled the view fields.
     */
    private void init() {
        mResults = new ArrayList<>();
        ivTitle.setText("多图对比");
        ivTitleRightBtn.setText("替换图片");
        fileInfos = getFileInfos();
        // With one file the divider is hidden and image1 takes the full weight; with two, both
        // views get weight 1 and split the space equally. Any other size leaves the layout as
        // inflated.
        if (getFileInfos().size() == 1) {
            devide.setVisibility(View.GONE);
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            image1.setLayoutParams(param1);
        } else if (getFileInfos().size() == 2) {
            devide.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            image1.setLayoutParams(param1);
            image2.setLayoutParams(param1);
        }

        // Only indexes 0 and 1 are shown, cropped to fill their views; a third entry has no view
        // and is ignored.
        for (int i = 0; i < getFileInfos().size(); i++) {
            if (i == 0) {
                image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image1.setImageURI(Uri.parse(getFileInfos().get(i).localFilePath));
            } else if (i == 1) {
                image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image2.setImageURI(Uri.parse(getFileInfos().get(i).localFilePath));
            }
        }

        // Records the tapped view in SelectedImg and in the shared ImgSelEntity singleton, then
        // opens the doodle editor full screen on the first file's current path.
        image1.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                SelectedImg = 1;
                ImgSelEntity.getInstance().setImgSel(1);
                DoodleParams doodleParams = new DoodleParams();
                doodleParams.mIsFullScreen = true;
                doodleParams.mImagePath = getFileInfos().get(0).localFilePath;
                doodleParams.mPaintUnitSize = 6;
                // Opaque red in ARGB form: alpha ff, red ff, green 00, blue 00.
                doodleParams.mPaintColor = 0xffff0000;
                doodleParams.mSupportScaleItem = true;
                doodleParams.mOptimizeDrawing = true;
                DoodleActivity.startActivityForResult(ContrastActivity.this, doodleParams, REQ_CODE_DOODLE, getCourseInfo(), getClassInfo(), fileInfos);
            }
        });
        image2.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                SelectedImg = 2;
                ImgSelEntity.getInstance().setImgSel(2);
                DoodleParams doodleParams = new DoodleParams();
                doodleParams.mIsFullScreen = true;
                doodleParams.mImagePath = getFileInfos().get(1).localFilePath;
                doodleParams.mPaintUnitSize = 6;
                doodleParams.mPaintColor = 0xffff0000;
                doodleParams.mSupportScaleItem = true;
                doodleParams.mOptimizeDrawing = true;
                DoodleActivity.startActivityForResult(ContrastActivity.this, doodleParams, REQ_CODE_DOODLE, getCourseInfo(), getClassInfo(), fileInfos);
            }
        });

        // Identifies the course, catalog, classroom and the current step from StepIdSave, and
        // lists the ids of the one or two compared pictures. The server's reply is only surfaced
        // on error, as a toast from the presenter.
        CompareRq compareRq = new CompareRq();
        compareRq.courseId = getClassInfo().courseId;
        compareRq.catalogId = getClassInfo().catalogId;
        compareRq.classroomId = getClassInfo().id;
        compareRq.stepId = StepIdSave.getInstance().getStepId();
        if (fileInfos.size() == 1){
            compareRq.picList.add(fileInfos.get(0).id);
        } else if (fileInfos.size() == 2){
            compareRq.picList.add(fileInfos.get(0).id);
            compareRq.picList.add(fileInfos.get(1).id);
        }
        getPresenter().compare(compareRq);
    }

    /**
     * Counts completed saves when both images were edited: the first completed save moves it from
     * 0 to 1, and the second one triggers the cleanup and exit.
     */
    private int finishTag = 0;//两张图都修改时，第二张保存完成才结束 ,0 代表未完成，1 代表第一张已完成
    /**
     * Called after each successful album save. If only one image changed, one call clears the
     * doodle cache folder and leaves; if both changed, the first call just counts and the second
     * does the cleanup and exit, so the activity stays open until both bitmaps are written.
     */
    private void SaveAndFinish(){
        if (firstImgChange && secondImgChange){
            if (finishTag == 0){
                finishTag ++;
            } else if (finishTag == 1){
                deleteDirWihtFile(new File(MyApp.getApp().getExternalCacheDir() + "/doodle/"));
                finishAndTurnCurAct();
            }
        } else {
            deleteDirWihtFile(new File(MyApp.getApp().getExternalCacheDir() + "/doodle/"));
            finishAndTurnCurAct();
        }
    }

    /**
     * Deletes files first and recurses into subfolders, because a directory must be empty before
     * its own delete can succeed. A null, missing or non-directory argument returns without doing
     * anything.
     */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }

    private void setListener() {
        ivTitleRightBtn.setOnClickListener(onNoDoubleClickListener);
        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);
    }

    {
        // Runs in an instance initializer, before onCreate, so the listener already exists when
        // setListener attaches it to the title buttons.
        onNoDoubleClickListener = new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_title_back_btn:
                        // With no edits the activity leaves at once; otherwise the save prompt
                        // decides how to leave.
                        if (!firstImgChange && !secondImgChange) {
                            finishAndTurnCurAct();
                        } else {
                            showDialog();
                        }
                        break;
                    case R.id.iv_title_right_btn:
                        // Before any edit the selector starts with the raw selection passed to
                        // start; after an edit it starts with an empty list. Both paths allow at
                        // most two images, skip the camera, and forward the course and class info.
                        if (!firstImgChange && !secondImgChange) {
                            Intent i = new Intent(ContrastActivity.this, ImagesSelectorActivityCopy.class);
                            i.putExtra("selector_max_image_number", 2);
                            i.putExtra("selector_min_image_size", 50000);
                            i.putExtra("selector_show_camera", false);
                            i.putExtra("selector_enable_compared", true);
                            i.putStringArrayListExtra("selector_initial_selected_list", getRawData());
                            i.putExtra("courseInfo", getCourseInfo());
                            i.putExtra("classInfo", getClassInfo());
                            startActivityForResult(i, REQUEST_CODE);
                        } else {
                            // Clearing before reuse ensures the selector gets an empty initial
                            // selection even if the list was filled earlier.
                            mResults.clear();
                            Intent i = new Intent(ContrastActivity.this, ImagesSelectorActivityCopy.class);
                            i.putExtra("selector_max_image_number", 2);
                            i.putExtra("selector_min_image_size", 50000);
                            i.putExtra("selector_show_camera", false);
                            i.putExtra("selector_enable_compared", true);
                            i.putStringArrayListExtra("selector_initial_selected_list", mResults);
                            i.putExtra("courseInfo", getCourseInfo());
                            i.putExtra("classInfo", getClassInfo());
                            startActivityForResult(i, REQUEST_CODE);
                        }
                        break;
                }
            }
        };
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Doodle results without data or with an empty path are ignored; a success result whose
        // path is the marker "bitmap" means the edited image is held in memory rather than in a
        // file.
        if (requestCode == REQ_CODE_DOODLE) {
            if(null == data) {
                return;
            }
            if (Activity.RESULT_OK == resultCode) {
                // 获取涂鸦功能返回的图片路径
                String newFilePath = data.getStringExtra("key_image_path");
                if (TextUtils.isEmpty(newFilePath)) {
                    return;
                }
                // Sets the matching change flag, stores the marker as that entry's localFilePath,
                // and shows the bitmap from the singleton that matches SelectedImg, so a later
                // back press prompts for saving.
                if (newFilePath.equals("bitmap")){
                    if (SelectedImg == 1){
                        firstImgChange = true;
                        fileInfos.get(0).localFilePath = newFilePath;
                        image1.setImageDrawable(new BitmapDrawable(getResources(),BitmapEntityOne.getInstance().getBitmap()));
                    }
                    if (SelectedImg == 2){
                        secondImgChange = true;
                        fileInfos.get(1).localFilePath = newFilePath;
                        image2.setImageDrawable(new BitmapDrawable(getResources(),BitmapEntityTwo.getInstance().getBitmap()));
                    }
                }
            } else if (resultCode == -111) {
                // 涂鸦返回错误码
                Toast.makeText(getApplicationContext() , "error" , Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Confirm saves each edited bitmap to a cache folder and the album before leaving; cancel
     * leaves without saving. A failed save shows a toast and the activity stays open.
     */
    private void showDialog(){
        DialogManage.createHintDialog()
                .setConfirmTx("保存")
                .setCancelTx("暂不保存")
                .setMsg("当前操作信息未保存，是否同步保存手机相册")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {
                        // Leaves without saving and without clearing the doodle cache folder.
                        finishAndTurnCurAct();
                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        if (firstImgChange){
                            File file = new File(MyApp.getApp().getExternalCacheDir() + "/doodleSave/");
                            // The long timestamp and SelectedImg are added numerically before the
                            // ".jpg" is appended, so 1000 ms with SelectedImg 2 gives the name
                            // 1002.jpg.
                            File newFile = new File(file, System.currentTimeMillis() + SelectedImg + ".jpg");
                            file.mkdirs();
                            FileOutputStream fileOutputStream = null;
                            try {
                                fileOutputStream = new FileOutputStream(newFile);
                                BitmapEntityOne.getInstance().getBitmap().compress(Bitmap.CompressFormat.JPEG, 95, fileOutputStream);
                                // 保存到相册
                                ImageUtils.addImage(getContentResolver(), newFile.getAbsolutePath());
                                // Runs only if compressing and adding to the album both succeeded;
                                // an exception skips it, so the activity stays open.
                                SaveAndFinish();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
                            } finally {
                                Util.closeQuietly(fileOutputStream);
                            }
                        }
                        // When both flags are set, this block runs after the first one in the same
                        // confirm, and its SaveAndFinish is the second call that lets the activity
                        // finish.
                        if (secondImgChange){
                            File file = new File(MyApp.getApp().getExternalCacheDir()  + "/doodleSave/");
                            File newFile = new File(file, System.currentTimeMillis() + SelectedImg + ".jpg");
                            file.mkdirs();
                            FileOutputStream fileOutputStream = null;
                            try {
                                fileOutputStream = new FileOutputStream(newFile);
                                BitmapEntityTwo.getInstance().getBitmap().compress(Bitmap.CompressFormat.JPEG, 95, fileOutputStream);
                                // 保存到相册
                                ImageUtils.addImage(getContentResolver(), newFile.getAbsolutePath());
                                SaveAndFinish();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
                            } finally {
                                Util.closeQuietly(fileOutputStream);
                            }
                        }
                    }
                })
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the title's back button: leave directly
        // if nothing changed, otherwise show the save prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!firstImgChange && !secondImgChange) {
                finishAndTurnCurAct();
            } else {
                showDialog();
            }
            // Returning true consumes the key, so the default back handling never finishes the
            // activity on its own.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the close request from the class info and the current step id before deciding how to
     * leave.
     */
    private void finishAndTurnCurAct() {
        CloseCompareRq closeCompareRq = new CloseCompareRq();
        closeCompareRq.catalogId = getClassInfo().catalogId;
        closeCompareRq.classroomId = getClassInfo().id;
        closeCompareRq.courseId = getClassInfo().courseId;
        closeCompareRq.stepId = StepIdSave.getInstance().getStepId();
        // 遥控器对比状态
        if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 2) {
            // When the remote screen tag is 2, the exit waits for the server to close the
            // comparison, and turnNext then does the navigation; if that call fails, the user
            // stays on this screen. Otherwise it navigates at once.
            getPresenter().closeCompare(closeCompareRq);
        } else {
            CourseCurActActivity.start(this, getCourseInfo(), getClassInfo());
            finish();
        }
    }

    @Override
    public void turnNext() {
        CourseCurActActivity.start(this, getCourseInfo(), getClassInfo());
        finish();
    }
}
