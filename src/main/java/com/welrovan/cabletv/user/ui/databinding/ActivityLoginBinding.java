/*
 * Holds direct references to every view of the login layout, so callers read fields instead of
 * searching the view tree each time. inflate builds the tree from R.layout.activity_login and
 * hands its root to bind. bind looks up each required child by id in a fixed order and builds the
 * holder only when all of them are present. Otherwise it throws, naming the first field whose view
 * is absent. All fields are final and set only in the private constructor, so the references a
 * binding holds never change after bind returns.
 */
package com.welrovan.cabletv.user.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.user.ui.R;
import com.welrovan.cabletv.user.ui.view.CountDownTextView;

/** ViewBinding for R.layout.activity_login */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot; bind casts the view it
   * receives to this type, so a layout whose root is some other view class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loginIconLoginPhoneIcon;

  @NonNull
  public final ImageView loginIv1;

  @NonNull
  public final ImageView loginIv2;

  @NonNull
  public final ImageView loginIv3;

  @NonNull
  public final ImageView loginIvTitle;

  /**
   * First of six ASTextView cells, loginPhoneCode1 through loginPhoneCode6, found under the ids
   * login_phone_code_1 to login_phone_code_6; loginPhoneCodeContent below is a separate
   * LinearLayout lookup, and nothing in this class checks that the cells sit inside it.
   */
  @NonNull
  public final ASTextView loginPhoneCode1;

  @NonNull
  public final ASTextView loginPhoneCode2;

  @NonNull
  public final ASTextView loginPhoneCode3;

  @NonNull
  public final ASTextView loginPhoneCode4;

  @NonNull
  public final ASTextView loginPhoneCode5;

  @NonNull
  public final ASTextView loginPhoneCode6;

  @NonNull
  public final LinearLayout loginPhoneCodeContent;

  @NonNull
  public final FrameLayout loginPhoneContentFl;

  @NonNull
  public final ImageView loginPhoneItem;

  @NonNull
  public final TextView loginPhoneItemSubtitle;

  @NonNull
  public final ASTextView loginPhoneItemTitle;

  /**
   * Ten keys, loginPhoneNum0 through loginPhoneNum9, each bound to the id ending in the same
   * digit, so loginPhoneNum7 always comes from login_phone_num_7.
   */
  @NonNull
  public final ASTextView loginPhoneNum0;

  @NonNull
  public final ASTextView loginPhoneNum1;

  @NonNull
  public final ASTextView loginPhoneNum2;

  @NonNull
  public final ASTextView loginPhoneNum3;

  @NonNull
  public final ASTextView loginPhoneNum4;

  @NonNull
  public final ASTextView loginPhoneNum5;

  @NonNull
  public final ASTextView loginPhoneNum6;

  @NonNull
  public final ASTextView loginPhoneNum7;

  @NonNull
  public final ASTextView loginPhoneNum8;

  @NonNull
  public final ASTextView loginPhoneNum9;

  @NonNull
  public final ASTextView loginPhoneNumClear;

  @NonNull
  public final ASTextView loginPhoneNumDelet;

  /**
   * The one field typed as CountDownTextView; the lookup in bind assigns to that type, so a view
   * with this id but another class fails with a ClassCastException rather than a null.
   */
  @NonNull
  public final CountDownTextView loginPhoneNumPost;

  @NonNull
  public final ASTextView loginPhoneTv;

  @NonNull
  public final ASTextView loginPostCodeSuccessTv;

  @NonNull
  public final ASTextView loginProtocolTv;

  @NonNull
  public final TextView loginTv1;

  @NonNull
  public final TextView loginTv2;

  @NonNull
  public final TextView loginTv3;

  /**
   * Private, so bind is the only way to get an instance; its parameters are positional and all of
   * the same few view types, so swapping two ImageView or ASTextView arguments would compile and
   * silently mismatch fields.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loginIconLoginPhoneIcon, @NonNull ImageView loginIv1,
      @NonNull ImageView loginIv2, @NonNull ImageView loginIv3, @NonNull ImageView loginIvTitle,
      @NonNull ASTextView loginPhoneCode1, @NonNull ASTextView loginPhoneCode2,
      @NonNull ASTextView loginPhoneCode3, @NonNull ASTextView loginPhoneCode4,
      @NonNull ASTextView loginPhoneCode5, @NonNull ASTextView loginPhoneCode6,
      @NonNull LinearLayout loginPhoneCodeContent, @NonNull FrameLayout loginPhoneContentFl,
      @NonNull ImageView loginPhoneItem, @NonNull TextView loginPhoneItemSubtitle,
      @NonNull ASTextView loginPhoneItemTitle, @NonNull ASTextView loginPhoneNum0,
      @NonNull ASTextView loginPhoneNum1, @NonNull ASTextView loginPhoneNum2,
      @NonNull ASTextView loginPhoneNum3, @NonNull ASTextView loginPhoneNum4,
      @NonNull ASTextView loginPhoneNum5, @NonNull ASTextView loginPhoneNum6,
      @NonNull ASTextView loginPhoneNum7, @NonNull ASTextView loginPhoneNum8,
      @NonNull ASTextView loginPhoneNum9, @NonNull ASTextView loginPhoneNumClear,
      @NonNull ASTextView loginPhoneNumDelet, @NonNull CountDownTextView loginPhoneNumPost,
      @NonNull ASTextView loginPhoneTv, @NonNull ASTextView loginPostCodeSuccessTv,
      @NonNull ASTextView loginProtocolTv, @NonNull TextView loginTv1, @NonNull TextView loginTv2,
      @NonNull TextView loginTv3) {
    // Plain assignments with no checks; non-null is guaranteed only because bind rejects every
    // null lookup before calling here.
    this.rootView = rootView;
    this.loginIconLoginPhoneIcon = loginIconLoginPhoneIcon;
    this.loginIv1 = loginIv1;
    this.loginIv2 = loginIv2;
    this.loginIv3 = loginIv3;
    this.loginIvTitle = loginIvTitle;
    this.loginPhoneCode1 = loginPhoneCode1;
    this.loginPhoneCode2 = loginPhoneCode2;
    this.loginPhoneCode3 = loginPhoneCode3;
    this.loginPhoneCode4 = loginPhoneCode4;
    this.loginPhoneCode5 = loginPhoneCode5;
    this.loginPhoneCode6 = loginPhoneCode6;
    this.loginPhoneCodeContent = loginPhoneCodeContent;
    this.loginPhoneContentFl = loginPhoneContentFl;
    this.loginPhoneItem = loginPhoneItem;
    this.loginPhoneItemSubtitle = loginPhoneItemSubtitle;
    this.loginPhoneItemTitle = loginPhoneItemTitle;
    this.loginPhoneNum0 = loginPhoneNum0;
    this.loginPhoneNum1 = loginPhoneNum1;
    this.loginPhoneNum2 = loginPhoneNum2;
    this.loginPhoneNum3 = loginPhoneNum3;
    this.loginPhoneNum4 = loginPhoneNum4;
    this.loginPhoneNum5 = loginPhoneNum5;
    this.loginPhoneNum6 = loginPhoneNum6;
    this.loginPhoneNum7 = loginPhoneNum7;
    this.loginPhoneNum8 = loginPhoneNum8;
    this.loginPhoneNum9 = loginPhoneNum9;
    this.loginPhoneNumClear = loginPhoneNumClear;
    this.loginPhoneNumDelet = loginPhoneNumDelet;
    this.loginPhoneNumPost = loginPhoneNumPost;
    this.loginPhoneTv = loginPhoneTv;
    this.loginPostCodeSuccessTv = loginPostCodeSuccessTv;
    this.loginProtocolTv = loginProtocolTv;
    this.loginTv1 = loginTv1;
    this.loginTv2 = loginTv2;
    this.loginTv3 = loginTv3;
  }

  /**
   * Satisfies ViewBinding; returns the same ConstraintLayout instance on every call rather than a
   * copy or a fresh lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach; with a null parent, LayoutInflater does
   * not turn the root's layout_ attributes into LayoutParams, so the caller that later adds the
   * root decides its parameters.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the inflated root itself rather
    // than the parent, which is what bind needs. A non-null parent is still passed so the root
    // gets LayoutParams generated by that parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true the parent must be
    // non-null, since it is dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id in the layout surfaces here as the NullPointerException thrown by bind, after
    // the view tree has already been built and, if requested, added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view, not only one produced by inflate; the view must be a ConstraintLayout and
   * must contain every id below, or this throws.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Name of the view that was looked up last; reported when it is missing.
    String missingId;
    // Labeled block: every failed lookup breaks out of it to the throw at the end, and the success
    // path returns from inside it, so the throw is reached only after a break.
    missingId: {
      // missingId is written before each lookup, so when a break happens it still holds the name
      // of the field whose view was just found to be null.
      missingId = "loginIconLoginPhoneIcon";
      // findViewById searches rootView itself and all its descendants and returns null when no
      // view has the id; the typed local makes the result a checked cast, so a wrong view class
      // throws instead of breaking.
      ImageView loginIconLoginPhoneIcon = rootView.findViewById(R.id.login_icon_login_phone_icon);
      if (loginIconLoginPhoneIcon == null) {
        break missingId;
      }

      missingId = "loginIv1";
      ImageView loginIv1 = rootView.findViewById(R.id.login_iv_1);
      if (loginIv1 == null) {
        break missingId;
      }

      missingId = "loginIv2";
      ImageView loginIv2 = rootView.findViewById(R.id.login_iv_2);
      if (loginIv2 == null) {
        break missingId;
      }

      missingId = "loginIv3";
      ImageView loginIv3 = rootView.findViewById(R.id.login_iv_3);
      if (loginIv3 == null) {
        break missingId;
      }

      missingId = "loginIvTitle";
      ImageView loginIvTitle = rootView.findViewById(R.id.login_iv_title);
      if (loginIvTitle == null) {
        break missingId;
      }

      // Lookups run in field-declaration order; if several ids are absent, only the first one met
      // in this order is ever reported.
      missingId = "loginPhoneCode1";
      ASTextView loginPhoneCode1 = rootView.findViewById(R.id.login_phone_code_1);
      if (loginPhoneCode1 == null) {
        break missingId;
      }

      missingId = "loginPhoneCode2";
      ASTextView loginPhoneCode2 = rootView.findViewById(R.id.login_phone_code_2);
      if (loginPhoneCode2 == null) {
        break missingId;
      }

      missingId = "loginPhoneCode3";
      ASTextView loginPhoneCode3 = rootView.findViewById(R.id.login_phone_code_3);
      if (loginPhoneCode3 == null) {
        break missingId;
      }

      missingId = "loginPhoneCode4";
      ASTextView loginPhoneCode4 = rootView.findViewById(R.id.login_phone_code_4);
      if (loginPhoneCode4 == null) {
        break missingId;
      }

      missingId = "loginPhoneCode5";
      ASTextView loginPhoneCode5 = rootView.findViewById(R.id.login_phone_code_5);
      if (loginPhoneCode5 == null) {
        break missingId;
      }

      missingId = "loginPhoneCode6";
      ASTextView loginPhoneCode6 = rootView.findViewById(R.id.login_phone_code_6);
      if (loginPhoneCode6 == null) {
        break missingId;
      }

      missingId = "loginPhoneCodeContent";
      LinearLayout loginPhoneCodeContent = rootView.findViewById(R.id.login_phone_code_content);
      if (loginPhoneCodeContent == null) {
        break missingId;
      }

      missingId = "loginPhoneContentFl";
      FrameLayout loginPhoneContentFl = rootView.findViewById(R.id.login_phone_content_fl);
      if (loginPhoneContentFl == null) {
        break missingId;
      }

      missingId = "loginPhoneItem";
      ImageView loginPhoneItem = rootView.findViewById(R.id.login_phone_item);
      if (loginPhoneItem == null) {
        break missingId;
      }

      missingId = "loginPhoneItemSubtitle";
      TextView loginPhoneItemSubtitle = rootView.findViewById(R.id.login_phone_item_subtitle);
      if (loginPhoneItemSubtitle == null) {
        break missingId;
      }

      missingId = "loginPhoneItemTitle";
      ASTextView loginPhoneItemTitle = rootView.findViewById(R.id.login_phone_item_title);
      if (loginPhoneItemTitle == null) {
        break missingId;
      }

      // The digit keys are looked up one by one like every other view; nothing here ties them
      // together, so the sequence stays the same for all of them.
      missingId = "loginPhoneNum0";
      ASTextView loginPhoneNum0 = rootView.findViewById(R.id.login_phone_num_0);
      if (loginPhoneNum0 == null) {
        break missingId;
      }

      missingId = "loginPhoneNum1";
      ASTextView loginPhoneNum1 = rootView.findViewById(R.id.login_phone_num_1);
      if (loginPhoneNum1 == null) {
        break missingId;
      }

      missingId = "loginPhoneNum2";
      ASTextView loginPhoneNum2 = rootView.findViewById(R.id.login_phone_num_2);
      if (loginPhoneNum2 == null) {
        break missingId;
      }

      missingId = "loginPhoneNum3";
      ASTextView loginPhoneNum3 = rootView.findViewById(R.id.login_phone_num_3);
      if (loginPhoneNum3 == null) {
        break missingId;
      }

      missingId = "loginPhoneNum4";
      ASTextView loginPhoneNum4 = rootView.findViewById(R.id.login_phone_num_4);
      if (loginPhoneNum4 == null) {
        break missingId;
      }

      missingId = "loginPhoneNum5";
      ASTextView loginPhoneNum5 = rootView.findViewById(R.id.login_phone_num_5);
      if (loginPhoneNum5 == null) {
        break missingId;
      }

      missingId = "loginPhoneNum6";
      ASTextView loginPhoneNum6 = rootView.findViewById(R.id.login_phone_num_6);
      if (loginPhoneNum6 == null) {
        break missingId;
      }

      missingId = "loginPhoneNum7";
      ASTextView loginPhoneNum7 = rootView.findViewById(R.id.login_phone_num_7);
      if (loginPhoneNum7 == null) {
        break missingId;
      }

      missingId = "loginPhoneNum8";
      ASTextView loginPhoneNum8 = rootView.findViewById(R.id.login_phone_num_8);
      if (loginPhoneNum8 == null) {
        break missingId;
      }

      missingId = "loginPhoneNum9";
      ASTextView loginPhoneNum9 = rootView.findViewById(R.id.login_phone_num_9);
      if (loginPhoneNum9 == null) {
        break missingId;
      }

      missingId = "loginPhoneNumClear";
      ASTextView loginPhoneNumClear = rootView.findViewById(R.id.login_phone_num_clear);
      if (loginPhoneNumClear == null) {
        break missingId;
      }

      missingId = "loginPhoneNumDelet";
      ASTextView loginPhoneNumDelet = rootView.findViewById(R.id.login_phone_num_delet);
      if (loginPhoneNumDelet == null) {
        break missingId;
      }

      missingId = "loginPhoneNumPost";
      // Same null check as the others; a view found under this id but of another class fails on
      // the cast, before any null test.
      CountDownTextView loginPhoneNumPost = rootView.findViewById(R.id.login_phone_num_post);
      if (loginPhoneNumPost == null) {
        break missingId;
      }

      missingId = "loginPhoneTv";
      ASTextView loginPhoneTv = rootView.findViewById(R.id.login_phone_tv);
      if (loginPhoneTv == null) {
        break missingId;
      }

      missingId = "loginPostCodeSuccessTv";
      ASTextView loginPostCodeSuccessTv = rootView.findViewById(R.id.login_post_code_success_tv);
      if (loginPostCodeSuccessTv == null) {
        break missingId;
      }

      missingId = "loginProtocolTv";
      ASTextView loginProtocolTv = rootView.findViewById(R.id.login_protocol_tv);
      if (loginProtocolTv == null) {
        break missingId;
      }

      missingId = "loginTv1";
      TextView loginTv1 = rootView.findViewById(R.id.login_tv_1);
      if (loginTv1 == null) {
        break missingId;
      }

      missingId = "loginTv2";
      TextView loginTv2 = rootView.findViewById(R.id.login_tv_2);
      if (loginTv2 == null) {
        break missingId;
      }

      missingId = "loginTv3";
      TextView loginTv3 = rootView.findViewById(R.id.login_tv_3);
      if (loginTv3 == null) {
        break missingId;
      }

      // Reached only when all thirty-five child lookups were non-null; the cast of rootView to
      // ConstraintLayout happens here, after the lookups, so a wrong root class is detected last.
      return new ActivityLoginBinding((ConstraintLayout) rootView, loginIconLoginPhoneIcon,
          loginIv1, loginIv2, loginIv3, loginIvTitle, loginPhoneCode1, loginPhoneCode2,
          loginPhoneCode3, loginPhoneCode4, loginPhoneCode5, loginPhoneCode6, loginPhoneCodeContent,
          loginPhoneContentFl, loginPhoneItem, loginPhoneItemSubtitle, loginPhoneItemTitle,
          loginPhoneNum0, loginPhoneNum1, loginPhoneNum2, loginPhoneNum3, loginPhoneNum4,
          loginPhoneNum5, loginPhoneNum6, loginPhoneNum7, loginPhoneNum8, loginPhoneNum9,
          loginPhoneNumClear, loginPhoneNumDelet, loginPhoneNumPost, loginPhoneTv,
          loginPostCodeSuccessTv, loginProtocolTv, loginTv1, loginTv2, loginTv3);
    }
    // Worked case: if login_iv_2 is absent, the two earlier lookups succeed, missingId is set to
    // "loginIv2", findViewById returns null and the break lands here, giving "Missing required
    // view with ID: loginIv2". The message carries the field name, not the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
