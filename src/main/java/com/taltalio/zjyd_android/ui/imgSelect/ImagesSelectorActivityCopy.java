/*
 * Lets the user pick photos from the device's media store or take new ones with the camera. It
 * then either returns the chosen paths to the caller or compresses and uploads them and opens
 * ContrastActivity with the results. onCreate copies the picker limits from the launching Intent
 * into the static SelectorSettings, seeds ImageListContent.SELECTED_IMAGES, clears the static
 * folder and image lists and asks for storage permission. Once permission is granted,
 * LoadFolderAndImages queries the media provider on an IO thread and feeds images into the grid
 * one at a time on the main thread. Selection state lives in the static ImageListContent and
 * FolderListContent, which the grid adapter and folder popup share; in comparison mode a
 * horizontal strip mirrors the chosen items and the button helpers restyle from the selection size
 * after every change.
 */
package com.taltalio.zjyd_android.ui.imgSelect;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android.beans.ComFileInfo;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.ui.courseAct.ContrastImg.ContrastActivity;
import com.taltalio.zjyd_android.ui.courseAct.signIn.entity.startActEntity;
import com.taltalio.zjyd_android.ui.courseAct.signIn.requestVo.StartActRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.taltalio.zjyd_base.utils.ToastManage;
import com.zfdang.multiple_images_selector.ComparisonListAdapter;
import com.zfdang.multiple_images_selector.FolderPopupWindow;
import com.zfdang.multiple_images_selector.ImageRecyclerViewAdapter;
import com.zfdang.multiple_images_selector.OnFolderRecyclerViewInteractionListener;
import com.zfdang.multiple_images_selector.OnImageRecyclerViewInteractionListener;
import com.zfdang.multiple_images_selector.SelectorSettings;
import com.zfdang.multiple_images_selector.models.FolderItem;
import com.zfdang.multiple_images_selector.models.FolderListContent;
import com.zfdang.multiple_images_selector.models.ImageItem;
import com.zfdang.multiple_images_selector.models.ImageListContent;
import com.zfdang.multiple_images_selector.utilities.FileUtils;
import com.zfdang.multiple_images_selector.utilities.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

/**
 * The activity is both the grid listener and the folder-popup listener, so taps in either land in
 * onImageItemInteraction or onFolderItemInteraction here. It also handles clicks for the title
 * buttons and footer buttons through onClick.
 */
public class ImagesSelectorActivityCopy extends BaseLoadDialogActivity implements OnImageRecyclerViewInteractionListener, OnFolderRecyclerViewInteractionListener, View.OnClickListener {

    private static final String
            TAG = "ImageSelector";
    private static final String
            ARG_COLUMN_COUNT = "column-count";
    // 申请系统权限指令
    private static final int MY_PERMISSIONS_REQUEST_STORAGE_CODE = 197;
    /**
     * Grid column count; a value of 1 or less switches the image list to a single-column
     * LinearLayoutManager in onCreate.
     */
    private int mColumnCount = 3;
    // 预览相机内容指令码
    private final static int CAMERA_REQUEST_CODE = 0x000002B6;
    // 申请相机权限指令码
    private static final int MY_PERMISSIONS_REQUEST_CAMERA_CODE = 0x00000155;

    private RecyclerView recyclerView;
    private ImageView ivTitleBackBtn;
    private ImageView ivTitleRightBtn;
    private RecyclerView ivComparisonList;
    private TextView ivComparisonBtn;
    private TextView ivCompleteBtn;
    private TextView ivComparedBtn;

