/*
 * Logs a user in either by phone number plus SMS code, or with a QQ, WeChat or Weibo profile
 * obtained from UMShareAPI. Every route ends in loginWith, which subscribes to the server's login
 * call, tied to the activity's lifecycle. On success, loginSuccess stores the user, posts a
 * LoginEvent and finishes the activity. A CountdownTimer, created in initView and canceled in
 * onDestroy, runs on the send-code button after an SMS is sent. onActivityResult passes results on
 * to UMShareAPI so that third-party authorization can finish.
 */
package com.drabevo.tourism.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.CountdownTimer;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.model.QqUserInfo;
import com.drabevo.tourism.model.SinaUserInfo;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.model.UserResponse;
import com.drabevo.tourism.model.WxUserInfo;
import com.drabevo.tourism.model.event.LoginEvent;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录: with the code sent by SMS (sending again after a 60 s countdown), or through QQ, WeChat or
 * Weibo. The user is kept by UserManager, a LoginEvent tells the screens, and the screen closes.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edtPhone)
    EditText mEdtPhone;
    @BindView(R.id.edtCode)
    EditText mEdtCode;
    @BindView(R.id.btnSendCode)
    Button mBtnSendCode;

    /**
     * Created in initView and canceled in onDestroy, which assumes initView has run.
     */
    private CountdownTimer mCountdownTimer;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("登录");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 60000 ms in all with a 1000 ms step, which makes 60 ticks; the send button is handed to
        // the timer.
        mCountdownTimer = new CountdownTimer(60000, 1000, mBtnSendCode, this);
    }

    @OnClick({R.id.btnSendCode, R.id.btnLogin, R.id.tvQq, R.id.tvWx, R.id.tvWeibo})
    public void onClick(View view) {
        // Read for every click, including the three platform buttons, which ignore it.
        String phone = mEdtPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btnSendCode:
                // Only the length is checked: an 11-character entry after trimming passes, while
                // 10 or 12 characters show the toast and nothing is sent.
                if (phone.length() != 11) {
                    ToastUtils.show(R.string.phone_cannot_be_empty);
                    return;
                }
                // The timer starts only inside the success callback, so a failed send does not
                // start the countdown.
                TravelApiClient.sendSms(phone, "login")
                        .compose(bindToLifecycle())
                        .subscribe(getSubscribe(R.string.sendSmsIng, response -> {
                            mCountdownTimer.start();
                            ToastUtils.show(R.string.sendSmsSuccess);
                        }));
                break;
            case R.id.btnLogin:
                // The code only has to be non-empty after trimming; its format is left to the
                // server.
                String code = mEdtCode.getText().toString().trim();
                // Checked again here because login can be tapped without a code ever having been
                // sent in this session.
                if (phone.length() != 11) {
                    ToastUtils.show(R.string.phone_cannot_be_empty);
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(R.string.verification_code_cannot_be_empty);
                    return;
                }
                loginWith(TravelApiClient.login(phone, code));
                break;
            case R.id.tvQq:
                authorize(SHARE_MEDIA.QQ);
                break;
            case R.id.tvWx:
                authorize(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tvWeibo:
                authorize(SHARE_MEDIA.SINA);
                break;
        }
    }

    /**
     * Asks the share SDK for the platform's profile and logs in with it.
     */
    private void authorize(SHARE_MEDIA platform) {
        // The outcome comes back through the listener below, after the platform's own screen
        // returns through onActivityResult.
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                // The profile map is turned into a JSON tree and then read into the platform's
                // class, so fields are filled from map keys that match their names.
                Gson gson = new Gson();
                JsonElement info = gson.toJsonTree(data);
                if (media == SHARE_MEDIA.QQ) {
                    loginWith(TravelApiClient.loginWithQq(gson.fromJson(info, QqUserInfo.class)));
                } else if (media == SHARE_MEDIA.WEIXIN) {
                    loginWith(TravelApiClient.loginWithWeixin(gson.fromJson(info, WxUserInfo.class)));
                } else {
                    loginWith(TravelApiClient.loginWithWeibo(gson.fromJson(info, SinaUserInfo.class)));
                }
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                // A failed or canceled authorization only shows a toast; the screen stays open for
                // another try.
                ToastUtils.show("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                ToastUtils.show("授权已取消");
            }
        });
    }

    private void loginWith(Observable<UserResponse> login) {
        // bindToLifecycle ends the subscription with the activity, so loginSuccess cannot run
        // after the screen has been destroyed.
        login.compose(bindToLifecycle())
                .subscribe(getSubscribe(R.string.loginIng, response -> loginSuccess(response.user)));
    }

    private void loginSuccess(User user) {
        // The user is stored before the event is posted, so subscribers reading UserManager see
        // the new user; finish comes last.
        UserManager.getInstance().setUser(user);
        EventBus.getDefault().post(new LoginEvent());
        ToastUtils.show(R.string.loginSuccess);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the SDK never receives the result of the authorization screen it
        // opened, and no listener callback fires.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        mCountdownTimer.cancel();
        // Releases the SDK's hold on this activity once the screen is gone.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }
}
