/*
 * Wraps R.layout.item_ui_home_group, whose ConstraintLayout root holds a FontTextView with id
 * tv_title. Either inflate overload creates the tree and calls bind. bind looks up the title and
 * either returns a binding with both references or throws a NullPointerException naming the absent
 * view.
 */
package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.baseui.demo.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemUiHomeGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView tvTitle;

  private ItemUiHomeGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUiHomeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUiHomeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below performs the attachment and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_ui_home_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUiHomeGroupBinding bind(@NonNull 	android.view.View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      // A null result breaks out of the block, and the code after it reports id, which is
      // R.id.tv_title at this point.
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemUiHomeGroupBinding((ConstraintLayout) rootView, tvTitle);
    }
    // Resolves the numeric id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
