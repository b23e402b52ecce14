/*
 * Shows a loading dialog while an HTTP request runs and hides it when the request ends. It also
 * turns a failure into either a debug toast or a prompt to log in again. onBefore shows the dialog
 * and onAfter hides it, then drops the held Activity. Any call after onAfter therefore sees a null
 * context, which turns off both the dialog and the re-login branch of onError. The private
 * isTestData helper finds the subclass's type argument by reflection and feeds a canned JSON body
 * for five endpoints into onResponse in place of a server reply. Real bodies are parsed by the
 * serializer given to the superclass.
 */
package api;

import android.app.Activity;
import android.text.TextUtils;

import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.utils.AppUtils;
import com.bravevel.dd.reports.utils.LoadingToastUtil;
import com.bravevel.dd.reports.utils.SpHelper;
import com.bravevel.dd.reports.view.login.LoginActivity;

import dd.zw.bravevel.reports.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import callback.StringResponseCallback;
import config.DebugConfig;
import da.GenericsSerializer;
import okhttp3.Call;
import okhttp3.Request;

/**
 * 返回参数为Json格式的类型解析器
 */
public abstract class BaseJsonCallback<T> extends StringResponseCallback<T> {

  /**
   * Screen used for the dialog and for the preference lookup in onError. Both constructors set it,
   * and the end of onAfter clears it, so it is non-null only from construction until the first
   * onAfter.
   */
  private Activity context;

  /**
   * When false, onBefore and onAfter leave the dialog alone. The two-argument constructor keeps
   * the default of true.
   */
  private boolean showLoading = true;

  public BaseJsonCallback(Activity activity, GenericsSerializer serializer) {
    // The serializer goes to the superclass, which uses it to turn response bodies into T.
    super(serializer);
    context = activity;

  }

  /**
   * Same as the two-argument form, but passing false keeps the dialog from being shown or
   * dismissed for this request.
   */
  public BaseJsonCallback(Activity activity, GenericsSerializer serializer, boolean showLoading) {
    super(serializer);
    context = activity;
    this.showLoading = showLoading;
  }

  /**
   * Dismisses the dialog while context is still set, then delegates to the superclass, and only
   * then drops the Activity reference. Nulling context first would skip the dismiss call.
   */
  @Override
  public void onAfter(int id) {
    // The same two checks as in onBefore, so a dismiss is only attempted on a callback that could
    // have shown the dialog.
    if (context != null && showLoading) {
      LoadingToastUtil.dismissLoading(context, false);
    }
    super.onAfter(id);
    // After this, a second request on the same callback object shows no dialog, and its onError
    // cannot reach the re-login check. Use a new callback for each request.
    context = null;
  }

  /**
   * Runs before the request is sent: it shows the dialog first, then lets the superclass do its
   * own setup.
   */
  @Override
  public void onBefore(Request request, int id) {
    // A null context, as after onAfter, or showLoading false means no dialog is shown for this
    // request.
    if (context != null && context instanceof Activity && showLoading) {
      LoadingToastUtil.showLoading(context);
    }
    super.onBefore(request, id);
  }

  /**
   * Sorts failures by the text of the exception message, not by a status code. A message
   * containing 403 or 400 is taken as an expired login. Any other message only appears as a toast
   * in debug builds. super.onError is not called here.
   */
  @Override
  public void onError(Call call, Exception e, int id) {
    // String.valueOf turns a null message into the text "null", so the contains checks below never
    // see null. Such an error takes the debug-toast branch.
    String message = String.valueOf(e.getMessage());
    // A plain substring test: "HTTP 403" and "code 400" both match, and so does any message that
    // just contains those digits somewhere, such as an id. A message like "timeout" takes the
    // first branch.
    if (!message.contains("403") && !message.contains("400")) {
      // Outside debug builds, non-login failures produce no visible output here.
      if (DebugConfig.DEBUG) {
        LoadingToastUtil.showToast(e.getMessage());
      }
    } else {
      // 403/400: the login has expired, clear the stored user and ask to log in again
      if (context == null) {
        // Once onAfter has run, context is null, so a login error arriving after that is ignored
        // and the preference store is not touched.
        return;
      }
      // Acts only while a user id is stored. The first 403 clears it, so a burst of failing
      // requests shows one toast; the later ones find the empty value and do nothing.
      if (!TextUtils.isEmpty(SpHelper.getInstance(context).getString("UNIQUE_ID", ""))) {
        // When the top Activity is already the login screen, neither the toast nor the clearing
        // happens, and the stored id stays.
        if (!(AppUtils.getAppBase().getTopActivity() instanceof LoginActivity)) {
          LoadingToastUtil.showToast(AppUtils.getStringRes(R.string.login_again));
          // Empties the stored id that the check above reads. It is written through the
          // application instance rather than the Activity held by this callback.
          SpHelper.getInstance(TIKRpMyApplication.instance).putString("UNIQUE_ID", "");
        }
      }
    }
  }

