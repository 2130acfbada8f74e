/*
 * Binds the views of the fragment_kino_live_main layout to typed final fields, so callers reach
 * its fifteen child views without repeated lookups. Both inflate methods inflate the layout and
 * end in bind. A tree inflated elsewhere can also go straight to bind. bind resolves every id in a
 * fixed order and builds the object only when all of them are found; otherwise it throws, so a
 * returned instance never holds a null view. The root is kept private and exposed through getRoot.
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

import com.dorbetia.live.R;
import com.dorbetia.live.widget.search.HomeSearchView;

public final class FragmentKinoLiveMainBinding implements ViewBinding {
  /**
   * The top view of the tree that bind received, cast to FrameLayout; it is only read back through
   * getRoot.
   */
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
   * This field is held as a plain View rather than an ImageView, so the view under this id may be
   * of any type without failing the lookup cast in bind.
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

  @NonNull
  public final View viewRedDot;

  /**
   * Private: instances come only from bind, which passes a found, non-null view for every
   * parameter.
   */
  private FragmentKinoLiveMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivHistory, @NonNull ImageView ivIm,
      @NonNull View ivImCount, @NonNull ImageView ivRank, @NonNull ImageView ivToLiving,
      @NonNull ImageView ivVip, @NonNull RelativeLayout layoutAvatar,
      @NonNull RelativeLayout layoutIm, @NonNull ConstraintLayout layoutKinoBottomBanner,
      @NonNull HomeSearchView layoutSearch, @NonNull RelativeLayout topBar,
      @NonNull RelativeLayout topBarChild, @NonNull View viewRedDot) {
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

  /**
   * Narrows the View return type of ViewBinding to the layout's concrete FrameLayout root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add it to a view tree itself.
   */
  @NonNull
  public static FragmentKinoLiveMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKinoLiveMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attach false, even when attachToParent is true. The parent still
    // supplies layout params for the root. Attaching happens below through addView, so bind gets
    // the layout's own root rather than the parent that inflate would return on attach.
    View root = inflater.inflate(R.layout.fragment_kino_live_main, parent, false);
    // Precondition: attachToParent true with a null parent throws a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKinoLiveMainBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was not found.
    int id;
    // The first null lookup leaves this block, so when several views are absent only the first in
    // this order is reported.
    missingId: {
      id = R.id.fl_content;
      // findViewById searches rootView and all its descendants. The assignment casts the result,
      // so a view of another type under this id throws ClassCastException instead of taking the
      // missing-view path.
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_im;
      ImageView ivIm = rootView.findViewById(id);
      if (ivIm == null) {
        break missingId;
      }

      id = R.id.iv_im_count;
      View ivImCount = rootView.findViewById(id);
      if (ivImCount == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = rootView.findViewById(id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.iv_to_living;
      ImageView ivToLiving = rootView.findViewById(id);
      if (ivToLiving == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      RelativeLayout layoutAvatar = rootView.findViewById(id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_im;
      RelativeLayout layoutIm = rootView.findViewById(id);
      if (layoutIm == null) {
        break missingId;
      }

      id = R.id.layout_kino_bottom_banner;
      ConstraintLayout layoutKinoBottomBanner = rootView.findViewById(id);
      if (layoutKinoBottomBanner == null) {
        break missingId;
      }

      id = R.id.layout_search;
      HomeSearchView layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topBarChild;
      RelativeLayout topBarChild = rootView.findViewById(id);
      if (topBarChild == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      View viewRedDot = rootView.findViewById(id);
      if (viewRedDot == null) {
        break missingId;
      }

      // This cast assumes the layout root is a FrameLayout; binding a tree with any other root
      // type throws ClassCastException here.
      return new FragmentKinoLiveMainBinding((FrameLayout) rootView, flContent, ivAvatar, ivHistory,
          ivIm, ivImCount, ivRank, ivToLiving, ivVip, layoutAvatar, layoutIm, layoutKinoBottomBanner,
          layoutSearch, topBar, topBarChild, viewRedDot);
    }
    // Reached only when a required view is missing; id holds its resource id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, for example "com.dorbetia.live:id/fl_content"
    // when fl_content is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
