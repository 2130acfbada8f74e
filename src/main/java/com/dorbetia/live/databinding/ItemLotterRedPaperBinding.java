/*
 * Wraps the item_lotter_red_paper layout so callers get its FrameLayout root and its RedpacketView
 * child as typed fields instead of repeated lookups. Callers either inflate, which builds the view
 * tree and then hands it to bind, or call bind on a tree they already have; bind resolves the
 * child once and the instance then only holds the references.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.room.redpaper.widget.RedpacketView;

public final class ItemLotterRedPaperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RedpacketView redPaper;

  private ItemLotterRedPaperBinding(@NonNull FrameLayout rootView,
      @NonNull RedpacketView redPaper) {
    this.rootView = rootView;
    this.redPaper = redPaper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotterRedPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotterRedPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing the attach flag to false lets parent supply layout params for
    // the root, and inflate still returns the item root; with true it would return parent itself
    // and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_lotter_red_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotterRedPaperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.red_paper;
      RedpacketView redPaper = ViewBindings.findChildViewById(rootView, id);
      if (redPaper == null) {
        break missingId;
      }

      return new ItemLotterRedPaperBinding((FrameLayout) rootView, redPaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
