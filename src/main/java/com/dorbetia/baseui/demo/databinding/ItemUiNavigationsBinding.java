/*
 * Gives typed access to the root and three required children of the item_ui_navigations layout.
 * Each inflate overload builds the view tree and passes it to bind. Bind looks up every child by
 * ID and fills the final fields through the private constructor, so an instance stays tied to one
 * tree.
 */
package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.baseui.demo.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;

public final class ItemUiNavigationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NavigationBar navi;

  @NonNull
  public final Space spaceExtra;

  @NonNull
  public final FontTextView tvTitle;

  private ItemUiNavigationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationBar navi, @NonNull Space spaceExtra, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.navi = navi;
    this.spaceExtra = spaceExtra;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUiNavigationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUiNavigationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root that suit that parent.
    // False leaves attaching to the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ui_navigations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUiNavigationsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      // If navi exists but space_extra does not, id is R.id.space_extra at the break, so the
      // message names space_extra and tv_title is never searched.
      id = R.id.navi;
      NavigationBar navi = ViewBindings.findChildViewById(rootView, id);
      if (navi == null) {
        break missingId;
      }

      id = R.id.space_extra;
      Space spaceExtra = ViewBindings.findChildViewById(rootView, id);
      if (spaceExtra == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemUiNavigationsBinding((ConstraintLayout) rootView, navi, spaceExtra, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
