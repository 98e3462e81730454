/*
 * Looks up PersonalCenterActivity's views by id, assigns them to its fields, and attaches
 * debouncing click listeners to ten views. Every one of those listeners forwards to the activity's
 * single onClick. Each clickable view is also kept in a private field so unbind can detach its
 * listener later. unbind drops the activity reference, nulls every bound field, and removes and
 * forgets each listener. Calling it again throws. Any required view that is missing or of the
 * wrong type makes construction throw, so every view must be present in the layout before binding.
 */
package com.drabevo.tourism.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.drabevo.tourism.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind to mark the bindings cleared.
   */
  private PersonalCenterActivity target;

  /**
   * These ten view references exist only so unbind can remove the click listeners attached in the
   * constructor.
   */
  private View viewIvAvatar;

  private View viewLlClickBeFollow;

  private View viewLlClickFollow;

  private View viewLlPersonalCenterBottom;

  private View viewTvPrivateLetter;

  private View viewLlTag;

  private View viewLlFollow;

  private View viewTvSelectTour;

  private View viewLlClickJourney;

  private View viewRlHead;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field assignment and a click listener.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvJourney = Utils.findRequiredViewAsType(source, R.id.rvJourney, "field 'mRvJourney'", RecyclerView.class);
    target.mTvAddOrCancelFollow = Utils.findRequiredViewAsType(source, R.id.tvAddOrCancelFollow, "field 'mTvAddOrCancelFollow'", TextView.class);
    target.mDragflowLayout = Utils.findRequiredViewAsType(source, R.id.drag_flowLayout, "field 'mDragflowLayout'", DragFlowLayout.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'mTvNickName'", TextView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tvIntroduction, "field 'mTvIntroduction'", TextView.class);
    target.mTvJourney = Utils.findRequiredViewAsType(source, R.id.tvJourney, "field 'mTvJourney'", TextView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'mTvFollow'", TextView.class);
    target.mTvBeFollow = Utils.findRequiredViewAsType(source, R.id.tvBeFollow, "field 'mTvBeFollow'", TextView.class);
    // Found as a plain View first so the same reference can receive the listener after castView
    // checks its type; the description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'mIvAvatar' and method 'onClick'");
    target.mIvAvatar = Utils.castView(view, R.id.ivAvatar, "field 'mIvAvatar'", ImageView.class);
    viewIvAvatar = view;
    // The debouncing listener ignores further clicks until the main thread re-enables clicks,
    // which stops double taps from firing onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so one onClick method can serve all ten views.
        target.onClick(v);
      }
    });
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.ivGender, "field 'mIvGender'", ImageView.class);
    // Same pattern as the avatar: field assignment, saved reference and forwarded click.
    view = Utils.findRequiredView(source, R.id.llClickBeFollow, "field 'mLlClickBeFollow' and method 'onClick'");
    target.mLlClickBeFollow = Utils.castView(view, R.id.llClickBeFollow, "field 'mLlClickBeFollow'", LinearLayout.class);
    viewLlClickBeFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClickFollow, "field 'mLlClickFollow' and method 'onClick'");
    target.mLlClickFollow = Utils.castView(view, R.id.llClickFollow, "field 'mLlClickFollow'", LinearLayout.class);
    viewLlClickFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // The field name's lowercase "ll" differs from the id; the description string follows the
    // field.
    view = Utils.findRequiredView(source, R.id.llPersonalCenterBottom, "field 'mllPersonalCenterBottom' and method 'onClick'");
    target.mllPersonalCenterBottom = Utils.castView(view, R.id.llPersonalCenterBottom, "field 'mllPersonalCenterBottom'", LinearLayout.class);
    viewLlPersonalCenterBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIlTagEmpty = Utils.findRequiredViewAsType(source, R.id.ilTagEmpty, "field 'mIlTagEmpty'", LinearLayout.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'mTvTag'", TextView.class);
    // Bound for both a field and clicks, like the other views above.
    view = Utils.findRequiredView(source, R.id.tvPrivateLetter, "field 'mTvPrivateLetter' and method 'onClick'");
    target.mTvPrivateLetter = Utils.castView(view, R.id.tvPrivateLetter, "field 'mTvPrivateLetter'", TextView.class);
    viewTvPrivateLetter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mIvTopAvatar = Utils.findRequiredViewAsType(source, R.id.ivTopAvatar, "field 'mIvTopAvatar'", ImageView.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'mTvToolbarTitle'", TextView.class);
    target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tvEmptyContent, "field 'mTvEmptyContent'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'mTlTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mVp'", ViewPager.class);
    target.mLlSelf = Utils.findRequiredViewAsType(source, R.id.llSelf, "field 'mLlSelf'", LinearLayout.class);
    target.mLlOtherPeople = Utils.findRequiredViewAsType(source, R.id.llOtherPeople, "field 'mLlOtherPeople'", LinearLayout.class);
    target.mTvShareCount = Utils.findRequiredViewAsType(source, R.id.tvShareCount, "field 'mTvShareCount'", TextView.class);
    target.mBtnMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'mBtnMore'", Button.class);
    // This view and the four after it get a click listener only, with no field on the activity, so
    // only the saved reference keeps track of them.
    view = Utils.findRequiredView(source, R.id.llTag, "method 'onClick'");
    viewLlTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFollow, "method 'onClick'");
    viewLlFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectTour, "method 'onClick'");
    viewTvSelectTour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClickJourney, "method 'onClick'");
    viewLlClickJourney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last clickable view; its saved reference is the last one released in unbind.
    view = Utils.findRequiredView(source, R.id.rlHead, "method 'onClick'");
    viewRlHead = view;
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
    // The target is read into a local before the field is nulled, so the fields can still be
    // cleared through it.
    PersonalCenterActivity target = this.target;
    // A second unbind call fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every field the constructor assigned so the activity no longer holds the views.
    target.mToolbar = null;
    target.mRvJourney = null;
    target.mTvAddOrCancelFollow = null;
    target.mDragflowLayout = null;
    target.mTvNickName = null;
    target.mTvIntroduction = null;
    target.mTvJourney = null;
    target.mTvFollow = null;
    target.mTvBeFollow = null;
    target.mIvAvatar = null;
    target.mIv = null;
    target.mIvGender = null;
    target.mLlClickBeFollow = null;
    target.mLlClickFollow = null;
    target.mCollapsingToolbarLayout = null;
    target.mllPersonalCenterBottom = null;
    target.mIlTagEmpty = null;
    target.mTvTag = null;
    target.mTvPrivateLetter = null;
    target.mAppbar = null;
    target.mIvTopAvatar = null;
    target.mTvToolbarTitle = null;
    target.mTvEmptyContent = null;
    target.root = null;
    target.mTlTab = null;
    target.mVp = null;
    target.mLlSelf = null;
    target.mLlOtherPeople = null;
    target.mTvShareCount = null;
    target.mBtnMore = null;

    // These references are never null after construction because a missing view would have thrown,
    // so each listener can be detached directly before the reference is dropped.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewLlClickBeFollow.setOnClickListener(null);
    viewLlClickBeFollow = null;
    viewLlClickFollow.setOnClickListener(null);
    viewLlClickFollow = null;
    viewLlPersonalCenterBottom.setOnClickListener(null);
    viewLlPersonalCenterBottom = null;
    viewTvPrivateLetter.setOnClickListener(null);
    viewTvPrivateLetter = null;
    viewLlTag.setOnClickListener(null);
    viewLlTag = null;
    viewLlFollow.setOnClickListener(null);
    viewLlFollow = null;
    viewTvSelectTour.setOnClickListener(null);
    viewTvSelectTour = null;
    viewLlClickJourney.setOnClickListener(null);
    viewLlClickJourney = null;
    viewRlHead.setOnClickListener(null);
    viewRlHead = null;
  }
}
