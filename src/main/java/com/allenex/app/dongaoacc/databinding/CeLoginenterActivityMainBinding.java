/*
 * Gives the login screen typed access to its views through one final field per view of the
 * ce_loginenter_activity_main layout, each filled once and never reassigned. inflate builds the
 * layout and passes its root to bind, and bind may also be called directly on a root that already
 * holds this layout. bind finds each child by id in a fixed sequence and stops at the first one
 * that is absent, throwing a NullPointerException that names it. So either every field is set or
 * no instance exists. The root is held twice, as the private rootView and as the public
 * loginenter.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;

/**
 * 登录页面
 */
public final class CeLoginenterActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so a layout whose root has
   * another type throws ClassCastException and no instance is built.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, this is non-null, because bind calls the constructor only
   * after each lookup has succeeded.
   */
  @NonNull
  public final CheckBox appCbLoginActivity;

  @NonNull
  public final LinearLayout cozyTips;

  @NonNull
  public final FrameLayout flLibWebViewCommon;

  /**
   * Not looked up by id, because bind assigns the root view itself. loginenter and getRoot()
   * therefore return the same LinearLayout, and changes made through either affect one object.
   */
  @NonNull
  public final LinearLayout loginenter;

  @NonNull
  public final ImageView mineHeaderTopImage;

  @NonNull
  public final TextView mineHeaderTopText;

  @NonNull
  public final LinearLayout passwordEdit;

  /**
   * Declared as plain View, so bind accepts any view type that carries the password_line id. The
   * same holds for usernameLine and userLoginTypeLine.
   */
  @NonNull
  public final View passwordLine;

  @NonNull
  public final Button userLoginBtn;

  @NonNull
  public final TextView userLoginCommentTv0;

  @NonNull
  public final TextView userLoginCommentTv1;

  @NonNull
  public final TextView userLoginCommentTv2;

  @NonNull
  public final TextView userLoginCommentTv3;

  @NonNull
  public final EditText userLoginEdt1;

  @NonNull
  public final ImageView userLoginEdt1OneClear;

  @NonNull
  public final ImageView userLoginEdt1TwoClear;

  @NonNull
  public final EditText userLoginEdt2;

  @NonNull
  public final ImageView userLoginErrorImage;

  @NonNull
  public final TextView userLoginErrorText;

  @NonNull
  public final ImageView userLoginIndicatorIv1;

  @NonNull
  public final ImageView userLoginIndicatorIv2;

  /**
   * Typed as the library's BaseImageView. The id lookup result is cast to this type, so the view
   * with this id must be a BaseImageView or a subclass, or bind throws ClassCastException. The
   * same holds for userLoginJumpTipsTv and BaseTextView.
   */
  @NonNull
  public final BaseImageView userLoginJumpBg;

  @NonNull
  public final BaseTextView userLoginJumpTipsTv;

  @NonNull
  public final View userLoginTypeLine;

  @NonNull
  public final LinearLayout userLoginTypeLl;

  @NonNull
  public final LinearLayout userLoginTypePrompt;

  @NonNull
  public final TextView userLoginTypeTv1;

  @NonNull
  public final LinearLayout userLoginTypeTv1Container;

  @NonNull
  public final TextView userLoginTypeTv2;

  @NonNull
  public final LinearLayout userLoginTypeTv2Container;

  @NonNull
  public final LinearLayout usernameEdit;

  @NonNull
  public final View usernameLine;

  /**
   * Private, so instances come only from bind. The argument order at the call in bind must match
   * this parameter order, since many parameters share a type and a swap would still compile while
   * wiring the wrong view to a field.
   */
  private CeLoginenterActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox appCbLoginActivity, @NonNull LinearLayout cozyTips,
      @NonNull FrameLayout flLibWebViewCommon, @NonNull LinearLayout loginenter,
      @NonNull ImageView mineHeaderTopImage, @NonNull TextView mineHeaderTopText,
      @NonNull LinearLayout passwordEdit, @NonNull View passwordLine, @NonNull Button userLoginBtn,
      @NonNull TextView userLoginCommentTv0, @NonNull TextView userLoginCommentTv1,
      @NonNull TextView userLoginCommentTv2, @NonNull TextView userLoginCommentTv3,
      @NonNull EditText userLoginEdt1, @NonNull ImageView userLoginEdt1OneClear,
      @NonNull ImageView userLoginEdt1TwoClear, @NonNull EditText userLoginEdt2,
      @NonNull ImageView userLoginErrorImage, @NonNull TextView userLoginErrorText,
      @NonNull ImageView userLoginIndicatorIv1, @NonNull ImageView userLoginIndicatorIv2,
      @NonNull BaseImageView userLoginJumpBg, @NonNull BaseTextView userLoginJumpTipsTv,
      @NonNull View userLoginTypeLine, @NonNull LinearLayout userLoginTypeLl,
      @NonNull LinearLayout userLoginTypePrompt, @NonNull TextView userLoginTypeTv1,
      @NonNull LinearLayout userLoginTypeTv1Container, @NonNull TextView userLoginTypeTv2,
      @NonNull LinearLayout userLoginTypeTv2Container, @NonNull LinearLayout usernameEdit,
      @NonNull View usernameLine) {
    this.rootView = rootView;
    this.appCbLoginActivity = appCbLoginActivity;
    this.cozyTips = cozyTips;
    this.flLibWebViewCommon = flLibWebViewCommon;
    this.loginenter = loginenter;
    this.mineHeaderTopImage = mineHeaderTopImage;
    this.mineHeaderTopText = mineHeaderTopText;
    this.passwordEdit = passwordEdit;
    this.passwordLine = passwordLine;
    this.userLoginBtn = userLoginBtn;
    this.userLoginCommentTv0 = userLoginCommentTv0;
    this.userLoginCommentTv1 = userLoginCommentTv1;
    this.userLoginCommentTv2 = userLoginCommentTv2;
    this.userLoginCommentTv3 = userLoginCommentTv3;
    this.userLoginEdt1 = userLoginEdt1;
    this.userLoginEdt1OneClear = userLoginEdt1OneClear;
    this.userLoginEdt1TwoClear = userLoginEdt1TwoClear;
    this.userLoginEdt2 = userLoginEdt2;
    this.userLoginErrorImage = userLoginErrorImage;
    this.userLoginErrorText = userLoginErrorText;
    this.userLoginIndicatorIv1 = userLoginIndicatorIv1;
    this.userLoginIndicatorIv2 = userLoginIndicatorIv2;
    this.userLoginJumpBg = userLoginJumpBg;
    this.userLoginJumpTipsTv = userLoginJumpTipsTv;
    this.userLoginTypeLine = userLoginTypeLine;
    this.userLoginTypeLl = userLoginTypeLl;
    this.userLoginTypePrompt = userLoginTypePrompt;
    this.userLoginTypeTv1 = userLoginTypeTv1;
    this.userLoginTypeTv1Container = userLoginTypeTv1Container;
    this.userLoginTypeTv2 = userLoginTypeTv2;
    this.userLoginTypeTv2Container = userLoginTypeTv2Container;
    this.usernameEdit = usernameEdit;
    this.usernameLine = usernameLine;
  }

  /**
   * Returns the root the instance was built from, which is the same object bind stored in
   * loginenter.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach. With a null parent, the root's layout_ attributes in the XML
   * are not turned into layout params until the view is added to a container.
   */
  @NonNull
  public static CeLoginenterActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeLoginenterActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root rather than parent, and
    // parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.ce_loginenter_activity_main, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException
    // after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, so lookups and the LinearLayout cast apply
    // to the layout itself.
    return bind(root);
  }

  /**
   * Does no inflating of its own. It needs a root that is a LinearLayout and whose children
   * include every required id.
   */
  @NonNull
  public static CeLoginenterActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the fixed order below, so when several views are missing only the first in
    // this order is reported. For example, if both cozyTips and username_line are absent, the
    // message names cozyTips.
    missingId: {
      id = R.id.app_cb_LoginActivity;
      CheckBox appCbLoginActivity = ViewBindings.findChildViewById(rootView, id);
      if (appCbLoginActivity == null) {
        break missingId;
      }

      id = R.id.cozyTips;
      LinearLayout cozyTips = ViewBindings.findChildViewById(rootView, id);
      if (cozyTips == null) {
        break missingId;
      }

      id = R.id.fl_lib_web_view_common;
      FrameLayout flLibWebViewCommon = ViewBindings.findChildViewById(rootView, id);
      if (flLibWebViewCommon == null) {
        break missingId;
      }

      // The root is cast here, after three lookups. A root that is not a LinearLayout still throws
      // NullPointerException if one of those first three ids is missing, and throws
      // ClassCastException otherwise.
      LinearLayout loginenter = (LinearLayout) rootView;

      id = R.id.mine_header_top_image;
      ImageView mineHeaderTopImage = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderTopImage == null) {
        break missingId;
      }

      id = R.id.mine_header_top_text;
      TextView mineHeaderTopText = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderTopText == null) {
        break missingId;
      }

      id = R.id.password_edit;
      LinearLayout passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.password_line;
      View passwordLine = ViewBindings.findChildViewById(rootView, id);
      if (passwordLine == null) {
        break missingId;
      }

      id = R.id.user_login_btn;
      Button userLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (userLoginBtn == null) {
        break missingId;
      }

      id = R.id.user_login_comment_tv0;
      TextView userLoginCommentTv0 = ViewBindings.findChildViewById(rootView, id);
      if (userLoginCommentTv0 == null) {
        break missingId;
      }

      id = R.id.user_login_comment_tv1;
      TextView userLoginCommentTv1 = ViewBindings.findChildViewById(rootView, id);
      if (userLoginCommentTv1 == null) {
        break missingId;
      }

      id = R.id.user_login_comment_tv2;
      TextView userLoginCommentTv2 = ViewBindings.findChildViewById(rootView, id);
      if (userLoginCommentTv2 == null) {
        break missingId;
      }

      id = R.id.user_login_comment_tv3;
      TextView userLoginCommentTv3 = ViewBindings.findChildViewById(rootView, id);
      if (userLoginCommentTv3 == null) {
        break missingId;
      }

      id = R.id.user_login_edt1;
      EditText userLoginEdt1 = ViewBindings.findChildViewById(rootView, id);
      if (userLoginEdt1 == null) {
        break missingId;
      }

      // The two clear icons are looked up separately, and each must be present on its own. Finding
      // one does not satisfy the other.
      id = R.id.user_login_edt1_one_clear;
      ImageView userLoginEdt1OneClear = ViewBindings.findChildViewById(rootView, id);
      if (userLoginEdt1OneClear == null) {
        break missingId;
      }

      id = R.id.user_login_edt1_two_clear;
      ImageView userLoginEdt1TwoClear = ViewBindings.findChildViewById(rootView, id);
      if (userLoginEdt1TwoClear == null) {
        break missingId;
      }

      // The two EditText fields are told apart only by id. Swapping the ids in the layout would
      // swap which field each one fills here, without any error.
      id = R.id.user_login_edt2;
      EditText userLoginEdt2 = ViewBindings.findChildViewById(rootView, id);
      if (userLoginEdt2 == null) {
        break missingId;
      }

      id = R.id.user_login_error_image;
      ImageView userLoginErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (userLoginErrorImage == null) {
        break missingId;
      }

      id = R.id.user_login_error_text;
      TextView userLoginErrorText = ViewBindings.findChildViewById(rootView, id);
      if (userLoginErrorText == null) {
        break missingId;
      }

      id = R.id.user_login_indicator_iv1;
      ImageView userLoginIndicatorIv1 = ViewBindings.findChildViewById(rootView, id);
      if (userLoginIndicatorIv1 == null) {
        break missingId;
      }

      id = R.id.user_login_indicator_iv2;
      ImageView userLoginIndicatorIv2 = ViewBindings.findChildViewById(rootView, id);
      if (userLoginIndicatorIv2 == null) {
        break missingId;
      }

      id = R.id.user_login_jump_bg;
      BaseImageView userLoginJumpBg = ViewBindings.findChildViewById(rootView, id);
      if (userLoginJumpBg == null) {
        break missingId;
      }

      id = R.id.user_login_jumpTips_tv;
      BaseTextView userLoginJumpTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (userLoginJumpTipsTv == null) {
        break missingId;
      }

      id = R.id.user_login_type_line;
      View userLoginTypeLine = ViewBindings.findChildViewById(rootView, id);
      if (userLoginTypeLine == null) {
        break missingId;
      }

      id = R.id.user_login_type_ll;
      LinearLayout userLoginTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (userLoginTypeLl == null) {
        break missingId;
      }

      id = R.id.user_login_type_prompt;
      LinearLayout userLoginTypePrompt = ViewBindings.findChildViewById(rootView, id);
      if (userLoginTypePrompt == null) {
        break missingId;
      }

      id = R.id.user_login_type_tv1;
      TextView userLoginTypeTv1 = ViewBindings.findChildViewById(rootView, id);
      if (userLoginTypeTv1 == null) {
        break missingId;
      }

      id = R.id.user_login_type_tv1_container;
      LinearLayout userLoginTypeTv1Container = ViewBindings.findChildViewById(rootView, id);
      if (userLoginTypeTv1Container == null) {
        break missingId;
      }

      id = R.id.user_login_type_tv2;
      TextView userLoginTypeTv2 = ViewBindings.findChildViewById(rootView, id);
      if (userLoginTypeTv2 == null) {
        break missingId;
      }

      id = R.id.user_login_type_tv2_container;
      LinearLayout userLoginTypeTv2Container = ViewBindings.findChildViewById(rootView, id);
      if (userLoginTypeTv2Container == null) {
        break missingId;
      }

      id = R.id.username_edit;
      LinearLayout usernameEdit = ViewBindings.findChildViewById(rootView, id);
      if (usernameEdit == null) {
        break missingId;
      }

      id = R.id.username_line;
      View usernameLine = ViewBindings.findChildViewById(rootView, id);
      if (usernameLine == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast again for the first argument, so
      // it and loginenter are the same view.
      return new CeLoginenterActivityMainBinding((LinearLayout) rootView, appCbLoginActivity,
          cozyTips, flLibWebViewCommon, loginenter, mineHeaderTopImage, mineHeaderTopText,
          passwordEdit, passwordLine, userLoginBtn, userLoginCommentTv0, userLoginCommentTv1,
          userLoginCommentTv2, userLoginCommentTv3, userLoginEdt1, userLoginEdt1OneClear,
          userLoginEdt1TwoClear, userLoginEdt2, userLoginErrorImage, userLoginErrorText,
          userLoginIndicatorIv1, userLoginIndicatorIv2, userLoginJumpBg, userLoginJumpTipsTv,
          userLoginTypeLine, userLoginTypeLl, userLoginTypePrompt, userLoginTypeTv1,
          userLoginTypeTv1Container, userLoginTypeTv2, userLoginTypeTv2Container, usernameEdit,
          usernameLine);
    }
    // id still holds the value assigned just before the break, which is the id that failed.
    // getResourceName turns it into a readable name, for example one ending in id/user_login_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the full resource name, so the log shows the failing
    // id by name rather than as a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
