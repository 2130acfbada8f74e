/*
 * Binds the dialog_delete_message layout, a FrameLayout root with a single required FontTextView
 * child. inflate creates the tree, and bind resolves tv_delete from it, throwing if the lookup
 * fails.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.setting.R;

/**
 * 删除消息提示框
 */
public final class DialogDeleteMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView tvDelete;

  /**
   * Only bind constructs this, after confirming that tv_delete exists.
   */
  private DialogDeleteMessageBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView tvDelete) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delete_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required child, the exception path below can only ever report tv_delete.
      id = R.id.tv_delete;
      FontTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root class fails this cast even after the lookup
      // succeeded.
      return new DialogDeleteMessageBinding((FrameLayout) rootView, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
