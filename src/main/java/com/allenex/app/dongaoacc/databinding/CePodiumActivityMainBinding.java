/*
 * Wraps the ce_podium_activity_main layout: a RelativeLayout root holding a ProgressBar, an
 * ImageView and a WebView from the com.tencent.smtt.sdk package rather than the platform's
 * android.webkit one. Both inflate paths end in bind. bind checks couseinfo_pb_progress,
 * web_view_button and web_view_show in that order and throws a NullPointerException naming the
 * first one absent; an instance is built only when all three are present.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.tencent.smtt.sdk.WebView;

public final class CePodiumActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar couseinfoPbProgress;

  @NonNull
  public final ImageView webViewButton;

  /**
   * Typed as the com.tencent.smtt.sdk WebView, so the layout must declare that class, or a
   * subclass, at web_view_show; a view of any other class there fails the cast in bind.
   */
  @NonNull
  public final WebView webViewShow;

  private CePodiumActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar couseinfoPbProgress, @NonNull ImageView webViewButton,
      @NonNull WebView webViewShow) {
    this.rootView = rootView;
    this.couseinfoPbProgress = couseinfoPbProgress;
    this.webViewButton = webViewButton;
    this.webViewShow = webViewShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CePodiumActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CePodiumActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching, when asked, requires a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.ce_podium_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CePodiumActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.couseinfo_pb_progress;
      ProgressBar couseinfoPbProgress = ViewBindings.findChildViewById(rootView, id);
      if (couseinfoPbProgress == null) {
        break missingId;
      }

      id = R.id.web_view_button;
      ImageView webViewButton = ViewBindings.findChildViewById(rootView, id);
      if (webViewButton == null) {
        break missingId;
      }

      id = R.id.web_view_show;
      // As with the other two lookups, the cast happens at this assignment: a wrong class throws a
      // ClassCastException, while a missing id breaks out to the message below.
      WebView webViewShow = ViewBindings.findChildViewById(rootView, id);
      if (webViewShow == null) {
        break missingId;
      }

      return new CePodiumActivityMainBinding((RelativeLayout) rootView, couseinfoPbProgress,
          webViewButton, webViewShow);
    }
    // Reached only through a break; getResourceName turns the numeric id held at that moment into
    // its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
