/*
 * Node of a catalog tree shown in an expandable list. children holds the nested nodes, and
 * hierarchy drives both the level and the view type. The remaining fields are display flags,
 * counts and a download percentage.
 */
package com.taltalio.zjyd_android.beans;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class LvItem extends AbstractExpandableItem<LvItem> implements MultiItemEntity, Serializable {
    /**
     * id
     */
    public String id;
    /**
     * 创建时间
     */
    public String create_time;
    /**
     * 目录名称
     */
    public String name;
    /**
     * 父级id
     */
    public String parentId;
    /**
     * 目录等级level
     */
    public int hierarchy;
    /**
     * 对应的目录id
     */
    public String catalogId;
    /**
     * 对应的课程Id
     */
    public String courseId;
    /**
     * 课程状态（0，未开课 1，已开课-未实现，2.已开课-已实现 3.已结课）
     */
    public int classStatus;
    /**
     * 课程发送状态
     */
    public int releaseStatus;
    /**
     * 子菜单
     */
    public List<LvItem> children;
    /**
     * 是否叶子节点
     */
    public boolean leaf;
    /**
     * 第一项lv id栏显示状态，默认显示
     */
    public boolean xxL1Vis = true;

    /**
     * 第二项lv id栏显示状态，默认显示
     */
    public boolean xxL2Vis = true;

    /**
     * 当前元素所在级别栏的总个数
     */
    public int currentSize = 0;

    /**
     * 标识是否为一级教材
     */
    public boolean isLv2 = false;

    /**
     * 父级元素个数
     */
    public int parentSize = 0;

    /**
     * 是否为第一子项
     */
    public boolean isFirstItem = false;

    /**
     * 是否为最后一项
     */
    public boolean isLastItem = false;

    /**
     * 在线课程：是否展示箭头,在线课程用
     */
    public boolean isShowArrow = false;
    public int type;// 目录树的根目录一级 1,二级内容 2,
    public int progress;// 下载百分比

    /**
     * Computes hierarchy + 1 and returns it when it is 1 or 2, otherwise 3. For example, hierarchy
     * 0 gives 1, hierarchy 1 gives 2, and hierarchy 2, 5 or -1 all give 3.
     */
    @Override
    public int getItemType() {
        switch (hierarchy + 1) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 3;
        }
    }


    /**
     * The level is hierarchy + 1 with no cap, so it matches getItemType only for hierarchy 0 and
     * 1; hierarchy 4 gives level 5 but type 3.
     */
    @Override
    public int getLevel() {
        return hierarchy + 1;
    }
}
