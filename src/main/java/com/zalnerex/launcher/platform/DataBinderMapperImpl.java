/*
 * Maps the ten data-binding layouts of this platform module to their binding classes and lists the
 * mappers of other modules. A layout resource id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, and the inflated view's tag is then checked against the expected
 * "layout/<name>_0" string before the matching BindingImpl is built. getLayoutId runs the mapping
 * the other way, from tag to resource id, and convertBrIdToString names the four BR ids. Anything
 * this class does not know yields null or 0, so the dependency mappers listed by
 * collectDependencies can supply it instead.
 */
package com.zalnerex.launcher.platform;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnerex.launcher.platform.databinding.AppFragBindingImpl;
import com.zalnerex.launcher.platform.databinding.AppFragQwBindingImpl;
import com.zalnerex.launcher.platform.databinding.HomeAppCardItem1x1BindingImpl;
import com.zalnerex.launcher.platform.databinding.HomeAppCardItem1x2BindingImpl;
import com.zalnerex.launcher.platform.databinding.HomeDayWordItemBindingImpl;
import com.zalnerex.launcher.platform.databinding.HomeTopFragBindingImpl;
import com.zalnerex.launcher.platform.databinding.NetworkAuthActBindingImpl;
import com.zalnerex.launcher.platform.databinding.ZhiziHomeTopFragBindingImpl;
import com.zalnerex.launcher.platform.databinding.ZhiziHomeTopPersonFragBindingImpl;
import com.zalnerex.launcher.platform.databinding.ZhiziPersonalBackgroundFragBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout this module does not own.
   */
  private static final int LAYOUT_APPFRAG = 1;

  private static final int LAYOUT_APPFRAGQW = 2;

  private static final int LAYOUT_HOMEAPPCARDITEM1X1 = 3;

  private static final int LAYOUT_HOMEAPPCARDITEM1X2 = 4;

  private static final int LAYOUT_HOMEDAYWORDITEM = 5;

  private static final int LAYOUT_HOMETOPFRAG = 6;

  private static final int LAYOUT_NETWORKAUTHACT = 7;

  private static final int LAYOUT_ZHIZIHOMETOPFRAG = 8;

  private static final int LAYOUT_ZHIZIHOMETOPPERSONFRAG = 9;

  private static final int LAYOUT_ZHIZIPERSONALBACKGROUNDFRAG = 10;

  /**
   * Keyed by R.layout id and valued by the local numbers above, sized for the ten entries the
   * static block adds.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_frag, LAYOUT_APPFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_frag_qw, LAYOUT_APPFRAGQW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_app_card_item_1x1, LAYOUT_HOMEAPPCARDITEM1X1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_app_card_item_1x2, LAYOUT_HOMEAPPCARDITEM1X2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_day_word_item, LAYOUT_HOMEDAYWORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_top_frag, LAYOUT_HOMETOPFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_auth_act, LAYOUT_NETWORKAUTHACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zhizi_home_top_frag, LAYOUT_ZHIZIHOMETOPFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zhizi_home_top_person_frag, LAYOUT_ZHIZIHOMETOPPERSONFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zhizi_personal_background_frag, LAYOUT_ZHIZIPERSONALBACKGROUNDFRAG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId R.layout.home_top_frag gives 6 and reaches the LAYOUT_HOMETOPFRAG case. A
    // layout id from another module is absent, gives 0, skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this module owns; a null tag throws here before any case
      // is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_APPFRAG: {
          // Each case accepts only its own tag ending in _0. For app_frag, a view tagged
          // "layout/app_frag_1" or tagged for another layout throws IllegalArgumentException
          // rather than returning null.
          if ("layout/app_frag_0".equals(tag)) {
            return new AppFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_APPFRAGQW: {
          if ("layout/app_frag_qw_0".equals(tag)) {
            return new AppFragQwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_frag_qw is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEAPPCARDITEM1X1: {
          if ("layout/home_app_card_item_1x1_0".equals(tag)) {
            return new HomeAppCardItem1x1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_app_card_item_1x1 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEAPPCARDITEM1X2: {
          if ("layout/home_app_card_item_1x2_0".equals(tag)) {
            return new HomeAppCardItem1x2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_app_card_item_1x2 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEDAYWORDITEM: {
          if ("layout/home_day_word_item_0".equals(tag)) {
            return new HomeDayWordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_day_word_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETOPFRAG: {
          if ("layout/home_top_frag_0".equals(tag)) {
            return new HomeTopFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_top_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_NETWORKAUTHACT: {
          if ("layout/network_auth_act_0".equals(tag)) {
            return new NetworkAuthActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_auth_act is invalid. Received: " + tag);
        }
        case  LAYOUT_ZHIZIHOMETOPFRAG: {
          if ("layout/zhizi_home_top_frag_0".equals(tag)) {
            return new ZhiziHomeTopFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zhizi_home_top_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_ZHIZIHOMETOPPERSONFRAG: {
          if ("layout/zhizi_home_top_person_frag_0".equals(tag)) {
            return new ZhiziHomeTopPersonFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zhizi_home_top_person_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_ZHIZIPERSONALBACKGROUNDFRAG: {
          if ("layout/zhizi_personal_background_frag_0".equals(tag)) {
            return new ZhiziPersonalBackgroundFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zhizi_personal_background_frag is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unknown layout ids, since every local number 1 to 10 has a case that either
    // returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For all ten layouts this overload still returns null
      // after the check, so bindings from this class come only from the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Inverse of the tag check in getDataBinder: "layout/app_frag_0" gives R.layout.app_frag,
    // while null or any other string gives 0.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key, so the null test is needed before unboxing into
    // the int result.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 to 3, and that null is passed straight
    // to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 17 matches the seventeen mappers added below; each call builds new instances, and
    // none are kept by this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.zalnerex.launcher.application.DataBinderMapperImpl());
    result.add(new com.zalnerex.launcher.assist.DataBinderMapperImpl());
    result.add(new com.zalnerex.launcher.common.DataBinderMapperImpl());
    result.add(new com.zalnerex.launcher.component.DataBinderMapperImpl());
    result.add(new com.zalnerex.launcher.control.DataBinderMapperImpl());
    result.add(new com.zalnerex.launcher.data.cache.DataBinderMapperImpl());
    result.add(new com.zalnerex.launcher.db.room.DataBinderMapperImpl());
    result.add(new com.zalnerex.launcher.log.DataBinderMapperImpl());
    result.add(new com.zalnerex.launcher.mdm.DataBinderMapperImpl());
    result.add(new com.zalnerex.launcher.message.DataBinderMapperImpl());
    result.add(new com.zalnerex.launcher.user.DataBinderMapperImpl());
    result.add(new com.zalnerex.mdm.config.DataBinderMapperImpl());
    result.add(new com.zalnerex.system.mdm.DataBinderMapperImpl());
    result.add(new com.xuehal.launcher.mdm.proxy.DataBinderMapperImpl());
    result.add(new com.zaze.utils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names for BR ids 0 to 3. "viewModel" and "viewmodel" are separate ids, 2 and 3, so the two
   * spellings are not interchangeable.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "title");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "viewmodel");
    }
  }

  /**
   * Held in a nested class, so Java class initialization fills the map on the first getLayoutId
   * call rather than when DataBinderMapperImpl itself loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      // Each key must equal the tag string tested in the matching getDataBinder case, or
      // getLayoutId and getDataBinder will disagree about that layout.
      sKeys.put("layout/app_frag_0", com.zalnerex.launcher.platform.R.layout.app_frag);
      sKeys.put("layout/app_frag_qw_0", com.zalnerex.launcher.platform.R.layout.app_frag_qw);
      sKeys.put("layout/home_app_card_item_1x1_0", com.zalnerex.launcher.platform.R.layout.home_app_card_item_1x1);
      sKeys.put("layout/home_app_card_item_1x2_0", com.zalnerex.launcher.platform.R.layout.home_app_card_item_1x2);
      sKeys.put("layout/home_day_word_item_0", com.zalnerex.launcher.platform.R.layout.home_day_word_item);
      sKeys.put("layout/home_top_frag_0", com.zalnerex.launcher.platform.R.layout.home_top_frag);
      sKeys.put("layout/network_auth_act_0", com.zalnerex.launcher.platform.R.layout.network_auth_act);
      sKeys.put("layout/zhizi_home_top_frag_0", com.zalnerex.launcher.platform.R.layout.zhizi_home_top_frag);
      sKeys.put("layout/zhizi_home_top_person_frag_0", com.zalnerex.launcher.platform.R.layout.zhizi_home_top_person_frag);
      sKeys.put("layout/zhizi_personal_background_frag_0", com.zalnerex.launcher.platform.R.layout.zhizi_personal_background_frag);
    }
  }
}
