/*
 * Collects typed references to the views of activity_getvip_layout: six LinearLayouts, three
 * ImageViews, four SkinAutofitTextViews and eleven TextViews. inflate builds that layout and
 * passes its root to bind. bind looks up all 24 children by id in a fixed order, stops at the
 * first one missing and throws with its resource name. When all are found, the ConstraintLayout
 * root and the views go through the private constructor, so an instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravevel.dd.reports.widget.autotext.SkinAutofitTextView;

import androidx.viewbinding.ViewBindings;
import dd.zw.bravevel.reports.R;

public final class GetVipBinding {
  /**
   * Typed ConstraintLayout, unlike the RelativeLayout roots of the other bindings here, so the
   * layout's root element must be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout get1day;

  public final LinearLayout get1year;

  public final LinearLayout get6month;

  public final LinearLayout getMonth;

  public final ImageView ivBg;

  public final ImageView ivClose;

  public final ImageView ivTitle;

  /**
   * Filled from id lHint, and priceLayout below from ll_price; these two fields do not share their
   * ids' names.
   */
  public final LinearLayout hintLayout;

  public final LinearLayout priceLayout;

  /**
   * Declared as SkinAutofitTextView, as are the three tv1month fields, so those layout elements
   * must be that class or a subclass.
   */
  public final SkinAutofitTextView tv1day;

  public final TextView tv1dayHalf;

  /**
   * Filled from id tv1dayprice; only the capital P differs.
   */
  public final TextView tv1dayPrice;

  public final SkinAutofitTextView tv1month;

  public final SkinAutofitTextView tv1month1;

  public final SkinAutofitTextView tv1month2;

  public final TextView tvMonthHalf;

  public final TextView tvMonthHalf1;

  public final TextView tvMonthHalf2;

  public final TextView tvbottomhit1;

  public final TextView tvbottomhit2;

  public final TextView tvbottomhit3;

  public final TextView tvmongthprice;

  public final TextView tvmongthprice1;

  public final TextView tvmongthprice2;

  /**
   * Arguments are positional and many share a type, so a swapped pair such as tvMonthHalf1 and
   * tvMonthHalf2 would still compile; the call at the end of bind must list them in this exact
   * order.
   */
  private GetVipBinding(ConstraintLayout rootView, LinearLayout get1day,
      LinearLayout get1year, LinearLayout get6month,
      LinearLayout getMonth, ImageView ivBg, ImageView ivClose,
      ImageView ivTitle, LinearLayout hintLayout,
      LinearLayout priceLayout, SkinAutofitTextView tv1day,
      TextView tv1dayHalf, TextView tv1dayPrice,
      SkinAutofitTextView tv1month, SkinAutofitTextView tv1month1,
      SkinAutofitTextView tv1month2, TextView tvMonthHalf,
      TextView tvMonthHalf1, TextView tvMonthHalf2,
      TextView tvbottomhit1, TextView tvbottomhit2,
      TextView tvbottomhit3, TextView tvmongthprice,
      TextView tvmongthprice1, TextView tvmongthprice2) {
    this.rootView = rootView;
    this.get1day = get1day;
    this.get1year = get1year;
    this.get6month = get6month;
    this.getMonth = getMonth;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.hintLayout = hintLayout;
    this.priceLayout = priceLayout;
    this.tv1day = tv1day;
    this.tv1dayHalf = tv1dayHalf;
    this.tv1dayPrice = tv1dayPrice;
    this.tv1month = tv1month;
    this.tv1month1 = tv1month1;
    this.tv1month2 = tv1month2;
    this.tvMonthHalf = tvMonthHalf;
    this.tvMonthHalf1 = tvMonthHalf1;
    this.tvMonthHalf2 = tvMonthHalf2;
    this.tvbottomhit1 = tvbottomhit1;
    this.tvbottomhit2 = tvbottomhit2;
    this.tvbottomhit3 = tvbottomhit3;
    this.tvmongthprice = tvmongthprice;
    this.tvmongthprice1 = tvmongthprice1;
    this.tvmongthprice2 = tvmongthprice2;
  }

  /**
   * Returns the root that bind received, already cast to ConstraintLayout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GetVipBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  public static GetVipBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false so the add happens separately; attachToParent true needs a
    // non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_getvip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GetVipBinding bind(View rootView) {
    // Declared outside the labeled block so its last value is still readable after a break.
    int id;
    // id always holds the view being looked up, so the error names the missing one.
    missingId: {
      // Each assignment casts before its null check. A view with the right id but the wrong class throws
      // ClassCastException, not the missing-view message.
      id = R.id.get_1day;
      LinearLayout get1day = ViewBindings.findChildViewById(rootView, id);
      if (get1day == null) {
        break missingId;
      }

      id = R.id.get_1year;
      LinearLayout get1year = ViewBindings.findChildViewById(rootView, id);
      if (get1year == null) {
        break missingId;
      }

      id = R.id.get_6month;
      LinearLayout get6month = ViewBindings.findChildViewById(rootView, id);
      if (get6month == null) {
        break missingId;
      }

      id = R.id.get_month;
      LinearLayout getMonth = ViewBindings.findChildViewById(rootView, id);
      if (getMonth == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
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
      LinearLayout lHint = ViewBindings.findChildViewById(rootView, id);
      if (lHint == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tv1day;
      SkinAutofitTextView tv1day = ViewBindings.findChildViewById(rootView, id);
      if (tv1day == null) {
        break missingId;
      }

      id = R.id.tv_1day_half;
      TextView tv1dayHalf = ViewBindings.findChildViewById(rootView, id);
      if (tv1dayHalf == null) {
        break missingId;
      }

      id = R.id.tv1dayprice;
      TextView tv1dayprice = ViewBindings.findChildViewById(rootView, id);
      if (tv1dayprice == null) {
        break missingId;
      }

      id = R.id.tv1month;
      SkinAutofitTextView tv1month = ViewBindings.findChildViewById(rootView, id);
      if (tv1month == null) {
        break missingId;
      }

      id = R.id.tv1month1;
      SkinAutofitTextView tv1month1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1month1 == null) {
        break missingId;
      }

      id = R.id.tv1month2;
      SkinAutofitTextView tv1month2 = ViewBindings.findChildViewById(rootView, id);
      if (tv1month2 == null) {
        break missingId;
      }

      id = R.id.tv_month_half;
      TextView tvMonthHalf = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthHalf == null) {
        break missingId;
      }

      id = R.id.tv_month_half1;
      TextView tvMonthHalf1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthHalf1 == null) {
        break missingId;
      }

      id = R.id.tv_month_half2;
      TextView tvMonthHalf2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthHalf2 == null) {
        break missingId;
      }

      id = R.id.tvbottomhit1;
      TextView tvbottomhit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvbottomhit1 == null) {
        break missingId;
      }

      id = R.id.tvbottomhit2;
      TextView tvbottomhit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvbottomhit2 == null) {
        break missingId;
      }

      id = R.id.tvbottomhit3;
      TextView tvbottomhit3 = ViewBindings.findChildViewById(rootView, id);
      if (tvbottomhit3 == null) {
        break missingId;
      }

      // The three tvmongthprice ids are looked up last, so one of them is reported only when every
      // earlier view is present.
      id = R.id.tvmongthprice;
      TextView tvmongthprice = ViewBindings.findChildViewById(rootView, id);
      if (tvmongthprice == null) {
        break missingId;
      }

      id = R.id.tvmongthprice1;
      TextView tvmongthprice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvmongthprice1 == null) {
        break missingId;
      }

      id = R.id.tvmongthprice2;
      TextView tvmongthprice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvmongthprice2 == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed; the cast requires rootView to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new GetVipBinding((ConstraintLayout) rootView, get1day, get1year, get6month, getMonth,
          ivBg, ivClose, ivTitle, lHint, llPrice, tv1day, tv1dayHalf, tv1dayprice, tv1month,
          tv1month1, tv1month2, tvMonthHalf, tvMonthHalf1, tvMonthHalf2, tvbottomhit1, tvbottomhit2,
          tvbottomhit3, tvmongthprice, tvmongthprice1, tvmongthprice2);
    }
    // Example: with get_1year and tv1month both absent, the block breaks at get_1year, id still
    // holds R.id.get_1year, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means bind never returns a partly filled binding; callers get a
    // NullPointerException and no instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
