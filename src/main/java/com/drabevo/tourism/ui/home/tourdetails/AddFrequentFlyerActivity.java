/*
 * Collects a frequent traveller's details for either a passport or an ID-card identity, then saves
 * them through TravelApiClient as a new record or as an update to the traveller passed in. Callers
 * build the start extras with buildBundle, which getBundleExtras reads back, and initView then
 * decides which input section is shown and whether the type can still be switched. The visible
 * section is the only mode state: saveOrChange reads it to choose which fields to check and which
 * API call to make. One date dialog serves both the birthday and ID-period fields, and isIdPeriod
 * records which one opened it.
 */
package com.drabevo.tourism.ui.home.tourdetails;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.IdMaskTransformation;
import com.drabevo.tourism.base.utils.KeyboardUtils;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.model.Traveller;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.Calendar;

public class AddFrequentFlyerActivity extends BaseActivity {
    /**
     * Last picked date; month is zero-based as Calendar and DatePicker give it, and is shifted by
     * one only when written out.
     */
    private int year;
    private int month;
    private int day;
    private DatePickerDialog dpd;
    /**
     * Set just before dpd is shown, so the shared date listener knows whether the chosen date goes
     * to the ID-period text or the birthday text.
     */
    private boolean isIdPeriod;

    private AlertDialog.Builder selectDialog;
    private String[] items;
    /**
     * Only the string "idCard" is matched; any other non-empty value is handled as passport.
     */
    private String mIdType;
    /**
     * Null means add mode; non-null means edit mode and supplies the id passed to the update
     * calls.
     */
    private Traveller mTraveller;
    /**
     * The keys written here must match those read in getBundleExtras; a null traveller starts the
     * screen in add mode.
     */
    public static Bundle buildBundle(Traveller traveller, String idType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("traveller", traveller);
        bundle.putString("idType", idType);
        return bundle;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mTraveller = (Traveller) extras.getSerializable("traveller");
        mIdType = extras.getString("idType");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_frequent_flyer;
    }

    @Override
    protected BaseActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // StatusBarUtil.setTranslucentForImageView is called with the arguments as they stand.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);

        mEdtFirstName.setTransformationMethod(new IdMaskTransformation());
        mEdtLastName.setTransformationMethod(new IdMaskTransformation());
        mEdtPassport.setTransformationMethod(new IdMaskTransformation());
        mEdtPassportId.setTransformationMethod(new IdMaskTransformation());
        mEdtId.setTransformationMethod(new IdMaskTransformation());
        //获取日历
        Calendar calendar = Calendar.getInstance();
        //获得当前日期
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        dpd = new DatePickerDialog(this, mDateSetListener, year, month, day);
        // Index 0 of this array is treated as passport and every other index as ID card by the
        // choice handler below.
        items = mContext.getResources().getStringArray(R.array.idType);
        // The builder is kept rather than a dialog, so each tap on a type selector calls create()
        // for a fresh dialog; the pre-checked item is always index 0, whatever section is
        // currently shown.
        selectDialog = new AlertDialog.Builder(mContext)
                .setSingleChoiceItems(items, 0, (dialog, which)-> {
                    if (which == 0) {
                        mLlPassport.setVisibility(View.VISIBLE);
                        mLlId.setVisibility(View.GONE);
                    } else {
                        mLlPassport.setVisibility(View.GONE);
                        mLlId.setVisibility(View.VISIBLE);
                    }
                    KeyboardUtils.hideSoftInput(this);
                    dialog.dismiss();
                })
                .setCancelable(true);
        // Three start cases: an existing traveller goes to initUpdate; a given id type shows that
        // section and locks its selector by removing its drawables and clickability; with a null
        // or empty type, the "idCard" comparison below is false and the passport section is shown.
        if (mTraveller != null) {
            initUpdate();
        } else if (!TextUtils.isEmpty(mIdType)) {
            if (mIdType.equals("idCard")) {
                mLlId.setVisibility(View.VISIBLE);
                mTvId.setCompoundDrawables(null, null, null, null);
                mTvId.setClickable(false);
            } else {
                mLlPassport.setVisibility(View.VISIBLE);
                mTvPassport.setCompoundDrawables(null, null, null, null);
                mTvPassport.setClickable(false);
            }
        } else {
            if ("idCard".equals(mIdType)) {
                mLlId.setVisibility(View.VISIBLE);
            } else {
                mLlPassport.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Title and right-hand label are fixed strings; the label's view is tvRight, which
            // onClick routes to saveOrChange.
            setTitle("添加常用旅客");
            mTvRight.setText("保存");
        }
    }

