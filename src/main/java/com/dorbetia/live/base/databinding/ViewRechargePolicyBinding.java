/*
 * Binds the view_recharge_policy layout by inflating its views straight into a caller-supplied
 * parent. That parent then serves as the binding root. For this reason there is no parent-less
 * inflate, and the root is typed as a plain View. bind finds the check image and title text under
 * the root, throwing with the first missing id.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ViewRechargePolicyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final FontTextView tvTitle;

  private ViewRechargePolicyBinding(@NonNull View rootView, @NonNull ImageView ivCheck,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRechargePolicyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null parent is rejected here with an NPE naming the
    // parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind must search parent
    // rather than a newly created root.
    inflater.inflate(R.layout.view_recharge_policy, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRechargePolicyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // ivCheck is searched first and tv_title second. If both are absent, the message names
      // ivCheck, since id is stored before each lookup.
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new ViewRechargePolicyBinding(rootView, ivCheck, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
