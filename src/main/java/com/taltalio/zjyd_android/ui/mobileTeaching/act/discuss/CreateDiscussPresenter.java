/*
 * Presenter that creates a discussion. It keeps the course and class info set by the caller and
 * checks that the topic text is not empty. It uploads the picked files, joins the returned file
 * ids with commas, and starts the course activity with that list as its rule content. On success
 * it opens the answer statistics screen and finishes the current one. setClassInfo must be called
 * before startCourseAct or uploadFiles, because the request is built from the class item's fields.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.discuss;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.ComFileInfo;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.ui.courseAct.signIn.entity.startActEntity;
import com.taltalio.zjyd_android.ui.courseAct.signIn.requestVo.StartActRq;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.AnswerStatisticsActivity;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CreateDiscussPresenter extends BasePresenter<ICreateDiscussContract.IView> implements ICreateDiscussContract.IPresenter {
  private ICreateDiscussContract.IModel model;
  private CourseInfo courseInfo;
  private LvItem classInfo;

  @Override
  protected void onInitModel() {
    model = new CreateDiscussModel();
  }

  @Override
  public void start() {
    getView().setPageTitle("创建讨论");
  }

  @Override
  public void setCourseInfo(CourseInfo courseInfo) {
    this.courseInfo = courseInfo;
  }

  @Override
  public void setClassInfo(LvItem classInfo) {
    this.classInfo = classInfo;
  }

  @Override
  public CourseInfo getCourseInfo() {
    return courseInfo;
  }

  @Override
  public LvItem getClassInfo() {
    return classInfo;
  }

  @Override
  public void startCourseAct(String ids) {
    StartActRq rq = new StartActRq();
    // getClassInfo() is not null-checked, so calling this before setClassInfo throws a
    // NullPointerException.
    rq.courseId = getClassInfo().courseId;
    rq.catalogId = getClassInfo().catalogId;
    rq.classroomId = getClassInfo().id;
    // The step id comes from the shared StepIdSave singleton, not from this presenter's own state.
    rq.stepId = StepIdSave.getInstance().getStepId();
    // Type 3 is also passed to AnswerStatisticsActivity.start on success, so the two values must
    // change together.
    rq.activityType = 3;
    rq.activityName="讨论";
    rq.activityDesc = getView().getCreateDiscussContent();
    rq.ruleType=1;
    // With ruleType 1, the rule content is the comma-separated file id list; it is an empty string
    // when no file ids came back.
    rq.ruleContent=ids;
    model.startCourseAct(getOwnActivity(), getView().getLoadingDialog(), rq, new OnNetWorkResponse<startActEntity>() {
      @Override
      public void onSuccess(startActEntity responseList) {
        // The statistics screen is opened with the server's activityId. The form is then finished,
        // so pressing back does not return to it.
        AnswerStatisticsActivity.start(getOwnActivity(),getCourseInfo(),getClassInfo(),responseList.activityId, 3);
        getOwnActivity().finish();
      }

      @Override
      public void onError(Throwable throwable, int code, String message) {
        ToastManage.show(message);
      }
    });
  }

  @Override
  public boolean checkComplianceForCreateDiscuss() {
    // Emptiness is the only check. A failure shows a toast and returns false, so the caller should
    // not go on to upload or create.
    if (EmptyUtils.isEmpty(getView().getCreateDiscussContent())) {
      ToastManage.show("请输入讨论话题内容");
      return false;
    }
    return true;
  }

  @Override
  public void uploadFiles(List<File> files) {
    Map<String, RequestBody> params;
    params = new HashMap<String, RequestBody>();
    // An empty list still sends an empty map, and the chain continues to startCourseAct.
    if (files.size() > 0) {
      for (int i = 0; i < files.size(); i++) {
        File file = files.get(i);
        // The key embeds quote marks so that, when placed in a part header as name="<key>", a file
        // a.jpg reads name="file"; filename="a.jpg". Files with the same name share a key, and
        // only the last one is kept.
        params.put("file\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
      }
    }
    model.uploadFiles(getOwnActivity(), getView().getLoadingDialog(), params, new OnNetWorkResponse<List<ComFileInfo>>() {
      @Override
      public void onSuccess(List<ComFileInfo> responseList) {
        // Ids are joined in response order with no trailing comma, for example 11, 12 and 13 give
        // "11,12,13".
        StringBuilder fileIds = new StringBuilder();
        for(int i = 0;i < responseList.size();i++){
          fileIds.append(responseList.get(i).id);
          if(i!= responseList.size() - 1){
            fileIds.append(",");
          }
        }
        startCourseAct(fileIds.toString());
      }

      @Override
      public void onError(Throwable throwable, int code, String message) {
        ToastManage.show(message);
      }
    });
  }

  @Override
  public void uploadFile(File file) {
    // This single-file path only reports success with a toast; unlike uploadFiles, it does not
    // start the course activity.
    model.uploadFile(getOwnActivity(), getView().getLoadingDialog(), HttpRequestUtil.singleImage("file", file), new OnNetWorkResponse<ComFileInfo>() {
      @Override
      public void onSuccess(ComFileInfo responseList) {
        ToastManage.show("上传成功");
      }

      @Override
      public void onError(Throwable throwable, int code, String message) {
        ToastManage.show(message);
      }
    });
  }
}
