/*
 * Contract between the group-score page and its presenter. IPresenter takes requests to load group
 * scores, score one group, end the class, finish the activity and stop remote screen. IView
 * receives the outcome of each request through its callbacks. IView also carries the
 * loading-dialog interface, and IPresenter is tied to IView through IBasePresenter.
 */
package com.taltalio.zjyd_android.ui.courseAct.settingGroupResult;

import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.Entity.GroupEntity;
import com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.requestVo.GetGroupDataVo;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.requestVo.FinishActRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.List;

public interface ISettingGroupResultContract {
    interface IView extends IBaseView, ILoadDialog {
        //获取小组成绩成功
        void setGroupData(List<GroupEntity> result);

        //小组评分成功
        void setGroupScore(String groupId, int score);

        //完成活动
        void finishAct();

        /**
         * Callback with no arguments; the page implementing it resets the shared remote-screen tag
         * to 1 and redraws the status label.
         */
        void updateScreenStatus();

        //结束课程成功
        void endClassSuccess();
    }

    interface IPresenter extends IBasePresenter<IView> {
        //获取小组成绩
        void getGroupData(GetGroupDataVo vo);

        //打分
        void doGroupScore(String groupId, int score);

        //结束课程
        void endCourse(String classroomId, int isfinish);

        //完成活动
        void finishAct(FinishActRq finishActRq);

        //中断投屏
        void stopRemoteScreen(String courseId, String catalogId, String classroomId);
    }
}
