/*
 * Class resources grouped under one catalog entry, given by its id and name.
 */
package com.taltalio.zjyd_android.beans.responseVo;

import com.taltalio.zjyd_android.beans.ClassResInfo;

import java.util.List;

public class ClassResRp {

    public String catalogId;
    public String catalogName;

    public List<ClassResInfo> appResourceDetailVos;
}
