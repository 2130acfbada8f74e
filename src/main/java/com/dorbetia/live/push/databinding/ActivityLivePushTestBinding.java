/*
 * Binds the push test activity layout, whose root FrameLayout doubles as the fragment container.
 * The inflate overloads route through bind, which does no child lookup.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.push.R;

public final class ActivityLivePushTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the root for both parameters.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityLivePushTestBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePushTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePushTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; when attachToParent is true it must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_live_push_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePushTestBinding bind(@NonNull View rootView) {
    // Fails with a NullPointerException naming the argument before the cast can run on a null
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the layout root itself is a FrameLayout.
    FrameLayout frameLayout = (FrameLayout) rootView;

    return new ActivityLivePushTestBinding((FrameLayout) rootView, frameLayout);
  }
}
