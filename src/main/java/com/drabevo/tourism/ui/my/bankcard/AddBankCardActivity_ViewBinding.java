/*
 * Looks up the views of AddBankCardActivity by resource ID and stores them in its fields. It
 * routes clicks on the bank row, the confirm button and the send-code button to onViewClicked.
 * Every lookup is required: a missing ID or a view of the wrong type throws, and the message
 * carries the quoted field description. unbind reverses this by clearing the fields and the three
 * click listeners.
 */
package com.drabevo.tourism.ui.my.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;
import com.drabevo.tourism.view.widget.ClearEditText;

public class AddBankCardActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and set to null there; the null is how a second unbind is detected.
     */
    private AddBankCardActivity target;

    /**
     * The three clickable views are kept so that unbind can detach their listeners.
     */
    private View viewLlBank;
    private View viewBtnNextStep;
    private View viewBtnSendCode;

    @UiThread
    public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
        // Uses the window's decor view as the search root, so IDs are found anywhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'mEdtName'", ClearEditText.class);
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'mTvId'", TextView.class);
        target.mEdtId = Utils.findRequiredViewAsType(source, R.id.edtId, "field 'mEdtId'", ClearEditText.class);
        target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'mEdtAddress'", ClearEditText.class);
        target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'mTvBank'", TextView.class);
        // The view is found once and then used twice: cast to LinearLayout for the field, and
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.llBank, "field 'mLlBank' and method 'onViewClicked'");
        target.mLlBank = Utils.castView(view, R.id.llBank, "field 'mLlBank'", LinearLayout.class);
        viewLlBank = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, which
        // forwards the tapped view so onViewClicked can switch on its ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEdtBankCardNumber = Utils.findRequiredViewAsType(source, R.id.edtBankCardNumber, "field 'mEdtBankCardNumber'", ClearEditText.class);
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'mEdtPhone'", ClearEditText.class);
        target.mEdtVerificationCode = Utils.findRequiredViewAsType(source, R.id.edtVerificationCode, "field 'mEdtVerificationCode'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btnNextStep, "field 'mBtnNextStep' and method 'onViewClicked'");
        target.mBtnNextStep = Utils.castView(view, R.id.btnNextStep, "field 'mBtnNextStep'", Button.class);
        viewBtnNextStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSendCode, "field 'mBtnSendCode' and method 'onViewClicked'");
        target.mBtnSendCode = Utils.castView(view, R.id.btnSendCode, "field 'mBtnSendCode'", Button.class);
        viewBtnSendCode = view;
        // Send-code taps go through the same debounced listener to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The bank logo has no listener, so it is looked up only.
        target.mIvBankLogo = Utils.findRequiredViewAsType(source, R.id.ivBankLogo, "field 'mIvBankLogo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddBankCardActivity target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's references to these views.
        target.mToolbar = null;
        target.mEdtName = null;
        target.mTvId = null;
        target.mEdtId = null;
        target.mEdtAddress = null;
        target.mTvBank = null;
        target.mLlBank = null;
        target.mEdtBankCardNumber = null;
        target.mEdtPhone = null;
        target.mEdtVerificationCode = null;
        target.mBtnNextStep = null;
        target.mBtnSendCode = null;
        target.mIvBankLogo = null;

        // Listeners are removed before the stored views are dropped, so the views no longer point
        // back to the activity.
        viewLlBank.setOnClickListener(null);
        viewLlBank = null;
        viewBtnNextStep.setOnClickListener(null);
        viewBtnNextStep = null;
        viewBtnSendCode.setOnClickListener(null);
        viewBtnSendCode = null;
    }
}
