/*
 * Bottom-sheet dialog that lists an order's installment details. newInstance stores the OrderInfo
 * as a serializable argument. initViews reads it back, attaches PeriodDetailsAdapter to the bound
 * RecyclerView and hands it orderInfo.periodDetails, and each row shows a period label with its
 * amount. onStart pins the window to the bottom at full width, and the close button dismisses it.
 */
package com.drabevo.tourism.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.BaseDialogFragment;
import com.drabevo.tourism.model.OrderInfo;
import com.drabevo.tourism.model.PeriodDetails;

public class StagingDetailsDialogFragment extends BaseDialogFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Set from the arguments in initViews and must be non-null there, because its periodDetails
     * are read at once.
     */
    private OrderInfo orderInfo;

    private PeriodDetailsAdapter adapter;



    public static StagingDetailsDialogFragment newInstance(OrderInfo orderInfo) {

        Bundle args = new Bundle();
        args.putSerializable("orderInfo", orderInfo);
        StagingDetailsDialogFragment fragment = new StagingDetailsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_staging_details;
    }


    private void loadArguments() {
        orderInfo = (OrderInfo) getArguments().getSerializable("orderInfo");

    }

    @Override
    protected void initViews(View rootView) {
        loadArguments();

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The adapter is created with null data and gets the list through setNewData once it is
        // attached and the layout manager is set.
        adapter = new PeriodDetailsAdapter();
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(new LinearLayoutManager(context));
        adapter.setNewData(orderInfo.periodDetails);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, so the window styling is
        // skipped in that case.
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(true);// 点击外部可以取消
            // 修改宽度和进入、退出动画
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }



    /**
     * Only ibtClose is bound, so the switch has a single case.
     */
    @OnClick({R.id.ibtClose})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ibtClose:

                dismiss();
                break;
        }
    }

    /**
     * Non-static inner class of the fragment; each row inflates item_dialog_staging_details.
     */
    private class PeriodDetailsAdapter extends BaseQuickAdapter<PeriodDetails, BaseViewHolder> {

        public PeriodDetailsAdapter() {
            super(R.layout.item_dialog_staging_details, null);
        }

        @Override

        protected void convert(BaseViewHolder helper, PeriodDetails item) {
            bindPeriodDetails(helper, item);
        }

        protected void bindPeriodDetails(BaseViewHolder helper, PeriodDetails item) {

            // Puts the period into the row's info text and the amount into its price text. The
            // calls chain because setText returns the holder.
            helper.setText(R.id.tvStagingInfo, item.period)

                    .setText(R.id.tvPrice, item.amount);

        }
    }

}
