/*
 * Centered dialog listing an order's fees in two texts: those included and those not included.
 * newInstance stores the OrderInfo in the arguments, initViews calls fillFees to read it back and
 * split its fees, and onStart sizes the window. Tapping ibClose only dismisses.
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
import com.drabevo.tourism.model.Fees;
import com.drabevo.tourism.model.OrderInfo;

/**
 * 费用说明弹框
 */
public class CostsDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tvInclude)
    TextView mTvInclude;
    @BindView(R.id.tvNotInclude)
    TextView mTvNotInclude;
    /**
     * Read from arguments under key "orderInfo"; set only by fillFees.
     */
    private OrderInfo orderInfo;

    public static CostsDialogFragment newInstance(OrderInfo orderInfo) {

        CostsDialogFragment fragment = new CostsDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("orderInfo",orderInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_costs;
    }

    @Override
    protected void initViews(View view) {
        fillFees();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * mTvInclude and mTvNotInclude must already be bound, and orderInfo.fees must be non-null.
     */
    private void fillFees() {
        orderInfo = (OrderInfo) getArguments().getSerializable("orderInfo");
        StringBuffer stringBufferInclude = new StringBuffer();
        StringBuffer stringBufferNotInclude = new StringBuffer();
        // Example: fees A (included, memo x) and B (not included, memo y) give "A:\nx\n" and
        // "B:\ny\n". An empty list leaves both texts empty, and a null memo is appended as the
        // text null.
        for(Fees fees : orderInfo.fees){
            boolean isInclude = fees.isInclude;
            String name = fees.name;
            String memo = fees.memo;
            if(isInclude){
                stringBufferInclude.append(name + ":"+"\n");
                stringBufferInclude.append(memo+"\n");
            }else {
                stringBufferNotInclude.append(name + ":"+"\n");
                stringBufferNotInclude.append(memo+"\n");
            }
        }
        mTvInclude.setText(stringBufferInclude);
        mTvNotInclude.setText(stringBufferNotInclude);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The background is made transparent on every API level, not only older ones.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(true);
            Window window = getDialog().getWindow();
            window.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams wl = window.getAttributes();
            // Centered at full width with content height, while still using the bottom-slide
            // animation.
            wl.gravity = Gravity.CENTER;
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
        }
    }

    @OnClick({R.id.ibClose})
    public void onClick(View view){
        // Every click dismisses; the ibClose case adds nothing further.
        dismiss();
        switch (view.getId()) {
            case R.id.ibClose:
                break;
        }
    }
}
