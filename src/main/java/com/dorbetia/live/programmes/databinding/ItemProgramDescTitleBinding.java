/*
 * Binds the description-title item, a RelativeLayout root with a single title text view. inflate
 * creates the view, attaches it only on request, and passes it to bind. With only one child to
 * find, bind checks it directly rather than using a labeled block.
 */
package com.dorbetia.live.programmes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.programmes.R;

public final class ItemProgramDescTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView tvTitle;

  private ItemProgramDescTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramDescTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramDescTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the returned root as the inflated view.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_program_desc_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramDescTitleBinding bind(@NonNull View rootView) {
    // If tv_title is absent, the exception carries the resource name of tv_title.
    int id = R.id.tv_title;
    FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root passed to bind must be a RelativeLayout, or this cast throws.
    return new ItemProgramDescTitleBinding((RelativeLayout) rootView, tvTitle);
  }
}
