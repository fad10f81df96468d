/*
 * One node of a course directory tree as returned by the server, with progress, status, catalog
 * and course ids.
 */
package com.taltalio.zjyd_android.beans.responseVo;

import java.util.List;

public class CourseDirRp {

    public String id;//id
    public String createTime;//创建时间
    public String name;//名称
    public String parentId;//父ID
    public String seniorId;//级别关系表id
    public int sort;//排序
    public String create_time;
    public int progress;
    public int hierarchy;
    public boolean ifEmpty;
    public boolean leaf;

    public int classStatus;
    public int releaseStatus;

    public String catalogId;
    public String catalogName;
    /**
     * Nested entries of the same type, so a tree of any depth maps onto this one class.
     */
    public List<CourseDirRp> children;
    public List<CourseDirRp> appClassroomByCatalogVos;

    public String courseId;
    public String courseName;
}
