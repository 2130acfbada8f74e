/*
 * Gives typed access to the activity_social_sdk_debug layout: a LinearLayout root with one
 * required Button under btn_getUnreadCount. inflate builds the layout and passes its root to bind.
 * bind returns the binding when the button exists and otherwise throws a NullPointerException that
 * names the id.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;

public final class ActivitySocialSdkDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetUnreadCount;

  private ActivitySocialSdkDebugBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGetUnreadCount) {
    this.rootView = rootView;
    this.btnGetUnreadCount = btnGetUnreadCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialSdkDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialSdkDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned, then adds it to parent only on request;
    // bind always gets that root.
    View root = inflater.inflate(R.layout.activity_social_sdk_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialSdkDebugBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.btn_getUnreadCount;
      Button btnGetUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (btnGetUnreadCount == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ActivitySocialSdkDebugBinding((LinearLayout) rootView, btnGetUnreadCount);
    }
    // Only the button id can be reported, because it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
