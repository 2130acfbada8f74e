/*
 * Binds the view_room_diy layout, whose root is an RtlLinearLayout, to twelve typed child
 * references: a content LinearLayout, four DiyView instances, a BzAnimView, an ImageView, four
 * RelativeLayout containers and a FontTextView. bind resolves them in the order the fields are
 * declared. It calls the constructor only after all twelve are found, so a partly filled binding
 * is never created. The two inflate overloads differ only in whether a parent supplies layout
 * params and receives the new root.
 */
package com.dorbetia.live.databinding;

import android.live.widget.RtlLinearLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzAnimView;
import com.dorbetia.live.widget.home.DiyView;

public final class ViewRoomDiyBinding implements ViewBinding {
  /**
   * Typed as RtlLinearLayout, so callers of getRoot get that class without casting.
   */
  @NonNull
  private final RtlLinearLayout rootView;

  @NonNull
  public final LinearLayout diyContent;

  @NonNull
  public final DiyView diyLinkView;

  @NonNull
  public final DiyView diyPartyView;

  @NonNull
  public final DiyView diyPkView;

  @NonNull
  public final DiyView diyView;

  @NonNull
  public final BzAnimView ivCover;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final RelativeLayout linkStatusView;

  @NonNull
  public final RelativeLayout partyStatusView;

  @NonNull
  public final RelativeLayout pkStatusView;

  @NonNull
  public final RelativeLayout tagLayout;

  @NonNull
  public final FontTextView tvDesc;

  /**
   * Arguments arrive in the order bind resolves them. Swapping two same-typed parameters, such as
   * two of the DiyView or RelativeLayout ones, would still compile but wire fields to the wrong
   * views.
   */
  private ViewRoomDiyBinding(@NonNull RtlLinearLayout rootView,
      @NonNull LinearLayout diyContent, @NonNull DiyView diyLinkView,
      @NonNull DiyView diyPartyView, @NonNull DiyView diyPkView, @NonNull DiyView diyView,
      @NonNull BzAnimView ivCover, @NonNull ImageView ivLink,
      @NonNull RelativeLayout linkStatusView, @NonNull RelativeLayout partyStatusView,
      @NonNull RelativeLayout pkStatusView, @NonNull RelativeLayout tagLayout,
      @NonNull FontTextView tvDesc) {
    this.rootView = rootView;
    this.diyContent = diyContent;
    this.diyLinkView = diyLinkView;
    this.diyPartyView = diyPartyView;
    this.diyPkView = diyPkView;
    this.diyView = diyView;
    this.ivCover = ivCover;
    this.ivLink = ivLink;
    this.linkStatusView = linkStatusView;
    this.partyStatusView = partyStatusView;
    this.pkStatusView = pkStatusView;
    this.tagLayout = tagLayout;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RtlLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomDiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root. With true, inflate would return
    // parent and bind would search under it.
    View root = inflater.inflate(R.layout.view_room_diy, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent. The root is
      // appended as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomDiyBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the return and falls through to the throw, with id still
    // set to the failed lookup. For example, if ivCover is absent, the five views already found
    // are discarded and the error names ivCover.
    missingId: {
      id = R.id.diyContent;
      LinearLayout diyContent = ViewBindings.findChildViewById(rootView, id);
      if (diyContent == null) {
        break missingId;
      }

      id = R.id.diyLinkView;
      DiyView diyLinkView = ViewBindings.findChildViewById(rootView, id);
      if (diyLinkView == null) {
        break missingId;
      }

      id = R.id.diyPartyView;
      DiyView diyPartyView = ViewBindings.findChildViewById(rootView, id);
      if (diyPartyView == null) {
        break missingId;
      }

      id = R.id.diyPkView;
      DiyView diyPkView = ViewBindings.findChildViewById(rootView, id);
      if (diyPkView == null) {
        break missingId;
      }

      id = R.id.diyView;
      DiyView diyView = ViewBindings.findChildViewById(rootView, id);
      if (diyView == null) {
        break missingId;
      }

      // The lookup is generic, so the variable's type decides the cast. A view with this ID but
      // another class fails here with ClassCastException rather than returning null.
      id = R.id.ivCover;
      BzAnimView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivLink;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.linkStatusView;
      RelativeLayout linkStatusView = ViewBindings.findChildViewById(rootView, id);
      if (linkStatusView == null) {
        break missingId;
      }

      id = R.id.partyStatusView;
      RelativeLayout partyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (partyStatusView == null) {
        break missingId;
      }

      id = R.id.pkStatusView;
      RelativeLayout pkStatusView = ViewBindings.findChildViewById(rootView, id);
      if (pkStatusView == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      RelativeLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ViewRoomDiyBinding((RtlLinearLayout) rootView, diyContent, diyLinkView,
          diyPartyView, diyPkView, diyView, ivCover, ivLink, linkStatusView, partyStatusView,
          pkStatusView, tagLayout, tvDesc);
    }
    // Resolved through the root's Resources so the message shows a name ending in, for example,
    // id/tvDesc instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
