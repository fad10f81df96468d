/*
 * Screen for editing a name. It binds its views with Butter Knife, makes the status bar
 * transparent with dark icons, caps the input at maxUserNameLength characters and shows a live
 * count. The back button finishes the screen. Its presenter only sets the page title.
 */
package com.taltalio.zjyd_android.ui.modify;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.utils.EditTextUtils;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.views.editText.ClearEditText;

public class ModifyNameActivity extends BaseActivity<IModifyNameContract.IPresenter> implements IModifyNameContract.IView {
  @BindView(R.id.iv_title_back_btn)
  ImageView ivTitleBackBtn;
  @BindView(R.id.iv_title)
  TextView ivTitle;
  @BindView(R.id.iv_title_right_btn)
  TextView ivTitleRightBtn;
  @BindView(R.id.iv_title_root)
  RelativeLayout ivTitleRoot;
  @BindView(R.id.iv_username)
  ClearEditText ivUsername;
  @BindView(R.id.iv_username_length)
  TextView ivUsernameLength;

  /**
   * This one value drives both the input cap and the counter's denominator, so changing it keeps
   * the two in step.
   */
  private int maxUserNameLength = 20;

  @Override
  public void setPageTitle(String title) {
    ivTitle.setText(title);
  }

  @Override
  public void setPageTitleRight(String title) {
    ivTitleRightBtn.setText(title);
  }

  @Override
  protected IModifyNameContract.IPresenter createPresenter() {
    return new ModifyNamePresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Order matters: onInit binds the views that onListener then uses, and the presenter starts
    // last because its start writes the title through ivTitle.
    onInit();
    onListener();
    getPresenter().start();
  }

  private void onInit() {
    ButterKnife.bind(this);
    // titleBar(ivTitleRoot) lets ImmersionBar offset the title bar below the transparent status
    // bar, so the title does not sit under it.
    ImmersionBar.with(this)
      .statusBarDarkFont(true)
      .navigationBarDarkIcon(true)
      .navigationBarColor(R.color.colorWhite)
      .transparentStatusBar()
      .titleBar(ivTitleRoot)
      .init();
  }

  private void onListener() {
    // The cap is set here as well as shown in the counter, so the counter cannot pass its maximum.
    EditTextUtils.setEditTextInputMaxLength(ivUsername, maxUserNameLength);
    ivTitleRightBtn.setOnClickListener(onNoDoubleClickListener);
    ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);
    ivUsername.addTextChangedListener(onEditTextWatcherListener);
  }

  private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
    @Override
    public void onNoDoubleClick(View v) {
      // Clicks are routed by view id. Only the back button has an action here; other ids fall
      // through to the empty default.
      switch (v.getId()) {
        case R.id.iv_title_back_btn:
          finish();
          break;
        default:
          break;
      }
    }
  };

  private TextWatcher onEditTextWatcherListener = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // The counter uses the new text length, for example typing "Alice" shows "5/20". Until the
      // first change, this code does not set the counter's text.
      ivUsernameLength.setText(s.length() + "/" + maxUserNameLength);
    }

    @Override
    public void afterTextChanged(Editable edit) {
    }
  };

  @Override
  protected int getLayoutId() {
    return R.layout.activity_modify_name;
  }
}
