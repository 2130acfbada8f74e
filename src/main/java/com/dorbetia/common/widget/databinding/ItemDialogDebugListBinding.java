/*
 * Binds item_dialog_debug_list, whose FrameLayout root also serves as the container field, and
 * exposes the single TextView inside it. inflate delegates to bind, which throws a
 * NullPointerException naming tvItem when that view is missing.
 */
package com.dorbetia.common.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.common.widget.R;

public final class ItemDialogDebugListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvItem;

  private ItemDialogDebugListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.container = container;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogDebugListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogDebugListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_debug_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById never matches rootView itself, so container is taken by casting the root;
   * rootView and container are therefore the same object, and a root that is not a FrameLayout
   * throws ClassCastException before any lookup.
   */
  @NonNull
  public static ItemDialogDebugListBinding bind(@NonNull View rootView) {
    // The root view itself is the container.
    FrameLayout container = (FrameLayout) rootView;

    int id;
    missingId: {
      // This is the only lookup, so the error path can only ever report this one id.
      id = R.id.tvItem;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      return new ItemDialogDebugListBinding((FrameLayout) rootView, container, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
