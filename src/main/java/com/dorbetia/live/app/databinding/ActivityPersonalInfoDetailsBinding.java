/*
 * Binds the activity_personal_info_details layout, whose root is a FrameLayout, to thirteen child
 * views. These are an ImageView, three LinearLayout containers, seven FontTextViews and two plain
 * TextViews. inflate builds the view tree and passes its root to bind, which looks each child up
 * by id in field order. bind constructs the binding only if every lookup returns a view. Otherwise
 * the first id not found is turned into its resource name and thrown in a NullPointerException.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ActivityPersonalInfoDetailsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as FrameLayout; the cast in bind fixes this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLiveContent;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutLiveContent;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final FontTextView tvCollect;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvCount;

  /**
   * Typed as plain TextView, unlike most text fields here, so the layout may place any TextView
   * subclass at this id.
   */
  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final FontTextView tvLiveContent;

  @NonNull
  public final TextView tvLiveDetails;

  @NonNull
  public final FontTextView tvPurpose;

  @NonNull
  public final FontTextView tvScene;

  @NonNull
  public final FontTextView tvTime;

  /**
   * Private, so every instance comes from bind with all thirteen views already checked as
   * non-null.
   */
  private ActivityPersonalInfoDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivLiveContent, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutLiveContent, @NonNull LinearLayout layoutTime,
      @NonNull FontTextView tvCollect, @NonNull FontTextView tvContent,
      @NonNull FontTextView tvCount, @NonNull TextView tvDetails,
      @NonNull FontTextView tvLiveContent, @NonNull TextView tvLiveDetails,
      @NonNull FontTextView tvPurpose, @NonNull FontTextView tvScene, @NonNull FontTextView tvTime) {
    this.rootView = rootView;
    this.ivLiveContent = ivLiveContent;
    this.layoutContent = layoutContent;
    this.layoutLiveContent = layoutLiveContent;
    this.layoutTime = layoutTime;
    this.tvCollect = tvCollect;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvDetails = tvDetails;
    this.tvLiveContent = tvLiveContent;
    this.tvLiveDetails = tvLiveDetails;
    this.tvPurpose = tvPurpose;
    this.tvScene = tvScene;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied until the view is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the return value is the inflated root, not parent; parent,
    // when present, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_personal_info_details, parent, false);
    // Attachment calls parent.addView, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // The labeled block gives one exit for all thirteen lookups: a break skips the constructor and
    // reaches the throw with id still set to the failed lookup.
    missingId: {
      // findChildViewById searches under rootView, and assigning its result to a typed local
      // throws ClassCastException if the view at that id has another class.
      id = R.id.iv_live_content;
      ImageView ivLiveContent = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveContent == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_live_content;
      LinearLayout layoutLiveContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveContent == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      FontTextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      FontTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The result is assigned to a TextView, so a FontTextView placed here would also pass if
      // FontTextView extends TextView.
      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_live_content;
      FontTextView tvLiveContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveContent == null) {
        break missingId;
      }

      id = R.id.tv_live_details;
      TextView tvLiveDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveDetails == null) {
        break missingId;
      }

      id = R.id.tv_purpose;
      FontTextView tvPurpose = ViewBindings.findChildViewById(rootView, id);
      if (tvPurpose == null) {
        break missingId;
      }

      id = R.id.tv_scene;
      FontTextView tvScene = ViewBindings.findChildViewById(rootView, id);
      if (tvScene == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FontTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast requires the root passed to bind
      // to be a FrameLayout.
      return new ActivityPersonalInfoDetailsBinding((FrameLayout) rootView, ivLiveContent,
          layoutContent, layoutLiveContent, layoutTime, tvCollect, tvContent, tvCount, tvDetails,
          tvLiveContent, tvLiveDetails, tvPurpose, tvScene, tvTime);
    }
    // Example: if every view up to tv_live_details is found but tv_purpose is missing, the message
    // ends in id/tv_purpose, and tv_scene and tv_time are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
