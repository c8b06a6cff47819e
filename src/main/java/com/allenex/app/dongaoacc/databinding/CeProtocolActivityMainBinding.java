/*
 * Binds the ce_protocol_activity_main layout: a LinearLayout root that also fills the podium
 * field, plus a required WebView. bind searches only for web_view by id, since podium needs no
 * lookup.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;

public final class CeProtocolActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout podium;

  @NonNull
  public final WebView webView;

  private CeProtocolActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout podium, @NonNull WebView webView) {
    this.rootView = rootView;
    this.podium = podium;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeProtocolActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeProtocolActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attachment is done separately below. Passing
    // attachToParent as true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.ce_protocol_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeProtocolActivityMainBinding bind(@NonNull View rootView) {
    // The root layout doubles as the podium view.
    LinearLayout rootView2 = (LinearLayout) rootView;
    int id;
    // Because the cast has already run, a root that is not a LinearLayout throws
    // ClassCastException before web_view is searched.
    missingId: {
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Passing rootView2 twice makes podium and getRoot() return the same LinearLayout object, so
      // changes made through either field act on one view.
      return new CeProtocolActivityMainBinding(rootView2, rootView2, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
