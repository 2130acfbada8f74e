/*
 * Binds the activity_auth_center layout to typed fields. inflate creates the view tree, and bind
 * resolves twenty-four ids under the root LinearLayout, in field order. One of those ids, toolbar,
 * is the root of an included layout. bind wraps it in that layout's own binding class rather than
 * keeping the raw View. The immutable binding exists only after every lookup succeeds; otherwise
 * bind throws naming the first id it could not find.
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
import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;
import com.dorbetia.live.base.widget.FontTextView;

public final class ActivityAuthCenterBinding implements ViewBinding {
  /**
   * Cast from the argument to bind, so this layout's top element must be a LinearLayout or bind
   * fails with a ClassCastException after all lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView btPhoneAction;

  @NonNull
  public final FontTextView btRealPeopleAction;

  @NonNull
  public final ImageView ivConsumeProtect;

  @NonNull
  public final ImageView ivOpenLive;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivProfit;

  @NonNull
  public final ImageView ivRealPeople;

  @NonNull
  public final ImageView ivSafeProtect;

  @NonNull
  public final ConstraintLayout layoutPhone;

  @NonNull
  public final ConstraintLayout layoutRealPerson;

  @NonNull
  public final LinearLayout llIdCard;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPhone;

  /**
   * Holds the nested binding for the included toolbar layout, not a View; reach its inner views
   * through this object, and its root through its own getRoot.
   */
  @NonNull
  public final IncludeLiveToolbarLightBinding toolbar;

  @NonNull
  public final FontTextView tvConsumeProtect;

  @NonNull
  public final FontTextView tvIdCard;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvNoPhone;

  @NonNull
  public final FontTextView tvNoRealPeople;

  @NonNull
  public final FontTextView tvOpenLive;

  @NonNull
  public final FontTextView tvPhone;

  @NonNull
  public final FontTextView tvProfit;

  @NonNull
  public final FontTextView tvSafeProtect;

  @NonNull
  public final FontTextView tvUse;

  /**
   * Arguments are positional and many share the type FontTextView, so swapping two at the call in
   * bind would still compile yet attach views to the wrong fields.
   */
  private ActivityAuthCenterBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView btPhoneAction, @NonNull FontTextView btRealPeopleAction,
      @NonNull ImageView ivConsumeProtect, @NonNull ImageView ivOpenLive, @NonNull ImageView ivPhone,
      @NonNull ImageView ivProfit, @NonNull ImageView ivRealPeople, @NonNull ImageView ivSafeProtect,
      @NonNull ConstraintLayout layoutPhone, @NonNull ConstraintLayout layoutRealPerson,
      @NonNull LinearLayout llIdCard, @NonNull LinearLayout llName, @NonNull LinearLayout llPhone,
      @NonNull IncludeLiveToolbarLightBinding toolbar, @NonNull FontTextView tvConsumeProtect,
      @NonNull FontTextView tvIdCard, @NonNull FontTextView tvName, @NonNull FontTextView tvNoPhone,
      @NonNull FontTextView tvNoRealPeople, @NonNull FontTextView tvOpenLive,
      @NonNull FontTextView tvPhone, @NonNull FontTextView tvProfit,
      @NonNull FontTextView tvSafeProtect, @NonNull FontTextView tvUse) {
    this.rootView = rootView;
    this.btPhoneAction = btPhoneAction;
    this.btRealPeopleAction = btRealPeopleAction;
    this.ivConsumeProtect = ivConsumeProtect;
    this.ivOpenLive = ivOpenLive;
    this.ivPhone = ivPhone;
    this.ivProfit = ivProfit;
    this.ivRealPeople = ivRealPeople;
    this.ivSafeProtect = ivSafeProtect;
    this.layoutPhone = layoutPhone;
    this.layoutRealPerson = layoutRealPerson;
    this.llIdCard = llIdCard;
    this.llName = llName;
    this.llPhone = llPhone;
    this.toolbar = toolbar;
    this.tvConsumeProtect = tvConsumeProtect;
    this.tvIdCard = tvIdCard;
    this.tvName = tvName;
    this.tvNoPhone = tvNoPhone;
    this.tvNoRealPeople = tvNoRealPeople;
    this.tvOpenLive = tvOpenLive;
    this.tvPhone = tvPhone;
    this.tvProfit = tvProfit;
    this.tvSafeProtect = tvSafeProtect;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is inflated without container layout params and
    // the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; with attachToParent true the addView below does it, which
    // requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_auth_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Each null lookup breaks to the code after this block; because id is set before each lookup,
    // it always names the view that was missing when the throw runs.
    missingId: {
      id = R.id.btPhoneAction;
      FontTextView btPhoneAction = ViewBindings.findChildViewById(rootView, id);
      if (btPhoneAction == null) {
        break missingId;
      }

      id = R.id.btRealPeopleAction;
      FontTextView btRealPeopleAction = ViewBindings.findChildViewById(rootView, id);
      if (btRealPeopleAction == null) {
        break missingId;
      }

      id = R.id.ivConsumeProtect;
      ImageView ivConsumeProtect = ViewBindings.findChildViewById(rootView, id);
      if (ivConsumeProtect == null) {
        break missingId;
      }

      id = R.id.ivOpenLive;
      ImageView ivOpenLive = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenLive == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ivProfit;
      ImageView ivProfit = ViewBindings.findChildViewById(rootView, id);
      if (ivProfit == null) {
        break missingId;
      }

      id = R.id.ivRealPeople;
      ImageView ivRealPeople = ViewBindings.findChildViewById(rootView, id);
      if (ivRealPeople == null) {
        break missingId;
      }

      id = R.id.ivSafeProtect;
      ImageView ivSafeProtect = ViewBindings.findChildViewById(rootView, id);
      if (ivSafeProtect == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      ConstraintLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layoutRealPerson;
      ConstraintLayout layoutRealPerson = ViewBindings.findChildViewById(rootView, id);
      if (layoutRealPerson == null) {
        break missingId;
      }

      id = R.id.llIdCard;
      LinearLayout llIdCard = ViewBindings.findChildViewById(rootView, id);
      if (llIdCard == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      // The included layout is found only as a plain View because its concrete type belongs to the
      // included file; its presence is checked like any other id.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so a failure inside it surfaces before
      // tvConsumeProtect and the rest are checked.
      IncludeLiveToolbarLightBinding binding_toolbar = IncludeLiveToolbarLightBinding.bind(toolbar);

      id = R.id.tvConsumeProtect;
      FontTextView tvConsumeProtect = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeProtect == null) {
        break missingId;
      }

      id = R.id.tvIdCard;
      FontTextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tvName;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNoPhone;
      FontTextView tvNoPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPhone == null) {
        break missingId;
      }

      id = R.id.tvNoRealPeople;
      FontTextView tvNoRealPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRealPeople == null) {
        break missingId;
      }

      id = R.id.tvOpenLive;
      FontTextView tvOpenLive = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLive == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      FontTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvProfit;
      FontTextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tvSafeProtect;
      FontTextView tvSafeProtect = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeProtect == null) {
        break missingId;
      }

      id = R.id.tvUse;
      FontTextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null; binding_toolbar takes the
      // place of the raw toolbar View in the argument list.
      return new ActivityAuthCenterBinding((LinearLayout) rootView, btPhoneAction,
          btRealPeopleAction, ivConsumeProtect, ivOpenLive, ivPhone, ivProfit, ivRealPeople,
          ivSafeProtect, layoutPhone, layoutRealPerson, llIdCard, llName, llPhone,
          binding_toolbar, tvConsumeProtect, tvIdCard, tvName, tvNoPhone, tvNoRealPeople,
          tvOpenLive, tvPhone, tvProfit, tvSafeProtect, tvUse);
    }
    // Example: if tvName alone is missing, lookups through tvIdCard succeed, id holds R.id.tvName,
    // and the message ends with a name of the form package:id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
