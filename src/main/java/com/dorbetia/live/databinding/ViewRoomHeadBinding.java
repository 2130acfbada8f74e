/*
 * Binds the view_room_head layout, rooted in a RoundCornerFrameLayout, to five child views: a
 * Button, an ImageView, a plain View, a CountNumberView and a FontTextView. The inflate methods
 * create the tree from the layout resource and hand it to bind, and bind can also be called on a
 * tree built elsewhere. bind resolves the IDs in a fixed order and builds the object only when all
 * five are found. It stops at the first missing ID, so the exception names just that one.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.view.CountNumberView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;

public final class ViewRoomHeadBinding implements ViewBinding {
  @NonNull
  private final RoundCornerFrameLayout rootView;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final ImageView ivCert;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ivCertStroke;

  @NonNull
  public final CountNumberView tvHotCountAnim;

  @NonNull
  public final FontTextView tvName;

  /**
   * The constructor is private and is called only from bind, so every field comes from a lookup
   * that succeeded.
   */
  private ViewRoomHeadBinding(@NonNull RoundCornerFrameLayout rootView,
      @NonNull Button btnFollow, @NonNull ImageView ivCert, @NonNull View ivCertStroke,
      @NonNull CountNumberView tvHotCountAnim, @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivCert = ivCert;
    this.ivCertStroke = ivCertStroke;
    this.tvHotCountAnim = tvHotCountAnim;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RoundCornerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and addView below does the attaching. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_room_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomHeadBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // Each step stores its ID before the lookup so that a break can report it. For example, if
      // iv_cert_stroke is absent, btn_follow and iv_cert are found, id is set to iv_cert_stroke,
      // and the block is left. tv_hot_count_anim and tv_name are then never searched.
      id = R.id.btn_follow;
      Button btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.iv_cert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.iv_cert_stroke;
      View ivCertStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivCertStroke == null) {
        break missingId;
      }

      id = R.id.tv_hot_count_anim;
      // The generic lookup makes this assignment an unchecked cast. A view of another class with
      // this ID throws ClassCastException rather than taking the missing-view path.
      CountNumberView tvHotCountAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCountAnim == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All five views are non-null at this point, which matches the @NonNull fields. The root
      // cast throws ClassCastException if the layout root is not a RoundCornerFrameLayout.
      return new ViewRoomHeadBinding((RoundCornerFrameLayout) rootView, btnFollow, ivCert,
          ivCertStroke, tvHotCountAnim, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name, and that name is appended to the
    // fixed prefix, so the message identifies the exact ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
