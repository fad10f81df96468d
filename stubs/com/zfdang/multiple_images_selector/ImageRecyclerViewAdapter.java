// Stand-in for multiple-images-selector (the app's fork of zfdang's library): the image grid. A tap on an
// image picks or unpicks it (up to SelectorSettings.mMaxImageNumber; past that it only sets
// ImageListContent.bReachMaxNumber) and then tells the listener; picked images show a check mark.
package com.zfdang.multiple_images_selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taltalio.zjyd_android.R;
import com.zfdang.multiple_images_selector.models.ImageItem;
import com.zfdang.multiple_images_selector.models.ImageListContent;

import java.io.File;
import java.util.List;

public class ImageRecyclerViewAdapter extends RecyclerView.Adapter<ImageRecyclerViewAdapter.ViewHolder> {
    private final List<ImageItem> mValues;
    private final OnImageRecyclerViewInteractionListener mListener;
    private final Context mContext;

    public ImageRecyclerViewAdapter(List<ImageItem> items, OnImageRecyclerViewInteractionListener listener, Context context) {
        mValues = items;
        mListener = listener;
        mContext = context;
    }

    public List<ImageItem> getData() {
        return mValues;
    }

    /** Puts a new image first, after the camera tile if there is one. */
    public void addImageItem(ImageItem item) {
        int at = !mValues.isEmpty() && mValues.get(0).isCamera() ? 1 : 0;
        mValues.add(at, item);
        notifyItemInserted(at);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mis_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ImageItem item = mValues.get(position);
        boolean camera = item.isCamera();
        holder.camera.setVisibility(camera ? View.VISIBLE : View.GONE);
        holder.check.setVisibility(!camera && ImageListContent.isImageSelected(item.path) ? View.VISIBLE : View.GONE);
        if (camera) {
            Glide.with(mContext).clear(holder.image);
        } else {
            Glide.with(mContext).load(new File(item.path)).centerCrop().into(holder.image);
        }
        holder.itemView.setOnClickListener(v -> {
            if (!item.isCamera()) {
                if (!ImageListContent.isImageSelected(item.path)
                        && ImageListContent.SELECTED_IMAGES.size() >= SelectorSettings.mMaxImageNumber) {
                    ImageListContent.bReachMaxNumber = true;
                } else {
                    ImageListContent.toggleImageSelected(item.path);
                    notifyItemChanged(holder.getAdapterPosition());
                }
            }
            if (mListener != null) {
                mListener.onImageItemInteraction(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View camera, check;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.mis_image);
            camera = view.findViewById(R.id.mis_camera);
            check = view.findViewById(R.id.mis_check);
        }
    }
}
