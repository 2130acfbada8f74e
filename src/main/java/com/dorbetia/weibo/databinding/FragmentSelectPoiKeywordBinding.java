/*
 * Gives typed access to the keyword-search screen's views: a text input, the controls around it,
 * and a load-more result list. Both inflate overloads funnel into bind. bind must find all five
 * required children before the private constructor runs, so every public field of a returned
 * instance is non-null. getRoot returns the LinearLayout at the top of the layout, for a fragment
 * to return as its content view.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontEditText;
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;
import com.dorbetia.weibo.R;

public final class FragmentSelectPoiKeywordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontEditText etSearch;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RoundCornerFrameLayout layoutSearch;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  private FragmentSelectPoiKeywordBinding(@NonNull LinearLayout rootView,
      @NonNull FontEditText etSearch, @NonNull FrameLayout flBack, @NonNull ImageView ivSearch,
      @NonNull RoundCornerFrameLayout layoutSearch, @NonNull LoadMoreRecyclerView recyclerView) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flBack = flBack;
    this.ivSearch = ivSearch;
    this.layoutSearch = layoutSearch;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPoiKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating with no parent and no attach. The caller then owns placing
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectPoiKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets it supply layout params; attaching is done separately below. A true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_select_poi_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPoiKeywordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every break skips the return and falls through to the throw. The constructor is reached only
    // when all five lookups succeed.
    missingId: {
      id = R.id.etSearch;
      FontEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flBack;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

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

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentSelectPoiKeywordBinding((LinearLayout) rootView, etSearch, flBack, ivSearch,
          layoutSearch, recyclerView);
    }
    // Lookups stop at the first failure. For example, if etSearch and flBack are found but
    // ivSearch is missing, id is R.id.ivSearch and layoutSearch and recyclerView are never
    // checked. A second missing view is therefore reported only after the first is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
