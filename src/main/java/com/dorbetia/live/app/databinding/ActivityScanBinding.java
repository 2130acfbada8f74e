/*
 * Gives typed access to the activity_scan layout, which places a SurfaceView beside a top bar
 * holding a back ImageView and a description FontTextView. inflate builds the layout and hands its
 * root to bind. bind resolves each required id in order and throws a NullPointerException that
 * names the first missing one. The root is cast to ConstraintLayout, so any other root type fails
 * with ClassCastException.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The same object as rootView, exposed publicly; bind casts the root into it and does not search
   * for it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final FontTextView tvDesc;

  private ActivityScanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout root, @NonNull SurfaceView surfaceView,
      @NonNull ConstraintLayout topLayout, @NonNull FontTextView tvDesc) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.root = root;
    this.surfaceView = surfaceView;
    this.topLayout = topLayout;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root comes back, then attaches it to parent only on
    // request; bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // The back button's id comes from com.im.R, not this module's R.
      id = com.im.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Cast rather than searched, because findChildViewById only looks below the root.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ActivityScanBinding((ConstraintLayout) rootView, ivBack, root, surfaceView,
          topLayout, tvDesc);
    }
    // Reached only through a break, so id is the first lookup that came back null, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
