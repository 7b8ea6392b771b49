/*
 * Maps the numeric layout resource ids of this module's data-bound screens, fragments, items and
 * includes to their binding classes, and turns tag strings and variable ids into layout ids and
 * names. getDataBinder first turns a resource id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the tag on the root view against the one string expected
 * for that layout before building the binding. getLayoutId runs the other way, from tag string to
 * resource id, through a nested table that must hold the same strings the switch compares.
 * convertBrIdToString reads another nested table of variable names. collectDependencies lists the
 * mappers of other modules and libraries, so ids this class does not know can be handled by those.
 */
package com.zalnerex.launcher.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnerex.launcher.user.databinding.ActivityAboutBindingImpl;
import com.zalnerex.launcher.user.databinding.ActivityApplicationBindingImpl;
import com.zalnerex.launcher.user.databinding.ActivityCountDownBindingImpl;
import com.zalnerex.launcher.user.databinding.ActivityDayWordsFavoritesBindingImpl;
import com.zalnerex.launcher.user.databinding.ActivityDayWordsHistoryBindingImpl;
import com.zalnerex.launcher.user.databinding.ActivityDayWordsSearchBindingImpl;
import com.zalnerex.launcher.user.databinding.ActivityModifyPwdBindingImpl;
import com.zalnerex.launcher.user.databinding.ActivityRegisterByWebBindingImpl;
import com.zalnerex.launcher.user.databinding.ActivityWechatLoginBindInfoBindingImpl;
import com.zalnerex.launcher.user.databinding.IncludeBgBindingImpl;
import com.zalnerex.launcher.user.databinding.IncludeToolbarWhiteBindingImpl;
import com.zalnerex.launcher.user.databinding.ProtocolActBindingImpl;
import com.zalnerex.launcher.user.databinding.ProtocolFragBindingImpl;
import com.zalnerex.launcher.user.databinding.ProtocolListFragBindingImpl;
import com.zalnerex.launcher.user.databinding.ProtocolSignFragBindingImpl;
import com.zalnerex.launcher.user.databinding.ProtocolTabLayoutBindingImpl;
import com.zalnerex.launcher.user.databinding.SignatureActBindingImpl;
import com.zalnerex.launcher.user.databinding.SignatureContactsFragBindingImpl;
import com.zalnerex.launcher.user.databinding.SignatureDeviceInfoFragBindingImpl;
import com.zalnerex.launcher.user.databinding.SignaturePartsFragBindingImpl;
import com.zalnerex.launcher.user.databinding.SignatureSignFragBindingImpl;
import com.zalnerex.launcher.user.databinding.UserActivityForgotPasswordBindingImpl;
import com.zalnerex.launcher.user.databinding.UserAgreementActBindingImpl;
import com.zalnerex.launcher.user.databinding.UserAgreementFragBindingImpl;
import com.zalnerex.launcher.user.databinding.UserAgreementListFragBindingImpl;
import com.zalnerex.launcher.user.databinding.UserCenterActBindingImpl;
import com.zalnerex.launcher.user.databinding.UserCenterItemBindingImpl;
import com.zalnerex.launcher.user.databinding.UserFragmentInputAccountBindingImpl;
import com.zalnerex.launcher.user.databinding.UserFragmentSetNewPasswordBindingImpl;
import com.zalnerex.launcher.user.databinding.UserFragmentVerifySecurityQuestionBindingImpl;
import com.zalnerex.launcher.user.databinding.UserLoginActBindingImpl;
import com.zalnerex.launcher.user.databinding.UserLoginByAccountFragBindingImpl;
import com.zalnerex.launcher.user.databinding.UserLoginModeFragBindingImpl;
import com.zalnerex.launcher.user.databinding.UserMyQrcodeActBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every lookup goes through static tables filled once in static
 * initializers, so any number of instances behave the same and can be shared.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run from 1 to 34 with no gaps or repeats, and none is 0, because
   * getDataBinder reads 0 from INTERNAL_LAYOUT_ID_LOOKUP as "layout not in this module". A new
   * layout needs the next free number, a put in the static block below, a case in the switch, and
   * a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYAPPLICATION = 2;

  private static final int LAYOUT_ACTIVITYCOUNTDOWN = 3;

  private static final int LAYOUT_ACTIVITYDAYWORDSFAVORITES = 4;

  private static final int LAYOUT_ACTIVITYDAYWORDSHISTORY = 5;

  private static final int LAYOUT_ACTIVITYDAYWORDSSEARCH = 6;

  private static final int LAYOUT_ACTIVITYMODIFYPWD = 7;

  private static final int LAYOUT_ACTIVITYREGISTERBYWEB = 8;

  private static final int LAYOUT_ACTIVITYWECHATLOGINBINDINFO = 9;

  private static final int LAYOUT_INCLUDEBG = 10;

  private static final int LAYOUT_INCLUDETOOLBARWHITE = 11;

  private static final int LAYOUT_PROTOCOLACT = 12;

  private static final int LAYOUT_PROTOCOLFRAG = 13;

  private static final int LAYOUT_PROTOCOLLISTFRAG = 14;

  private static final int LAYOUT_PROTOCOLSIGNFRAG = 15;

  private static final int LAYOUT_PROTOCOLTABLAYOUT = 16;

  private static final int LAYOUT_SIGNATUREACT = 17;

  private static final int LAYOUT_SIGNATURECONTACTSFRAG = 18;

  private static final int LAYOUT_SIGNATUREDEVICEINFOFRAG = 19;

  private static final int LAYOUT_SIGNATUREPARTSFRAG = 20;

  private static final int LAYOUT_SIGNATURESIGNFRAG = 21;

  private static final int LAYOUT_USERACTIVITYFORGOTPASSWORD = 22;

  private static final int LAYOUT_USERAGREEMENTACT = 23;

  private static final int LAYOUT_USERAGREEMENTFRAG = 24;

  private static final int LAYOUT_USERAGREEMENTLISTFRAG = 25;

  private static final int LAYOUT_USERCENTERACT = 26;

  private static final int LAYOUT_USERCENTERITEM = 27;

  private static final int LAYOUT_USERFRAGMENTINPUTACCOUNT = 28;

  private static final int LAYOUT_USERFRAGMENTSETNEWPASSWORD = 29;

  private static final int LAYOUT_USERFRAGMENTVERIFYSECURITYQUESTION = 30;

  private static final int LAYOUT_USERLOGINACT = 31;

  private static final int LAYOUT_USERLOGINBYACCOUNTFRAG = 32;

  private static final int LAYOUT_USERLOGINMODEFRAG = 33;

  private static final int LAYOUT_USERMYQRCODEACT = 34;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants above; the initial
   * capacity of 34 equals the number of puts, so the array does not grow while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table,
    // so lookups never see a partly filled array.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_application, LAYOUT_ACTIVITYAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_count_down, LAYOUT_ACTIVITYCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_day_words_favorites, LAYOUT_ACTIVITYDAYWORDSFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_day_words_history, LAYOUT_ACTIVITYDAYWORDSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_day_words_search, LAYOUT_ACTIVITYDAYWORDSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_pwd, LAYOUT_ACTIVITYMODIFYPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_by_web, LAYOUT_ACTIVITYREGISTERBYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wechat_login_bind_info, LAYOUT_ACTIVITYWECHATLOGINBINDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_bg, LAYOUT_INCLUDEBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar_white, LAYOUT_INCLUDETOOLBARWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.protocol_act, LAYOUT_PROTOCOLACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.protocol_frag, LAYOUT_PROTOCOLFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.protocol_list_frag, LAYOUT_PROTOCOLLISTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.protocol_sign_frag, LAYOUT_PROTOCOLSIGNFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.protocol_tab_layout, LAYOUT_PROTOCOLTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.signature_act, LAYOUT_SIGNATUREACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.signature_contacts_frag, LAYOUT_SIGNATURECONTACTSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.signature_device_info_frag, LAYOUT_SIGNATUREDEVICEINFOFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.signature_parts_frag, LAYOUT_SIGNATUREPARTSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.signature_sign_frag, LAYOUT_SIGNATURESIGNFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_activity_forgot_password, LAYOUT_USERACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_agreement_act, LAYOUT_USERAGREEMENTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_agreement_frag, LAYOUT_USERAGREEMENTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_agreement_list_frag, LAYOUT_USERAGREEMENTLISTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_center_act, LAYOUT_USERCENTERACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_center_item, LAYOUT_USERCENTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_fragment_input_account, LAYOUT_USERFRAGMENTINPUTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_fragment_set_new_password, LAYOUT_USERFRAGMENTSETNEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_fragment_verify_security_question, LAYOUT_USERFRAGMENTVERIFYSECURITYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_login_act, LAYOUT_USERLOGINACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_login_by_account_frag, LAYOUT_USERLOGINBYACCOUNTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_login_mode_frag, LAYOUT_USERLOGINMODEFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_my_qrcode_act, LAYOUT_USERMYQRCODEACT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and no LAYOUT_ constant is 0, so any
    // resource id outside this module yields 0 and skips straight to the null return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view of each bound layout is expected to carry its tag string; checking it
      // catches a view whose tag does not match the layout id it was passed with.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is treated as an error and not as "no binding",
      // so it throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, formed as "layout/" plus the layout name plus
      // "_0". For example, R.layout.protocol_frag looks up to 13, lands on LAYOUT_PROTOCOLFRAG,
      // and builds ProtocolFragBindingImpl only if the tag equals "layout/protocol_frag_0"; any
      // other tag throws IllegalArgumentException naming the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          if("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLICATION: {
          if("layout/activity_application_0".equals(tag)) {
            return new ActivityApplicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_application is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUNTDOWN: {
          if("layout/activity_count_down_0".equals(tag)) {
            return new ActivityCountDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_count_down is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAYWORDSFAVORITES: {
          if("layout/activity_day_words_favorites_0".equals(tag)) {
            return new ActivityDayWordsFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_day_words_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAYWORDSHISTORY: {
          if("layout/activity_day_words_history_0".equals(tag)) {
            return new ActivityDayWordsHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_day_words_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAYWORDSSEARCH: {
          if("layout/activity_day_words_search_0".equals(tag)) {
            return new ActivityDayWordsSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_day_words_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYPWD: {
          if("layout/activity_modify_pwd_0".equals(tag)) {
            return new ActivityModifyPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERBYWEB: {
          if("layout/activity_register_by_web_0".equals(tag)) {
            return new ActivityRegisterByWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_by_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWECHATLOGINBINDINFO: {
          if("layout/activity_wechat_login_bind_info_0".equals(tag)) {
            return new ActivityWechatLoginBindInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wechat_login_bind_info is invalid. Received: " + tag);
        }
        // include_bg is the one layout whose binding class is built from a view array, so this
        // single-view path wraps the view in a one-element array to use the same constructor as
        // the array overload.
        case  LAYOUT_INCLUDEBG: {
          if("layout/include_bg_0".equals(tag)) {
            return new IncludeBgBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for include_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETOOLBARWHITE: {
          if("layout/include_toolbar_white_0".equals(tag)) {
            return new IncludeToolbarWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar_white is invalid. Received: " + tag);
        }
        case  LAYOUT_PROTOCOLACT: {
          if("layout/protocol_act_0".equals(tag)) {
            return new ProtocolActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for protocol_act is invalid. Received: " + tag);
        }
        case  LAYOUT_PROTOCOLFRAG: {
          if("layout/protocol_frag_0".equals(tag)) {
            return new ProtocolFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for protocol_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_PROTOCOLLISTFRAG: {
          if("layout/protocol_list_frag_0".equals(tag)) {
            return new ProtocolListFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for protocol_list_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_PROTOCOLSIGNFRAG: {
          if("layout/protocol_sign_frag_0".equals(tag)) {
            return new ProtocolSignFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for protocol_sign_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_PROTOCOLTABLAYOUT: {
          if("layout/protocol_tab_layout_0".equals(tag)) {
            return new ProtocolTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for protocol_tab_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNATUREACT: {
          if("layout/signature_act_0".equals(tag)) {
            return new SignatureActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for signature_act is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNATURECONTACTSFRAG: {
          if("layout/signature_contacts_frag_0".equals(tag)) {
            return new SignatureContactsFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for signature_contacts_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNATUREDEVICEINFOFRAG: {
          if("layout/signature_device_info_frag_0".equals(tag)) {
            return new SignatureDeviceInfoFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for signature_device_info_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNATUREPARTSFRAG: {
          if("layout/signature_parts_frag_0".equals(tag)) {
            return new SignaturePartsFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for signature_parts_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNATURESIGNFRAG: {
          if("layout/signature_sign_frag_0".equals(tag)) {
            return new SignatureSignFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for signature_sign_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_USERACTIVITYFORGOTPASSWORD: {
          if("layout/user_activity_forgot_password_0".equals(tag)) {
            return new UserActivityForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_activity_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_USERAGREEMENTACT: {
          if("layout/user_agreement_act_0".equals(tag)) {
            return new UserAgreementActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_agreement_act is invalid. Received: " + tag);
        }
        case  LAYOUT_USERAGREEMENTFRAG: {
          if("layout/user_agreement_frag_0".equals(tag)) {
            return new UserAgreementFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_agreement_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_USERAGREEMENTLISTFRAG: {
          if("layout/user_agreement_list_frag_0".equals(tag)) {
            return new UserAgreementListFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_agreement_list_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_USERCENTERACT: {
          if("layout/user_center_act_0".equals(tag)) {
            return new UserCenterActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_center_act is invalid. Received: " + tag);
        }
        case  LAYOUT_USERCENTERITEM: {
          if("layout/user_center_item_0".equals(tag)) {
            return new UserCenterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_center_item is invalid. Received: " + tag);
        }
        case  LAYOUT_USERFRAGMENTINPUTACCOUNT: {
          if("layout/user_fragment_input_account_0".equals(tag)) {
            return new UserFragmentInputAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_fragment_input_account is invalid. Received: " + tag);
        }
        case  LAYOUT_USERFRAGMENTSETNEWPASSWORD: {
          if("layout/user_fragment_set_new_password_0".equals(tag)) {
            return new UserFragmentSetNewPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_fragment_set_new_password is invalid. Received: " + tag);
        }
        case  LAYOUT_USERFRAGMENTVERIFYSECURITYQUESTION: {
          if("layout/user_fragment_verify_security_question_0".equals(tag)) {
            return new UserFragmentVerifySecurityQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_fragment_verify_security_question is invalid. Received: " + tag);
        }
        case  LAYOUT_USERLOGINACT: {
          if("layout/user_login_act_0".equals(tag)) {
            return new UserLoginActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_login_act is invalid. Received: " + tag);
        }
        case  LAYOUT_USERLOGINBYACCOUNTFRAG: {
          if("layout/user_login_by_account_frag_0".equals(tag)) {
            return new UserLoginByAccountFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_login_by_account_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_USERLOGINMODEFRAG: {
          if("layout/user_login_mode_frag_0".equals(tag)) {
            return new UserLoginModeFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_login_mode_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMYQRCODEACT: {
          if("layout/user_my_qrcode_act_0".equals(tag)) {
            return new UserMyQrcodeActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_my_qrcode_act is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0; a known layout either returns from its case or throws,
    // since every one of the 34 local numbers has a case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // failing on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; tags on the other views in the array are not compared.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only LAYOUT_INCLUDEBG has a case here. Any other layout of this module that reaches this
      // overload falls out of the switch and gets null, not an exception, even with a valid tag.
      switch(localizedLayoutId) {
        case  LAYOUT_INCLUDEBG: {
          if("layout/include_bg_0".equals(tag)) {
            // Hands over the whole array, so the binding sees every root view and not only the one
            // whose tag was checked.
            return new IncludeBgBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for include_bg is invalid. Received: " + tag);
        }
      }
    }
    // Returned both for resource ids this module does not know and for its known layouts other
    // than include_bg.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once instead of reaching the HashMap lookup.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that nested class and fills its map,
    // so the table costs nothing until a tag lookup is made.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives a null Integer, which is mapped to 0 so that unboxing it does not
    // throw; 0 is the same "not found" value the resource lookup in getDataBinder uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id other than 0, 1 or 2 returns null
    // instead of throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // Each entry is another module's or library's mapper of the same kind. Layout ids for which
    // this class returns null or 0 can be answered by one of them, so a module whose layouts must
    // resolve through this one has to appear in this list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.zalnerex.launcher.common.DataBinderMapperImpl());
    result.add(new com.zalnerex.launcher.component.DataBinderMapperImpl());
    result.add(new com.zalnerex.launcher.data.cache.DataBinderMapperImpl());
    result.add(new com.zalnerex.launcher.db.room.DataBinderMapperImpl());
    result.add(new com.zalnerex.mdm.config.DataBinderMapperImpl());
    result.add(new com.zalnerex.system.mdm.DataBinderMapperImpl());
    result.add(new com.xuehal.launcher.mdm.proxy.DataBinderMapperImpl());
    result.add(new com.zaze.utils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable-name table in a nested class so that it is filled when convertBrIdToString
   * first reads it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 3 equals the number of entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is paired with "_all"; ids 1 and 2 name the "title" and "viewModel" variables.
      sKeys.put(0, "_all");
      sKeys.put(1, "title");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Holds the reverse table from tag string to resource id, filled on the first getLayoutId call.
   * Its keys must equal, character for character, the strings the switch in getDataBinder
   * compares, or a tag getLayoutId resolves could still fail the check there.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity is 34, one slot per layout of this module; a HashMap resizes past its
     * load factor, so this is a starting size and not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Each key is "layout/" plus the layout name plus "_0", and each value is the same R.layout
      // id that INTERNAL_LAYOUT_ID_LOOKUP maps to a local number, so the two tables cover the same
      // 34 layouts.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_application_0", R.layout.activity_application);
      sKeys.put("layout/activity_count_down_0", R.layout.activity_count_down);
      sKeys.put("layout/activity_day_words_favorites_0", R.layout.activity_day_words_favorites);
      sKeys.put("layout/activity_day_words_history_0", R.layout.activity_day_words_history);
      sKeys.put("layout/activity_day_words_search_0", R.layout.activity_day_words_search);
      sKeys.put("layout/activity_modify_pwd_0", R.layout.activity_modify_pwd);
      sKeys.put("layout/activity_register_by_web_0", R.layout.activity_register_by_web);
      sKeys.put("layout/activity_wechat_login_bind_info_0", R.layout.activity_wechat_login_bind_info);
      // include_bg resolves here like every other layout, although it is the only one
      // getDataBinder also accepts as a view array.
      sKeys.put("layout/include_bg_0", R.layout.include_bg);
      sKeys.put("layout/include_toolbar_white_0", R.layout.include_toolbar_white);
      sKeys.put("layout/protocol_act_0", R.layout.protocol_act);
      sKeys.put("layout/protocol_frag_0", R.layout.protocol_frag);
      sKeys.put("layout/protocol_list_frag_0", R.layout.protocol_list_frag);
      sKeys.put("layout/protocol_sign_frag_0", R.layout.protocol_sign_frag);
      sKeys.put("layout/protocol_tab_layout_0", R.layout.protocol_tab_layout);
      sKeys.put("layout/signature_act_0", R.layout.signature_act);
      sKeys.put("layout/signature_contacts_frag_0", R.layout.signature_contacts_frag);
      sKeys.put("layout/signature_device_info_frag_0", R.layout.signature_device_info_frag);
      sKeys.put("layout/signature_parts_frag_0", R.layout.signature_parts_frag);
      sKeys.put("layout/signature_sign_frag_0", R.layout.signature_sign_frag);
      sKeys.put("layout/user_activity_forgot_password_0", R.layout.user_activity_forgot_password);
      sKeys.put("layout/user_agreement_act_0", R.layout.user_agreement_act);
      sKeys.put("layout/user_agreement_frag_0", R.layout.user_agreement_frag);
      sKeys.put("layout/user_agreement_list_frag_0", R.layout.user_agreement_list_frag);
      sKeys.put("layout/user_center_act_0", R.layout.user_center_act);
      sKeys.put("layout/user_center_item_0", R.layout.user_center_item);
      sKeys.put("layout/user_fragment_input_account_0", R.layout.user_fragment_input_account);
      sKeys.put("layout/user_fragment_set_new_password_0", R.layout.user_fragment_set_new_password);
      sKeys.put("layout/user_fragment_verify_security_question_0", R.layout.user_fragment_verify_security_question);
      sKeys.put("layout/user_login_act_0", R.layout.user_login_act);
      sKeys.put("layout/user_login_by_account_frag_0", R.layout.user_login_by_account_frag);
      sKeys.put("layout/user_login_mode_frag_0", R.layout.user_login_mode_frag);
      // Last of the 34 entries; when a layout is added, its tag goes here alongside the LAYOUT_
      // constant, the static block put and the switch case in getDataBinder.
      sKeys.put("layout/user_my_qrcode_act_0", R.layout.user_my_qrcode_act);
    }
  }
}
