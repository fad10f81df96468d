/*
 * Shows a hint dialog, 72% of the screen wide, with an optional title, a message and a cancel and
 * confirm button. Callers set text, colours, one-button mode and the listener through chained
 * setters before the dialog is shown. onInitView reads these values once, so a setter called after
 * the views exist does not change them. Either button dismisses the dialog and then calls the
 * listener, if one is set.
 */
package com.taltalio.zjyd_android.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_base.dialogs.BaseDialog;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

import java.util.Objects;

public class DialogHint extends BaseDialog {

    /**
     * Found by id in onInitView; ivP1 is hidden and shown together with the cancel button.
     */
    private TextView ivTitle, ivMsg, ivCancelBtn, ivConfirmBtn;
    private View ivP1;

    /**
     * When true, only the confirm button is shown and it gets its own background drawable.
     */
    private boolean enableOneButton = false;

    private OnButtonClickListener onButtonClickListener;
    private String cancelTx = "取消";
    private String confirmTx = "确定";
    /**
     * Zero means unset: onInitView then uses the tcGray or tcBlue colour resource, so a colour int
     * of 0 cannot be chosen through these fields.
     */
    private int cancelTxColor;
    private int confirmTxColor;
    private String msg;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_hint;
    }

    @Override
    protected int dialogWidth() {
        // The cast cuts off the fraction: for a width of 1080, 1080 × 0.72 = 777.6 gives 777.
        return (int) (getScreenWidth() * 0.72);
    }


    @Override
    @SuppressWarnings("all")
    protected void onInitView(View view, Bundle savedInstanceState) {
        ivTitle = view.findViewById(R.id.iv_title);
        ivMsg = view.findViewById(R.id.iv_msg);
        ivCancelBtn = view.findViewById(R.id.iv_cancel_btn);
        ivConfirmBtn = view.findViewById(R.id.iv_confirm_btn);
        ivP1 = view.findViewById(R.id.iv_p1);
        if (isEnableOneButton()) {
            ivCancelBtn.setVisibility(View.GONE);
            ivP1.setVisibility(View.GONE);
            ivConfirmBtn.setVisibility(View.VISIBLE);
            // Objects.requireNonNull throws if the dialog has no context at this point.
            ivConfirmBtn.setBackground(ContextCompat.getDrawable(Objects.requireNonNull(getContext()), R.drawable.ic_rr_white_10_b));
        } else {
            ivCancelBtn.setVisibility(View.VISIBLE);
            ivP1.setVisibility(View.VISIBLE);
            ivConfirmBtn.setVisibility(View.VISIBLE);
        }
        // An empty title hides the title view instead of leaving a blank row.
        if (EmptyUtils.isEmpty(getTitle())) {
            ivTitle.setVisibility(View.GONE);
        } else {
            ivTitle.setVisibility(View.VISIBLE);
        }
        ivTitle.setText(EmptyUtils.isEmptyToString(getTitle()));
        ivMsg.setText(EmptyUtils.isEmptyToString(getMsg()));
        // Example: with no colour set, getCancelTxColor returns 0, so the tcGray resource colour
        // is used.
        int cancelTxColor = getCancelTxColor() == 0 ? ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.tcGray) : getCancelTxColor();
        ivCancelBtn.setTextColor(cancelTxColor);
        ivCancelBtn.setText(EmptyUtils.isEmptyToString(getCancelTx(), "取消"));
        int confirmTxColor = getConfirmTxColor() == 0 ? ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.tcBlue) : getConfirmTxColor();
        ivConfirmBtn.setTextColor(confirmTxColor);
        ivConfirmBtn.setText(EmptyUtils.isEmptyToString(getConfirmTx(), "确定"));
        ivCancelBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismiss is asked for first and the callback comes after, so the listener runs
                // once the dialog is already closing.
                dismiss();
                if (getOnButtonClickListener() != null) {
                    getOnButtonClickListener().onCancel(DialogHint.this);
                }
            }
        });
        ivConfirmBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (getOnButtonClickListener() != null) {
                    getOnButtonClickListener().onConfirm(DialogHint.this);
                }
            }
        });
    }

    public DialogHint setEnableOneButton(boolean enableOneButton) {
        this.enableOneButton = enableOneButton;
        return this;
    }

    public boolean isEnableOneButton() {
        return enableOneButton;
    }

    public OnButtonClickListener getOnButtonClickListener() {
        return onButtonClickListener;
    }

    public DialogHint setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
        return this;
    }

    public String getCancelTx() {
        return cancelTx;
    }

    public DialogHint setCancelTx(String cancelTx) {
        this.cancelTx = cancelTx;
        return this;
    }

    public String getConfirmTx() {
        return confirmTx;
    }

    public DialogHint setConfirmTx(String confirmTx) {
        this.confirmTx = confirmTx;
        return this;
    }

    public int getCancelTxColor() {
        return cancelTxColor;
    }

    public DialogHint setCancelTxColor(int cancelTxColor) {
        this.cancelTxColor = cancelTxColor;
        return this;
    }

    public int getConfirmTxColor() {
        return confirmTxColor;
    }

    public DialogHint setConfirmTxColor(int confirmTxColor) {
        this.confirmTxColor = confirmTxColor;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public DialogHint setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public DialogHint setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Both callbacks receive the dialog that was clicked.
     */
    public interface OnButtonClickListener {
        void onCancel(DialogHint dialog);

        void onConfirm(DialogHint dialog);
    }
}
