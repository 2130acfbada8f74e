/*
 * Binds the live_home_web_container layout, whose root is a FrameLayout with no child views
 * referenced, so the binding holds only the root. inflate inflates detached, optionally adds the
 * root to the parent, and passes it to bind, which casts it.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;

public final class LiveHomeWebContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LiveHomeWebContainerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveHomeWebContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveHomeWebContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_home_web_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveHomeWebContainerBinding bind(@NonNull View rootView) {
    // No child lookups happen, so this explicit check is the only null guard; a null root fails
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new LiveHomeWebContainerBinding((FrameLayout) rootView);
  }
}
