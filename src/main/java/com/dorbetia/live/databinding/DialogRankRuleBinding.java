/*
 * Gives typed access to the two views of dialog_rank_rule, a MagicIndicator and a ZPViewPager2,
 * under a BackgroundShapeFrameLayout root. inflate delegates to bind, which looks up both views by
 * ID and returns a binding only when both exist.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.ZPViewPager2;
import com.dorbetia.live.base.widget.round.BackgroundShapeFrameLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogRankRuleBinding implements ViewBinding {
  @NonNull
  private final BackgroundShapeFrameLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ZPViewPager2 viewPager;

  private DialogRankRuleBinding(@NonNull BackgroundShapeFrameLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull ZPViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public BackgroundShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRankRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRankRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root for bind, and the parent still sets its
    // layout params; the root is added to parent only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rank_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRankRuleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If indicator is found but viewPager is not, id still holds R.id.viewPager at the break, so
      // the message names viewPager and not indicator.
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ZPViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root of any type other than BackgroundShapeFrameLayout throws ClassCastException here.
      return new DialogRankRuleBinding((BackgroundShapeFrameLayout) rootView, indicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
