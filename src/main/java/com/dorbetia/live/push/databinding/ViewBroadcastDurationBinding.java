/*
 * Holds the single FontTextView of the view_broadcast_duration layout under a LinearLayout root.
 * inflate builds the layout, and bind either returns the holder or throws an exception naming the
 * missing ID.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class ViewBroadcastDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView tvBroadcastDuration;

  private ViewBroadcastDurationBinding(@NonNull LinearLayout rootView,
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
  public static ViewBroadcastDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBroadcastDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true the view is added by
    // hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_broadcast_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBroadcastDurationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_broadcast_duration;
      // Returns null if no view under the root has this ID, which sends control to the exception
      // below instead of the constructor.
      FontTextView tvBroadcastDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastDuration == null) {
        break missingId;
      }

      // Even when the child is found, a root that is not a LinearLayout fails at this cast with
      // ClassCastException.
      return new ViewBroadcastDurationBinding((LinearLayout) rootView, tvBroadcastDuration);
    }
    // The numeric ID is turned into its resource name so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
