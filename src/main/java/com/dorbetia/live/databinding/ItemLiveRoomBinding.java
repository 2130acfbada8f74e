/*
 * Maps the item_live_room layout to one object holding its root LinearLayout and 27 public view
 * fields, each typed as its widget class. inflate builds the tree from R.layout.item_live_room and
 * passes it to bind. bind looks up 26 children by id in a fixed order and constructs the binding
 * only once every lookup has succeeded. The first id not found stops the lookups and becomes a
 * NullPointerException carrying that id's resource name, so callers never receive a binding with a
 * null field. itemRoot is not looked up; it is the root view itself.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.album.view.SquareFrameLayout;
import com.dorbetia.live.base.widget.SquareImageView;
import com.dorbetia.live.home.LiveRoomTextView;
import com.dorbetia.live.widget.VerticalViewPager;

public final class ItemLiveRoomBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as itemRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBothStatus;

  /**
   * Typed as SquareFrameLayout. If the fl_cover view is some other class, the implicit cast in
   * bind throws ClassCastException instead of yielding null.
   */
  @NonNull
  public final SquareFrameLayout flCover;

  @NonNull
  public final FrameLayout flPk;

  @NonNull
  public final FrameLayout flRedpaper;

  @NonNull
  public final ImageView icon0;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  /**
   * Not a child found by id but the root LinearLayout itself, so itemRoot and getRoot() return one
   * object.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final ImageView ivBothLink;

  @NonNull
  public final ImageView ivBothPk;

  @NonNull
  public final ImageView ivBothRedpaper;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final SquareImageView ivCover;

  @NonNull
  public final ImageView ivFans;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivOfficialLogo;

  @NonNull
  public final ImageView ivPk;

  @NonNull
  public final ImageView ivRedpaper;

  @NonNull
  public final FrameLayout layoutIcons;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final FontTextView tvCategory;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final FontTextView tvLocation;

  @NonNull
  public final LiveRoomTextView tvName;

  @NonNull
  public final LiveRoomTextView tvTitle;

  @NonNull
  public final VerticalViewPager vpMedalBanner;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many arguments share the type ImageView or FrameLayout, so swapping two of them in the call
   * would still compile and bind the wrong views. Keep the argument order matched to the field
   * order.
   */
  private ItemLiveRoomBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBothStatus,
      @NonNull SquareFrameLayout flCover, @NonNull FrameLayout flPk,
      @NonNull FrameLayout flRedpaper, @NonNull ImageView icon0, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull LinearLayout itemRoot, @NonNull ImageView ivBothLink,
      @NonNull ImageView ivBothPk, @NonNull ImageView ivBothRedpaper, @NonNull ImageView ivCert,
      @NonNull SquareImageView ivCover, @NonNull ImageView ivFans, @NonNull ImageView ivLink,
      @NonNull ImageView ivOfficialLogo, @NonNull ImageView ivPk, @NonNull ImageView ivRedpaper,
      @NonNull FrameLayout layoutIcons, @NonNull LinearLayout llFans,
      @NonNull LinearLayout llLocation, @NonNull FontTextView tvCategory,
      @NonNull TextView tvFansCount, @NonNull FontTextView tvLocation,
      @NonNull LiveRoomTextView tvName, @NonNull LiveRoomTextView tvTitle,
      @NonNull VerticalViewPager vpMedalBanner) {
    this.rootView = rootView;
    this.flBothStatus = flBothStatus;
    this.flCover = flCover;
    this.flPk = flPk;
    this.flRedpaper = flRedpaper;
    this.icon0 = icon0;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.itemRoot = itemRoot;
    this.ivBothLink = ivBothLink;
    this.ivBothPk = ivBothPk;
    this.ivBothRedpaper = ivBothRedpaper;
    this.ivCert = ivCert;
    this.ivCover = ivCover;
    this.ivFans = ivFans;
    this.ivLink = ivLink;
    this.ivOfficialLogo = ivOfficialLogo;
    this.ivPk = ivPk;
    this.ivRedpaper = ivRedpaper;
    this.layoutIcons = layoutIcons;
    this.llFans = llFans;
    this.llLocation = llLocation;
    this.tvCategory = tvCategory;
    this.tvFansCount = tvFansCount;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.vpMedalBanner = vpMedalBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container, and it is never
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build the root's
    // layout params. The addView below attaches the root only when asked, and that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_live_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a child is missing, the exception comes after the root has
    // already been attached to parent.
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup. After a break it identifies the view that was
    // absent.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. The block ends in a
    // return, so a successful pass never reaches the throw.
    missingId: {
      id = R.id.fl_both_status;
      // findChildViewById returns null when no view with this id exists under rootView. A view of
      // the wrong class instead throws ClassCastException at this assignment.
      FrameLayout flBothStatus = ViewBindings.findChildViewById(rootView, id);
      if (flBothStatus == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      SquareFrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.fl_pk;
      FrameLayout flPk = ViewBindings.findChildViewById(rootView, id);
      if (flPk == null) {
        break missingId;
      }

      id = R.id.fl_redpaper;
      FrameLayout flRedpaper = ViewBindings.findChildViewById(rootView, id);
      if (flRedpaper == null) {
        break missingId;
      }

      id = R.id.icon0;
      ImageView icon0 = ViewBindings.findChildViewById(rootView, id);
      if (icon0 == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      // Unchecked cast of the root. A root that is not a LinearLayout throws ClassCastException
      // here, so a missing id among the seven lookups above is reported first.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.iv_both_link;
      ImageView ivBothLink = ViewBindings.findChildViewById(rootView, id);
      if (ivBothLink == null) {
        break missingId;
      }

      id = R.id.iv_both_pk;
      ImageView ivBothPk = ViewBindings.findChildViewById(rootView, id);
      if (ivBothPk == null) {
        break missingId;
      }

      id = R.id.iv_both_redpaper;
      ImageView ivBothRedpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivBothRedpaper == null) {
        break missingId;
      }

      id = R.id.iv_cert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      SquareImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_fans;
      ImageView ivFans = ViewBindings.findChildViewById(rootView, id);
      if (ivFans == null) {
        break missingId;
      }

      id = R.id.iv_link;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.iv_official_logo;
      ImageView ivOfficialLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficialLogo == null) {
        break missingId;
      }

      id = R.id.iv_pk;
      ImageView ivPk = ViewBindings.findChildViewById(rootView, id);
      if (ivPk == null) {
        break missingId;
      }

      id = R.id.iv_redpaper;
      ImageView ivRedpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivRedpaper == null) {
        break missingId;
      }

      id = R.id.layout_icons;
      FrameLayout layoutIcons = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcons == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.tv_category;
      FontTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_location;
      FontTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      LiveRoomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      LiveRoomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_medal_banner;
      // This is the last lookup; once it passes, all 26 children are known to be non-null.
      VerticalViewPager vpMedalBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpMedalBanner == null) {
        break missingId;
      }

      // rootView is cast again and passed both as the root and as itemRoot, so the two fields
      // reference the same view.
      return new ItemLiveRoomBinding((LinearLayout) rootView, flBothStatus, flCover, flPk,
          flRedpaper, icon0, icon1, icon2, itemRoot, ivBothLink, ivBothPk, ivBothRedpaper, ivCert,
          ivCover, ivFans, ivLink, ivOfficialLogo, ivPk, ivRedpaper, layoutIcons, llFans,
          llLocation, tvCategory, tvFansCount, tvLocation, tvName, tvTitle, vpMedalBanner);
    }
    // getResourceName gives the id in package:type/entry form. A missing tv_title, for example, is
    // reported ending in ":id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that handle a missing view must catch NullPointerException. The message is the fixed
    // prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
