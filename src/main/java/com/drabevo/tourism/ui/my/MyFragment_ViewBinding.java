/*
 * Binds MyFragment's annotated fields to the views under a given root and routes six clickable
 * views to MyFragment.onClick. The constructor does every lookup and sets every listener at once,
 * and unbind reverses it. The view references kept in fields exist so that unbind can detach those
 * listeners. Calling unbind a second time throws, since the first call clears target.
 */
package com.drabevo.tourism.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * This and the next five fields hold the click-bound views so unbind can clear their listeners.
   * ivPhoto and tvReleaseTourShare have no field in MyFragment and are reachable only here.
   */
  private View viewIlNotLogin;

  private View viewIvAvatar;

  private View viewTvReleaseTourShare;

  private View viewLlMyStaging;

  private View viewTvTravelWishCard;

  private View viewIvPhoto;

  /**
   * Runs on the UI thread. Each required lookup fails if its id is missing from source, and the
   * description string names the field or method for that error.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // ilNotLogin is both a field and a click target, so the same view is stored in the fragment
    // and here.
    view = Utils.findRequiredView(source, R.id.ilNotLogin, "field 'mIlNotLogin' and method 'onClick'");
    target.mIlNotLogin = view;
    viewIlNotLogin = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIlLogin = Utils.findRequiredView(source, R.id.ilLogin, "field 'mIlLogin'");
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'mIvAvatar' and method 'onClick'");
    // castView checks that the found view is an ImageView before assigning it.
    target.mIvAvatar = Utils.castView(view, R.id.ivAvatar, "field 'mIvAvatar'", ImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'mTvNickName'", TextView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'mTvFollow'", TextView.class);
    target.mTvBeFollow = Utils.findRequiredViewAsType(source, R.id.tvBeFollow, "field 'mTvBeFollow'", TextView.class);
    target.mLlNoPhoto = Utils.findRequiredViewAsType(source, R.id.llNoPhoto, "field 'mLlNoPhoto'", LinearLayout.class);
    target.mLlHavePhotos = Utils.findRequiredViewAsType(source, R.id.llHavePhotos, "field 'mLlHavePhotos'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mLlStaging = Utils.findRequiredViewAsType(source, R.id.llStaging, "field 'mLlStaging'", LinearLayout.class);
    target.mTvStagingMoney = Utils.findRequiredViewAsType(source, R.id.tvStagingMoney, "field 'mTvStagingMoney'", TextView.class);
    target.mTvConsumptionNumber = Utils.findRequiredViewAsType(source, R.id.tvConsumptionNumber, "field 'mTvConsumptionNumber'", TextView.class);
    target.mTvRemainingDays = Utils.findRequiredViewAsType(source, R.id.tvRemainingDays, "field 'mTvRemainingDays'", TextView.class);
    target.mTvRepaymentStatus = Utils.findRequiredViewAsType(source, R.id.tvRepaymentStatus, "field 'mTvRepaymentStatus'", TextView.class);
    target.mTvRemaining = Utils.findRequiredViewAsType(source, R.id.tvRemaining, "field 'mTvRemaining'", TextView.class);
    target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'mRvMenu'", RecyclerView.class);
    target.mRvMenuTwo = Utils.findRequiredViewAsType(source, R.id.rvMenuTwo, "field 'mRvMenuTwo'", RecyclerView.class);
    target.mNsv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mNsv'", NestedScrollView.class);
    // Views bound only for clicks are looked up with a method description, since no field receives
    // them.
    view = Utils.findRequiredView(source, R.id.tvReleaseTourShare, "method 'onClick'");
    viewTvReleaseTourShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyStaging, "method 'onClick'");
    viewLlMyStaging = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTravelWishCard, "method 'onClick'");
    viewTvTravelWishCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoto, "method 'onClick'");
    viewIvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Guards against a second unbind; target is cleared just after this check, so any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIlNotLogin = null;
    target.mIlLogin = null;
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvFollow = null;
    target.mTvBeFollow = null;
    target.mLlNoPhoto = null;
    target.mLlHavePhotos = null;
    target.mRv = null;
    target.mLlStaging = null;
    target.mTvStagingMoney = null;
    target.mTvConsumptionNumber = null;
    target.mTvRemainingDays = null;
    target.mTvRepaymentStatus = null;
    target.mTvRemaining = null;
    target.mRvMenu = null;
    target.mRvMenuTwo = null;
    target.mNsv = null;

    // Each listener captures target, so removing them stops the views from keeping the fragment
    // reachable after unbinding.
    viewIlNotLogin.setOnClickListener(null);
    viewIlNotLogin = null;
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewTvReleaseTourShare.setOnClickListener(null);
    viewTvReleaseTourShare = null;
    viewLlMyStaging.setOnClickListener(null);
    viewLlMyStaging = null;
    viewTvTravelWishCard.setOnClickListener(null);
    viewTvTravelWishCard = null;
    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;
  }
}
