/*
 * Wraps one inflated layout whose root is a FrameLayout and holds final, typed references to seven
 * views inside it: three ImageViews, one RelativeLayout and three FontTextViews. The inflate
 * methods build the tree and pass its root to bind, and bind can also be called on a tree that
 * already exists. bind looks up every view before the private constructor runs, so a returned
 * binding never holds a null field, and the first view it cannot find stops it with an exception.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemWebsocketMessageGift3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivSpokesman0;

  @NonNull
  public final ImageView ivSpokesman1;

  @NonNull
  public final RelativeLayout layoutSpokesman;

  @NonNull
  public final FontTextView tvCombo;

  @NonNull
  public final FontTextView tvMessage2;

  @NonNull
  public final FontTextView tvName;

  private ItemWebsocketMessageGift3Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivGift, @NonNull ImageView ivSpokesman0, @NonNull ImageView ivSpokesman1,
      @NonNull RelativeLayout layoutSpokesman, @NonNull FontTextView tvCombo,
      @NonNull FontTextView tvMessage2, @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivSpokesman0 = ivSpokesman0;
    this.ivSpokesman1 = ivSpokesman1;
    this.layoutSpokesman = layoutSpokesman;
    this.tvCombo = tvCombo;
    this.tvMessage2 = tvMessage2;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebsocketMessageGift3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebsocketMessageGift3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a parent only supplies layout params; attaching happens
    // below, which lets bind receive the inflated root in both cases.
    View root = inflater.inflate(R.layout.item_websocket_message_gift_3, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebsocketMessageGift3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found.
      id = R.id.iv_gift;
      // findChildViewById searches the children of rootView and their descendants and returns null
      // on no match; the type comes from the variable, so a view with this id but another class
      // throws ClassCastException.
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_spokesman_0;
      ImageView ivSpokesman0 = ViewBindings.findChildViewById(rootView, id);
      if (ivSpokesman0 == null) {
        break missingId;
      }

      id = R.id.iv_spokesman_1;
      ImageView ivSpokesman1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSpokesman1 == null) {
        break missingId;
      }

      id = R.id.layout_spokesman;
      RelativeLayout layoutSpokesman = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpokesman == null) {
        break missingId;
      }

      id = R.id.tv_combo;
      FontTextView tvCombo = ViewBindings.findChildViewById(rootView, id);
      if (tvCombo == null) {
        break missingId;
      }

      id = R.id.tv_message_2;
      FontTextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root class throws ClassCastException here even
      // when all seven children were found.
      return new ItemWebsocketMessageGift3Binding((FrameLayout) rootView, ivGift, ivSpokesman0,
          ivSpokesman1, layoutSpokesman, tvCombo, tvMessage2, tvName);
    }
    // Reached only through a break; getResourceName gives the stored id's full name, so a missing
    // tv_combo yields a message ending in id/tv_combo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