    /**
     * Camera output file created in launchCamera and kept across the camera round trip, so
     * onActivityResult can register it as a new image or delete it on cancel.
     */
    private File mTempImageFile;
    /**
     * Path of the folder shown in the grid. It starts as the empty string, which is also the path
     * given to the All folder, so picking All before any other folder counts as no change.
     */
    private String currentFolderPath;
    private ContentResolver contentResolver;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_images_selector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ivTitleRoot = (RelativeLayout) findViewById(R.id.iv_title_root);
        zw1 = (RelativeLayout) findViewById(R.id.zw_1);
        zw2 = (LinearLayout) findViewById(R.id.zw_2);
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite).transparentBar()
                .titleBar(ivTitleRoot).init();
        // 获取传递参数
        Intent intent = getIntent();
        // Each extra falls back to the current static value, so a missing extra keeps whatever an
        // earlier launch left in SelectorSettings rather than a fixed default.
        SelectorSettings.mMaxImageNumber = intent.getIntExtra("selector_max_image_number", SelectorSettings.mMaxImageNumber);
        SelectorSettings.isShowCamera = intent.getBooleanExtra("selector_show_camera", SelectorSettings.isShowCamera);
        SelectorSettings.mMinImageSize = intent.getIntExtra("selector_min_image_size", SelectorSettings.mMinImageSize);
        SelectorSettings.enableCompared = intent.getBooleanExtra("selector_enable_compared", SelectorSettings.enableCompared);
        final ArrayList<String> tmpSelected = intent.getStringArrayListExtra("selector_initial_selected_list");
        // SELECTED_IMAGES is static and outlives the activity, so it is emptied before being
        // seeded with the caller's initial selection.
        ImageListContent.SELECTED_IMAGES.clear();
        if (tmpSelected != null && tmpSelected.size() > 0) {
            ImageListContent.SELECTED_IMAGES.addAll(tmpSelected);
        }

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        ivTitleBackBtn = (ImageView) findViewById(R.id.iv_title_back_btn);
        ivTitleRightBtn = (ImageView) findViewById(R.id.iv_title_right);
        ivTitleBackBtn.setOnClickListener(this);
        ivTitleRightBtn.setOnClickListener(this);

        ivComparisonList = (RecyclerView) findViewById(R.id.iv_comparison_list);
        ivComparisonBtn = (TextView) findViewById(R.id.iv_comparison_btn);
        ivSelectImgNumber = (TextView) findViewById(R.id.iv_select_img_number);
        ivComparisonBtn.setOnClickListener(this);
        ivCompleteBtn = (TextView) findViewById(R.id.iv_complete_btn);
        ivComparedBtn = (TextView) findViewById(R.id.iv_compared_btn);
        ivComparedBtn.setOnClickListener(this);
        ivCompleteBtn.setOnClickListener(this);
        // Comparison mode shows the compare button and the zw1 footer; plain mode shows the
        // complete button and zw2 instead.
        if (SelectorSettings.enableCompared) {
            ivCompleteBtn.setVisibility(View.GONE);
            ivComparedBtn.setVisibility(View.VISIBLE);
            zw1.setVisibility(View.VISIBLE);
            zw2.setVisibility(View.GONE);
        } else {
            ivCompleteBtn.setVisibility(View.VISIBLE);
            ivComparedBtn.setVisibility(View.GONE);
            zw1.setVisibility(View.GONE);
            zw2.setVisibility(View.VISIBLE);
        }
        // Sets the initial button labels and styles from the seeded selection before any image has
        // loaded.
        if (SelectorSettings.enableCompared) {
            // 进行相应的流程处理
            checkComparedLogic();
            checkCompleteLogic2();
        } else {
            checkCompleteLogic();
        }

        ivComparisonList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // getComparisonListAdapter creates the adapter lazily, so this call and every later one
        // return the same instance.
        ivComparisonList.setAdapter(getComparisonListAdapter());

        View view = findViewById(R.id.image_recycerview);
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            recyclerView = (RecyclerView) view;
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            // The adapter is built over the static ImageListContent.IMAGES list, which
            // LoadFolderAndImages and OnFolderChange fill and then notify.
            imageRecyclerViewAdapter = new ImageRecyclerViewAdapter(
                    ImageListContent.IMAGES, this, this);
            recyclerView.setAdapter(imageRecyclerViewAdapter);
            // for fastscroller
            VerticalRecyclerViewFastScroller fastScroller = (VerticalRecyclerViewFastScroller) findViewById(R.id.recyclerview_fast_scroller);
            // Connect the recycler to the scroller (to let the scroller scroll the list)
            fastScroller.setRecyclerView(recyclerView);
            // Connect the scroller to the recycler (to let the recycler scroll the scroller's handle)
            recyclerView.addOnScrollListener(fastScroller.getOnScrollListener());
        }

        // footer
        mPopupAnchorView = findViewById(R.id.selector_footer);
        mFolderSelectButton = findViewById(R.id.selector_image_folder_button);
        mFolderSelectButton.setText(R.string.selector_folder_all);
        mFolderSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created on the first tap and toggled after that: a tap while it is
                // showing dismisses it.
                if (mFolderPopupWindow == null) {
                    mFolderPopupWindow = new FolderPopupWindow();
                    mFolderPopupWindow.initPopupWindow(ImagesSelectorActivityCopy.this);
                }
                if (mFolderPopupWindow.isShowing()) {
                    mFolderPopupWindow.dismiss();
                } else {
                    mFolderPopupWindow.showAtLocation(mPopupAnchorView, Gravity.BOTTOM, 10, 150);
                }
            }
        });

        // 默认让已选择的图片默认选中
        List<ImageItem> list1 = new ArrayList<>();
        // This runs before ImageListContent.clear() further down, so it matches the initial
        // selection against whatever IMAGES holds at this moment and seeds the comparison strip
        // with those items.
        for (ImageItem item : imageRecyclerViewAdapter.getData()) {
            if (ImageListContent.isImageSelected(item.path)) {
                list1.add(item);
            }
        }
        getComparisonListAdapter().setNewData(list1);

        // The count badge is hidden rather than showing 0 when the strip is empty; the same block
        // repeats after every change to the strip.
        if (getComparisonListAdapter().getData().size() == 0) {
            ivSelectImgNumber.setVisibility(View.INVISIBLE);
        } else {
            ivSelectImgNumber.setVisibility(View.VISIBLE);
        }
        ivSelectImgNumber.setText(getComparisonListAdapter().getData().size() + "");

        currentFolderPath = ""; // init

        // Both static lists must be emptied before loading, because LoadFolderAndImages creates
        // the All folder only while FOLDERS is empty.
        FolderListContent.clear();
        ImageListContent.clear();

        updateDoneButton();

        // request Read Storage Permission and load folders and images
        requestReadStorageRuntimePermission();
    }

    /**
     * Returns the Serializable classInfo extra cast to LvItem, or null when the launching Intent
     * carries none; uploadFiles passes it on to ContrastActivity.
     */
    public LvItem getClassInfo() {
        return (LvItem) getIntent().getSerializableExtra("classInfo");
    }

    /**
     * Same as getClassInfo but for the courseInfo extra, cast to CourseInfo.
     */
    public CourseInfo getCourseInfo() {
        return (CourseInfo) getIntent().getSerializableExtra("courseInfo");
    }

    public void updateDoneButton() {

    }

    /**
     * Loads images at once when read access is already granted; otherwise loading waits for
     * onRequestPermissionsResult with MY_PERMISSIONS_REQUEST_STORAGE_CODE.
     */
    public void requestReadStorageRuntimePermission() {
        int readExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (readExternalStorage != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_STORAGE_CODE);
        } else {
            LoadFolderAndImages();
        }

    }

    /**
     * Both camera and write-storage access are needed. If either is missing, both are requested
     * together in the order WRITE_EXTERNAL_STORAGE then CAMERA, which onRequestPermissionsResult
     * depends on.
     */
    public void requestCameraRuntimePermissions() {
        int cameraRequestPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storageRequestPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (cameraRequestPermission != PackageManager.PERMISSION_GRANTED ||
                storageRequestPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},
                    MY_PERMISSIONS_REQUEST_CAMERA_CODE);
        } else {
            launchCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_STORAGE_CODE:
                // Exactly one result is expected because only READ_EXTERNAL_STORAGE was requested.
                // An empty result array, which Android delivers when the request is interrupted,
                // falls into the error toast.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LoadFolderAndImages();
                } else {
                    Toast.makeText(this, getString(R.string.selector_permission_error), Toast.LENGTH_SHORT).show();
                }
                break;
            case MY_PERMISSIONS_REQUEST_CAMERA_CODE:
                // Both grants are required, in the order they were requested; for example, results
                // {GRANTED, DENIED} show the error toast and the camera is not opened.
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                } else {
                    Toast.makeText(this, getString(R.string.selector_permission_error), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    // rxjava 异步读取文件和文件夹信息
    public void LoadFolderAndImages() {
        Log.d(TAG, "Load Folder And Images...");

        // The single dummy item only starts the chain, so that the provider query inside flatMap
        // runs on the IO scheduler while each resulting ImageItem is delivered on the main thread.
        Observable.just("")
                .flatMap(new Function<String, Observable<ImageItem>>() {
                    @Override
                    public Observable<ImageItem> apply(String s) throws Exception {
                        List<ImageItem> imageItems = new ArrayList<>();

                        //定义要查询的数据URI
                        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        //定义查询条件
                        String selection = MediaStore.Images.ImageColumns.SIZE + " > " + SelectorSettings.mMinImageSize;

                        // The selection keeps only images larger than mMinImageSize bytes; with a
                        // minimum of 10000 it reads _size > 10000. Rows come newest first by
                        // DATE_ADDED, so the grid and every folder list the newest images first.
                        contentResolver = getContentResolver();
                        Cursor cursor = contentResolver.query(queryUri, // 查询的数据表的URI
                                projections,        // 要检索的列
                                selection,                // 查询的条件
                                null,       // 查询条件的参数
                                MediaStore.Images.Media.DATE_ADDED + " DESC");        // 排序方式

                        // A null cursor and a cursor with no rows both end in an empty stream, so
                        // the grid stays empty.
                        if (cursor == null) {
                            // Empty images
                            Log.d(TAG, "call: Empty images");
                        } else if (cursor.moveToFirst()) {
                            // retrieve images here
                            int indexPath = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
                            // Thumbnails.DATA names the same _data column as Media.DATA in
                            // projections, so indexPath reads each image's file path.
                            int indexDName = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                            int indexDate = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);

                            // only needed when first iteration
                            FolderItem allFolder = null;
                            do {
                                String path = cursor.getString(indexPath);
                                String displayName = cursor.getString(indexDName);
                                long dateAdded = cursor.getLong(indexDate);

                                ImageItem imageItem = new ImageItem(displayName, path, dateAdded);

                                // The All folder is created only on the first row, since FOLDERS
                                // was cleared in onCreate; its path is the empty string and it
                                // becomes selected index 0. When the camera is enabled, its
                                // placeholder goes first, ahead of every real image.
                                if (FolderListContent.FOLDERS.size() == 0) {
                                    FolderListContent.selectedFolderIndex = 0;

                                    allFolder = new FolderItem(getString(R.string.selector_folder_all), "", path);
                                    FolderListContent.addItem(allFolder);

                                    // add camera icon to all folder
                                    if (SelectorSettings.isShowCamera) {
                                        imageItems.add(ImageListContent.cameraItem);
                                        allFolder.addImageItem(ImageListContent.cameraItem);
                                    }
                                }
                                // add to ALL folder
                                imageItems.add(imageItem);
                                // Every image goes into All as well as into the folder for its
                                // parent directory.
                                allFolder.addImageItem(imageItem);

                                // 获取父目录
                                String folderPath = new File(path).getParentFile().getAbsolutePath();
                                // Folders are keyed by parent directory path. For rows /a/x/1.jpg
                                // and /a/y/2.jpg, All holds both images while folders x and y hold
                                // one each, and each folder is created with the path of its first,
                                // newest image.
                                FolderItem folderItem = FolderListContent.getItem(folderPath);
                                if (folderItem == null) {
                                    folderItem = new FolderItem(StringUtils.getLastPathSegment(folderPath), folderPath, path);
                                    FolderListContent.addItem(folderItem);
                                }

                                // 添加当前图片到所属目录
                                folderItem.addImageItem(imageItem);
                            } while (cursor.moveToNext());
                            cursor.close();
                        } else {
                            cursor.close();
                        }
                        // Only the All folder's list is emitted to the grid; the per-directory
                        // folders reach the grid later through OnFolderChange.
                        return Observable.fromIterable(imageItems);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImageItem>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ImageItem value) {
                        // Appends to the static IMAGES list and notifies just the last position,
                        // so images appear one by one in query order.
                        ImageListContent.addItem(value);
                        recyclerView.getAdapter().notifyItemInserted(ImageListContent.IMAGES.size() - 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the grid keeps whatever was inserted before
                        // the error.
                        Log.d(TAG, "onError: " + Log.getStackTraceString(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Called after the popup has set the selected folder index. It swaps the grid contents for
     * that folder's images only when the folder's path differs from currentFolderPath.
     */
    public void OnFolderChange() {
        mFolderPopupWindow.dismiss();
        FolderItem folder = FolderListContent.getSelectedFolder();
        if (!TextUtils.equals(folder.path, currentFolderPath)) {
            currentFolderPath = folder.path;
            mFolderSelectButton.setText(folder.name);

            // IMAGES is the adapter's backing list, so it is refilled in place instead of being
            // replaced.
            ImageListContent.IMAGES.clear();
            ImageListContent.IMAGES.addAll(folder.mImages);
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            Log.d(TAG, "OnFolderChange: Same folder selected, skip loading.");
        }
    }

    @Override
    public void onFolderItemInteraction(FolderItem item) {
        OnFolderChange();
    }

    /**
     * Camera taps skip selection entirely. For other taps the max-number flag is checked first,
     * then the comparison strip and button states are updated for the active mode.
     */
    @Override
    public void onImageItemInteraction(ImageItem item) {
        // respond to user's selection
        if (item.isCamera()) {
            // User click the Camera
            requestCameraRuntimePermissions();
            return;
        }

        updateDoneButton();
        // When the flag is set, the hint is shown and the flag is reset to false here, so the hint
        // appears once per attempt and the item never reaches the strip.
        if (ImageListContent.bReachMaxNumber) {
            ToastManage.show(getResources().getString(R.string.selector_reach_max_image_hint, SelectorSettings.mMaxImageNumber));
            ImageListContent.bReachMaxNumber = false;
            return;
        }

        if (SelectorSettings.enableCompared) {
            // 添加或者取消去对比的集合中
            if (getComparisonListAdapter().getData().size() > 0) {
                if (getComparisonListAdapter().getData().contains(item)) {
                    getComparisonListAdapter().getData().remove(item);
                } else {
                    getComparisonListAdapter().getData().add(item);
                }
            } else {
                getComparisonListAdapter().getData().add(item);
            }

            getComparisonListAdapter().notifyDataSetChanged();
            if (getComparisonListAdapter().getData().size() == 0) {
                ivSelectImgNumber.setVisibility(View.INVISIBLE);
            } else {
                ivSelectImgNumber.setVisibility(View.VISIBLE);
            }
            ivSelectImgNumber.setText(getComparisonListAdapter().getData().size() + "");
            // 进行相应的流程处理
            checkComparedLogic();
            checkCompleteLogic2();
        } else {
            checkCompleteLogic();
        }
    }

    /**
     * Proceeds only when some app can handle ACTION_IMAGE_CAPTURE and a temporary file was
     * actually created; the camera writes its photo to that file through EXTRA_OUTPUT.
     */
    public void launchCamera() {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有相机
        if (intentCamera.resolveActivity(getPackageManager()) != null) {
            // Cleared first so that a failed createTmpFile leaves null rather than the file from
            // an earlier capture.
            mTempImageFile = null;
            try {
                mTempImageFile = FileUtils.createTmpFile(this);
            } catch (IOException e) {
                Log.e(TAG, "launchCamera: ", e);
            }

            if (mTempImageFile != null && mTempImageFile.exists()) {
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempImageFile));
                startActivityForResult(intentCamera, CAMERA_REQUEST_CODE);
            } else {
                Toast.makeText(this, R.string.camera_temp_file_error, Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for other request codes are ignored here.
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // notify system the image has change
                if (mTempImageFile != null) {
                    // The scanner broadcast registers the new photo with the media provider, and
                    // the grid gets an item for it with a dateAdded of 0.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mTempImageFile)));
                    ImageItem imageItem = new ImageItem(mTempImageFile.getName(), mTempImageFile.getAbsolutePath(), 0);
                    imageRecyclerViewAdapter.addImageItem(imageItem);
                }
            } else {
                // On cancel or failure the unused temp file is deleted and the reference dropped,
                // so a stale path is not reused.
                if (mTempImageFile != null && mTempImageFile.exists()) {
                    mTempImageFile.delete();
                }
                mTempImageFile = null;
            }
        }
    }

    private FolderPopupWindow mFolderPopupWindow;
    private View mPopupAnchorView;
    private TextView mFolderSelectButton;

    /**
     * Plain-mode complete button: the label carries the count, for example 完成(3) for three images,
     * and the button takes the active style whenever at least one image is selected.
     */
    private void checkCompleteLogic() {
        if (ImageListContent.SELECTED_IMAGES.size() == 0) {
            ivCompleteBtn.setText("完成");
        } else {
            ivCompleteBtn.setText("完成(" + ImageListContent.SELECTED_IMAGES.size() + ")");
        }
        if (ImageListContent.SELECTED_IMAGES.size() > 0) {
            changeButtonStatus(ivCompleteBtn, true);
        } else {
            changeButtonStatus(ivCompleteBtn, false);
        }
    }

    /**
     * The comparison-mode finish button keeps the fixed label 完成 and takes the active style as
     * soon as one image is selected.
     */
    private void checkCompleteLogic2() {
        if (ImageListContent.SELECTED_IMAGES.size() == 0) {
            ivComparisonBtn.setText("完成");
        } else {
            ivComparisonBtn.setText("完成");
        }
        if (ImageListContent.SELECTED_IMAGES.size() > 0) {
            changeButtonStatus(ivComparisonBtn, true);
        } else {
            changeButtonStatus(ivComparisonBtn, false);
        }
    }

    /**
     * Active style only when the selection count equals mMaxImageNumber exactly. With a maximum of
     * 2, one selected image shows 开始对比(1) in the inactive style and two show 开始对比(2) in the active
     * style.
     */
    private void checkComparedLogic() {
        if (ImageListContent.SELECTED_IMAGES.size() == 0) {
            ivComparedBtn.setText("开始对比");
        } else {
            ivComparedBtn.setText("开始对比(" + ImageListContent.SELECTED_IMAGES.size() + ")");
        }
        if (ImageListContent.SELECTED_IMAGES.size() == SelectorSettings.mMaxImageNumber) {
            changeButtonStatus(ivComparedBtn, true);
        } else {
            changeButtonStatus(ivComparedBtn, false);
        }
    }

    /**
     * true gives white text on the ic_rr_blue_5 background and false gives tcBlue text on the
     * ic_rr_l_white_blue_5 background. Only the look changes; the view stays clickable either way,
     * and onClick does its own count checks.
     */
    private void changeButtonStatus(TextView tv, boolean isComplete) {
        if (isComplete) {
            tv.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
            tv.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_rr_blue_5));
        } else {
            tv.setTextColor(ContextCompat.getColor(this, R.color.tcBlue));
            tv.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_rr_l_white_blue_5));
        }
    }

    @Override
    public void onClick(View v) {
        // Back returns RESULT_CANCELED with no data.
        if (v == ivTitleBackBtn) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v == ivTitleRightBtn) {
            requestCameraRuntimePermissions();
        } else if (v == ivComparisonBtn) {
            // 完成
            if (ImageListContent.SELECTED_IMAGES.size() == 0) {
                ToastManage.show("请拍照或选择图片");
                return;
            }
            // Starts compression and upload of every selected path; the flow ends in
            // ContrastActivity once the upload succeeds.
            startComparison(ImageListContent.SELECTED_IMAGES);
        } else if (v == ivComparedBtn) {
            if (ImageListContent.SELECTED_IMAGES.size() == 0) {
                ToastManage.show("请拍照或选择图片");
                return;
            }
            String string = getResources().getString(R.string.selector_reach_max_image_hint2, SelectorSettings.mMaxImageNumber);
            // The start toast appears only when the count equals mMaxImageNumber; any other count
            // shows the hint built from that maximum and returns.
            if (ImageListContent.SELECTED_IMAGES.size() == SelectorSettings.mMaxImageNumber) {
                // 开始对比
                ToastManage.show("开始对比");
            } else {
                ToastManage.show(string);
                return;
            }
        } else if (v == ivCompleteBtn) {
            // 完成
            if (ImageListContent.SELECTED_IMAGES.size() == 0) {
                ToastManage.show("请选择图片");
                return;
            }
            for (String data : ImageListContent.SELECTED_IMAGES) {
                Log.d("图片地址CC--", data);
            }

            Intent dt = new Intent();
            // Hands the static SELECTED_IMAGES list itself back to the caller as selector_results.
            dt.putStringArrayListExtra("selector_results", ImageListContent.SELECTED_IMAGES);
            setResult(RESULT_OK, dt);
            finish();
        }
    }

    private ImageRecyclerViewAdapter imageRecyclerViewAdapter;
    private ComparisonListAdapter comparisonListAdapter;
    private TextView ivSelectImgNumber;
    private RelativeLayout zw1;
    private LinearLayout zw2;
    private RelativeLayout ivTitleRoot;

    /**
     * Lazily builds the comparison strip adapter and its delete handler; onCreate and the
     * selection handlers all go through this getter, so they share one instance.
     */
    private ComparisonListAdapter getComparisonListAdapter() {
        if (comparisonListAdapter == null) {
            comparisonListAdapter = new ComparisonListAdapter(R.layout.item_comparison_list, new ArrayList<>());
            comparisonListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Deleting from the strip flips the path's state in SELECTED_IMAGES and
                    // refreshes the whole grid so its marks match. The item is then removed from
                    // the strip, and the badge and buttons are recomputed.
                    ImageItem item = comparisonListAdapter.getItem(position);
                    if (view.getId() == R.id.iv_delete) {
                        // 修改图片的选中状态
                        ImageListContent.toggleImageSelected(item.path);
                        imageRecyclerViewAdapter.notifyDataSetChanged();
                        // 从已选择的集合中移除
                        comparisonListAdapter.remove(position);
                        if (getComparisonListAdapter().getData().size() == 0) {
                            ivSelectImgNumber.setVisibility(View.INVISIBLE);
                        } else {
                            ivSelectImgNumber.setVisibility(View.VISIBLE);
                        }
                        ivSelectImgNumber.setText(getComparisonListAdapter().getData().size() + "");
                        checkComparedLogic();
                        checkCompleteLogic2();
                    }
                }
            });
        }
        return comparisonListAdapter;
    }

    /**
     * Columns requested by LoadFolderAndImages; only the path, display name and date added are
     * read when building each ImageItem.
     */
    private final String[] projections = {
            MediaStore.Images.Media.DATA,  //原文件名
            MediaStore.Images.Media.DISPLAY_NAME, // 文件名
            MediaStore.Images.Media.DATE_ADDED,//文件的添加时间（秒）
            MediaStore.Images.Media.MIME_TYPE,//文件类型
            MediaStore.Images.Media.SIZE,//文件大小
            MediaStore.Images.Media._ID//文件的id
    };


    /**
     * Hands the paths straight to compressImage, which starts the upload once every image has been
     * compressed.
     */
    private void startComparison(List<String> images) {

        //  对比图片
        compressImage(images);
    }

