/*
 * Binds installment entries: each row shows the tour name, period, order total and a status label,
 * and holds a DragFlowLayout listing the entry's agreements as underlined links that open
 * WebActivity with the agreement's url. btnSettle and tvPeriodDate are registered as child-click
 * targets for the list's click listener.
 */
package com.drabevo.tourism.view.adapter;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.heaven7.android.dragflowlayout.DragAdapter;
import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.model.Staging;
import com.drabevo.tourism.ui.WebActivity;

public class AllStagingAdapter extends BaseQuickAdapter<Staging, BaseViewHolder> {

	public AllStagingAdapter() {
		super(R.layout.item_all_staging, null);
	}

	@Override
	protected void convert(BaseViewHolder helper, Staging item) {
		bindStaging(helper, item);
	}

	protected void bindStaging(BaseViewHolder helper, Staging staging) {
		helper.setText(R.id.tvTourName, staging.travelName)//
				.setText(R.id.tvPeriodDate, staging.idx)//
				.setText(R.id.tvOrderTotal, "订单总额 " + staging.amount)//
				.setText(R.id.tvStatus, staging.statusCh + "")//
				.setTextColor(R.id.tvStatus, (staging.status.equals("paid") ? mContext.getResources().getColor(R.color.textContentColor) : mContext.getResources().getColor(R.color.btnBg1)))//
				.setVisible(R.id.tvStatus, staging.status.equals("paid"))//
				.addOnClickListener(R.id.btnSettle)//
				.addOnClickListener(R.id.tvPeriodDate);

		DragFlowLayout dragFlowLayout = helper.getView(R.id.drag_flowLayout);
		// A new DragAdapter is set on every bind, before the items are added below, so it supplies
		// the item layout and binding for them.
		dragFlowLayout.setDragAdapter(new DragAdapter<Staging.Agreement>() {
			@Override
			public int getItemLayoutId() {
				return R.layout.item_protocol;
			}

			@Override
			public void onBindData(View view, int i, Staging.Agreement agreement) {
				bindProtocol(view, i, agreement);
			}

			@Override
			@NonNull
			public Staging.Agreement getData(View view) {
				return getAgreement(view);
			}

			public void bindProtocol(View view, int pos, Staging.Agreement agreement) {
				// The agreement is kept as the view's tag so getData can map the view back to its
				// item.
				view.setTag(agreement);
				TextView tvTitle = view.findViewById(R.id.tvProtocol);
				tvTitle.setText(agreement.name);
				tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
				tvTitle.getPaint().setColor(mContext.getResources().getColor(R.color.textGrayColor));
				tvTitle.getPaint().setAntiAlias(true);// 抗锯齿
				tvTitle.setOnClickListener(v -> {
					ActivityNavigator.startActivityWithExtras(mContext, WebActivity.class, WebActivity.buildBundle(agreement.url));
					Log.d("result", "尼玛");
				});
			}

			@NonNull
			public Staging.Agreement getAgreement(final View view) {
				return (Staging.Agreement) view.getTag();
			}

		});

		// Item views are prepared for the agreement count, dragging is turned off, and the old
		// items are cleared before the new ones go in, so a recycled row shows only this entry's
		// agreements.
		dragFlowLayout.prepareItemsByCount(staging.agreement.size());
		dragFlowLayout.setDraggable(false);
		dragFlowLayout.getDragItemManager().clearItems();
		dragFlowLayout.getDragItemManager().addItems(staging.agreement);
	}
}
