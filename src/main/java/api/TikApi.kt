/*
 * Builds and sends the app's server requests, one method per endpoint, and hands each response to
 * the caller's BaseJsonCallback. A method either posts a JSON body serialised by Gson or issues a
 * GET with query parameters, both through the HttpClient builder ending in
 * build().execute(callback). Methods that take a pk prefix it with the application's getSuffix()
 * before sending, so callers pass the bare value. The analysis, user-info, captcha and login
 * requests are tagged with AppState.requestTag(), while the pk-based posts carry no tag. The
 * methods share no state beyond the application instance and the tag source.
 */
package api

import com.google.gson.Gson
import com.bravevel.dd.reports.application.TIKRpMyApplication
import com.bravevel.dd.reports.bean.CodeResp
import com.bravevel.dd.reports.bean.TIKCoinsRespTIK
import com.bravevel.dd.reports.bean.TIKPostAnalysisHistoryRespTIK
import com.bravevel.dd.reports.bean.TIKSignInDataRespTIK
import com.bravevel.dd.reports.bean.TikTIKBaseInfoResp
import com.bravevel.dd.reports.bean.TikUserRespTIK
import com.bravevel.dd.reports.widget.AppManagerUtil
import config.AppState
import http.HttpClient
import okhttp3.MediaType

class TikApi {

    /**
     * Because this is a companion object, callers reach every request as TikApi.fetchCoins(...)
     * and so on, without creating a TikApi.
     */
    companion object Requests {


        /**
         * Request the corresponding coin count
         */
        fun fetchCoins(
            pk: String,
            callback: BaseJsonCallback<out TIKCoinsRespTIK?>) {
            // The body map holds only strings; for example, suffix "ab" and pk "123" produce
            // {"pk":"ab123","version":"..."}.
            var map = HashMap<String, String>()
            map["pk"] = TIKRpMyApplication.instance.getSuffix() + pk
            // The local version is turned into a string here, so the server receives it as a JSON
            // string, not a number.
            map["version"] = AppManagerUtil.getLocalVersion(TIKRpMyApplication.instance).toString()

            // There is no tag() call, unlike the analysis and login requests, so this post is not
            // grouped under AppState.requestTag().
            HttpClient.postString().url("http://api.example/users/coins")
                .content(Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(callback)
        }

        /**
         * Get exchangedata
         */
        fun fetchExchangeData(
            pk: String,
            callback: BaseJsonCallback<out String?>
        ) {
            var map = HashMap<String, String>()
            // Only the prefixed pk is sent; unlike fetchCoins, there is no version field.
            map["pk"] = TIKRpMyApplication.instance.getSuffix() + pk

            HttpClient.postString().url("http://api.example/users/exchangedata")
                .content(Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(callback)
        }

        /**
         * Get user analysis information
         */
        fun fetchAnalysisInfo(
            userId: String,
            count: String,
            callback: BaseJsonCallback<out TIKPostAnalysisHistoryRespTIK?>
        ) {
            // Both values go as query parameters, user_id and count, and count stays a string, so
            // the caller formats the number.
            HttpClient.get().tag(AppState.requestTag()).url("http://api.example/tik/api/analysis/info")
                .addParams("user_id", userId)
                .addParams("count", count,)
                .build()
                .execute(callback)
        }

        /**
         * Get user analysis post list
         */
        fun fetchPostList(
            tag: String,
            uniqueId: String,
            count: String,
            callback: BaseJsonCallback<out String?>
        ) {
            // The tag, unique_id and count query parameters are sent as given, and the reply
            // reaches the callback as a raw string.
            HttpClient.get().tag(AppState.requestTag()).url("http://api.example/tik/api/analysis/post/list")
                .addParams("tag", tag,)
                .addParams("unique_id", uniqueId,)
                .addParams("count", count,)
                .build()
                .execute(callback)
        }

        /**
         * Get user analysis list, narrowed to a keyword
         */
        fun fetchUserList(
            tag: String,
            uniqueId: String,
            count: String,
            keyword: String,
            callback: BaseJsonCallback<out String?>
        ) {
            // It sends the same three parameters as fetchPostList, plus keyword to narrow the user
            // list.
            HttpClient.get().tag(AppState.requestTag()).url("http://api.example/tik/api/analysis/users/list")
                .addParams("tag", tag,)
                .addParams("unique_id", uniqueId,)
                .addParams("count", count,)
                .addParams("keyword", keyword,)
                .build()
                .execute(callback)
        }

        /**
         * Search users by keyword
         */
        fun searchUsers(
            uniqueId: String,
            keyword: String,
            count: String,
            callback: BaseJsonCallback<out String?>
        ) {
            // Here keyword comes before count in the parameter list, the reverse of fetchUserList,
            // so positional callers must keep this order.
            HttpClient.get().tag(AppState.requestTag()).url("http://api.example/tik/api/analysis/users/search")
                .addParams("unique_id", uniqueId,)
                .addParams("keyword", keyword,)
                .addParams("count", count,)
                .build()
                .execute(callback)
        }

        /**
         * Get user information
         */
        fun fetchUserInfo(
            param: Map<String, Any>,
            callback: BaseJsonCallback<out TikTIKBaseInfoResp?>) {
            // The caller's map is serialised whole by Gson, so its keys become the JSON field
            // names and no pk prefix is added.
            HttpClient.postString().tag(AppState.requestTag()).url("http://api.example/tik/api/user/info")
                .content(Gson().toJson(param))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(callback)
        }




        /**
         * captcha
         */
        fun fetchCaptcha(
            callback: BaseJsonCallback<out CodeResp?>
        ) {
            // The request has no parameters; only the shared request tag is attached.
            HttpClient.get().tag(AppState.requestTag()).url("http://api.example/cap/captcha")
                .build()
                .execute(callback)
        }




        /**
         * Login
         */
        fun login(
            param:Map<String, Any>,
            callback: BaseJsonCallback<out TikUserRespTIK?>
        ) {
            // The caller's map is serialised whole as the login body, and the reply is typed as
            // TikUserRespTIK.
            HttpClient.postString().tag(AppState.requestTag()).url("https://api.example/users/login")
                .content(Gson().toJson(param))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(callback)
        }


        /**
         * Rate
         */
        fun rateUser(
            pk: String,
            callback: BaseJsonCallback<out String?>
        ) {
            // The pk is prefixed with the application suffix, as in fetchCoins, and no other field
            // is sent.
            var map = HashMap<String, String>()
            map["pk"] = TIKRpMyApplication.instance.getSuffix() + pk

            HttpClient.postString().url("http://api.example/users/rate")
                .content(Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(callback)
        }


        /**
         * Ad
         */
        fun seeAd(
            pk: String,
            callback: BaseJsonCallback<out String?>
        ) {
            // Only the prefixed pk is posted, and the untyped reply goes to the callback as a
            // string.
            var map = HashMap<String, String>()
            map["pk"] = TIKRpMyApplication.instance.getSuffix() + pk

            HttpClient.postString().url("http://api.example/users/seeAd")
                .content(Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(callback)
        }



        /**
         * Get signIn Data
         */
        fun fetchSignInData(
            pk: String,
            callback: BaseJsonCallback<out TIKSignInDataRespTIK?>
        ) {
            // The body has the same pk-only shape as rateUser and seeAd, but the callback expects
            // TIKSignInDataRespTIK.
            var map = HashMap<String, String>()
            map["pk"] = TIKRpMyApplication.instance.getSuffix() + pk

            HttpClient.postString().url("http://api.example/users/signIn/data")
                .content(Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(callback)
        }



    }
}
