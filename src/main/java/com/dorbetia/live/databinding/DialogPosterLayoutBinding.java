/*
 * Gives typed, non-null access to seven views inside the dialog_poster_layout layout, whose top
 * view is a ConstraintLayout. The inflate overloads inflate that layout and delegate to bind. bind
 * finds each view under the root by ID in a fixed order. It builds the binding from all seven, or
 * throws naming the first one that is absent. The private constructor fills the final fields once.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.widget.GalleryView;

public final class DialogPosterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView shareIconList;

  @NonNull
  public final RecyclerView shareIconList2;

  @NonNull
  public final ConstraintLayout sharePanel;

  @NonNull
  public final FontTextView titleTv;

  @NonNull
  public final GalleryView viewPager;

  private DialogPosterLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImg,
      @NonNull ImageView closeBtn, @NonNull RecyclerView shareIconList,
      @NonNull RecyclerView shareIconList2, @NonNull ConstraintLayout sharePanel,
      @NonNull FontTextView titleTv, @NonNull GalleryView viewPager) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.closeBtn = closeBtn;
    this.shareIconList = shareIconList;
    this.shareIconList2 = shareIconList2;
    this.sharePanel = sharePanel;
    this.titleTv = titleTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPosterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root keeps no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPosterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's root, which bind needs; the
    // view is added to parent afterwards only when asked, and a null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.dialog_poster_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPosterLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup. If bgImg and close_btn are found but share_icon_list is not,
      // the break leaves id equal to R.id.share_icon_list, and that name goes into the exception.
      id = R.id.bgImg;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.share_icon_list;
      RecyclerView shareIconList = ViewBindings.findChildViewById(rootView, id);
      if (shareIconList == null) {
        break missingId;
      }

      id = R.id.share_icon_list2;
      RecyclerView shareIconList2 = ViewBindings.findChildViewById(rootView, id);
      if (shareIconList2 == null) {
        break missingId;
      }

      id = R.id.share_panel;
      ConstraintLayout sharePanel = ViewBindings.findChildViewById(rootView, id);
      if (sharePanel == null) {
        break missingId;
      }

      id = R.id.title_tv;
      FontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      GalleryView viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new DialogPosterLayoutBinding((ConstraintLayout) rootView, bgImg, closeBtn,
          shareIconList, shareIconList2, sharePanel, titleTv, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
