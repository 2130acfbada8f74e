/*
 * Binds the item_live_tail layout: a LinearLayout root with one FontTextView, tv_desc. inflate
 * creates the tree and calls bind, which needs tv_desc to be present.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemLiveTailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView tvDesc;

  private ItemLiveTailBinding(@NonNull LinearLayout rootView, @NonNull FontTextView tvDesc) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveTailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens below when asked
    // for, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_tail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveTailBinding bind(@NonNull View rootView) {
    // With a single view to find, no labeled block is needed; a missing tv_desc throws right away
    // with its resource name.
    int id = R.id.tv_desc;
    FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
    if (tvDesc == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast comes after the lookup, so a root that is not a LinearLayout gives
    // ClassCastException, not the missing-id message.
    LinearLayout rootView2 = (LinearLayout) rootView;

    return new ItemLiveTailBinding(rootView2, tvDesc);
  }
}
