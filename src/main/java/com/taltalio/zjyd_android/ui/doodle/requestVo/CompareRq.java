package com.taltalio.zjyd_android.ui.doodle.requestVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 多图对比的请求体
 */
public class CompareRq implements Serializable {

    /**
     * 课堂Id
     */
    public String classroomId;

    /**
     * 课件id
     */
    public String courseId;

    /**
     * 章节id
     */
    public String catalogId;

    /**
     * 步骤id
     */
    public String stepId;

    /**
     * 对比图片的文件id，按显示顺序
     */
    public List<String> picList = new ArrayList<>();
}
