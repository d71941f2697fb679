/*
 * Wraps the activity_login_debug layout so callers reach its child views through typed final
 * fields instead of repeated findViewById calls. Either inflate overload produces the root view
 * and hands it to bind. bind looks up each child by resource ID and, only if all are found, calls
 * the private constructor that stores them; getRoot then returns that root. The instance holds no
 * mutable state, so every field keeps pointing at the same view for the binding's lifetime. A
 * layout missing any listed ID fails at bind time with a NullPointerException naming the field,
 * rather than later at first use.
 */
package com.welrovan.cabletv.user.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ant.gonzalez.layout.GonConstraintLayout;
import com.ant.gonzalez.layout.GonFrameLayout;
import com.ant.gonzalez.layout.GonLinearLayout;
import com.ant.gonzalez.view.GonEditText;
import com.ant.gonzalez.view.GonImageView;
import com.ant.gonzalez.view.GonTextView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.user.ui.R;
import com.welrovan.cabletv.user.ui.view.CountDownTextView;

/**
 * Implements ViewBinding, whose contract here is only getRoot. The class is final and its
 * constructor private, so bind is the only way to obtain an instance, and every instance comes
 * from a run in which all lookups succeeded.
 */
public final class ActivityLoginDebugBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as GonConstraintLayout because bind
   * casts the supplied root to that class, so the layout's outermost element must be one.
   */
  @NonNull
  private final GonConstraintLayout rootView;

  @NonNull
  public final GonConstraintLayout consCodeLoginLayout;

  @NonNull
  public final GonConstraintLayout consLoginCodeItem;

  @NonNull
  public final GonConstraintLayout consLoginPswItem;

  @NonNull
  public final GonConstraintLayout consPswLoginLayout;

  @NonNull
  public final GonTextView loginAccountItemSubtitle;

  @NonNull
  public final GonTextView loginAccountItemTitle;

  @NonNull
  public final GonEditText loginEditTextAccount;

  @NonNull
  public final GonEditText loginEditTextPsw;

  @NonNull
  public final GonImageView loginIconLoginAccountIcon;

  @NonNull
  public final GonImageView loginIconLoginPhoneIcon;

  @NonNull
  public final GonImageView loginIv1;

  @NonNull
  public final GonImageView loginIv2;

  @NonNull
  public final GonImageView loginIv3;

  @NonNull
  public final GonImageView loginIvTitle;

  /**
   * loginPhoneCode1 and loginPhoneCode2 are GonTextView while loginPhoneCode3 through
   * loginPhoneCode6 are ASTextView. The declared class must match what the layout places at each
   * ID, since bind assigns the lookup result straight to these types.
   */
  @NonNull
  public final GonTextView loginPhoneCode1;

  @NonNull
  public final GonTextView loginPhoneCode2;

  @NonNull
  public final ASTextView loginPhoneCode3;

  @NonNull
  public final ASTextView loginPhoneCode4;

  @NonNull
  public final ASTextView loginPhoneCode5;

  @NonNull
  public final ASTextView loginPhoneCode6;

  @NonNull
  public final GonLinearLayout loginPhoneCodeContent;

  @NonNull
  public final GonFrameLayout loginPhoneContentFl;

  @NonNull
  public final GonTextView loginPhoneItemSubtitle;

  @NonNull
  public final GonTextView loginPhoneItemTitle;

  /**
   * loginPhoneNum0 through loginPhoneNum9 and loginPhoneNumClear share the ASTextView type,
   * whereas loginPhoneNumDelet below is a GonTextView. Changing one element's class in the layout
   * therefore means changing only its own field, constructor parameter and local in bind.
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
  public final GonTextView loginPhoneNumDelet;

  /**
   * This field's type comes from this module's own view package, so bind needs the layout to place
   * a CountDownTextView at login_phone_num_post.
   */
  @NonNull
  public final CountDownTextView loginPhoneNumPost;

  @NonNull
  public final GonTextView loginPhoneTv;

  @NonNull
  public final GonTextView loginPostCodeSuccessTv;

  @NonNull
  public final GonTextView loginProtocolTv;

  @NonNull
  public final GonTextView loginTv1;

  @NonNull
  public final GonTextView loginTv2;

  @NonNull
  public final GonTextView loginTv3;

  @NonNull
  public final GonTextView loginTvPswLogin;

  /**
   * Last field; its position matches the last constructor parameter and the last argument passed
   * in bind.
   */
  @NonNull
  public final GonTextView tv1;

  /**
   * Private, so only bind calls it. Parameters, assignments and the argument list in bind follow
   * one shared order. Many neighbours share a type, so swapping two of the same type still
   * compiles and would silently bind each field to the other's view.
   */
  private ActivityLoginDebugBinding(@NonNull GonConstraintLayout rootView,
      @NonNull GonConstraintLayout consCodeLoginLayout, @NonNull GonConstraintLayout consLoginCodeItem,
      @NonNull GonConstraintLayout consLoginPswItem, @NonNull GonConstraintLayout consPswLoginLayout,
      @NonNull GonTextView loginAccountItemSubtitle, @NonNull GonTextView loginAccountItemTitle,
      @NonNull GonEditText loginEditTextAccount, @NonNull GonEditText loginEditTextPsw,
      @NonNull GonImageView loginIconLoginAccountIcon, @NonNull GonImageView loginIconLoginPhoneIcon,
      @NonNull GonImageView loginIv1, @NonNull GonImageView loginIv2, @NonNull GonImageView loginIv3,
      @NonNull GonImageView loginIvTitle, @NonNull GonTextView loginPhoneCode1,
      @NonNull GonTextView loginPhoneCode2, @NonNull ASTextView loginPhoneCode3,
      @NonNull ASTextView loginPhoneCode4, @NonNull ASTextView loginPhoneCode5,
      @NonNull ASTextView loginPhoneCode6, @NonNull GonLinearLayout loginPhoneCodeContent,
      @NonNull GonFrameLayout loginPhoneContentFl, @NonNull GonTextView loginPhoneItemSubtitle,
      @NonNull GonTextView loginPhoneItemTitle, @NonNull ASTextView loginPhoneNum0,
      @NonNull ASTextView loginPhoneNum1, @NonNull ASTextView loginPhoneNum2,
      @NonNull ASTextView loginPhoneNum3, @NonNull ASTextView loginPhoneNum4,
      @NonNull ASTextView loginPhoneNum5, @NonNull ASTextView loginPhoneNum6,
      @NonNull ASTextView loginPhoneNum7, @NonNull ASTextView loginPhoneNum8,
      @NonNull ASTextView loginPhoneNum9, @NonNull ASTextView loginPhoneNumClear,
      @NonNull GonTextView loginPhoneNumDelet, @NonNull CountDownTextView loginPhoneNumPost,
      @NonNull GonTextView loginPhoneTv, @NonNull GonTextView loginPostCodeSuccessTv,
      @NonNull GonTextView loginProtocolTv, @NonNull GonTextView loginTv1,
      @NonNull GonTextView loginTv2, @NonNull GonTextView loginTv3,
      @NonNull GonTextView loginTvPswLogin, @NonNull GonTextView tv1) {
    // Plain reference copies with no checks; the non-null guarantee comes entirely from bind
    // having tested each value first.
    this.rootView = rootView;
    this.consCodeLoginLayout = consCodeLoginLayout;
    this.consLoginCodeItem = consLoginCodeItem;
    this.consLoginPswItem = consLoginPswItem;
    this.consPswLoginLayout = consPswLoginLayout;
    this.loginAccountItemSubtitle = loginAccountItemSubtitle;
    this.loginAccountItemTitle = loginAccountItemTitle;
    this.loginEditTextAccount = loginEditTextAccount;
    this.loginEditTextPsw = loginEditTextPsw;
    this.loginIconLoginAccountIcon = loginIconLoginAccountIcon;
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
    this.loginTvPswLogin = loginTvPswLogin;
    this.tv1 = tv1;
  }

  /**
   * Returns the same root on each call: the view created by inflate or the one given to bind.
   */
  @Override
  @NonNull
  public GonConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view is not attached anywhere. With no parent,
   * LayoutInflater does not turn the root element's layout attributes into LayoutParams.
   */
  @NonNull
  public static ActivityLoginDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used to build the root's LayoutParams even when attachToParent is false.
   * attachToParent true needs a non-null parent, because the addView call below dereferences it.
   */
  @NonNull
  public static ActivityLoginDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent. Attachment, when requested, is done by the explicit addView that follows, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.activity_login_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child surfaces here as the NullPointerException thrown by bind, which runs after
    // the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Public and takes any View, so it can wrap a view holding this layout that was inflated
   * elsewhere, not only one produced by inflate.
   */
  @NonNull
  public static ActivityLoginDebugBinding bind(@NonNull View rootView) {
    // Looks up every child view in turn and stops at the first one that is missing.
    int id;
    // Set to the field name just before each lookup. When a lookup fails and control breaks out,
    // it still names the view that was being sought.
    String missingId;
    // A labelled block rather than a loop: a successful run ends in the return inside it, and
    // every break skips that return and lands on the throw after the block. Example: if the layout
    // lacks login_phone_num_5, the checks up to loginPhoneNum4 pass, missingId becomes
    // loginPhoneNum5, its lookup yields null, and bind throws with the message Missing required
    // view with ID: loginPhoneNum5; the later IDs are never looked up.
    missingId: {
      // id only feeds findViewById. The error message uses missingId, so it reports the Java field
      // name, such as consCodeLoginLayout, not the resource name cons_code_login_layout.
      id = R.id.cons_code_login_layout;
      missingId = "consCodeLoginLayout";
      // findViewById checks rootView itself and then its descendants. Its generic result is cast
      // to the declared type at this assignment, so a view of the wrong class at this ID throws
      // ClassCastException here instead of taking the missing-view path.
      GonConstraintLayout consCodeLoginLayout = rootView.findViewById(id);
      if (consCodeLoginLayout == null) {
        break missingId;
      }

      id = R.id.cons_login_code_item;
      missingId = "consLoginCodeItem";
      GonConstraintLayout consLoginCodeItem = rootView.findViewById(id);
      if (consLoginCodeItem == null) {
        break missingId;
      }

      id = R.id.cons_login_psw_item;
      missingId = "consLoginPswItem";
      GonConstraintLayout consLoginPswItem = rootView.findViewById(id);
      if (consLoginPswItem == null) {
        break missingId;
      }

      id = R.id.cons_psw_login_layout;
      missingId = "consPswLoginLayout";
      GonConstraintLayout consPswLoginLayout = rootView.findViewById(id);
      if (consPswLoginLayout == null) {
        break missingId;
      }

      id = R.id.login_account_item_subtitle;
      missingId = "loginAccountItemSubtitle";
      GonTextView loginAccountItemSubtitle = rootView.findViewById(id);
      if (loginAccountItemSubtitle == null) {
        break missingId;
      }

      id = R.id.login_account_item_title;
      missingId = "loginAccountItemTitle";
      GonTextView loginAccountItemTitle = rootView.findViewById(id);
      if (loginAccountItemTitle == null) {
        break missingId;
      }

      id = R.id.login_edit_text_account;
      missingId = "loginEditTextAccount";
      GonEditText loginEditTextAccount = rootView.findViewById(id);
      if (loginEditTextAccount == null) {
        break missingId;
      }

      id = R.id.login_edit_text_psw;
      missingId = "loginEditTextPsw";
      GonEditText loginEditTextPsw = rootView.findViewById(id);
      if (loginEditTextPsw == null) {
        break missingId;
      }

      id = R.id.login_icon_login_account_icon;
      missingId = "loginIconLoginAccountIcon";
      GonImageView loginIconLoginAccountIcon = rootView.findViewById(id);
      if (loginIconLoginAccountIcon == null) {
        break missingId;
      }

      id = R.id.login_icon_login_phone_icon;
      missingId = "loginIconLoginPhoneIcon";
      GonImageView loginIconLoginPhoneIcon = rootView.findViewById(id);
      if (loginIconLoginPhoneIcon == null) {
        break missingId;
      }

      id = R.id.login_iv_1;
      missingId = "loginIv1";
      GonImageView loginIv1 = rootView.findViewById(id);
      if (loginIv1 == null) {
        break missingId;
      }

      id = R.id.login_iv_2;
      missingId = "loginIv2";
      GonImageView loginIv2 = rootView.findViewById(id);
      if (loginIv2 == null) {
        break missingId;
      }

      id = R.id.login_iv_3;
      missingId = "loginIv3";
      GonImageView loginIv3 = rootView.findViewById(id);
      if (loginIv3 == null) {
        break missingId;
      }

      id = R.id.login_iv_title;
      missingId = "loginIvTitle";
      GonImageView loginIvTitle = rootView.findViewById(id);
      if (loginIvTitle == null) {
        break missingId;
      }

      id = R.id.login_phone_code_1;
      missingId = "loginPhoneCode1";
      GonTextView loginPhoneCode1 = rootView.findViewById(id);
      if (loginPhoneCode1 == null) {
        break missingId;
      }

      id = R.id.login_phone_code_2;
      missingId = "loginPhoneCode2";
      GonTextView loginPhoneCode2 = rootView.findViewById(id);
      if (loginPhoneCode2 == null) {
        break missingId;
      }

      id = R.id.login_phone_code_3;
      missingId = "loginPhoneCode3";
      ASTextView loginPhoneCode3 = rootView.findViewById(id);
      if (loginPhoneCode3 == null) {
        break missingId;
      }

      id = R.id.login_phone_code_4;
      missingId = "loginPhoneCode4";
      ASTextView loginPhoneCode4 = rootView.findViewById(id);
      if (loginPhoneCode4 == null) {
        break missingId;
      }

      id = R.id.login_phone_code_5;
      missingId = "loginPhoneCode5";
      ASTextView loginPhoneCode5 = rootView.findViewById(id);
      if (loginPhoneCode5 == null) {
        break missingId;
      }

      id = R.id.login_phone_code_6;
      missingId = "loginPhoneCode6";
      ASTextView loginPhoneCode6 = rootView.findViewById(id);
      if (loginPhoneCode6 == null) {
        break missingId;
      }

      id = R.id.login_phone_code_content;
      missingId = "loginPhoneCodeContent";
      GonLinearLayout loginPhoneCodeContent = rootView.findViewById(id);
      if (loginPhoneCodeContent == null) {
        break missingId;
      }

      id = R.id.login_phone_content_fl;
      missingId = "loginPhoneContentFl";
      GonFrameLayout loginPhoneContentFl = rootView.findViewById(id);
      if (loginPhoneContentFl == null) {
        break missingId;
      }

      id = R.id.login_phone_item_subtitle;
      missingId = "loginPhoneItemSubtitle";
      GonTextView loginPhoneItemSubtitle = rootView.findViewById(id);
      if (loginPhoneItemSubtitle == null) {
        break missingId;
      }

      id = R.id.login_phone_item_title;
      missingId = "loginPhoneItemTitle";
      GonTextView loginPhoneItemTitle = rootView.findViewById(id);
      if (loginPhoneItemTitle == null) {
        break missingId;
      }

      // Digit lookups run from 0 through 9 in the same order as the fields, so a layout lacking
      // several digits reports the lowest-numbered absent one.
      id = R.id.login_phone_num_0;
      missingId = "loginPhoneNum0";
      ASTextView loginPhoneNum0 = rootView.findViewById(id);
      if (loginPhoneNum0 == null) {
        break missingId;
      }

      id = R.id.login_phone_num_1;
      missingId = "loginPhoneNum1";
      ASTextView loginPhoneNum1 = rootView.findViewById(id);
      if (loginPhoneNum1 == null) {
        break missingId;
      }

      id = R.id.login_phone_num_2;
      missingId = "loginPhoneNum2";
      ASTextView loginPhoneNum2 = rootView.findViewById(id);
      if (loginPhoneNum2 == null) {
        break missingId;
      }

      id = R.id.login_phone_num_3;
      missingId = "loginPhoneNum3";
      ASTextView loginPhoneNum3 = rootView.findViewById(id);
      if (loginPhoneNum3 == null) {
        break missingId;
      }

      id = R.id.login_phone_num_4;
      missingId = "loginPhoneNum4";
      ASTextView loginPhoneNum4 = rootView.findViewById(id);
      if (loginPhoneNum4 == null) {
        break missingId;
      }

      id = R.id.login_phone_num_5;
      missingId = "loginPhoneNum5";
      ASTextView loginPhoneNum5 = rootView.findViewById(id);
      if (loginPhoneNum5 == null) {
        break missingId;
      }

      id = R.id.login_phone_num_6;
      missingId = "loginPhoneNum6";
      ASTextView loginPhoneNum6 = rootView.findViewById(id);
      if (loginPhoneNum6 == null) {
        break missingId;
      }

      id = R.id.login_phone_num_7;
      missingId = "loginPhoneNum7";
      ASTextView loginPhoneNum7 = rootView.findViewById(id);
      if (loginPhoneNum7 == null) {
        break missingId;
      }

      id = R.id.login_phone_num_8;
      missingId = "loginPhoneNum8";
      ASTextView loginPhoneNum8 = rootView.findViewById(id);
      if (loginPhoneNum8 == null) {
        break missingId;
      }

      id = R.id.login_phone_num_9;
      missingId = "loginPhoneNum9";
      ASTextView loginPhoneNum9 = rootView.findViewById(id);
      if (loginPhoneNum9 == null) {
        break missingId;
      }

      id = R.id.login_phone_num_clear;
      missingId = "loginPhoneNumClear";
      ASTextView loginPhoneNumClear = rootView.findViewById(id);
      if (loginPhoneNumClear == null) {
        break missingId;
      }

      id = R.id.login_phone_num_delet;
      missingId = "loginPhoneNumDelet";
      GonTextView loginPhoneNumDelet = rootView.findViewById(id);
      if (loginPhoneNumDelet == null) {
        break missingId;
      }

      // A view of any class other than CountDownTextView at login_phone_num_post raises a
      // ClassCastException at this assignment, so it never reaches the missing-view message.
      id = R.id.login_phone_num_post;
      missingId = "loginPhoneNumPost";
      CountDownTextView loginPhoneNumPost = rootView.findViewById(id);
      if (loginPhoneNumPost == null) {
        break missingId;
      }

      id = R.id.login_phone_tv;
      missingId = "loginPhoneTv";
      GonTextView loginPhoneTv = rootView.findViewById(id);
      if (loginPhoneTv == null) {
        break missingId;
      }

      id = R.id.login_post_code_success_tv;
      missingId = "loginPostCodeSuccessTv";
      GonTextView loginPostCodeSuccessTv = rootView.findViewById(id);
      if (loginPostCodeSuccessTv == null) {
        break missingId;
      }

      id = R.id.login_protocol_tv;
      missingId = "loginProtocolTv";
      GonTextView loginProtocolTv = rootView.findViewById(id);
      if (loginProtocolTv == null) {
        break missingId;
      }

      id = R.id.login_tv_1;
      missingId = "loginTv1";
      GonTextView loginTv1 = rootView.findViewById(id);
      if (loginTv1 == null) {
        break missingId;
      }

      id = R.id.login_tv_2;
      missingId = "loginTv2";
      GonTextView loginTv2 = rootView.findViewById(id);
      if (loginTv2 == null) {
        break missingId;
      }

      id = R.id.login_tv_3;
      missingId = "loginTv3";
      GonTextView loginTv3 = rootView.findViewById(id);
      if (loginTv3 == null) {
        break missingId;
      }

      id = R.id.login_tv_psw_login;
      missingId = "loginTvPswLogin";
      GonTextView loginTvPswLogin = rootView.findViewById(id);
      if (loginTvPswLogin == null) {
        break missingId;
      }

      // Final lookup; reaching the return below means every field was found non-null.
      id = R.id.tv1;
      missingId = "tv1";
      GonTextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // The root cast happens only after all children are found. A layout whose outer element is
      // not a GonConstraintLayout therefore passes every lookup and then throws ClassCastException
      // here.
      return new ActivityLoginDebugBinding((GonConstraintLayout) rootView, consCodeLoginLayout,
          consLoginCodeItem, consLoginPswItem, consPswLoginLayout, loginAccountItemSubtitle,
          loginAccountItemTitle, loginEditTextAccount, loginEditTextPsw, loginIconLoginAccountIcon,
          loginIconLoginPhoneIcon, loginIv1, loginIv2, loginIv3, loginIvTitle, loginPhoneCode1,
          loginPhoneCode2, loginPhoneCode3, loginPhoneCode4, loginPhoneCode5, loginPhoneCode6,
          loginPhoneCodeContent, loginPhoneContentFl, loginPhoneItemSubtitle, loginPhoneItemTitle,
          loginPhoneNum0, loginPhoneNum1, loginPhoneNum2, loginPhoneNum3, loginPhoneNum4,
          loginPhoneNum5, loginPhoneNum6, loginPhoneNum7, loginPhoneNum8, loginPhoneNum9,
          loginPhoneNumClear, loginPhoneNumDelet, loginPhoneNumPost, loginPhoneTv,
          loginPostCodeSuccessTv, loginProtocolTv, loginTv1, loginTv2, loginTv3, loginTvPswLogin,
          tv1);
    }
    // Reached only through a break. Throwing instead of returning null means callers of bind and
    // inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