    @OnClick({R.id.cbMan, R.id.cbWoMan, R.id.tvRight, R.id.tvBirthday, R.id.tvPassport,
            R.id.tvId, R.id.llIdPeriod, R.id.llPassportDefault, R.id.llIdDefault})
    public void onClick(View view) {
        switch (view.getId()) {
            // The gender boxes act as a pair: checking one clears the other, but tapping an
            // already checked box unchecks it and leaves neither checked.
            case R.id.cbMan:
                mCbWoMan.setChecked(false);
                break;
            case R.id.cbWoMan:
                mCbMan.setChecked(false);
                break;
            case R.id.tvRight:
                saveOrChange();
                break;
            case R.id.tvBirthday:
                isIdPeriod = false;
                dpd.show();
                break;
            case R.id.llIdPeriod:
                isIdPeriod = true;
                dpd.show();
                break;
            case R.id.tvPassport:
                selectDialog.create().show();
                break;
            case R.id.tvId:
                selectDialog.create().show();
                break;
            // Tapping anywhere on a default row toggles its checkbox through performClick, as if
            // the box itself were tapped.
            case R.id.llPassportDefault:
                mCbPassportDefault.performClick();
                break;
            case R.id.llIdDefault:
                mCbIdDefault.performClick();
                break;
        }

    }

    /**
     * The visible section picks the mode: with the passport section shown, the passport fields are
     * checked and sent, otherwise the ID-card fields are. Checks run in a fixed order and the
     * first empty one shows its toast and returns before any request; only mTraveller decides
     * between add and update.
     */
    private void saveOrChange() {
        if (mLlPassport.getVisibility() == View.VISIBLE) {
            String passportNumber = mEdtPassport.getText().toString().trim();
            String firstname = mEdtFirstName.getText().toString().trim();
            String lastname = mEdtLastName.getText().toString().trim();
            // ID period and passport ID are read untrimmed, and the ID period is sent even when
            // empty since no check covers it.
            String idPeriod = mTvIdPeriod.getText().toString();
            String passportId = mEdtPassportId.getText().toString();
            if (TextUtils.isEmpty(firstname)) {
                ToastUtils.show(R.string.notFirstName);
                return;
            }
            if (TextUtils.isEmpty(lastname)) {
                ToastUtils.show(R.string.notLastName);
                return;
            }
            if (TextUtils.isEmpty(passportNumber)) {
                ToastUtils.show(R.string.notPassport);
                return;
            }
            if (TextUtils.isEmpty(passportId)) {
                ToastUtils.show(R.string.notIdNumber);
                return;
            }
            if (mTraveller == null) {
                // Names and passport number are uppercased before sending, so "smith" goes out as
                // "SMITH", while the passport ID is sent as typed. The call is composed with
                // bindToLifecycle() before subscribing; on success the result is set to RESULT_OK
                // and the screen finishes.
                TravelApiClient.addPassportTraveller(firstname.toUpperCase(), lastname.toUpperCase(), passportNumber.toUpperCase(), passportId, "passport", idPeriod, mCbPassportDefault.isChecked())
                        .compose(bindToLifecycle())
                        .subscribe(getSubscribe(R.string.saveIng, traveller -> {
                            setResult(RESULT_OK);
                            finish();
                            ToastUtils.show(R.string.addSuccess);
                        }));
            } else {
                TravelApiClient.updatePassportTraveller(mTraveller.id, firstname.toUpperCase(), lastname.toUpperCase(), passportNumber.toUpperCase(), passportId, "passport", idPeriod, mCbPassportDefault.isChecked())
                        .compose(bindToLifecycle())
                        .subscribe(getSubscribe(R.string.updateIng, traveller -> {
                            setResult(RESULT_OK);
                            finish();
                            ToastUtils.show(R.string.updateSuccess);
                        }));
            }
        } else {
            // These values are not trimmed, so input made only of spaces passes the empty checks.
            String idNumber = mEdtId.getText().toString();
            String realname = mEdtName.getText().toString();
            if (TextUtils.isEmpty(realname)) {
                ToastUtils.show(R.string.notName);
                return;
            }
            if (TextUtils.isEmpty(idNumber)) {
                ToastUtils.show(R.string.notIdNumber);
                return;
            }
            if (mTraveller == null) {
                TravelApiClient.addIdCardTraveller("idCard", realname, idNumber, mCbIdDefault.isChecked())
                        .compose(bindToLifecycle())
                        .subscribe(getSubscribe(R.string.saveIng, traveller -> {
                            setResult(RESULT_OK);
                            finish();
                            ToastUtils.show(R.string.addSuccess);
                        }));
            } else {
                TravelApiClient.updateIdCardTraveller(mTraveller.id,"idCard", realname, idNumber,mCbIdDefault.isChecked())
                        .compose(bindToLifecycle())
                        .subscribe(getSubscribe(R.string.updateIng, traveller -> {
                            setResult(RESULT_OK);
                            finish();
                            ToastUtils.show(R.string.updateSuccess);
                        }));
            }
        }
    }

