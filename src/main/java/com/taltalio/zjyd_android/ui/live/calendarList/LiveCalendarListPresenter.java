/*
 * Loads a teacher's live classes and task actions for the calendar screen and pushes the results
 * into the view. Calendar dots come from getAllDateList: date strings become Calendar objects
 * keyed by toString(). The range overload hands its map to setLiveClassPoint, and the single-month
 * overload hands its map to addLiveClassPoint, guarded by the months list. The day's list comes
 * from getTeacherLiveRoomList and is split by parseLiveClassData into grouped header lists. Start,
 * delete, edit, create and upload each send one model request and report back through a view
 * callback or a toast.
 */
package com.taltalio.zjyd_android.ui.live.calendarList;

import android.util.Log;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.haibin.calendarview.Calendar;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.ComFileInfo;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.LiveClassHeaderInfo;
import com.taltalio.zjyd_android.beans.LiveClassInfo;
import com.taltalio.zjyd_android.beans.requestVo.AddLiveTaskRq;
import com.taltalio.zjyd_android.beans.requestVo.LiveClassRq;
import com.taltalio.zjyd_android.beans.requestVo.UpdateLiveTaskRq;
import com.taltalio.zjyd_android.beans.responseVo.VerificationLiveRp;
import com.taltalio.zjyd_android.ui.live.LiveActivity;
import com.taltalio.zjyd_android.utils.LiveCalendarManage;
import com.taltalio.zjyd_android.utils.UserManage;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class LiveCalendarListPresenter extends BasePresenter<ILiveCalendarListContract.IView> implements ILiveCalendarListContract.IPresenter {
    /**
     * Created in onInitModel; every request method below goes through it, so it must be set before
     * any of them runs.
     */
    private ILiveCalendarListContract.IModel model;

    @Override
    protected void onInitModel() {
        model = new LiveCalendarListModel();
    }

    @Override
    public void start() {
        Log.d("LiveCalendar", "start");
        // start sends no request; it only logs and sets the page title.
        getView().setPageTitle("直播课");
    }

    /**
     * Year-month keys already requested by the single-month overload. A month whose request
     * fails is removed again; the others are kept for the presenter's lifetime.
     */
    private List<String> months = new ArrayList<>();

    @Override
    public void getAllDateListNR(int startYear, int startMonth, int endYear, int endMonth) {
        // Start and end are sent as year-month strings without zero padding, so month 3 goes out
        // as year followed by "-3". Unlike the single-month overload, this one has no guard, so
        // every call sends a request.
        Map<String, Object> rq = new HashMap<>();
        rq.put("startTime", startYear + "-" + startMonth);
        rq.put("endTime", endYear + "-" + endMonth);
        rq.put("userId", UserManage.getInstance().getUserId());
        model.getAllDateList(getOwnActivity(), null, rq, new OnNetWorkResponse<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                Map<String, Calendar> schemeDate = new HashMap<>();
                // Each returned string is split on '-' and its first three parts are read as year,
                // month and day. A string with fewer parts, or with non-numeric parts, throws
                // inside the callback.
                for (String dateStr : data) {
                    String[] strings = dateStr.split("-");
                    // Keyed by the Calendar's toString(), so the same day returned twice ends up
                    // as one entry.
                    schemeDate.put(getSchemeCalendar(Integer.valueOf(strings[0]), Integer.valueOf(strings[1]), Integer.valueOf(strings[2])).toString(), getSchemeCalendar(Integer.valueOf(strings[0]), Integer.valueOf(strings[1]), Integer.valueOf(strings[2])));
                }
                // An empty result makes no view call and leaves LiveCalendarManage unchanged.
                if (schemeDate.size() > 0) {
                    getView().setLiveClassPoint(schemeDate);
                    // Only the range result is kept in LiveCalendarManage; the single-month path
                    // passes its map to the view alone.
                    LiveCalendarManage.getInstance().setSchemeDate(schemeDate);
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void getAllDateListNR(int year, int month) {
        // The month is checked and recorded before the request is sent. A month whose request
        // fails is removed again so that it can be asked for later.
        if (months.contains(year + "-" + month)) {
            return;
        }
        // The key is built the same way here, in the check above and in onError, so all three must
        // keep the same format or a failed month can never be removed.
        months.add(year + "-" + month);
        Map<String, Object> rq = new HashMap<>();
        rq.put("month", month);
        rq.put("year", year);
        rq.put("userId", UserManage.getInstance().getUserId());
        model.getAllDateList(getOwnActivity(), null, rq, new OnNetWorkResponse<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                Map<String, Calendar> schemeDate = new HashMap<>();
                for (String dateStr : data) {
                    String[] strings = dateStr.split("-");
                    schemeDate.put(getSchemeCalendar(Integer.valueOf(strings[0]), Integer.valueOf(strings[1]), Integer.valueOf(strings[2])).toString(), getSchemeCalendar(Integer.valueOf(strings[0]), Integer.valueOf(strings[1]), Integer.valueOf(strings[2])));
                }
                if (schemeDate.size() > 0) {
                    getView().addLiveClassPoint(schemeDate);
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                months.remove(year + "-" + month);
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void getTeacherLiveRoomListNR() {
        LiveClassRq rq = new LiveClassRq();
        // Only one page of up to 100 tasks is requested for the selected day, so tasks beyond the
        // first 100 are not loaded.
        rq.pageNum = 1;
        rq.pageSize = 100;
        rq.dateTime = getView().getSelectDay();
        rq.liveStatus = 7;
        rq.subjectId = "";
        rq.taskName = "";
        rq.teacherId = UserManage.getInstance().getUserId();

        model.getTeacherLiveRoomList(getOwnActivity(), null, rq, new OnNetWorkResponse<ListPage<LiveClassInfo>>() {
            @Override
            public void onSuccess(ListPage<LiveClassInfo> data) {
                // A null page, an empty page and a network error all end in loadFail. Only a
                // non-empty page reaches parseLiveClassData, after loadSuccess has been called.
                if (data.data != null) {
                    if (data.data.size() > 0) {
                        getView().loadSuccess();
                        parseLiveClassData(data.data);
                    } else {
                        getView().loadFail();
                    }
                } else {
                    getView().loadFail();
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                // This error path shows no toast, unlike the other requests.
                getView().loadFail();
            }
        });
    }

    @Override
    public void startLiveNR(final LiveClassInfo itemData) {
        UpdateLiveTaskRq rq = new UpdateLiveTaskRq();
        rq.id = itemData.id;
        rq.taskStatus = 3;

        model.updateLiveTask(getOwnActivity(), null, rq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Once the server accepts the change, the day's list is reloaded and LiveActivity
                // opens with the same item, which the callback reaches because itemData is
                // captured as final.
                getTeacherLiveRoomListNR();
                LiveActivity.start(getOwnActivity(),itemData);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void delLiveNR(LiveClassInfo itemData) {
        UpdateLiveTaskRq rq = new UpdateLiveTaskRq();
        rq.id = itemData.id;
        // Deletion is the same update request with only id and idDelete = 1 set; on success the
        // view gets the same releaseLiveTaskSuccess call as after publishing.
        rq.idDelete = 1;

        model.updateLiveTask(getOwnActivity(), null, rq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                getView().releaseLiveTaskSuccess();
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void editReleaseLiveTaskNR(LiveClassInfo itemData) {
        UpdateLiveTaskRq rq = new UpdateLiveTaskRq();
        rq.id = itemData.id;
        rq.idDelete = 0;
        rq.livePic = itemData.livePic;
        rq.liveTaskNotice = "";
        rq.playbackSupported = 1;
        rq.roomId = "";

        StringBuilder sb = new StringBuilder();
        // Joins the subject ids with commas and no trailing comma: ids a, b and c give "a,b,c",
        // one id gives just that id, and an empty list gives an empty string. A null subjectList
        // throws here.
        for (int i = 0; i < itemData.subjectList.size(); i++) {
            sb.append(itemData.subjectList.get(i).subjectId);
            if (i != itemData.subjectList.size() - 1) {
                sb.append(",");
            }
        }
        rq.subjectIds = sb.toString();
        rq.taskEndTime = itemData.taskEndTime;
        rq.taskExplain = "";
        rq.taskName = itemData.taskName;
        rq.taskStartTime = itemData.taskStartTime;
        rq.taskStatus = 1;
        rq.teacherId = UserManage.getInstance().getUserId();

        // The edit paths pass no loading dialog, while the create paths pass getLoadingDialog().
        model.updateLiveTask(getOwnActivity(), null, rq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastManage.show("发布成功");
                getView().releaseLiveTaskSuccess();
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void editSaveLiveTaskNR(LiveClassInfo itemData) {
        UpdateLiveTaskRq rq = new UpdateLiveTaskRq();
        rq.id = itemData.id;
        rq.idDelete = 0;
        rq.livePic = itemData.livePic;
        rq.liveTaskNotice = "";
        rq.playbackSupported = 1;
        rq.roomId = "";

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < itemData.subjectList.size(); i++) {
            sb.append(itemData.subjectList.get(i).subjectId);
            if (i != itemData.subjectList.size() - 1) {
                sb.append(",");
            }
        }
        rq.subjectIds = sb.toString();
        rq.taskEndTime = itemData.taskEndTime;
        rq.taskExplain = "";
        rq.taskName = itemData.taskName;
        rq.taskStartTime = itemData.taskStartTime;
        rq.taskStatus = 0;
        rq.teacherId = UserManage.getInstance().getUserId();

        model.updateLiveTask(getOwnActivity(), null, rq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastManage.show("保存成功");
                getView().releaseLiveTaskSuccess();
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void releaseLiveTaskNR(LiveClassInfo commitLiveClassInfo) {
        AddLiveTaskRq rq = new AddLiveTaskRq();
        rq.initiator = "APP";
        rq.livePic = commitLiveClassInfo.livePic;
        rq.liveTaskNotice = "";
        rq.playbackSupported = 1;
        StringBuilder sb = new StringBuilder();
        // Uses the same comma join of subject ids as the edit paths.
        for (int i = 0; i < commitLiveClassInfo.subjectList.size(); i++) {
            sb.append(commitLiveClassInfo.subjectList.get(i).subjectId);
            if (i != commitLiveClassInfo.subjectList.size() - 1) {
                sb.append(",");
            }
        }
        rq.subjectIds = sb.toString();
        rq.taskEndTime = commitLiveClassInfo.taskEndTime;
        rq.taskExplain = "";
        rq.taskName = commitLiveClassInfo.taskName;
        rq.taskStartTime = commitLiveClassInfo.taskStartTime;
        rq.taskStatus = 1;
        rq.teacherId = UserManage.getInstance().getUserId();
        rq.teacherName = UserManage.getInstance().getUser().humanName;

        model.addLiveTask(getOwnActivity(), getView().getLoadingDialog(), rq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastManage.show("发布成功");
                getView().releaseLiveTaskSuccess();
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void saveLiveTaskNR(LiveClassInfo commitLiveClassInfo) {
        AddLiveTaskRq rq = new AddLiveTaskRq();
        rq.initiator = "APP";
        rq.livePic = commitLiveClassInfo.livePic;
        rq.liveTaskNotice = "";
        rq.playbackSupported = 1;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < commitLiveClassInfo.subjectList.size(); i++) {
            sb.append(commitLiveClassInfo.subjectList.get(i).subjectId);
            if (i != commitLiveClassInfo.subjectList.size() - 1) {
                sb.append(",");
            }
        }
        rq.subjectIds = sb.toString();
        rq.taskEndTime = commitLiveClassInfo.taskEndTime;
        rq.taskExplain = "";
        rq.taskName = commitLiveClassInfo.taskName;
        rq.taskStartTime = commitLiveClassInfo.taskStartTime;
        rq.taskStatus = 0;
        rq.teacherId = UserManage.getInstance().getUserId();
        rq.teacherName = UserManage.getInstance().getUser().humanName;

        model.addLiveTask(getOwnActivity(), getView().getLoadingDialog(), rq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastManage.show("保存成功");
                getView().releaseLiveTaskSuccess();
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void uploadFile(File mFile) {
        // The image is sent as a multipart part named "file".
        MultipartBody.Part part = HttpRequestUtil.singleImage("file", mFile);
        // Uses the loading dialog that cannot be cancelled; on success only the returned file id
        // reaches the view, as the cover id.
        model.uploadFile(getOwnActivity(), getView().getLoadingDialogNoCancel(), part, new OnNetWorkResponse<ComFileInfo>() {
            @Override
            public void onSuccess(ComFileInfo data) {
                getView().updateCreateLiveTaskCover(data.id);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void verificationLive(final LiveClassInfo itemData) {
        Map<String, Object> map = new HashMap<>();
        map.put("liveTaskId", itemData.id);
        model.verificationLive(getOwnActivity(), null, map, new OnNetWorkResponse<VerificationLiveRp>() {
            @Override
            public void onSuccess(VerificationLiveRp data) {
                // Status 4 with initiator "WEB" shows a toast and stops there. Status 4 from any
                // other initiator hands the item to onClickLiveStreaming. Any other status reloads
                // the day's list instead.
                if (data.taskStatus == 4) {
                    if (data.initiator.equals("WEB")) {
                        ToastManage.show("该直播任务已在WEB端开启,无法更换设备继续直播");
                    } else {
                        getView().onClickLiveStreaming(itemData);
                    }
                } else {
                    getTeacherLiveRoomListNR();
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    /**
     * Splits the day's tasks into a live group and an other group by taskStatus; a task whose
     * status matches neither set of three is dropped. It then builds two header lists, one for
     * setClassListData and one for setClassListCurData. Each holds a TYPE_CURDAY header for the
     * live group and a type 1 header for the other group, and a header is added only when its
     * group is not empty.
     */
    private void parseLiveClassData(List<LiveClassInfo> data) {

        List<LiveClassInfo> live = new ArrayList<>();//直播中
        // Holds the same items as live but is a separate list, so each header owns its own
        // sub-item list.
        List<LiveClassInfo> liveCur = new ArrayList<>();//直播中
        List<LiveClassInfo> other = new ArrayList<>();//待直播和草稿
        for (LiveClassInfo info : data) {
            if (info.taskStatus == LiveClassInfo.TASK_STATUS_LIVE_STREAMING || info.taskStatus == LiveClassInfo.TASK_STATUS_STARTED || info.taskStatus == LiveClassInfo.TASK_STATUS_UN_LIVE) {
                live.add(info);
                liveCur.add(info);
            } else if (info.taskStatus == LiveClassInfo.TASK_STATUS_RELEASE || info.taskStatus == LiveClassInfo.TASK_STATUS_EXPIRED || info.taskStatus == LiveClassInfo.TASK_STATUS_UN_RELEASE) {
                other.add(info);
            }
        }

        //******************************************设置课程表********************************************
        List<MultiItemEntity> classListData = new ArrayList<>();
        if (live.size() > 0) {
            //直播中 假如有数据
            LiveClassHeaderInfo liveClassHeaderInfo = new LiveClassHeaderInfo();
            liveClassHeaderInfo.type = LiveClassHeaderInfo.TYPE_CURDAY;
            liveClassHeaderInfo.setSubItems(live);
            classListData.add(liveClassHeaderInfo);
        }

        if (other.size() > 0) {
            //非直播中 假如有数据
            LiveClassHeaderInfo liveClassHeaderInfo = new LiveClassHeaderInfo();
            liveClassHeaderInfo.type = 1;
            liveClassHeaderInfo.setSubItems(other);
            classListData.add(liveClassHeaderInfo);
        }

        getView().setClassListData(classListData);

        //******************************************设置当前月份的课程表********************************************
        List<MultiItemEntity> classListCurData = new ArrayList<>();
        if (liveCur.size() > 0) {
            //直播中 假如有数据
            LiveClassHeaderInfo liveClassHeaderInfo = new LiveClassHeaderInfo();
            liveClassHeaderInfo.type = LiveClassHeaderInfo.TYPE_CURDAY;
            liveClassHeaderInfo.setSubItems(liveCur);
            classListCurData.add(liveClassHeaderInfo);
        }

        if (other.size() > 0) {
            //非直播中 假如有数据
            LiveClassHeaderInfo liveClassHeaderInfo = new LiveClassHeaderInfo();
            liveClassHeaderInfo.type = 1;
            // The other group is copied here for the same reason, so the two headers never share a
            // sub-item list.
            liveClassHeaderInfo.setSubItems(new ArrayList<>(other));
            classListCurData.add(liveClassHeaderInfo);
        }

        getView().setClassListCurData(classListCurData);

        // Reached only when every task fell outside both status groups; loadFail then follows the
        // loadSuccess that getTeacherLiveRoomListNR already sent.
        if(classListCurData.size()==0&&classListData.size()==0){
            getView().loadFail();
        }
    }

    /**
     * Builds a calendar day with only year, month and day set; each dot in the maps above is one
     * of these, and its toString() also serves as the map key.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }
}
