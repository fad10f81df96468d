/*
 * Sets the page titles, starts the first refresh and turns each refresh into one course-list
 * request through the model. Fetched courses whose subjectId matches a pre-linked one are marked
 * selected before the page is handed back to the view.
 */
package com.taltalio.zjyd_android.ui.live.relatedCourses;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.requestVo.ListPageRq;
import com.taltalio.zjyd_base.base.BasePresenter;

public class RelatedCoursesPresenter extends BasePresenter<IRelatedCoursesContract.IView> implements IRelatedCoursesContract.IPresenter {
    private IRelatedCoursesContract.IModel model;

    @Override
    protected void onInitModel() {
        model = new RelatedCoursesModel();
    }

    @Override
    public void start() {
        getView().setPageTitle("请选择关联课程");
        getView().setPageTitleRight("完成");
        getView().getRefreshView().autoRefresh();
    }

    /**
     * The page size of 10000 fetches the list in one page, which suits the activity's disabled
     * load-more. For example, if three courses were pre-linked and the server returns five rows
     * containing two of them, those two rows get isSelect set and setCurSelectCourses receives 3,
     * the size of the pre-linked list. A null pre-linked list gives 0; an empty one leaves the
     * count unchanged.
     */
    @Override
    public void requestNR(final int type) {
        ListPageRq requestVo = new ListPageRq();
        requestVo.pageNum = getView().getPage();
        requestVo.pageSize = 10000;
        model.teacherCourseListNR(getOwnActivity(), null, requestVo, new OnNetWorkResponse<ListPage<CourseInfo>>() {
            @Override
            public void onSuccess(ListPage<CourseInfo> courseInfoListPage) {
                if (courseInfoListPage.data != null && courseInfoListPage.data.size() > 0) {
                    if (getView().getCourseInfos() != null) {
                        if (getView().getCourseInfos().size() > 0) {
                            for (CourseInfo cur : courseInfoListPage.data) {
                                for (CourseInfo origin : getView().getCourseInfos()) {
                                    if (cur.subjectId.equals(origin.subjectId)) {
                                        cur.isSelect = true;
                                        break;
                                    }
                                }
                            }
                            getView().setCurSelectCourses(getView().getCourseInfos().size());
                        }
                    } else {
                        getView().setCurSelectCourses(0);
                    }
                }
                // Runs even when the page is empty, so maxSelect and the view's loading state are
                // always updated.
                getView().setMaxSelectCourses(courseInfoListPage.total);
                getView().loadSuccess(courseInfoListPage.data, type);
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                 getView().loadFail(errorCode, msg, type);
            }
        });
    }
}
