/*
 * Shows a bottom-anchored dialog for setting up a live class: a title that can hold course tags, a
 * cover image and a day with start and end times. The dialog edits one shared LiveClassInfo in
 * place. The title watcher writes subjectList and taskName, the time picker writes the start and
 * end times, and updateLiveCover writes livePic. Save, back, release and cover taps are passed to
 * OnCreateLiveListener along with the dialog itself, so the receiver can read getLiveClassInfo or
 * call updateLiveCover. setSelectDay must be called before the dialog is shown, because onInitView
 * shows the day part of that value straight away.
 */
package com.taltalio.zjyd_android.dialogs;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.LiveClassInfo;
import com.taltalio.zjyd_android.beans.event.RelatedCoursesEvent;
import com.taltalio.zjyd_android.ui.live.relatedCourses.RelatedCoursesActivity;
import com.taltalio.zjyd_android.views.REditText;
import com.taltalio.zjyd_android.views.RObject;
import com.taltalio.zjyd_base.dialogs.BaseDialog;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateLiveDialog extends BaseDialog {
    /**
     * Fields are filled by ButterKnife.bind in onInitView and are null before that, which is why
     * setLiveTitle and updateLiveCover check a view for null first.
     */
    @BindView(R.id.iv_live_cover_update_btn)
    LinearLayout ivLiveCoverUpdateBtn;
    @BindView(R.id.iv_back_btn)
    ImageView ivBackBtn;
    @BindView(R.id.iv_release_btn)
    TextView ivReleaseBtn;
    @BindView(R.id.iv_live_title)
    REditText ivLiveTitle;
    @BindView(R.id.iv_live_title_number)
    TextView ivLiveTitleNumber;
    @BindView(R.id.iv_live_cover)
    ImageView ivLiveCover;
    @BindView(R.id.iv_calendar_image)
    ImageView ivCalendarImage;
    @BindView(R.id.iv_calendar_number)
    TextView ivCalendarNumber;
    @BindView(R.id.iv_calendar_btn)
    RelativeLayout ivCalendarBtn;
    @BindView(R.id.iv_camera_btn)
    RelativeLayout ivCameraBtn;
    @BindView(R.id.iv_related_courses_btn)
    RelativeLayout ivRelatedCoursesBtn;
    @BindView(R.id.iv_save_btn)
    TextView ivSaveBtn;
    /**
     * Model shared by every handler below; if the caller sets none, onInitView creates an empty
     * one, so no handler sees null.
     */
    private LiveClassInfo liveClassInfo;
    /**
     * Last title text that fit the 30-unit limit; an edit that goes over the limit is replaced
     * with this text.
     */
    private String oldTitleTxt = "";
    private boolean edit;
    /**
     * Split on '-' and the third piece is shown as the day number, so a value shaped A-B-C shows
     * C; with fewer than three pieces the array index is out of range.
     */
    private String selectDay;
    private OnCreateLiveListener onCreateLiveListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_create_live;
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.DialogStyle_BottomAnim_ShowSoft;
    }


    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        // Must run before any listener is attached, because every view field is null until it is
        // bound.
        ButterKnife.bind(this, view);
        // Save, back, release and both cover views only forward to the listener; with no listener
        // set, the tap does nothing.
        ivSaveBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getOnCreateLiveListener() != null) {
                    getOnCreateLiveListener().onClickSave(CreateLiveDialog.this);
                }
            }
        });
        ivBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getOnCreateLiveListener() != null) {
                    getOnCreateLiveListener().onClickBack(CreateLiveDialog.this);
                }
            }
        });
        ivReleaseBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getOnCreateLiveListener() != null) {
                    getOnCreateLiveListener().onRelease(CreateLiveDialog.this);
                }
            }
        });
        ivCalendarBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Closes the soft keyboard opened for the title before the time picker appears.
                KeyboardUtils.hideSoftInput(ivLiveTitle);
                // The picker starts from the current day and times. getLiveClassInfo is not null
                // here, because onInitView has already set one before any tap can reach this
                // handler.
                new SelectLiveTimeDialog()
                        .setSelectDay(getSelectDay())
                        .setStartTime(getLiveClassInfo().taskStartTime)
                        .setEndTime(getLiveClassInfo().taskEndTime)
                        .setOnSelectLiveTimeListener(new SelectLiveTimeDialog.OnSelectLiveTimeListener() {
                            @Override
                            public void onSelectTime(String selectDay, String taskStartTime, String taskEndTime) {
                                // The chosen day and times are written back into the model, then
                                // the calendar badge is redrawn from the new day.
                                setSelectDay(selectDay);
                                getLiveClassInfo().taskStartTime = taskStartTime;
                                getLiveClassInfo().taskEndTime = taskEndTime;
                                updateCalendarNum();

                            }
                        })
                        .show(getChildFragmentManager(), "选择直播时间");
            }
        });
        ivLiveCover.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getOnCreateLiveListener() != null) {
                    getOnCreateLiveListener().onClickLiveCover(CreateLiveDialog.this);
                }
            }
        });
        ivLiveCoverUpdateBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getOnCreateLiveListener() != null) {
                    getOnCreateLiveListener().onClickLiveCoverUpdate(CreateLiveDialog.this);
                }
            }
        });
        // The sticky event is posted before the activity starts, so the current course list is
        // already waiting on the bus when the activity looks for it.
        ivRelatedCoursesBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getLiveClassInfo() != null) {
                    EventBus.getDefault().postSticky(new RelatedCoursesEvent(getLiveClassInfo().subjectList));
                }
                RelatedCoursesActivity.start(getActivity());
            }
        });
        // The camera button fires the same callback as the cover-update button.
        ivCameraBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getOnCreateLiveListener() != null) {
                    getOnCreateLiveListener().onClickLiveCoverUpdate(CreateLiveDialog.this);
                }
            }
        });
        ivLiveTitle.setOnREditTextListener(new REditText.OnREditTextListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // The limit is counted with REditText.getObjectsLength, not the raw string length.
                // Over 30, the text reverts to the last accepted value with the caret at its end.
                // At exactly 30, the counter shows "30/30" in red. At 12, it shows "12/30" in
                // grey.
                int ol = ivLiveTitle.getObjectsLength();
                if (ol > 30) {
                    ivLiveTitle.setText(oldTitleTxt);
                    ivLiveTitle.setSelection(oldTitleTxt.length());

                } else if (ol == 30) {
                    ivLiveTitleNumber.setTextColor(Color.parseColor("#E73E32"));
                    ivLiveTitleNumber.setText(ol + "/30");
                    oldTitleTxt = s.toString();
                } else {
                    ivLiveTitleNumber.setTextColor(Color.parseColor("#888888"));
                    ivLiveTitleNumber.setText(ol + "/30");
                    oldTitleTxt = s.toString();
                }
                // The course list is rebuilt from the tag objects after every change, so the model
                // always matches the title as it now stands, even after a revert.
                List<RObject> objs = ivLiveTitle.getObjects2();
                List<CourseInfo> subjectList = new ArrayList<>();
                for (RObject ro : objs) {
                    CourseInfo ci = new CourseInfo();
                    ci.subjectId = ro.getId();
                    ci.subjectName = ro.getName();
                    subjectList.add(ci);
                }
                getLiveClassInfo().subjectList = subjectList;
                getLiveClassInfo().taskName = ivLiveTitle.getLiveTitle();
            }
        });
        // The cover update button is shown only when a cover exists. Otherwise the placeholder
        // image takes its place and the tap on the cover itself is the way to add one.
        if (getLiveClassInfo() != null) {
            if (EmptyUtils.isEmpty(getLiveClassInfo().livePic)) {
                ivLiveCover.setImageResource(R.drawable.ic_live_upload_cover);
                ivLiveCoverUpdateBtn.setVisibility(View.GONE);
            } else {
                ImageManage.getInstance().displayImageDefault(getContext(), getLiveClassInfo().livePic, ivLiveCover);
                ivLiveCoverUpdateBtn.setVisibility(View.VISIBLE);
            }
            // Rebuilds the tags and free text from the model, so a dialog opened with existing
            // data shows its title again.
            setLiveTitle(getLiveClassInfo().subjectList, getLiveClassInfo().taskName);
        } else {
            setLiveClassInfo(new LiveClassInfo());
            ivLiveCover.setImageResource(R.drawable.ic_live_upload_cover);
            ivLiveCoverUpdateBtn.setVisibility(View.GONE);
        }
        // Runs in both branches, so selectDay must already be set by the caller.
        updateCalendarNum();
        ivLiveTitle.setFocusable(true);
        ivLiveTitle.setFocusableInTouchMode(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title focus is requested again on each resume so the caret returns to it.
        if (ivLiveTitle != null) {
            ivLiveTitle.requestFocus();
        }
    }

    private void updateCalendarNum() {
        setCalendarNumber(getSelectDay().split("-")[2]);
    }

    private void setCalendarNumber(String number) {
        ivCalendarNumber.setText(number);
    }

    public OnCreateLiveListener getOnCreateLiveListener() {
        return onCreateLiveListener;
    }

    public CreateLiveDialog setOnCreateLiveListener(OnCreateLiveListener onCreateLiveListener) {
        this.onCreateLiveListener = onCreateLiveListener;
        return this;
    }

    public LiveClassInfo getLiveClassInfo() {
        return liveClassInfo;
    }

    public CreateLiveDialog setLiveClassInfo(LiveClassInfo liveClassInfo) {
        this.liveClassInfo = liveClassInfo;
        return this;
    }

    public CreateLiveDialog setSelectDay(String selectCalendarTime) {
        this.selectDay = selectCalendarTime;
        return this;
    }

    public String getSelectDay() {
        return selectDay;
    }

    public boolean isEdit() {
        return edit;
    }

    public CreateLiveDialog setEdit(boolean edit) {
        this.edit = edit;
        return this;
    }

    /**
     * Clears the field and inserts each course as an object with rule "#", using its name and id,
     * then appends otherTxt after all the tags. With a null or empty list, only otherTxt is
     * inserted.
     */
    public void setLiveTitle(List<CourseInfo> subjectList, String otherTxt) {
        if (ivLiveTitle != null) {
            if (subjectList == null || subjectList.size() <= 0) {
                ivLiveTitle.clearTxt();
                ivLiveTitle.insertTxt(otherTxt);
            } else {
                ivLiveTitle.clearTxt();
                for (CourseInfo ci : subjectList) {
                    RObject ro = new RObject();
                    ro.setObjectRule("#");
                    ro.setObjectText(ci.subjectName);
                    ro.setName(ci.subjectName);
                    ro.setId(ci.subjectId);
                    ivLiveTitle.setObject(ro);
                }
                ivLiveTitle.insertTxt(otherTxt);

                Log.d("直播哟花cc", "" + getLiveClassInfo().subjectList.size());
            }
            ivLiveTitle.requestFocus();
        }
    }

    /**
     * Replaces the tags but keeps the current free text, which is read with getOtherTxt before
     * clearing. The new list, null included, is then stored in the model.
     */
    public void setLiveTitle(List<CourseInfo> subjectList) {
        if (ivLiveTitle != null) {
            String otherTxt = ivLiveTitle.getOtherTxt();
            if (subjectList == null || subjectList.size() <= 0) {
                ivLiveTitle.clearTxt();
                ivLiveTitle.insertTxt(otherTxt);
            } else {
                ivLiveTitle.clearTxt();
                for (CourseInfo ci : subjectList) {
                    RObject ro = new RObject();
                    ro.setObjectRule("#");
                    ro.setObjectText(ci.subjectName);
                    ro.setName(ci.subjectName);
                    ro.setId(ci.subjectId);
                    ivLiveTitle.setObject(ro);
                }
                ivLiveTitle.insertTxt(otherTxt);
            }
            getLiveClassInfo().subjectList = subjectList;
            ivLiveTitle.requestFocus();
        }
    }

    /**
     * Does nothing until the cover view is bound. An empty path brings back the placeholder and
     * hides the update button, the same as the first setup in onInitView.
     */
    public void updateLiveCover(String path) {
        if (ivLiveCover != null) {
            getLiveClassInfo().livePic = path;
            if (EmptyUtils.isEmpty(getLiveClassInfo().livePic)) {
                ivLiveCover.setImageResource(R.drawable.ic_live_upload_cover);
                ivLiveCoverUpdateBtn.setVisibility(View.GONE);
            } else {
                ImageManage.getInstance().displayImageDefault(getContext(), getLiveClassInfo().livePic, ivLiveCover);
                ivLiveCoverUpdateBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each callback receives the dialog, so the receiver can read its LiveClassInfo or update its
     * cover.
     */
    public interface OnCreateLiveListener {
        void onRelease(CreateLiveDialog dialog);

        void onClickBack(CreateLiveDialog dialog);

        void onClickLiveCover(CreateLiveDialog dialog);

        void onClickLiveCoverUpdate(CreateLiveDialog dialog);

        void onClickSave(CreateLiveDialog dialog);
    }
}
