/*
 * Binds view_call_or_pk_accept_name: a LinearLayout root containing a name and a streamer flag as
 * FontTextViews, plus a PkRankLevelView. Both inflate overloads route into bind. bind looks the
 * three views up once, in a fixed order, and throws with the resource name of the first one
 * absent.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.pk.view.PkRankLevelView;

public final class ViewCallOrPkAcceptNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvStreamerFlag;

  @NonNull
  public final PkRankLevelView viewRankLevel;

  private ViewCallOrPkAcceptNameBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView tvName, @NonNull FontTextView tvStreamerFlag,
      @NonNull PkRankLevelView viewRankLevel) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvStreamerFlag = tvStreamerFlag;
    this.viewRankLevel = viewRankLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCallOrPkAcceptNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent shapes layout params only. Attaching happens through addView when asked, and a null
   * parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static ViewCallOrPkAcceptNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_call_or_pk_accept_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tv_name, tv_streamer_flag and view_rank_level are searched in that order with id set before
   * each, so a break reports the first missing one. For example, if only view_rank_level is
   * missing, both text views were found and the message names view_rank_level. A root that is not
   * a LinearLayout throws ClassCastException at the final cast.
   */
  @NonNull
  public static ViewCallOrPkAcceptNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_streamer_flag;
      FontTextView tvStreamerFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamerFlag == null) {
        break missingId;
      }

      id = R.id.view_rank_level;
      // The view under this ID must be a PkRankLevelView, or the assignment throws
      // ClassCastException.
      PkRankLevelView viewRankLevel = ViewBindings.findChildViewById(rootView, id);
      if (viewRankLevel == null) {
        break missingId;
      }

      return new ViewCallOrPkAcceptNameBinding((LinearLayout) rootView, tvName, tvStreamerFlag,
          viewRankLevel);
    }
    // The resource name makes the message identify the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
