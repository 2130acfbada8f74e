/*
 * Binds the item_weibo_select_poi_loading layout, a FrameLayout root that must contain a
 * PullRefreshHeader with id pullRefreshHeader. inflate produces the root and hands it to bind.
 * bind either returns a binding holding both views or throws with the missing id's resource name.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.refresh.PullRefreshHeader;
import com.dorbetia.weibo.R;

public final class ItemWeiboSelectPoiLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullRefreshHeader pullRefreshHeader;

  private ItemWeiboSelectPoiLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull PullRefreshHeader pullRefreshHeader) {
    this.rootView = rootView;
    this.pullRefreshHeader = pullRefreshHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeiboSelectPoiLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and no layout params come from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeiboSelectPoiLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; attachment is done next and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_weibo_select_poi_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeiboSelectPoiLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pullRefreshHeader;
      // Typed as PullRefreshHeader, so if a view with this id exists but has a different class,
      // the assignment fails with ClassCastException instead of returning null.
      PullRefreshHeader pullRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshHeader == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemWeiboSelectPoiLoadingBinding((FrameLayout) rootView, pullRefreshHeader);
    }
    // Reached only when pullRefreshHeader was not found, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
