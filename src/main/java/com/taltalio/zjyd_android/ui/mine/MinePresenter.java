/*
 * Fetches the current user's profile through the model, copies five of its fields onto the user
 * cached in UserManage, stores that user back, and then pushes name, avatar, gender, birthday and
 * phone number from the cache into the view. start only shows the app version name. Profile fields
 * reach the page only after userInfoNR succeeds, and a null response refreshes the page from
 * whatever is already cached.
 */
package com.taltalio.zjyd_android.ui.mine;

import com.blankj.utilcode.util.AppUtils;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.UserInfo;
import com.taltalio.zjyd_android.beans.responseVo.UserInfoRp;
import com.taltalio.zjyd_android.utils.ParsingUtils;
import com.taltalio.zjyd_android.utils.UserManage;
import com.taltalio.zjyd_base.base.BasePresenter;

public class MinePresenter extends BasePresenter<IMineContract.IView> implements IMineContract.IPresenter
{
	private IMineContract.IModel model;

	@Override
	protected void onInitModel() {
		model = new MineModel();
	}

	@Override
	public void start() {
        getView().setVersionName(AppUtils.getAppVersionName());
	}

	@Override
	public void userInfoNR() {

		model.getUserInfoNR(getOwnActivity(), null, new OnNetWorkResponse<UserInfoRp>() {
			@Override
			public void onSuccess(UserInfoRp rp) {
				if(rp == null) {
					updateMinePage();
					return;
				}
				// Only these five fields are replaced, and null values in the response are copied
				// too; every other field on the cached user keeps its value.
				UserInfo userInfo = UserManage.getInstance().getUser();
				userInfo.birthday = rp.birthday;
				userInfo.humanName = rp.humanName;
				userInfo.portraitId = rp.portraitId;
				userInfo.sex = rp.sex;
				userInfo.telNum = rp.telNum;
				UserManage.getInstance().setUser(userInfo);
				updateMinePage();
			}

			// Errors leave the page as it was.
			@Override
			public void onError(Throwable e, int errorCode, String msg) {
			}
		});
	}


	private void updateMinePage(){
		// 更新页面
		getView().setUserName(UserManage.getInstance().getUser().humanName);
		getView().setUserAvatar(UserManage.getInstance().getUser().portraitId);
		getView().setUserGender(ParsingUtils.getGenderByInt(UserManage.getInstance().getUser().sex));
		getView().setUserBirthday(UserManage.getInstance().getUser().birthday);
		getView().setUserBindPhoneNumber(UserManage.getInstance().getUser().telNum);
	}
}
