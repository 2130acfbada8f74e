/*
 * Holds direct references to the views of the view_video_play layout, whose root is a CardView
 * with a BZExoplayerView plus loading, tips, click and mask views below it. inflate builds the
 * tree from the layout resource and passes its root to bind. bind looks up five children by id in
 * a fixed order and throws a NullPointerException naming the first one it cannot find. Only when
 * all five are found does the private constructor store them.
 */
package com.dorbetia.live.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.design.widget.LiveLoadingView;
import com.dorbetia.live.official.R;
import com.dorbetia.live.widget.exoplayer.BZExoplayerView;

public final class ViewVideoPlayBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as plain View, so any view class with id click_view satisfies the lookup.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final BZExoplayerView exoPlayerView;

  @NonNull
  public final LiveLoadingView ivLoading;

  @NonNull
  public final LinearLayout layoutOnlineTips;

  /**
   * Also a plain View; bind requires nothing of waiting_mask beyond being present.
   */
  @NonNull
  public final View waitingMask;

  private ViewVideoPlayBinding(@NonNull CardView rootView, @NonNull View clickView,
      @NonNull BZExoplayerView exoPlayerView, @NonNull LiveLoadingView ivLoading,
      @NonNull LinearLayout layoutOnlineTips, @NonNull View waitingMask) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.exoPlayerView = exoPlayerView;
    this.ivLoading = ivLoading;
    this.layoutOnlineTips = layoutOnlineTips;
    this.waitingMask = waitingMask;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoPlayBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here with id naming that view. For example, a missing iv_loading
    // leaves id at R.id.iv_loading, and the remaining lookups are skipped.
    missingId: {
      id = R.id.click_view;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.exoPlayerView;
      BZExoplayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      LiveLoadingView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.layout_online_tips;
      LinearLayout layoutOnlineTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnlineTips == null) {
        break missingId;
      }

      id = R.id.waiting_mask;
      View waitingMask = ViewBindings.findChildViewById(rootView, id);
      if (waitingMask == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; otherwise a ClassCastException is thrown
      // instead of the missing-view error.
      return new ViewVideoPlayBinding((CardView) rootView, clickView, exoPlayerView, ivLoading,
          layoutOnlineTips, waitingMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
