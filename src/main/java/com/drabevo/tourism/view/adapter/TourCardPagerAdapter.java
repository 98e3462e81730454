/*
 * Builds one card page per Tour for a ViewPager and also serves as a CardProvider. instantiateItem
 * inflates and fills a card, records its CardView in cardViews, and the first card's elevation
 * becomes cardElevation. Taps on the card or its avatar list open the tour's detail screen.
 */
package com.drabevo.tourism.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.Tour;
import com.drabevo.tourism.model.UserInfo;
import com.drabevo.tourism.ui.home.tourdetails.NewTourDetailsActivity;
import com.drabevo.tourism.view.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TourCardPagerAdapter extends PagerAdapter implements CardProvider {
    private List<Tour> tours;
    private List<CardView> cardViews;
    private Context context;
    /**
     * Stays 0 until the first instantiateItem copies it from an inflated card, so getCardElevation
     * returns 0 before any page exists.
     */
    private float cardElevation;

    public TourCardPagerAdapter(List<Tour> data, Context context) {
        tours = data;
        // Pre-filled with one null per tour so get(position) is in range; instantiateItem stores
        // each page's card, and getCardView returns null only for a page not yet built.
        cardViews = new ArrayList<>();
        for (int i = 0; i < tours.size(); i++) {
            cardViews.add(null);
        }
        this.context = context;
    }

    @Override
    public float getCardElevation() {
        return cardElevation;
    }

    @Override
    public CardView getCardView(int position) {
        return cardViews.get(position);
    }

    @Override
    public int getCount() {
        // cardViews is sized from tours only in the constructor, so the two lists must keep the
        // same length for getCardView(position) to stay in range.
        return tours.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison
        // suffices.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_tour_card, container, false);
        Tour tour = tours.get(position);
        // PagerAdapter requires the page to be added to the container before instantiateItem
        // returns it.
        container.addView(view);
        CardView cardView = view.findViewById(R.id.cv);
        cardViews.set(position, cardView);
        LinearLayout llBottom = view.findViewById(R.id.llBottom);
        TextView tvTag = view.findViewById(R.id.tvTag);
        TextView tvJoin = view.findViewById(R.id.tvJoinUsersCh);
        ImageView imageView = view.findViewById(R.id.ivCoverImage);
        TextView tvName = view.findViewById(R.id.tvName);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvMethod = view.findViewById(R.id.tvMethod);
        TextView tvPlace = view.findViewById(R.id.tvGatheringPlace);
        RecyclerView rvApply = view.findViewById(R.id.rvApply);
        // The avatar list is display-only: it does not scroll, take focus or act as enabled inside
        // the card.
        rvApply.setNestedScrollingEnabled(false);
        rvApply.setFocusable(false);
        rvApply.setEnabled(false);
        if (cardElevation == 0)
            cardElevation = cardView.getCardElevation();
        // Each call inflates a fresh RecyclerView, so it gets exactly one decoration.
        rvApply.addItemDecoration(new GridSpacingItemDecoration(6, context.getResources()
                .getDimensionPixelSize(R.dimen.dimen_12), true));
        if (tour.joinUsers != null && tour.joinUsers.size() > 0) {
            rvApply.setVisibility(View.VISIBLE);
            // Example: joinUsersCount 12 with five users appends a blank UserInfo, making six, so
            // TourApplyAdapter shows "+12" in the sixth slot. This changes the tour's own list, so
            // rebuilding the page finds six entries and adds nothing more.
            if (tour.joinUsersCount > 5 && tour.joinUsers.size() == 5) {
                tour.joinUsers.add(new UserInfo());
            }
            rvApply.setAdapter(new TourApplyAdapter(tour.joinUsers, tour.joinUsersCount));
        } else {
            // With no joined users the list is left as inflated, and extra bottom padding is added
            // to llBottom instead.
            llBottom.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_111));
        }
        // tour.tag itself must be non-null; only its name is checked.
        if (tour.tag.name != null) {
            tvTag.setText(tour.tag.name);
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }
        ImageLoader.loadImageWithDefault(imageView, tour.coverImage);
        tvPlace.setText("| " + tour.aboardPlacesCh);
        tvName.setText(tour.name);
        tvTitle.setText(tour.title);
        tvMethod.setText(tour.methodCh);
        tvJoin.setText(tour.joinUsersCount + "人报名");
        // The card click and the avatar-list item click both open NewTourDetailsActivity with
        // tour.id.
        cardView.setOnClickListener(v -> {
            if (tour != null) {
                ActivityNavigator.startActivityWithExtras(context, NewTourDetailsActivity.class, NewTourDetailsActivity.buildBundle(tour.id));
            }
        });
        rvApply.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (tour != null) {
                    ActivityNavigator.startActivityWithExtras(context, NewTourDetailsActivity.class, NewTourDetailsActivity.buildBundle(tour.id));
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The card stays in cardViews after removal until instantiateItem replaces it for the same
        // position.
        container.removeView((View) object);
    }
}
