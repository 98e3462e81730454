/*
 * Wires the views of NewTourDetailsActivity's layout into the activity's fields and sends the
 * clicks of eleven views to the activity's single onClick(View) method, which must tell them apart
 * by view id. The constructor looks up every view once and casts each to its declared type. It
 * keeps its own reference to each clickable view so that unbind can later detach the listeners.
 * unbind reverses both steps: it nulls every field it set on the activity, clears every listener,
 * and can run only once per binding.
 */
package com.drabevo.tourism.ui.home.tourdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.drabevo.tourism.R;
import com.tencent.smtt.sdk.WebView;

public class NewTourDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null and uses that null to detect
   * a second call.
   */
  private NewTourDetailsActivity target;

  /**
   * Each clickable view is kept here as well as on the activity. Six of them (tvAll and the five
   * buttons) have no field on the activity, and unbind still needs them to remove the listeners.
   */
  private View toolbarView;
  private View ibtPullUpView;
  private View ibtDropDownView;
  private View ivMoreView;
  private View llStagingView;
  private View tvAllView;
  private View btnAdvisoryView;
  private View btnImGoingView;
  private View btnCostDescriptionDetailsView;
  private View btnPurchaseNotesDetailsView;
  private View btnItineraryView;

  @UiThread
  public NewTourDetailsActivity_ViewBinding(NewTourDetailsActivity target) {
    // Binds against the window's decor view, so the lookup searches the whole activity hierarchy;
    // the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewTourDetailsActivity_ViewBinding(final NewTourDetailsActivity target, View source) {
    // Stored so unbind can reach the activity later, even though the listeners below capture
    // target directly.
    this.target = target;

    View view;
    // Every lookup here is required: a missing id stops binding with an exception whose message
    // includes the quoted description.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar' and method 'onClick'");
    // castView checks the found view against Toolbar and fails with a similar message if the
    // layout uses a different class.
    target.mToolbar = Utils.castView(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    toolbarView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap reaches onClick once. Every clickable view below gets its own
    // instance with the same body.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that are only read or updated by the activity, not clicked, are found and cast in one
    // call and get no listener.
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mConvenientBanner'", ConvenientBanner.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.head_layout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'head_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtPullUp, "field 'ibtPullUp' and method 'onClick'");
    target.ibtPullUp = Utils.castView(view, R.id.ibtPullUp, "field 'ibtPullUp'", ImageButton.class);
    ibtPullUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtDropDown, "field 'ibtDropDown' and method 'onClick'");
    target.ibtDropDown = Utils.castView(view, R.id.ibtDropDown, "field 'ibtDropDown'", ImageButton.class);
    ibtDropDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'mIvMore' and method 'onClick'");
    target.mIvMore = Utils.castView(view, R.id.ivMore, "field 'mIvMore'", ImageButton.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRvShare = Utils.findRequiredViewAsType(source, R.id.rvShare, "field 'mRvShare'", RecyclerView.class);
    // Both detail sections use the WebView from com.tencent.smtt.sdk, not android.webkit.WebView,
    // so the layout must declare that same class for the cast to succeed.
    target.mWvCostDescription = Utils.findRequiredViewAsType(source, R.id.wvCostDescription, "field 'mWvCostDescription'", WebView.class);
    target.mWvPurchaseNotes = Utils.findRequiredViewAsType(source, R.id.wvPurchaseNotes, "field 'mWvPurchaseNotes'", WebView.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'mTvCity'", TextView.class);
    target.mTvDays = Utils.findRequiredViewAsType(source, R.id.tvDays, "field 'mTvDays'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'mTvLocation'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvMinPrice = Utils.findRequiredViewAsType(source, R.id.tvMinPrice, "field 'mTvMinPrice'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'mTvCompany'", TextView.class);
    target.mTvPeriodTypeNum = Utils.findRequiredViewAsType(source, R.id.tvPeriodTypeNum, "field 'mTvPeriodTypeNum'", TextView.class);
    target.mTvCouponDiscount = Utils.findRequiredViewAsType(source, R.id.tvCouponDiscount, "field 'mTvCouponDiscount'", TextView.class);
    target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
    target.mIvGesture = Utils.findRequiredViewAsType(source, R.id.ivGesture, "field 'mIvGesture'", ImageView.class);
    // mLlStaging is both a field and a click source, like the toolbar and the three image buttons
    // above.
    view = Utils.findRequiredView(source, R.id.llStaging, "field 'mLlStaging' and method 'onClick'");
    target.mLlStaging = Utils.castView(view, R.id.llStaging, "field 'mLlStaging'", LinearLayout.class);
    llStagingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlCouponDiscount = Utils.findRequiredViewAsType(source, R.id.llCouponDiscount, "field 'mLlCouponDiscount'", LinearLayout.class);
    target.mLlShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'mLlShare'", LinearLayout.class);
    target.mLlTeammate = Utils.findRequiredViewAsType(source, R.id.llTeammate, "field 'mLlTeammate'", LinearLayout.class);
    // From here on, six views are bound only for clicks. The fields of this class are the only
    // references unbind can use to clear their listeners.
    view = Utils.findRequiredView(source, R.id.tvAll, "method 'onClick'");
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdvisory, "method 'onClick'");
    btnAdvisoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnImGoing, "method 'onClick'");
    btnImGoingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCostDescriptionDetails, "method 'onClick'");
    btnCostDescriptionDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPurchaseNotesDetails, "method 'onClick'");
    btnPurchaseNotesDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnItinerary, "method 'onClick'");
    btnItineraryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The six head images are gathered in a fixed order, so index 0 of mAvatarList is ivHead and
    // index 5 is ivHead5; all six must exist in the layout.
    target.mAvatarList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'mAvatarList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivHead1, "field 'mAvatarList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivHead2, "field 'mAvatarList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivHead3, "field 'mAvatarList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivHead4, "field 'mAvatarList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivHead5, "field 'mAvatarList'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the activity into a local before clearing the field, so the rest of the method can
    // still reach it. A second call finds null and throws instead of doing nothing.
    NewTourDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // lives on, and makes any later use of them fail with a NullPointerException.
    target.mToolbar = null;
    target.mConvenientBanner = null;
    target.app_bar_layout = null;
    target.head_layout = null;
    target.ibtPullUp = null;
    target.ibtDropDown = null;
    target.mIvMore = null;
    target.mRvShare = null;
    target.mWvCostDescription = null;
    target.mWvPurchaseNotes = null;
    target.mCl = null;
    target.mTvCity = null;
    target.mTvDays = null;
    target.mTvLocation = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvMinPrice = null;
    target.mTvCompany = null;
    target.mTvPeriodTypeNum = null;
    target.mTvCouponDiscount = null;
    target.mNsv = null;
    target.mIvGesture = null;
    target.mLlStaging = null;
    target.mLlCouponDiscount = null;
    target.mLlShare = null;
    target.mLlTeammate = null;
    target.mAvatarList = null;

    // Listeners are cleared because each one holds target, and leaving them attached would keep
    // the activity reachable from its views. None of these fields is null here, since the
    // constructor either set all of them or threw.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    ibtPullUpView.setOnClickListener(null);
    ibtPullUpView = null;
    ibtDropDownView.setOnClickListener(null);
    ibtDropDownView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    llStagingView.setOnClickListener(null);
    llStagingView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    btnAdvisoryView.setOnClickListener(null);
    btnAdvisoryView = null;
    btnImGoingView.setOnClickListener(null);
    btnImGoingView = null;
    btnCostDescriptionDetailsView.setOnClickListener(null);
    btnCostDescriptionDetailsView = null;
    btnPurchaseNotesDetailsView.setOnClickListener(null);
    btnPurchaseNotesDetailsView = null;
    btnItineraryView.setOnClickListener(null);
    btnItineraryView = null;
  }
}
