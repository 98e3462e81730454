/*
 * Bottom dialog asking the user to confirm unfollowing someone. newInstance stores the User in the
 * arguments, and initViews reads it back. onStart pins the window to the bottom of the screen at
 * full width. onClick dismisses the dialog and, on confirm, calls addOrCancelFollow on the host
 * activity, chosen by the type of context.
 */
package com.drabevo.tourism.view.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.drabevo.tourism.R;
import com.drabevo.tourism.base.BaseDialogFragment;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.ui.chat.ContactsActivity;
import com.drabevo.tourism.ui.chat.GroupMembersActivity;
import com.drabevo.tourism.ui.my.FollowActivity;
import com.drabevo.tourism.ui.user.PersonalCenterActivity;

/**
 * 取消关注弹框
 */
public class CancelFollowDialogFragment extends BaseDialogFragment {
    /**
     * The user being unfollowed, read from the arguments under key "user".
     */
    private User user;
    private String tag;

    public static CancelFollowDialogFragment newInstance(User user) {

        CancelFollowDialogFragment fragment = new CancelFollowDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("user",user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_cancel_follow;
    }

    @Override
    protected void initViews(View view) {
        loadArguments();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void loadArguments() {
        // Expects arguments written by newInstance; the key must match "user".
        user = (User) getArguments().getSerializable("user");
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // On KITKAT and older, only a ProgressDialog or DatePickerDialog gets a transparent
            // window background.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT &&
                    (dialog instanceof ProgressDialog || dialog instanceof DatePickerDialog)) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCanceledOnTouchOutside(true);
            Window window = getDialog().getWindow();
            window.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams wl = window.getAttributes();
            // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the dialog a
            // full-width sheet sized to its content.
            wl.gravity = Gravity.BOTTOM;
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
        }
    }

    @OnClick({R.id.tvCancel, R.id.tvSure})
    public void onClick(View view){
        // Dismisses before handling the click, so both buttons close the dialog; tvCancel does
        // nothing more.
        dismiss();
        switch (view.getId()) {
            case R.id.tvCancel:
                break;
            case R.id.tvSure:
                // PersonalCenterActivity is told to unfollow with true, while FollowActivity,
                // GroupMembersActivity and otherwise ContactsActivity receive the stored user. Any
                // other host is cast as ContactsActivity.
                if(context instanceof PersonalCenterActivity){
                    ((PersonalCenterActivity) getActivity()).addOrCancelFollow(true);
                }else if(context instanceof FollowActivity){
                    ((FollowActivity) getActivity()).addOrCancelFollow(user);
                }else if(context instanceof GroupMembersActivity){
                    ((GroupMembersActivity) getActivity()).addOrCancelFollow(user);
                }else {
                    ((ContactsActivity) getActivity()).addOrCancelFollow(user);
                }
                break;
        }
    }

}
