/*
 * Binds the item_live_view_history_title layout: a RelativeLayout root holding one FontTextView,
 * tv_title. inflate builds the tree and calls bind, which throws a NullPointerException naming
 * tv_title if that view is absent.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemLiveViewHistoryTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView tvTitle;

  private ItemLiveViewHistoryTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returned typed as RelativeLayout, so callers need no cast to use layout-specific methods.
    return rootView;
  }

  @NonNull
  public static ItemLiveViewHistoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveViewHistoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the root takes layout params from the parent but is added only below, and
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_view_history_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveViewHistoryTitleBinding bind(@NonNull View rootView) {
    // One lookup needs no labeled block; the error is thrown in place with the resource name of
    // tv_title.
    int id = R.id.tv_title;
    FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast follows the lookup, so a wrong root type surfaces as ClassCastException only after
    // tv_title was found.
    RelativeLayout rootView2 = (RelativeLayout) rootView;

    return new ItemLiveViewHistoryTitleBinding(rootView2, tvTitle);
  }
}
