/*
 * Binds the ce_app_refresh_head layout, a RelativeLayout with two ImageView children, to typed
 * fields. The inflate overloads build the view tree and pass its root to bind. bind looks up
 * iv_hand and then iv_head, stopping at the first one that is absent. On success it returns a
 * binding; on a miss it throws a NullPointerException naming that id.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;

public final class CeAppRefreshHeadBinding implements ViewBinding {
  /**
   * Root view for getRoot. It is set from the cast in bind, so a root that is not a RelativeLayout
   * raises ClassCastException before this is assigned.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivHead;

  /**
   * Private; instances come only from bind, after both image views have been found.
   */
  private CeAppRefreshHeadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHand,
      @NonNull ImageView ivHead) {
    this.rootView = rootView;
    this.ivHand = ivHand;
    this.ivHead = ivHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppRefreshHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the inflater returns the inflated root itself. Attaching happens
   * afterwards through addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static CeAppRefreshHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ce_app_refresh_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppRefreshHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order sets which id is reported. If both images are missing, iv_hand is named,
    // because the block breaks before iv_head is tried.
    missingId: {
      id = R.id.iv_hand;
      ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      return new CeAppRefreshHeadBinding((RelativeLayout) rootView, ivHand, ivHead);
    }
    // id still holds the failing lookup's id here, and getResourceName gives its readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
