/*
 * Binds the dialog_fans_invisibility layout, where container is a FrameLayout looked up under the
 * FrameLayout root rather than being the root itself. inflate builds the tree without attaching it
 * and optionally adds it to the parent. It then hands the tree to bind, which resolves container
 * or throws with the missing view's resource name.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class DialogFansInvisibilityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private DialogFansInvisibilityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFansInvisibilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFansInvisibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so the explicit addView below is the only attach. A true
    // attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fans_invisibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFansInvisibilityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.container;
      // A null result skips the constructor and leaves id set to R.id.container for the error
      // message after the block.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new DialogFansInvisibilityBinding((FrameLayout) rootView, container);
    }
    // id still holds the lookup that failed, so the message names that view's package-qualified
    // resource name. getResourceName itself throws Resources.NotFoundException if the id is
    // unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
