/*
 * Wraps the network_line_act layout in a binding whose final fields reach its clear and save
 * buttons, a remote checkbox, a recycler list, a selected-item row and a toolbar. inflate builds
 * the view tree and always finishes by calling bind, which walks the required children in a fixed
 * order before the constructor stores them. Callers read the fields directly and get the root
 * through getRoot; the binding stores no other state.
 */
package com.zalnerex.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.launcher.R;

public final class NetworkLineActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button networkLineClearBtn;

  @NonNull
  public final CheckBox networkLineRemoteCb;

  @NonNull
  public final RecyclerView networkLineRv;

  @NonNull
  public final Button networkLineSaveBtn;

  @NonNull
  public final LinearLayout networkLineSelectedLayout;

  @NonNull
  public final Toolbar networkLineToolbar;

  private NetworkLineActBinding(@NonNull LinearLayout rootView, @NonNull Button networkLineClearBtn,
      @NonNull CheckBox networkLineRemoteCb, @NonNull RecyclerView networkLineRv,
      @NonNull Button networkLineSaveBtn, @NonNull LinearLayout networkLineSelectedLayout,
      @NonNull Toolbar networkLineToolbar) {
    this.rootView = rootView;
    this.networkLineClearBtn = networkLineClearBtn;
    this.networkLineRemoteCb = networkLineRemoteCb;
    this.networkLineRv = networkLineRv;
    this.networkLineSaveBtn = networkLineSaveBtn;
    this.networkLineSelectedLayout = networkLineSelectedLayout;
    this.networkLineToolbar = networkLineToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkLineActBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root has default layout parameters
    // and is not placed anywhere yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkLineActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. When attachToParent is true, the explicit addView
    // below adds it to parent, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.network_line_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkLineActBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // All six lookups share the one id variable. For example, if the save button is missing, id
    // holds its id when the break leaves this block, and the four views after it are never looked
    // up.
    missingId: {
      id = com.xh.zhitongyunstu.R.id.networkLineClearBtn;
      Button networkLineClearBtn = rootView.findViewById(com.xh.zhitongyunstu.R.id.networkLineClearBtn);
      if (networkLineClearBtn == null) {
        break missingId;
      }

      id = com.xh.zhitongyunstu.R.id.networkLineRemoteCb;
      CheckBox networkLineRemoteCb = rootView.findViewById(com.xh.zhitongyunstu.R.id.networkLineRemoteCb);
      if (networkLineRemoteCb == null) {
        break missingId;
      }

      id = com.xh.zhitongyunstu.R.id.networkLineRv;
      RecyclerView networkLineRv = rootView.findViewById(com.xh.zhitongyunstu.R.id.networkLineRv);
      if (networkLineRv == null) {
        break missingId;
      }

      id = com.xh.zhitongyunstu.R.id.networkLineSaveBtn;
      Button networkLineSaveBtn = rootView.findViewById(com.xh.zhitongyunstu.R.id.networkLineSaveBtn);
      if (networkLineSaveBtn == null) {
        break missingId;
      }

      id = com.xh.zhitongyunstu.R.id.networkLineSelectedLayout;
      LinearLayout networkLineSelectedLayout = rootView.findViewById(com.xh.zhitongyunstu.R.id.networkLineSelectedLayout);
      if (networkLineSelectedLayout == null) {
        break missingId;
      }

      id = com.xh.zhitongyunstu.R.id.networkLineToolbar;
      Toolbar networkLineToolbar = rootView.findViewById(com.xh.zhitongyunstu.R.id.networkLineToolbar);
      if (networkLineToolbar == null) {
        break missingId;
      }

      // Reached only when none of the six lookups returned null. The cast means the view passed to
      // bind must itself be a LinearLayout.
      return new NetworkLineActBinding((LinearLayout) rootView, networkLineClearBtn,
          networkLineRemoteCb, networkLineRv, networkLineSaveBtn, networkLineSelectedLayout,
          networkLineToolbar);
    }
    // Builds the error text from the resource name of whichever id was being looked up when the
    // break happened, so the message names the first view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
