/*
 * Shows a block of booking-notes text in a full-width dialog centred on screen. The text travels
 * through the arguments bundle under "bookingNotes" and is put into mTvOf in initViews. onStart
 * styles the window. The close button or a tap outside dismisses the dialog.
 */
package com.drabevo.tourism.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabevo.tourism.R;
import com.drabevo.tourism.base.BaseDialogFragment;

/**
 * Shows the tour's booking notes ("预订须知") on the order screen.
 */
public class OrderingInformationDialogFragment extends BaseDialogFragment {

    /**
     * Receives the notes text. ButterKnife binds it from R.id.tvOf.
     */
    @BindView(R.id.tvOf)
    TextView mTvOf;

    public static OrderingInformationDialogFragment newInstance(String bookingNotes) {
        OrderingInformationDialogFragment fragment = new OrderingInformationDialogFragment();
        Bundle args = new Bundle();
        // The notes go in the arguments rather than a field, so they are still there if the
        // fragment is re-created.
        args.putString("bookingNotes", bookingNotes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_ordering_information;
    }

    @Override
    protected void initViews(View view) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A null notes string leaves the TextView empty, because TextView treats null text as
        // empty.
        mTvOf.setText(getArguments().getString("bookingNotes"));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            // The bottom slide-in animation style is used even though the window itself is
            // centred.
            window.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.CENTER;
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
        }
    }

    @OnClick({R.id.ibClose})
    public void onClick(View view) {
        // Only the close button is bound here, and it just dismisses the dialog.
        dismiss();
    }
}
