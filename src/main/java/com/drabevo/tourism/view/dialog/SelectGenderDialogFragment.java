/*
 * Bottom sheet with man, woman and cancel options that writes the choice straight into the hosting
 * EditPersonalActivity. Man or woman sets the activity's gender field to "male" or "female" and
 * its mTvGender label to the matching character. Cancel changes nothing. Every option dismisses
 * the sheet. There is no newInstance, so the sheet is built with its plain constructor.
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
import com.drabevo.tourism.ui.user.EditPersonalActivity;

/**
 * 选择性别弹框: the chosen gender goes back to the editing screen, which sends it when saved.
 */
public class SelectGenderDialogFragment extends BaseDialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_select_gender;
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
            // A tap outside closes the sheet and leaves the current gender as it is.
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @OnClick({R.id.tvCancel, R.id.tvMan, R.id.tvWoman})
    public void onClick(View view) {
        // The cast happens before the switch, so even cancel needs an EditPersonalActivity as
        // host.
        EditPersonalActivity activity = (EditPersonalActivity) getActivity();
        switch (view.getId()) {
            case R.id.tvMan:
                // gender holds the value the activity sends, while the label shows the Chinese
                // character the user sees.
                activity.gender = "male";
                activity.mTvGender.setText("男");
                break;
            case R.id.tvWoman:
                activity.gender = "female";
                activity.mTvGender.setText("女");
                break;
        }
        // Runs after the fields are set, for all three buttons.
        dismiss();
    }
}
