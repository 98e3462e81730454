/*
 * Connects TourDetailsActivity's annotated fields and its onClick handler to views in the layout.
 * The constructor finds each required view by id, casts it to the field's type, and stores it in
 * the activity. For the six clickable ids it also attaches a debouncing listener that forwards to
 * onClick, which switches on the view id. It keeps the clickable views so that unbind can later
 * detach their listeners. unbind nulls every bound field and may run only once, because the
 * cleared target marks the bindings as released.
 */
package com.drabevo.tourism.ui.home.tourdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.drabevo.tourism.R;

public class TourDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared in unbind, where a null value means the bindings were
   * already released.
   */
  private TourDetailsActivity target;

  /**
   * The six clickable views, held only so that unbind can remove their listeners.
   */
  private View ivMoreView;
  private View ibtCollectionView;
  private View btnImGoingView;
  private View tvAllView;
  private View btnAdvisoryView;
  private View ibtShareView;

  @UiThread
  public TourDetailsActivity_ViewBinding(TourDetailsActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole activity
    // layout; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TourDetailsActivity_ViewBinding(final TourDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent or the view has another type; the quoted text names
    // the field in that failure.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mConvenientBanner'", ConvenientBanner.class);
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'mTlTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    // Views that are both fields and click targets are found once, cast for the field, kept for
    // unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'mIvMore' and method 'onClick'");
    target.mIvMore = Utils.castView(view, R.id.ivMore, "field 'mIvMore'", ImageButton.class);
    ivMoreView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not launch the same
    // screen or request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'mTvCity'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvDownPaymentPrice = Utils.findRequiredViewAsType(source, R.id.tvDownPaymentPrice, "field 'mTvDownPaymentPrice'", TextView.class);
    target.mTvDownPaymentInfo = Utils.findRequiredViewAsType(source, R.id.tvDownPaymentInfo, "field 'mTvDownPaymentInfo'", TextView.class);
    target.mLlDownPayment = Utils.findRequiredViewAsType(source, R.id.llDownPayment, "field 'mLlDownPayment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtCollection, "field 'ibtCollection' and method 'onClick'");
    target.ibtCollection = Utils.castView(view, R.id.ibtCollection, "field 'ibtCollection'", ImageButton.class);
    ibtCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'mLlUser'", LinearLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.btnImGoing, "field 'mBtnImGoing' and method 'onClick'");
    target.mBtnImGoing = Utils.castView(view, R.id.btnImGoing, "field 'mBtnImGoing'", Button.class);
    btnImGoingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'mTvToolbarTitle'", TextView.class);
    // tvAll, btnAdvisory and ibtShare are bound only as click targets, with no activity field.
    view = Utils.findRequiredView(source, R.id.tvAll, "method 'onClick'");
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdvisory, "method 'onClick'");
    btnAdvisoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtShare, "method 'onClick'");
    ibtShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The id order fixes the list order, ivHead at index 0 through ivHead4 at index 4, which
    // getData relies on when it matches avatars to joined users.
    target.mAvatarList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'mAvatarList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivHead1, "field 'mAvatarList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivHead2, "field 'mAvatarList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivHead3, "field 'mAvatarList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivHead4, "field 'mAvatarList'", ImageView.class));
  }

  /**
   * Throws on a second call. It drops the target first, then nulls every activity field so the
   * activity no longer holds views, then removes the listeners so the views no longer hold the
   * activity through the anonymous classes.
   */
  @Override
  @CallSuper
  public void unbind() {
    TourDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mConvenientBanner = null;
    target.mTlTab = null;
    target.mVp = null;
    target.mIvMore = null;
    target.mTvCity = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvDownPaymentPrice = null;
    target.mTvDownPaymentInfo = null;
    target.mLlDownPayment = null;
    target.ibtCollection = null;
    target.mLlUser = null;
    target.mAppbar = null;
    target.mBtnImGoing = null;
    target.mTvToolbarTitle = null;
    target.mAvatarList = null;

    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ibtCollectionView.setOnClickListener(null);
    ibtCollectionView = null;
    btnImGoingView.setOnClickListener(null);
    btnImGoingView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    btnAdvisoryView.setOnClickListener(null);
    btnAdvisoryView = null;
    ibtShareView.setOnClickListener(null);
    ibtShareView = null;
  }
}
