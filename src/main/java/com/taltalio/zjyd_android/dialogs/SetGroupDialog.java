/*
 * Shows a bottom-anchored dialog whose RecyclerView lists group counts as strings and reports the
 * tapped one to a caller. onInitView sets up the list with a vertical layout, dp_10 spacing and
 * the adapter from getAdapter. Tapping a row parses a number from its string, stores it in
 * GroupNum, and passes it, together with this dialog, to the OnGroupNumClickListener. That
 * listener must be set before any row is tapped.
 */
package com.taltalio.zjyd_android.dialogs;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.dialogs.adapter.SetGroupAdapter;
import com.taltalio.zjyd_android.utils.rv.DividerSpacingItemDecoration;
import com.taltalio.zjyd_base.dialogs.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class SetGroupDialog extends BaseDialog {

    @BindView(R.id.list)
    RecyclerView list;

    private SetGroupAdapter setGroupAdapter;

    private OnGroupNumClickListener onGroupNumClickListener;
    private int GroupNum;//选择的组数

    public OnGroupNumClickListener getOnGroupNumClickListener() {
        return onGroupNumClickListener;
    }

    /**
     * Returns this, so the setter can be chained with other calls on the dialog.
     */
    public SetGroupDialog setOnGroupNumClickListener(OnGroupNumClickListener onGroupNumClickListener) {
        this.onGroupNumClickListener = onGroupNumClickListener;
        return this;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setNestedScrollingEnabled(false);
        // getDimension yields pixels as a float, and the int cast drops the fraction, so 10.5
        // becomes 10.
        DividerSpacingItemDecoration dividerSpacingItemDecoration = new DividerSpacingItemDecoration(
                (int) getResources().getDimension(R.dimen.dp_10), RecyclerView.VERTICAL, (int) getResources().getDimension(R.dimen.dp_10), true, false, true
        );
        list.addItemDecoration(dividerSpacingItemDecoration);
        list.setAdapter(getAdapter());

    }

    /**
     * Creates the adapter and its click handler on the first call only, then returns the same
     * instance; it starts with an empty list.
     */
    protected BaseQuickAdapter getAdapter() {
        if (setGroupAdapter == null) {
            setGroupAdapter = new SetGroupAdapter(R.layout.item_set_group, new ArrayList<String>());
            setGroupAdapter.setOnItemClickListener((adapter1, view, position) -> {
                List<String> adapterData = adapter1.getData();
                // split("") yields single characters, so only the first one is parsed: a label
                // beginning with 4 gives 4, while a non-digit first character makes parseInt throw
                // NumberFormatException.
                GroupNum = Integer.parseInt(adapterData.get(position).split("")[0]);
                getOnGroupNumClickListener().onGroupNumButton(SetGroupDialog.this, GroupNum);
            });
        }
        return setGroupAdapter;
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.DialogStyle_BottomAnim;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_set_group;
    }


    public interface OnGroupNumClickListener {

        void onGroupNumButton(DialogFragment dialog, int count);
    }
}