  /**
   * Answers the user and comment endpoints with canned JSON instead of the server's data.
   */
  private boolean isTestData(Call call, int id) {
    // Matching runs on the full URL string, query included, so each endpoint path below matches
    // wherever it appears in it.
    String url = call.request().url().uri().toString();
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    else if (url.contains("api/user/info")
            || url.contains("api/user/followers")
            || url.contains("api/user/following")
            || url.contains("api/user/posts")
            || url.contains("api/comment/list")
    ) {
      // The canned body for whichever of the five endpoints matched.
      String cannedResult = "";
      // This chain repeats the outer test in the same order, so a URL that contains more than one
      // of the paths gets the body of the first one listed.
      if (url.contains("api/user/info")) {
        cannedResult = "{\"code\":0,\"msg\":\"success\",\"processed_time\":0.8054,\"data\":{\"user\":{\"id\":\"7030638337178240006\",\"uniqueId\":\"sampleuser01\",\"nickname\":\"sampleuser01\",\"avatarThumb\":\"https:\\/\\/p16-sign-va.tiktokcdn.com\\/tos-maliva-avt-0068\\/ab86a78c9c93a0a4b7445643625ab366~c5_100x100.jpeg?x-expires=1667394000&x-signature=cv%2Fz58GeCNGA3iw%2B49hpJUhsssc%3D\",\"avatarMedium\":\"https:\\/\\/p16-sign-va.tiktokcdn.com\\/tos-maliva-avt-0068\\/ab86a78c9c93a0a4b7445643625ab366~c5_720x720.jpeg?x-expires=1667394000&x-signature=CSGwPHjSJCkPYf7bBiwMQCin3FA%3D\",\"avatarLarger\":\"https:\\/\\/p16-sign-va.tiktokcdn.com\\/tos-maliva-avt-0068\\/ab86a78c9c93a0a4b7445643625ab366~c5_1080x1080.jpeg?x-expires=1667394000&x-signature=a8Kzxecxch1%2FgNeIyhSMwg8AS0M%3D\",\"signature\":\"\\u53ef\\u4ee5\\u6295\\u7a3f\\u8fc7\\u6765\\uff0c\\u5e2e\\u4f60\\u8f6c\\u53d1\\u5230\\u4e2d\\u56fd\\u6296\\u97f3\\u5e73\\u53f0\\u3002\\n\\nSend the work to me, and I forward it to China Douyin.\",\"verified\":false,\"secUid\":\"MS4wLjABAAAAS8M02ziG-sT1As5y4gzlmVGAx4wyqcAI_8h4r0dzNE2KVfroKnCruIHRhgZ3xK-k\",\"secret\":false,\"ftc\":false,\"relation\":0,\"openFavorite\":false,\"commentSetting\":null,\"duetSetting\":null,\"stitchSetting\":null,\"privateAccount\":false,\"isADVirtual\":false,\"isUnderAge18\":false},\"stats\":{\"followingCount\":39,\"followerCount\":55,\"heartCount\":0,\"videoCount\":1,\"diggCount\":0,\"heart\":0}}}\n";
      } else if (url.contains("api/user/followers")) {
        cannedResult = "{\"code\":0,\"msg\":\"success\",\"processed_time\":0.0999,\"data\":{\"followers\":[{\"id\":\"7147546886936003624\",\"region\":\"US\",\"sec_uid\":\"MS4wLjABAAAAvNm5W3IMvBLLnbN9GlnbnnhszkTnoOArDMky9qyrT3Yd1H45UzxdP_p2UqCBc8Gb\",\"unique_id\":\"sampleuser02\",\"nickname\":\"Tik Toker\",\"signature\":\"No bio yet\",\"avatar\":\"https:\\/\\/p16-sign-va.tiktokcdn.com\\/musically-maliva-obj\\/1594805258216454~c5_300x300.jpeg?x-expires=1667786400&x-signature=xnKK4Gv7T509oXSygYaDEBBm%2BsQ%3D\",\"verified\":false,\"secret\":false,\"aweme_count\":0,\"follower_count\":4,\"favoriting_count\":45,\"total_favorited\":0,\"youtube_channel_title\":\"\",\"youtube_channel_id\":\"\",\"twitter_name\":\"\",\"twitter_id\":\"\"},{\"id\":\"7135082711366665259\",\"region\":\"US\",\"sec_uid\":\"MS4wLjABAAAA6eOCjKTq9IfqoXCz1TAcHWX5jywPaXYiREpWNQ7-ve6lzmA4684joc5hZSRVNdW4\",\"unique_id\":\"sampleuser03\",\"nickname\":\"Tik Toker\",\"signature\":\"No bio yet\",\"avatar\":\"https:\\/\\/p16-sign-va.tiktokcdn.com\\/musically-maliva-obj\\/1594805258216454~c5_300x300.jpeg?x-expires=1667786400&x-signature=xnKK4Gv7T509oXSygYaDEBBm%2BsQ%3D\",\"verified\":false,\"secret\":false,\"aweme_count\":0,\"follower_count\":3,\"favoriting_count\":141,\"total_favorited\":0,\"youtube_channel_title\":\"\",\"youtube_channel_id\":\"\",\"twitter_name\":\"\",\"twitter_id\":\"\"},{\"id\":\"7134643191563519019\",\"region\":\"US\",\"sec_uid\":\"MS4wLjABAAAATjoj2HlfPaKYWPH65bpAGc9QNoF2hps41aIJfipmC6IgjrHbu-XGk450Xcr2_t50\",\"unique_id\":\"sampleuser04\",\"nickname\":\"Tik Toker\",\"signature\":\"No bio yet\",\"avatar\":\"https:\\/\\/p16-sign-va.tiktokcdn.com\\/musically-maliva-obj\\/1594805258216454~c5_300x300.jpeg?x-expires=1667786400&x-signature=xnKK4Gv7T509oXSygYaDEBBm%2BsQ%3D\",\"verified\":false,\"secret\":false,\"aweme_count\":0,\"follower_count\":4,\"favoriting_count\":0,\"total_favorited\":0,\"youtube_channel_title\":\"\",\"youtube_channel_id\":\"\",\"twitter_name\":\"\",\"twitter_id\":\"\"}],\"total\":55,\"time\":1661334588,\"hasMore\":false}}\n";
      } else if (url.contains("api/user/following")) {
        cannedResult = "{\"code\":0,\"msg\":\"success\",\"processed_time\":0.1546,\"data\":{\"followings\":[{\"id\":\"7152371464749253676\",\"region\":\"US\",\"sec_uid\":\"MS4wLjABAAAAy8B55QBkN9zyO0DllvqO8CytiQVYlvrzYNvDy4iVxiRfPvYka5fhq6CJ4s0iqRyF\",\"unique_id\":\"sampleuser05\",\"nickname\":\"Sample User\",\"signature\":\"\",\"avatar\":\"https:\\/\\/p16-sign-va.tiktokcdn.com\\/tos-maliva-avt-0068\\/9d97f3dc6c2ddb2a6507abd99f5a6aae~c5_300x300.jpeg?x-expires=1667800800&x-signature=llNfPjDpvFPUigMYQf%2F7PMsWXcc%3D\",\"verified\":false,\"secret\":false,\"aweme_count\":33,\"follower_count\":61327,\"favoriting_count\":12,\"total_favorited\":304978,\"youtube_channel_title\":\"\",\"youtube_channel_id\":\"\",\"twitter_name\":\"\",\"twitter_id\":\"\"},{\"id\":\"7051463100852634671\",\"region\":\"GB\",\"sec_uid\":\"MS4wLjABAAAA8mSsVt5A3baIKhZ3fENphB9KjVLSUWobnMddh2WEi9KD_pTLjrectVO_mY1EMjKo\",\"unique_id\":\"sampleuser06\",\"nickname\":\"Sample User\",\"signature\":\"Open the lucky box\\n\\ud83d\\udc47\\ud83d\\udc47\\ud83d\\udc47\",\"avatar\":\"https:\\/\\/p16-sign-va.tiktokcdn.com\\/tos-maliva-avt-0068\\/92ab7eec645ae92ecc53eab1c92b056f~c5_300x300.jpeg?x-expires=1667800800&x-signature=3gavgqtqFzKxrxJepu4v%2BK1R3wU%3D\",\"verified\":false,\"secret\":false,\"aweme_count\":67,\"follower_count\":5472,\"favoriting_count\":847,\"total_favorited\":34125,\"youtube_channel_title\":\"\",\"youtube_channel_id\":\"\",\"twitter_name\":\"\",\"twitter_id\":\"\"},{\"id\":\"7056620752544482309\",\"region\":\"US\",\"sec_uid\":\"MS4wLjABAAAAwNhKreql0rN_YNpifrRmy_0g83m-UCnDHjW7cvxhjB0uUXciS2PauVWWWrvPH_0T\",\"unique_id\":\"sampleuser07\",\"nickname\":\"Tik Toker\",\"signature\":\"No bio yet\",\"avatar\":\"https:\\/\\/p16-sign-va.tiktokcdn.com\\/musically-maliva-obj\\/1594805258216454~c5_300x300.jpeg?x-expires=1667800800&x-signature=QJrORSxi915Vz%2BTA14NM%2Bb1zNrM%3D\",\"verified\":false,\"secret\":false,\"aweme_count\":0,\"follower_count\":458,\"favoriting_count\":0,\"total_favorited\":2430,\"youtube_channel_title\":\"\",\"youtube_channel_id\":\"\",\"twitter_name\":\"\",\"twitter_id\":\"\"},{\"id\":\"7064487517275358254\",\"region\":\"US\",\"sec_uid\":\"MS4wLjABAAAApJRmQ2Icebis7Xwh_3WlGgUa2JzaEFTQ2EM6R23XH5N3Rk0nl6a1kE1XmdXidxgV\",\"unique_id\":\"sampleuser08\",\"nickname\":\"Tik Toker\",\"signature\":\"No bio yet\",\"avatar\":\"https:\\/\\/p16-sign-va.tiktokcdn.com\\/musically-maliva-obj\\/1594805258216454~c5_300x300.jpeg?x-expires=1667800800&x-signature=QJrORSxi915Vz%2BTA14NM%2Bb1zNrM%3D\",\"verified\":false,\"secret\":false,\"aweme_count\":0,\"follower_count\":3144,\"favoriting_count\":42,\"total_favorited\":18198,\"youtube_channel_title\":\"\",\"youtube_channel_id\":\"\",\"twitter_name\":\"\",\"twitter_id\":\"\"},{\"id\":\"6948304277321614338\",\"region\":\"US\",\"sec_uid\":\"MS4wLjABAAAAil_TQqJxYLaKyLa2inJCMTlkf_H-bW_Jq05FAePtLGhoqe79vJQkQ3ttwT2BuR5M\",\"unique_id\":\"sampleuser09\",\"nickname\":\"Sample User\",\"signature\":\"Do you think it's a good TV show?\",\"avatar\":\"https:\\/\\/p16-sign-va.tiktokcdn.com\\/musically-maliva-obj\\/c0f585e02701b0108d8600b6616f5f8a~c5_300x300.jpeg?x-expires=1667800800&x-signature=LpE4Ss4JN%2FFpAYuRsy5Qp3X1DBw%3D\",\"verified\":false,\"secret\":false,\"aweme_count\":662,\"follower_count\":14748,\"favoriting_count\":35,\"total_favorited\":122611,\"youtube_channel_title\":\"\",\"youtube_channel_id\":\"\",\"twitter_name\":\"\",\"twitter_id\":\"\"}],\"total\":39,\"time\":1645506313,\"hasMore\":false}}\n";
      } else if (url.contains("api/user/posts")) {
        cannedResult = "{\"code\":0,\"msg\":\"success\",\"processed_time\":0.529,\"data\":{\"videos\":[{\"video_id\":\"7161414020270968111\",\"region\":\"US\",\"title\":\"\\u5c0f\\u5154\\u5b50\\u4e56\\u4e56\",\"cover\":\"https:\\/\\/p16-sign.tiktokcdn-us.com\\/obj\\/tos-useast5-p-0068-tx\\/6c0b5f75bf884919a2ba50c406db2582_1667396660?x-expires=1667790000&x-signature=cIwBqtsN%2FdUhsZUFdgR0j0Q0608%3D&s=PUBLISH&se=false&sh=&sc=dynamic_cover&l=20221106030016010192051132260D9DCC\",\"origin_cover\":\"https:\\/\\/p19-sign.tiktokcdn-us.com\\/tos-useast5-p-0068-tx\\/d3f39a4d8c724067af98140416d3fcf6_1667396660~tplv-tiktokx-360p.webp?x-expires=1667790000&x-signature=Xv%2BBh%2FYOmVyw36tYeQBj9VPJ6jo%3D&s=PUBLISH&se=false&sh=&sc=feed_cover&l=20221106030016010192051132260D9DCC\",\"duration\":10,\"play\":\"https:\\/\\/v39-us.tiktokcdn.com\\/c1ddda089f481c7544e8f11ce8d36734\\/636777aa\\/video\\/tos\\/maliva\\/tos-maliva-ve-0068c799-us\\/b32815f9169347578ae97f34c9ad9dc7\\/?a=1233&ch=0&cr=3&dr=0&lr=all&cd=0%7C0%7C0%7C3&br=848&bt=424&cs=0&ds=1&ft=tGpI~8hPobVD12Nx63z8-UxhQ-qJyF_ODS2&mime_type=video_mp4&qs=0&rc=Omk3OmlnZjdmZjpoOThnNUBpM3M0aDM6ZjQ6ZzMzZzczNEA2NWI0Li9eNTYxNDM2YF5jYSNsbC1hcjRfM2VgLS1kMS9zcw%3D%3D&l=20221106030016010192051132260D9DCC&btag=80000&cc=8\",\"wmplay\":\"https:\\/\\/v39-us.tiktokcdn.com\\/83502622ecd2f78e614108828108e397\\/636777aa\\/video\\/tos\\/maliva\\/tos-maliva-ve-0068c799-us\\/55a130ce5a5b45fea1a82e6de625e7cd\\/?a=1233&ch=0&cr=3&dr=0&lr=all&cd=0%7C0%7C0%7C3&br=980&bt=490&cs=0&ds=1&ft=tGpI~8hPobVD12Nx63z8-UxhQ-qJyF_ODS2&mime_type=video_mp4&qs=0&rc=ZGU3MzdpZzhoOThnOmc1NkBpM3M0aDM6ZjQ6ZzMzZzczNEA1MjFjLWBhX2ExNC00Yl5eYSNsbC1hcjRfM2VgLS1kMS9zcw%3D%3D&l=20221106030016010192051132260D9DCC&btag=80000&cc=8\",\"music\":\"https:\\/\\/sf16-ies-music-va.tiktokcdn.com\\/obj\\/ies-music-ttp-dup-us\\/7161414014189325102.mp3\",\"music_info\":{\"id\":\"7161414057705179947\",\"title\":\"original sound - sampleuser01\",\"play\":\"https:\\/\\/sf16-ies-music-va.tiktokcdn.com\\/obj\\/ies-music-ttp-dup-us\\/7161414014189325102.mp3\",\"cover\":\"https:\\/\\/p16-sign-va.tiktokcdn.com\\/tos-maliva-avt-0068\\/ab86a78c9c93a0a4b7445643625ab366~c5_1080x1080.jpeg?x-expires=1667790000&x-signature=H05FkwC2hyO7H%2BhQAVMr5pfRd08%3D\",\"author\":\"sampleuser01\",\"original\":true,\"duration\":10,\"album\":\"\"},\"play_count\":3,\"digg_count\":1,\"comment_count\":0,\"share_count\":0,\"download_count\":0,\"create_time\":1667396659,\"author\":{\"id\":\"7030638337178240006\",\"unique_id\":\"sampleuser01\",\"nickname\":\"sampleuser01\",\"avatar\":\"https:\\/\\/p16-sign-va.tiktokcdn.com\\/tos-maliva-avt-0068\\/ab86a78c9c93a0a4b7445643625ab366~c5_300x300.jpeg?x-expires=1667790000&x-signature=CMkWXgMpYita%2FM7dIoiHl9v78jQ%3D\"}},{\"video_id\":\"7065901903237909808\",\"region\":\"US\",\"title\":\"Interesting\",\"cover\":\"https:\\/\\/p19-sign.tiktokcdn-us.com\\/obj\\/tos-useast5-p-0068-tx\\/9fe9598cc73d4d01af808fb15a06f318_1645158490?x-expires=1667790000&x-signature=XxbC9u0xqqjzWTewx%2BbYteKAgQI%3D&s=PUBLISH&se=false&sh=&sc=dynamic_cover&l=20221106030016010192051132260D9DCC\",\"origin_cover\":\"https:\\/\\/p16-sign.tiktokcdn-us.com\\/tos-useast5-p-0068-tx\\/94673aad862d492383ac0567509ebff3_1645158489~tplv-tiktokx-360p.webp?x-expires=1667790000&x-signature=vBPwhi8jRpbAPHiOU2cWcwj0WCU%3D&s=PUBLISH&se=false&sh=&sc=feed_cover&l=20221106030016010192051132260D9DCC\",\"duration\":180,\"play\":\"https:\\/\\/v39-us.tiktokcdn.com\\/44f936a8b3b92a137d9b94596adbd563\\/63677854\\/video\\/tos\\/maliva\\/tos-maliva-ve-0068c799-us\\/810fde3e81974bffa350268e2781b5ad\\/?a=1233&ch=0&cr=3&dr=0&lr=all&cd=0%7C0%7C0%7C3&br=1322&bt=661&cs=0&ds=2&ft=tGpI~8hPobVD12Nx63z8-UxhQ-qJyF_ODS2&mime_type=video_mp4&qs=0&rc=ZzY7NWdoZDppNWVkNzU5OUBpajlndjw6ZjlrOzMzZzczNEBfY180LTYwXl4xMDUuLS1fYSM0LmJvcjQwczRgLS1kMS9zcw%3D%3D&l=20221106030016010192051132260D9DCC&btag=80000&cc=8\",\"wmplay\":\"https:\\/\\/v39-us.tiktokcdn.com\\/18905f2162d3d5487fd43951cfa6de3f\\/63677854\\/video\\/tos\\/maliva\\/tos-maliva-ve-0068c799-us\\/a7ea1d40880748f7b16e04ce01527f05\\/?a=1233&ch=0&cr=3&dr=0&lr=all&cd=0%7C0%7C0%7C3&br=1352&bt=676&cs=0&ds=2&ft=tGpI~8hPobVD12Nx63z8-UxhQ-qJyF_ODS2&mime_type=video_mp4&qs=0&rc=ZTc7OTs5ODVlaDs4PGRmNkBpajlndjw6ZjlrOzMzZzczNEAxL2FiYjQ0NmMxYy1hYS1jYSM0LmJvcjQwczRgLS1kMS9zcw%3D%3D&l=20221106030016010192051132260D9DCC&btag=80000&cc=8\",\"music\":\"https:\\/\\/sf16-ies-music-va.tiktokcdn.com\\/obj\\/ies-music-ttp-dup-us\\/7065901931029662511.mp3\",\"music_info\":{\"id\":\"7065901910024424239\",\"title\":\"original sound - sampleuser01\",\"play\":\"https:\\/\\/sf16-ies-music-va.tiktokcdn.com\\/obj\\/ies-music-ttp-dup-us\\/7065901931029662511.mp3\",\"cover\":\"https:\\/\\/p16-sign-va.tiktokcdn.com\\/tos-maliva-avt-0068\\/ab86a78c9c93a0a4b7445643625ab366~c5_1080x1080.jpeg?x-expires=1667790000&x-signature=H05FkwC2hyO7H%2BhQAVMr5pfRd08%3D\",\"author\":\"sampleuser01\",\"original\":true,\"duration\":180,\"album\":\"\"},\"play_count\":4,\"digg_count\":1,\"comment_count\":1,\"share_count\":0,\"download_count\":0,\"create_time\":1645158489,\"author\":{\"id\":\"7030638337178240006\",\"unique_id\":\"sampleuser01\",\"nickname\":\"sampleuser01\",\"avatar\":\"https:\\/\\/p16-sign-va.tiktokcdn.com\\/tos-maliva-avt-0068\\/ab86a78c9c93a0a4b7445643625ab366~c5_300x300.jpeg?x-expires=1667790000&x-signature=CMkWXgMpYita%2FM7dIoiHl9v78jQ%3D\"}}],\"cursor\":\"1645158489000\",\"hasMore\":false}}\n";
      } else if (url.contains("api/comment/list")) {
        cannedResult = "{\"code\":0,\"msg\":\"success\",\"processed_time\":0.1172,\"data\":{\"comments\":[{\"id\":\"7164381107550159659\",\"text\":\"Hi \\ud83d\\ude01\",\"create_time\":1668087494,\"digg_count\":0,\"reply_total\":0,\"user\":{\"id\":\"7030638337178240009\",\"region\":\"US\",\"sec_uid\":\"MS4wLjABAAAAS8M02ziG-sT1As5y4gzlmVGAx4wyqcAI_8h4r0dzNE2KVfroKnCruIHRhgZ3xK-k\",\"unique_id\":\"sampleuser01\",\"nickname\":\"sampleuser01\",\"signature\":\"\\u53ef\\u4ee5\\u6295\\u7a3f\\u8fc7\\u6765\\uff0c\\u5e2e\\u4f60\\u8f6c\\u53d1\\u5230\\u4e2d\\u56fd\\u6296\\u97f3\\u5e73\\u53f0\\u3002\\n\\nSend the work to me, and I forward it to China Douyin.\",\"avatar\":\"https:\\/\\/p16-sign-va.tiktokcdn.com\\/tos-maliva-avt-0068\\/ab86a78c9c93a0a4b7445643625ab366~c5_300x300.jpeg?x-expires=1668171600&x-signature=Pz53jnLgt9NHihTd3Bd6C9NGLE8%3D\",\"verified\":false,\"secret\":false,\"aweme_count\":0,\"follower_count\":0,\"favoriting_count\":0,\"total_favorited\":0,\"youtube_channel_title\":\"\",\"youtube_channel_id\":\"\",\"twitter_name\":\"\",\"twitter_id\":\"\"},\"status\":1}],\"total\":1,\"cursor\":5,\"hasMore\":false}}\n";
      }
      if (TextUtils.isEmpty(cannedResult)) {
        return false;
      }
      Class<T> clazz;
      // Reads T from the class that directly extends this one, such as an anonymous new
      // BaseJsonCallback<SomeBean>(...) {}. A subclass that extends another subclass, or one that
      // is itself generic, makes the cast below throw ClassCastException or yields a type argument
      // that is not a Class.
      Type type = getClass().getGenericSuperclass();
      Type[] params = ((ParameterizedType) type).getActualTypeArguments();
      // Works only for a plain class argument. A parameterized one such as List<X> comes back as a
      // ParameterizedType and fails this cast.
      clazz = (Class<T>) params[0];
      // When T is String, the canned text is not delivered: the method returns true without
      // calling onResponse.
      if (clazz == String.class) {
        return true;
      }
      // For any other T, the canned JSON goes through the same serializer as real responses and
      // reaches onResponse with this request's id. The method then returns false.
      onResponse((T) mGenericsSerializator.fromJson(cannedResult, clazz), id);
      return false;
    }
    // A URL that contains none of the five paths is left alone, and the method reports false.
    return false;
  }
}
