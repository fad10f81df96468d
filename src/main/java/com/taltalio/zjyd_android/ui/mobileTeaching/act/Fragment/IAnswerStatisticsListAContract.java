/*
 * Declares the view and presenter pair for the A list. The presenter loads data by activity id and
 * submits a student score, and the view receives the loaded FragAEntity, error or failure signals,
 * and a score update for one position.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment;

import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.entity.StuScore;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.entity.FragAEntity;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface IAnswerStatisticsListAContract {

    interface IView extends IBaseView, ILoadDialog {
        void initDataFinish(FragAEntity questionsList);

        void onError();

        void onFail();

        void upDatePostionView(int plong, String score);
    }

    interface IPresenter extends IBasePresenter<IView> {
        void initData(String actId);

        /**
         * Takes the same kind of plong argument that upDatePostionView later receives along with a
         * score string.
         */
        void doScore(StuScore stuScore, int plong,String actId);
    }
}
