/*
 * Binds view_pay_way, whose root view is itself the RecyclerView, so the binding exposes it twice:
 * once as the root and once as rvPayWay. No child lookup happens; bind only checks for null and
 * casts.
 */
package com.dorbetia.pay.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.pay.impl.R;

public final class ViewPayWayBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvPayWay;

  private ViewPayWayBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvPayWay) {
    this.rootView = rootView;
    this.rvPayWay = rvPayWay;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false plus the addView below means at most one attach, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_pay_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayWayBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView, instead of failing later at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RecyclerView; rvPayWay and the root field then refer to the same object.
    RecyclerView rvPayWay = (RecyclerView) rootView;

    return new ViewPayWayBinding((RecyclerView) rootView, rvPayWay);
  }
}
