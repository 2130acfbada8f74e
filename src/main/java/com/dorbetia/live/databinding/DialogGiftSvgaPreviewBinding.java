/*
 * Wraps the dialog_gift_svga_preview layout, a RelativeLayout root with one SVGA image view, and
 * exposes that view as a field. Each inflate overload creates the hierarchy and then calls bind,
 * which confirms that the image view exists before it builds the binding.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView;

public final class DialogGiftSvgaPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BZSvgaImageView ivGiftSvga;

  private DialogGiftSvgaPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull BZSvgaImageView ivGiftSvga) {
    this.rootView = rootView;
    this.ivGiftSvga = ivGiftSvga;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftSvgaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftSvgaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root itself. If attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_gift_svga_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftSvgaPreviewBinding bind(@NonNull View rootView) {
    // A single required child needs no labeled block; if it is absent, this branch throws with the
    // resource name of the missing ID.
    int id = R.id.iv_gift_svga;
    BZSvgaImageView ivGiftSvga = ViewBindings.findChildViewById(rootView, id);
    if (ivGiftSvga == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the supplied root to be a RelativeLayout; any other type throws
    // ClassCastException.
    return new DialogGiftSvgaPreviewBinding((RelativeLayout) rootView, ivGiftSvga);
  }
}
