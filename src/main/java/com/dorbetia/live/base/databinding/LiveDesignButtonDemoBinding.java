/*
 * Binds live_design_button_demo, whose root is a NestedScrollView rather than a ConstraintLayout,
 * and exposes a LinearLayout and two TextViews by ID. inflate builds the tree and calls bind. bind
 * checks layout_debug, sl_foreground_main_color and tv_ripple in that order, and only then
 * constructs the holder whose getRoot returns the scroll view.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.R;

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

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDesignButtonDemoBinding inflate(@NonNull LayoutInflater inflater) {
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
    int id;
    missingId: {
      id = R.id.layout_debug;
      LinearLayout layoutDebug = (LinearLayout) rootView.findViewById(id);
      if (layoutDebug == null) {
        break missingId;
      }

      id = R.id.sl_foreground_main_color;
      // The view under sl_foreground_main_color is read as a plain TextView. Any TextView subclass
      // passes the cast; other view types throw ClassCastException.
      TextView slForegroundMainColor = (TextView) rootView.findViewById(id);
      if (slForegroundMainColor == null) {
        break missingId;
      }

      id = R.id.tv_ripple;
      TextView tvRipple = (TextView) rootView.findViewById(id);
      if (tvRipple == null) {
        break missingId;
      }

      // The root must be the NestedScrollView itself; binding a child of it, or a different root
      // type, fails this cast.
      return new LiveDesignButtonDemoBinding((NestedScrollView) rootView, layoutDebug,
          slForegroundMainColor, tvRipple);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
