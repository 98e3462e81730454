/*
 * Bottom sheet with edit, delete and cancel that holds no state of its own. onStart pins the
 * window to the bottom at full width and gives it the AnimBottom animation. onClick closes the
 * sheet first, then reports edit or delete to the host activity through OnEditOrDeleteListener. A
 * host that does not implement the interface still gets a closing sheet, just no callback.
 */
package com.drabevo.tourism.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.drabevo.tourism.R;
import com.drabevo.tourism.base.BaseDialogFragment;

/**
 * 编辑或删除弹框: a bottom sheet with edit, delete and cancel. The choice goes to the host activity
 * when it implements {@link OnEditOrDeleteListener}; every button closes the sheet.
 */
public class EditOrDeleteDialogFragment extends BaseDialogFragment {

    public static EditOrDeleteDialogFragment newInstance() {
        EditOrDeleteDialogFragment fragment = new EditOrDeleteDialogFragment();
        // An empty arguments bundle is set, so getArguments returns a Bundle rather than null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_edit_or_delete;
    }

    @Override
    protected void initViews(View view) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Tapping outside closes the sheet with no listener call, the same as cancel.
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.BOTTOM;
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
        }
    }

    @OnClick({R.id.tvEdit, R.id.tvDelete, R.id.tvCancel})
    public void onClick(View view) {
        // Dismissing before the interface check means the sheet closes for every button, whether
        // or not the host listens.
        dismiss();
        if (!(getActivity() instanceof OnEditOrDeleteListener)) {
            return;
        }
        OnEditOrDeleteListener listener = (OnEditOrDeleteListener) getActivity();
        // Cancel matches no case, so it only closes the sheet.
        switch (view.getId()) {
            case R.id.tvEdit:
                listener.onEdit();
                break;
            case R.id.tvDelete:
                listener.onDelete();
                break;
        }
    }

    /**
     * Implemented by the host activity. Each click calls at most one of these methods, and always
     * after dismiss.
     */
    public interface OnEditOrDeleteListener {
        void onEdit();

        void onDelete();
    }
}
