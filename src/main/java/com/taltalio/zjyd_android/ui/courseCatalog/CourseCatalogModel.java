/*
 * Loads a subject's catalog tree over the network. The CourseCatalogRq is turned into a request
 * body, sent through the course API, and the resulting list of items is delivered to the given
 * callback, with the lifecycle owner and optional dialog passed to Api.g.
 */
package com.taltalio.zjyd_android.ui.courseCatalog;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.beans.requestVo.CourseCatalogRq;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

import java.util.List;

public class CourseCatalogModel implements ICourseCatalogContract.IModel {

    @Override
    public void courseCatalogListNR(LifecycleOwner owner, Dialog dialog, CourseCatalogRq courseCatalogRq, OnNetWorkResponse<List<LvItem>> onNetWorkResponse) {
        // The presenter passes a null dialog here, so no loading dialog is supplied for catalog
        // loads.
        Api.g(ApiManage.getCourseApi().courseCatalogListBySubjectId(HttpRequestUtil.body(courseCatalogRq)), owner, dialog, onNetWorkResponse);
    }
}
