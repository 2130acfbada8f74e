/*
 * Binds the dialog_redpaper_anim_popup layout, whose root is a FrameLayout, to its one required
 * child, ivRedpaperAnim. inflate builds the tree and bind either finds that child by id or throws
 * with the id's resource name.
 */
package com.dorbetia.live.redpacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.redpacket.R;

public final class DialogRedpaperAnimPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null, because bind throws instead of constructing when R.id.ivRedpaperAnim is absent.
   */
  @NonNull
  public final ImageView ivRedpaperAnim;

  private DialogRedpaperAnimPopupBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivRedpaperAnim) {
    this.rootView = rootView;
    this.ivRedpaperAnim = ivRedpaperAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedpaperAnimPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedpaperAnimPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the FrameLayout root is returned and passed to bind. It is added
    // to parent below only when asked.
    View root = inflater.inflate(R.layout.dialog_redpaper_anim_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedpaperAnimPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRedpaperAnim;
      ImageView ivRedpaperAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivRedpaperAnim == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a FrameLayout.
      return new DialogRedpaperAnimPopupBinding((FrameLayout) rootView, ivRedpaperAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
