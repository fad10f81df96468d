// Stand-in for multiple-images-selector (the app's fork of zfdang's library): the popup list of image
// folders. Picking one sets FolderListContent.selectedFolderIndex and tells the activity, which
// must implement OnFolderRecyclerViewInteractionListener.
package com.zfdang.multiple_images_selector;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltalio.zjyd_android.R;
import com.zfdang.multiple_images_selector.models.FolderItem;
import com.zfdang.multiple_images_selector.models.FolderListContent;

import java.io.File;

public class FolderPopupWindow extends PopupWindow {
    private ArrayAdapter<FolderItem> adapter;

    public void initPopupWindow(final Activity activity) {
        adapter = new ArrayAdapter<FolderItem>(activity, 0, FolderListContent.FOLDERS) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    view = LayoutInflater.from(activity).inflate(R.layout.mis_item_folder, parent, false);
                }
                FolderItem folder = getItem(position);
                ((TextView) view.findViewById(R.id.mis_folder_name)).setText(folder.name + " (" + folder.mImages.size() + ")");
                Glide.with(activity).load(new File(folder.coverImagePath)).centerCrop().into((ImageView) view.findViewById(R.id.mis_folder_cover));
                view.setBackgroundColor(position == FolderListContent.selectedFolderIndex ? 0xFFE3EEFF : Color.WHITE);
                return view;
            }
        };
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            FolderListContent.selectedFolderIndex = position;
            ((OnFolderRecyclerViewInteractionListener) activity).onFolderItemInteraction(FolderListContent.FOLDERS.get(position));
        });
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) (activity.getResources().getDisplayMetrics().heightPixels * 0.6f));
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        adapter.notifyDataSetChanged();
        super.showAtLocation(parent, gravity, x, y);
    }
}
