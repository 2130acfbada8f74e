/*
 * Holds typed references to the views of the activity_destory_account layout so callers can use
 * them without repeated id lookups. Both inflate overloads inflate that layout and pass its root
 * to bind. bind finds each required child by id and wraps the included toolbar in its own binding,
 * and only then builds the instance. A missing child makes bind throw, so a caller never receives
 * a partly filled binding.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.setting.R;

public final class ActivityDestoryAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the included toolbar's binding rather than a plain View, so the toolbar's own children
   * are reached through it.
   */
  @NonNull
  public final IncludeLiveToolbarLightBinding toolbar;

  @NonNull
  public final FontTextView tvDestoryAccountReadme0;

  private ActivityDestoryAccountBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeLiveToolbarLightBinding toolbar,
      @NonNull FontTextView tvDestoryAccountReadme0) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvDestoryAccountReadme0 = tvDestoryAccountReadme0;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDestoryAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDestoryAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false leaves attaching to
    // the step below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_destory_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDestoryAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeLiveToolbarLightBinding binding_toolbar = IncludeLiveToolbarLightBinding.bind(toolbar);

      id = R.id.tv_destory_account_readme_0;
      FontTextView tvDestoryAccountReadme0 = ViewBindings.findChildViewById(rootView, id);
      if (tvDestoryAccountReadme0 == null) {
        break missingId;
      }

      return new ActivityDestoryAccountBinding((LinearLayout) rootView, binding_toolbar,
          tvDestoryAccountReadme0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