//    压缩
    private void compressImage(List<String> imgs) {
        // The predicate returns false for empty paths and for paths ending in .gif in any letter
        // case, so Luban does not compress those.
        Luban.with(this).load(imgs).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setCompressListener(new OnCompressListener() {
            // Per-launch accumulators: each compressed file is collected and counted, and the
            // upload starts once the count reaches the number of input paths. With three paths it
            // fires on the third onSuccess.
            List<File> files = new ArrayList<>();
            int count = 0;

            @Override
            public void onStart() {
                getLoadingDialog().show();
            }

            @Override
            public void onSuccess(File file) {
                files.add(file);
                count++;
                if (imgs.size() == count) {
                    // imgs is SELECTED_IMAGES, an ArrayList, so the cast holds; the raw paths
                    // travel on to ContrastActivity alongside the uploaded files.
                    uploadFiles(files, (ArrayList<String>) imgs);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A compression error only dismisses the loading dialog; no message is shown and
                // nothing is uploaded.
                getLoadingDialog().dismiss();
            }
        }).launch();
    }

//  上传文件
    public void uploadFiles(List<File> files, ArrayList<String> rawData) {

        // Each key joins the field name file and the file name with quote characters. Because the
        // map is keyed by that string, two files with the same name leave a single entry.
        Map<String, RequestBody> map = new HashMap<>();
        if (files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                map.put("file\"; filename=\"" + file.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }
        uploadFiles(this, getLoadingDialog(), map, new OnNetWorkResponse<List<ComFileInfo>>() {
            @Override
            public void onSuccess(List<ComFileInfo> voList) {
                // Pairs the i-th returned record with the i-th uploaded file to attach its local
                // path, so the response is expected in the same order as files and with no more
                // entries.
                for (int i = 0; i < voList.size(); i++) {
                    voList.get(i).localFilePath = files.get(i).getAbsolutePath();
                }
                ContrastActivity.start(ImagesSelectorActivityCopy.this, (ArrayList<ComFileInfo>) voList,getCourseInfo(),getClassInfo(),rawData);
                // The selector closes after handing off to ContrastActivity, and no result is set
                // on this path.
                finish();
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                // Only the server message is shown; the selection stays as it was, so the user can
                // tap the button again.
                ToastManage.show(errMsg);

            }
        });
    }


    public void startCourseAct(String accessToken) {

    }

    /**
     * Wraps the request object with HttpRequestUtil.body and passes the start-course call, owner,
     * dialog and callback to Api.g.
     */
    public void startCourseAct(LifecycleOwner owner, Dialog dialog, StartActRq rq, OnNetWorkResponse<startActEntity> response) {
        Api.g(ApiManage.getSystemApi().startCourseAct(HttpRequestUtil.body(rq)), owner, dialog, response);
    }

    /**
     * Overload used by uploadFiles(List, ArrayList) above: it builds the class API upload call
     * from the part map and passes it, with the owner, dialog and callback, to Api.g.
     */
    public void uploadFiles(LifecycleOwner owner, Dialog dialog, Map<String, RequestBody> requestBodyMap, OnNetWorkResponse<List<ComFileInfo>> response) {
        Api.g(ApiManage.getClassApi().uploadFiles(requestBodyMap), owner, dialog, response);
    }
}
