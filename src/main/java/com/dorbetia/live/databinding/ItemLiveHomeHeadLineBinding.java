/*
 * Holds the views of the item_live_home_head_line layout: its ConstraintLayout root and the
 * ViewFlipper child inside it. Both inflate overloads end in bind, which looks the child up once.
 * It then either builds the holder, whose fields are final, or throws naming the absent id, so
 * callers get every view or an exception, never a partial binding.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class ItemLiveHomeHeadLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewFlipper headLineContent;

  private ItemLiveHomeHeadLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewFlipper headLineContent) {
    this.rootView = rootView;
    this.headLineContent = headLineContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveHomeHeadLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveHomeHeadLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it. Passing false keeps
    // the inflated layout as the returned view, and attaching happens below. With attachToParent
    // true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.item_live_home_head_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveHomeHeadLineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.head_line_content;
      ViewFlipper headLineContent = ViewBindings.findChildViewById(rootView, id);
      if (headLineContent == null) {
        break missingId;
      }

      return new ItemLiveHomeHeadLineBinding((ConstraintLayout) rootView, headLineContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
