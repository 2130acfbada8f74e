/*
 * Wraps the item_weibo_select_poi_empty layout, which has no child views bound to fields, so a
 * binding holds only the FrameLayout root. inflate inflates the layout and passes it to bind,
 * which checks for null and casts.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.weibo.R;

public final class ItemWeiboSelectPoiEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemWeiboSelectPoiEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeiboSelectPoiEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and its layout attributes are not made
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeiboSelectPoiEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root is what bind receives; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_weibo_select_poi_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeiboSelectPoiEmptyBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so an explicit check makes a null root fail here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout makes this throw ClassCastException.
    return new ItemWeiboSelectPoiEmptyBinding((FrameLayout) rootView);
  }
}
