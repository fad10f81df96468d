/*
 * Screen for writing discussion text and attaching up to four images, either picked from the
 * gallery or taken with the camera. The presenter gets the course and class from the launching
 * intent, and reads the text through getCreateDiscussContent. Text changes flow through a
 * PublishSubject that updates the character counter and the create button's style. On create,
 * attached images are compressed with Luban and handed to the presenter's uploadFiles once every
 * compressed file has arrived. Without images, creation goes straight to startCourseAct.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.discuss;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.adapters.DiscussImgListAdapter;
import com.taltalio.zjyd_android.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.utils.EditTextMonitor;
import com.taltalio.zjyd_android.utils.EditTextUtils;
import com.taltalio.zjyd_android.utils.rv.GridSpacingItemDecorationCus;
import com.taltalio.zjyd_base.permission.IXPermissionCallback;
import com.taltalio.zjyd_base.permission.XPermission;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.SoftKeyInputHidWidget;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.ToastManage;
import com.zfdang.multiple_images_selector.ImagePagerActivity;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;
import com.zfdang.multiple_images_selector.utilities.FileUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 创建讨论
 */
public class CreateDiscussActivity extends BaseLoadDialogActivity<ICreateDiscussContract.IPresenter> implements ICreateDiscussContract.IView {

    /**
     * These fields are filled by ButterKnife.bind in onInit and are null until it runs.
     */
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_content)
    EditText ivContent;
    @BindView(R.id.iv_content_number)
    TextView ivContentNumber;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_create_btn)
    TextView ivCreateBtn;
    @BindView(R.id.iv_add_btn)
    ImageView ivAddBtn;
    @BindView(R.id.iv_camera_btn)
    ImageView ivCameraBtn;
    @BindView(R.id.iv_img_list)
    RecyclerView ivImgList;
    @BindView(R.id.iv_img_root)
    RelativeLayout ivImgRoot;
    /**
     * Used as the input cap and as the counter's denominator; for example, 120 typed characters
     * show "120/300".
     */
    private int contentMaxLength = 300;

    /**
     * Tells the gallery picker's result apart from CAMERA_REQUEST_CODE in onActivityResult.
     */
    private final int REQUEST_CODE = 732;

    /**
     * Holds the paths from the last pick plus any camera shots. It is passed to the picker as its
     * initial selection and set as the grid's data. It stays null until the first result arrives.
     */
    private ArrayList<String> mResults;
    /**
     * Built lazily; reach it through getImgListAdapter, since the field may still be null.
     */
    private DiscussImgListAdapter discussImgListAdapter;

    /**
     * The "courseInfo" and "classInfo" keys must match the extras read in onInit.
     */
    public static void start(Activity context, CourseInfo courseInfo, LvItem classInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseInfo", courseInfo);
        bundle.putSerializable("classInfo", classInfo);
        StartUtil.start(context, CreateDiscussActivity.class, bundle);
    }

    @Override
    protected ICreateDiscussContract.IPresenter createPresenter() {
        return new CreateDiscussPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onInit binds the views that onListener attaches to, so it must run first. Both run
        // before start, so the presenter already holds the course and class info.
        onInit();
        onListener();
        getPresenter().start();
    }

    private void onInit() {
        // Must come first, because the bar setup below uses ivTitleRoot and every later step uses
        // bound views.
        ButterKnife.bind(this);
        ImmersionBar.with(this).
                statusBarDarkFont(true).
                navigationBarDarkIcon(true).
                navigationBarColor(R.color.colorWhite).transparentStatusBar()
                .titleBar(ivTitleRoot).init();

        SoftKeyInputHidWidget.assistActivity(this);
        // getSerializableExtra returns null when the activity was not launched through start with
        // these keys.
        getPresenter().setCourseInfo((CourseInfo) getIntent().getSerializableExtra("courseInfo"));
        getPresenter().setClassInfo((LvItem) getIntent().getSerializableExtra("classInfo"));

        setupImgList();
        // The adapter is still empty here, so the image area starts hidden.
        checkImgRootVisLogic();
    }

    private void setupImgList() {
        // Four columns, matching the four-image cap of both the picker and the camera path.
        ivImgList.setLayoutManager(new GridLayoutManager(this, 4));
        GridSpacingItemDecorationCus mGridSpace = new GridSpacingItemDecorationCus(
                4,
                (int) getResources().getDimension(R.dimen.dp_15),
                0,
                0,
                true,
                false, true);

        ivImgList.addItemDecoration(mGridSpace);
        ivImgList.setAdapter(getImgListAdapter());

    }

    private void onListener() {
        EditTextUtils.setEditTextInputMaxLength(ivContent, contentMaxLength);
        // One shared listener serves the back, create, add-image and camera buttons and dispatches
        // on the view id.
        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);
        ivCreateBtn.setOnClickListener(onNoDoubleClickListener);
        ivAddBtn.setOnClickListener(onNoDoubleClickListener);
        ivCameraBtn.setOnClickListener(onNoDoubleClickListener);

        setupCreateButtonStyleUpdateListener();
    }

    /**
     * 监听输入内容，更新字数和创建按钮样式
     */
    public void setupCreateButtonStyleUpdateListener() {

        // The text watcher feeds input into this subject. The chain below turns each value into
        // counter text and a create-button style.
        final PublishSubject<String> publishSubject = PublishSubject.create();

        ivContent.addTextChangedListener(new EditTextMonitor(publishSubject));

        // The map updates the counter as a side effect and passes on whether there is text. The
        // subscription is disposed at ON_DESTROY, so no view updates run after the activity is
        // destroyed.
        publishSubject.map(new Function<String, Boolean>() {
            @Override
            public Boolean apply(String s) throws Exception {

                // Empty input shows "0/300" in gray and maps to false, which dims the create
                // button.
                if (EmptyUtils.isEmpty(s)) {
                    ivContentNumber.setText(0 + "/" + contentMaxLength);
                    ivContentNumber.setTextColor(ContextCompat.getColor(CreateDiscussActivity.this, R.color.tcGray));
                    return false;
                } else {
                    ivContentNumber.setText(s.length() + "/" + contentMaxLength);

                    // Red only at exactly the limit: 300 characters turn it red, while 299 stay
                    // gray.
                    if (s.length() == contentMaxLength) {
                        ivContentNumber.setTextColor(ContextCompat.getColor(CreateDiscussActivity.this, R.color.colorRed));
                    } else {
                        ivContentNumber.setTextColor(ContextCompat.getColor(CreateDiscussActivity.this, R.color.tcGray));
                    }
                }
                // Text made only of spaces also reaches here and styles the button as active. The
                // create click still rejects it because that check trims first.
                return true;
            }
        }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // True gives white text on the blue background; false gives dimmed text on
                        // the grayed background.
                        if (aBoolean) {

                            ivCreateBtn.setTextColor(ContextCompat.getColor(CreateDiscussActivity.this, R.color.colorWhite));
                            ivCreateBtn.setBackgroundResource(R.drawable.ic_rr_blue_4);

                        } else {
                            ivCreateBtn.setTextColor(ContextCompat.getColor(CreateDiscussActivity.this, R.color.colorWhite80));
                            ivCreateBtn.setBackgroundResource(R.drawable.ic_rr_g_blue_4);

                        }
                    }
                });
    }

    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {

            switch (v.getId()) {
                //关闭
                case R.id.iv_title_back_btn:
                    finish();
                    break;
                //创建
                case R.id.iv_create_btn:

                    // Checked on the trimmed text, so spaces alone show the prompt and stop
                    // creation.
                    if (TextUtils.isEmpty(ivContent.getText().toString().trim())) {
                        ToastManage.show("请输入讨论内容");
                        return;
                    }

                    // When the presenter's check returns false, the click does nothing more here.
                    if (getPresenter().checkComplianceForCreateDiscuss()) {
                        // With images attached, upload comes first; compressImage ends in the
                        // presenter's uploadFiles.
                        if (getImgListAdapter().getData().size() > 0) {
                            //压缩后上传图片
                            compressImage(getImgListAdapter().getData());
                        } else {
                            // Without images, creation goes straight through the presenter and
                            // skips upload.
                            getPresenter().startCourseAct("");
                        }

                    }

                    break;

                //选择图片
                case R.id.iv_add_btn:

                    String[] zuxbdPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE};

                    // Both storage permissions must be granted before the picker opens;
                    // onAcceptedAll is the only callback handled.
                    XPermission.getInstance().with(CreateDiscussActivity.this).setDeniedNumberMax(2)
                            .checkPermission(zuxbdPermission, new IXPermissionCallback() {
                                @Override
                                public void onAcceptedAll() {
                                    //开启图片多选
                                    Intent intent = new Intent(CreateDiscussActivity.this, ImagesSelectorActivity.class);
                                    // The picker caps the total at 4 and opens with the current
                                    // mResults already selected. Its result therefore replaces the
                                    // whole list instead of adding to it.
                                    intent.putExtra("selector_max_image_number", 4);
                                    intent.putExtra("selector_min_image_size", 50 * 1000);
                                    intent.putExtra("selector_show_camera", false);
                                    intent.putExtra("selector_enable_compared", false);
                                    intent.putStringArrayListExtra
                                            ("selector_initial_selected_list", mResults);

                                    startActivityForResult(intent, REQUEST_CODE);
                                }
                            });

                    break;

                //开启摄像机
                case R.id.iv_camera_btn:
                    // Counts what is already attached: with 3 images one more shot is allowed, and
                    // with 4 the limit toast shows.
                    if (getImgListAdapter().getData().size() >= 4) {
                        ToastManage.show("您最多只能选择4张图片");
                        return;
                    }

                    String[] sxsjPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

                    // Storage and camera permissions must all be granted before launchCamera runs.
                    XPermission.getInstance().with(CreateDiscussActivity.this).setDeniedNumberMax(2)
                            .checkPermission(sxsjPermission, new IXPermissionCallback() {
                                @Override
                                public void onAcceptedAll() {
                                    launchCamera();
                                }
                            });

                    break;

            }
        }
    };


    /**
     * Builds the adapter once over an empty list and wires its listeners. Every other method
     * reaches the adapter through here.
     */
    private DiscussImgListAdapter getImgListAdapter() {
        if (discussImgListAdapter == null) {
            discussImgListAdapter = new DiscussImgListAdapter(R.layout.item_discuss_img_list, new ArrayList<String>());

            discussImgListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    // Only the delete icon removes an item. The path leaves the adapter's list,
                    // the grid redraws, and the image area hides once the last image is gone.
                    if (view.getId() == R.id.iv_delete_img) {
                        getImgListAdapter().getData().remove(position);
                        getImgListAdapter().notifyDataSetChanged();

                        checkImgRootVisLogic();
                    }
                }
            });

            discussImgListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Opens a local full-screen pager at the tapped image, sized from the tapped
                    // cell's measured width and height.
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    ImagePagerActivity.startImageLocalPagerActivity(CreateDiscussActivity.this, getImgListAdapter().getData(), position, imageSize);
                }
            });
        }

        return discussImgListAdapter;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_discuss;
    }

    @Override
    public void setPageTitle(String title) {
        // View callback that shows the title supplied through the contract.
        ivTitle.setText(title);
    }

    @Override
    public String getCreateDiscussContent() {
        // View callback through which the contract reads the text to submit.
        return EditTextUtils.getEditTextContent(ivContent);
    }

    private void compressImage(List<String> imgs) {
        // Compresses the adapter's paths, and the filter keeps empty paths and ".gif" files
        // (checked case-insensitively) out of compression. The loading dialog opens when
        // compression starts.
        Luban.with(this).
                load(getImgListAdapter().getData()).
                filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path)
                                || path.toLowerCase().endsWith(".gif"));
                    }
                }).
                setCompressListener(new OnCompressListener() {
                    // A new listener is built on each call, so the file list and the counter start
                    // empty on every create click.
                    List<File> files = new ArrayList<>();
                    int i = 0;

                    @Override
                    public void onStart() {
                        getLoadingDialog().show();
                    }

                    @Override
                    public void onSuccess(File file) {
                        files.add(file);
                        i++;
                        // Hands over the whole list once the success count equals imgs.size();
                        // with three images, the third success triggers uploadFiles.
                        if (imgs.size() == i) {
                            getPresenter().uploadFiles(files);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only hides the loading dialog; no upload starts and no message
                        // shows here.
                        getLoadingDialog().dismiss();
                    }

                }).launch();

    }

    private void checkImgRootVisLogic() {
        // Shows the image area only when at least one image is attached; call this after every
        // change to the adapter's data.
        if (getImgListAdapter().getData().size() > 0) {
            ivImgRoot.setVisibility(View.VISIBLE);
        } else {
            ivImgRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Tells camera results apart from the picker's REQUEST_CODE.
     */
    private static final int CAMERA_REQUEST_CODE = 694;

    /**
     * Set by launchCamera before the camera opens and read back when its result arrives.
     */
    private File mTempImageFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // A successful pick replaces both mResults and the grid with the picker's full
                // selection.
                mResults = data.getStringArrayListExtra("selector_results");
                getImgListAdapter().setNewData(mResults);
                checkImgRootVisLogic();
            }
        } else if (requestCode == CAMERA_REQUEST_CODE) {
            // On a cancelled or failed shot, the temp file is deleted and the reference cleared.
            // super is called here because the early return skips the call at the end.
            if (resultCode != Activity.RESULT_OK) {
                if (mTempImageFile != null && mTempImageFile.exists()) {
                    mTempImageFile.delete();
                }
                mTempImageFile = null;
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }

            // A successful shot is appended to mResults, so earlier picks stay and the grid shows
            // them plus the new photo.
            if (mTempImageFile != null) {
                // notify system the image has been changed
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mTempImageFile)));

                if (mResults == null) {
                    mResults = new ArrayList<>();
                }

                mResults.add(mTempImageFile.getAbsolutePath());
                getImgListAdapter().setNewData(mResults);

                checkImgRootVisLogic();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void launchCamera() {

        // Intent for photo
        Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Proceeds only when some app can handle the capture intent; otherwise the no-camera toast
        // shows.
        if (photoIntent.resolveActivity(getPackageManager()) != null) {
            // Cleared first so that a failed creation leaves it null, which the check below
            // reports with the temp-file toast.
            mTempImageFile = null;
            try {
                mTempImageFile = FileUtils.createTmpFile(this);
            } catch (IOException ex) {
                Log.e("CreateDiscussActivity", "launchCamera: ", ex);
            }
            if (mTempImageFile != null && mTempImageFile.exists()) {
                // The camera writes into the temp file through a FileProvider content URI. The
                // authority, the package name plus ".FileProvider", must match a provider declared
                // under that authority.
                photoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(this, this.getPackageName() + ".FileProvider", mTempImageFile));
                startActivityForResult(photoIntent, CAMERA_REQUEST_CODE);
            } else {
                Toast.makeText(this, R.string.camera_temp_file_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }
}
