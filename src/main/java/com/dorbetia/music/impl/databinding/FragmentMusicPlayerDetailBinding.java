/*
 * Holds typed references to the music player detail screen's views: the cover, the lyric view, the
 * progress bar with current and total time, the collect, download and share actions with their
 * counts, and the accompaniment switch. Callers get an instance by inflating the player detail
 * layout through an inflate overload, or by passing an already inflated root to bind. Each inflate
 * overload ends in bind, which looks up the 25 child views by id. Only after every view has been
 * found does bind build the object. A layout lacking any one of them fails at bind time rather
 * than leaving a null field for later code to trip over.
 */
package com.dorbetia.music.impl.databinding;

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
import com.dorbetia.music.drainage.MusicDrainageLayout;
import com.dorbetia.music.impl.R;
import com.dorbetia.music.lyric.MusicPlayerLyricView;
import com.dorbetia.music.widget.MusicProgressBar;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;

/**
 * Every public field is final and set once in the private constructor, so a reference taken from
 * an instance keeps pointing at the same view for the instance's whole life.
 */
public final class FragmentMusicPlayerDetailBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which returns it as a ConstraintLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView accompanimentText;

  @NonNull
  public final GradientView gradientBgView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final MusicDrainageLayout layoutMusicDrainage;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPublisher;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final MusicPlayerLyricView lyricVew;

  @NonNull
  public final ImageView moreMenuIcon;

  @NonNull
  public final MusicProgressBar progressBar;

  @NonNull
  public final RoundCornerFrameLayout switchAccompaniment;

  @NonNull
  public final FontTextView tvCollectCount;

  @NonNull
  public final FontTextView tvCollectDesc;

  @NonNull
  public final FontTextView tvCurTime;

  @NonNull
  public final FontTextView tvDownloadCount;

  @NonNull
  public final FontTextView tvDownloadDesc;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvPlayer;

  @NonNull
  public final FontTextView tvShareCount;

  @NonNull
  public final FontTextView tvShareDesc;

  @NonNull
  public final FontTextView tvTotalTime;

  /**
   * Reached only from bind, and bind calls it only after all 25 lookups returned non-null views,
   * so no field of a constructed instance is ever null.
   */
  private FragmentMusicPlayerDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView accompanimentText, @NonNull GradientView gradientBgView,
      @NonNull ImageView ivCollect, @NonNull ImageView ivCover, @NonNull ImageView ivDownload,
      @NonNull ImageView ivMask, @NonNull ImageView ivShare,
      @NonNull MusicDrainageLayout layoutMusicDrainage, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llPublisher, @NonNull LinearLayout llTime,
      @NonNull MusicPlayerLyricView lyricVew, @NonNull ImageView moreMenuIcon,
      @NonNull MusicProgressBar progressBar,
      @NonNull RoundCornerFrameLayout switchAccompaniment, @NonNull FontTextView tvCollectCount,
      @NonNull FontTextView tvCollectDesc, @NonNull FontTextView tvCurTime,
      @NonNull FontTextView tvDownloadCount, @NonNull FontTextView tvDownloadDesc,
      @NonNull FontTextView tvName, @NonNull FontTextView tvPlayer,
      @NonNull FontTextView tvShareCount, @NonNull FontTextView tvShareDesc,
      @NonNull FontTextView tvTotalTime) {
    this.rootView = rootView;
    this.accompanimentText = accompanimentText;
    this.gradientBgView = gradientBgView;
    this.ivCollect = ivCollect;
    this.ivCover = ivCover;
    this.ivDownload = ivDownload;
    this.ivMask = ivMask;
    this.ivShare = ivShare;
    this.layoutMusicDrainage = layoutMusicDrainage;
    this.llContent = llContent;
    this.llPublisher = llPublisher;
    this.llTime = llTime;
    this.lyricVew = lyricVew;
    this.moreMenuIcon = moreMenuIcon;
    this.progressBar = progressBar;
    this.switchAccompaniment = switchAccompaniment;
    this.tvCollectCount = tvCollectCount;
    this.tvCollectDesc = tvCollectDesc;
    this.tvCurTime = tvCurTime;
    this.tvDownloadCount = tvDownloadCount;
    this.tvDownloadDesc = tvDownloadDesc;
    this.tvName = tvName;
    this.tvPlayer = tvPlayer;
    this.tvShareCount = tvShareCount;
    this.tvShareDesc = tvShareDesc;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicPlayerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicPlayerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps it from attaching the root itself, while a non-null
    // parent still supplies the layout params; the attach, if wanted, happens just below.
    View root = inflater.inflate(R.layout.fragment_music_player_detail, parent, false);
    // Adding the root before bind runs means a bind failure still leaves the view attached to
    // parent, since the exception comes after addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicPlayerDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id whose
    // lookup failed and can be turned into a readable name below.
    int id;
    // Each lookup sets id first, then breaks out of this block on null. Control reaches the code
    // after the block only on a failed lookup; success returns from inside it.
    missingId: {
      // The lookups run in a fixed order, and the first missing view stops the search, so the
      // exception names only that one even if several are missing.
      id = R.id.accompaniment_text;
      FontTextView accompanimentText = ViewBindings.findChildViewById(rootView, id);
      if (accompanimentText == null) {
        break missingId;
      }

      id = R.id.gradient_bg_view;
      GradientView gradientBgView = ViewBindings.findChildViewById(rootView, id);
      if (gradientBgView == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layoutMusicDrainage;
      MusicDrainageLayout layoutMusicDrainage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicDrainage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_publisher;
      LinearLayout llPublisher = ViewBindings.findChildViewById(rootView, id);
      if (llPublisher == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.lyricVew;
      MusicPlayerLyricView lyricVew = ViewBindings.findChildViewById(rootView, id);
      if (lyricVew == null) {
        break missingId;
      }

      id = R.id.more_menu_icon;
      ImageView moreMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      MusicProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.switch_accompaniment;
      RoundCornerFrameLayout switchAccompaniment = ViewBindings.findChildViewById(rootView, id);
      if (switchAccompaniment == null) {
        break missingId;
      }

      id = R.id.tv_collect_count;
      FontTextView tvCollectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.tv_collect_desc;
      FontTextView tvCollectDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectDesc == null) {
        break missingId;
      }

      id = R.id.tv_cur_time;
      FontTextView tvCurTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTime == null) {
        break missingId;
      }

      id = R.id.tv_download_count;
      FontTextView tvDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadCount == null) {
        break missingId;
      }

      id = R.id.tv_download_desc;
      FontTextView tvDownloadDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_player;
      FontTextView tvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      FontTextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = R.id.tv_share_desc;
      FontTextView tvShareDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDesc == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      FontTextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws a ClassCastException if the root passed to bind is
      // some other type, which can happen when bind is given a view that was not inflated from
      // this layout.
      return new FragmentMusicPlayerDetailBinding((ConstraintLayout) rootView, accompanimentText,
          gradientBgView, ivCollect, ivCover, ivDownload, ivMask, ivShare, layoutMusicDrainage,
          llContent, llPublisher, llTime, lyricVew, moreMenuIcon, progressBar, switchAccompaniment,
          tvCollectCount, tvCollectDesc, tvCurTime, tvDownloadCount, tvDownloadDesc, tvName,
          tvPlayer, tvShareCount, tvShareDesc, tvTotalTime);
    }
    // Example: if iv_mask is absent, the lookups for accompaniment_text through iv_download
    // succeed, id is left at R.id.iv_mask, and the resource name built here ends in id/iv_mask.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookup failure is reported as a NullPointerException, so code catching binding failures
    // has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
