/*
 * Renders a row of travel theme cells, each with an image and a name, and highlights one selected
 * cell with a different text colour and a small triangle under its name. The selected index lives
 * in the adapter. Callers change it through setSelectedPosition, which rebinds every cell so the
 * old highlight is cleared and the new one is drawn.
 */
package com.drabevo.tourism.view.adapter;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.app.App;
import com.drabevo.tourism.app.AppConfig;
import com.drabevo.tourism.base.utils.DensityUtil;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.TravelTheme;

/**
 * 首页分类适配器
 */
public class HomeClassificationAdapter extends BaseQuickAdapter<TravelTheme, BaseViewHolder> {
    /**
     * Index of the highlighted cell, compared against each holder's adapter position; starting at
     * 0 means the first theme is highlighted before any selection is made.
     */
    private int selectedPosition = 0;//选中的位置
    /**
     * Shared by all cells; its bounds are set once in the constructor because setCompoundDrawables
     * draws nothing for a drawable without bounds.
     */
    Drawable triangleDrawable ;//选中项小三角形
    /**
     * Pixel width given to every cell, computed once from the screen width.
     */
    private int itemWidth;
    @Override
    protected void convert(BaseViewHolder helper, TravelTheme item) {
        renderTheme(helper,item);
    }


    public HomeClassificationAdapter() {
        super(R.layout.item_home_classification,null);
        triangleDrawable = App.getInstance().getResources().getDrawable(R.drawable.ic_triangle);
        triangleDrawable.setBounds(0, 0, triangleDrawable.getMinimumWidth(), triangleDrawable.getMinimumHeight());
        // Each cell is a quarter of the screen width minus 50dp, so four fit across. For example
        // a 1080px width at 3x density gives (1080 - 150) / 4 = 232px.
        itemWidth = (AppConfig.getInstance().screenWidth- DensityUtil.dp2px(App.getInstance(),50.0F))/4;
    }


    protected void renderTheme(BaseViewHolder helper, TravelTheme item) {
        ImageLoader.loadImage(helper.getView(R.id.iv),item.imageUrl,R.drawable.bg_iv_default_square);
        // The cell's layout params are replaced on every bind, fixing its width to itemWidth while
        // its height wraps the content.
        helper.setText(R.id.tvClassName,item.name).getView(R.id.ll).setLayoutParams(new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setTextColor(R.id.tvClassName,mContext.getResources().getColor(R.color.bgBtnItineraryDate));
            ((TextView)helper.getView(R.id.tvClassName)).setCompoundDrawables(null, null, null, triangleDrawable);
        } else {
            helper.setTextColor(R.id.tvClassName,mContext.getResources().getColor(R.color.textTitleColor));
            ((TextView)helper.getView(R.id.tvClassName)).setCompoundDrawables(null, null, null, null);

        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full rebind is needed because the previously selected cell must also be redrawn in the
        // unselected style.
        notifyDataSetChanged();
    }
}
