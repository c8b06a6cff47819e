/*
 * Binds the two-text message item, a RelativeLayout root holding a title and a message view.
 * inflate passes the new tree straight to bind, which finds the message view first and the title
 * second; if either is missing it throws a NullPointerException naming that id, so a layout
 * lacking both reports only the message view.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.view.BaseTextView;

public final class CeAppItemMessageTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTextView ceAppMeaaageTwo;

  @NonNull
  public final BaseTextView ceAppTitleMeaaageTwo;

  /**
   * Private; bind is the only caller, after both lookups succeeded.
   */
  private CeAppItemMessageTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTextView ceAppMeaaageTwo, @NonNull BaseTextView ceAppTitleMeaaageTwo) {
    this.rootView = rootView;
    this.ceAppMeaaageTwo = ceAppMeaaageTwo;
    this.ceAppTitleMeaaageTwo = ceAppTitleMeaaageTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppItemMessageTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppItemMessageTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; adding the view is done by the
    // explicit call below.
    View root = inflater.inflate(R.layout.ce_app_item_message_two, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppItemMessageTwoBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress for the error message below.
    int id;
    missingId: {
      id = R.id.ce_app_meaaage_two;
      BaseTextView ceAppMeaaageTwo = ViewBindings.findChildViewById(rootView, id);
      if (ceAppMeaaageTwo == null) {
        break missingId;
      }

      id = R.id.ce_app_title_meaaage_two;
      BaseTextView ceAppTitleMeaaageTwo = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTitleMeaaageTwo == null) {
        break missingId;
      }

      // Any root other than a RelativeLayout throws ClassCastException here, after both children
      // were found.
      return new CeAppItemMessageTwoBinding((RelativeLayout) rootView, ceAppMeaaageTwo,
          ceAppTitleMeaaageTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
