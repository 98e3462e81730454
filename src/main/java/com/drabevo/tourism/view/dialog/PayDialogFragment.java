/*
 * Shows a bottom-sheet payment dialog with a tour's price and name. When periodNum is 1 the user
 * picks one of two payment methods; for any other value the given method is fixed and a notice
 * must be confirmed. initViews reads the arguments, loads four slide animations and four sized
 * icons, and locks the method row when periodNum is not 1. Two panels, details and method choice,
 * swap with animations, and the title text records which one is showing. Paying sends sn plus a
 * type taken from the host activity's class, and the result goes back to that activity.
 */
package com.drabevo.tourism.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.base.BaseDialogFragment;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.AppUtils;
import com.drabevo.tourism.ui.home.tourdetails.NewOrderActivity;
import com.drabevo.tourism.ui.my.staging.MyStagingActivity;
import com.drabevo.tourism.wxapi.WXPayEntryActivity;
import com.umeng.analytics.MobclickAgent;

public class PayDialogFragment extends BaseDialogFragment {
    /**
     * periodNum decides the flow: 1 allows choosing a method, any other value shows paymentMethod
     * as fixed and asks the user to confirm debitNotice before paying.
     */
    public static PayDialogFragment newInstance(String tourName, String sn, String price, int periodNum, String paymentMethod, String debitNotice) {
        PayDialogFragment fragment = new PayDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tourName", tourName);
        bundle.putString("sn", sn);
        bundle.putString("price", price);
        bundle.putInt("periodNum", periodNum);
        bundle.putString("paymentMethod", paymentMethod);
        bundle.putString("debitNotice", debitNotice);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.llClickSelectPay)
    LinearLayout mLlClickSelectPay;
    @BindView(R.id.llPayDetails)
    LinearLayout mLlPayDetails;
    @BindView(R.id.tvPrice)
    TextView mTvPrice;
    @BindView(R.id.tvTourTitle)
    TextView mTvTourTitle;
    @BindView(R.id.tvPay)
    TextView mTvPay;
    @BindView(R.id.btnPay)
    Button mBtnPay;
    @BindView(R.id.llSelectPay)
    LinearLayout mLlSelectPay;
    @BindView(R.id.tvWxPay)
    TextView mTvWxPay;
    @BindView(R.id.tvTPay)
    TextView mTvTPay;
    @BindView(R.id.ibt)
    ImageButton mIbt;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    private String tourName;
    private String sn;
    private String price;
    private int periodNum;
    private String paymentMethod;
    private String debitNotice;

    private Animation slideLeftToRight;
    private Animation slideLeftToLeftIn;
    private Animation slideLeftToLeft;
    private Animation slideRightToLeft;

    private Drawable wxIcon;
    private Drawable tPayCheckbox;
    private Drawable arrowIcon;
    private Drawable tPayIcon;


    private void loadArguments() {
        tourName = getArguments().getString("tourName");
        sn = getArguments().getString("sn");
        price = getArguments().getString("price");
        // A missing periodNum reads as 0, which takes the fixed-method path.
        periodNum = getArguments().getInt("periodNum",0);
        paymentMethod = getArguments().getString("paymentMethod");
        debitNotice = getArguments().getString("debitNotice");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_pay;
    }

