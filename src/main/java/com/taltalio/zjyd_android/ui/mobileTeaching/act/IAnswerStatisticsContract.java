/*
 * Declares the answer-statistics contract between screen and presenter. The presenter sends the
 * four server requests, and the view gets three success callbacks, plus the title and
 * loading-dialog access that the presenter uses for every request.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act;

import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.base.ITitleView;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.requestVo.FinishActRq;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.requestVo.SwitchStaticRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface IAnswerStatisticsContract {

    /**
     * ILoadDialog supplies the dialog the presenter passes along with each request.
     */
    interface IView extends IBaseView, ITitleView, ILoadDialog {
        void finishAct();

        void updateScreenStatus();

        void endClassSuccess();


    }

    interface IPresenter extends IBasePresenter<IView> {

        void finishAct(FinishActRq rq);

        void stopRemoteScreen( String courseId, String catalogId , String classroomId);

        void endCourse(String teacherId, int todayClassroomId);

        /**
         * Unlike the other three requests, a successful switch has no matching view callback.
         */
        void switchStatic(SwitchStaticRq rq);
    }
}
