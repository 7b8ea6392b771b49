/*
 * Binds the debug_act layout to typed fields: a clear button, two text areas for log and error
 * output, an error-log checkbox and a recycler list. The flow is inflate, then bind, then the
 * private constructor. bind fails fast with a NullPointerException naming the first absent child,
 * so a created binding always holds all five views.
 */
package com.zalnerex.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.launcher.R;

public final class DebugActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button debugClearBtn;

  @NonNull
  public final TextView debugErrorContent;

  @NonNull
  public final CheckBox debugErrorLogBtn;

  @NonNull
  public final TextView debugLogContent;

  @NonNull
  public final RecyclerView debugRecyclerView;

  private DebugActBinding(@NonNull LinearLayout rootView, @NonNull Button debugClearBtn,
      @NonNull TextView debugErrorContent, @NonNull CheckBox debugErrorLogBtn,
      @NonNull TextView debugLogContent, @NonNull RecyclerView debugRecyclerView) {
    this.rootView = rootView;
    this.debugClearBtn = debugClearBtn;
    this.debugErrorContent = debugErrorContent;
    this.debugErrorLogBtn = debugErrorLogBtn;
    this.debugLogContent = debugLogContent;
    this.debugRecyclerView = debugRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugActBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the layout is inflated standalone and its root
    // is returned unattached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the root itself. A non-null parent still shapes
    // the root's layout parameters, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.debug_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugActBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The break carries control to the lines after this block with id set to the lookup that
    // returned null. A normal pass through the block always ends in the return, so the throw runs
    // only on a missing view.
    missingId: {
      id = com.xh.zhitongyunstu.R.id.debugClearBtn;
      Button debugClearBtn = rootView.findViewById(com.xh.zhitongyunstu.R.id.debugClearBtn);
      if (debugClearBtn == null) {
        break missingId;
      }

      id = com.xh.zhitongyunstu.R.id.debugErrorContent;
      TextView debugErrorContent = rootView.findViewById(com.xh.zhitongyunstu.R.id.debugErrorContent);
      if (debugErrorContent == null) {
        break missingId;
      }

      id = com.xh.zhitongyunstu.R.id.debugErrorLogBtn;
      CheckBox debugErrorLogBtn = rootView.findViewById(com.xh.zhitongyunstu.R.id.debugErrorLogBtn);
      if (debugErrorLogBtn == null) {
        break missingId;
      }

      id = com.xh.zhitongyunstu.R.id.debugLogContent;
      TextView debugLogContent = rootView.findViewById(com.xh.zhitongyunstu.R.id.debugLogContent);
      if (debugLogContent == null) {
        break missingId;
      }

      id = com.xh.zhitongyunstu.R.id.debugRecyclerView;
      RecyclerView debugRecyclerView = rootView.findViewById(com.xh.zhitongyunstu.R.id.debugRecyclerView);
      if (debugRecyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only a view of that type even after
      // every child has been found.
      return new DebugActBinding((LinearLayout) rootView, debugClearBtn, debugErrorContent,
          debugErrorLogBtn, debugLogContent, debugRecyclerView);
    }
    // getResourceName resolves the failing id to its package-qualified name, which is appended to
    // the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
