/*
 * Wraps the pk_winner_select_page_layout layout, whose root view is itself a RecyclerView. inflate
 * builds the view and passes it to bind, which returns a holder whose root and beautyBundleList
 * are one and the same object.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.push.R;

public final class PkWinnerSelectPageLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView beautyBundleList;

  private PkWinnerSelectPageLayoutBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView beautyBundleList) {
    this.rootView = rootView;
    this.beautyBundleList = beautyBundleList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PkWinnerSelectPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkWinnerSelectPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params for the root. Attaching is then done by
    // hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pk_winner_select_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkWinnerSelectPageLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here. A root that is not a RecyclerView fails at this cast with
    // ClassCastException.
    RecyclerView beautyBundleList = (RecyclerView) rootView;

    return new PkWinnerSelectPageLayoutBinding(beautyBundleList, beautyBundleList);
  }
}
