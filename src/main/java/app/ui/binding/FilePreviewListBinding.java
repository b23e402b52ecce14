/*
 * Holds direct references to the views of the activity_filepreview_list_layout layout so callers
 * can use them without repeated lookups. Either inflate overload inflates that layout and hands
 * the root to bind. bind resolves each child by id in a fixed order and builds the instance only
 * when all of them are found. The included search bar is wrapped in its own SearchBarBinding. If
 * the root lacks any one of the ids, bind throws and names the first id that failed, so an
 * instance never carries a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.bravevel.dd.reports.widget.CustomRecyclerView;
import com.bravevel.dd.reports.widget.refresh.MySwipeRefreshLayout;
import com.bravevel.dd.reports.widget.titleBar.TitleBar;

import androidx.viewbinding.ViewBindings;
import dd.zw.bravevel.reports.R;

public final class FilePreviewListBinding {
  /**
   * Private and typed RelativeLayout because bind casts the passed root to that class; callers
   * reach it only through getRoot.
   */
  private final RelativeLayout rootView;

  public final AdView adView;

  /**
   * Holds the nested binding built from the fedit view, not the view itself.
   */
  public final SearchBarBinding fedit;

  public final ImageView imgGetvip;

  public final ImageView ivBg;

  public final View line;

  /**
   * Filled from the view with id reList; several fields here are named apart from their ids, so
   * search by id when editing the layout.
   */
  public final CustomRecyclerView recyclerList;

  public final RelativeLayout rlGetvip;

  public final FrameLayout statusLayout;

  public final MySwipeRefreshLayout swipeRefresh;

  /**
   * Filled from the view with id tb_common_title_bar.
   */
  public final TitleBar titleBar;

  public final LinearLayout titleLayout;

  private FilePreviewListBinding(RelativeLayout rootView, AdView adView,
      SearchBarBinding fedit, ImageView imgGetvip, ImageView ivBg,
      View line, CustomRecyclerView recyclerList,
      RelativeLayout rlGetvip, FrameLayout statusLayout,
      MySwipeRefreshLayout swipeRefresh, TitleBar titleBar,
      LinearLayout titleLayout) {
    this.rootView = rootView;
    this.adView = adView;
    this.fedit = fedit;
    this.imgGetvip = imgGetvip;
    this.ivBg = ivBg;
    this.line = line;
    this.recyclerList = recyclerList;
    this.rlGetvip = rlGetvip;
    this.statusLayout = statusLayout;
    this.swipeRefresh = swipeRefresh;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the returned root has no parent yet and the caller
   * must place it, for example with setContentView(binding.getRoot()).
   */
  public static FilePreviewListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FilePreviewListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can take layout parameters from it
    // while the add is done separately below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_filepreview_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilePreviewListBinding bind(View rootView) {
    // Declared outside the labeled block so its last value is still readable after a break.
    int id;
    // id always holds the view being looked up, so the error names the missing one.
    missingId: {
      id = R.id.adView;
      // The assignment casts before the null check. A view with this id but another class throws
      // ClassCastException instead of the message below.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.fedit;
      View fedit = ViewBindings.findChildViewById(rootView, id);
      if (fedit == null) {
        break missingId;
      }
      // The view found under fedit is handed to SearchBarBinding.bind, and the nested binding it
      // returns is what gets stored.
      SearchBarBinding binding_fedit = SearchBarBinding.bind(fedit);

      id = R.id.img_getvip;
      ImageView imgGetvip = ViewBindings.findChildViewById(rootView, id);
      if (imgGetvip == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.reList;
      CustomRecyclerView reList = ViewBindings.findChildViewById(rootView, id);
      if (reList == null) {
        break missingId;
      }

      id = R.id.rl_getvip;
      RelativeLayout rlGetvip = ViewBindings.findChildViewById(rootView, id);
      if (rlGetvip == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      FrameLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      MySwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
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

      // Reached only after all eleven lookups succeed; the cast needs rootView to be a
      // RelativeLayout, otherwise it throws ClassCastException.
      return new FilePreviewListBinding((RelativeLayout) rootView, adView, binding_fedit, imgGetvip,
          ivBg, line, reList, rlGetvip, statusLayout, swipeRefresh, tbCommonTitleBar, titleLayout);
    }
    // Only the first missing id is reported: if both iv_bg and line were absent, the block breaks
    // at iv_bg and the message ends with that resource name in the package:id/iv_bg form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
