/*
 * Binds the fragment_softkeyboard_live_main layout, a FrameLayout root with fifteen named
 * descendants exposed as public final fields. They range from the content FrameLayout flContent
 * through ImageViews and RelativeLayouts to a HomeSearchView and a ConstraintLayout. inflate
 * creates the tree and calls bind, which looks the views up one by one in a fixed order and throws
 * NullPointerException naming the first id it cannot find. Only a complete layout yields a
 * binding, so every field is non-null once construction succeeds.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.widget.search.HomeSearchView;

public final class FragmentSoftkeyboardLiveMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivIm;

  /**
   * Typed only as View, unlike the ImageView fields, so any view class with this id satisfies the
   * lookup.
   */
  @NonNull
  public final View ivImCount;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivToLiving;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RelativeLayout layoutAvatar;

  @NonNull
  public final RelativeLayout layoutIm;

  @NonNull
  public final ConstraintLayout layoutKinoBottomBanner;

  @NonNull
  public final HomeSearchView layoutSearch;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final RelativeLayout topBarChild;

  /**
   * Like ivImCount, this is a plain View found by id, with no widget-specific type.
   */
  @NonNull
  public final View viewRedDot;

  /**
   * Private: instances come only from bind, after each of the fifteen lookups has returned
   * non-null.
   */
  private FragmentSoftkeyboardLiveMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivAvatar, @NonNull ImageView ivHistory,
      @NonNull ImageView ivIm, @NonNull View ivImCount, @NonNull ImageView ivRank,
      @NonNull ImageView ivToLiving, @NonNull ImageView ivVip,
      @NonNull RelativeLayout layoutAvatar, @NonNull RelativeLayout layoutIm,
      @NonNull ConstraintLayout layoutKinoBottomBanner, @NonNull HomeSearchView layoutSearch,
      @NonNull RelativeLayout topBar, @NonNull RelativeLayout topBarChild,
      @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivAvatar = ivAvatar;
    this.ivHistory = ivHistory;
    this.ivIm = ivIm;
    this.ivImCount = ivImCount;
    this.ivRank = ivRank;
    this.ivToLiving = ivToLiving;
    this.ivVip = ivVip;
    this.layoutAvatar = layoutAvatar;
    this.layoutIm = layoutIm;
    this.layoutKinoBottomBanner = layoutKinoBottomBanner;
    this.layoutSearch = layoutSearch;
    this.topBar = topBar;
    this.topBarChild = topBarChild;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoftkeyboardLiveMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoftkeyboardLiveMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the new root's layout params. Attaching is left to the addView call
    // below.
    View root = inflater.inflate(R.layout.fragment_softkeyboard_live_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoftkeyboardLiveMainBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the exception after the block names the first absent
    // view among the fifteen.
    int id;
    missingId: {
      id = R.id.fl_content;
      // fl_content is searched first. findChildViewById looks among the root's descendants, not at
      // the root itself.
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_im;
      ImageView ivIm = ViewBindings.findChildViewById(rootView, id);
      if (ivIm == null) {
        break missingId;
      }

      id = R.id.iv_im_count;
      // Declared as View, so the generic lookup needs no cast and any view class with this id
      // passes.
      View ivImCount = ViewBindings.findChildViewById(rootView, id);
      if (ivImCount == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.iv_to_living;
      ImageView ivToLiving = ViewBindings.findChildViewById(rootView, id);
      if (ivToLiving == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      RelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_im;
      RelativeLayout layoutIm = ViewBindings.findChildViewById(rootView, id);
      if (layoutIm == null) {
        break missingId;
      }

      id = R.id.layout_kino_bottom_banner;
      // Each lookup runs only if the ones before it succeeded. Adding a new required view to the
      // layout means adding one step here, a field and a constructor argument, each in matching
      // order.
      ConstraintLayout layoutKinoBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutKinoBottomBanner == null) {
        break missingId;
      }

      id = R.id.layout_search;
      HomeSearchView layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topBarChild;
      RelativeLayout topBarChild = ViewBindings.findChildViewById(rootView, id);
      if (topBarChild == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      View viewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDot == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type, so swapping
      // two RelativeLayouts or ImageViews would still compile but bind the wrong views.
      return new FragmentSoftkeyboardLiveMainBinding((FrameLayout) rootView, flContent, ivAvatar,
          ivHistory, ivIm, ivImCount, ivRank, ivToLiving, ivVip, layoutAvatar, layoutIm,
          layoutKinoBottomBanner, layoutSearch, topBar, topBarChild, viewRedDot);
    }
    // If, say, iv_history is absent, id equals R.id.iv_history here and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
