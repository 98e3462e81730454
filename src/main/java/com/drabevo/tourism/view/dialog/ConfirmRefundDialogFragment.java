/*
 * Asks the user to confirm a refund in a centred, full-width, title-less dialog. Confirm calls
 * applyRefund on the hosting OrderDetailsActivity. Cancel, close and confirm all dismiss the
 * dialog. Because onClick casts the host, show this dialog only from OrderDetailsActivity.
 */
package com.drabevo.tourism.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.drabevo.tourism.R;
import com.drabevo.tourism.base.BaseDialogFragment;
import com.drabevo.tourism.ui.my.order.OrderDetailsActivity;

/**
 * 确认申请退款弹框: confirm hands on to the order details screen, which sends the refund request.
 */
public class ConfirmRefundDialogFragment extends BaseDialogFragment {

    public static ConfirmRefundDialogFragment newInstance() {
        return new ConfirmRefundDialogFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_confirm_refund;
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
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A tap outside closes the dialog the same way cancel does, without calling
            // applyRefund.
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            // Window attributes are applied in onStart, where the dialog window exists.
            // MATCH_PARENT width stretches the layout across the screen, and WRAP_CONTENT lets the
            // height follow the content.
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @OnClick({R.id.btnCancel, R.id.btnConfirm, R.id.ibtClose})
    public void onClick(View view) {
        // Only confirm reaches the activity, and only then is the host cast, so it must be an
        // OrderDetailsActivity.
        if (view.getId() == R.id.btnConfirm) {
            ((OrderDetailsActivity) getActivity()).applyRefund();
        }
        // dismiss comes after applyRefund, so the activity handles the confirm while the dialog is
        // still showing.
        dismiss();
    }
}
