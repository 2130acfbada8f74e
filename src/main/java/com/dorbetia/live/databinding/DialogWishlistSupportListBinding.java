package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class DialogWishlistSupportListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeDialogWishlistSupportGiftBinding include0;

  @NonNull
  public final IncludeDialogWishlistSupportGiftBinding include1;

  @NonNull
  public final IncludeDialogWishlistSupportGiftBinding include2;

  private DialogWishlistSupportListBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDialogWishlistSupportGiftBinding include0,
      @NonNull IncludeDialogWishlistSupportGiftBinding include1,
      @NonNull IncludeDialogWishlistSupportGiftBinding include2) {
    this.rootView = rootView;
    this.include0 = include0;
    this.include1 = include1;
    this.include2 = include2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWishlistSupportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWishlistSupportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wishlist_support_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWishlistSupportListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include0;
      View include0 = ViewBindings.findChildViewById(rootView, id);
      if (include0 == null) {
        break missingId;
      }
      IncludeDialogWishlistSupportGiftBinding binding_include0 = IncludeDialogWishlistSupportGiftBinding.bind(include0);

      id = R.id.include1;
      View include1 = ViewBindings.findChildViewById(rootView, id);
      if (include1 == null) {
        break missingId;
      }
      IncludeDialogWishlistSupportGiftBinding binding_include1 = IncludeDialogWishlistSupportGiftBinding.bind(include1);

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      IncludeDialogWishlistSupportGiftBinding binding_include2 = IncludeDialogWishlistSupportGiftBinding.bind(include2);

      return new DialogWishlistSupportListBinding((LinearLayout) rootView, binding_include0,
          binding_include1, binding_include2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
