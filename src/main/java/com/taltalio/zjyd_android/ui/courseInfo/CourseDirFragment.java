/*
 * Shows the current course's directory as an expandable three-level list of chapters, sections and
 * classrooms, and routes taps by the course category held in IdsManage. onCreateViewLazy inflates
 * and binds the layout, attaches the click listener, then fetches the directory. parsingData turns
 * the response into LvItem2 nodes, and setListData hands them to the shared adapter and opens the
 * first nodes. For category 1, taps open ClassResActivity; for categories 2, 3 and 4, a published
 * classroom passes through a confirm dialog, getStepId, startCourse and requestWSLink before
 * CourseActActivity opens. Load failures and an empty result are drawn by a lazily created
 * ErrorHandlingManage inside ivContentRoot.
 */
package com.taltalio.zjyd_android.ui.courseInfo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.WSsocket.receiver.entity.WSStatus;
import com.taltalio.zjyd_android.adapters.CourseDirListAdapter;
import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.BaseLoadDialogFragment;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.beans.LvItem2;
import com.taltalio.zjyd_android.beans.responseVo.CourseDirRp;
import com.taltalio.zjyd_android.dialogs.DialogHint;
import com.taltalio.zjyd_android.dialogs.DialogManage;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.CourseActActivity;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_android.utils.ErrorLayoutType;
import com.taltalio.zjyd_android.utils.IdsManage;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.retrofit.BaseSingleObserver;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.ArrayList;
import java.util.List;

public class CourseDirFragment extends BaseLoadDialogFragment {
  @BindView(R.id.iv_content_root)
  LinearLayout ivContentRoot;
  @BindView(R.id.iv_list)
  RecyclerView ivList;

  /**
   * Created on first use by getCourseDirListAdapter; the list view, the click listener and
   * setListData all go through that getter, so they share this single instance.
   */
  private CourseDirListAdapter courseDirListAdapter;
  private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;

  /**
   * Order matters: onInit binds ivList before setupList touches it, and the listener is attached
   * before data arrives. The request runs last because its callbacks use the adapter and
   * ivContentRoot.
   */
  @Override
  protected void onCreateViewLazy(Bundle savedInstanceState) {
    super.onCreateViewLazy(savedInstanceState);
    onInit();
    onListener();
    requestCourseInfo();
  }

  private void requestCourseInfo() {
    Api.g(ApiManage.getCourseApi().getCourseDirListNew(IdsManage.getInstance().getCourseId()), this, getLoadingDialog(), new OnNetWorkResponse<List<CourseDirRp>>() {
      @Override
      public void onSuccess(List<CourseDirRp> courseDirRps) {
        // Only the children of the first top-level entry become the chapters. An empty response is
        // passed on as null, which parsingData turns into an empty list and the empty layout.
        parsingData(courseDirRps.isEmpty() ? null : courseDirRps.get(0).children);
      }

      @Override
      public void onError(Throwable ex, int errCode, String errMsg) {
        ErrorHandlingInfo errorHandlingInfo = new ErrorHandlingInfo();
        errorHandlingInfo.code = errCode;
        errorHandlingInfo.message = errMsg;
        // The four transport or parse codes get the ERROR layout; any other code, such as one from
        // the server, gets the FAIL layout. Both carry the code and message in errorHandlingInfo.
        switch (errCode) {
          case BaseSingleObserver.UNKNOWN:
          case BaseSingleObserver.PARSE_ERROR:
          case BaseSingleObserver.NETWORK_ERROR:
          case BaseSingleObserver.TIMEOUT_ERROR:
            getErrorHandlingManage().loadFail(errorHandlingInfo, ErrorLayoutType.ERROR);
            break;
          default:
            getErrorHandlingManage().loadFail(errorHandlingInfo, ErrorLayoutType.FAIL);
            break;
        }
      }
    });
  }

