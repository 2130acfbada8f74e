/*
 * Binds the dialog_redpager_anim_popup layout: a FrameLayout root holding one required ImageView,
 * exposed as ivRedpaperAnim. inflate builds the tree unattached, optionally adds it to the parent,
 * and passes it to bind. bind looks up the ImageView and either builds the binding or throws with
 * the missing view's resource name.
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

public final class DialogRedpagerAnimPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always non-null once constructed, because bind refuses to build the binding without it.
   */
  @NonNull
  public final ImageView ivRedpaperAnim;

  private DialogRedpagerAnimPopupBinding(@NonNull FrameLayout rootView,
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
  public static DialogRedpagerAnimPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedpagerAnimPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added explicitly. A null parent with attachToParent true throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_redpager_anim_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedpagerAnimPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.ivRedpaperAnim;
      // A null result breaks out with id still equal to R.id.ivRedpaperAnim, which the message
      // below resolves to a name.
      ImageView ivRedpaperAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivRedpaperAnim == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens only after the child is found. A wrong root type
      // therefore throws ClassCastException, not the missing-view error.
      return new DialogRedpagerAnimPopupBinding((FrameLayout) rootView, ivRedpaperAnim);
    }
    // getResourceName turns the numeric id back into its package-qualified name. It throws
    // Resources.NotFoundException if that id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
