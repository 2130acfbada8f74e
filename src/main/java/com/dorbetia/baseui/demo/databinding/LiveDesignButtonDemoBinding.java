/*
 * Binds the live_design_button_demo layout, whose root is a NestedScrollView, and exposes a
 * LinearLayout and two TextViews as fields. Either inflate overload creates the tree and calls
 * bind. Bind looks up each child by ID and constructs the binding, or throws a
 * NullPointerException with the resource name of the first absent child.
 */
package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.baseui.demo.R;

public final class LiveDesignButtonDemoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout layoutDebug;

  @NonNull
  public final TextView slForegroundMainColor;

  @NonNull
  public final TextView tvRipple;

  private LiveDesignButtonDemoBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout layoutDebug, @NonNull TextView slForegroundMainColor,
      @NonNull TextView tvRipple) {
    this.rootView = rootView;
    this.layoutDebug = layoutDebug;
    this.slForegroundMainColor = slForegroundMainColor;
    this.tvRipple = tvRipple;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDesignButtonDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDesignButtonDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_design_button_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDesignButtonDemoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      // Children are checked in the order layout_debug, sl_foreground_main_color, tv_ripple. If
      // only tv_ripple is missing, the first two lookups succeed and the message names tv_ripple.
      id = R.id.layout_debug;
      LinearLayout layoutDebug = ViewBindings.findChildViewById(rootView, id);
      if (layoutDebug == null) {
        break missingId;
      }

      id = R.id.sl_foreground_main_color;
      TextView slForegroundMainColor = ViewBindings.findChildViewById(rootView, id);
      if (slForegroundMainColor == null) {
        break missingId;
      }

      id = R.id.tv_ripple;
      TextView tvRipple = ViewBindings.findChildViewById(rootView, id);
      if (tvRipple == null) {
        break missingId;
      }

      // A root of any class other than NestedScrollView makes this cast throw ClassCastException.
      return new LiveDesignButtonDemoBinding((NestedScrollView) rootView, layoutDebug,
          slForegroundMainColor, tvRipple);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Concat appends the resource name, so the message ends in the missing view's id/name, for
    // example id/tv_ripple.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
