/*
 * Binds the activity_main2 layout: inflate builds the tree without attaching it, adds it to a
 * parent only on request, then bind fetches each required child by id into a final field. If any
 * id is absent, bind throws a NullPointerException naming the field, so a layout edit that drops
 * or renames one of these ids fails at bind time, not at later use. The root must be a ScrollView,
 * because bind casts it.
 */
package com.welrovan.cabletv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.R;

public final class ActivityMain2Binding implements ViewBinding {
  /**
   * The layout root, returned by getRoot for the host to display.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each Button field is non-null after bind; names are the layout ids in camel case, e.g.
   * activity_debug_open_log_btn becomes activityDebugOpenLogBtn.
   */
  @NonNull
  public final Button activityDebugOpenLogBtn;

  @NonNull
  public final Button activityHomeTest;

  @NonNull
  public final Button activityMainDebug;

  @NonNull
  public final Button activityMainFilling;

  @NonNull
  public final Button activityMainNet;

  @NonNull
  public final Button activityMainNetDebug;

  @NonNull
  public final Button activityMainPlayer;

  @NonNull
  public final Button activityMainRender;

  /**
   * The only TextView; the assignment casts the lookup, so the layout element must be a TextView
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView description;

  @NonNull
  public final Button loginAccount;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityMain2Binding(@NonNull ScrollView rootView,
      @NonNull Button activityDebugOpenLogBtn, @NonNull Button activityHomeTest,
      @NonNull Button activityMainDebug, @NonNull Button activityMainFilling,
      @NonNull Button activityMainNet, @NonNull Button activityMainNetDebug,
      @NonNull Button activityMainPlayer, @NonNull Button activityMainRender,
      @NonNull TextView description, @NonNull Button loginAccount) {
    this.rootView = rootView;
    this.activityDebugOpenLogBtn = activityDebugOpenLogBtn;
    this.activityHomeTest = activityHomeTest;
    this.activityMainDebug = activityMainDebug;
    this.activityMainFilling = activityMainFilling;
    this.activityMainNet = activityMainNet;
    this.activityMainNetDebug = activityMainNetDebug;
    this.activityMainPlayer = activityMainPlayer;
    this.activityMainRender = activityMainRender;
    this.description = description;
    this.loginAccount = loginAccount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, using parent only for LayoutParams, so the returned view
    // is the layout root, not the parent; attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // missingId names the lookup in progress; a null result breaks out of the labelled block and
    // skips the constructor, so the throw reports the last name set. Example: if login_account is
    // absent, the first nine lookups succeed, missingId becomes "loginAccount", and the message
    // ends with "loginAccount".
    String missingId;
    missingId: {
      missingId = "activityDebugOpenLogBtn";
      Button activityDebugOpenLogBtn = rootView.findViewById(R.id.activity_debug_open_log_btn);
      if (activityDebugOpenLogBtn == null) {
        break missingId;
      }

      missingId = "activityHomeTest";
      Button activityHomeTest = rootView.findViewById(R.id.activity_home_test);
      if (activityHomeTest == null) {
        break missingId;
      }

      missingId = "activityMainDebug";
      Button activityMainDebug = rootView.findViewById(R.id.activity_main_debug);
      if (activityMainDebug == null) {
        break missingId;
      }

      missingId = "activityMainFilling";
      Button activityMainFilling = rootView.findViewById(R.id.activity_main_filling);
      if (activityMainFilling == null) {
        break missingId;
      }

      missingId = "activityMainNet";
      Button activityMainNet = rootView.findViewById(R.id.activity_main_net);
      if (activityMainNet == null) {
        break missingId;
      }

      missingId = "activityMainNetDebug";
      Button activityMainNetDebug = rootView.findViewById(R.id.activity_main_net_debug);
      if (activityMainNetDebug == null) {
        break missingId;
      }

      missingId = "activityMainPlayer";
      Button activityMainPlayer = rootView.findViewById(R.id.activity_main_player);
      if (activityMainPlayer == null) {
        break missingId;
      }

      missingId = "activityMainRender";
      Button activityMainRender = rootView.findViewById(R.id.activity_main_render);
      if (activityMainRender == null) {
        break missingId;
      }

      missingId = "description";
      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      missingId = "loginAccount";
      Button loginAccount = rootView.findViewById(R.id.login_account);
      if (loginAccount == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their views.
      return new ActivityMain2Binding((ScrollView) rootView, activityDebugOpenLogBtn,
          activityHomeTest, activityMainDebug, activityMainFilling, activityMainNet,
          activityMainNetDebug, activityMainPlayer, activityMainRender, description, loginAccount);
    }
    // Reached only through a break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
