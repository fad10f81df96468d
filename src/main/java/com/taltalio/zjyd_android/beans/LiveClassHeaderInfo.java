/*
 * Group header in an expandable list whose children are LiveClassInfo rows. It reports level 0 and
 * item type 0 regardless of its type field.
 */
package com.taltalio.zjyd_android.beans;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LiveClassHeaderInfo extends AbstractExpandableItem<LiveClassInfo> implements MultiItemEntity {
    /**
     * 当天直播
     */
    public static final int TYPE_CURDAY = 0;
    /**
     * 直播结束
     */
    public static final int TYPE_FINISHED = 1;

    /**
     * Holds TYPE_CURDAY or TYPE_FINISHED.
     */
    public int type;
    public boolean isShowArrow = false;


    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
