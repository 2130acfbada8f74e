/*
 * Binds the layout_fu_preview tree, a ConstraintLayout root, to two final fields: a
 * FaceUnityControlView and a RenderView. inflate builds the tree from the layout resource and
 * delegates to bind. bind resolves both children by id and fails fast if either is absent, so a
 * binding only exists when both views were found.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.push.R;
import com.dorbetia.live.push.manager.RenderView;
import com.dorbetia.push.videofilter.faceunity.widget.FaceUnityControlView;

public final class LayoutFuPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FaceUnityControlView fuBeautyControl;

  @NonNull
  public final RenderView previewWin;

  private LayoutFuPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FaceUnityControlView fuBeautyControl, @NonNull RenderView previewWin) {
    this.rootView = rootView;
    this.fuBeautyControl = fuBeautyControl;
    this.previewWin = previewWin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than by the inflater, so bind always
    // receives the layout's own root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_fu_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuPreviewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // fu_beauty_control is checked first. If both views are missing, only that id is reported,
    // because the first failed lookup exits the block.
    missingId: {
      id = R.id.fu_beauty_control;
      FaceUnityControlView fuBeautyControl = ViewBindings.findChildViewById(rootView, id);
      if (fuBeautyControl == null) {
        break missingId;
      }

      id = R.id.preview_win;
      RenderView previewWin = ViewBindings.findChildViewById(rootView, id);
      if (previewWin == null) {
        break missingId;
      }

      // The ClassCastException from this cast is the only check that the root view is a
      // ConstraintLayout.
      return new LayoutFuPreviewBinding((ConstraintLayout) rootView, fuBeautyControl, previewWin);
    }
    // id holds whichever lookup failed last, and getResourceName converts it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
