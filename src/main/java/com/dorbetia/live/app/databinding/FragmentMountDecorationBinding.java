/*
 * Gives typed access to the twelve required child views of the fragment_mount_decoration layout
 * under a LinearLayout root. These include two buttons, a shopping area, three image views, a
 * pull-to-refresh container, a RecyclerView and four text views. inflate creates the layout and
 * forwards its root to bind. bind looks up each view by id in declaration order, from bt_decorate
 * to tv_title. It builds the immutable instance only once all twelve are found, and the public
 * fields are set once in the private constructor.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzAnimView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;

/**
 * Fields mirror the layout's ids in camelCase; changing or removing an id in the layout makes bind
 * fail on that view.
 */
public final class FragmentMountDecorationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FontButton btDecorate;

  public final FontButton btLogin;

  public final ConstraintLayout clGotoShopping;

  public final ImageView ivBuy;

  public final ImageView ivDefault;

  public final BzAnimView ivMount;

  public final PullRefreshLayout layoutRefresh;

  public final RecyclerView rvMount;

  public final FontTextView tvBuy;

  public final FontTextView tvContent;

  public final FontTextView tvDate;

  public final FontTextView tvTitle;

  private FragmentMountDecorationBinding(LinearLayout rootView, FontButton btDecorate,
      FontButton btLogin, ConstraintLayout clGotoShopping, ImageView ivBuy, ImageView ivDefault,
      BzAnimView ivMount, PullRefreshLayout layoutRefresh, RecyclerView rvMount, FontTextView tvBuy,
      FontTextView tvContent, FontTextView tvDate, FontTextView tvTitle) {
    this.rootView = rootView;
    this.btDecorate = btDecorate;
    this.btLogin = btLogin;
    this.clGotoShopping = clGotoShopping;
    this.ivBuy = ivBuy;
    this.ivDefault = ivDefault;
    this.ivMount = ivMount;
    this.layoutRefresh = layoutRefresh;
    this.rvMount = rvMount;
    this.tvBuy = tvBuy;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout_ attributes are not applied and the result is not attached to
   * anything.
   */
  public static FragmentMountDecorationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMountDecorationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false as the attach flag so the parent can still provide layout params, and attaches
    // separately only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mount_decoration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMountDecorationBinding bind(View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Each lookup writes its id before searching, so breaking out leaves id on the first missing
    // view. For example, with only rv_mount absent, the first seven lookups succeed and the
    // exception names rv_mount.
    missingId: {
      id = R.id.bt_decorate;
      // findChildViewById searches the root's children and their subtrees, not the root view
      // itself.
      FontButton btDecorate = ViewBindings.findChildViewById(rootView, id);
      if (btDecorate == null) {
        break missingId;
      }

      id = R.id.bt_login;
      FontButton btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.cl_goto_shopping;
      ConstraintLayout clGotoShopping = ViewBindings.findChildViewById(rootView, id);
      if (clGotoShopping == null) {
        break missingId;
      }

      id = R.id.iv_buy;
      ImageView ivBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.iv_default;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.iv_mount;
      BzAnimView ivMount = ViewBindings.findChildViewById(rootView, id);
      if (ivMount == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      PullRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.rv_mount;
      RecyclerView rvMount = ViewBindings.findChildViewById(rootView, id);
      if (rvMount == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      FontTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      FontTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind expects the layout's top-level view to be of
      // that type.
      return new FragmentMountDecorationBinding((LinearLayout) rootView, btDecorate, btLogin,
          clGotoShopping, ivBuy, ivDefault, ivMount, layoutRefresh, rvMount, tvBuy, tvContent,
          tvDate, tvTitle);
    }
    // Runs only after a break; getResourceName turns the failing id into its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
