/*
 * Supplies home-screen icons and product labels through static members only. Two ten-entry icon
 * arrays hold drawable resource ids; buildHomeItems turns homeIcons into one bean per icon, and
 * getProductName swaps known English product names for localized string resources. The arrays are
 * public and not final, so any caller can replace or change them, which changes what
 * buildHomeItems returns.
 */
package app.product;

import android.app.Activity;

import com.bravevel.dd.reports.bean.TIKHomeDateBean;
import com.bravevel.dd.reports.utils.AppUtils;
import com.bravevel.dd.reports.utils.StringUtils;

import dd.zw.bravevel.reports.R;

import java.util.ArrayList;

public class ProductDataHelper {
    /**
     * Ten icon resource ids in home-item order; buildHomeItems makes one bean per entry, so this
     * length sets the item count.
     */
    public static int[] homeIcons = new int[]{
            R.mipmap.icon_new_follower,
            R.mipmap.icon_i_unfollowed,
            R.mipmap.icon_vlaue_users,
            R.mipmap.icon_top_viewers,
            R.mipmap.icon_most_energetic,
            R.mipmap.icon_verify,
            R.mipmap.icon_private,
            R.mipmap.icon_instagram,
            R.mipmap.icon_youtube,
            R.mipmap.icon_twitter
    };

    /**
     * Ten overlay icon resource ids, the same length as homeIcons.
     */
    public static int[] vipOverlayIcons = new int[]{
            R.mipmap.icon_vip_overlay1,
            R.mipmap.icon_vip_overlay2,
            R.mipmap.icon_vip_overlay3,
            R.mipmap.icon_vip_overlay4,
            R.mipmap.icon_vip_overlay5,
            R.mipmap.icon_vip_overlay6,
            R.mipmap.icon_vip_overlay7,
            R.mipmap.icon_vip_overlay8,
            R.mipmap.icon_vip_overlay9,
            R.mipmap.icon_vip_overlay10
    };

    /**
     * Only imgRes is set on each bean, from homeIcons[i]; any other bean fields keep what the
     * bean's constructor gives them.
     */
    public static ArrayList<TIKHomeDateBean> buildHomeItems(Activity activity){
        ArrayList<TIKHomeDateBean> homeItems = new ArrayList<>();

        for (int i = 0; i < homeIcons.length; i++) {
            TIKHomeDateBean bean = new TIKHomeDateBean();
            bean.imgRes = homeIcons[i];
            homeItems.add(bean);
        }

        return homeItems;
    }

    /**
     * Example: "Normal save" returns the text of R.string.product_normal_save, while "Random
     * comments" maps to the comment1 string and "Random English comments(Women)" to comment2.
     */
    public static String getProductName(String name) {
        // Names that StringUtils.isEmpty accepts show as the placeholder "--"; past this point a
        // null name would make the switch throw NullPointerException.
        if (StringUtils.isEmpty(name)) {
            return "--";
        }

        // Matching is exact and case-sensitive, spaces and parentheses included, so "normal save"
        // or "Normal save " falls through to the default.
        switch (name) {
            case "Normal view":
                return AppUtils.getStringRes(R.string.product_normal_view_video);
            case "High quality followers(Refill 30 Days)":
                return AppUtils.getStringRes(R.string.product_high_quality_follower);
            case "Special offer(Not refill)":
                return AppUtils.getStringRes(R.string.product_special_offer_like);
            case "Best quality followers(Refill 365 Days)":
                return AppUtils.getStringRes(R.string.product_best_quality_follower);
            case "Random Emoji comments":
                return AppUtils.getStringRes(R.string.product_random_emoji_comment);
            case "High quality(Refill 30 Days)":
                return AppUtils.getStringRes(R.string.product_high_quality_like);
            case "Video view 10k cheap":
                return AppUtils.getStringRes(R.string.product_view_10k_cheap);
            case "Normal save":
                return AppUtils.getStringRes(R.string.product_normal_save);
            case "Report the account":
                return AppUtils.getStringRes(R.string.product_account_report);
            case "Comments about electronic commerce":
                return AppUtils.getStringRes(R.string.product_about_ecommerce_comment);
            case "Report the post":
                return AppUtils.getStringRes(R.string.product_post_report);
            case "Random English comments(Women)":
                return AppUtils.getStringRes(R.string.product_random_english_comment2);
            case "Normal followers(Refill 15 Days)":
                return AppUtils.getStringRes(R.string.product_normal_follower);
            case "Comments about travel":
                return AppUtils.getStringRes(R.string.product_about_travel_comment);
            case "Special offer followers(Not refill)":
                return AppUtils.getStringRes(R.string.product_special_offer_follower);
            case "Comments about Model belle":
                return AppUtils.getStringRes(R.string.product_about_model_comment);
            case "View with swipe up":
                return AppUtils.getStringRes(R.string.product_swipe_view_story);
            case "Normal view(story)":
                return AppUtils.getStringRes(R.string.product_normal_view_story);
            case "View with impression":
                return AppUtils.getStringRes(R.string.product_impression_view_video);
            case "Random comments":
                return AppUtils.getStringRes(R.string.product_random_english_comment1);
            case "Video view + like":
                return AppUtils.getStringRes(R.string.product_video_view_like);
            // Unknown names come back unchanged, so an unlisted product still shows its raw name.
            default:
                return name;
        }
    }

}
