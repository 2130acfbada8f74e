/*
 * Binds a medal-wall layout whose root is a RoundAngleRelativeLayout and whose only required child
 * is a FrameLayout with id wall_container. inflate reads R.layout.dialog_medal_wall, can add the
 * root to a parent, and calls bind.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.round.RoundAngleRelativeLayout;

public final class DialogMedalWallBinding implements ViewBinding {
  @NonNull
  private final RoundAngleRelativeLayout rootView;

  @NonNull
  public final FrameLayout wallContainer;

  private DialogMedalWallBinding(@NonNull RoundAngleRelativeLayout rootView,
      @NonNull FrameLayout wallContainer) {
    this.rootView = rootView;
    this.wallContainer = wallContainer;
  }

  @Override
  @NonNull
  public RoundAngleRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedalWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMedalWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_medal_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedalWallBinding bind(@NonNull View rootView) {
    // With a single lookup no labeled block is needed; a missing wall_container raises the error
    // directly.
    int id = R.id.wall_container;
    FrameLayout wallContainer = ViewBindings.findChildViewById(rootView, id);
    if (wallContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RoundAngleRelativeLayout, or this cast throws ClassCastException after
    // the lookup has succeeded.
    return new DialogMedalWallBinding((RoundAngleRelativeLayout) rootView, wallContainer);
  }
}
