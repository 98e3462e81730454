/*
 * Shows the outcome of three checks (info, risk, fright) from an Authentication argument, marking
 * each row with a success or failure icon and sliding the rows in with staggered spring
 * animations. When all three pass, it sets isPeriodEnabled on the stored user and starts a
 * two-second ResultTimer. When the timer finishes, it acts on the host activity: for a wish-card
 * or staging host it dismisses and reloads data, and for a tour-details host it opens
 * NewOrderActivity with the tour values. Otherwise it shows tips and a close button for the user.
 * The timer is cancelled in onStop and restarted in full in onStart.
 */
package com.drabevo.tourism.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.BaseDialogFragment;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.model.Authentication;
import com.drabevo.tourism.model.TourDetails;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.ui.home.tourdetails.NewOrderActivity;
import com.drabevo.tourism.ui.home.tourdetails.NewTourDetailsActivity;
import com.drabevo.tourism.ui.my.staging.MyStagingActivity;
import com.drabevo.tourism.ui.my.wishcard.TravelWishCardActivity;

import java.util.ArrayList;

public class VerificationInfoDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tvId)
    TextView mTvId;
    @BindView(R.id.tvRisk)
    TextView mTvRisk;
    @BindView(R.id.tvFlight)
    TextView mTvFlight;
    @BindView(R.id.tvTips)
    TextView mTvTips;
    @BindView(R.id.ibClose)
    ImageButton mIbClose;
    @BindView(R.id.ll)
    LinearLayout mLl;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private Drawable successDrawable;
    private Drawable failDrawable;
    private Authentication authentication;
    private TourDetails tourDetails;
    /**
     * Created only when all checks pass, so onStart and onStop skip it otherwise.
     */
    private ResultTimer timer;
    /**
     * onTick cancels the timer when this is true; startTimer resets it to false.
     */
    private boolean timerCancelled;
    private String month;
    private String date;
    private int periodNum;
    private int travelSpecificationId;

    /**
     * Stores only the authentication, so loadArguments leaves the tour fields null and the ints at
     * 0.
     */
    public static VerificationInfoDialogFragment newInstance(Authentication authentication) {
        VerificationInfoDialogFragment instance = new VerificationInfoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("authentication", authentication);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * The tour values are carried so that onFinish can pass them to NewOrderActivity.
     */
    public static VerificationInfoDialogFragment newInstance(Authentication authentication, TourDetails tourDetails, String month, String date, int periodNum, int travelSpecificationId) {
        VerificationInfoDialogFragment instance = new VerificationInfoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("authentication", authentication);
        bundle.putSerializable("tourDetails", tourDetails);
        bundle.putString("date", date);
        bundle.putString("month", month);
        bundle.putInt("periodNum", periodNum);
        bundle.putInt("travelSpecificationId", travelSpecificationId);
        instance.setArguments(bundle);
        return instance;
    }

    private void loadArguments() {
        // The presence of the tourDetails key decides whether the four tour values are read.
        // getArguments is used without a null check, so the fragment must be built through
        // newInstance.
        if (getArguments().containsKey("tourDetails")) {
            date = getArguments().getString("date");
            month = getArguments().getString("month");
            periodNum = getArguments().getInt("periodNum");
            travelSpecificationId = getArguments().getInt("travelSpecificationId");
            tourDetails = (TourDetails) getArguments().getSerializable("tourDetails");
        }
        authentication = (Authentication) getArguments().getSerializable("authentication");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_verification_info;
    }

    @Override
    protected void initViews(View v) {
        loadArguments();

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Bounds are set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws nothing for a drawable without bounds.
        successDrawable = context.getResources().getDrawable(R.drawable.ic_verification_successful);
        successDrawable.setBounds(0, 0, successDrawable.getMinimumWidth(), successDrawable.getMinimumHeight());

        failDrawable = context.getResources().getDrawable(R.drawable.ic_verification_failed);
        failDrawable.setBounds(0, 0, failDrawable.getMinimumWidth(), failDrawable.getMinimumHeight());

        mTvId.setCompoundDrawables(null, null, authentication.info ? successDrawable : failDrawable, null);
        mTvRisk.setCompoundDrawables(null, null, authentication.risk ? successDrawable : failDrawable, null);
        mTvFlight.setCompoundDrawables(null, null, authentication.fright ? successDrawable : failDrawable, null);
        // This holds only until onStart, which sets it again from the check results.
        getDialog().setCanceledOnTouchOutside(false);

        // The updated user is written back through setUser so the new flag is kept in the manager.
        if (authentication.fright && authentication.risk && authentication.info) {
            User user = UserManager.getInstance().getUser();
            user.isPeriodEnabled = true;
            UserManager.getInstance().setUser(user);

            //两秒后再关闭
            startTimer();
        } else {
            mTvTips.setVisibility(View.VISIBLE);
            mIbClose.setVisibility(View.VISIBLE);
        }

        // Each row starts one screen height below its place and springs up to a translation of 0.
        int deviceHeight = getResources().getDisplayMetrics().heightPixels;

        animations = new ArrayList<>();
        for (int i = 0; i < mLl.getChildCount(); i++) {
            View view = mLl.getChildAt(i);
            view.setTranslationY(deviceHeight);
            SpringAnimation animation = new SpringAnimation(view, SpringAnimation.TRANSLATION_Y, 0f);
            animation.getSpring().setStiffness(SpringForce.STIFFNESS_VERY_LOW);
            animation.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY);

            animations.add(animation);
        }

        // Start times are staggered by 12 ms per index; for example, four rows start at 0, 12, 24
        // and 36 ms.
        for (SpringAnimation animation : animations) {
            mLl.postDelayed(() -> {
                animation.start();
            }, 12 * animations.indexOf(animation));
        }
    }

    /**
     * Filled in initViews with one animation per child of mLl, in child order.
     */
    private ArrayList<SpringAnimation> animations;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //点击边界隐藏
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            // This overrides the true set a few lines above. Outside taps close the dialog only
            // when a check failed, so a passing result is not dismissed before the timer acts.
            dialog.setCanceledOnTouchOutside(!(authentication.fright && authentication.risk && authentication.info));
        }
        // The two seconds start again in full each time the screen returns, as onStop stops them.
        if (timer != null) {
            // Cancelling first means a timer that was still counting begins again from two
            // seconds, not from where it stopped.
            timer.cancel();
            timer.start();
        }
    }

    /**
     * Stops the timer, so it never closes the dialog after the state is saved or continues in an
     * activity that is going away.
     */
    @Override
    public void onStop() {
        if (timer != null) {
            timer.cancel();
        }
        super.onStop();
    }

    @OnClick(R.id.ibClose)
    public void onClick(View view) {
        // The dialog is dismissed for any click before the switch, and the switch itself adds
        // nothing further.
        dismiss();
        switch (view.getId()) {
            case R.id.ibClose:
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens here because this is where the inflated view first exists; unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Called only when all three checks pass, and it replaces any earlier timer object.
     */
    public void startTimer() {
        timerCancelled = false;
        // Finishes after 2000 ms, with ticks about once a second in between.
        timer = new ResultTimer(2000, 1000);
        timer.start();
    }

    private class ResultTimer extends CountDownTimer {
        public ResultTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The same all-pass condition is checked again. context is cast to Activity, and for
            // any host other than the three types listed, the timer ends without dismissing.
            if (authentication.fright && authentication.risk && authentication.info) {
                Activity activity = (Activity) context;
                if (activity instanceof TravelWishCardActivity) {
                    dismiss();
                    ((TravelWishCardActivity) context).getData();
                } else if (activity instanceof MyStagingActivity) {
                    dismiss();
                    ((MyStagingActivity) context).getData();
                } else if (activity instanceof NewTourDetailsActivity) {
                    dismiss();
                    // The tour values come from the six-argument newInstance and are read back in
                    // loadArguments.
                    ActivityNavigator.startActivityWithExtras(context, NewOrderActivity.class,
                            NewOrderActivity.buildBundle(tourDetails,
                                    month, date, periodNum, travelSpecificationId));
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // This stops the countdown before onFinish when the flag has been set.
            if (timerCancelled) {
                cancel();
            }
        }
    }

}
