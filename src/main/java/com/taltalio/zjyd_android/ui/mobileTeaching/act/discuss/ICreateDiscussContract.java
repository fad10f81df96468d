/*
 * Contract that ties the create-discussion model, presenter and view together. The presenter calls
 * the model's network methods, passing its own lifecycle owner and the view's loading dialog. It
 * reads the topic text from the view.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.discuss;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.base.ITitleView;
import com.taltalio.zjyd_android.beans.ComFileInfo;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.ui.courseAct.signIn.entity.startActEntity;
import com.taltalio.zjyd_android.ui.courseAct.signIn.requestVo.StartActRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface ICreateDiscussContract {
  interface IModel {
    void startCourseAct(LifecycleOwner lifecycleOwner, Dialog dialog, StartActRq body, OnNetWorkResponse<startActEntity> response);

    void uploadFiles(LifecycleOwner lifecycleOwner, Dialog dialog, Map<String, RequestBody> body, OnNetWorkResponse<List<ComFileInfo>> response);

    void uploadFile(LifecycleOwner lifecycleOwner, Dialog dialog, MultipartBody.Part body, OnNetWorkResponse<ComFileInfo> response);
  }

  interface IPresenter extends IBasePresenter<IView> {
    void setCourseInfo(CourseInfo courseInfo);

    void setClassInfo(LvItem classInfo);

    CourseInfo getCourseInfo();

    LvItem getClassInfo();

    /**
     * ids is a comma-separated list of uploaded file ids, which is stored as the activity's rule
     * content.
     */
    void startCourseAct(String ids);

    boolean checkComplianceForCreateDiscuss();

    /**
     * On success this feeds the returned ids into startCourseAct, so uploading and creating happen
     * as one chain.
     */
    void uploadFiles(List<File> files);

    void uploadFile(File file);
  }

  interface IView extends IBaseView, ITitleView, ILoadDialog {
    /**
     * Returns the raw topic text. The presenter checks it for emptiness and sends it as the
     * activity description.
     */
    String getCreateDiscussContent();
  }
}
