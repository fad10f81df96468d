/*
 * Defines the two-way contract for the detail screen. The presenter takes each request, sends it
 * to the server, and on success calls a matching IView method, so every presenter call has exactly
 * one view callback that follows it.
 */
package com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail;

import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.entity.StuInfoEntity;
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.entity.StuScore;
import com.taltalio.zjyd_android.ui.courseAct.signIn.entity.startActEntity;
import com.taltalio.zjyd_android.ui.courseAct.signIn.requestVo.StartActRq;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.requestVo.FinishActRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.List;

public interface IRandomSelectDetailContract {

    /**
     * Through ILoadDialog the view also supplies the loading dialog that the presenter passes
     * along with each request.
     */
    interface IView extends IBaseView, ILoadDialog {

        void upDataStuInfo(List<StuInfoEntity> stuList);

        /**
         * position is the index of the student row whose score changed, and score is the value the
         * presenter was asked to apply.
         */
        void ScoreUpdateView(int position, String score);

        void endClassSuccess();

        void updateScreenStatus();

        void finishAct();

        /**
         * Receives the startActEntity the server returns when a random pick is started.
         */
        void updateActivityId(startActEntity startActEntity);

    }

    interface IPresenter extends IBasePresenter<IView> {

        void stopRemoteScreen(String courseId, String catalogId, String classroomId);

        void endCourse(String id , int status);

        void requestStuList(StartActRq rq);

        void doScore(StuScore v ,int  position,String score);

        void startRandom(StartActRq rq);

        void finishAct(FinishActRq rq);
    }
}
