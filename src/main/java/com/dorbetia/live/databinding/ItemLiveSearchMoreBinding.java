/*
 * Gives typed access to the item_live_search_more layout: a FrameLayout root holding a
 * LinearLayout with id layout_more and a FontTextView with id tv_title. inflate builds the tree
 * and delegates to bind. bind looks up layout_more, then tv_title, and constructs the binding only
 * if both exist.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemLiveSearchMoreBinding implements ViewBinding {
  /**
   * Private; callers read the root through getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final FontTextView tvTitle;

  private ItemLiveSearchMoreBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutMore, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.layoutMore = layoutMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveSearchMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveSearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is done by hand below when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_search_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveSearchMoreBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. If layout_more is present but tv_title is missing, the
    // break leaves id at tv_title, and that is the name in the message.
    missingId: {
      id = R.id.layout_more;
      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout throws ClassCastException here, even though both
      // children were found.
      return new ItemLiveSearchMoreBinding((FrameLayout) rootView, layoutMore, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