    @Override
    protected void initViews(View view) {
        loadArguments();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        slideLeftToLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_to_left);
        slideRightToLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_to_left);
        slideLeftToRight = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_to_right);
        slideLeftToLeftIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_to_left_in);

        // setCompoundDrawables draws only within a drawable's bounds, so each icon gets bounds
        // equal to its minimum size before it is placed beside text.
        wxIcon = context.getResources().getDrawable(R.drawable.ic_wx);
        wxIcon.setBounds(0, 0, wxIcon.getMinimumWidth(), wxIcon.getMinimumHeight());

        tPayIcon = context.getResources().getDrawable(R.drawable.ic_t_pay);
        tPayIcon.setBounds(0, 0, tPayIcon.getMinimumWidth(), tPayIcon.getMinimumHeight());

        tPayCheckbox = context.getResources().getDrawable(R.drawable.cb_pay_t);
        tPayCheckbox.setBounds(0, 0, tPayCheckbox.getMinimumWidth(), tPayCheckbox.getMinimumHeight());

        arrowIcon = context.getResources().getDrawable(R.drawable.icon_right_gray_arrow);
        arrowIcon.setBounds(0, 0, arrowIcon.getMinimumWidth(), arrowIcon.getMinimumHeight());

        // price is shown as given, with a currency suffix, and "" + tourName shows "null" when the
        // name is missing.
        mTvPrice.setText(price + "元");
        mTvTourTitle.setText("" + tourName);

        // In the fixed-method case the row loses its icons, shows the supplied method name and is
        // marked not clickable.
        if (periodNum!=1){
            mTvPay.setCompoundDrawables(null,null,null,null);
            mTvPay.setText(""+paymentMethod);
            mLlClickSelectPay.setClickable(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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

    Unbinder unbinder;

    /**
     * Binds a second time on top of the base class, so the views annotated here are populated;
     * unbinder releases that binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.llClickSelectPay, R.id.btnPay, R.id.tvWxPay, R.id.tvTPay, R.id.ibt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llClickSelectPay:
                // Switches to the method panel: details slide out to the left, the method list
                // slides in from the right, and the close icon becomes a back arrow. The new title
                // is what ibt checks later.
                mLlPayDetails.startAnimation(slideLeftToLeft);
                mLlPayDetails.setVisibility(View.GONE);
                mLlSelectPay.startAnimation(slideRightToLeft);
                mLlSelectPay.setVisibility(View.VISIBLE);

                mIbt.setImageResource(R.drawable.ic_left_gray_arrow);
                mTvTitle.setText("选择支付方式");

                // The check mark goes on whichever option matches the current mTvPay text. Any
                // text other than the WeChat label puts it on the wallet option.
                if (mTvPay.getText().equals("微信支付")) {
                    mTvWxPay.setCompoundDrawables(wxIcon, null, tPayCheckbox, null);
                    mTvTPay.setCompoundDrawables(tPayIcon,null,null,null);
                } else {
                    mTvTPay.setCompoundDrawables(tPayIcon, null, tPayCheckbox, null);
                    mTvWxPay.setCompoundDrawables(wxIcon,null,null,null);
                }
                break;
            // Choosing a method returns to the details panel and writes its label into mTvPay.
            // That text is what btnPay later reads to pick the payment plugin.
            case R.id.tvWxPay:
                mTvTitle.setText("支付详情");

                mIbt.setImageResource(R.drawable.ic_gray_close);
                mLlPayDetails.startAnimation(slideLeftToLeftIn);
                mLlPayDetails.setVisibility(View.VISIBLE);

                mLlSelectPay.startAnimation(slideLeftToRight);
                mLlSelectPay.setVisibility(View.GONE);

                mTvPay.setText("微信支付");
                mTvPay.setCompoundDrawables(wxIcon, null, arrowIcon, null);
                break;
            case R.id.tvTPay:
                mTvTitle.setText("支付详情");

                mIbt.setImageResource(R.drawable.ic_gray_close);

                mLlPayDetails.startAnimation(slideLeftToLeftIn);
                mLlPayDetails.setVisibility(View.VISIBLE);

                mLlSelectPay.startAnimation(slideLeftToRight);
                mLlSelectPay.setVisibility(View.GONE);

                mTvPay.setText("T钱包支付");
                mTvPay.setCompoundDrawables(tPayIcon, null, arrowIcon, null);
                break;
            case R.id.ibt:
                // On the details panel this button closes the dialog. On the method panel it only
                // goes back, leaving the current choice as it was.
                if (mTvTitle.getText().equals("支付详情")) {
                    dismiss();
                } else {
                    mTvTitle.setText("支付详情");
                    mIbt.setImageResource(R.drawable.ic_gray_close);

                    mLlPayDetails.startAnimation(slideLeftToLeftIn);
                    mLlPayDetails.setVisibility(View.VISIBLE);

                    mLlSelectPay.startAnimation(slideLeftToRight);
                    mLlSelectPay.setVisibility(View.GONE);
                }
                break;
            case R.id.btnPay:
               // The analytics event is logged on every tap of the pay button, before the user
               // confirms anything.
               MobclickAgent.onEvent(context,"lijizhifu");

                Activity activity = (Activity) context;

                String payType;
                // A MyStagingActivity host pays as "repayment", and any other host as "payment".
                if (activity instanceof MyStagingActivity) {
                    payType = "repayment";
                } else {
                    payType = "payment";
                }

                // For periodNum other than 1, payment starts only after the user accepts
                // debitNotice. The positive button calls payDownPayment with sn and the captured
                // type, and that request is tied to the fragment's lifecycle.
                if (periodNum != 1) {
                    final String type = payType;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context)
                            .setMessage(debitNotice)
                            .setNegativeButton("取消", (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .setPositiveButton("确定", (dialog, which) -> {
                                TravelApiClient.payDownPayment(sn, type)
                                        .compose(bindToLifecycle())
                                        .subscribe(createCallback(R.string.payIng, rechargeOrderInfo -> {
                                            // On success the dialog closes and the host is told. A
                                            // NewOrderActivity also receives rechargeOrderInfo
                                            // first; any other host must be a MyStagingActivity
                                            // for the cast to work.
                                            dismiss();
                                            if (activity instanceof NewOrderActivity) {
                                                ((NewOrderActivity) context).rechargeOrderInfo = rechargeOrderInfo;
                                                ((NewOrderActivity) context).onPaySuccess();
                                            } else {
                                                ((MyStagingActivity) context).onPaySuccess();
                                            }
                                        }));
                            });
                    // Back press or a tap outside closes the confirmation without paying.
                    builder.setCancelable(true);
                    builder.create();
                    builder.show();
                } else {
                    // For periodNum 1 the plugin comes from the chosen label: the WeChat label
                    // gives "wxPayPlugin" and anything else gives "tPayPlugin".
                    TravelApiClient.requestRecharge(mTvPay.getText().equals("微信支付") ? "wxPayPlugin" : "tPayPlugin", sn, payType)
                            .compose(bindToLifecycle())
                            .subscribe(createCallback(R.string.payIng, rechargeOrderInfo -> {
                                dismiss();
                                // Only a NewOrderActivity host keeps rechargeOrderInfo; either
                                // host then goes on to the payment step.
                                if (activity instanceof NewOrderActivity) {
                                    ((NewOrderActivity) context).rechargeOrderInfo = rechargeOrderInfo;
                                }
                                // The same label decides the next step: the WeChat label opens
                                // WXPayEntryActivity with the order info, and any other label
                                // hands it to the wallet through AppUtils.payWithWallet.
                                if (mTvPay.getText().equals("微信支付")) {
                                    ActivityNavigator.startActivityWithExtras(context, WXPayEntryActivity.class,
                                            WXPayEntryActivity.buildBundle(rechargeOrderInfo));
                                } else {
                                    AppUtils.payWithWallet(context, rechargeOrderInfo);
                                }
                            }));
                }
                break;
        }
    }
}
