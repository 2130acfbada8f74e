/*
 * Binds the view_room_debug layout, a FrameLayout root with two TextViews. inflate builds the
 * tree, and bind looks up tv_centerVertical and then tv_debug_name below the root, failing on the
 * first one that is missing.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class ViewRoomDebugBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCenterVertical;

  @NonNull
  public final TextView tvDebugName;

  private ViewRoomDebugBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCenterVertical, @NonNull TextView tvDebugName) {
    this.rootView = rootView;
    this.tvCenterVertical = tvCenterVertical;
    this.tvDebugName = tvDebugName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params suited to that parent, while attaching
    // is left to the next step.
    View root = inflater.inflate(R.layout.view_room_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomDebugBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_centerVertical;
      TextView tvCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterVertical == null) {
        break missingId;
      }

      id = R.id.tv_debug_name;
      TextView tvDebugName = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugName == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The FrameLayout cast fails with
      // ClassCastException for any other root type.
      return new ViewRoomDebugBinding((FrameLayout) rootView, tvCenterVertical, tvDebugName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers handling bind failures must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
