/*
 * Contract between the comparison screen and its presenter: the view shows loading and moves on,
 * and the presenter sends the compare and close requests.
 */
package com.taltalio.zjyd_android.ui.courseAct.ContrastImg;

import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.ui.courseAct.ContrastImg.requestVo.CloseCompareRq;
import com.taltalio.zjyd_android.ui.doodle.requestVo.CompareRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

/**
 * @Description: 多图对比合同协议
 */
public interface IContrastContract {

    interface IView extends IBaseView, ILoadDialog {
        /**
         * Called once the close request has succeeded, to leave the comparison screen.
         */
        void turnNext();
    }

    interface IPresenter extends IBasePresenter<IView> {
        void closeCompare(CloseCompareRq rq);
        void compare(CompareRq rq);
    }
}
