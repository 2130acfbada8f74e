/*
 * Binds the activity_push_introduction layout to typed fields, with the included toolbar exposed
 * as a nested binding. inflate passes the inflated root to bind, which looks up each required view
 * in a fixed order. It throws naming the first id not found, and otherwise builds the instance
 * through the private constructor. The root must be a ConstraintLayout, because bind casts it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;
import com.dorbetia.live.base.design.widget.LiveSwitch;
import com.dorbetia.live.base.widget.FontEditText;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.round.BackgroundShapeFrameLayout;
import com.dorbetia.live.base.zpbaseui.widget.LiveDesignButton;
import com.dorbetia.live.push.R;

public final class ActivityPushIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveDesignButton btnConfirm;

  @NonNull
  public final FontEditText editText;

  @NonNull
  public final ImageView ivPreviewBg;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final BackgroundShapeFrameLayout layoutEdit;

  @NonNull
  public final LiveSwitch liveSwitch;

  @NonNull
  public final RecyclerView rvMessage;

  /**
   * A nested binding rather than a View; toolbar.getRoot() is the included view, and its own
   * fields reach that layout's children.
   */
  @NonNull
  public final IncludeLiveToolbarLightBinding toolbar;

  @NonNull
  public final FontTextView tvPreview;

  @NonNull
  public final View viewEditMask;

  private ActivityPushIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveDesignButton btnConfirm, @NonNull FontEditText editText,
      @NonNull ImageView ivPreviewBg, @NonNull LinearLayout layoutContainer,
      @NonNull BackgroundShapeFrameLayout layoutEdit, @NonNull LiveSwitch liveSwitch,
      @NonNull RecyclerView rvMessage, @NonNull IncludeLiveToolbarLightBinding toolbar,
      @NonNull FontTextView tvPreview, @NonNull View viewEditMask) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editText = editText;
    this.ivPreviewBg = ivPreviewBg;
    this.layoutContainer = layoutContainer;
    this.layoutEdit = layoutEdit;
    this.liveSwitch = liveSwitch;
    this.rvMessage = rvMessage;
    this.toolbar = toolbar;
    this.tvPreview = tvPreview;
    this.viewEditMask = viewEditMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_push_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushIntroductionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to the absent view, so the code after the
    // block runs only on failure and can name that view.
    missingId: {
      id = R.id.btn_confirm;
      LiveDesignButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Ids are referenced exactly as written in the layout, camelCase here beside snake_case
      // elsewhere; renaming one in the layout requires the matching R.id reference here to change.
      id = R.id.editText;
      FontEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_preview_bg;
      ImageView ivPreviewBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewBg == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      BackgroundShapeFrameLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.liveSwitch;
      LiveSwitch liveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (liveSwitch == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View; the nested bind below reaches the included layout's children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so an absent toolbar is reported under its own id.
      IncludeLiveToolbarLightBinding binding_toolbar = IncludeLiveToolbarLightBinding.bind(toolbar);

      // id is reassigned before each later lookup, so a failure here names tv_preview, not
      // toolbar.
      id = R.id.tv_preview;
      FontTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.view_edit_mask;
      View viewEditMask = ViewBindings.findChildViewById(rootView, id);
      if (viewEditMask == null) {
        break missingId;
      }

      // Every lookup succeeded; the root cast throws ClassCastException if the layout's root is
      // not a ConstraintLayout.
      return new ActivityPushIntroductionBinding((ConstraintLayout) rootView, btnConfirm, editText,
          ivPreviewBg, layoutContainer, layoutEdit, liveSwitch, rvMessage, binding_toolbar,
          tvPreview, viewEditMask);
    }
    // Only the first absent view in lookup order is named: if btn_confirm and rv_message are both
    // missing, the message names btn_confirm, and the exception is an NPE although nothing null
    // was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
