/*
 * Course tag record in which parentId links a tag to its parent. level keeps its levels as one
 * comma-separated string, and id is an int separate from the String labelId.
 */
package com.taltalio.zjyd_android.beans;

public class CourseTagInfo {
    public int id;
    /**
     * 标签id
     */
    public String labelId;
    /**
     * 标签名称
     */
    public String labelName;
    /**
     * 在上课课堂隔关系级别（分1级，2级，3级，最多三级，多个是逗号分隔）
     */
    public String level;
    /**
     * 上级标签id
     */
    public String parentId;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 更新时间
     */
    public String updateTime;
    /**
     * 是否有效（1：有效，0：无效）
     */
    public int ifValid;
}
