/*
 * Inflates the fragment_frame_decoration layout and holds its LinearLayout root plus twelve
 * required child views in final fields, so callers reach them without repeated findViewById calls.
 * Control runs from inflate() to bind() to the private constructor. The one-argument inflate
 * delegates with no parent. The three-argument inflate inflates detached and attaches only on
 * request. bind looks up each id in a fixed order and either returns a fully populated binding or
 * throws on the first id it cannot find.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzAnimView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;

public final class FragmentFrameDecorationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), which narrows ViewBinding's View return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontButton btDecorate;

  @NonNull
  public final FontButton btLogin;

  @NonNull
  public final ConstraintLayout clGotoShopping;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final BzAnimView ivFrame;

  @NonNull
  public final PullRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView rvFrame;

  @NonNull
  public final FontTextView tvBuy;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvDate;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Private, so instances come only from bind(), which has already rejected every null lookup
   * before calling it.
   */
  private FragmentFrameDecorationBinding(@NonNull LinearLayout rootView,
      @NonNull FontButton btDecorate, @NonNull FontButton btLogin,
      @NonNull ConstraintLayout clGotoShopping, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBuy, @NonNull BzAnimView ivFrame,
      @NonNull PullRefreshLayout layoutRefresh, @NonNull RecyclerView rvFrame,
      @NonNull FontTextView tvBuy, @NonNull FontTextView tvContent, @NonNull FontTextView tvDate,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btDecorate = btDecorate;
    this.btLogin = btLogin;
    this.clGotoShopping = clGotoShopping;
    this.ivAvatar = ivAvatar;
    this.ivBuy = ivBuy;
    this.ivFrame = ivFrame;
    this.layoutRefresh = layoutRefresh;
    this.rvFrame = rvFrame;
    this.tvBuy = tvBuy;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container from which to build the root's
   * layout params, and the root is left unattached.
   */
  @NonNull
  public static FragmentFrameDecorationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrameDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies the root's layout params and the
    // returned value stays the layout's own root, which bind() needs; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_frame_decoration, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrameDecorationBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break out of the labeled block, it holds the id
    // whose lookup returned null.
    int id;
    // Lookups run top to bottom and the first null jumps past the return to the exception. For
    // example, if bt_login is absent, btDecorate is found, id is R.id.bt_login at the break,
    // cl_goto_shopping and later ids are never searched, and the message names bt_login.
    missingId: {
      id = R.id.bt_decorate;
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

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_buy;
      ImageView ivBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      BzAnimView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      PullRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.rv_frame;
      RecyclerView rvFrame = ViewBindings.findChildViewById(rootView, id);
      if (rvFrame == null) {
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

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException even though every lookup succeeded.
      return new FragmentFrameDecorationBinding((LinearLayout) rootView, btDecorate, btLogin,
          clGotoShopping, ivAvatar, ivBuy, ivFrame, layoutRefresh, rvFrame, tvBuy, tvContent,
          tvDate, tvTitle);
    }
    // Turns the numeric id into its full resource name (package:type/entry) so the error names the
    // view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
