/*
 * A bottom panel dialog where the user picks a month and then a price for a tour before going on.
 * newInstance packs the month list and flags into the arguments; initViews reads them back, sets
 * up a horizontal month list and a three-column price grid, and selects the first month. Tapping a
 * month clears the chosen price and switches the month in MonthAdapter; tapping a price marks it
 * in PriceAdapter. onClick checks that a price is selected before it dismisses the dialog. onStart
 * turns the window into a full-width, transparent panel anchored to the bottom that closes on an
 * outside tap.
 */
package com.drabevo.tourism.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.BaseDialogFragment;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.model.MonthPrice;
import com.drabevo.tourism.model.MonthPriceItem;
import com.drabevo.tourism.ui.home.tourdetails.TourDetailsActivity;
import com.drabevo.tourism.ui.my.bankcard.AddBankCardActivity;
import com.drabevo.tourism.ui.my.order.MyOrderActivity;
import com.drabevo.tourism.view.adapter.MonthAdapter;
import com.drabevo.tourism.view.adapter.PriceAdapter;
import com.drabevo.tourism.view.widget.SpaceItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

public class SelectDateDialogFragment extends BaseDialogFragment {

    @BindView(R.id.rvPrice)
    RecyclerView         mRvPrice;
    @BindView(R.id.rvMonth)
    RecyclerView         mRvMonth;
    @BindView(R.id.btnNext)
    Button               mBtnNext;
    @BindView(R.id.tvFirstPayPriceStr)
    TextView             mTvFirstPayPriceStr;
    @BindView(R.id.tvPeriodPayPriceStr)
    TextView             mTvPeriodPayPriceStr;
    @BindView(R.id.llStagingInfo)
    LinearLayout         mLlStagingInfo;
    private PriceAdapter priceAdapter;
    private MonthAdapter monthAdapter;
    /**
     * Month entries from the arguments; they drive the month list and must contain at least one
     * entry, because initViews selects index 0.
     */
    private List<MonthPrice> monthPrices;
    /**
     * True when opened from the tour details screen: the default button text is kept and onClick
     * may show the bank-card prompt.
     */
    private boolean          isDetails;
    private int tourId;
    /**
     * Instalment flag: it is passed to PriceAdapter, it shows the instalment info row, and
     * together with isDetails it can trigger the bank-card prompt.
     */
    private boolean isPeriod;

