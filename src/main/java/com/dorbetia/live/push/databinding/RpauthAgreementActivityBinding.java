/*
 * Holds typed references to the nineteen child views of the rpauth_agreement_activity layout,
 * whose root is a ConstraintLayout. inflate builds the layout and hands the root to bind. bind
 * looks up every child by ID in a fixed order and either returns a holder with all of them or
 * throws an exception naming the first ID not found. Every field is final and set once by the
 * private constructor, so a holder can only come from bind and never carries a null view.
 */
package com.dorbetia.live.push.databinding;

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

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.GradientView;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.live.push.R;
import com.dorbetia.live.widget.ObservableScrollView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;

public final class RpauthAgreementActivityBinding implements ViewBinding {
  /**
   * The root is kept as its concrete ConstraintLayout type so getRoot can return it typed, without
   * casts at call sites.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field below is non-null once bind returns, because bind throws instead of
   * constructing when any lookup yields null.
   */
  @NonNull
  public final FontTextView agrementTv;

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
  public final ImageView checkedAgrement;

  @NonNull
  public final GradientView gradientView;

  @NonNull
  public final FontTextView personalDetail;

  @NonNull
  public final RoundCornerFrameLayout realAuth;

  @NonNull
  public final ImageView realAuthIcon;

  @NonNull
  public final FontTextView realAuthText;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final FontTextView taxDetail;

  @NonNull
  public final ConstraintLayout topContent;

  @NonNull
  public final NavigationBar zpuiNavigation;

  /**
   * Private, so the only way to get an instance is bind, which passes only views it found beneath
   * the given root.
   */
  private RpauthAgreementActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView agrementTv, @NonNull FontTextView authDesc,
      @NonNull ImageView authHeadIcon, @NonNull RoundCornerFrameLayout authMobile,
      @NonNull ImageView authMobileIcon, @NonNull FontTextView authMobileText,
      @NonNull FontTextView authTitle, @NonNull LinearLayout bottomAction,
      @NonNull ImageView checkedAgrement, @NonNull GradientView gradientView,
      @NonNull FontTextView personalDetail, @NonNull RoundCornerFrameLayout realAuth,
      @NonNull ImageView realAuthIcon, @NonNull FontTextView realAuthText,
      @NonNull LinearLayout scrollContent, @NonNull ObservableScrollView scrollView,
      @NonNull FontTextView taxDetail, @NonNull ConstraintLayout topContent,
      @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.agrementTv = agrementTv;
    this.authDesc = authDesc;
    this.authHeadIcon = authHeadIcon;
    this.authMobile = authMobile;
    this.authMobileIcon = authMobileIcon;
    this.authMobileText = authMobileText;
    this.authTitle = authTitle;
    this.bottomAction = bottomAction;
    this.checkedAgrement = checkedAgrement;
    this.gradientView = gradientView;
    this.personalDetail = personalDetail;
    this.realAuth = realAuth;
    this.realAuthIcon = realAuthIcon;
    this.realAuthText = realAuthText;
    this.scrollContent = scrollContent;
    this.scrollView = scrollView;
    this.taxDetail = taxDetail;
    this.topContent = topContent;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outermost view of the layout. When inflate was called with attachToParent false,
    // the caller must place this view in the hierarchy itself.
    return rootView;
  }

  @NonNull
  public static RpauthAgreementActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_
    // attributes are not applied; whoever adds the view later decides its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpauthAgreementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater uses parent only for layout params.
    // Attaching, if requested, happens on the next lines and then needs a non-null parent.
    View root = inflater.inflate(R.layout.rpauth_agreement_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RpauthAgreementActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block. The block otherwise ends in a return,
    // so reaching the code after it means some view was missing.
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the earliest.
      // For example, with both auth_desc and tax_detail absent, the message names auth_desc.
      id = R.id.agrement_tv;
      // findChildViewById returns null rather than throwing when no view under rootView has the
      // ID. The local's declared type sets the cast, so a view of another class fails with
      // ClassCastException.
      FontTextView agrementTv = ViewBindings.findChildViewById(rootView, id);
      if (agrementTv == null) {
        break missingId;
      }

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

      id = R.id.checked_agrement;
      ImageView checkedAgrement = ViewBindings.findChildViewById(rootView, id);
      if (checkedAgrement == null) {
        break missingId;
      }

      id = R.id.gradient_view;
      GradientView gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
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

      id = R.id.scroll_content;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ObservableScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tax_detail;
      FontTextView taxDetail = ViewBindings.findChildViewById(rootView, id);
      if (taxDetail == null) {
        break missingId;
      }

      id = R.id.top_content;
      ConstraintLayout topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new RpauthAgreementActivityBinding((ConstraintLayout) rootView, agrementTv, authDesc,
          authHeadIcon, authMobile, authMobileIcon, authMobileText, authTitle, bottomAction,
          checkedAgrement, gradientView, personalDetail, realAuth, realAuthIcon, realAuthText,
          scrollContent, scrollView, taxDetail, topContent, zpuiNavigation);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows which
    // view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
