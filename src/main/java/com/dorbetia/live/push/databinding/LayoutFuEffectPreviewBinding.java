/*
 * Binds the layout_fu_effect_preview view tree, a ConstraintLayout root, to final fields for an
 * effect control view, a tips FrameLayout, a tips TextView and a RenderView. Both inflate
 * overloads build the tree and pass it to bind. bind finds every child before the private
 * constructor runs, so a returned binding never holds a null field. Callers then reach the views
 * through these fields rather than calling findViewById again.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.push.R;
import com.dorbetia.live.push.manager.RenderView;
import com.dorbetia.push.videofilter.faceunity.widget.FuEffectControlView;

public final class LayoutFuEffectPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FuEffectControlView fuEffectControl;

  @NonNull
  public final FrameLayout layoutTips;

  @NonNull
  public final RenderView previewWin;

  @NonNull
  public final TextView tvTips;

  private LayoutFuEffectPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FuEffectControlView fuEffectControl, @NonNull FrameLayout layoutTips,
      @NonNull RenderView previewWin, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.fuEffectControl = fuEffectControl;
    this.layoutTips = layoutTips;
    this.previewWin = previewWin;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuEffectPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left detached;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuEffectPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fu_effect_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuEffectPreviewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block with id still naming the view that was not found.
    // For example, if layout_tips is absent, id equals R.id.layout_tips at the throw.
    missingId: {
      id = R.id.fu_effect_control;
      FuEffectControlView fuEffectControl = ViewBindings.findChildViewById(rootView, id);
      if (fuEffectControl == null) {
        break missingId;
      }

      id = R.id.layout_tips;
      FrameLayout layoutTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutTips == null) {
        break missingId;
      }

      id = R.id.preview_win;
      RenderView previewWin = ViewBindings.findChildViewById(rootView, id);
      if (previewWin == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutFuEffectPreviewBinding((ConstraintLayout) rootView, fuEffectControl,
          layoutTips, previewWin, tvTips);
    }
    // This point is reached only through a break. getResourceName turns the numeric id into its
    // resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
