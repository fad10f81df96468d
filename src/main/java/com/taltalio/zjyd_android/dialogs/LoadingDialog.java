/*
 * Shows a modal loading indicator: an animated GIF from a drawable, loaded with Glide, above a
 * message that falls back to "正在加载" when no content is set. The Builder collects the message and
 * the cancel-on-outside-touch flag, then creates the dialog with the DialogLoadStyle theme.
 * onCreate inflates the layout and binds both views, and onStart reloads the GIF and text each
 * time the dialog starts.
 */
package com.taltalio.zjyd_android.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.taltalio.zjyd_android.R;

public class LoadingDialog extends Dialog {

    // 宿主上下文
    private Context mContext;
    // 提示语
    private String mContent;
    // 能否取消
    private boolean mIsCancel;
    private Handler handler = new Handler();
    private ImageView picture;
    private TextView msg;

    public LoadingDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * Only the Builder constructor sets mContent and mIsCancel. The other constructors leave the
     * default text and a false cancel flag.
     */
    protected LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public LoadingDialog(Context mContext, Builder builder) {
        super(mContext, R.style.DialogLoadStyle);
        this.mContext = mContext;
        this.mContent = builder.content;
        this.mIsCancel = builder.isCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // False unless set through the Builder, so directly constructed dialogs ignore outside
        // touches.
        setCanceledOnTouchOutside(mIsCancel);
        initUnit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, after onCreate has bound picture and msg, which loadLoading writes
        // to.
        initData();
    }

    /**
     * 初始化控件
     */
    private void initUnit() {
        picture = (ImageView) findViewById(R.id.loading_picture);
        msg = (TextView) findViewById(R.id.loading_status);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        loadLoading();
    }

    public void loadLoading() {
        Glide.with(mContext).asGif().load(R.drawable.loading_large)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(picture);
        msg.setText(TextUtils.isEmpty(mContent) ? "正在加载" : mContent);
    }

    public static class Builder {
        private Context context;
        private String content;
        /**
         * Defaults to true, so Builder-made dialogs close on an outside tap unless
         * setCancel(false) is called.
         */
        private boolean isCancel = true;
        private LoadingDialog loadingDialog;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置加载提示内容
         */
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * 设置点击外部是否可取消
         */
        public Builder setCancel(boolean isCancel) {
            this.isCancel = isCancel;
            return this;
        }

        public LoadingDialog create() {
            // One dialog is cached per Builder. Its constructor copies content and isCancel, so
            // setters called after create do not reach the cached dialog.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context, this);
            }
            return loadingDialog;
        }

        /**
         * 展示加载对话框
         *
         * @return 加载对话框
         */
        public LoadingDialog show() {
            // Reuses the cached dialog, so repeated show calls display the same instance.
            LoadingDialog loadingDialog = create();
            loadingDialog.show();

            return loadingDialog;
        }
    }
}
