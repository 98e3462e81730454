/*
 * Edits one piece of text and returns it as the "text" extra with RESULT_OK. The caller passes the
 * starting text and isText through buildBundle; isText chooses the hint shown when the start is
 * empty and caps input at 5000 characters, or at 50 when false. Saving sends back only non-empty
 * trimmed text, while the back key, the toolbar arrow and the home item all go through backAction,
 * which asks for confirmation when the field holds text.
 */
package com.drabevo.tourism.ui.journey;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabevo.tourism.R;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.KeyboardUtils;

/**
 * 编辑文字
 */
public class EditTextActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edtText)
    EditText mEdtText;
    @BindView(R.id.tvRight)
    TextView mTvRight;

    private String mText;
    /**
     * True for an item's body text, false for a title; it decides both the hint and the length
     * cap.
     */
    private boolean mIsText;

    public static Bundle buildBundle(String text, boolean isText) {
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        bundle.putBoolean("isText", isText);
        return bundle;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_edit_text;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Read from the intent instead of the extras argument, with the same keys as buildBundle;
        // isText defaults to false.
        mText = getIntent().getStringExtra("text");
        mIsText = getIntent().getBooleanExtra("isText", false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        KeyboardUtils.openKeyboard(mContext, mEdtText);
        // A hint appears only when no starting text was given; otherwise the text is preset for
        // editing.
        if (TextUtils.isEmpty(mText)) {
            if (mIsText) {
                mEdtText.setHint(getString(R.string.imageTextHint));
            } else {
                mEdtText.setHint(getString(R.string.imageTitleTextHint));
            }
        } else {
            mEdtText.setText(mText);
        }
        if (mIsText) {
            mEdtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5000)});
        } else {
            mEdtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        }
        // The cursor is placed after the last character of any preset text.
        mEdtText.setSelection(mEdtText.getText().toString().length());
    }

    @Override
    protected void initToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("编辑文字");
            mTvRight.setText("保存");
            mToolbar.setNavigationOnClickListener(v -> backAction());
        }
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
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home triggers backAction; the method still returns what the superclass returns.
        if (item.getItemId() == android.R.id.home) {
            backAction();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tvRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRight:
                String text = mEdtText.getText().toString().trim();
                // Empty or whitespace-only text finishes without setResult, so the caller receives
                // RESULT_CANCELED and keeps its old value.
                if (!TextUtils.isEmpty(text)) {
                    setResult(RESULT_OK, new Intent().putExtra("text", text));
                }
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                backAction();
                // Returning true consumes the back key, so leaving happens only through
                // backAction.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backAction() {
        // Confirmation is asked whenever the field holds non-blank text, even if it is unchanged;
        // neither exit sets a result.
        if (!TextUtils.isEmpty(mEdtText.getText().toString().trim())) {
            new AlertDialog.Builder(mContext).setMessage("放弃编辑?")
                    .setPositiveButton("放弃", (dialog, which) -> finish())
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss()).create().show();
        } else {
            finish();
        }
    }
}
