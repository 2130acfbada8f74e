/*
 * Inflates or wraps the view_video_play layout, a CardView root holding five required children:
 * click_view, exoPlayerView, iv_loading, layout_online_tips and waiting_mask. Inflation always
 * runs through bind, which resolves the children in that order. bind either returns a binding with
 * every field set or throws naming the first missing id. Callers keep the binding to reach these
 * views without further lookups.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveLoadingView;
import com.dorbetia.live.widget.exoplayer.BZExoplayerView;

public final class ViewVideoPlayBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CardView, narrower than the View that ViewBinding declares.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View clickView;

  @NonNull
  public final BZExoplayerView exoPlayerView;

  @NonNull
  public final LiveLoadingView ivLoading;

  @NonNull
  public final LinearLayout layoutOnlineTips;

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
    // Delegates with no parent and no attach, so the root gets no parent layout params and addView
    // is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be named in the error below.
    int id;
    missingId: {
      id = R.id.click_view;
      // clickView and waitingMask are typed as plain View, so any widget carrying these ids
      // satisfies the lookup.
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

      // The cast throws ClassCastException if the layout root is not a CardView; it runs only
      // after all five lookups succeed.
      return new ViewVideoPlayBinding((CardView) rootView, clickView, exoPlayerView, ivLoading,
          layoutOnlineTips, waitingMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
