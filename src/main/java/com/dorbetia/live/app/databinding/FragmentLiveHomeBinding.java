/*
 * Inflates fragment_live_home and holds its CoordinatorLayout root plus thirteen required child
 * views: FrameLayout containers, icon ImageViews, a HomeSearchView, layout groups, a title
 * FontTextView and a plain View, coinTaskRedPoint. inflate() inflates detached, adds the root to a
 * parent only when asked, and passes it to bind(). bind resolves each id in a fixed order and
 * hands the results to the private constructor. A single missing id aborts binding with a
 * NullPointerException naming it, so a caller never receives a binding with a null field.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.widget.search.HomeSearchView;

public final class FragmentLiveHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared as a plain View, so bind accepts whatever view type carries this id, and callers can
   * use only View methods on it without a cast.
   */
  @NonNull
  public final View coinTaskRedPoint;

  /**
   * Separate from frameContent; bind finds the two by different ids, fl_content and frameContent.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flTask;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final ImageView ivLang;

  @NonNull
  public final ImageView ivOpenLive;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final ImageView ivTeenager;

  @NonNull
  public final HomeSearchView layoutSearch;

  @NonNull
  public final LinearLayout layoutTopIcons;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final FontTextView tvHomeTitle;

  private FragmentLiveHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View coinTaskRedPoint, @NonNull FrameLayout flContent, @NonNull FrameLayout flTask,
      @NonNull FrameLayout frameContent, @NonNull ImageView ivLang, @NonNull ImageView ivOpenLive,
      @NonNull ImageView ivRank, @NonNull ImageView ivTask, @NonNull ImageView ivTeenager,
      @NonNull HomeSearchView layoutSearch, @NonNull LinearLayout layoutTopIcons,
      @NonNull ConstraintLayout topLayout, @NonNull FontTextView tvHomeTitle) {
    this.rootView = rootView;
    this.coinTaskRedPoint = coinTaskRedPoint;
    this.flContent = flContent;
    this.flTask = flTask;
    this.frameContent = frameContent;
    this.ivLang = ivLang;
    this.ivOpenLive = ivOpenLive;
    this.ivRank = ivRank;
    this.ivTask = ivTask;
    this.ivTeenager = ivTeenager;
    this.layoutSearch = layoutSearch;
    this.layoutTopIcons = layoutTopIcons;
    this.topLayout = topLayout;
    this.tvHomeTitle = tvHomeTitle;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers can use
   * coordinator-specific methods without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater build layout params from parent
    // while still returning the layout's own root for bind().
    View root = inflater.inflate(R.layout.fragment_live_home, parent, false);
    // A true flag with a null parent fails at addView, so callers attaching must supply the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveHomeBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so at a break it names the view that was not found.
    int id;
    // Order matters only for which id is reported. If iv_rank is absent, the lookups from
    // coin_task_red_point through ivOpenLive succeed, id equals R.id.iv_rank at the break, and
    // iv_task onward are never searched.
    missingId: {
      id = R.id.coin_task_red_point;
      View coinTaskRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (coinTaskRedPoint == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_task;
      FrameLayout flTask = ViewBindings.findChildViewById(rootView, id);
      if (flTask == null) {
        break missingId;
      }

      // Ids in this layout mix snake_case and camelCase (frameContent, ivOpenLive, layoutSearch,
      // topLayout); each lookup must use the exact R.id name or the view is reported missing.
      id = R.id.frameContent;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.iv_lang;
      ImageView ivLang = ViewBindings.findChildViewById(rootView, id);
      if (ivLang == null) {
        break missingId;
      }

      id = R.id.ivOpenLive;
      ImageView ivOpenLive = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenLive == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.iv_task;
      ImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.iv_teenager;
      ImageView ivTeenager = ViewBindings.findChildViewById(rootView, id);
      if (ivTeenager == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      HomeSearchView layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layoutTopIcons;
      LinearLayout layoutTopIcons = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopIcons == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvHomeTitle;
      FontTextView tvHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; another root type throws
      // ClassCastException here after every lookup has passed.
      return new FragmentLiveHomeBinding((CoordinatorLayout) rootView, coinTaskRedPoint, flContent,
          flTask, frameContent, ivLang, ivOpenLive, ivRank, ivTask, ivTeenager, layoutSearch,
          layoutTopIcons, topLayout, tvHomeTitle);
    }
    // getResourceName turns the int id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
