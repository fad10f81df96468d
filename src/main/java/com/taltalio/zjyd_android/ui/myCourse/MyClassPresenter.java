/*
 * Drives the class list page and the start-class flow. Loading always asks for the first page of
 * ten of today's classes and hands the data or the error back to the view together with the
 * caller's type value. Starting a class goes in a fixed order: fetch step ids and store them in
 * StepIdSave, send a start-course request only for statuses 0 and 1, and then reset the socket
 * status, reconnect if needed and open CourseActActivity. Any failing request shows its error text
 * in a toast and stops the chain.
 */
package com.taltalio.zjyd_android.ui.myCourse;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.WSsocket.receiver.entity.WSStatus;
import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.ClassInfo;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.CourseActActivity;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_android.ui.courseCatalog.entity.WSLinkEntity;
import com.taltalio.zjyd_android.ui.myCourse.requestVo.TodayVo;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.List;
import java.util.Map;

public class MyClassPresenter extends BasePresenter<IMyClassContract.IView> implements IMyClassContract.IPresenter {
  private IMyClassContract.IModel model;

  @Override
  protected void onInitModel() {
    model = new MyClassModel();
  }

  @Override
  public void start() {
    getView().setPageTitle("今日课堂");
    getView().setPageTitleRight("直播");
    getView().setPageTitleBackButtonVis(false);
  }

  @Override
  public void requestNR(int type) {
    // Page number, page size and the today flag are fixed here, so every request returns the same
    // first page of at most ten classes whatever type is passed.
    TodayVo vo = new TodayVo();
    vo.pageSize = 10;
    vo.pageNum = 1;
    vo.ifToday = 1;
    model.classListNR(getOwnActivity(), null, vo, new OnNetWorkResponse<ListPage<ClassInfo>>() {
      @Override
      public void onSuccess(ListPage<ClassInfo> listPage) {
        getView().loadSuccess(listPage.data, type);
      }

      @Override
      public void onError(Throwable e, int errorCode, String text) {
        getView().loadFail(errorCode, text, type);
      }
    });
  }

  @Override
  public void getStepId(String classroomId, int classStatus, LvItem classInfo) {
    // The view's loading dialog is handed to the request so it can show it while the step ids are
    // fetched.
    getStepId(getOwnActivity(), getView().getLoadingDialog(), classroomId, new OnNetWorkResponse<List<String>>() {
      @Override
      public void onSuccess(List<String> bean) {
        // The reply must hold at least three ids, stored in this order as before, current and
        // after; a shorter list throws here and the course is not started.
        StepIdSave.getInstance().setStepBefore(bean.get(0));
        StepIdSave.getInstance().setStepId(bean.get(1));
        StepIdSave.getInstance().setStepAfter(bean.get(2));
        startCourse(classroomId, classStatus, classInfo);
      }

      @Override
      public void onError(Throwable e, int errorCode, String text) {
        ToastManage.show(text);
      }
    });
  }

  private void startCourse(String classroomId, int classStatus, LvItem classInfo) {
    // Classes in status 2 or 3 open right away; status 0 or 1 first needs a successful
    // start-course request, and any other status does nothing after the step ids are saved.
    if (classStatus == 2 || classStatus == 3) {
      requestWSLink(classInfo);
    } else if (classStatus == 0 || classStatus == 1) {
      startCourse(getOwnActivity(), getView().getLoadingDialog(), classroomId, classStatus, new OnNetWorkResponse<Object>() {
        @Override
        public void onSuccess(Object ob) {
          requestWSLink(classInfo);
        }

        @Override
        public void onError(Throwable e, int errorCode, String text) {
          ToastManage.show(text);
        }
      });
    }
  }

  private void requestWSLink(LvItem item) {
    // The socket status is reset to 0 before opening the course, and the service is reconnected
    // only when it reports being disconnected.
    WSStatus.getInstance().setWSConnectStatus(0);
    if (MyApp.getApp().getAppThenConnectFucation().isDisConnected()) {
      MyApp.getApp().getAppThenConnectFucation().reConnectService();
    }
    CourseInfo courseInfo = new CourseInfo();
    CourseActActivity.start(getOwnActivity(), courseInfo, item);
  }

  private void requestWSLink(LifecycleOwner owner, Dialog dialog, Map<String, Object> params, OnNetWorkResponse<WSLinkEntity> onNetWorkResponse) {
    Api.g(ApiManage.getSystemApi().requestWSLink(params), owner, dialog, onNetWorkResponse);
  }

  private void getStepId(LifecycleOwner owner, Dialog dialog, String classroodId, OnNetWorkResponse<List<String>> onNetWorkResponse) {
    Api.g(ApiManage.getSystemApi().getStepId(classroodId), owner, dialog, onNetWorkResponse);
  }

  private void startCourse(LifecycleOwner owner, Dialog dialog, String classroodId, int classType, OnNetWorkResponse<Object> onNetWorkResponse) {
    Api.g(ApiManage.getSystemApi().startCourse(classroodId, classType), owner, dialog, onNetWorkResponse);
  }
}
