/*
 * Binds the views of one inflated layout to typed final fields, so callers can reach them without
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by id in a fixed order and stops at the first one that is absent,
 * reporting it by resource name. If all are found, it builds the object through the private
 * constructor. Because bind is the only caller of that constructor, an instance exists only when
 * every view was found, and getRoot hands back the tree's root narrowed to RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bravevel.dd.reports.widget.CircleImageView;
import com.bravevel.dd.reports.widget.autotext.SkinAutofitTextView;
import com.bravevel.dd.reports.widget.titleBar.TitleBar;

import dd.zw.bravevel.reports.R;

/** UI 结构 */
public final class FragmentMeBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind received, cast to
   * RelativeLayout once every child lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and assigned once, in the constructor. It holds the view bind found
   * under the matching id, so callers can use it directly with no further lookup or null check.
   */
  @NonNull
  public final ConstraintLayout cHead;

  @NonNull
  public final ConstraintLayout cPremium;

  /**
   * The declared field type is also the type that bind assigns its lookup result to. If the layout
   * element under this id is not a LottieAnimationView or a subclass, bind fails with a
   * ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final LottieAnimationView ivCoinAnim;

  @NonNull
  public final ImageView ivMeCoins;

  /**
   * Changing a widget's class in the layout means changing the matching type in three places
   * together: this field, the constructor parameter, and the local in bind.
   */
  @NonNull
  public final CircleImageView ivMhead;

  @NonNull
  public final ImageView ivMvip;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final ImageView ivSkin;

  @NonNull
  public final LinearLayout lAddUser;

  @NonNull
  public final LinearLayout lAds;

  @NonNull
  public final LinearLayout lCheckIn;

  @NonNull
  public final LinearLayout lCoins;

  @NonNull
  public final LinearLayout lContact;

  @NonNull
  public final LinearLayout lOrder;

  @NonNull
  public final LinearLayout lOrderManage;

  @NonNull
  public final LinearLayout lRateCoin;

  @NonNull
  public final LinearLayout lRating;

  @NonNull
  public final LinearLayout lResetLocal;

  @NonNull
  public final LinearLayout lRestore;

  @NonNull
  public final LinearLayout lUser;

  /**
   * Typed as plain View, so any view class carrying this id passes the lookup in bind.
   */
  @NonNull
  public final View linecheck;

  @NonNull
  public final LinearLayout llAds;

  @NonNull
  public final LinearLayout lvip;

  /**
   * The seven meTv fields are separate ids, each looked up and checked on its own rather than as a
   * group. Removing any one of them from the layout makes the whole bind fail.
   */
  @NonNull
  public final SkinAutofitTextView meTv;

  @NonNull
  public final SkinAutofitTextView meTv0;

  @NonNull
  public final SkinAutofitTextView meTv1;

  @NonNull
  public final SkinAutofitTextView meTv2;

  @NonNull
  public final SkinAutofitTextView meTv3;

  @NonNull
  public final SkinAutofitTextView meTv4;

  @NonNull
  public final SkinAutofitTextView meTv5;

  @NonNull
  public final SkinAutofitTextView meTvad;

  @NonNull
  public final TitleBar tbCommonTitleBar;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final SkinAutofitTextView tvCheckIn;

  @NonNull
  public final TextView tvEarnAd;

  @NonNull
  public final TextView tvEarnBuy;

  @NonNull
  public final TextView tvEarnCheckin;

  @NonNull
  public final TextView tvEarnRate;

  @NonNull
  public final SkinAutofitTextView tvMagnage;

  @NonNull
  public final TextView tvMeCoins;

  @NonNull
  public final TextView tvMname;

  @NonNull
  public final TextView tvMnameSub;

  @NonNull
  public final SkinAutofitTextView tvOrder;

  @NonNull
  public final TextView tvSignCoin;

  /**
   * The fields appear in the same order as the constructor parameters and as bind's lookups. That
   * shared order is what keeps the long positional argument list in bind lined up.
   */
  @NonNull
  public final View vOrderLine;

  /**
   * Private, so bind is the only way to get an instance. Many neighbouring parameters share a
   * type, such as the run of LinearLayouts, so two swapped arguments would still compile and would
   * silently put a view in the wrong field.
   */
  private FragmentMeBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout cHead,
      @NonNull ConstraintLayout cPremium, @NonNull LottieAnimationView ivCoinAnim,
      @NonNull ImageView ivMeCoins, @NonNull CircleImageView ivMhead, @NonNull ImageView ivMvip,
      @NonNull ImageView ivSet, @NonNull ImageView ivSkin, @NonNull LinearLayout lAddUser,
      @NonNull LinearLayout lAds, @NonNull LinearLayout lCheckIn, @NonNull LinearLayout lCoins,
      @NonNull LinearLayout lContact, @NonNull LinearLayout lOrder,
      @NonNull LinearLayout lOrderManage, @NonNull LinearLayout lRateCoin,
      @NonNull LinearLayout lRating, @NonNull LinearLayout lResetLocal,
      @NonNull LinearLayout lRestore, @NonNull LinearLayout lUser, @NonNull View linecheck,
      @NonNull LinearLayout llAds, @NonNull LinearLayout lvip, @NonNull SkinAutofitTextView meTv,
      @NonNull SkinAutofitTextView meTv0, @NonNull SkinAutofitTextView meTv1,
      @NonNull SkinAutofitTextView meTv2, @NonNull SkinAutofitTextView meTv3,
      @NonNull SkinAutofitTextView meTv4, @NonNull SkinAutofitTextView meTv5,
      @NonNull SkinAutofitTextView meTvad, @NonNull TitleBar tbCommonTitleBar,
      @NonNull LinearLayout titleLayout, @NonNull SkinAutofitTextView tvCheckIn,
      @NonNull TextView tvEarnAd, @NonNull TextView tvEarnBuy, @NonNull TextView tvEarnCheckin,
      @NonNull TextView tvEarnRate, @NonNull SkinAutofitTextView tvMagnage,
      @NonNull TextView tvMeCoins, @NonNull TextView tvMname, @NonNull TextView tvMnameSub,
      @NonNull SkinAutofitTextView tvOrder, @NonNull TextView tvSignCoin,
      @NonNull View vOrderLine) {
    // Plain assignments with no checks of their own. The non-null guarantee rests entirely on the
    // lookups done in bind before this call.
    this.rootView = rootView;
    this.cHead = cHead;
    this.cPremium = cPremium;
    this.ivCoinAnim = ivCoinAnim;
    this.ivMeCoins = ivMeCoins;
    this.ivMhead = ivMhead;
    this.ivMvip = ivMvip;
    this.ivSet = ivSet;
    this.ivSkin = ivSkin;
    this.lAddUser = lAddUser;
    this.lAds = lAds;
    this.lCheckIn = lCheckIn;
    this.lCoins = lCoins;
    this.lContact = lContact;
    this.lOrder = lOrder;
    this.lOrderManage = lOrderManage;
    this.lRateCoin = lRateCoin;
    this.lRating = lRating;
    this.lResetLocal = lResetLocal;
    this.lRestore = lRestore;
    this.lUser = lUser;
    this.linecheck = linecheck;
    this.llAds = llAds;
    this.lvip = lvip;
    this.meTv = meTv;
    this.meTv0 = meTv0;
    this.meTv1 = meTv1;
    this.meTv2 = meTv2;
    this.meTv3 = meTv3;
    this.meTv4 = meTv4;
    this.meTv5 = meTv5;
    this.meTvad = meTvad;
    this.tbCommonTitleBar = tbCommonTitleBar;
    this.titleLayout = titleLayout;
    this.tvCheckIn = tvCheckIn;
    this.tvEarnAd = tvEarnAd;
    this.tvEarnBuy = tvEarnBuy;
    this.tvEarnCheckin = tvEarnCheckin;
    this.tvEarnRate = tvEarnRate;
    this.tvMagnage = tvMagnage;
    this.tvMeCoins = tvMeCoins;
    this.tvMname = tvMname;
    this.tvMnameSub = tvMnameSub;
    this.tvOrder = tvOrder;
    this.tvSignCoin = tvSignCoin;
    this.vOrderLine = vOrderLine;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns exactly the view passed to bind. After inflate with attachToParent set to true, this
    // is the child that was added to parent, not parent itself.
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to generate layout params from. The root element's
    // layout attributes therefore take effect only once the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater returns the parent
    // instead of the layout's root, and bind would then search and cast the wrong view. parent is
    // still passed so that the root gets layout params generated from it.
    View root = inflater.inflate(R.layout.fragment_me_layout, parent, false);
    // Attaching happens by hand after inflation. Passing true with a null parent throws a
    // NullPointerException at addView, before any binding takes place.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed. The error message is built from that id.
    int id;
    // The success path returns from inside this block. Reaching the statement after it therefore
    // always means that some lookup came back null.
    missingId: {
      // Lookups run in this fixed order, and only the first missing view is reported. Views found
      // before it are discarded, so a layout missing several ids shows them one at a time.
      id = R.id.cHead;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself. Its generic result is cast to the local's type on assignment.
      ConstraintLayout cHead = ViewBindings.findChildViewById(rootView, id);
      if (cHead == null) {
        break missingId;
      }

      // The field name is the camel-case form of the snake-case id c_premium. The error message
      // uses the resource's own name, not the field's.
      id = R.id.c_premium;
      ConstraintLayout cPremium = ViewBindings.findChildViewById(rootView, id);
      if (cPremium == null) {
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

      id = R.id.iv_mhead;
      CircleImageView ivMhead = ViewBindings.findChildViewById(rootView, id);
      if (ivMhead == null) {
        break missingId;
      }

      id = R.id.iv_mvip;
      ImageView ivMvip = ViewBindings.findChildViewById(rootView, id);
      if (ivMvip == null) {
        break missingId;
      }

      id = R.id.ivSet;
      ImageView ivSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.ivSkin;
      ImageView ivSkin = ViewBindings.findChildViewById(rootView, id);
      if (ivSkin == null) {
        break missingId;
      }

      id = R.id.l_add_user;
      LinearLayout lAddUser = ViewBindings.findChildViewById(rootView, id);
      if (lAddUser == null) {
        break missingId;
      }

      id = R.id.lAds;
      LinearLayout lAds = ViewBindings.findChildViewById(rootView, id);
      if (lAds == null) {
        break missingId;
      }

      // Each step reassigns id before its lookup. This reassignment is what lets the shared
      // failure path name the right view.
      id = R.id.lCheckIn;
      LinearLayout lCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (lCheckIn == null) {
        break missingId;
      }

      id = R.id.lCoins;
      LinearLayout lCoins = ViewBindings.findChildViewById(rootView, id);
      if (lCoins == null) {
        break missingId;
      }

      id = R.id.lContact;
      LinearLayout lContact = ViewBindings.findChildViewById(rootView, id);
      if (lContact == null) {
        break missingId;
      }

      id = R.id.lOrder;
      LinearLayout lOrder = ViewBindings.findChildViewById(rootView, id);
      if (lOrder == null) {
        break missingId;
      }

      id = R.id.lOrderManage;
      LinearLayout lOrderManage = ViewBindings.findChildViewById(rootView, id);
      if (lOrderManage == null) {
        break missingId;
      }

      id = R.id.l_rate_coin;
      LinearLayout lRateCoin = ViewBindings.findChildViewById(rootView, id);
      if (lRateCoin == null) {
        break missingId;
      }

      id = R.id.lRating;
      LinearLayout lRating = ViewBindings.findChildViewById(rootView, id);
      if (lRating == null) {
        break missingId;
      }

      id = R.id.l_reset_local;
      LinearLayout lResetLocal = ViewBindings.findChildViewById(rootView, id);
      if (lResetLocal == null) {
        break missingId;
      }

      id = R.id.lRestore;
      LinearLayout lRestore = ViewBindings.findChildViewById(rootView, id);
      if (lRestore == null) {
        break missingId;
      }

      id = R.id.lUser;
      LinearLayout lUser = ViewBindings.findChildViewById(rootView, id);
      if (lUser == null) {
        break missingId;
      }

      // A plain View local means no type cast can fail for this id; only its absence stops the
      // bind.
      id = R.id.linecheck;
      View linecheck = ViewBindings.findChildViewById(rootView, id);
      if (linecheck == null) {
        break missingId;
      }

      id = R.id.llAds;
      LinearLayout llAds = ViewBindings.findChildViewById(rootView, id);
      if (llAds == null) {
        break missingId;
      }

      id = R.id.lvip;
      LinearLayout lvip = ViewBindings.findChildViewById(rootView, id);
      if (lvip == null) {
        break missingId;
      }

      id = R.id.meTv;
      SkinAutofitTextView meTv = ViewBindings.findChildViewById(rootView, id);
      if (meTv == null) {
        break missingId;
      }

      id = R.id.meTv0;
      SkinAutofitTextView meTv0 = ViewBindings.findChildViewById(rootView, id);
      if (meTv0 == null) {
        break missingId;
      }

      id = R.id.meTv1;
      SkinAutofitTextView meTv1 = ViewBindings.findChildViewById(rootView, id);
      if (meTv1 == null) {
        break missingId;
      }

      id = R.id.meTv2;
      SkinAutofitTextView meTv2 = ViewBindings.findChildViewById(rootView, id);
      if (meTv2 == null) {
        break missingId;
      }

      id = R.id.meTv3;
      SkinAutofitTextView meTv3 = ViewBindings.findChildViewById(rootView, id);
      if (meTv3 == null) {
        break missingId;
      }

      id = R.id.meTv4;
      SkinAutofitTextView meTv4 = ViewBindings.findChildViewById(rootView, id);
      if (meTv4 == null) {
        break missingId;
      }

      id = R.id.meTv5;
      SkinAutofitTextView meTv5 = ViewBindings.findChildViewById(rootView, id);
      if (meTv5 == null) {
        break missingId;
      }

      id = R.id.meTvad;
      SkinAutofitTextView meTvad = ViewBindings.findChildViewById(rootView, id);
      if (meTvad == null) {
        break missingId;
      }

      // The id tb_common_title_bar maps to the field tbCommonTitleBar, following the same
      // snake-to-camel pattern as the other underscored ids.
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

      id = R.id.tvCheckIn;
      SkinAutofitTextView tvCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckIn == null) {
        break missingId;
      }

      id = R.id.tv_earn_ad;
      TextView tvEarnAd = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnAd == null) {
        break missingId;
      }

      id = R.id.tv_earn_buy;
      TextView tvEarnBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnBuy == null) {
        break missingId;
      }

      id = R.id.tv_earn_checkin;
      TextView tvEarnCheckin = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnCheckin == null) {
        break missingId;
      }

      id = R.id.tv_earn_rate;
      TextView tvEarnRate = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnRate == null) {
        break missingId;
      }

      id = R.id.tv_magnage;
      SkinAutofitTextView tvMagnage = ViewBindings.findChildViewById(rootView, id);
      if (tvMagnage == null) {
        break missingId;
      }

      id = R.id.tv_me_coins;
      TextView tvMeCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvMeCoins == null) {
        break missingId;
      }

      id = R.id.tv_mname;
      TextView tvMname = ViewBindings.findChildViewById(rootView, id);
      if (tvMname == null) {
        break missingId;
      }

      id = R.id.tv_mname_sub;
      TextView tvMnameSub = ViewBindings.findChildViewById(rootView, id);
      if (tvMnameSub == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      SkinAutofitTextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_sign_coin;
      TextView tvSignCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCoin == null) {
        break missingId;
      }

      // This is the last lookup. Construction is reached only after this check also passes.
      id = R.id.v_order_line;
      View vOrderLine = ViewBindings.findChildViewById(rootView, id);
      if (vOrderLine == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups succeed. If the layout's root is
      // another type, this line throws a ClassCastException rather than the missing-view error.
      // The arguments must follow the constructor's parameter order exactly.
      return new FragmentMeBinding((RelativeLayout) rootView, cHead, cPremium, ivCoinAnim,
          ivMeCoins, ivMhead, ivMvip, ivSet, ivSkin, lAddUser, lAds, lCheckIn, lCoins, lContact,
          lOrder, lOrderManage, lRateCoin, lRating, lResetLocal, lRestore, lUser, linecheck, llAds,
          lvip, meTv, meTv0, meTv1, meTv2, meTv3, meTv4, meTv5, meTvad, tbCommonTitleBar, titleLayout,
          tvCheckIn, tvEarnAd, tvEarnBuy, tvEarnCheckin, tvEarnRate, tvMagnage, tvMeCoins, tvMname,
          tvMnameSub, tvOrder, tvSignCoin, vOrderLine);
    }
    // getResourceName turns the numeric id into a package:type/entry string. For example, if
    // lCoins is absent, id still equals the lCoins id and the message ends with id/lCoins.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked exception, so a layout that lacks a required view fails at bind time
    // rather than later, when a field would otherwise be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