  /**
   * Builds the tree with levels 1 to 3: chapters from list, sections from each chapter's children,
   * classrooms from each section's appClassroomByCatalogVos. Example: chapter 0 with sections A
   * and B marks chapter 0 isFirstItem, A isFirstZJ and isFirstItem, B isLastItem. A chapter with a
   * single section marks it as both first and last.
   */
  private void parsingData(List<CourseDirRp> list) {
    List<LvItem2> data = new ArrayList<>();
    if (list == null) {
      setListData(data);
      return;
    }
    for (int i = 0; i < list.size(); i++) {
      CourseDirRp courseDirRp = list.get(i);
      LvItem2 item1 = new LvItem2();
      if (i == 0) {
        item1.isFirstItem = true;
      }
      item1.id = courseDirRp.id;
      item1.name = courseDirRp.catalogName;
      // The null check sits in the loop condition, so a chapter without children still becomes a
      // level-1 node with no sub-items.
      for (int j = 0; courseDirRp.children != null && j < courseDirRp.children.size(); j++) {
        CourseDirRp courseDirRp2 = courseDirRp.children.get(j);
        LvItem2 item2 = new LvItem2(2);
        item2.id = courseDirRp2.id;
        item2.name = courseDirRp2.catalogName;
        // A section uses its own id as catalogId; classrooms below take catalogId from the
        // response, which is what level-3 taps pass on.
        item2.catalogId = courseDirRp2.id;
        item2.ifEmpty = courseDirRp2.ifEmpty;
        if (i == 0 && j == 0) {
          item2.isFirstZJ = true;
        }
        if (j == 0) {
          item2.isFirstItem = true;
        }
        if (j == courseDirRp.children.size() - 1) {
          item2.isLastItem = true;
        }
        // The arrow shows only for a non-empty classroom list, and the tap handler for categories
        // 2 to 4 uses this flag to decide between expanding and showing a toast.
        if (courseDirRp2.appClassroomByCatalogVos != null && courseDirRp2.appClassroomByCatalogVos.size() > 0) {
          item2.isShowArrow = true;
        } else {
          item2.isShowArrow = false;
        }
        if (courseDirRp2.appClassroomByCatalogVos != null) {
          for (int k = 0; k < courseDirRp2.appClassroomByCatalogVos.size(); k++) {
            CourseDirRp courseDirRp3 = courseDirRp2.appClassroomByCatalogVos.get(k);
            LvItem2 item3 = new LvItem2(3);
            item3.id = courseDirRp3.id;
            item3.name = courseDirRp3.courseName;
            item3.catalogId = courseDirRp3.catalogId;
            item3.classStatus = courseDirRp3.classStatus;
            item3.releaseStatus = courseDirRp3.releaseStatus;
            item2.addSubItem(item3);
          }
        }
        item1.addSubItem(item2);
      }
      data.add(item1);
    }
    setListData(data);
  }

  private void onInit() {
    setContentView(R.layout.fragment_course_dir);
    ButterKnife.bind(this, getContentView());
    setupList();
  }

  private void setupList() {
    ivList.setLayoutManager(new LinearLayoutManager(getActivity()));
    ivList.setAdapter(getCourseDirListAdapter());
  }

