/*
 * Binds the weibo comment dialog layout, rooted in a RoundCornerConstraintLayout, to six typed
 * children, among them a LoadMoreRecyclerView, a CommonStateLayout and a NavigationBar. inflate
 * creates R.layout.dialog_weibo_comment and defers to bind. bind checks each id in turn and either
 * builds the object through the private constructor or throws, naming the first absent view.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerConstraintLayout;
import com.dorbetia.weibo.R;

/**
 * Every public field is final and non-null, fixed to the tree given to bind; binding a different
 * tree needs a new instance.
 */
public final class DialogWeiboCommentBinding implements ViewBinding {
  @NonNull
  private final RoundCornerConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivSmile;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final LoadMoreRecyclerView rvList;

  @NonNull
  public final NavigationBar topbar;

  private DialogWeiboCommentBinding(@NonNull RoundCornerConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull View divider, @NonNull ImageView ivSmile,
      @NonNull CommonStateLayout layoutState, @NonNull LoadMoreRecyclerView rvList,
      @NonNull NavigationBar topbar) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.divider = divider;
    this.ivSmile = ivSmile;
    this.layoutState = layoutState;
    this.rvList = rvList;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public RoundCornerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeiboCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout params and is left for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeiboCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_weibo_comment, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeiboCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a break leaves it on the failed lookup. For example,
    // with cl_bottom and divider present but iv_smile absent, the error names iv_smile.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is declared as a plain View, so any view class carrying this id is accepted
      // without a cast failure.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_smile;
      ImageView ivSmile = ViewBindings.findChildViewById(rootView, id);
      if (ivSmile == null) {
        break missingId;
      }

      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.rv_list;
      LoadMoreRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.topbar;
      NavigationBar topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The root must be a RoundCornerConstraintLayout, or this cast throws ClassCastException.
      return new DialogWeiboCommentBinding((RoundCornerConstraintLayout) rootView, clBottom, divider,
          ivSmile, layoutState, rvList, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
