/*
 * Binds the dialog_app_upgrade layout: fourteen views under a ConstraintLayout root, namely two
 * plain Views, two ImageViews, a FrameLayout, two LinearLayouts, a LiveProgressBar, a
 * RecyclerView, four FontTextViews and a LiveButton. inflate builds the tree and calls bind, which
 * resolves every id in a fixed order and either returns an instance with all fields set or throws
 * naming the first missing id. Fields are public and final, so callers read them directly but
 * cannot swap a view after binding.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.design.widget.LiveProgressBar;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.setting.R;

public final class DialogAppUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * divide1 and divide2 are typed as plain View, so any view class satisfies their lookups.
   */
  @NonNull
  public final View divide1;

  @NonNull
  public final View divide2;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final LinearLayout layoutUpgradeTips;

  @NonNull
  public final LiveProgressBar liveProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FontTextView tvBackgroundExecution;

  @NonNull
  public final FontTextView tvProgress;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * tvUpgrade is typed LiveButton, unlike the FontTextView fields. The layout must declare that
   * class or a subclass for tv_upgrade, or the implicit cast on assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LiveButton tvUpgrade;

  @NonNull
  public final FontTextView tvVersion;

  private DialogAppUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull View divide1,
      @NonNull View divide2, @NonNull ImageView ivBackground, @NonNull ImageView ivClose,
      @NonNull FrameLayout layoutContent, @NonNull LinearLayout layoutDownload,
      @NonNull LinearLayout layoutUpgradeTips, @NonNull LiveProgressBar liveProgress,
      @NonNull RecyclerView recyclerView, @NonNull FontTextView tvBackgroundExecution,
      @NonNull FontTextView tvProgress, @NonNull FontTextView tvTitle,
      @NonNull LiveButton tvUpgrade, @NonNull FontTextView tvVersion) {
    this.rootView = rootView;
    this.divide1 = divide1;
    this.divide2 = divide2;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.layoutContent = layoutContent;
    this.layoutDownload = layoutDownload;
    this.layoutUpgradeTips = layoutUpgradeTips;
    this.liveProgress = liveProgress;
    this.recyclerView = recyclerView;
    this.tvBackgroundExecution = tvBackgroundExecution;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.tvUpgrade = tvUpgrade;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only for layout params and attaches by hand afterwards. A null parent
   * with attachToParent true fails at addView.
   */
  @NonNull
  public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fourteen lookups run in the alphabetical order of the ids, divide1 through tv_version, and id
   * is overwritten before each, so a break leaves it pointing at the failing view. For example,
   * with tv_progress absent, the eleventh lookup returns null, id still equals R.id.tv_progress,
   * and the later views are never searched.
   */
  @NonNull
  public static DialogAppUpgradeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.divide1;
      View divide1 = ViewBindings.findChildViewById(rootView, id);
      if (divide1 == null) {
        break missingId;
      }

      id = R.id.divide2;
      View divide2 = ViewBindings.findChildViewById(rootView, id);
      if (divide2 == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_download;
      LinearLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layout_upgrade_tips;
      LinearLayout layoutUpgradeTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpgradeTips == null) {
        break missingId;
      }

      id = R.id.live_progress;
      LiveProgressBar liveProgress = ViewBindings.findChildViewById(rootView, id);
      if (liveProgress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_background_execution;
      FontTextView tvBackgroundExecution = ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundExecution == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      FontTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      LiveButton tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_version;
      FontTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the dialog layout's root is a
      // ConstraintLayout.
      return new DialogAppUpgradeBinding((ConstraintLayout) rootView, divide1, divide2, ivBackground,
          ivClose, layoutContent, layoutDownload, layoutUpgradeTips, liveProgress, recyclerView,
          tvBackgroundExecution, tvProgress, tvTitle, tvUpgrade, tvVersion);
    }
    // Produces the resource name in package:id/entry form for the message, such as one ending in
    // id/tv_progress for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
