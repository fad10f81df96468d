// Stand-in for multiple-images-selector (the app's fork of zfdang's library): told when an image tile
// (or the camera tile) is tapped, after the tap has changed the selection.
package com.zfdang.multiple_images_selector;

import com.zfdang.multiple_images_selector.models.ImageItem;

public interface OnImageRecyclerViewInteractionListener {
    void onImageItemInteraction(ImageItem item);
}
