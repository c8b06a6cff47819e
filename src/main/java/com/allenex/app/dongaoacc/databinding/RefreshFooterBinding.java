/*
 * Wraps the refresh_footer layout, whose root is a RelativeLayout, and exposes its load image,
 * progress bar and text view along with a pullToRefreshHeader field. The inflate overloads build
 * the tree detached, optionally add it to a parent, and hand the root to bind. bind resolves three
 * children by ID and fails on the first one missing.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;

public final class RefreshFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pullToLoadImage;

  @NonNull
  public final ProgressBar pullToLoadProgress;

  @NonNull
  public final TextView pullToLoadText;

  @NonNull
  public final RelativeLayout pullToRefreshHeader;

  private RefreshFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pullToLoadImage, @NonNull ProgressBar pullToLoadProgress,
      @NonNull TextView pullToLoadText, @NonNull RelativeLayout pullToRefreshHeader) {
    this.rootView = rootView;
    this.pullToLoadImage = pullToLoadImage;
    this.pullToLoadProgress = pullToLoadProgress;
    this.pullToLoadText = pullToLoadText;
    this.pullToRefreshHeader = pullToRefreshHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the inflater's attach flag is false lets the inflater size the root
    // from parent's layout params without adding it yet.
    View root = inflater.inflate(R.layout.refresh_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pull_to_load_image;
      ImageView pullToLoadImage = ViewBindings.findChildViewById(rootView, id);
      if (pullToLoadImage == null) {
        break missingId;
      }

      id = R.id.pull_to_load_progress;
      ProgressBar pullToLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (pullToLoadProgress == null) {
        break missingId;
      }

      id = R.id.pull_to_load_text;
      TextView pullToLoadText = ViewBindings.findChildViewById(rootView, id);
      if (pullToLoadText == null) {
        break missingId;
      }

      // No lookup is done for this field because it is the root view itself. pullToRefreshHeader
      // and getRoot() therefore return the same object, and this field can never be reported as
      // missing.
      RelativeLayout pullToRefreshHeader = (RelativeLayout) rootView;

      // The root and pullToRefreshHeader share one cast. If the root is not a RelativeLayout, the
      // cast above has already thrown ClassCastException before this line runs.
      return new RefreshFooterBinding((RelativeLayout) rootView, pullToLoadImage,
          pullToLoadProgress, pullToLoadText, pullToRefreshHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
