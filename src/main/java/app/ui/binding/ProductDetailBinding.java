/*
 * Binds the views of the activity_product_detail layout into one object with a public final field
 * per required child, with getRoot returning the RelativeLayout at the top. The inflate overloads
 * inflate that layout, optionally add it to a parent, and pass it to bind, which can also be
 * called on a tree built elsewhere. bind resolves all 30 children in a fixed order and either
 * builds the instance through the private constructor or throws, so no field of a returned
 * instance is null.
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bravevel.dd.reports.widget.titleBar.TitleBar;

import dd.zw.bravevel.reports.R;

import skin.support.widget.SkinCompatLinearLayout;
import skin.support.widget.SkinCompatTextView;

/**
 * Fields are declared in a different order from the constructor parameters and the lookups in
 * bind; the constructor assigns by name, so only the argument order in bind has to match its
 * parameter list.
 */
public final class ProductDetailBinding {
  /**
   * Many field names differ from the ids they are bound to, for example editText from R.id.j9,
   * inputLabel from R.id.j_ and scrollView from R.id.a00; use the lookups in bind to match a field
   * to the layout.
   */
  public final EditText editText;

  public final ImageView headerImage;

  public final ImageView headerSideImage;

  public final ImageView productImage;

  public final ImageView imageCoins;

  public final ImageView listIcon;

  public final LinearLayout layoutAccountIntro;

  public final LinearLayout layoutCoins;

  public final LinearLayout layoutL1;

  public final LinearLayout layoutL2;

  public final LinearLayout layoutL3;

  public final LinearLayout layoutLinkIntro;

  public final LinearLayout listLayout;

  public final LinearLayout layoutProduct;

  public final RelativeLayout layoutTop;

  public final LinearLayout footerLayout;

  public final NestedScrollView scrollView;

  public final FrameLayout statusLayout;

  public final TitleBar titleBar;

  /**
   * Typed as SkinCompatLinearLayout here, while the post analysis binding reads R.id.titleLayout
   * as a plain LinearLayout; each binding's type must match its own layout.
   */
  public final SkinCompatLinearLayout titleLayout;

  public final TextView pName;

  public final TextView pNum;

  public final TextView pPrice;

  public final TextView productText;

  public final TextView inputLabel;

  public final SkinCompatTextView textCoins;

  public final TextView tvMeCoins;

  public final TextView tvPName;

  /**
   * Typed as plain View, so any view class under R.id.ny satisfies the lookup; only its presence
   * is checked.
   */
  public final View divider;

  /**
   * Found by R.id.nz; bind sets no adapter or layout manager, so the caller has to supply them.
   */
  public final RecyclerView recyclerView;

  private final RelativeLayout root;

