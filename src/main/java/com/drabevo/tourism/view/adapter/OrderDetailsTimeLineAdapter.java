/*
 * Shows a fixed order-progress timeline with one row per label from the
 * order_details_time_line_tabs string array. Each row's view type comes from TimelineView, based
 * on its position and the total count. The holder stores that type and bindItem passes it to
 * initLine so the end rows draw their line pieces differently. setHighlighted stores a flag and
 * rebinds all rows; while it is set, rows 1 to 3 get their own colours and markers.
 */
package com.drabevo.tourism.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.vipulasri.timelineview.TimelineView;
import com.drabevo.tourism.R;

public class OrderDetailsTimeLineAdapter extends RecyclerView.Adapter<OrderDetailsTimeLineAdapter.ViewHolder> {

    /**
     * Read once in the constructor; a null array counts as zero items.
     */
    private String[] tabLabels;

    private final LayoutInflater inflater;
    private final Context context;

    private boolean highlighted;

    public boolean getHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        // Every row may change style, so all of them are rebound.
        notifyDataSetChanged();
    }

    public OrderDetailsTimeLineAdapter(Context context) {

        tabLabels = context.getResources().getStringArray(R.array.order_details_time_line_tabs);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public OrderDetailsTimeLineAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_order_details_time_line, parent, false);
        // The view type is handed to the holder so bindItem can use it without recomputing it.
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        bindItem(holder, position);
    }

    public void bindItem(ViewHolder holder, int position) {

        // position indexes tabLabels directly, which holds because getItemCount returns its
        // length.
        holder.mTvLable.setText(tabLabels[position]);
        holder.mTimelineView.initLine(holder.viewType);

        // When highlighted, row 0 is left as initLine drew it. Row 1 gets a coloured end line and
        // label, while rows 2 and 3 get a gray marker, line1 lines and a gray label. Row 2 has
        // both lines and row 3 only a start line.
        if (highlighted) {
            if (position == 1) {
                holder.mTimelineView.setEndLine(ContextCompat.getColor(context, R.color.line1), 0);
                holder.mTvLable.setTextColor(context.getResources().getColor(R.color.textJourneyBgColor));

            }

            if (position == 2) {
                holder.mTimelineView.setMarker(ContextCompat.getDrawable(context, R.drawable.bg_sky_gray_round));
                holder.mTimelineView.setEndLine(ContextCompat.getColor(context, R.color.line1), 0);
                holder.mTimelineView.setStartLine(ContextCompat.getColor(context, R.color.line1), 0);
                holder.mTvLable.setTextColor(context.getResources().getColor(R.color.textGrayColor));

            }

            if (position == 3) {
                holder.mTimelineView.setMarker(context.getResources().getDrawable(R.drawable.bg_sky_gray_round));
                holder.mTimelineView.setStartLine(ContextCompat.getColor(context, R.color.line1), 0);
                holder.mTvLable.setTextColor(context.getResources().getColor(R.color.textGrayColor));

            }
        }
    }

    @Override
    public int getItemCount() {

        // A null array gives an empty list instead of throwing.
        return tabLabels == null ? 0 : tabLabels.length;
    }

    @Override
    public int getItemViewType(int position) {

        // Computed from position and count so the first and last rows get their own types; an item
        // count of 4 gives distinct types at positions 0 and 3.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    /**
     * Its view fields are filled by ButterKnife.bind in the constructor through the binding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time_marker)
        TimelineView mTimelineView;
        @BindView(R.id.tvLable)
        TextView mTvLable;
        int viewType;

        /**
         * viewType is kept so bindItem can pass it to the timeline view.
         */
        ViewHolder(View itemView, int viewType) {
            super(itemView);
            // Must run before bindItem touches mTvLable or mTimelineView.
            ButterKnife.bind(this, itemView);
            this.viewType = viewType;
        }
    }
}
