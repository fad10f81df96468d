/*
 * Runs two requests in turn: a multipart upload of the saved JPEG, then the compare call with the
 * updated request. Only a successful compare reaches the view's turnBack. An error at either step
 * only toasts the server message and leaves the screen open, so the user can save again. start has
 * nothing to do because the activity drives everything through uploadAndCompare.
 */
package com.taltalio.zjyd_android.ui.doodle;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.ComFileInfo;
import com.taltalio.zjyd_android.ui.doodle.requestVo.CompareRq;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sends the annotated picture to the big screen in place of the one it was drawn on.
 */
public class DoodlePresenter extends BasePresenter<IDoodleContract.IView> implements IDoodleContract.IPresenter {

    @Override
    public void start() {

    }

    @Override
    public void uploadAndCompare(File file, CompareRq rq, int index) {
        Map<String, RequestBody> map = new HashMap<>();
        // The key closes the part name after file and adds a filename attribute carrying the
        // JPEG's own name, for use inside a name="..." header.
        map.put("file\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        Api.g(ApiManage.getClassApi().uploadFiles(map), getOwnActivity(), getView().getLoadingDialog(), new OnNetWorkResponse<List<ComFileInfo>>() {
            @Override
            public void onSuccess(List<ComFileInfo> voList) {
                // The first returned file id replaces the entry at index: index 1 swaps the second
                // compared picture for the annotated one, and the other entries keep their ids.
                rq.picList.set(index, voList.get(0).id);
                Api.g(ApiManage.getSystemApi().compare(HttpRequestUtil.body(rq)), getOwnActivity(), getView().getLoadingDialog(), new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        getView().turnBack();
                    }

                    @Override
                    public void onError(Throwable error, int code, String msg) {
                        ToastManage.show(msg);
                    }
                });
            }

            @Override
            public void onError(Throwable error, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }
}
