/*
 * Gives typed access to the views of the fragment_add_follower_layout layout, so callers do not
 * have to look up ids again and again. Both inflate overloads build the view tree and hand its
 * root to bind. bind looks up nine required child views in a fixed order and passes them to the
 * private constructor. A returned instance therefore holds a non-null reference for every field,
 * and an incomplete layout fails with an exception instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravevel.dd.reports.widget.CustomViewPager;
import com.bravevel.dd.reports.widget.tablayout.TabLayout;
import com.bravevel.dd.reports.widget.titleBar.TitleBar;

import androidx.viewbinding.ViewBindings;

import dd.zw.bravevel.reports.R;

public final class AddFollowerBinding {
  /**
   * Private and reached only through getRoot. It is the same object given to bind, cast to
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final ImageView coinsIcon;

  public final LinearLayout coinsLayout;

  public final FrameLayout statusLayout;

  public final CustomViewPager pager;

  public final TitleBar titleBar;

  public final LinearLayout titleLayout;

  public final TextView dataTitle;

  public final TextView coinsText;

  public final TabLayout tabLayout;

  /**
   * Private, so instances come only from bind, after each view has passed its null check. It only
   * assigns the references it receives and checks nothing again.
   */
  private AddFollowerBinding(LinearLayout rootView, ImageView coinsIcon,
      LinearLayout coinsLayout, FrameLayout statusLayout,
      CustomViewPager pager, TitleBar titleBar, LinearLayout titleLayout,
      TextView dataTitle, TextView coinsText, TabLayout tabLayout) {
    this.rootView = rootView;
    this.coinsIcon = coinsIcon;
    this.coinsLayout = coinsLayout;
    this.statusLayout = statusLayout;
    this.pager = pager;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.dataTitle = dataTitle;
    this.coinsText = coinsText;
    this.tabLayout = tabLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached. The caller must place getRoot into a view hierarchy itself.
   */
  public static AddFollowerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddFollowerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false makes the inflater return the layout's own root
    // rather than parent, which is the view bind needs; a given parent still supplies layout
    // parameters. parent must not be null when attachToParent is true, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.fragment_add_follower_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddFollowerBinding bind(View rootView) {
    // Breaking out of the block reports the id of the first view that was not found.
    int id;
    // For example, if the layout lacks tvDatatitle, the first six lookups succeed, id still holds
    // R.id.tvDatatitle when the break runs, and the exception names that view.
    missingId: {
      id = R.id.iv_me_coins;
      ImageView coinsIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinsIcon == null) {
        break missingId;
      }

      id = R.id.l_coins;
      LinearLayout coinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinsLayout == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      FrameLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.store_layout_pager;
      CustomViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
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

      id = R.id.tvDatatitle;
      TextView dataTitle = ViewBindings.findChildViewById(rootView, id);
      if (dataTitle == null) {
        break missingId;
      }

      id = R.id.tv_me_coins;
      TextView coinsText = ViewBindings.findChildViewById(rootView, id);
      if (coinsText == null) {
        break missingId;
      }

      id = R.id.type_tab;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here, even after every child view was found.
      return new AddFollowerBinding((LinearLayout) rootView, coinsIcon, coinsLayout, statusLayout,
          pager, titleBar, titleLayout, dataTitle, coinsText, tabLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. An id
    // that the resources do not contain makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
