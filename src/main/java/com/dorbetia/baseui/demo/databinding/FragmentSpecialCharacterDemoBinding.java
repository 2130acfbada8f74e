/*
 * Binds the fragment_special_character_demo layout: two buttons, seven FontTextView fields, three
 * plain TextView fields and one MetricsDrawView, all found under a LinearLayout root. inflate
 * produces the view tree and calls bind. bind resolves the thirteen views in declaration order and
 * stops at the first null; otherwise it passes all of them to the private constructor. Because
 * that constructor is the only way to build an instance, every public field is final and non-null
 * once a binding is returned.
 */
package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.baseui.demo.R;
import com.dorbetia.baseui.demo.font.widget.MetricsDrawView;
import com.dorbetia.live.base.widget.FontTextView;

public final class FragmentSpecialCharacterDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangeSrc;

  @NonNull
  public final Button btnStreamer;

  @NonNull
  public final FontTextView ftvMetrics;

  @NonNull
  public final FontTextView ftvSpecial;

  @NonNull
  public final FontTextView ftvSpecialSide;

  @NonNull
  public final FontTextView ftvStandard;

  @NonNull
  public final FontTextView ftvWys;

  /**
   * Declared as FontTextView even though its name starts with tv like the plain TextView fields.
   * The type used in bind decides what it is, not the prefix.
   */
  @NonNull
  public final FontTextView tvBaseSearchVh;

  @NonNull
  public final FontTextView tvBaseSearchVhStandard;

  @NonNull
  public final TextView tvSpecial;

  @NonNull
  public final TextView tvStandard;

  @NonNull
  public final TextView tvWys;

  /**
   * The assignment in bind casts to MetricsDrawView, so the view under view_metrics_lines must be
   * that class or a subclass, or a ClassCastException is thrown.
   */
  @NonNull
  public final MetricsDrawView viewMetricsLines;

  /**
   * Takes fourteen arguments: the root, followed by the thirteen children in the same order bind
   * finds them.
   */
  private FragmentSpecialCharacterDemoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChangeSrc, @NonNull Button btnStreamer, @NonNull FontTextView ftvMetrics,
      @NonNull FontTextView ftvSpecial, @NonNull FontTextView ftvSpecialSide,
      @NonNull FontTextView ftvStandard, @NonNull FontTextView ftvWys,
      @NonNull FontTextView tvBaseSearchVh, @NonNull FontTextView tvBaseSearchVhStandard,
      @NonNull TextView tvSpecial, @NonNull TextView tvStandard, @NonNull TextView tvWys,
      @NonNull MetricsDrawView viewMetricsLines) {
    this.rootView = rootView;
    this.btnChangeSrc = btnChangeSrc;
    this.btnStreamer = btnStreamer;
    this.ftvMetrics = ftvMetrics;
    this.ftvSpecial = ftvSpecial;
    this.ftvSpecialSide = ftvSpecialSide;
    this.ftvStandard = ftvStandard;
    this.ftvWys = ftvWys;
    this.tvBaseSearchVh = tvBaseSearchVh;
    this.tvBaseSearchVhStandard = tvBaseSearchVhStandard;
    this.tvSpecial = tvSpecial;
    this.tvStandard = tvStandard;
    this.tvWys = tvWys;
    this.viewMetricsLines = viewMetricsLines;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form; the returned root has no LayoutParams and is detached, and the caller must add
   * it to a container.
   */
  @NonNull
  public static FragmentSpecialCharacterDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and attaching happens here afterwards. When
   * attachToParent is true, the root is already a child of parent before bind runs, and it stays
   * attached even if bind then throws.
   */
  @NonNull
  public static FragmentSpecialCharacterDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_special_character_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialCharacterDemoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_change_src;
      Button btnChangeSrc = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeSrc == null) {
        break missingId;
      }

      id = R.id.btn_streamer;
      Button btnStreamer = ViewBindings.findChildViewById(rootView, id);
      if (btnStreamer == null) {
        break missingId;
      }

      id = R.id.ftv_metrics;
      FontTextView ftvMetrics = ViewBindings.findChildViewById(rootView, id);
      if (ftvMetrics == null) {
        break missingId;
      }

      id = R.id.ftv_special;
      FontTextView ftvSpecial = ViewBindings.findChildViewById(rootView, id);
      if (ftvSpecial == null) {
        break missingId;
      }

      id = R.id.ftv_special_side;
      FontTextView ftvSpecialSide = ViewBindings.findChildViewById(rootView, id);
      if (ftvSpecialSide == null) {
        break missingId;
      }

      id = R.id.ftv_standard;
      FontTextView ftvStandard = ViewBindings.findChildViewById(rootView, id);
      if (ftvStandard == null) {
        break missingId;
      }

      id = R.id.ftv_wys;
      FontTextView ftvWys = ViewBindings.findChildViewById(rootView, id);
      if (ftvWys == null) {
        break missingId;
      }

      id = R.id.tv_base_search_vh;
      FontTextView tvBaseSearchVh = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseSearchVh == null) {
        break missingId;
      }

      id = R.id.tv_base_search_vh_standard;
      FontTextView tvBaseSearchVhStandard = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseSearchVhStandard == null) {
        break missingId;
      }

      id = R.id.tv_special;
      TextView tvSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecial == null) {
        break missingId;
      }

      id = R.id.tv_standard;
      TextView tvStandard = ViewBindings.findChildViewById(rootView, id);
      if (tvStandard == null) {
        break missingId;
      }

      id = R.id.tv_wys;
      TextView tvWys = ViewBindings.findChildViewById(rootView, id);
      if (tvWys == null) {
        break missingId;
      }

      // This is the last of the thirteen lookups; reaching the constructor call below shows that
      // all thirteen returned non-null.
      id = R.id.view_metrics_lines;
      MetricsDrawView viewMetricsLines = ViewBindings.findChildViewById(rootView, id);
      if (viewMetricsLines == null) {
        break missingId;
      }

      return new FragmentSpecialCharacterDemoBinding((LinearLayout) rootView, btnChangeSrc,
          btnStreamer, ftvMetrics, ftvSpecial, ftvSpecialSide, ftvStandard, ftvWys,
          tvBaseSearchVh, tvBaseSearchVhStandard, tvSpecial, tvStandard, tvWys, viewMetricsLines);
    }
    // Example: if only tv_wys is absent, the eleven earlier lookups pass and id is R.id.tv_wys
    // when the break fires. The message then reads "Missing required view with ID: " followed by
    // that ID's package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
