/*
 * Binds the activity_auth_center_weibo layout to typed fields. inflate turns the layout into a
 * view tree and hands its root to bind. bind finds twelve views by id under a ConstraintLayout
 * root and builds the binding only when all are present. Field names are the camel-case forms of
 * the snake-case ids, for example auth_mobile_text becomes authMobileText. A missing view ends
 * bind with a NullPointerException carrying the first absent id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;

public final class ActivityAuthCenterWeiboBinding implements ViewBinding {
  /**
   * Cast from the bind argument, so the layout's top element must be a ConstraintLayout; getRoot
   * returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView authDesc;

  @NonNull
  public final ImageView authHeadIcon;

  @NonNull
  public final RoundCornerFrameLayout authMobile;

  @NonNull
  public final ImageView authMobileIcon;

  @NonNull
  public final FontTextView authMobileText;

  @NonNull
  public final FontTextView authTitle;

  @NonNull
  public final LinearLayout bottomAction;

  @NonNull
  public final FontTextView personalDetail;

  @NonNull
  public final RoundCornerFrameLayout realAuth;

  @NonNull
  public final ImageView realAuthIcon;

  @NonNull
  public final FontTextView realAuthText;

  @NonNull
  public final NavigationBar zpuiNavigation;

  /**
   * Private so only bind constructs the binding, after null-checking all twelve views; the fields
   * are final and set once here.
   */
  private ActivityAuthCenterWeiboBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView authDesc, @NonNull ImageView authHeadIcon,
      @NonNull RoundCornerFrameLayout authMobile, @NonNull ImageView authMobileIcon,
      @NonNull FontTextView authMobileText, @NonNull FontTextView authTitle,
      @NonNull LinearLayout bottomAction, @NonNull FontTextView personalDetail,
      @NonNull RoundCornerFrameLayout realAuth, @NonNull ImageView realAuthIcon,
      @NonNull FontTextView realAuthText, @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.authDesc = authDesc;
    this.authHeadIcon = authHeadIcon;
    this.authMobile = authMobile;
    this.authMobileIcon = authMobileIcon;
    this.authMobileText = authMobileText;
    this.authTitle = authTitle;
    this.bottomAction = bottomAction;
    this.personalDetail = personalDetail;
    this.realAuth = realAuth;
    this.realAuthIcon = realAuthIcon;
    this.realAuthText = realAuthText;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthCenterWeiboBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root carries no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthCenterWeiboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent; the addView below attaches when asked, and that path
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_auth_center_weibo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthCenterWeiboBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // The lookups run in field order. The first null lookup breaks here with id set to that view's
    // id, and none of the later views are checked.
    missingId: {
      id = R.id.auth_desc;
      FontTextView authDesc = ViewBindings.findChildViewById(rootView, id);
      if (authDesc == null) {
        break missingId;
      }

      id = R.id.auth_head_icon;
      ImageView authHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (authHeadIcon == null) {
        break missingId;
      }

      id = R.id.auth_mobile;
      RoundCornerFrameLayout authMobile = ViewBindings.findChildViewById(rootView, id);
      if (authMobile == null) {
        break missingId;
      }

      id = R.id.auth_mobile_icon;
      ImageView authMobileIcon = ViewBindings.findChildViewById(rootView, id);
      if (authMobileIcon == null) {
        break missingId;
      }

      id = R.id.auth_mobile_text;
      FontTextView authMobileText = ViewBindings.findChildViewById(rootView, id);
      if (authMobileText == null) {
        break missingId;
      }

      id = R.id.auth_title;
      FontTextView authTitle = ViewBindings.findChildViewById(rootView, id);
      if (authTitle == null) {
        break missingId;
      }

      id = R.id.bottom_action;
      LinearLayout bottomAction = ViewBindings.findChildViewById(rootView, id);
      if (bottomAction == null) {
        break missingId;
      }

      id = R.id.personal_detail;
      FontTextView personalDetail = ViewBindings.findChildViewById(rootView, id);
      if (personalDetail == null) {
        break missingId;
      }

      id = R.id.real_auth;
      RoundCornerFrameLayout realAuth = ViewBindings.findChildViewById(rootView, id);
      if (realAuth == null) {
        break missingId;
      }

      id = R.id.real_auth_icon;
      ImageView realAuthIcon = ViewBindings.findChildViewById(rootView, id);
      if (realAuthIcon == null) {
        break missingId;
      }

      id = R.id.real_auth_text;
      FontTextView realAuthText = ViewBindings.findChildViewById(rootView, id);
      if (realAuthText == null) {
        break missingId;
      }

      // Last lookup; only when this and all eleven before it succeed does control reach the return
      // below.
      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; several share FontTextView or
      // ImageView, so a swap would compile but misbind.
      return new ActivityAuthCenterWeiboBinding((ConstraintLayout) rootView, authDesc, authHeadIcon,
          authMobile, authMobileIcon, authMobileText, authTitle, bottomAction, personalDetail,
          realAuth, realAuthIcon, realAuthText, zpuiNavigation);
    }
    // Example: if auth_title is absent, the first five lookups pass, id holds R.id.auth_title, and
    // getResourceName yields a name of the form package:id/auth_title for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
