/*
 * Binds the karaoke background layout, which has a FrameLayout root holding an ImageView and a
 * SpotlightSvgaView. The inflate overloads create the tree and pass it to bind. bind finds both
 * children by id and builds the binding only if both exist.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.ktv.ui.SpotlightSvgaView;

public final class ViewKtvBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SpotlightSvgaView svgaSpotLight;

  private ViewKtvBgBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull SpotlightSvgaView svgaSpotLight) {
    this.rootView = rootView;
    this.image = image;
    this.svgaSpotLight = svgaSpotLight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKtvBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKtvBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, the inflater only borrows the parent's layout parameters; the addView below
    // attaches the view, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_ktv_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKtvBgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The image lookup comes before svgaSpotLight. If image is missing, the break leaves id equal
    // to R.id.image and the spotlight view is never searched.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.svgaSpotLight;
      SpotlightSvgaView svgaSpotLight = ViewBindings.findChildViewById(rootView, id);
      if (svgaSpotLight == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; otherwise it throws
      // ClassCastException.
      return new ViewKtvBgBinding((FrameLayout) rootView, image, svgaSpotLight);
    }
    // Names the missing view by its resource entry and fails with NullPointerException instead of
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
