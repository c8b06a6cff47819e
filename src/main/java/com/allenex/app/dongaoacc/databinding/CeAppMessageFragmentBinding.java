/*
 * Binds the message screen layout: a LinearLayout root holding a horizontal scroller, a radio
 * group, a RecyclerView and a SmartRefreshLayout. inflate passes the tree to bind, which first
 * takes the root itself as ceCsCEMessageFragment and then resolves the four children in order,
 * stopping at the first missing one with a NullPointerException that names it. All references are
 * final and fixed when bind runs.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class CeAppMessageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout ceCsCEMessageFragment;

  @NonNull
  public final HorizontalScrollView ceHsMessageCEMessageFragment;

  @NonNull
  public final RecyclerView ceRcvCEMessageFragment;

  @NonNull
  public final RadioGroup ceRgMessageCEMessageFragment;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private CeAppMessageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ceCsCEMessageFragment,
      @NonNull HorizontalScrollView ceHsMessageCEMessageFragment,
      @NonNull RecyclerView ceRcvCEMessageFragment,
      @NonNull RadioGroup ceRgMessageCEMessageFragment,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ceCsCEMessageFragment = ceCsCEMessageFragment;
    this.ceHsMessageCEMessageFragment = ceHsMessageCEMessageFragment;
    this.ceRcvCEMessageFragment = ceRcvCEMessageFragment;
    this.ceRgMessageCEMessageFragment = ceRgMessageCEMessageFragment;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding the view is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ce_app_message_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppMessageFragmentBinding bind(@NonNull View rootView) {
    // The root layout itself doubles as ce_cs_CEMessageFragment.
    LinearLayout ceCsCEMessageFragment = (LinearLayout) rootView;
    // The root cast runs before this block, so a root that is not a LinearLayout fails with
    // ClassCastException before any child lookup and no id is reported.
    int id;
    missingId: {
      id = R.id.ce_hs_message_CEMessageFragment;
      HorizontalScrollView ceHsMessageCEMessageFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceHsMessageCEMessageFragment == null) {
        break missingId;
      }

      id = R.id.ce_rcv_CEMessageFragment;
      RecyclerView ceRcvCEMessageFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceRcvCEMessageFragment == null) {
        break missingId;
      }

      id = R.id.ce_rg_message_CEMessageFragment;
      RadioGroup ceRgMessageCEMessageFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceRgMessageCEMessageFragment == null) {
        break missingId;
      }

      // Looked up last; if the radio group is also missing, only the radio group is reported.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as ceCsCEMessageFragment, both from the one cast
      // instance.
      return new CeAppMessageFragmentBinding((LinearLayout) rootView, ceCsCEMessageFragment,
          ceHsMessageCEMessageFragment, ceRcvCEMessageFragment, ceRgMessageCEMessageFragment,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
