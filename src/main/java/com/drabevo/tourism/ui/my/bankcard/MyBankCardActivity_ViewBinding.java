/*
 * Looks up the views of MyBankCardActivity by resource ID and stores them in its fields. It
 * attaches no click listeners, since the activity sets its own. Each lookup is required and throws
 * with the quoted field description if the ID is missing or the view has the wrong type. unbind
 * clears the fields and can run only once.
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
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class MyBankCardActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null marks the bindings as cleared.
     */
    private MyBankCardActivity target;

    @UiThread
    public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
        // Searches from the window's decor view, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBankCardActivity_ViewBinding(MyBankCardActivity target, View source) {
        this.target = target;

        // Each call throws if the view is absent or is not of the given class.
        target.mBtnAddOrChangeBank = Utils.findRequiredViewAsType(source, R.id.btnAddOrChangeBank, "field 'mBtnAddOrChangeBank'", Button.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tvEmptyContent, "field 'mTvEmptyContent'", TextView.class);
        target.mLlBank = Utils.findRequiredViewAsType(source, R.id.llBank, "field 'mLlBank'", LinearLayout.class);
        target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'mTvBankName'", TextView.class);
        target.mTvBankCardType = Utils.findRequiredViewAsType(source, R.id.tvBankCardType, "field 'mTvBankCardType'", TextView.class);
        target.mTvBankCardNo = Utils.findRequiredViewAsType(source, R.id.tvBankCardNo, "field 'mTvBankCardNo'", TextView.class);
        target.mIvBankLogo = Utils.findRequiredViewAsType(source, R.id.ivBankLogo, "field 'mIvBankLogo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBankCardActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields are cleared; there are no listeners to remove.
        target.mBtnAddOrChangeBank = null;
        target.mToolbar = null;
        target.mTvEmptyContent = null;
        target.mLlBank = null;
        target.mTvBankName = null;
        target.mTvBankCardType = null;
        target.mTvBankCardNo = null;
        target.mIvBankLogo = null;

    }
}
