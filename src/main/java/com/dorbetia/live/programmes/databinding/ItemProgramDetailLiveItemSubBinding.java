/*
 * Inflates or binds the item_program_detail_live_item_sub layout and keeps typed references to its
 * root ConstraintLayout and sixteen child views, so callers can update them without repeated id
 * lookups. Both inflate overloads end in bind, which looks up every child by id and throws if any
 * is absent. The private constructor is reached only from bind, so every instance it returns has
 * all sixteen fields non-null. Callers read the public final fields after inflating a new view or
 * after binding an existing one.
 */
package com.dorbetia.live.programmes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.ScanningView;
import com.dorbetia.live.base.widget.round.RoundAngleRelativeLayout;
import com.dorbetia.live.programmes.R;
import com.dorbetia.live.programmes.widget.RecyclerItemSvgaView;

/**
 * Implements ViewBinding so code that handles bindings in general can get the item's root through
 * getRoot without knowing the concrete class.
 */
public final class ItemProgramDetailLiveItemSubBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; a root of another type
   * fails in bind with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clLiving;

  public final ConstraintLayout clTopContainer;

  public final FrameLayout flContent;

  public final ImageView ivAvatar;

  public final ImageView ivHot;

  public final RecyclerItemSvgaView ivLiving;

  public final RecyclerItemSvgaView ivLiving2;

  public final RoundAngleRelativeLayout llContent;

  public final ConstraintLayout rlHot;

  public final ScanningView scanningView;

  public final FontTextView tvHot;

  public final FontTextView tvLiving;

  public final FontTextView tvName;

  public final FontTextView tvTime;

  public final View viewLeft;

  public final View viewRight;

  /**
   * Stores references only and checks nothing itself; the null checks all happen in bind before
   * this runs.
   */
  private ItemProgramDetailLiveItemSubBinding(ConstraintLayout rootView,
      ConstraintLayout clLiving, ConstraintLayout clTopContainer, FrameLayout flContent,
      ImageView ivAvatar, ImageView ivHot, RecyclerItemSvgaView ivLiving,
      RecyclerItemSvgaView ivLiving2, RoundAngleRelativeLayout llContent, ConstraintLayout rlHot,
      ScanningView scanningView, FontTextView tvHot, FontTextView tvLiving, FontTextView tvName,
      FontTextView tvTime, View viewLeft, View viewRight) {
    this.rootView = rootView;
    this.clLiving = clLiving;
    this.clTopContainer = clTopContainer;
    this.flContent = flContent;
    this.ivAvatar = ivAvatar;
    this.ivHot = ivHot;
    this.ivLiving = ivLiving;
    this.ivLiving2 = ivLiving2;
    this.llContent = llContent;
    this.rlHot = rlHot;
    this.scanningView = scanningView;
    this.tvHot = tvHot;
    this.tvLiving = tvLiving;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container to build LayoutParams from and the
   * layout_ attributes on the layout's root element are not applied; use the three-argument form
   * when the view goes into a known container.
   */
  public static ItemProgramDetailLiveItemSubBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProgramDetailLiveItemSubBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the parent still supplies LayoutParams, then adds the
    // view by hand; with attach true the inflater would return the parent, and bind needs the item
    // root instead.
    View root = inflater.inflate(R.layout.item_program_detail_live_item_sub, parent, false);
    // With attachToParent true and a null parent, the addView call throws NullPointerException;
    // the one-argument overload avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order inside the labeled block; the
   * first lookup that returns null breaks out past the return, and the code after the block
   * reports which id failed.
   */
  public static ItemProgramDetailLiveItemSubBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.cl_living;
      ConstraintLayout clLiving = ViewBindings.findChildViewById(rootView, id);
      if (clLiving == null) {
        break missingId;
      }

      id = R.id.cl_top_container;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.iv_living;
      RecyclerItemSvgaView ivLiving = ViewBindings.findChildViewById(rootView, id);
      if (ivLiving == null) {
        break missingId;
      }

      id = R.id.iv_living_2;
      RecyclerItemSvgaView ivLiving2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLiving2 == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RoundAngleRelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_hot;
      ConstraintLayout rlHot = ViewBindings.findChildViewById(rootView, id);
      if (rlHot == null) {
        break missingId;
      }

      id = R.id.scanning_view;
      ScanningView scanningView = ViewBindings.findChildViewById(rootView, id);
      if (scanningView == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      FontTextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_living;
      FontTextView tvLiving = ViewBindings.findChildViewById(rootView, id);
      if (tvLiving == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FontTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root is cast here, after the lookups,
      // so a wrong root type shows up as ClassCastException rather than as a missing-id error.
      return new ItemProgramDetailLiveItemSubBinding((ConstraintLayout) rootView, clLiving,
          clTopContainer, flContent, ivAvatar, ivHot, ivLiving, ivLiving2, llContent, rlHot,
          scanningView, tvHot, tvLiving, tvName, tvTime, viewLeft, viewRight);
    }
    // Example: if cl_living through iv_avatar are found but iv_hot is not, id holds R.id.iv_hot at
    // the break, getResourceName returns a name of the form package:id/iv_hot, and the message
    // ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