  /**
   * Receives the views in the order bind found them and stores each one; every argument is
   * non-null because bind checks each before this call.
   */
  private ProductDetailBinding(RelativeLayout root, NestedScrollView scrollView, ImageView headerImage,
      ImageView headerSideImage, RelativeLayout layoutTop, ImageView productImage, TextView productText,
      SkinCompatTextView textCoins, ImageView imageCoins, TextView inputLabel, EditText editText,
      LinearLayout layoutL1, LinearLayout layoutL2, LinearLayout layoutL3, LinearLayout layoutCoins,
      ImageView listIcon, LinearLayout listLayout, View divider, RecyclerView recyclerView,
      TextView pName, TextView pNum, TextView pPrice, LinearLayout layoutProduct,
      LinearLayout layoutAccountIntro, LinearLayout layoutLinkIntro, LinearLayout footerLayout,
      FrameLayout statusLayout, TitleBar titleBar, SkinCompatLinearLayout titleLayout,
      TextView tvMeCoins, TextView tvPName) {
    this.root = root;
    this.scrollView = scrollView;
    this.headerImage = headerImage;
    this.headerSideImage = headerSideImage;
    this.layoutTop = layoutTop;
    this.productImage = productImage;
    this.productText = productText;
    this.textCoins = textCoins;
    this.imageCoins = imageCoins;
    this.inputLabel = inputLabel;
    this.editText = editText;
    this.layoutL1 = layoutL1;
    this.layoutL2 = layoutL2;
    this.layoutL3 = layoutL3;
    this.layoutCoins = layoutCoins;
    this.listIcon = listIcon;
    this.listLayout = listLayout;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.pName = pName;
    this.pNum = pNum;
    this.pPrice = pPrice;
    this.layoutProduct = layoutProduct;
    this.layoutAccountIntro = layoutAccountIntro;
    this.layoutLinkIntro = layoutLinkIntro;
    this.footerLayout = footerLayout;
    this.statusLayout = statusLayout;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.tvMeCoins = tvMeCoins;
    this.tvPName = tvPName;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, ready for setContentView or for
   * adding to a container.
   */
  public RelativeLayout getRoot() {
    return root;
  }

  public static ProductDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProductDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of the parent, while the parent still shapes
    // the root's layout parameters; attaching happens only in the next step.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise addView is called on null
      // and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; the cast happens only after all 30 lookups, so a wrong root
   * type surfaces as ClassCastException even when every child exists.
   */
  public static ProductDetailBinding bind(View rootView) {
    // Looks up each required child view in order; the first missing one is reported by its ID.
    int id;
    // Each break jumps to the throw with id still set to the lookup that failed. Example: if
    // R.id.nz is missing, the first 17 lookups succeed, id becomes R.id.nz, and the break reaches
    // the throw with that id's name.
    missingId: {
      id = R.id.a00;
      // The type parameter of findChildViewById is inferred from the variable, so a view of
      // another class under R.id.a00 throws ClassCastException here rather than yielding null.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.a4u;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.a4w;
      ImageView headerSideImage = ViewBindings.findChildViewById(rootView, id);
      if (headerSideImage == null) {
        break missingId;
      }

      id = R.id.a4z;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.a_8;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.a8e;
      TextView productText = ViewBindings.findChildViewById(rootView, id);
      if (productText == null) {
        break missingId;
      }

      id = R.id.ec;
      SkinCompatTextView textCoins = ViewBindings.findChildViewById(rootView, id);
      if (textCoins == null) {
        break missingId;
      }

      id = R.id.iv_me_coins;
      ImageView imageCoins = ViewBindings.findChildViewById(rootView, id);
      if (imageCoins == null) {
        break missingId;
      }

      id = R.id.j_;
      TextView inputLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputLabel == null) {
        break missingId;
      }

      id = R.id.j9;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout layoutL1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutL1 == null) {
        break missingId;
      }

      id = R.id.l2;
      LinearLayout layoutL2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutL2 == null) {
        break missingId;
      }

      id = R.id.l3;
      LinearLayout layoutL3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutL3 == null) {
        break missingId;
      }

      id = R.id.l_coins;
      LinearLayout layoutCoins = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoins == null) {
        break missingId;
      }

      id = R.id.m3;
      ImageView listIcon = ViewBindings.findChildViewById(rootView, id);
      if (listIcon == null) {
        break missingId;
      }

      id = R.id.nt;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.ny;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.nz;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.pName;
      TextView pName = ViewBindings.findChildViewById(rootView, id);
      if (pName == null) {
        break missingId;
      }

      id = R.id.pNum;
      TextView pNum = ViewBindings.findChildViewById(rootView, id);
      if (pNum == null) {
        break missingId;
      }

      id = R.id.pPrice;
      TextView pPrice = ViewBindings.findChildViewById(rootView, id);
      if (pPrice == null) {
        break missingId;
      }

      id = R.id.r_product;
      LinearLayout layoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduct == null) {
        break missingId;
      }

      id = R.id.rl_account_intro;
      LinearLayout layoutAccountIntro = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountIntro == null) {
        break missingId;
      }

      id = R.id.rl_link_intro;
      LinearLayout layoutLinkIntro = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkIntro == null) {
        break missingId;
      }

      id = R.id.rz;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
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
      SkinCompatLinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_me_coins;
      TextView tvMeCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvMeCoins == null) {
        break missingId;
      }

      id = R.id.tv_p_name;
      TextView tvPName = ViewBindings.findChildViewById(rootView, id);
      if (tvPName == null) {
        break missingId;
      }

      // Arguments after the root follow the constructor's parameter order; swapping two of the
      // same type, such as the LinearLayouts, would still compile but store the wrong views in
      // those fields.
      return new ProductDetailBinding((RelativeLayout) rootView, scrollView, headerImage, headerSideImage, layoutTop, productImage, productText, textCoins, imageCoins, inputLabel, editText, layoutL1, layoutL2, layoutL3, layoutCoins, listIcon, listLayout, divider, recyclerView, pName, pNum, pPrice, layoutProduct, layoutAccountIntro, layoutLinkIntro, footerLayout, statusLayout, titleBar, titleLayout, tvMeCoins, tvPName);
    }
    // The message names the entry of the last id tried, for example the name for R.id.tv_p_name
    // when only that view is absent; an id unknown to these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
