/*
 * Gives typed access to the 15 required child views of the activity_search_list_layout layout,
 * whose root is a RelativeLayout. inflate builds the tree and passes its root to bind. bind checks
 * each id in a fixed order and builds an instance only when all of them are found; otherwise it
 * throws and names the first id that is missing. The fields are final and set once by the private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravevel.dd.reports.widget.CustomRecyclerView;
import com.bravevel.dd.reports.widget.titleBar.TitleBar;

import androidx.viewbinding.ViewBindings;

import dd.zw.bravevel.reports.R;

public final class SearchListBinding {
  /**
   * Typed as RelativeLayout, unlike the other bindings' LinearLayout roots, because this layout's
   * root is cast to RelativeLayout in bind.
   */
  private final RelativeLayout rootView;

  /**
   * Bound to cr_search_history. resultList has the same type, so the two lists are told apart only
   * by the id each was bound from.
   */
  public final CustomRecyclerView historyList;

  /**
   * The one editable view in this binding, bound to et_text. It is typed as EditText, so a plain
   * TextView with that id would fail the cast in bind.
   */
  public final EditText searchText;

  public final LinearLayout inputLayout;

  public final ImageView vipImage;

  public final ImageView backgroundImage;

  public final ImageView searchIcon;

  public final ImageView clearButton;

  public final ImageView trashIcon;

  public final LinearLayout historyLayout;

  public final CustomRecyclerView resultList;

  /**
   * A RelativeLayout like the root, but a distinct child found by rl_getvip. It is not the root
   * view.
   */
  public final RelativeLayout vipLayout;

  public final FrameLayout statusLayout;

  public final TitleBar titleBar;

  public final LinearLayout titleLayout;

  public final TextView searchLabel;

  /**
   * Several neighbouring parameters share a type: two CustomRecyclerViews, five ImageViews and
   * several LinearLayouts. The argument order in bind must match this list exactly, or views end
   * up in the wrong fields without any compile error.
   */
  private SearchListBinding(RelativeLayout rootView,
      CustomRecyclerView historyList, EditText searchText,
      LinearLayout inputLayout, ImageView vipImage,
      ImageView backgroundImage, ImageView searchIcon,
      ImageView clearButton, ImageView trashIcon,
      LinearLayout historyLayout, CustomRecyclerView resultList,
      RelativeLayout vipLayout, FrameLayout statusLayout,
      TitleBar titleBar, LinearLayout titleLayout,
      TextView searchLabel) {
    this.rootView = rootView;
    this.historyList = historyList;
    this.searchText = searchText;
    this.inputLayout = inputLayout;
    this.vipImage = vipImage;
    this.backgroundImage = backgroundImage;
    this.searchIcon = searchIcon;
    this.clearButton = clearButton;
    this.trashIcon = trashIcon;
    this.historyLayout = historyLayout;
    this.resultList = resultList;
    this.vipLayout = vipLayout;
    this.statusLayout = statusLayout;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.searchLabel = searchLabel;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SearchListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false returns the layout root itself, which bind needs.
    // Attaching is then done by hand, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below. For example, if iv_search_clean is absent, the five lookups
   * before it succeed, id stays at R.id.iv_search_clean, and the exception names that view even if
   * later ids are missing too.
   */
  public static SearchListBinding bind(View rootView) {
    // Breaking out of the block reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.cr_search_history;
      CustomRecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.fedit;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.img_getvip;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_icon_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.iv_search_clean;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.iv_trash;
      ImageView trashIcon = ViewBindings.findChildViewById(rootView, id);
      if (trashIcon == null) {
        break missingId;
      }

      id = R.id.ll_search_history;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.reList;
      // Found by reList, separately from historyList above. Both must be present for bind to
      // succeed.
      CustomRecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.rl_getvip;
      RelativeLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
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

      id = R.id.tv_search;
      TextView searchLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchLabel == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a RelativeLayout. A different root type throws
      // ClassCastException here after all 15 children were found.
      return new SearchListBinding((RelativeLayout) rootView, historyList, searchText, inputLayout,
          vipImage, backgroundImage, searchIcon, clearButton, trashIcon, historyLayout, resultList,
          vipLayout, statusLayout, titleBar, titleLayout, searchLabel);
    }
    // Reached only through a break. getResourceName turns the first missing id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
