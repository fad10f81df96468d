/*
 * Node for an expandable, multi-type list from the adapter library. It holds a course catalog
 * entry, child nodes of the same type, and flags for drawing tree lines, arrows and first or last
 * position. Its level sets both its nesting depth and its view type.
 */
package com.taltalio.zjyd_android.beans;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class LvItem2 extends AbstractExpandableItem<LvItem2> implements MultiItemEntity, Serializable {

    public String id;
    public String name;
    public String create_time;
    public int progress;
    public String parentId;
    public String catalogId;
    public String courseId;
    public int type;
    public boolean xxL1Vis = true; // 外面那一条线
    public boolean xxL2Vis = true; // 里面那一条线
    public int hierarchy;
    public int releaseStatus;
    public boolean leaf;
    public boolean ifEmpty;
    public int currentSize = 0;
    public boolean isLv2 = false;
    public int parentSize = 0;
    public boolean isFirstItem = false;
    public boolean isLastItem = false;

    public boolean isShowArrow = false; // 最后一个是否显示箭头

    public boolean isFirstZJ = false;

    public int classStatus;

    private int itemType;
    private int level;

    /**
     * Child nodes of the same type, forming the catalog tree below this entry.
     */
    public List<LvItem2> children;

    /**
     * With no argument the node starts at level 1, the top level of the tree.
     */
    public LvItem2() {
        level = 1;
    }

    public LvItem2(int level) {
        this.level = level;
    }

    public LvItem2(int level, int itemType) {
        this.level = level;
        this.itemType = itemType;
    }


    @Override
    public int getItemType() {
        // The view type follows level alone: level 1 gives 1, level 2 gives 2, and any other
        // level, such as 0 or 4, gives 3.
        return level==1?1:level==2?2:3;
    }

    @Override
    public int getLevel() {
        return level;
    }
}