    /**
     * Stores the picked date and writes it as year-month-day without zero padding; the month gets
     * one added, so m = 2 and d = 5 give text ending in "-3-5".
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int y, int m, int d) {
            AddFrequentFlyerActivity.this.year = y;
            AddFrequentFlyerActivity.this.month = m;
            AddFrequentFlyerActivity.this.day = d;
            if (isIdPeriod) {
                mTvIdPeriod.setText(year + "-" + (month + 1) + "-" + day);
            } else {
                mTvBirthday.setText(year + "-" + (month + 1) + "-" + day);
            }
        }
    };

    /**
     * Fills the form from mTraveller and locks both type selectors so an existing record keeps its
     * identity type. A passport traveller gets names, passport, ID period, birthday, ID number,
     * gender and default filled, with the first-name cursor moved to the end; any other traveller
     * has the ID section forced visible and its name and number filled.
     */
    private void initUpdate() {
        mTvId.setClickable(false);
        mTvPassport.setClickable(false);
        mTvId.setCompoundDrawables(null, null, null, null);
        mTvPassport.setCompoundDrawables(null, null, null, null);
        if (!TextUtils.isEmpty(mIdType)) {
            if (mIdType.equals("idCard")) {
                mLlId.setVisibility(View.VISIBLE);
            } else {
                mLlPassport.setVisibility(View.VISIBLE);
            }
        }
        if (mTraveller.isPassport()) {
            mEdtFirstName.setText(mTraveller.firstname);
            mEdtFirstName.setSelection(mEdtFirstName.getText().toString().length());
            mEdtLastName.setText(mTraveller.lastname);
            mEdtPassport.setText(mTraveller.passportNumber);
            mTvIdPeriod.setText(mTraveller.idPeriod);
            mTvBirthday.setText(mTraveller.birth);
            mEdtPassportId.setText(mTraveller.idNumber);
            if (mTraveller.isMan()) {
                mCbMan.setChecked(true);
                mCbWoMan.setChecked(false);
            } else {
                mCbMan.setChecked(false);
                mCbWoMan.setChecked(true);
            }
            mCbPassportDefault.setChecked(mTraveller.isDefault);
        } else {
            mLlPassport.setVisibility(View.GONE);
            mLlId.setVisibility(View.VISIBLE);
            mCbIdDefault.setChecked(mTraveller.isDefault);
            mEdtName.setText(mTraveller.realname);
            mEdtId.setText(mTraveller.idNumber);
            mEdtName.setSelection(mEdtName.getText().toString().length());
        }
        // After either branch, a default traveller also has the ID-card default box checked.
        if (mTraveller.isDefault) {
            mCbIdDefault.setChecked(true);
        }
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.cbMan)
    CheckBox mCbMan;
    @BindView(R.id.cbWoMan)
    CheckBox mCbWoMan;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.edtFirstName)
    EditText mEdtFirstName;
    @BindView(R.id.edtLastName)
    EditText mEdtLastName;
    @BindView(R.id.tvPassport)
    TextView mTvPassport;
    @BindView(R.id.edtPassport)
    EditText mEdtPassport;
    @BindView(R.id.tvIdPeriod)
    TextView mTvIdPeriod;
    @BindView(R.id.tvBirthday)
    TextView mTvBirthday;
    @BindView(R.id.llBirthday)
    PercentLinearLayout mLlBirthday;
    @BindView(R.id.llPassport)
    LinearLayout mLlPassport;
    @BindView(R.id.edtName)
    EditText mEdtName;
    @BindView(R.id.tvId)
    TextView mTvId;
    @BindView(R.id.edtId)
    EditText mEdtId;
    @BindView(R.id.edtPassportId)
    EditText mEdtPassportId;
    @BindView(R.id.llId)
    LinearLayout mLlId;
    @BindView(R.id.cbPassportDefault)
    CheckBox mCbPassportDefault;
    @BindView(R.id.cbIdDefault)
    CheckBox mCbIdDefault;
}
