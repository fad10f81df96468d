// Stand-in for multiple-images-selector (the app's fork of zfdang's library): the picker screen. It lists
// the device's images (MediaStore, newest first, larger than the minimum size) by folder and lets
// the user pick up to the maximum; "done" returns the picked paths under "selector_results".
// Extras as the app passes them: selector_max_image_number, selector_min_image_size,
// selector_show_camera, selector_enable_compared, selector_initial_selected_list. The camera tile
// is not offered here (the app turns it off and takes photos itself).
package com.zfdang.multiple_images_selector;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.zjyd_android.R;
import com.zfdang.multiple_images_selector.models.FolderItem;
import com.zfdang.multiple_images_selector.models.FolderListContent;
import com.zfdang.multiple_images_selector.models.ImageItem;
import com.zfdang.multiple_images_selector.models.ImageListContent;
import com.zfdang.multiple_images_selector.utilities.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public class ImagesSelectorActivity extends AppCompatActivity implements OnImageRecyclerViewInteractionListener, OnFolderRecyclerViewInteractionListener {
    private static final int READ_STORAGE_REQUEST = 198;
    private RecyclerView recyclerView;
    private TextView folderButton, doneButton;
    private FolderPopupWindow folderPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_activity_images_selector);
        Intent intent = getIntent();
        SelectorSettings.mMaxImageNumber = intent.getIntExtra("selector_max_image_number", SelectorSettings.mMaxImageNumber);
        SelectorSettings.mMinImageSize = intent.getIntExtra("selector_min_image_size", SelectorSettings.mMinImageSize);
        // isShowCamera is stored, but this stub never adds a camera tile to the grid, unlike the
        // library's picker, which puts one first when the flag is set.
        SelectorSettings.isShowCamera = intent.getBooleanExtra("selector_show_camera", SelectorSettings.isShowCamera);
        SelectorSettings.enableCompared = intent.getBooleanExtra("selector_enable_compared", SelectorSettings.enableCompared);
        ArrayList<String> initial = intent.getStringArrayListExtra("selector_initial_selected_list");
        ImageListContent.SELECTED_IMAGES.clear();
        if (initial != null) {
            ImageListContent.SELECTED_IMAGES.addAll(initial);
        }
        ImageListContent.bReachMaxNumber = false;
        ImageListContent.clear();
        FolderListContent.clear();

        recyclerView = findViewById(R.id.mis_grid);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new ImageRecyclerViewAdapter(ImageListContent.IMAGES, this, this));
        VerticalRecyclerViewFastScroller scroller = findViewById(R.id.mis_scroller);
        scroller.setRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(scroller.getOnScrollListener());

        folderButton = findViewById(R.id.mis_folder_button);
        folderButton.setText(R.string.selector_folder_all);
        folderButton.setOnClickListener(v -> {
            if (folderPopupWindow == null) {
                folderPopupWindow = new FolderPopupWindow();
                folderPopupWindow.initPopupWindow(this);
            }
            if (folderPopupWindow.isShowing()) {
                folderPopupWindow.dismiss();
            } else {
                View footer = findViewById(R.id.mis_footer);
                folderPopupWindow.showAtLocation(footer, Gravity.BOTTOM, 0, footer.getHeight());
            }
        });
        doneButton = findViewById(R.id.mis_done_button);
        // Enabled only while something is picked (updateDoneButton).
        doneButton.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("selector_results", ImageListContent.SELECTED_IMAGES));
            finish();
        });
        updateDoneButton();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_STORAGE_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ_STORAGE_REQUEST) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                Toast.makeText(this, R.string.selector_permission_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Reads MediaStore off the main thread into an "all" folder and one folder per directory. */
    private void loadImages() {
        new Thread(() -> {
            List<FolderItem> folders = new ArrayList<>();
            String selection = MediaStore.Images.Media.SIZE + " > ?";
            String[] args = {String.valueOf(SelectorSettings.mMinImageSize)};
            String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, selection, args,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path == null) {
                        continue;
                    }
                    ImageItem image = new ImageItem(cursor.getString(1), path, cursor.getLong(2));
                    String dir = new File(path).getParent();
                    if (folders.isEmpty()) {
                        folders.add(new FolderItem(getString(R.string.selector_folder_all), "", path));
                    }
                    folders.get(0).addImageItem(image);
                    FolderItem folder = null;
                    for (FolderItem f : folders) {
                        if (f != folders.get(0) && f.path.equals(dir)) {
                            folder = f;
                        }
                    }
                    if (folder == null) {
                        folders.add(folder = new FolderItem(StringUtils.getLastPathSegment(dir), dir, path));
                    }
                    folder.addImageItem(image);
                }
                cursor.close();
            }
            runOnUiThread(() -> {
                FolderListContent.FOLDERS.addAll(folders);
                if (!folders.isEmpty()) {
                    ImageListContent.IMAGES.addAll(folders.get(0).mImages);
                }
                recyclerView.getAdapter().notifyDataSetChanged();
            });
        }).start();
    }

    private void updateDoneButton() {
        int count = ImageListContent.SELECTED_IMAGES.size();
        doneButton.setText(getString(R.string.mis_done, count, SelectorSettings.mMaxImageNumber));
        doneButton.setEnabled(count > 0);
        doneButton.setBackgroundColor(count > 0 ? 0xFF3A89FD : 0xFF888888);
    }

    @Override
    public void onImageItemInteraction(ImageItem item) {
        if (ImageListContent.bReachMaxNumber) {
            Toast.makeText(this, getString(R.string.selector_reach_max_image_hint, SelectorSettings.mMaxImageNumber), Toast.LENGTH_SHORT).show();
            ImageListContent.bReachMaxNumber = false;
        }
        updateDoneButton();
    }

    @Override
    public void onFolderItemInteraction(FolderItem item) {
        folderPopupWindow.dismiss();
        folderButton.setText(item.name);
        ImageListContent.IMAGES.clear();
        ImageListContent.IMAGES.addAll(item.mImages);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }
}
