/*
 * Collects the card holder's real-name details, a bank card and an SMS code, then submits them
 * either as a first binding or as a change of card, depending on the current user's
 * isBindingBankCard flag. initView sets up a mask on the ID field and a 60-second countdown on the
 * send-code button. It also registers an SMS content observer that writes incoming codes into the
 * code field, a formatter on the card-number field and a bank picker fed from the cached
 * globalParams. The send button requests a code. The confirm button checks the fields in a fixed
 * order, calls addBankCard or changeBankCard, posts AddOrChangeBankEvent and finishes. onDestroy
 * unregisters the observer and cancels the countdown.
 */
package com.drabevo.tourism.ui.my.bankcard;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jaeger.library.StatusBarUtil;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.app.App;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.CountdownTimer;
import com.drabevo.tourism.base.utils.IdMaskTransformation;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.SmsContentObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.AddTraveller;
import com.drabevo.tourism.model.Bank;
import com.drabevo.tourism.model.GlobalParams;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.model.event.AddOrChangeBankEvent;
import com.drabevo.tourism.view.widget.BankCardNumberWatcher;
import com.drabevo.tourism.view.widget.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc: 添加银行卡页面
 */
public class AddBankCardActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edtName)
    ClearEditText mEdtName;
    @BindView(R.id.tvId)
    TextView mTvId;
    @BindView(R.id.edtId)
    ClearEditText mEdtId;
    @BindView(R.id.edtAddress)
    ClearEditText mEdtAddress;
    @BindView(R.id.tvBank)
    TextView mTvBank;
    @BindView(R.id.ivBankLogo)
    ImageView mIvBankLogo;
    @BindView(R.id.llBank)
    LinearLayout mLlBank;
    @BindView(R.id.edtBankCardNumber)
    ClearEditText mEdtBankCardNumber;
    @BindView(R.id.edtPhone)
    ClearEditText mEdtPhone;
    @BindView(R.id.edtVerificationCode)
    ClearEditText mEdtVerificationCode;
    @BindView(R.id.btnNextStep)
    Button mBtnNextStep;
    @BindView(R.id.btnSendCode)
    Button mBtnSendCode;
    /**
     * Built once in initCustomOptionPicker during initView, so it is already set when the bank row
     * is tapped and show() is called.
     */
    private OptionsPickerView bankPickerView;
    private CountdownTimer mCountdownTimer;
    /**
     * Registered in initView and unregistered in onDestroy; the pair keeps SMS changes from
     * reaching this page after it is destroyed.
     */
    private SmsContentObserver mSmsObserver;
    /**
     * Snapshot of the form, refilled by addOrChangeBank on every confirm tap. Only mBankCode has a
     * starting value, "", and it stays empty until a bank is picked, which is exactly what the
     * bank check tests.
     */
    private String name, id, bankCardNumber, phone, verificationCode, address, mBankCode = "";
    private GlobalParams mGlobalParams;
    /**
     * Holder name and ID from the extras. They stay null when the page is opened without
     * buildBundle, and they are shown only when the user is already bound.
     */
    private String mName;
    private String mId;


    /**
     * Packs the holder's name and ID under the keys "name" and "id", which getBundleExtras reads
     * back. Used when a bound user opens the page to change cards, so the existing holder is
     * shown.
     */
    public static Bundle buildBundle(String name, String id) {
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("id", id);

        return args;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing keys give null here, which later becomes empty locked fields if the user is
        // bound.
        mName = extras.getString("name");
        mId = extras.getString("id");
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        mEdtId.setTransformationMethod(new IdMaskTransformation());
        // 60000 ms in 1000 ms steps gives 60 one-second ticks on the send-code button. It is
        // started only after a code is sent successfully.
        mCountdownTimer = new CountdownTimer(60000, 1000, mBtnSendCode, mContext);
        ContentResolver resolver = getContentResolver();
        Handler handler = new Handler();
        //监听短信，自动填入验证码
        mSmsObserver = new SmsContentObserver(this, handler, value -> mEdtVerificationCode.setText(value));
        // notifyForDescendants is true, so a change under any child URI of the SMS provider also
        // reaches the observer.
        resolver.registerContentObserver(Uri.parse("content://sms/"), true, mSmsObserver);
        mEdtBankCardNumber.addTextChangedListener(new BankCardNumberWatcher(mEdtBankCardNumber));
        // The picker reads banks from this object, so it has to be loaded before
        // initCustomOptionPicker runs on the next line.
        mGlobalParams = (GlobalParams) App.getHelper().getAsObject("globalParams");
        initCustomOptionPicker();
        // A bound user changes cards under the same holder. Name and ID are therefore filled from
        // the extras and locked against both editing and focus.
        if (UserManager.getInstance().getUser().isBindingBankCard) {
            mEdtName.setEnabled(false);
            mEdtId.setEnabled(false);
            mEdtName.setText(mName);
            mEdtId.setText(mId);
            mEdtName.setFocusable(false);
            mEdtId.setFocusable(false);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(UserManager.getInstance().getUser().isBindingBankCard ? "更换银行卡" : "实名验证");
        }
    }

    @OnClick({R.id.btnSendCode, R.id.btnNextStep, R.id.llBank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSendCode:
                sendVerificationCode();
                break;
            case R.id.btnNextStep:
                // The analytics event is logged before validation, so it counts every tap,
                // including those that a field check then stops.
                MobclickAgent.onEvent(mContext, "queding");
                addOrChangeBank();
                break;
            case R.id.llBank:
                bankPickerView.show();
                break;
        }
    }

    private void initCustomOptionPicker() {//条件选择器初始化

        // Only options1 is used because the picker has a single level. It indexes
        // mGlobalParams.banks: picking the third entry gives options1 = 2 and banks.get(2). That
        // bank's code is stored for submission, and its logo and name are shown.
        bankPickerView = new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            Bank bank = mGlobalParams.banks.get(options1);
            mBankCode = bank.getCode();
            ImageLoader.loadImage(mIvBankLogo, bank.logo);
            mTvBank.setText(bank.getPickerViewText());
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(14)
                .setSubmitColor(getResources().getColor(R.color.bgBlue))
                .setCancelColor(getResources().getColor(R.color.bgBlue))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setContentTextSize(18)
                .setLinkage(false)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(1, 1, 1)
                .setOutSideCancelable(true)
                .isDialog(true)
                .setLineSpacingMultiplier(2f)
                .build();
        // The same list is indexed in the selection callback, so the displayed order and the
        // looked-up bank always match.
        bankPickerView.setPicker(mGlobalParams.banks);//添加选项数据
    }

    private void sendVerificationCode() {
        String phone = mEdtPhone.getText().toString().trim();
        // Anything empty or shorter than 11 characters is rejected with a toast and no request;
        // for example a 7-character entry stops here. Longer input passes through unchanged.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            ToastUtils.showToast(R.string.phone_cannot_be_empty);
            return;
        }
        TravelApiClient.sendSms(phone, "bingCard")
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<AddTraveller>() {
                    @Override
                    public void onPrepare() {
                        // Confirm is disabled while the send request runs, and it is re-enabled in
                        // both onError and onSuccess.
                        mBtnNextStep.setEnabled(false);
                        mProgressDialogUtils.show("发送验证码中...");
                    }

                    @Override
                    public void onError(ErrorThrowable e) {
                        mBtnNextStep.setEnabled(true);
                        mProgressDialogUtils.dismiss();
                        ToastUtils.showToast(e.msg + "");
                    }

                    @Override
                    public void onSuccess(AddTraveller response) {
                        // The countdown starts only on success, so after a failed send the button
                        // can be pressed again at once.
                        mCountdownTimer.start();
                        mBtnNextStep.setEnabled(true);
                        mProgressDialogUtils.dismiss();
                        ToastUtils.showToast(response.mResponseInfo.msg + "");
                    }
                });
    }

    /**
     * 添加或更换银行卡
     */
    private void addOrChangeBank() {

        // The card number still carries the spaces inserted by BankCardNumberWatcher; they are
        // removed only when it is submitted.
        name = mEdtName.getText().toString().trim();
        id = mEdtId.getText().toString().trim();
        bankCardNumber = mEdtBankCardNumber.getText().toString().trim();
        phone = mEdtPhone.getText().toString().trim();
        address = mEdtAddress.getText().toString().trim();
        // Taken as typed, without trim, and checked only for being empty.
        verificationCode = mEdtVerificationCode.getText().toString();

        // Name is required only for a first binding. For a bound user the name field is locked,
        // and changeBankCard does not send it.
        if (!UserManager.getInstance().getUser().isBindingBankCard && TextUtils.isEmpty(name)) {
            ToastUtils.showToast(R.string.notName);
            return;
        }
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showToast(R.string.notIdNumber);
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(R.string.notAddress);
            return;
        }


        // The order of these checks decides which single toast appears: name, ID, address, bank,
        // card number, phone, then code.
        if (TextUtils.isEmpty(mBankCode)) {
            ToastUtils.showToast(R.string.notSelectBank);
            return;
        }
        if (TextUtils.isEmpty(bankCardNumber)) {
            ToastUtils.showToast(R.string.notBankNumber);
            return;
        }

        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            ToastUtils.showToast(R.string.phone_cannot_be_empty);
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.showToast(R.string.verification_code_cannot_be_empty);
            return;
        }
        if (!UserManager.getInstance().getUser().isBindingBankCard) {

            // Spaces are stripped before sending, so "6222 0200 1234" goes out as "622202001234".
            // Only this branch sends the name and ID.
            TravelApiClient.addBankCard(bankCardNumber.replaceAll(" ", ""), mBankCode, id, phone, name, verificationCode, address)
                    .compose(bindToLifecycle())
                    .subscribe(getSubscribe(R.string.addIng, addTraveller -> {
                        ToastUtils.showToast(R.string.addSuccess);
                        User user = UserManager.getInstance().getUser();
                        // The cached user is marked bound and saved, so later screens take the
                        // change-card path without fetching again.
                        user.isBindingBankCard = true;
                        UserManager.getInstance().setUser(user);
                        // The event makes MyBankCardActivity reload its card before this page
                        // closes.
                        EventBus.getDefault().post(new AddOrChangeBankEvent());
                        finish();
                    }));
        } else {
            // A change sends no name or ID, only the card, bank code, phone, code and address.
            TravelApiClient.changeBankCard(bankCardNumber.replaceAll(" ", ""), mBankCode, phone, verificationCode, address)
                    .compose(bindToLifecycle())
                    .subscribe(getSubscribe(R.string.changeBankIng, addTraveller -> {
                        ToastUtils.showToast(R.string.changeBankSuccess);
                        EventBus.getDefault().post(new AddOrChangeBankEvent());
                        finish();
                    }));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(mSmsObserver);//反注册内容观察者对象
        // Stops the countdown so it no longer ticks on the button after the page is gone.
        mCountdownTimer.cancel();
    }
}
