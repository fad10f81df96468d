/*
 * Defines the three roles of the replay-list screen. The view supplies the teacher id and redraws
 * its list. The presenter adds a call that sets an item's isView flag on top of refresh and
 * load-more. The model fetches one page of replay entries for a teacher.
 */
package com.taltalio.zjyd_android.ui.live.replayList;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.IErrorHandling;
import com.taltalio.zjyd_android.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android.base.IRefreshLoadMoreView;
import com.taltalio.zjyd_android.base.ITitleView;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.LiveReplayInfo;
import com.taltalio.zjyd_android.beans.requestVo.LiveReplayRq;
import com.taltalio.zjyd_android.ui.live.ILiveComModel;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface ILiveReplayContract {
    interface IView extends IBaseView, ITitleView, IRefreshLoadMoreView<LiveReplayInfo>, IErrorHandling<ErrorHandlingInfo> {

        String getTeacherId();

        void updateList();

    }

    interface IPresenter extends IBasePresenter<IView>, IRefreshLoadMorePresenter {

        /**
         * 更新回放状态
         * @param itemData
         * @param isPlayBack
         */
        void switchLiveReplayNR(LiveReplayInfo itemData, int isPlayBack);
    }

    /**
     * Only the list fetch is declared here, so the updateLiveTask call that the presenter makes on
     * this type comes from ILiveComModel.
     */
    interface IModel extends ILiveComModel {

        /**
         * Takes a lifecycle owner and a dialog along with the page request; the presenter passes
         * null for the dialog, and the page arrives through the callback as a ListPage.
         */
        void getLiveReplayListByTeacher(LifecycleOwner owner, Dialog dialog, LiveReplayRq rq, OnNetWorkResponse<ListPage<LiveReplayInfo>> onNetWorkResponse);

    }
}
