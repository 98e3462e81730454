/*
 * Shows a user's impression labels in a drag-and-drop flow layout. On someone else's profile the
 * viewer can add a label; on their own they can reorder and delete labels. The PersonalCenter
 * passed in the bundle supplies the labels and the owner id. initView, initToolbar and onClick
 * each compare that id with the signed-in user's id to choose the mode. In owner mode the right
 * button switches between 编辑 and 确定, and that label, set by editOrCancel, is the only record of
 * whether editing is on.
 */
package com.drabevo.tourism.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.heaven7.android.dragflowlayout.ClickToDeleteItemListenerImpl;
import com.heaven7.android.dragflowlayout.DragAdapter;
import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.model.PersonalCenter;

import java.util.ArrayList;
import java.util.List;

public class ImpressionLabelActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvLeft)
    TextView mTvLeft;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.edtLabel)
    EditText mEdtLabel;
    @BindView(R.id.drag_flowLayout)
    DragFlowLayout mDragflowLayout;
    @BindView(R.id.llOtherPeople)
    LinearLayout mLlOtherPeople;
    @BindView(R.id.tvToolbarTitle)
    TextView mTvToolbarTitle;
    @BindView(R.id.tvFontsNumber)
    TextView mTvFontsNumber;
    @BindView(R.id.ilTagEmpty)
    LinearLayout mIlTagEmpty;
    /**
     * Set in getBundleExtras from the personalCenter extra; initView, initToolbar and onClick all
     * dereference it and its user without null checks.
     */
    private PersonalCenter mPersonalCenter;
    private LabelAdapter mLabelAdapter;

    /**
     * Packs the profile under the personalCenter key that getBundleExtras reads back, so
     * PersonalCenter must be Serializable.
     */
    public static Bundle buildBundle(PersonalCenter personalCenter) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", android.R.attr.id);
        bundle.putSerializable("personalCenter", personalCenter);
        return bundle;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_impression_label;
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
    protected void getBundleExtras(Bundle extras) {
        mPersonalCenter = (PersonalCenter) extras.getSerializable("personalCenter");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEdtLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Shows count against the 15 limit that the field's maxLength enforces.
                mTvFontsNumber.setText(s.length() + "/15");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Tapping an item's tvDelete view removes that item; performClick returns true to report
        // the tap as handled.
        mDragflowLayout.setOnItemClickListener(new ClickToDeleteItemListenerImpl(R.id.tvDelete) {

            @Override
            public boolean performClick(DragFlowLayout parent, View view, MotionEvent event, int position) {
                super.performClick(parent, view, event, position);
                return true;
            }

            @Override
            protected void onDeleteSuccess(DragFlowLayout parent, View view, Object o) {

            }
        });

        mLabelAdapter = new LabelAdapter();
        mDragflowLayout.setDragAdapter(mLabelAdapter);
        mDragflowLayout.prepareItemsByCount(10);
        // Any drag state change switches the toolbar into edit mode, so starting a drag shows
        // 取消/确定 without pressing 编辑 first.
        mDragflowLayout.setOnDragStateChangeListener((parent, newState) -> editOrCancel(true));

        // Null or empty impressions show the empty placeholder, pushed down by dimen_50, in place
        // of the label layout.
        if (mPersonalCenter.impressions != null && mPersonalCenter.impressions.size() > 0) {
            mDragflowLayout.getDragItemManager().addItems(mPersonalCenter.impressions);
            mDragflowLayout.setVisibility(View.VISIBLE);

        } else {
            mIlTagEmpty.setVisibility(View.VISIBLE);
            mIlTagEmpty.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dimen_50), 0, 0);
        }

        // For another user's profile, dragging is turned off and the add-label row is shown.
        if (UserManager.getInstance().getUserId() != mPersonalCenter.user.id) {
            mDragflowLayout.setDraggable(false);
            mLlOtherPeople.setVisibility(View.VISIBLE);

        }


    }

    @Override
    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("印象标签");

        if (UserManager.getInstance().getUserId() != mPersonalCenter.user.id) {
            mTvRight.setText("确定");
        } else {
            mTvRight.setText("编辑");

        }


    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @OnClick({R.id.tvRight, R.id.tvLeft})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                editOrCancel(false);
                break;
            case R.id.tvRight:

                if (UserManager.getInstance().getUserId() != mPersonalCenter.user.id) {

                    // Trimmed, so a label made only of spaces counts as empty and is rejected with
                    // a toast.
                    String impressionLabel = mEdtLabel.getText().toString().trim();
                    if (TextUtils.isEmpty(impressionLabel)) {
                        ToastUtils.show(R.string.notImpressionLabel);
                        break;
                    }
                    TravelApiClient.addImpressionLabel(mPersonalCenter.user.id, impressionLabel).
                            compose(bindToLifecycle())
                            .subscribe(getSubscribe(R.string.addIng, addTraveller -> {
                                ToastUtils.show(R.string.addSuccess);
                                // RESULT_OK tells the caller the labels changed before this screen
                                // closes.
                                setResult(RESULT_OK);
                                finish();
                            }));

                } else {

                    // Tags are collected in their current display order, so the order left by
                    // dragging is what gets saved.
                    List<String> impressionLabels = new ArrayList<>();
                    List<PersonalCenter.ImpressionsBean> tags = mDragflowLayout.getDragItemManager().getItems();

                    for (int i = 0; i < tags.size(); i++) {
                        impressionLabels.add(tags.get(i).tag);

                    }

                    // The button text acts as the mode flag: 确定 means editing is on and the
                    // current list is saved; any other text starts editing.
                    if (mTvRight.getText().equals("确定")) {

                        TravelApiClient.editImpressionLabels(impressionLabels)
                                .compose(bindToLifecycle())
                                .subscribe(getSubscribe(R.string.operatingIng, addTraveller -> {
                                    // The toast and the mode switch are posted to the main thread,
                                    // while setResult runs directly in the callback. The screen
                                    // stays open after saving, back in view mode.
                                    runOnUiThread(() -> {
                                        ToastUtils.show(R.string.operatingSuccess);
                                        editOrCancel(false);
                                    });
                                    setResult(RESULT_OK);
                                }));


                    } else {
                        mDragflowLayout.beginDrag();
                        editOrCancel(true);
                    }


                }
                break;
        }
    }

    /**
     * 编辑和取消状态
     */
    private void editOrCancel(boolean isEdit) {
        // true hides the up arrow and title and shows 取消/确定. false ends dragging and restores 编辑
        // and the title, the label that onClick later reads back.
        if (isEdit) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            mTvLeft.setText("取消");
            mTvRight.setText("确定");
            getSupportActionBar().setTitle("");
        } else {
            mDragflowLayout.finishDrag();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mTvLeft.setText("");
            mTvRight.setText("编辑");
            getSupportActionBar().setTitle("印象标签");
        }

    }


    /**
     * Binds each ImpressionsBean to an item_personal_tag view and stores the bean as the view's
     * tag, which getData reads back for the drag manager.
     */
    private class LabelAdapter extends DragAdapter<PersonalCenter.ImpressionsBean> {
        @Override
        public void onBindData(View root, int position, PersonalCenter.ImpressionsBean bean) {

            root.setTag(bean);
            TextView tvTag = root.findViewById(R.id.tvTag);
            TextView tvNumber = root.findViewById(R.id.tvNumber);
            TextView tvDelete = root.findViewById(R.id.tvDelete);

            // A count of 1 hides the number; any other count, including 0, is shown as text. For
            // example, count 3 shows "3".
            if (bean.count == 1) {
                tvNumber.setVisibility(View.GONE);

            } else {
                tvNumber.setText(bean.count + "");
                tvNumber.setVisibility(View.VISIBLE);


            }
            // Only the item at position 1 gets an invisible delete view, which still keeps its
            // space; every other item shows it.
            tvDelete.setVisibility(position == 1 ? View.INVISIBLE : View.VISIBLE);
            tvTag.setText(bean.tag);


        }

        @NonNull
        @Override
        public PersonalCenter.ImpressionsBean getData(View v) {
            return (PersonalCenter.ImpressionsBean) v.getTag();
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_personal_tag;
        }
    }
}
