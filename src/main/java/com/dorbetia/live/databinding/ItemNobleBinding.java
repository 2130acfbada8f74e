/*
 * Binds the item_noble layout, a ConstraintLayout root with a single required ImageView. inflate
 * builds the tree and bind looks up that one view before the binding is created.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;

public final class ItemNobleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  private ItemNobleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNobleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNobleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so root is the ConstraintLayout that bind casts; attaching
    // happens below only when asked.
    View root = inflater.inflate(R.layout.item_noble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one view to find, bind tests it directly rather than breaking out of a labeled
   * block, and throws with iv_avatar turned into its resource name.
   */
  @NonNull
  public static ItemNobleBinding bind(@NonNull View rootView) {
    int id = R.id.iv_avatar;
    ImageView ivAvatar = (ImageView) rootView.findViewById(id);
    if (ivAvatar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only once iv_avatar has been found, so a missing avatar is reported before
    // a wrong root type.
    return new ItemNobleBinding((ConstraintLayout) rootView, ivAvatar);
  }
}
