/*
 * Wraps item_ui_navigations: a NavigationBar, a Space and a title view below a ConstraintLayout
 * root. Callers get an instance from inflate or bind and then read the public final fields, with
 * getRoot giving the top view to place on screen.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.R;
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

  private ItemUiNavigationsBinding(@NonNull ConstraintLayout rootView, @NonNull NavigationBar navi,
      @NonNull Space spaceExtra, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.navi = navi;
    this.spaceExtra = spaceExtra;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUiNavigationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUiNavigationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ui_navigations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUiNavigationsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is navi, space_extra, tv_title. If navi and space_extra are found but tv_title
    // is not, id equals R.id.tv_title when the break fires, and the message below reports that
    // name.
    missingId: {
      id = R.id.navi;
      NavigationBar navi = (NavigationBar) rootView.findViewById(id);
      if (navi == null) {
        break missingId;
      }

      id = R.id.space_extra;
      Space spaceExtra = (Space) rootView.findViewById(id);
      if (spaceExtra == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = (FontTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException after all three lookups have succeeded.
      return new ItemUiNavigationsBinding((ConstraintLayout) rootView, navi, spaceExtra, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
