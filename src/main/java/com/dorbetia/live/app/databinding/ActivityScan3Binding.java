/*
 * Gives typed access to the activity_scan_3 layout. The layout holds a CameraX PreviewView with a
 * ViewfinderView and a ScanCornerView3 over it, plus a back ImageView and a description text.
 * inflate builds the layout and passes its root to bind, which finds each required view by id in a
 * fixed order. bind builds the binding only when all are present and otherwise throws a
 * NullPointerException that names the first missing id. The root must be a ConstraintLayout
 * because bind casts it.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.app.scan.ScanCornerView3;
import com.dorbetia.live.base.widget.FontTextView;
import com.king.view.viewfinderview.ViewfinderView;

public final class ActivityScan3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PreviewView previewView;

  /**
   * The root view stored again under this name, so root and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScanCornerView3 scanCornerView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Private; only bind calls it, and only after every lookup has returned a non-null view.
   */
  private ActivityScan3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull PreviewView previewView, @NonNull ConstraintLayout root,
      @NonNull ScanCornerView3 scanCornerView, @NonNull ConstraintLayout topLayout,
      @NonNull FontTextView tvDesc, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.previewView = previewView;
    this.root = root;
    this.scanCornerView = scanCornerView;
    this.topLayout = topLayout;
    this.tvDesc = tvDesc;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScan3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScan3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned, then adds it to parent only when
    // attachToParent is true; bind receives that root in both cases.
    View root = inflater.inflate(R.layout.activity_scan_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScan3Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // iv_back is resolved from com.im.R rather than from this module's R.
      id = com.im.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // Taken by casting rather than by lookup, because findChildViewById searches below the root
      // and would not return the root itself.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.scanCornerView;
      ScanCornerView3 scanCornerView = ViewBindings.findChildViewById(rootView, id);
      if (scanCornerView == null) {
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

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // With all six lookups non-null the constructor runs. If only viewfinderView is missing, id
      // still holds R.id.viewfinderView when the block exits, and that name goes into the
      // exception.
      return new ActivityScan3Binding((ConstraintLayout) rootView, ivBack, previewView, root,
          scanCornerView, topLayout, tvDesc, viewfinderView);
    }
    // getResourceName converts the last id tried into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
