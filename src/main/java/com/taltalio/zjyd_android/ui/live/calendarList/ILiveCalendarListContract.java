/*
 * Defines how the live-class calendar screen, its presenter and its model talk to each other. The
 * presenter asks the model for dated class lists and for task changes. It then pushes the results
 * into the view: calendar dots through setLiveClassPoint or addLiveClassPoint, grouped class lists
 * through the two setClassList methods, and the outcome of create, edit, delete and cover upload
 * through the update and success callbacks. The view in turn supplies the selected day that the
 * presenter reads when it builds the day's request.
 */
package com.taltalio.zjyd_android.ui.live.calendarList;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.haibin.calendarview.Calendar;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.base.ITitleView;
import com.taltalio.zjyd_android.beans.ComFileInfo;
import com.taltalio.zjyd_android.beans.LiveClassInfo;
import com.taltalio.zjyd_android.ui.live.ILiveComModel;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface ILiveCalendarListContract {
    interface IView extends IBaseView, ITitleView, ILoadDialog{

        //设置课表的展示
        void setClassListData(List<MultiItemEntity> classListData);
        //设置课表当前月份展示
        void setClassListCurData(List<MultiItemEntity> classListCurData);

        //刷新小蓝点
        void updateCalendarBluePoint();
        //上传封面成功，传入封面id
        void updateCreateLiveTaskCover(String liveCoverId);
        //发布成功
        void releaseLiveTaskSuccess();

        /**
         * Receives the dots from a year-month range request, keyed by each Calendar's toString().
         */
        void setLiveClassPoint(Map<String, Calendar> schemeDate);

        /**
         * Receives the dots from a single-month request, which the presenter sends at most once
         * per month unless that request failed.
         */
        void addLiveClassPoint(Map<String, Calendar> schemeDate);

        void loadSuccess();
        void loadFail();
        void setMonthTxt(int month);

        void setCurShowYear(int year);
        void setCurShowMonth(int month);
        int getCurShowYear();
        int getCurShowMonth();
        /**
         * Its value is sent as dateTime when the presenter loads the class list for the day.
         */
        String getSelectDay();

        //点击直播回调
        void onClickLiveStreaming(LiveClassInfo itemData);
    }

    interface IPresenter extends IBasePresenter<IView>{
        void getAllDateListNR(int startYear, int startMonth, int endYear, int endMonth);

        void getAllDateListNR(int year, int month);

        /**
         * Loads the list for the selected day and answers with loadSuccess and the two class
         * lists, or with loadFail.
         */
        void getTeacherLiveRoomListNR();

        //开始直播nr
        void startLiveNR(LiveClassInfo itemData);
        //删除直播nr
        void delLiveNR(LiveClassInfo itemData);

        //发布直播任务nr（极简）
        void editReleaseLiveTaskNR(LiveClassInfo commitLiveClassInfo);
        //保存直播任务nr（极简）
        void editSaveLiveTaskNR(LiveClassInfo commitLiveClassInfo);

        //发布直播任务nr（极简）
        void releaseLiveTaskNR(LiveClassInfo commitLiveClassInfo);
        //保存直播任务nr（极简）
        void saveLiveTaskNR(LiveClassInfo commitLiveClassInfo);

        //上传封面
        void uploadFile(File file);
        //校验待开始直播任务
        void verificationLive(LiveClassInfo itemData);
    }

    /**
     * The presenter calls this with a loading dialog that cannot be cancelled and passes the
     * returned file id on as the cover id.
     */
    interface IModel extends ILiveComModel {
        //上传直播封面
        void uploadFile(LifecycleOwner lifecycleOwner, Dialog loading, MultipartBody.Part part, OnNetWorkResponse<ComFileInfo> onNetWorkResponse);
    }
}
