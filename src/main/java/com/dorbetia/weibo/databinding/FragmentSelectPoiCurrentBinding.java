/*
 * Gives typed access to the two children of the fragment_select_poi_current layout: a rounded
 * search container and a load-more list. Both inflate overloads build the view tree and pass it to
 * bind. bind finds each child and only then builds the instance, so a returned binding never holds
 * a null field. bind can also be called on its own for a view already inflated from this layout.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;
import com.dorbetia.weibo.R;

public final class FragmentSelectPoiCurrentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerFrameLayout layoutSearch;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  private FragmentSelectPoiCurrentBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerFrameLayout layoutSearch, @NonNull LoadMoreRecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutSearch = layoutSearch;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPoiCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectPoiCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The parent, when given, still supplies layout
    // params. If attachToParent is true, parent must be non-null, or the addView below throws.
    View root = inflater.inflate(R.layout.fragment_select_poi_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPoiCurrentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.layoutSearch;
      RoundCornerFrameLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new FragmentSelectPoiCurrentBinding((LinearLayout) rootView, layoutSearch,
          recyclerView);
    }
    // id still holds the failed lookup. For example, if layoutSearch is found but recyclerView is
    // not, the message ends with the resource name for recyclerView, in the form
    // package:id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
