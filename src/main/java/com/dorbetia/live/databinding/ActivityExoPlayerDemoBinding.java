/*
 * Binds the activity_exo_player_demo layout under a ConstraintLayout root: a player view, an
 * included demo layout exposed through its own binding, and a plain View named mask. bind resolves
 * them in that order and throws on the first missing id, so the returned object always has all
 * three set.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.widget.exoplayer.NewExoPlayerView;
import com.dorbetia.player.api.databinding.IncludePlayerDemoBinding;

public final class ActivityExoPlayerDemoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewExoPlayerView exoPlayView;

  @NonNull
  public final IncludePlayerDemoBinding include;

  /**
   * Kept as a plain View, so the binding offers no type-specific methods for it.
   */
  @NonNull
  public final View mask;

  private ActivityExoPlayerDemoBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewExoPlayerView exoPlayView, @NonNull IncludePlayerDemoBinding include,
      @NonNull View mask) {
    this.rootView = rootView;
    this.exoPlayView = exoPlayView;
    this.include = include;
    this.mask = mask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExoPlayerDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExoPlayerDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same detached-inflate-then-addView pattern as the other bindings; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_exo_player_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExoPlayerDemoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.exoPlayView;
      NewExoPlayerView exoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayView == null) {
        break missingId;
      }

      // The include's id sits on the included root; the View found here is passed to
      // IncludePlayerDemoBinding.bind rather than stored.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Because this wrapping runs before mask is looked up, a missing mask is reported only after
      // the include has already been bound.
      IncludePlayerDemoBinding binding_include = IncludePlayerDemoBinding.bind(include);

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, matching the type getRoot returns.
      return new ActivityExoPlayerDemoBinding((ConstraintLayout) rootView, exoPlayView,
          binding_include, mask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
