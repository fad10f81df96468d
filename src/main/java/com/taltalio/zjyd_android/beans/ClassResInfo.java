/*
 * Serializable record of one classroom resource, whose mediaType takes one of the MEDIA_TYPE
 * constants. It declares no serialVersionUID, so the default one is computed from the class
 * structure, and changing fields makes previously serialized data unreadable.
 */
package com.taltalio.zjyd_android.beans;

import java.io.Serializable;

/**
 * 课堂上课资源
 */
public class ClassResInfo implements Serializable{

    /**
     * The constants run 1 to 9 in the order the mediaType field comment lists, with 99 for any
     * other type.
     */
    public static final int MEDIA_TYPE_WORD = 1;
    public static final int MEDIA_TYPE_WK = 2;
    public static final int MEDIA_TYPE_IMG = 3;
    public static final int MEDIA_TYPE_MUSIC = 4;
    public static final int MEDIA_TYPE_VIDEO = 5;
    public static final int MEDIA_TYPE_FLASH = 6;
    public static final int MEDIA_TYPE_AR = 7;
    public static final int MEDIA_TYPE_PPT = 8;
    public static final int MEDIA_TYPE_WEB = 9;
    public static final int MEDIA_TYPE_OTHER = 99;

    /**
     * 主键id
     */
    public String id;
    /**
     * 文件表主键id
     */
    public String fileId;
    /**
     * 资源类型 :1:word文档   2：微课视频   3：图片  4：音乐   5：视频  6：flash  7：AR   8：ppt  9：网页 ,99:其他
     */
    public int mediaType;
    /**
     * 课堂资源名称
     */
    public String resourceName;
    /**
     * 课堂资源标题
     */
    public String title;
    /**
     * 课堂资源文章内容
     */
    public String content;
    /**
     * office网上地址拼接
     */
    public String officeUrl;
    /**
     * 是否有导学案
     */
    public boolean existLearning;
    /**
     * 视频存放url
     */
    public String videoUrl;
    /**
     * 文件类型(不带"."),,目前支持pdf、mp4
     */
    public String fileSuffix;
}
