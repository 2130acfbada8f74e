package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

/**
 * Holds the views of boost_no_launch_layout, whose root must be a RelativeLayout containing a view
 * with id empty_icon.
 */
public final class BoostNoLaunchLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  private BoostNoLaunchLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyIcon) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout from the given {@link LayoutInflater}.
   */
  @NonNull
  public static BoostNoLaunchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of the layout and optionally adds it to {@code parent}.
   */
  @NonNull
  public static BoostNoLaunchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the view is not added twice; parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.boost_no_launch_layout, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new instance of the layout.
   */
  @NonNull
  public static BoostNoLaunchLayoutBinding bind(@NonNull View rootView) {

    // Views are initialized here and we check if they're null to provide descriptive error
    // messages if they don't exist

    // emptyIcon
    ImageView emptyIcon = ViewBindings.findChildViewById(rootView, R.id.empty_icon);
    // The error message names the missing resource id, so a layout that lost empty_icon fails
    // right here with that name.
    if (emptyIcon == null) {
      String missingId = rootView.getResources().getResourceName(R.id.empty_icon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root passed in is not a RelativeLayout.
    return new BoostNoLaunchLayoutBinding((RelativeLayout) rootView, emptyIcon);
  }
}
