/*
 * Gives typed access to the 25 required views of the fragment_analysis_layout layout. These are
 * five notice icons, five section containers, a template view, the status and title views, and
 * five pairs of detail text and hint views. inflate builds the tree and calls bind, which checks
 * each view in a fixed order before calling the private constructor. The first view that is absent
 * ends the binding with an exception naming its id, so a caller never receives a partly filled
 * instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravevel.dd.reports.widget.autotext.SkinAutofitTextView;
import com.bravevel.dd.reports.widget.nativead.TemplateView;
import com.bravevel.dd.reports.widget.titleBar.TitleBar;

import androidx.viewbinding.ViewBindings;

import dd.zw.bravevel.reports.R;

public final class AnalysisBinding {
  /**
   * The layout root, returned by getRoot. It is the view given to bind, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * First of five notice icons, bound to ivMsgNotice1 through ivMsgNotice5. Each has its own
   * lookup, and each is required.
   */
  public final ImageView noticeIcon1;

  public final ImageView noticeIcon2;

  public final ImageView noticeIcon3;

  public final ImageView noticeIcon4;

  public final ImageView noticeIcon5;

  /**
   * First of five section containers (ll_ecoe, ll_eng, ll_history, ll_media, ll_user). All five
   * are plain LinearLayouts, so they are told apart only by the id each was bound from.
   */
  public final LinearLayout ecoeLayout;

  public final LinearLayout engLayout;

  public final LinearLayout historyLayout;

  public final LinearLayout mediaLayout;

  public final LinearLayout userLayout;

  /**
   * Bound to my_template. Like every other field it is required: bind throws when the view is
   * absent rather than leaving this null.
   */
  public final TemplateView templateView;

  public final FrameLayout statusLayout;

  public final TitleBar titleBar;

  public final LinearLayout titleLayout;

  public final TextView titleText;

  /**
   * detailNText and detailNHint form matched pairs for N from 1 to 5, bound to tvdetailN and
   * tvdetailNhint. bind looks up each text view before its hint.
   */
  public final SkinAutofitTextView detail1Text;

  public final SkinAutofitTextView detail1Hint;

  public final SkinAutofitTextView detail2Text;

  public final SkinAutofitTextView detail2Hint;

  public final SkinAutofitTextView detail3Text;

  public final SkinAutofitTextView detail3Hint;

  public final SkinAutofitTextView detail4Text;

  public final SkinAutofitTextView detail4Hint;

  public final SkinAutofitTextView detail5Text;

  public final SkinAutofitTextView detail5Hint;

  /**
   * Many neighbouring parameters share a type: five ImageViews, five LinearLayouts and ten
   * SkinAutofitTextViews. Swapping two of them in this list or in the call from bind still
   * compiles but binds the wrong views, so the order must match the call exactly.
   */
  private AnalysisBinding(LinearLayout rootView, ImageView noticeIcon1,
      ImageView noticeIcon2, ImageView noticeIcon3,
      ImageView noticeIcon4, ImageView noticeIcon5,
      LinearLayout ecoeLayout, LinearLayout engLayout,
      LinearLayout historyLayout, LinearLayout mediaLayout,
      LinearLayout userLayout, TemplateView templateView,
      FrameLayout statusLayout, TitleBar titleBar,
      LinearLayout titleLayout, TextView titleText,
      SkinAutofitTextView detail1Text, SkinAutofitTextView detail1Hint,
      SkinAutofitTextView detail2Text, SkinAutofitTextView detail2Hint,
      SkinAutofitTextView detail3Text, SkinAutofitTextView detail3Hint,
      SkinAutofitTextView detail4Text, SkinAutofitTextView detail4Hint,
      SkinAutofitTextView detail5Text, SkinAutofitTextView detail5Hint) {
    this.rootView = rootView;
    this.noticeIcon1 = noticeIcon1;
    this.noticeIcon2 = noticeIcon2;
    this.noticeIcon3 = noticeIcon3;
    this.noticeIcon4 = noticeIcon4;
    this.noticeIcon5 = noticeIcon5;
    this.ecoeLayout = ecoeLayout;
    this.engLayout = engLayout;
    this.historyLayout = historyLayout;
    this.mediaLayout = mediaLayout;
    this.userLayout = userLayout;
    this.templateView = templateView;
    this.statusLayout = statusLayout;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.detail1Text = detail1Text;
    this.detail1Hint = detail1Hint;
    this.detail2Text = detail2Text;
    this.detail2Hint = detail2Hint;
    this.detail3Text = detail3Text;
    this.detail3Hint = detail3Hint;
    this.detail4Text = detail4Text;
    this.detail4Hint = detail4Hint;
    this.detail5Text = detail5Text;
    this.detail5Hint = detail5Hint;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout parameters from a
   * container.
   */
  public static AnalysisBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AnalysisBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root for bind.
    // When attachToParent is true, the root is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_analysis_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs 25 lookups in the order written below. The first lookup that returns null stops the
   * search, so a layout missing several views reports only the earliest of them in this order.
   */
  public static AnalysisBinding bind(View rootView) {
    // Breaking out of the block reports the id of the first view that was not found.
    int id;
    missingId: {
      // For example, if ivMsgNotice3 is absent, the lookups for ivMsgNotice1 and ivMsgNotice2
      // succeed, the third breaks with id equal to R.id.ivMsgNotice3, and none of the later 22
      // lookups run.
      id = R.id.ivMsgNotice1;
      ImageView noticeIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon1 == null) {
        break missingId;
      }

      id = R.id.ivMsgNotice2;
      ImageView noticeIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon2 == null) {
        break missingId;
      }

      id = R.id.ivMsgNotice3;
      ImageView noticeIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon3 == null) {
        break missingId;
      }

      id = R.id.ivMsgNotice4;
      ImageView noticeIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon4 == null) {
        break missingId;
      }

      id = R.id.ivMsgNotice5;
      ImageView noticeIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon5 == null) {
        break missingId;
      }

      id = R.id.ll_ecoe;
      LinearLayout ecoeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecoeLayout == null) {
        break missingId;
      }

      id = R.id.ll_eng;
      LinearLayout engLayout = ViewBindings.findChildViewById(rootView, id);
      if (engLayout == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.ll_media;
      LinearLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.my_template;
      // findChildViewById is generic, so the declared type of the variable decides the cast. A
      // view with this id but of another class throws ClassCastException here rather than reaching
      // the missing-id report.
      TemplateView templateView = ViewBindings.findChildViewById(rootView, id);
      if (templateView == null) {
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

      // Unlike the ten detail views, this one is declared as a plain TextView, so any TextView
      // subclass in the layout is accepted.
      id = R.id.tvAnalyTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvdetail1;
      // If tvdetail1 in the layout were a plain TextView instead of a SkinAutofitTextView, this
      // assignment would fail with ClassCastException, not with the missing-view message.
      SkinAutofitTextView detail1Text = ViewBindings.findChildViewById(rootView, id);
      if (detail1Text == null) {
        break missingId;
      }

      id = R.id.tvdetail1hint;
      SkinAutofitTextView detail1Hint = ViewBindings.findChildViewById(rootView, id);
      if (detail1Hint == null) {
        break missingId;
      }

      id = R.id.tvdetail2;
      SkinAutofitTextView detail2Text = ViewBindings.findChildViewById(rootView, id);
      if (detail2Text == null) {
        break missingId;
      }

      id = R.id.tvdetail2hint;
      SkinAutofitTextView detail2Hint = ViewBindings.findChildViewById(rootView, id);
      if (detail2Hint == null) {
        break missingId;
      }

      id = R.id.tvdetail3;
      SkinAutofitTextView detail3Text = ViewBindings.findChildViewById(rootView, id);
      if (detail3Text == null) {
        break missingId;
      }

      id = R.id.tvdetail3hint;
      SkinAutofitTextView detail3Hint = ViewBindings.findChildViewById(rootView, id);
      if (detail3Hint == null) {
        break missingId;
      }

      id = R.id.tvdetail4;
      SkinAutofitTextView detail4Text = ViewBindings.findChildViewById(rootView, id);
      if (detail4Text == null) {
        break missingId;
      }

      id = R.id.tvdetail4hint;
      SkinAutofitTextView detail4Hint = ViewBindings.findChildViewById(rootView, id);
      if (detail4Hint == null) {
        break missingId;
      }

      id = R.id.tvdetail5;
      SkinAutofitTextView detail5Text = ViewBindings.findChildViewById(rootView, id);
      if (detail5Text == null) {
        break missingId;
      }

      id = R.id.tvdetail5hint;
      SkinAutofitTextView detail5Hint = ViewBindings.findChildViewById(rootView, id);
      if (detail5Hint == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order one for one. The cast needs the
      // layout's root to be a LinearLayout.
      return new AnalysisBinding((LinearLayout) rootView, noticeIcon1, noticeIcon2, noticeIcon3,
          noticeIcon4, noticeIcon5, ecoeLayout, engLayout, historyLayout, mediaLayout, userLayout,
          templateView, statusLayout, titleBar, titleLayout, titleText, detail1Text, detail1Hint,
          detail2Text, detail2Hint, detail3Text, detail3Hint, detail4Text, detail4Hint,
          detail5Text, detail5Hint);
    }
    // Reached only through a break, when id holds the first missing view's id. getResourceName
    // gives that view's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
