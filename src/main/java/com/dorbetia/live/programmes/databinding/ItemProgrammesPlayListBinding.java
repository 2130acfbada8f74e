/*
 * Binds the item_programmes_play_list layout: a RelativeLayout root holding a RecyclerView for the
 * list and a FontTextView for its title. bind resolves both by id and throws if either is missing;
 * both inflate overloads end in bind, so each instance has both fields set.
 */
package com.dorbetia.live.programmes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.programmes.R;

public final class ItemProgrammesPlayListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RecyclerView rvPlayList;

  public final FontTextView tvPlayListTitle;

  private ItemProgrammesPlayListBinding(RelativeLayout rootView, RecyclerView rvPlayList,
      FontTextView tvPlayListTitle) {
    this.rootView = rootView;
    this.rvPlayList = rvPlayList;
    this.tvPlayListTitle = tvPlayListTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemProgrammesPlayListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProgrammesPlayListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so bind receives the item root, with the parent used only to build
    // LayoutParams; attaching is done afterwards.
    View root = inflater.inflate(R.layout.item_programmes_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only two lookups: if rv_play_list is missing, the tv_play_list_title lookup is never tried, so
   * the error names only the first absent id.
   */
  public static ItemProgrammesPlayListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rv_play_list;
      RecyclerView rvPlayList = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayList == null) {
        break missingId;
      }

      id = R.id.tv_play_list_title;
      FontTextView tvPlayListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayListTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed; any other root type
      // throws ClassCastException.
      return new ItemProgrammesPlayListBinding((RelativeLayout) rootView, rvPlayList,
          tvPlayListTitle);
    }
    // The message carries the resource name of whichever id was being looked up when the break
    // ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
