/*
 * Presenter that resets the stored session when the login screen starts and then submits
 * credentials. start() clears the login flag, the current user and the push alias, then restores
 * the last username into the view. checkLogin gates both the button style and the tap. login
 * hashes the password and sends the request through the model; on success it stores the user and
 * the session flag, registers the push alias and opens the main screen.
 */
package com.taltalio.zjyd_android.ui.login;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.orhanobut.logger.Logger;
import com.taltalio.zjyd_android.Constant;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.UserInfo;
import com.taltalio.zjyd_android.beans.requestVo.LoginRq;
import com.taltalio.zjyd_android.beans.responseVo.LoginRp;
import com.taltalio.zjyd_android.ui.main.MainActivity;
import com.taltalio.zjyd_android.utils.UserManage;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ActivityCollector;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.GsonUtil;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

public class LoginPresenter extends BasePresenter<ILoginContract.IView> implements ILoginContract.IPresenter {

    private ILoginContract.IModel model;

    @Override
    protected void onInitModel() {
        model = new LoginModel();
    }

    @Override
    public void start() {
        // Opening this screen clears the saved login flag and the current user, so the session
        // counts as ended before any new login.
        SPStaticUtils.put("isLogin", false);
        UserManage.getInstance().setUser(null);
        //取消极光别名
        JPushInterface.deleteAlias(getOwnActivity(), Constant.JPUSH_ALIAS_USER);

        ActivityCollector.EndLogin(getOwnActivity());
        //更改输入得用户名
        getView().updateUserName(SPStaticUtils.getString("loggedInUserName"));
    }

    @Override
    public boolean checkLogin(boolean showToast, String userName, String password) {
        // The checks run in order and the first failure wins. For example, an empty username with
        // an empty password reports only the username message, and username "user1" with password
        // "1234567" (7 characters) fails the length check.
        if (EmptyUtils.isEmpty(userName)) {
            if (showToast) {
                ToastManage.show("请输入用户名");
            }
            return false;
        } else if (EmptyUtils.isEmpty(password)) {
            if (showToast) {
                ToastManage.show("请输入密码");
            }
            return false;
        } else if (password.length() < 8) {
            if (showToast) {
                ToastManage.show("请输入8位密码");
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void login(final String username, String password) {
        LoginRq loginRq = new LoginRq();
        loginRq.userName = username;
        // The request carries the lowercased MD5 hex digest of the password rather than the
        // password itself.
        loginRq.password = EncryptUtils.encryptMD5ToString(password).toLowerCase();
        loginRq.type = 1;// 用户类型
        loginRq.userMark = "2";// 用户标识

        // The activity serves as lifecycle owner and the view supplies the loading dialog; both
        // reach Api.g unchanged through the model.
        model.login(getOwnActivity(), getView().getLoadingDialog(), loginRq, new OnNetWorkResponse<LoginRp>() {

            @Override
            public void onSuccess(LoginRp userInfoBean) {
                UserInfo user = new UserInfo();
                user.humanName = userInfoBean.humanName;
                user.id = userInfoBean.id;
                user.roleTypeId = userInfoBean.roleTypeId;
                user.token = userInfoBean.token;
                user.unitId = userInfoBean.unitId;
                user.unitName = userInfoBean.unitName;
                user.liveFlag = userInfoBean.liveFlag;
                user.userMark = userInfoBean.userMark;
                user.departmentName = userInfoBean.departmentName;
                user.departmentId = userInfoBean.departmentId;
                UserManage.getInstance().setUser(user);
                // The username as the user typed it, not a value from the response, is saved so
                // that start() can prefill it next time.
                SPStaticUtils.put("loggedInUserName", username);
                SPStaticUtils.put("isLogin", true);
                // 设置别名
                JPushInterface.setAlias(getOwnActivity(), Constant.JPUSH_ALIAS_USER, userInfoBean.id);
                // 登陆成功，去首界面
                StartUtil.start(getOwnActivity(), MainActivity.class, true);
                Logger.json(GsonUtil.toJson(UserManage.getInstance().getUser()));
            }

            @Override
            public void onError(Throwable e, int code, String error) {
                // A failure only shows the error text and changes no stored state, so the flag and
                // user cleared in start() stay cleared.
                ToastManage.show(error);
            }
        });
    }

}
