/*
 * Binds the views of one layout to typed final fields. Both inflate overloads create the tree and
 * hand its root to bind, which looks up the eight children by id in a fixed order. bind stops at
 * the first absent one and throws with its resource name; otherwise it calls the private
 * constructor. Every instance therefore has all its fields set, and getRoot returns the root cast
 * to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import dd.zw.bravevel.reports.R;

/** UI 结构 */
public final class PersonSkinChangeBinding {
  /**
   * The same object bind received, narrowed to LinearLayout after the lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerDays;

  @NonNull
  public final View dividerSys;

  @NonNull
  public final ImageView ivDaysCheck;

  @NonNull
  public final ImageView ivNightCheck;

  @NonNull
  public final ImageView ivSysCheck;

  @NonNull
  public final RelativeLayout rlDays;

  @NonNull
  public final RelativeLayout rlNight;

  @NonNull
  public final RelativeLayout rlSys;

  /**
   * The parameters are positional, and three ImageViews and three RelativeLayouts sit side by
   * side. Swapping two of them still compiles, so the order must stay matched to bind's argument
   * list.
   */
  private PersonSkinChangeBinding(@NonNull LinearLayout rootView, @NonNull View dividerDays,
      @NonNull View dividerSys, @NonNull ImageView ivDaysCheck, @NonNull ImageView ivNightCheck,
      @NonNull ImageView ivSysCheck, @NonNull RelativeLayout rlDays,
      @NonNull RelativeLayout rlNight, @NonNull RelativeLayout rlSys) {
    this.rootView = rootView;
    this.dividerDays = dividerDays;
    this.dividerSys = dividerSys;
    this.ivDaysCheck = ivDaysCheck;
    this.ivNightCheck = ivNightCheck;
    this.ivSysCheck = ivSysCheck;
    this.rlDays = rlDays;
    this.rlNight = rlNight;
    this.rlSys = rlSys;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkinChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkinChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name here differs from this type's name. The binding is tied to this one layout,
    // so the ids bind looks up must all exist in it.
    View root = inflater.inflate(R.layout.shhxj_person_skin_change_activity, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkinChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go divider views first, then the image views, then the RelativeLayouts. After a
      // break, id holds the first one that was missing.
      id = R.id.divider_days;
      View dividerDays = ViewBindings.findChildViewById(rootView, id);
      if (dividerDays == null) {
        break missingId;
      }

      id = R.id.divider_sys;
      View dividerSys = ViewBindings.findChildViewById(rootView, id);
      if (dividerSys == null) {
        break missingId;
      }

      id = R.id.iv_days_check;
      ImageView ivDaysCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivDaysCheck == null) {
        break missingId;
      }

      id = R.id.iv_night_check;
      ImageView ivNightCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivNightCheck == null) {
        break missingId;
      }

      id = R.id.iv_sys_check;
      ImageView ivSysCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivSysCheck == null) {
        break missingId;
      }

      id = R.id.rl_days;
      RelativeLayout rlDays = ViewBindings.findChildViewById(rootView, id);
      if (rlDays == null) {
        break missingId;
      }

      id = R.id.rl_night;
      RelativeLayout rlNight = ViewBindings.findChildViewById(rootView, id);
      if (rlNight == null) {
        break missingId;
      }

      id = R.id.rl_sys;
      RelativeLayout rlSys = ViewBindings.findChildViewById(rootView, id);
      if (rlSys == null) {
        break missingId;
      }

      // Argument order mirrors the constructor. The root cast throws a ClassCastException if the
      // layout's root is not a LinearLayout.
      return new PersonSkinChangeBinding((LinearLayout) rootView, dividerDays, dividerSys,
          ivDaysCheck, ivNightCheck, ivSysCheck, rlDays, rlNight, rlSys);
    }
    // The message names the missing view's resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
