package com.taltalio.zjyd_android.ui.doodle;

import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.ui.doodle.requestVo.CompareRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.io.File;

/**
 * @Description: 涂鸦合同协议
 */
public interface IDoodleContract {

    interface IView extends IBaseView, ILoadDialog {
        /**
         * Called once the annotated picture is on the big screen: hands it back to the comparison.
         */
        void turnBack();
    }

    interface IPresenter extends IBasePresenter<IView> {
        /**
         * Uploads the annotated picture, puts its id at index of rq.picList and sends the compare.
         */
        void uploadAndCompare(File file, CompareRq rq, int index);
    }
}
