/*
 * Drives the replay list. start sets the title and asks the refresh view to refresh. requestNR
 * loads a page of 20 for the view's teacher id and reports the result with the caller's type.
 * switchLiveReplayNR sends a new isView for one item and updates that item in place after the
 * server accepts. Both requests go through the model created in onInitModel.
 */
package com.taltalio.zjyd_android.ui.live.replayList;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.LiveReplayInfo;
import com.taltalio.zjyd_android.beans.requestVo.LiveReplayRq;
import com.taltalio.zjyd_android.beans.requestVo.UpdateLiveReplaySwitchRq;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

public class LiveReplayPresenter
        extends BasePresenter<ILiveReplayContract.IView>
        implements ILiveReplayContract.IPresenter{

    private ILiveReplayContract.IModel model;

    @Override
    protected void onInitModel() {
        this.model = new LiveReplayModel();
    }

    @Override
    public void start() {
        getView().setPageTitle("直播记录");
        getView().getRefreshView().autoRefresh();
    }

    @Override
    public void requestNR(int type) {
        LiveReplayRq rq  =new LiveReplayRq();
        rq.pageNum = getView().getPage();
        rq.pageSize = 20;
        rq.teacherId = getView().getTeacherId();

        model.getLiveReplayListByTeacher(getOwnActivity(), null, rq, new OnNetWorkResponse<ListPage<LiveReplayInfo>>() {
            @Override
            public void onSuccess(ListPage<LiveReplayInfo> listPage) {
                // Before the page goes to the view, each video gets the entry's taskName followed
                // by its index as its title, and the entry's livePic as its cover. For taskName
                // "Math" with two videos, this gives "Math0" and "Math1". Entries with a null
                // video list pass through unchanged.
                for (LiveReplayInfo info : listPage.data){
                    if (info.liveVideoListVo != null){
                        for (int i = 0; i < info.liveVideoListVo.size(); i++) {
                            LiveReplayInfo.LiveVideoListVoBean bean = info.liveVideoListVo.get(i);
                            bean.title = info.taskName + i;
                            bean.coverImg = info.livePic;
                        }
                    }

                }
                getView().loadSuccess(listPage.data, type);
            }

            @Override
            public void onError(Throwable e, int code, String errorMsg) {
                // The same type goes to loadFail as to loadSuccess, so the view handles the
                // failure for the same kind of request it started.
                getView().loadFail(code, errorMsg, type);
            }
        });
    }

    @Override
    public void switchLiveReplayNR(LiveReplayInfo itemData, int isView) {
        UpdateLiveReplaySwitchRq rq = new UpdateLiveReplaySwitchRq();
        rq.id = itemData.id;
        rq.isView = isView;

        model.updateLiveTask(getOwnActivity(), null, rq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The local item changes only after the server accepts, and it is the same object
                // the adapter lists, so updateList shows the new state. On error only a toast
                // appears, and the row keeps its old value.
                itemData.isView = isView;
                getView().updateList();
            }

            @Override
            public void onError(Throwable e, int code, String errorMsg) {
                ToastManage.show(errorMsg);
            }
        });
    }
}
