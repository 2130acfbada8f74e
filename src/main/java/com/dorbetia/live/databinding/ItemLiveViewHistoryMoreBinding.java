/*
 * Binds the item_live_view_history_more layout, a RelativeLayout root containing a TextView with
 * id tv_load_more. bind exposes the root twice, as the private rootView and the public itemView,
 * which are the same object. Only tv_load_more is looked up, so it is the only id the missing-view
 * error can name.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class ItemLiveViewHistoryMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root itself rather than to a child, which is why bind performs no lookup for it.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final TextView tvLoadMore;

  private ItemLiveViewHistoryMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemView, @NonNull TextView tvLoadMore) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.tvLoadMore = tvLoadMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveViewHistoryMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveViewHistoryMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. The root is added to it below when attachToParent is
    // true, and in that case the parent must not be null.
    View root = inflater.inflate(R.layout.item_live_view_history_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveViewHistoryMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs first inside the block, so a root that is not a RelativeLayout fails with
      // ClassCastException before tv_load_more is searched.
      RelativeLayout itemView = (RelativeLayout) rootView;

      id = R.id.tv_load_more;
      TextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMore == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter; both fields end up pointing at
      // the same view.
      return new ItemLiveViewHistoryMoreBinding((RelativeLayout) rootView, itemView, tvLoadMore);
    }
    // Only a missing tv_load_more can get here, so id is always R.id.tv_load_more at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
