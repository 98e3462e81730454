/*
 * Centered dialog that summarizes a created order and lets the user pay now or later. The
 * CreateOrder and the period count come from arguments. initViews fills in the traveller list,
 * trip name, date and departure city, and the pay button's amount, then raises every child of
 * llTop from below the screen with staggered spring animations. Paying opens PayDialogFragment
 * with the order's payment data and periodNum, while not paying finishes the host activity and
 * opens the order's detail screen.
 */
package com.drabevo.tourism.view.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.animation.DynamicAnimation;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drabevo.tourism.R;
import com.drabevo.tourism.base.BaseDialogFragment;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.model.CreateOrder;
import com.drabevo.tourism.ui.my.order.OrderDetailsActivity;
import com.drabevo.tourism.view.adapter.ConfirmOrderTravellerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SubmitOrderDialogFragment extends BaseDialogFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and used once in onDestroyView to release the
     * bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.llTop)
    LinearLayout mLlTop;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvInfo)
    TextView mTvInfo;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tvOne)
    TextView mTvOne;
    @BindView(R.id.tvTwo)
    TextView mTvTwo;
    @BindView(R.id.tvThree)
    TextView mTvThree;
    @BindView(R.id.btnNotToPay)
    Button mBtnNotToPay;
    @BindView(R.id.btnPay)
    Button mBtnPay;
    private CreateOrder createOrder;

    private ConfirmOrderTravellerAdapter travellerAdapter;

    private ArrayList<SpringAnimation> springAnimations;

    /**
     * Installment count passed on unchanged to PayDialogFragment; it is 0 when the argument is
     * absent.
     */
    private int periodNum;


    public static SubmitOrderDialogFragment newInstance(CreateOrder createOrder, int periodNum) {

        Bundle args = new Bundle();
        args.putSerializable("createOrder", createOrder);
        args.putInt("periodNum", periodNum);
        SubmitOrderDialogFragment fragment = new SubmitOrderDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_submit_order;
    }

    private void loadArguments() {
        createOrder = (CreateOrder) getArguments().getSerializable("createOrder");
        periodNum = getArguments().getInt("periodNum",0);
    }

    @Override
    protected void initViews(View rootView) {
        loadArguments();

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        travellerAdapter = new ConfirmOrderTravellerAdapter(createOrder.travellers);
        mRv.setAdapter(travellerAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off and focus refused, the list neither runs its own nested scroll
        // nor takes focus inside the dialog.
        mRv.setNestedScrollingEnabled(false);
        mRv.setFocusable(false);

        mTvName.setText(createOrder.travelName);
        mTvInfo.setText(createOrder.date + " " + createOrder.fromCity + "出发");
        // The label shows amountPayable as given. For example, an amountPayable of 1280 puts ￥1280
        // after the label text.
        mBtnPay.setText("确认支付￥" + createOrder.amountPayable);


        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Each child starts one full screen height below its place. Its spring pulls translationY
        // back to 0 with very low stiffness and a low-bouncy damping ratio, so the child
        // overshoots slightly and settles slowly.
        float screenHeight = dm.heightPixels;
        springAnimations = new ArrayList();
        for (int i = 0; i < mLlTop.getChildCount(); i++) {

            View child = mLlTop.getChildAt(i);

            child.setTranslationY(screenHeight);

            SpringAnimation springAnimation = new SpringAnimation(child, DynamicAnimation.TRANSLATION_Y, 0);
            springAnimation.getSpring().setStiffness(SpringForce.STIFFNESS_VERY_LOW);
            springAnimation.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY);

            springAnimations.add(springAnimation);
        }
        // 依次延迟启动各子视图的弹簧动画
        for (SpringAnimation springAnimation : springAnimations) {
            // Start delays grow by 12 ms per position: the first child starts at once and the
            // third after 24 ms, which gives a cascade. indexOf finds each animation's own slot
            // because every entry is a distinct object.
            mLlTop.postDelayed(() -> springAnimation.start(), 12 * springAnimations.indexOf(springAnimation));
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(true);// 点击外部可以取消
            // 修改宽度
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // This dialog is centered and sets no window animation; the children's springs provide
            // the entrance motion.
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @OnClick({R.id.btnPay,R.id.btnNotToPay,R.id.ibClose})
    public void onClick(View view) {
        // The dialog is dismissed before the switch, so ibClose, which has no case, only closes
        // it.
        dismiss();
        switch (view.getId()) {
            case R.id.btnPay:

                MobclickAgent.onEvent(context, "zhifu");
                payNow();
                break;
            case R.id.btnNotToPay:

                MobclickAgent.onEvent(context, "zanbuzhifu");
                // The host activity is finished first and then used to start OrderDetailsActivity
                // with the order id.
                getActivity().finish();
                ActivityNavigator.startActivityWithExtras(getActivity(), OrderDetailsActivity.class, OrderDetailsActivity.buildBundle(createOrder.id));
                break;

        }
    }

    private void payNow() {

        // Uses the activity's fragment manager rather than this dismissed dialog's. The pay dialog
        // receives the name, serial number, amount, period count, payment method and debit notice.
        PayDialogFragment.newInstance(createOrder.travelName, createOrder.sn, createOrder.amountPayable, periodNum,
                createOrder.paymentMethod, createOrder.debitNotice)
                .show(getActivity().getSupportFragmentManager(), "payDialogFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the root view built by the base class; unbinder keeps the
        // handle for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the base teardown. A second unbind would throw, so this
        // relies on one onDestroyView per onCreateView.
        unbinder.unbind();
    }
}
