/*
 * Holds typed references to 27 views of the activity_gopremiumm_list_layout layout, so callers
 * reach them as fields instead of looking each one up. Callers either inflate the layout through
 * one of the inflate overloads, which pass the new root to bind, or hand an already inflated root
 * to bind directly. bind looks up each child view in a fixed order and builds the object only when
 * all of them are found. The first absent view ends the lookup with a NullPointerException naming
 * its resource id. Every field is final and set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravevel.dd.reports.widget.CustomPointIndicator;
import com.bravevel.dd.reports.widget.CustomViewPager;
import com.bravevel.dd.reports.widget.autotext.SkinAutofitTextView;

import dd.zw.bravevel.reports.R;

import androidx.viewbinding.ViewBindings;

public final class GoPremiumListBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot; bind casts the
   * view it was given, so this is that same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.cvpager; several field names here differ from their ids, so check bind for the
   * id behind each field.
   */
  @NonNull
  public final CustomViewPager viewPager;

  @NonNull
  public final ConstraintLayout layout1year;

  @NonNull
  public final ConstraintLayout layout6month;

  @NonNull
  public final ConstraintLayout layoutMonth;

  /**
   * Bound to R.id.indicator_ad_banner.
   */
  @NonNull
  public final CustomPointIndicator pointIndicator;

  /**
   * Bound to R.id.iv_bg.
   */
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitle;

  /**
   * hintLayout comes from R.id.lHint, tipLayout from R.id.l_tip and pagerLayout from R.id.rlpager.
   */
  @NonNull
  public final LinearLayout hintLayout;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final LinearLayout pagerLayout;

  /**
   * tv1month, tv1month1 and tv1month2 are three distinct views with separate ids, and the tvHalf,
   * tvMonthHalf, tvBottomHit and tvMonthPrice groups follow the same pattern; bind needs every one
   * of them.
   */
  @NonNull
  public final TextView tv1month;

  @NonNull
  public final TextView tv1month1;

  @NonNull
  public final TextView tv1month2;

  @NonNull
  public final TextView tvHalf;

  @NonNull
  public final TextView tvHalf1;

  @NonNull
  public final TextView tvHalf2;

  @NonNull
  public final SkinAutofitTextView tvMonthHalf;

  @NonNull
  public final SkinAutofitTextView tvMonthHalf1;

  @NonNull
  public final SkinAutofitTextView tvMonthHalf2;

  @NonNull
  public final TextView tvBottomHit;

  @NonNull
  public final TextView tvBottomHit1;

  @NonNull
  public final TextView tvBottomHit2;

  @NonNull
  public final TextView tvBottomHit3;

  /**
   * Bound to R.id.tvmongthprice; the next two fields use the same id with the suffixes 1 and 2.
   */
  @NonNull
  public final SkinAutofitTextView tvMonthPrice;

  @NonNull
  public final SkinAutofitTextView tvMonthPrice1;

  @NonNull
  public final SkinAutofitTextView tvMonthPrice2;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private GoPremiumListBinding(@NonNull ConstraintLayout rootView, @NonNull CustomViewPager viewPager,
      @NonNull ConstraintLayout layout1year, @NonNull ConstraintLayout layout6month,
      @NonNull ConstraintLayout layoutMonth, @NonNull CustomPointIndicator pointIndicator,
      @NonNull ImageView ivBackground, @NonNull ImageView ivClose, @NonNull ImageView ivTitle,
      @NonNull LinearLayout hintLayout, @NonNull LinearLayout tipLayout,
      @NonNull LinearLayout pagerLayout, @NonNull TextView tv1month, @NonNull TextView tv1month1,
      @NonNull TextView tv1month2, @NonNull TextView tvHalf, @NonNull TextView tvHalf1,
      @NonNull TextView tvHalf2, @NonNull SkinAutofitTextView tvMonthHalf,
      @NonNull SkinAutofitTextView tvMonthHalf1, @NonNull SkinAutofitTextView tvMonthHalf2,
      @NonNull TextView tvBottomHit, @NonNull TextView tvBottomHit1, @NonNull TextView tvBottomHit2,
      @NonNull TextView tvBottomHit3, @NonNull SkinAutofitTextView tvMonthPrice,
      @NonNull SkinAutofitTextView tvMonthPrice1, @NonNull SkinAutofitTextView tvMonthPrice2) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.layout1year = layout1year;
    this.layout6month = layout6month;
    this.layoutMonth = layoutMonth;
    this.pointIndicator = pointIndicator;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.hintLayout = hintLayout;
    this.tipLayout = tipLayout;
    this.pagerLayout = pagerLayout;
    this.tv1month = tv1month;
    this.tv1month1 = tv1month1;
    this.tv1month2 = tv1month2;
    this.tvHalf = tvHalf;
    this.tvHalf1 = tvHalf1;
    this.tvHalf2 = tvHalf2;
    this.tvMonthHalf = tvMonthHalf;
    this.tvMonthHalf1 = tvMonthHalf1;
    this.tvMonthHalf2 = tvMonthHalf2;
    this.tvBottomHit = tvBottomHit;
    this.tvBottomHit1 = tvBottomHit1;
    this.tvBottomHit2 = tvBottomHit2;
    this.tvBottomHit3 = tvBottomHit3;
    this.tvMonthPrice = tvMonthPrice;
    this.tvMonthPrice1 = tvMonthPrice1;
    this.tvMonthPrice2 = tvMonthPrice2;
  }

  /**
   * Returns the view passed to bind, which is the one to place on screen when the binding was made
   * with attachToParent false.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not resolved against any
   * container, and the view is left unattached.
   */
  @NonNull
  public static GoPremiumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoPremiumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching: with false, inflate returns the
    // layout's own root rather than parent, which bind needs, while a non-null parent still
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_gopremiumm_list_layout, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw if a required id is absent, and by then the view has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static GoPremiumListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves the failing id for the
    // message below; for example, if R.id.iv_close is absent, the checks from cvpager through
    // iv_bg pass, id holds R.id.iv_close, and the message names it.
    missingId: {
      id = R.id.cvpager;
      // The result type comes from the assignment, so a view of another class under this id fails
      // with ClassCastException rather than with the missing-view error.
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.get_1year;
      ConstraintLayout layout1year = ViewBindings.findChildViewById(rootView, id);
      if (layout1year == null) {
        break missingId;
      }

      id = R.id.get_6month;
      ConstraintLayout layout6month = ViewBindings.findChildViewById(rootView, id);
      if (layout6month == null) {
        break missingId;
      }

      id = R.id.get_month;
      ConstraintLayout layoutMonth = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonth == null) {
        break missingId;
      }

      id = R.id.indicator_ad_banner;
      CustomPointIndicator pointIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pointIndicator == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.lHint;
      LinearLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.l_tip;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.rlpager;
      LinearLayout pagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = R.id.tv1month;
      TextView tv1month = ViewBindings.findChildViewById(rootView, id);
      if (tv1month == null) {
        break missingId;
      }

      id = R.id.tv1month1;
      TextView tv1month1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1month1 == null) {
        break missingId;
      }

      id = R.id.tv1month2;
      TextView tv1month2 = ViewBindings.findChildViewById(rootView, id);
      if (tv1month2 == null) {
        break missingId;
      }

      id = R.id.tvHalf;
      TextView tvHalf = ViewBindings.findChildViewById(rootView, id);
      if (tvHalf == null) {
        break missingId;
      }

      id = R.id.tvHalf1;
      TextView tvHalf1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHalf1 == null) {
        break missingId;
      }

      id = R.id.tvHalf2;
      TextView tvHalf2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHalf2 == null) {
        break missingId;
      }

      id = R.id.tv_month_half;
      SkinAutofitTextView tvMonthHalf = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthHalf == null) {
        break missingId;
      }

      id = R.id.tv_month_half1;
      SkinAutofitTextView tvMonthHalf1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthHalf1 == null) {
        break missingId;
      }

      id = R.id.tv_month_half2;
      SkinAutofitTextView tvMonthHalf2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthHalf2 == null) {
        break missingId;
      }

      id = R.id.tvbottomhit;
      TextView tvBottomHit = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHit == null) {
        break missingId;
      }

      id = R.id.tvbottomhit1;
      TextView tvBottomHit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHit1 == null) {
        break missingId;
      }

      id = R.id.tvbottomhit2;
      TextView tvBottomHit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHit2 == null) {
        break missingId;
      }

      id = R.id.tvbottomhit3;
      TextView tvBottomHit3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHit3 == null) {
        break missingId;
      }

      id = R.id.tvmongthprice;
      SkinAutofitTextView tvMonthPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthPrice == null) {
        break missingId;
      }

      id = R.id.tvmongthprice1;
      SkinAutofitTextView tvMonthPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthPrice1 == null) {
        break missingId;
      }

      id = R.id.tvmongthprice2;
      SkinAutofitTextView tvMonthPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthPrice2 == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the cast requires the root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown instead.
      return new GoPremiumListBinding((ConstraintLayout) rootView, viewPager, layout1year,
          layout6month, layoutMonth, pointIndicator, ivBackground, ivClose, ivTitle, hintLayout,
          tipLayout, pagerLayout, tv1month, tv1month1, tv1month2, tvHalf, tvHalf1, tvHalf2,
          tvMonthHalf, tvMonthHalf1, tvMonthHalf2, tvBottomHit, tvBottomHit1, tvBottomHit2,
          tvBottomHit3, tvMonthPrice, tvMonthPrice1, tvMonthPrice2);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals a layout that does not contain the views this class
    // requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
