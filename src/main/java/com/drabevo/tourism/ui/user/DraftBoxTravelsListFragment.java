/*
 * Lists the saved draft travel shares passed in its arguments and lets the user delete the
 * selected ones. initView reads the list and sets up the adapter. It then shows either the drafts
 * with an edit button, or an empty view with its own text. Tapping a row's card opens
 * EditDraftBoxShareActivity for that draft. The edit, delete and cancel buttons switch the
 * adapter's edit mode. On delete, the selected drafts are removed through AppConfig.dbManager and
 * the host PersonalCenterActivity is asked to reload.
 */
package com.drabevo.tourism.ui.user;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.bean.ShareTravels;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.app.AppConfig;
import com.drabevo.tourism.base.BaseFragment;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.ui.journey.EditDraftBoxShareActivity;
import com.drabevo.tourism.view.adapter.PersonalCenterDraftBoxTravelsAdapter;
import com.drabevo.tourism.view.widget.DividerItemDecoration;
import com.drabevo.tourism.view.widget.edit.EditRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 草稿箱游记
 */
public class DraftBoxTravelsListFragment extends BaseFragment {

    @BindView(R.id.rv)
    EditRecyclerView mRv;

    @BindView(R.id.llDeleteOrCancel)
    LinearLayout mLlDeleteOrCancel;

    /**
     * Read from the arguments in initView; may be null, which is treated the same as no drafts.
     */
    private List<ShareTravels> mShareTravelsList;
    @BindView(R.id.btnEdit)
    Button mBtnEdit;
    private PersonalCenterDraftBoxTravelsAdapter mPersonalCenterDraftBoxTravelsAdapter;


    /**
     * The view id of the content view.
     * 提供给BaseFragment的内容视图id
     */
    @Override
    protected int getContentViewID() {
        return R.layout.fragment_draftbox_travels;
    }

    /**
     * The View that should be shown when there is a loading state
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    public static DraftBoxTravelsListFragment newInstance(List<ShareTravels> shareTravelsList) {
        DraftBoxTravelsListFragment fragment = new DraftBoxTravelsListFragment();
        Bundle args = new Bundle();

        // The cast needs a list whose class implements Serializable, such as ArrayList; any other
        // list throws ClassCastException here.
        args.putSerializable("shareTravelsList", (Serializable) shareTravelsList);
        fragment.setArguments(args);

        return fragment;
    }

    private void getExtra() {
        // Unchecked cast of the list newInstance stored; null if the key is absent.
        mShareTravelsList = (List<ShareTravels>) getArguments().getSerializable("shareTravelsList");
    }

    @Override
    protected void initView(View view) {
        getExtra();

        // Inflated against the list's parent to get layout parameters but not attached; the
        // adapter shows it only when setEmptyView is called below.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRv.getParent(), false);

        mPersonalCenterDraftBoxTravelsAdapter = new PersonalCenterDraftBoxTravelsAdapter();
        mRv.setAdapter(mPersonalCenterDraftBoxTravelsAdapter);

        TextView tvEmptyContent = emptyView.findViewById(R.id.tvEmptyContent);
        tvEmptyContent.setText("暂无草稿");

        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext,
                LinearLayoutManager.VERTICAL, new ColorDrawable(getResources().getColor(R.color.white)));
        // A white divider 15dp high separates the draft rows.
        itemDecoration.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_15));
        mRv.addItemDecoration(itemDecoration);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setFocusable(false);

        mRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        mRv.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the row's card view open the editor. The draft's id is passed, and
                // request code 19 identifies the result.
                if (view.getId() == R.id.cv) {
                    //跳转分享草稿箱编辑页
                    ShareTravels shareTravels = mPersonalCenterDraftBoxTravelsAdapter.getData().get(position);
                    Bundle extras = EditDraftBoxShareActivity.buildBundle(shareTravels.getId());
                    ActivityNavigator.startActivityForResult(mContext, EditDraftBoxShareActivity.class, extras, EditDraftBoxShareActivity.REQUEST_CODE_REFRESH);
                }

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Null and empty lists are handled alike: the edit button is hidden, since there is
        // nothing to select, and the empty view is set. Otherwise the drafts are shown and the
        // edit button appears.
        if (mShareTravelsList == null) {
            mBtnEdit.setVisibility(View.GONE);
            mPersonalCenterDraftBoxTravelsAdapter.setEmptyView(emptyView);

        } else if (mShareTravelsList.size() == 0) {
            mBtnEdit.setVisibility(View.GONE);
            mPersonalCenterDraftBoxTravelsAdapter.setEmptyView(emptyView);
        } else {
            mPersonalCenterDraftBoxTravelsAdapter.setNewData(mShareTravelsList);
            mBtnEdit.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btnEdit, R.id.btnDelete, R.id.btnCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            //编辑草稿
            case R.id.btnEdit:
                // Entering edit mode hides the edit button, shows the delete/cancel row and
                // switches the adapter to edit mode. The else branch restores the normal state,
                // the same as btnCancel.
                if (mBtnEdit.getVisibility() == View.VISIBLE) {
                    mBtnEdit.setVisibility(View.GONE);
                    mLlDeleteOrCancel.setVisibility(View.VISIBLE);
                    mPersonalCenterDraftBoxTravelsAdapter.setEditMode(true);
                } else {
                    mBtnEdit.setVisibility(View.VISIBLE);
                    mLlDeleteOrCancel.setVisibility(View.GONE);
                    mPersonalCenterDraftBoxTravelsAdapter.setEditMode(false);
                }
                break;

            //删除草稿
            case R.id.btnDelete:
                // Collects every row whose isSelect flag is set. Example: five drafts with two
                // ticked give a list of two, so deleteTravel runs twice.
                List<ShareTravels> shareTravelsListSelect = new ArrayList<>();
                for (int i = 0; i < mPersonalCenterDraftBoxTravelsAdapter.getData().size(); i++) {
                    ShareTravels shareTravels = mPersonalCenterDraftBoxTravelsAdapter.getData().get(i);
                    if (shareTravels.isSelect) {
                        shareTravelsListSelect.add(shareTravels);
                    }

                }

                // With nothing selected, a toast is shown and nothing is deleted.
                if (shareTravelsListSelect.size() == 0) {
                    ToastUtils.showToast("没有选择哦");
                    return;
                }
                // Each selected draft is deleted through AppConfig.dbManager, and the adapter is
                // not edited here. The host's getData is called next, which needs mContext to be a
                // PersonalCenterActivity or the cast throws ClassCastException.
                for (ShareTravels shareTravels : shareTravelsListSelect) {
                    AppConfig.dbManager.deleteTravel(shareTravels);
                }
                ((PersonalCenterActivity)mContext).getData();
                ToastUtils.showToast("删除成功!");
                break;

            //取消编辑
            case R.id.btnCancel:
                mBtnEdit.setVisibility(View.VISIBLE);
                mLlDeleteOrCancel.setVisibility(View.GONE);
                mPersonalCenterDraftBoxTravelsAdapter.setEditMode(false);
                break;
        }
    }

}
