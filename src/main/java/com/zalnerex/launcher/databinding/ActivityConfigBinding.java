/*
 * Gives typed access to the views of the activity_config layout: a button, an environment row, a
 * property list, a segmented group and a toolbar. Callers either use inflate, which builds the
 * layout and hands its root to bind, or call bind on a view they already have. bind looks up every
 * required child before the private constructor runs, so each public field is set once and is
 * never null afterwards.
 */
package com.zalnerex.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.launcher.R;
import com.zalnerex.launcher.common.widget.SegmentedGroup;

public final class ActivityConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button configBtn;

  @NonNull
  public final LinearLayout configEnvironmentLayout;

  @NonNull
  public final RecyclerView configPropertyList;

  @NonNull
  public final SegmentedGroup configSegmentGroup;

  @NonNull
  public final Toolbar configToolbar;

  private ActivityConfigBinding(@NonNull LinearLayout rootView, @NonNull Button configBtn,
      @NonNull LinearLayout configEnvironmentLayout, @NonNull RecyclerView configPropertyList,
      @NonNull SegmentedGroup configSegmentGroup, @NonNull Toolbar configToolbar) {
    this.rootView = rootView;
    this.configBtn = configBtn;
    this.configEnvironmentLayout = configEnvironmentLayout;
    this.configPropertyList = configPropertyList;
    this.configSegmentGroup = configSegmentGroup;
    this.configToolbar = configToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so a non-null parent only supplies layout parameters
    // here. Attaching is left to the addView below, which therefore needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so when a lookup returns null and the break leaves
    // this block, id still holds that view's id. Children are checked in the order shown, so only
    // the first missing one is reported.
    missingId: {
      id = com.xh.zhitongyunstu.R.id.config_btn;
      Button configBtn = rootView.findViewById(com.xh.zhitongyunstu.R.id.config_btn);
      if (configBtn == null) {
        break missingId;
      }

      id = R.id.config_environment_layout;
      LinearLayout configEnvironmentLayout = rootView.findViewById(R.id.config_environment_layout);
      if (configEnvironmentLayout == null) {
        break missingId;
      }

      id = com.xh.zhitongyunstu.R.id.config_property_list;
      RecyclerView configPropertyList = rootView.findViewById(com.xh.zhitongyunstu.R.id.config_property_list);
      if (configPropertyList == null) {
        break missingId;
      }

      id = com.xh.zhitongyunstu.R.id.config_segment_group;
      SegmentedGroup configSegmentGroup = rootView.findViewById(com.xh.zhitongyunstu.R.id.config_segment_group);
      if (configSegmentGroup == null) {
        break missingId;
      }

      id = com.xh.zhitongyunstu.R.id.config_toolbar;
      Toolbar configToolbar = rootView.findViewById(com.xh.zhitongyunstu.R.id.config_toolbar);
      if (configToolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the view given to bind to
      // be a LinearLayout, or a ClassCastException is thrown here.
      return new ActivityConfigBinding((LinearLayout) rootView, configBtn, configEnvironmentLayout,
          configPropertyList, configSegmentGroup, configToolbar);
    }
    // Converts the numeric id into its full resource name so that the exception message names the
    // missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