  private void onListener() {
    getCourseDirListAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's flattened list of currently visible nodes, so the item's
        // level, not its position, decides the branch.
        LvItem2 lvItem2 = getCourseDirListAdapter().getItem(position);
        if (lvItem2 == null) {
          return;
        }
        if (lvItem2.getLevel() == 1) {
          //章
          return;
        }
        // For category 1, ifEmpty true opens the resource screen and false shows a toast. For
        // categories 2, 3 and 4, the tap toggles the section's classrooms without animation. For
        // any other category it does nothing.
        if (lvItem2.getLevel() == 2) {
          //节
          if (IdsManage.getInstance().getCourseCategory() == 1) {
            // parsingData never sets classStatus or releaseStatus on sections. These
            // copies therefore carry whatever LvItem2 holds by default.
            if (lvItem2.ifEmpty) {
              //不为空文档
              LvItem lvItem = new LvItem();
              lvItem.id = lvItem2.id;
              lvItem.courseId = IdsManage.getInstance().getCourseId();
              lvItem.catalogId = lvItem2.catalogId;
              lvItem.classStatus = lvItem2.classStatus;
              lvItem.releaseStatus = lvItem2.releaseStatus;
              lvItem.name = lvItem2.name;
              lvItem.type = lvItem2.type;
              ClassResActivity.start(getActivity(), lvItem);
            } else {
              ToastManage.show("学习资源为空，请上传文件");
            }
          } else if (IdsManage.getInstance().getCourseCategory() == 2 || IdsManage.getInstance().getCourseCategory() == 4 || IdsManage.getInstance().getCourseCategory() == 3) {
            if (lvItem2.isShowArrow) {
              if (lvItem2.isExpanded()) {
                getCourseDirListAdapter().collapse(position, false);
              } else {
                getCourseDirListAdapter().expand(position, false);
              }
            } else {
              ToastManage.show("暂无课堂，快去创建吧");
            }
          }
          return;
        }
        if (lvItem2.getLevel() == 3) {
          //课堂
          if (IdsManage.getInstance().getCourseCategory() == 1) {
            LvItem lvItem = new LvItem();
            lvItem.id = lvItem2.id;
            lvItem.courseId = IdsManage.getInstance().getCourseId();
            lvItem.catalogId = lvItem2.catalogId;
            lvItem.classStatus = lvItem2.classStatus;
            lvItem.releaseStatus = lvItem2.releaseStatus;
            lvItem.name = lvItem2.name;
            lvItem.type = lvItem2.type;
            ClassResActivity.start(getActivity(), lvItem);
          } else if (IdsManage.getInstance().getCourseCategory() == 2 || IdsManage.getInstance().getCourseCategory() == 4 || IdsManage.getInstance().getCourseCategory() == 3) {
            // The classroom is stored in IdsManage before releaseStatus is checked, so it is
            // recorded even when releaseStatus is neither 0 nor 1 and no dialog follows.
            IdsManage.getInstance().setClassroomInfo(lvItem2.id, lvItem2.catalogId, lvItem2.classStatus);
            LvItem lvItem = new LvItem();
            lvItem.id = lvItem2.id;
            lvItem.courseId = IdsManage.getInstance().getCourseId();
            lvItem.catalogId = lvItem2.catalogId;
            lvItem.classStatus = lvItem2.classStatus;
            lvItem.releaseStatus = lvItem2.releaseStatus;
            lvItem.name = lvItem2.name;
            lvItem.type = lvItem2.type;
            if (lvItem2.releaseStatus == 0) {
              //未发布课堂
              showReleaseDialog();
            } else if (lvItem2.releaseStatus == 1) {
              //已发布课堂
              showHint(lvItem);
            }
          }
          return;
        }
      }
    });
  }

  private void showReleaseDialog() {
    DialogManage.createHintDialog().setMsg("请到电脑进行发布")
        .setEnableOneButton(true)
        .show(getActivity().getSupportFragmentManager(), "发布提示框");
  }

  /**
   * Statuses 0 and 1 share one prompt. Confirming starts the getStepId, startCourse and
   * requestWSLink chain with this classroom; cancelling does nothing.
   */
  private void showHint(final LvItem classInfo) {
    String msg = "";
    if (classInfo.classStatus == 0) {
      //未开始
      msg = "确定开始上课吗?";
    } else if (classInfo.classStatus == 1) {
      //未开始
      msg = "确定开始上课吗?";
    } else if (classInfo.classStatus == 2) {
      //进行中
      msg = "是否继续上课?";
    } else if (classInfo.classStatus == 3) {
      //已结束
      msg = "是否回到课堂?";
    }
    DialogManage.createHintDialog()
        .setMsg(msg)
        .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
          @Override
          public void onConfirm(DialogHint dialog) {
            getStepId(classInfo.id,classInfo.classStatus,classInfo);
          }

          @Override
          public void onCancel(DialogHint dialog) {
          }
        })
        .show(getActivity().getSupportFragmentManager(), "上课提示框");
  }


  /**
   * 获取课堂步骤信息
   * @param classroomId
   */
  public void getStepId(String classroomId,int classStatus,LvItem classInfo){
    // On success the list must hold at least three ids. Index 0, 1 and 2 are stored as the step
    // before, the current step and the step after, and only then is the classroom started. On
    // failure only a toast shows and nothing is stored.
    getStepId(getActivity(), getLoadingDialog(), classroomId, new OnNetWorkResponse<List<String>>() {
      @Override
      public void onSuccess(List<String> ids) {
        StepIdSave.getInstance().setStepBefore(ids.get(0));
        StepIdSave.getInstance().setStepId(ids.get(1));
        StepIdSave.getInstance().setStepAfter(ids.get(2));
        startCourse(classroomId,classStatus,classInfo);
      }

      @Override
      public void onError(Throwable ex, int errCode, String errMsg) {
        ToastManage.show(errMsg);
      }
    });
  }


  /**
   * Statuses 2 and 3 skip the start request and connect at once; 0 and 1 first call the start API
   * and connect only after it succeeds. Any other status does nothing.
   */
  private void startCourse(String classroomId,int classStatus,LvItem classInfo) {
    if (classStatus == 2 || classStatus == 3) {
      requestWSLink(classInfo);
    } else if (classStatus == 0 || classStatus == 1) {
      startCourse(getActivity(), getLoadingDialog(), classroomId, classStatus, new OnNetWorkResponse<Object>() {
        @Override
        public void onSuccess(Object o) {
          requestWSLink(classInfo);
        }

        @Override
        public void onError(Throwable ex, int errCode, String errMsg) {
          ToastManage.show(errMsg);
        }
      });
    }
  }

  /**
   * 开始上课
   */
  private void startCourse(LifecycleOwner lifecycleOwner,Dialog dialog,String classroomId, int status, OnNetWorkResponse<Object> onNetWorkResponse) {
    // Wraps the start request with the given lifecycle owner and loading dialog; this overload is
    // chosen by its five parameters, not by the three-parameter version above.
    Api.g(ApiManage.getSystemApi().startCourse(classroomId, status), lifecycleOwner, dialog, onNetWorkResponse);
  }

  /**
   * 获取课堂步骤信息
   */
  private void getStepId(LifecycleOwner lifecycleOwner,Dialog dialog,String classroomId,OnNetWorkResponse<List<String>> onNetWorkResponse) {
    Api.g(ApiManage.getSystemApi().getStepId(classroomId), lifecycleOwner, dialog, onNetWorkResponse);
  }

  /**
   * 请求WS链接
   */
  private void requestWSLink(LvItem item) {
    // Resets the stored socket status to 0 and asks for a reconnect only when the connection is
    // down. turnNext runs right after without waiting for the connection.
    WSStatus.getInstance().setWSConnectStatus(0);
    if (MyApp.getApp().getAppThenConnectFucation().isDisConnected()) {
      MyApp.getApp().getAppThenConnectFucation().reConnectService();
    }
    turnNext(item);
  }

  public void turnNext(LvItem item) {
    // Casts the host activity to CourseInfoActivity for the course info, so this fragment has to
    // be hosted by that activity.
    CourseActActivity.start(getActivity(), ((CourseInfoActivity) getActivity()).getCourseInfo(), item);
  }

  /**
   * 课程提示
   */
  private void showCourseNoStartedHint(String msg) {
   final DialogHint hint = new DialogHint();
    hint.setMsg(msg).setEnableOneButton(true).setConfirmTx("我知道了").show(getActivity().getSupportFragmentManager(), "课堂提示");
  }

  @Override
  protected IBasePresenter createPresenter() {
    return null;
  }

  private CourseDirListAdapter getCourseDirListAdapter() {
    if (courseDirListAdapter == null) {
      courseDirListAdapter = new CourseDirListAdapter(new ArrayList<>());
    }
    return courseDirListAdapter;
  }


  /**
   * Expanding a node inserts its children into the adapter data right after it, so both loops
   * re-read getData().size() on each pass. That way later chapters are still found at their
   * shifted positions. The second loop runs after chapters are open, because only then are
   * sections, and the one marked isFirstZJ, part of the data.
   */
  private void setListData(List<LvItem2> list) {
    getCourseDirListAdapter().setNewData(list);
    //1 设置一级章节全部展开
    for (int i = 0; i < getCourseDirListAdapter().getData().size(); i++) {
      if (getCourseDirListAdapter().getData().get(i).getLevel() == 1) {
        getCourseDirListAdapter().expand(i, false);
      }
    }
    //2 设置第一个二级章节节点展开
    for (int i = 0; i < getCourseDirListAdapter().getData().size(); i++) {
      if (getCourseDirListAdapter().getData().get(i).isFirstZJ) {
        getCourseDirListAdapter().expand(i, false);
        break;
      }
    }
    // An empty input still clears the adapter first, then shows the empty layout instead of the
    // list.
    if (list.size() == 0) {
      getErrorHandlingManage().loadFail(null, ErrorLayoutType.EMPTY);
    } else {
      getErrorHandlingManage().loadSuccess();
    }
  }

  /**
   * Created on first use and bound to ivContentRoot, so it must not be called before onInit has
   * bound the views. Callers use it only from request callbacks and setListData.
   */
  public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
    if (errorHandlingManage == null) {
      errorHandlingManage = new ErrorHandlingManage<>(getActivity());
      errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
        @Override
        public void onFail(View failView, int loadType, ErrorHandlingInfo errorObj) {
          TextView ivMsg = failView.findViewById(R.id.iv_msg);
          ImageView ivImg = failView.findViewById(R.id.iv_img);
          // Only the empty case replaces the image and message; the ERROR and FAIL layouts keep
          // their defaults. Tapping the image in any fail layout requests the directory again.
          if (loadType == ErrorLayoutType.EMPTY) {
            //为空处理
            ivImg.setImageResource(R.drawable.ic_fail_common);
            ivMsg.setText("暂无课程目录");
          }
          ivImg.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
              requestCourseInfo();
            }
          });
        }
      });
    }
    return errorHandlingManage;
  }
}
