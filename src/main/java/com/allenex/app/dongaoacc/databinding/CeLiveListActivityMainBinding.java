/*
 * Wraps the live-list layout so code gets typed references to its views. inflate builds
 * ce_live_list_activity_main and hands the root to bind, and bind can also be called on a view
 * that already holds this layout. bind finds four children by id and stores them with the root in
 * final fields. If any id is absent, no instance is built and a NullPointerException names that
 * id.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 直播列表
 */
public final class CeLiveListActivityMainBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a layout with any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ceAppLlEmpty;

  @NonNull
  public final LinearLayout ceAppLlError;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private CeLiveListActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ceAppLlEmpty, @NonNull LinearLayout ceAppLlError,
      @NonNull ListView listView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ceAppLlEmpty = ceAppLlEmpty;
    this.ceAppLlError = ceAppLlError;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeLiveListActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeLiveListActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root rather than parent, which
    // is what bind needs, while parent still supplies layout params. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ce_live_list_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeLiveListActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ce_app_ll_empty;
      LinearLayout ceAppLlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlEmpty == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_error;
      LinearLayout ceAppLlError = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlError == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new CeLiveListActivityMainBinding((RelativeLayout) rootView, ceAppLlEmpty,
          ceAppLlError, listView, refreshLayout);
    }
    // id still holds the value set just before the break. For example, it is R.id.list_view when
    // the list is missing, and getResourceName then gives a name ending in id/list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
