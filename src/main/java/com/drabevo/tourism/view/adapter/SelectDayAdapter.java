/*
 * Draws one month as a Sunday-first calendar grid: blank cells first, then one cell per day, each
 * showing the price and stock from a matching MonthPriceItem. The constructor works out how many
 * leading blanks the grid needs and how many days the month has; getItemCount and getItemViewType
 * use these two numbers to map each grid position to a blank or a day index, and bindDay fills
 * that cell. Tapping a day that has stock stores its date as selectedDate, redraws the grid and
 * posts a PriceEvent carrying the formatted price on the default EventBus.
 */
package com.drabevo.tourism.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabevo.tourism.R;
import com.drabevo.tourism.model.DateBean;
import com.drabevo.tourism.model.MonthPriceItem;
import com.drabevo.tourism.model.event.PriceEvent;
import com.drabevo.tourism.view.widget.calendar.CalendarFormatter;
import com.drabevo.tourism.view.widget.calendar.CalendarUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class SelectDayAdapter extends RecyclerView.Adapter<SelectDayAdapter.ViewHolder> {

    private final Context context;

    private final LayoutInflater inflater;
    /**
     * firstDayOffset is the number of blank cells before day 1; daysInMonth is the number of day
     * cells. Both are fixed in the constructor.
     */
    private int firstDayOffset, daysInMonth;
    /**
     * Public and kept as given; bindDay reads prices through dateBean, not through this field.
     */
    public List<MonthPriceItem> monthPrices;
    /**
     * Holds the year, month and price list that bindDay uses to build and match dates.
     */
    private DateBean dateBean;

    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
        notifyDataSetChanged();
    }

    /**
     * A "yyyy-MM-dd" string compared as text with MonthPriceItem.date; null or empty means no day
     * is highlighted.
     */
    private String selectedDate;

    public SelectDayAdapter(Context context, String monthDate, List<MonthPriceItem> monthPrices) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // monthDate must parse with the "yyyy-MM-dd" pattern; only its year and month are used.
        Date date = CalendarUtils.parse(monthDate, "yyyy-MM-dd");
        this.monthPrices = monthPrices;
        dateBean = new DateBean(CalendarUtils.getYear(date), CalendarUtils.getMonth(date), monthPrices);
        // Day 0 of a month is the last day of the month before it. currentMonth is treated as
        // 1-based, so currentMonth - 1 is the zero-based month for GregorianCalendar, and this
        // calendar lands on the last day of the previous month.
        GregorianCalendar calendar = new GregorianCalendar(dateBean.currentYear, dateBean.currentMonth - 1, 0);
        daysInMonth = CalendarUtils.getDaysInMonth(dateBean.currentYear, dateBean.currentMonth);
        // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7. If the previous month ends on
        // a Wednesday (4), day 1 is a Thursday and needs 4 blanks, one each for Sunday to
        // Wednesday, which equals the value read here.
        firstDayOffset = calendar.get(Calendar.DAY_OF_WEEK);
        // If the previous month ends on Saturday (7), day 1 falls on Sunday and no blank is
        // needed, so the offset becomes 0 instead of a full row of 7.
        if (firstDayOffset == Calendar.SATURDAY) {
            firstDayOffset = 0;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        bindDay(holder, position);
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_day, parent, false), viewType);
    }

    public void bindDay(ViewHolder holder, int position) {
        // getItemViewType returns -1 for a blank or the zero-based day index, which bindDay uses
        // directly.
        int item = getItemViewType(position);
        // Blank cells are cleared and disabled so they cannot be tapped.
        if (item == -1) {
            holder.mTvDay.setText("");
            holder.mTvPrice.setText("");
            holder.mLlDay.setEnabled(false);
        } else {
            // Day index 0 is shown as day 1.
            holder.mTvDay.setText(String.valueOf(item + 1));
            if (dateBean.monthPrice != null) {
                for (MonthPriceItem monthPriceItem : dateBean.monthPrice) {
                    // Builds the cell's date as year-MM-dd with month and day padded to two
                    // digits. For month 3 and day index 4 the key ends in "-03-05". That key is
                    // compared with each item's date; a day with no matching item gets only its
                    // number.
                    if (TextUtils.equals(monthPriceItem.date, String.format("%s-%s-%s", dateBean.currentYear, CalendarFormatter.pad(dateBean.currentMonth + "", 2, "0"), CalendarFormatter.pad(item + 1 + "", 2, "0")))) {
                        // The tag carries the date to the click listener, which reads it back from
                        // the clicked view.
                        holder.mLlDay.setTag(monthPriceItem.date);
                        holder.mTvPrice.setText(String.format("¥%s", monthPriceItem.price));
                        // A stock of 0 disables the cell, greys the day, price and stock texts,
                        // shows the sold-out label and removes the background, so a sold-out day
                        // can never become the selection.
                        if (monthPriceItem.stock == 0) {
                            holder.mLlDay.setEnabled(false);
                            holder.mTvDay.setTextColor(context.getResources().getColor(R.color.textContentColor));
                            holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.textContentColor));
                            holder.mTvStock.setTextColor(context.getResources().getColor(R.color.textContentColor));
                            holder.mTvStock.setText("已售罄");
                            holder.mLlDay.setBackground(null);
                        } else {
                            // The click stores the tapped date, which redraws the whole grid, then
                            // posts the price with a ¥ prefix for listeners on the default
                            // EventBus.
                            holder.mLlDay.setOnClickListener(v -> {
                                setSelectedDate((String) v.getTag());
                                EventBus.getDefault().post(new PriceEvent(String.format("¥%s", monthPriceItem.price)));
                            });
                            holder.mLlDay.setEnabled(true);
                            // With a selection, only the cell whose date matches gets the selected
                            // background and price color; with none, every available day uses the
                            // unselected style.
                            if (!TextUtils.isEmpty(selectedDate)) {
                                if (TextUtils.equals(selectedDate, monthPriceItem.date)) {
                                    holder.mLlDay.setBackgroundResource(R.drawable.bg_select_day);
                                    holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.textPriceColor));
                                } else {
                                    holder.mLlDay.setBackgroundResource(R.drawable.bg_unselect_day);
                                    holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.textContentColor));
                                }
                            } else {
                                holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.textContentColor));
                                holder.mLlDay.setBackgroundResource(R.drawable.bg_unselect_day);
                            }
                            holder.mTvDay.setTextColor(context.getResources().getColor(R.color.textTitleColor));
                            holder.mTvStock.setTextColor(context.getResources().getColor(R.color.textPriceColor));
                            // Shows the remaining stock as a count after the 余 label.
                            holder.mTvStock.setText("余" + monthPriceItem.stock);

                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One cell per blank plus one per day. For a 31-day month with 4 blanks this gives 35
        // cells.
        return daysInMonth + firstDayOffset;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the offset are blanks (-1); the rest map to day indexes, so with offset
        // 4, position 4 is index 0 (day 1) and position 34 is index 30 (day 31). Because this
        // value is also the view type, RecyclerView keeps holders in separate pools for each day
        // index.
        if (position < firstDayOffset) {
            return -1;
        } else {
            return position - firstDayOffset;
        }
    }

    /**
     * The four views are filled by ButterKnife.bind in the constructor; they stay null if the
     * layout lacks their ids.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDay)
        public TextView mTvDay;

        @BindView(R.id.tvStock)
        public TextView mTvStock;

        @BindView(R.id.tvPrice)
        public TextView mTvPrice;

        @BindView(R.id.llDay)
        public LinearLayout mLlDay;

        int viewType;

        /**
         * newViewHolder passes the view type here, and it is stored as viewType.
         */
        ViewHolder(View view, int viewType) {
            super(view);
            ButterKnife.bind(this, view);
            this.viewType = viewType;
        }
    }
}
