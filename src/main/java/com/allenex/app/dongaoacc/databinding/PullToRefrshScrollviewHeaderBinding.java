/*
 * Binds the pull_to_refrsh_scrollview_header layout into a given parent, keeping typed references
 * to an arrow image, a LinearLayout container, a progress bar and two text views. inflate places
 * the layout's views into parent and binds against that parent, so getRoot returns the caller's
 * container. bind resolves the five views in a fixed order and either builds the binding from all
 * of them or throws.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;

public final class PullToRefrshScrollviewHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView refreshArrow;

  @NonNull
  public final LinearLayout refreshDes;

  @NonNull
  public final ProgressBar refreshProgress;

  @NonNull
  public final TextView refreshText;

  @NonNull
  public final TextView refreshTime;

  private PullToRefrshScrollviewHeaderBinding(@NonNull View rootView,
      @NonNull ImageView refreshArrow, @NonNull LinearLayout refreshDes,
      @NonNull ProgressBar refreshProgress, @NonNull TextView refreshText,
      @NonNull TextView refreshTime) {
    this.rootView = rootView;
    this.refreshArrow = refreshArrow;
    this.refreshDes = refreshDes;
    this.refreshProgress = refreshProgress;
    this.refreshText = refreshText;
    this.refreshTime = refreshTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefrshScrollviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here because the inflate call attaches into it and bind uses it as
    // the search root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.pull_to_refrsh_scrollview_header, parent);
    return bind(parent);
  }

  @NonNull
  public static PullToRefrshScrollviewHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the ID that was just tried.
    missingId: {
      id = R.id.refresh_arrow;
      ImageView refreshArrow = ViewBindings.findChildViewById(rootView, id);
      if (refreshArrow == null) {
        break missingId;
      }

      id = R.id.refresh_des;
      LinearLayout refreshDes = ViewBindings.findChildViewById(rootView, id);
      if (refreshDes == null) {
        break missingId;
      }

      id = R.id.refresh_progress;
      ProgressBar refreshProgress = ViewBindings.findChildViewById(rootView, id);
      if (refreshProgress == null) {
        break missingId;
      }

      id = R.id.refresh_text;
      TextView refreshText = ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      id = R.id.refresh_time;
      TextView refreshTime = ViewBindings.findChildViewById(rootView, id);
      if (refreshTime == null) {
        break missingId;
      }

      return new PullToRefrshScrollviewHeaderBinding(rootView, refreshArrow, refreshDes,
          refreshProgress, refreshText, refreshTime);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. If
    // these resources do not know the ID, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