    /**
     * Every input is stored in the arguments bundle so the values survive when the fragment is
     * re-created. The list is cast to Serializable, so the caller must pass a serializable List
     * such as ArrayList, or the cast throws ClassCastException.
     */
    public static SelectDateDialogFragment newInstance(int tourId,
                                                       List<MonthPrice> priceMonths,
                                                       boolean isDetails, boolean isPeriod) {
        SelectDateDialogFragment fragment = new SelectDateDialogFragment();
        Bundle                   bundle   = new Bundle();
        bundle.putSerializable("priceMonths", (Serializable) priceMonths);
        bundle.putBoolean("details", isDetails);
        bundle.putInt("tourId", tourId);
        bundle.putSerializable("isPeriod", isPeriod);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void readArguments() {
        monthPrices = (List<MonthPrice>) getArguments().getSerializable("priceMonths");
        isDetails = getArguments().getBoolean("details");
        tourId = getArguments().getInt("tourId");
        isPeriod = getArguments().getBoolean("isPeriod");
    }

    @Override
    protected void initViews(View view) {
        // The arguments are read first, because PriceAdapter, the month selection and the flag
        // checks below depend on them.
        readArguments();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        priceAdapter = new PriceAdapter(isPeriod);
        mRvPrice.setAdapter(priceAdapter);
        mRvPrice.addItemDecoration(new SpaceItemDecoration(getActivity(), R.dimen.dimen_10, 3));
        mRvPrice.setHasFixedSize(true);
        // Prices are laid out three per row.
        mRvPrice.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvPrice.setNestedScrollingEnabled(false);
        mRvPrice.setFocusable(false);

        // Only child clicks on llPrice are handled. The item is read from the clicked view's tag,
        // so PriceAdapter must tag that view with a MonthPriceItem. The other callbacks are
        // required by SimpleClickListener and are left empty.
        mRvPrice.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.llPrice:

                        MonthPriceItem tag = (MonthPriceItem) view.getTag();
                        priceAdapter.setSelectedItem(tag);
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter,
                                             View view,
                                             int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        monthAdapter = new MonthAdapter();
        mRvMonth.setAdapter(monthAdapter);
        mRvMonth.setHasFixedSize(true);
        mRvMonth.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL,
                false));
        mRvMonth.setFocusable(false);
        mRvMonth.setNestedScrollingEnabled(false);
        mRvMonth.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.llMonth:
                        // The month view's tag must be a MonthPrice. The price selection is
                        // cleared before the month changes, so a price picked under the previous
                        // month is not kept.
                        MonthPrice tag = (MonthPrice) view.getTag();
                        priceAdapter.setSelectedItem(null);
                        monthAdapter.setSelectedMonth(tag.month);
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter,
                                             View view,
                                             int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // The first entry is selected straight away, so an empty list throws
        // IndexOutOfBoundsException here.
        monthAdapter.setNewData(monthPrices);
        monthAdapter.setSelectedMonth(monthPrices.get(0).month);
        // The instalment row is only ever made visible here; otherwise it keeps whatever
        // visibility the layout gives it.
        if (isPeriod) {
            mLlStagingInfo.setVisibility(View.VISIBLE);
        }
        // Outside the details screen, the next button is relabelled as a confirm button.
        if (!isDetails) {
            mBtnNext.setText("确定");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog can return null when the fragment is not shown as a dialog; window setup is
        // skipped in that case.
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//使背景全透明
            dialog.setCanceledOnTouchOutside(true);//设置边际外可以点击取消
            Window window = dialog.getWindow();//获取window对象用于设置属性值
            window.setWindowAnimations(R.style.AnimBottom);//设置动画效果
            //设置布局的 显示位置及宽高属性
            WindowManager.LayoutParams params = window.getAttributes();
            // Bottom gravity with full width and content height makes the dialog a panel along the
            // screen's lower edge.
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * The generated binding sends both btnNext and ibClose here.
     */
    @OnClick({R.id.btnNext, R.id.ibClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                MobclickAgent.onEvent(context, "xiayibu");//下一步
                // With no price selected, only a toast appears and the dialog stays open.
                if (priceAdapter.getSelectedItem() == null) {
                    ToastUtils.show("还没选择价格呢!");
                    return;
                }
                // From here on the dialog is closed, whether or not the bank-card prompt follows.
                dismiss();
                // The prompt appears only when all three conditions hold: opened from details, an
                // instalment tour, and a current user with no bound bank card. UserManager must
                // have a user at this point.
                if (isDetails && isPeriod && !UserManager.getInstance().getUser().isBindingBankCard) {
                    //开启分期付款,未绑卡
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(context)
                                    .setMessage("您尚未开通与游分期功能，完善个人信息，轻松开启分期功能。")
                                    .setTitle("开启分期支付功能")
                                    .setNegativeButton("稍后再说", (di, i) -> {
                                        // The negative choice finishes the host, which must be a
                                        // TourDetailsActivity for the cast to succeed, and then
                                        // opens MyOrderActivity with buildBundle(0).
                                        di.dismiss();
                                        MobclickAgent.onEvent(context, "shaohouzaishuo");
                                        ((TourDetailsActivity) context).finish();
                                        ActivityNavigator.startActivityWithExtras(context,
                                                MyOrderActivity.class,
                                                MyOrderActivity.buildBundle(0));
                                    })
                                    .setPositiveButton("立即开启", (di, i) -> {
                                        MobclickAgent.onEvent(context, "lijikaiqi");
                                        // The positive choice opens AddBankCardActivity and leaves
                                        // the current activity running.
                                        ActivityNavigator.startActivity(context,
                                                AddBankCardActivity.class);
                                    });
                    builder.setCancelable(true);
                    builder.create();
                    builder.show();
                    return;
                }
                // When no prompt is needed, the click ends with the dismiss above.
                break;
            case R.id.ibClose:
                dismiss();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_select_date;
    }
}
