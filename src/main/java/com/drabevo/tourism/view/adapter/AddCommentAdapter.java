/*
 * Lists the pictures picked for a comment, followed by one extra tile that opens the picker, and
 * shows a count out of five. The context must be an AddCommentActivity: tapping the add tile calls
 * its pickImages, and tapping a picture stores that position on the activity and opens
 * EditImageActivity for the picture with request code 16.
 */
package com.drabevo.tourism.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.ui.journey.EditImageActivity;
import com.drabevo.tourism.ui.my.order.AddCommentActivity;

import java.util.List;

/**
 * Description : 添加评价选择图片展示的adapter
 */
public class AddCommentAdapter extends RecyclerView.Adapter<AddCommentAdapter.ViewHolder> {

	private final Context context;
	private final LayoutInflater inflater;
	private List<MediaBean> mediaList;


	public AddCommentAdapter(Context context, List<MediaBean> mediaList) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.mediaList = mediaList;
	}

	@Override
	public AddCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(AddCommentAdapter.ViewHolder holder, int position) {
		bindItem(holder, position);
	}

	public AddCommentAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int itemType) {
		View root = inflater.inflate(R.layout.item_add_comment, parent, false);
		return new AddCommentAdapter.ViewHolder(root);
	}

	public void bindItem(AddCommentAdapter.ViewHolder holder, final int position) {
		// The position equal to the list size is the add tile; every lower position is a picture.
		if (position == mediaList.size()) {
			holder.mLlAdd.setVisibility(View.VISIBLE);
			holder.mIv.setVisibility(View.INVISIBLE);
			holder.mLlAdd.setOnClickListener(view -> {

				// getItemCount includes the add tile, so below 6 means fewer than five pictures;
				// with five pictures the count is 6 and a tap does nothing.
				if (getItemCount() < 6) {
					((AddCommentActivity) context).pickImages();
				}
			});
		} else {
			MediaBean mediaBean = mediaList.get(position);
			holder.mLlAdd.setVisibility(View.INVISIBLE);
			holder.mIv.setVisibility(View.VISIBLE);
			holder.mIv.setOnClickListener(view -> {
				((AddCommentActivity) context).position = position;
				ActivityNavigator.startActivityForResult(context, EditImageActivity.class,
						EditImageActivity.buildBundle(mediaBean.getOriginalPath()),16);
			});
			ImageLoader.loadImage(holder.mIv, mediaBean.getOriginalPath());

		}
		// Shows the picture count without the add tile: three pictures give 4 items and the text
		// 3/5, and with no pictures the label is blank.
		if (getItemCount() > 1) {
			holder.mTvPicNumber.setText((getItemCount() - 1) + "/5");
		} else {
			holder.mTvPicNumber.setText("");
		}


	}

	public int getItemCount() {
		// One more than the number of pictures, for the trailing add tile.
		return mediaList.size() + 1;
	}


	public static class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.iv)
		ImageView mIv;
		@BindView(R.id.llAdd)
		LinearLayout mLlAdd;
		@BindView(R.id.tvPicNumber)
		TextView mTvPicNumber;

		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
