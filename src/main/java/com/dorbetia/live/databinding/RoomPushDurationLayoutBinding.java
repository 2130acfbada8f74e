/*
 * Wraps room_push_duration_layout, a LinearLayout root with one FontTextView exposed as
 * tvBroadcastDuration. Calls flow from inflate to bind. inflate may attach the new root to a
 * parent, and bind locates the text view under the id tv_broadcast_duration before the immutable
 * binding is built.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class RoomPushDurationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView tvBroadcastDuration;

  private RoomPushDurationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView tvBroadcastDuration) {
    this.rootView = rootView;
    this.tvBroadcastDuration = tvBroadcastDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPushDurationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the result has no container and no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPushDurationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added manually below. A null parent combined with
    // attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.room_push_duration_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPushDurationLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_broadcast_duration;
      FontTextView tvBroadcastDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastDuration == null) {
        break missingId;
      }

      // Reached only when the text view was found. The cast then throws ClassCastException if the
      // root is not a LinearLayout.
      return new RoomPushDurationLayoutBinding((LinearLayout) rootView, tvBroadcastDuration);
    }
    // If this line runs, id is always tv_broadcast_duration, since that is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
