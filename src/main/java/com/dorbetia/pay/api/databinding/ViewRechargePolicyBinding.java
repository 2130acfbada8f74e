/*
 * Holds typed references to the check image and the title text view of the recharge policy layout.
 * inflate adds the layout's views directly into the given parent and then passes that parent to
 * bind. bind looks up both children by id and throws NullPointerException naming the first id it
 * cannot find, checking ivCheck before tv_title.
 */
package com.dorbetia.pay.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.pay.api.R;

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
    // A null parent fails at once, because bind needs an existing view to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the inflater attaches the new views to parent, so parent itself becomes
    // the binding root.
    inflater.inflate(R.layout.view_recharge_policy, parent);
    return bind(parent);
  }


  @NonNull
  public static ViewRechargePolicyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump out with id still holding the missing view's
    // id. The message below then turns that id into its resource name.
    missingId: {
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

      return new ViewRechargePolicyBinding(rootView, ivCheck, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
