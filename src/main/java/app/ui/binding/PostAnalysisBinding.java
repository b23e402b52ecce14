/*
 * Binds the views of the activity_post_analysis_layout layout into one object whose public final
 * fields hold each required child view, with getRoot returning the LinearLayout at the top.
 * Callers use an inflate overload, which inflates the layout and passes the result to bind, or
 * they call bind directly on a view tree they already hold. bind resolves every child once, in a
 * fixed order, and either builds the instance through the private constructor or throws. A
 * returned instance therefore never holds a null view, and nothing is looked up again later.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bravevel.dd.reports.widget.autotext.SkinAutofitTextView;
import com.bravevel.dd.reports.widget.linechart.CustomHighLightLineChart;
import com.bravevel.dd.reports.widget.refresh.MySwipeRefreshLayout;
import com.bravevel.dd.reports.widget.titleBar.TitleBar;

import dd.zw.bravevel.reports.R;

import skin.support.widget.SkinCompatTextView;

/**
 * Instances come only from bind, since the constructor is private; each field is set once and
 * refers to a view inside the tree under root, so the binding stays meaningful only while that
 * tree is the one on screen.
 */
public final class PostAnalysisBinding {
  /**
   * The iv1 to iv6, ivMonth and ivWeek fields are found by R.id.iv1 to R.id.iv6, R.id.iv_month and
   * R.id.iv_week; a missing one makes bind throw rather than leave the field null.
   */
  public final ImageView iv1;

  public final ImageView iv2;

  public final ImageView iv3;

  public final ImageView iv4;

  public final ImageView iv5;

  public final ImageView iv6;

  public final ImageView ivMonth;

  public final ImageView ivWeek;

  /**
   * layout1 to layout5 are bound to R.id.l1 to R.id.l5, so field names and resource names differ;
   * match them to the layout XML by the l-prefixed ids.
   */
  public final LinearLayout layout1;

  public final LinearLayout layout2;

  public final LinearLayout layout3;

  public final LinearLayout layout4;

  public final LinearLayout layout5;

  /**
   * The three chart fields are resolved as CustomHighLightLineChart; if the layout declares
   * another view class under the same id, the assignment in bind fails with ClassCastException
   * instead of returning null.
   */
  public final CustomHighLightLineChart lineChart1;

  public final CustomHighLightLineChart lineChart2;

  public final CustomHighLightLineChart lineChart3;

  public final MySwipeRefreshLayout statisSwipeRefresh;

  public final FrameLayout statusLayout;

  /**
   * titleBar comes from R.id.tb_common_title_bar, the same id the product detail binding looks up,
   * so both layouts must contain a TitleBar under that id.
   */
  public final TitleBar titleBar;

  public final LinearLayout titleLayout;

  /**
   * tv1 to tv6 are SkinCompatTextView while tvMonth and tvWeek are plain TextView; each declared
   * type must match the class used in the layout or the inferred cast inside bind fails.
   */
  public final SkinCompatTextView tv1;

  public final SkinCompatTextView tv2;

  public final SkinCompatTextView tv3;

  public final SkinCompatTextView tv4;

  public final SkinCompatTextView tv5;

  public final SkinCompatTextView tv6;

  public final SkinAutofitTextView tvHint1;

  public final SkinAutofitTextView tvHint2;

  public final SkinAutofitTextView tvHint3;

  public final SkinAutofitTextView tvHint4;

  public final SkinAutofitTextView tvHint5;

  public final SkinAutofitTextView tvHint6;

  /**
   * tvLostFollwer, tvNewFollwer and tvTotalFollwer carry the same spelling as their ids
   * R.id.tvLostFollwer, R.id.tvNewFollwer and R.id.tvTotalFollwer.
   */
  public final SkinAutofitTextView tvLostFollwer;

  public final TextView tvMonth;

  public final SkinAutofitTextView tvNewFollwer;

  public final SkinAutofitTextView tvTotalFollwer;

  public final TextView tvWeek;

  /**
   * Private and reachable only through getRoot; it is the view passed to bind, cast to
   * LinearLayout.
   */
  private final LinearLayout root;

