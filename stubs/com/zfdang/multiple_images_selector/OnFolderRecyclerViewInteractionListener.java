// Stand-in for multiple-images-selector (the app's fork of zfdang's library): told when a folder is picked
// in the folder popup; FolderListContent.getSelectedFolder() then gives it.
package com.zfdang.multiple_images_selector;

import com.zfdang.multiple_images_selector.models.FolderItem;

public interface OnFolderRecyclerViewInteractionListener {
    void onFolderItemInteraction(FolderItem item);
}
