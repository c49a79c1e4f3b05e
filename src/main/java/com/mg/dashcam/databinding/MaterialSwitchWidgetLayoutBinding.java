/*
 * Binds material_switch_widget_layout, whose root view is itself the MaterialSwitch, so no child
 * lookup takes place. bind casts the given view once and stores the same object as both the root
 * and switchWidget.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.mg.dashcam.R;

public final class MaterialSwitchWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialSwitch rootView;

  @NonNull
  public final MaterialSwitch switchWidget;

  private MaterialSwitchWidgetLayoutBinding(@NonNull MaterialSwitch rootView,
      @NonNull MaterialSwitch switchWidget) {
    this.rootView = rootView;
    this.switchWidget = switchWidget;
  }

  @Override
  @NonNull
  public MaterialSwitch getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialSwitchWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialSwitchWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the switch itself because attachToRoot is false; any attaching follows only
    // when asked.
    View root = inflater.inflate(R.layout.material_switch_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialSwitchWidgetLayoutBinding bind(@NonNull View rootView) {
    // Without this check a null would pass both casts and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // switchWidget and the root are the same object; a view that is not a MaterialSwitch throws
    // ClassCastException here.
    MaterialSwitch switchWidget = (MaterialSwitch) rootView;

    return new MaterialSwitchWidgetLayoutBinding((MaterialSwitch) rootView, switchWidget);
  }
}
