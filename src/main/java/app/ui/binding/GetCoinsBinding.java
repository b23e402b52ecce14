/*
 * Keeps typed references to the views of activity_get_coins_layout: a custom list, a
 * LottieAnimationView, several image, text and layout views, and the title bar. inflate creates
 * the layout and passes its root to bind. bind looks up eight children by id and throws on the
 * first one that is absent, so a returned instance has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bravevel.dd.reports.widget.CustomRecyclerView;
import com.bravevel.dd.reports.widget.titleBar.TitleBar;

import androidx.viewbinding.ViewBindings;
import dd.zw.bravevel.reports.R;

public final class GetCoinsBinding {
  private final RelativeLayout rootView;

  public final CustomRecyclerView crList;

  /**
   * Filled from the view with id ivCoinAnim; the field name differs from the id.
   */
  public final LottieAnimationView coinAnim;

  public final ImageView ivMeCoins;

  public final RelativeLayout rAnim;

  public final FrameLayout statusLayout;

  /**
   * Filled from id tb_common_title_bar, the same id FilePreviewListBinding reads its title bar
   * from.
   */
  public final TitleBar titleBar;

  public final LinearLayout titleLayout;

  public final TextView tvMeCoins;

  private GetCoinsBinding(RelativeLayout rootView, CustomRecyclerView crList,
      LottieAnimationView coinAnim, ImageView ivMeCoins,
      RelativeLayout rAnim, FrameLayout statusLayout,
      TitleBar titleBar, LinearLayout titleLayout,
      TextView tvMeCoins) {
    this.rootView = rootView;
    this.crList = crList;
    this.coinAnim = coinAnim;
    this.ivMeCoins = ivMeCoins;
    this.rAnim = rAnim;
    this.statusLayout = statusLayout;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.tvMeCoins = tvMeCoins;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static GetCoinsBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach; the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  public static GetCoinsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true, addView below adds the root, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_get_coins_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GetCoinsBinding bind(View rootView) {
    int id;
    // id always holds the view being looked up, so the error names the missing one.
    missingId: {
      // Lookups run in this order, which decides the id named in the error when several are
      // missing.
      id = R.id.cr_list;
      CustomRecyclerView crList = ViewBindings.findChildViewById(rootView, id);
      if (crList == null) {
        break missingId;
      }

      id = R.id.ivCoinAnim;
      LottieAnimationView ivCoinAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinAnim == null) {
        break missingId;
      }

      id = R.id.iv_me_coins;
      ImageView ivMeCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivMeCoins == null) {
        break missingId;
      }

      id = R.id.r_anim;
      RelativeLayout rAnim = ViewBindings.findChildViewById(rootView, id);
      if (rAnim == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      FrameLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tb_common_title_bar;
      TitleBar tbCommonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tbCommonTitleBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_me_coins;
      TextView tvMeCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvMeCoins == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast; a root of another class throws
      // ClassCastException even after all eight lookups pass.
      return new GetCoinsBinding((RelativeLayout) rootView, crList, ivCoinAnim, ivMeCoins, rAnim,
          statusLayout, tbCommonTitleBar, titleLayout, tvMeCoins);
    }
    // For a root lacking only tv_me_coins, id still holds R.id.tv_me_coins here and the exception
    // message ends in id/tv_me_coins.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
