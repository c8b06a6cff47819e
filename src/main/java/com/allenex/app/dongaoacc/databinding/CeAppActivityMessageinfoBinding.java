/*
 * Holds typed references to the ce_app_activity_messageinfo layout: a LinearLayout root containing
 * a WebView and a ProgressBar. inflate builds the tree and bind fetches both children. Only when
 * both are present does bind construct the binding; otherwise it throws naming the first absent
 * one.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;

public final class CeAppActivityMessageinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView appWvCEMessageInfoActivity;

  @NonNull
  public final ProgressBar webviewactivityWebPb;

  private CeAppActivityMessageinfoBinding(@NonNull LinearLayout rootView,
      @NonNull WebView appWvCEMessageInfoActivity, @NonNull ProgressBar webviewactivityWebPb) {
    this.rootView = rootView;
    this.appWvCEMessageInfoActivity = appWvCEMessageInfoActivity;
    this.webviewactivityWebPb = webviewactivityWebPb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppActivityMessageinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppActivityMessageinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the parent only supplies layout params, and
    // addView below attaches when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ce_app_activity_messageinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppActivityMessageinfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The WebView is looked up first, so if both views are absent the error names this id, not
      // the progress bar's.
      id = R.id.app_wv_CEMessageInfoActivity;
      WebView appWvCEMessageInfoActivity = ViewBindings.findChildViewById(rootView, id);
      if (appWvCEMessageInfoActivity == null) {
        break missingId;
      }

      id = R.id.webviewactivity_web_pb;
      ProgressBar webviewactivityWebPb = ViewBindings.findChildViewById(rootView, id);
      if (webviewactivityWebPb == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CeAppActivityMessageinfoBinding((LinearLayout) rootView, appWvCEMessageInfoActivity,
          webviewactivityWebPb);
    }
    // id still holds the failed lookup's id, since each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