  /**
   * Only stores references; every null check happens in bind before this call, so each argument
   * here is non-null.
   */
  private PostAnalysisBinding(LinearLayout root, ImageView iv1, ImageView iv2, ImageView iv3,
      ImageView iv4, ImageView iv5, ImageView iv6, ImageView ivMonth, ImageView ivWeek,
      LinearLayout layout1, LinearLayout layout2, LinearLayout layout3, LinearLayout layout4,
      LinearLayout layout5, CustomHighLightLineChart lineChart1,
      CustomHighLightLineChart lineChart2, CustomHighLightLineChart lineChart3,
      MySwipeRefreshLayout statisSwipeRefresh, FrameLayout statusLayout, TitleBar titleBar,
      LinearLayout titleLayout, SkinCompatTextView tv1, SkinCompatTextView tv2,
      SkinCompatTextView tv3, SkinCompatTextView tv4, SkinCompatTextView tv5,
      SkinCompatTextView tv6, SkinAutofitTextView tvHint1, SkinAutofitTextView tvHint2,
      SkinAutofitTextView tvHint3, SkinAutofitTextView tvHint4, SkinAutofitTextView tvHint5,
      SkinAutofitTextView tvHint6, SkinAutofitTextView tvLostFollwer, TextView tvMonth,
      SkinAutofitTextView tvNewFollwer, SkinAutofitTextView tvTotalFollwer, TextView tvWeek) {
    this.root = root;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.ivMonth = ivMonth;
    this.ivWeek = ivWeek;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.lineChart1 = lineChart1;
    this.lineChart2 = lineChart2;
    this.lineChart3 = lineChart3;
    this.statisSwipeRefresh = statisSwipeRefresh;
    this.statusLayout = statusLayout;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvHint3 = tvHint3;
    this.tvHint4 = tvHint4;
    this.tvHint5 = tvHint5;
    this.tvHint6 = tvHint6;
    this.tvLostFollwer = tvLostFollwer;
    this.tvMonth = tvMonth;
    this.tvNewFollwer = tvNewFollwer;
    this.tvTotalFollwer = tvTotalFollwer;
    this.tvWeek = tvWeek;
  }

  /**
   * Returns the same object that was given to bind, which is the view to pass to setContentView or
   * to add to a container.
   */
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the layout root gets no LayoutParams from a container and is not
   * attached anywhere.
   */
  public static PostAnalysisBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PostAnalysisBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than the parent, while the
    // parent, when given, still lets the root's layout parameters be generated for that container;
    // attaching is done in the next step.
    View root = inflater.inflate(R.layout.activity_post_analysis_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree, such as one set with setContentView; rootView must be a
   * LinearLayout or the cast at the end throws ClassCastException, even after every child was
   * found.
   */
  public static PostAnalysisBinding bind(View rootView) {
    // Looks up each required child view in order; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below, and id always
    // holds the ID tried last, which is the one that failed. Example: if R.id.l3 is absent, the
    // lookups up to R.id.l2 succeed, id is set to R.id.l3, the lookup returns null and the break
    // skips to the throw with that name.
    missingId: {
      id = R.id.iv1;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself, and returns null when rootView is not a ViewGroup, in which case this first lookup
      // already fails.
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv5;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv6;
      ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv_month;
      ImageView ivMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivMonth == null) {
        break missingId;
      }

      id = R.id.iv_week;
      ImageView ivWeek = ViewBindings.findChildViewById(rootView, id);
      if (ivWeek == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.l2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.l3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.l4;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.l5;
      LinearLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.lineChart1;
      CustomHighLightLineChart lineChart1 = ViewBindings.findChildViewById(rootView, id);
      if (lineChart1 == null) {
        break missingId;
      }

      id = R.id.lineChart2;
      CustomHighLightLineChart lineChart2 = ViewBindings.findChildViewById(rootView, id);
      if (lineChart2 == null) {
        break missingId;
      }

      id = R.id.lineChart3;
      CustomHighLightLineChart lineChart3 = ViewBindings.findChildViewById(rootView, id);
      if (lineChart3 == null) {
        break missingId;
      }

      id = R.id.statis_swipe_refresh;
      MySwipeRefreshLayout statisSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (statisSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      FrameLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tb_common_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv1;
      SkinCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      SkinCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      SkinCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      SkinCompatTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      SkinCompatTextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      SkinCompatTextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tvHint1;
      SkinAutofitTextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tvHint2;
      SkinAutofitTextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tvHint3;
      SkinAutofitTextView tvHint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint3 == null) {
        break missingId;
      }

      id = R.id.tvHint4;
      SkinAutofitTextView tvHint4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint4 == null) {
        break missingId;
      }

      id = R.id.tvHint5;
      SkinAutofitTextView tvHint5 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint5 == null) {
        break missingId;
      }

      id = R.id.tvHint6;
      SkinAutofitTextView tvHint6 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint6 == null) {
        break missingId;
      }

      id = R.id.tvLostFollwer;
      SkinAutofitTextView tvLostFollwer = ViewBindings.findChildViewById(rootView, id);
      if (tvLostFollwer == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvNewFollwer;
      SkinAutofitTextView tvNewFollwer = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFollwer == null) {
        break missingId;
      }

      id = R.id.tvTotalFollwer;
      SkinAutofitTextView tvTotalFollwer = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFollwer == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // Reached only after all 37 lookups succeeded; the argument order must follow the
      // constructor's parameters, since swapping two of the same type would compile and bind the
      // wrong views.
      return new PostAnalysisBinding((LinearLayout) rootView, iv1, iv2, iv3, iv4, iv5, iv6, ivMonth,
          ivWeek, layout1, layout2, layout3, layout4, layout5, lineChart1, lineChart2, lineChart3,
          statisSwipeRefresh, statusLayout, titleBar, titleLayout, tv1, tv2, tv3, tv4, tv5, tv6,
          tvHint1, tvHint2, tvHint3, tvHint4, tvHint5, tvHint6, tvLostFollwer, tvMonth,
          tvNewFollwer, tvTotalFollwer, tvWeek);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view means the layout and this class disagree, so bind fails at once instead of
    // returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
