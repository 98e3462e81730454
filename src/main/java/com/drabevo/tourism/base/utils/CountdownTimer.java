package com.drabevo.tourism.base.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.drabevo.tourism.R;

/**
 * Countdown on a "send code" button: while it runs the button is disabled and shows the seconds
 * left; when it ends the button is enabled again and offers to resend.
 */
public class CountdownTimer extends CountDownTimer {

    private final Button mButton;
    private final Context mContext;

    /**
     * @param millisInFuture    total time in milliseconds, e.g. 60000
     * @param countDownInterval tick interval in milliseconds, e.g. 1000
     */
    public CountdownTimer(long millisInFuture, long countDownInterval, Button button, Context context) {
        super(millisInFuture, countDownInterval);
        mButton = button;
        mContext = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        mButton.setText(mContext.getString(R.string.countdown_seconds, (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText(R.string.countdown_resend);
    }
}
