/*
 * Wraps the item_profile_un_login layout, whose root is a LinearLayout holding two FontTextView
 * children, in a holder with direct references to them. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up each child by id and calls the private constructor, and it
 * also works on a tree inflated elsewhere. After construction the references are final.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemProfileUnLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView tvLogin;

  @NonNull
  public final FontTextView tvLoginToExperience;

  private ItemProfileUnLoginBinding(@NonNull LinearLayout rootView, @NonNull FontTextView tvLogin,
      @NonNull FontTextView tvLoginToExperience) {
    this.rootView = rootView;
    this.tvLogin = tvLogin;
    this.tvLoginToExperience = tvLoginToExperience;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileUnLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to build the root's layout params, and attachment is
   * left false. The root is then added by hand below, so attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static ItemProfileUnLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_un_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileUnLoginBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so breaking out of this block lets the code below
    // name the first missing view in lookup order.
    missingId: {
      id = R.id.tv_login;
      FontTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_to_experience;
      FontTextView tvLoginToExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginToExperience == null) {
        break missingId;
      }

      return new ItemProfileUnLoginBinding((LinearLayout) rootView, tvLogin, tvLoginToExperience);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
