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
import http.HttpClient
import media.MediaTypes
import state.AppState

class TikApi {

    companion object Requests {


        /**
         * Request the corresponding coin count
         */
        fun fetchCoins(
            pk: String,
            callback: BaseJsonCallback<TIKCoinsRespTIK>) {
            var map = HashMap<String, String>()
            map["pk"] = TIKRpMyApplication.instance.pkPrefix() + pk
            map["version"] = AppManagerUtil.getLocalVersion(TIKRpMyApplication.instance).toString()

            HttpClient.postString().url("http://api.example/users/coins")
                .content(Gson().toJson(map))
                .mediaType(MediaTypes.parse("application/json; charset=utf-8"))
                .build().execute(callback)
        }

        /**
         * Get exchangedata
         */
        fun fetchExchangeData(
            pk: String,
            callback: BaseJsonCallback<String>
        ) {
            var map = HashMap<String, String>()
            map["pk"] = TIKRpMyApplication.instance.pkPrefix() + pk

            HttpClient.postString().url("http://api.example/users/exchangedata")
                .content(Gson().toJson(map))
                .mediaType(MediaTypes.parse("application/json; charset=utf-8"))
                .build().execute(callback)
        }

        /**
         * Get user analysis information
         */
        fun fetchAnalysisInfo(
            user_id: String,
            count: String,
            callback: BaseJsonCallback<TIKPostAnalysisHistoryRespTIK>
        ) {
            HttpClient.get().tag(AppState.requestTag()).url("http://api.example/tik/api/analysis/info")
                .addParams("user_id", user_id)
                .addParams("count", count,)
                .build()
                .execute(callback)
        }

        /**
         * Get user analysis post list
         */
        fun fetchPostList(
            tag: String,
            unique_id: String,
            count: String,
            callback: BaseJsonCallback<String>
        ) {
            HttpClient.get().tag(AppState.requestTag()).url("http://api.example/tik/api/analysis/post/list")
                .addParams("tag", tag,)
                .addParams("unique_id", unique_id,)
                .addParams("count", count,)
                .build()
                .execute(callback)
        }

        /**
         * Get user analysis list
         */
        fun fetchUserList(
            tag: String,
            unique_id: String,
            count: String,
            callback: BaseJsonCallback<String>
        ) {
            HttpClient.get().tag(AppState.requestTag()).url("http://api.example/tik/api/analysis/users/list")
                .addParams("tag", tag,)
                .addParams("unique_id", unique_id,)
                .addParams("count", count,)
                .build()
                .execute(callback)
        }

        /**
         * Get user information
         */
        fun fetchUserInfo(
            param: Map<String, Any>,
            callback: BaseJsonCallback<TikTIKBaseInfoResp>) {
            HttpClient.postString().tag(AppState.requestTag()).url("http://api.example/tik/api/user/info")
                .content(Gson().toJson(param))
                .mediaType(MediaTypes.parse("application/json; charset=utf-8"))
                .build().execute(callback)
        }




        /**
         * captcha
         */
        fun fetchCaptcha(
            callback: BaseJsonCallback<CodeResp>
        ) {
            HttpClient.get().tag(AppState.requestTag()).url("http://api.example/cap/captcha")
                .build()
                .execute(callback)
        }




        /**
         * Login
         */
        fun login(
            param:Map<String, Any>,
            callback: BaseJsonCallback<TikUserRespTIK>
        ) {
            HttpClient.postString().tag(AppState.requestTag()).url("http://api.example/users/login")
                .content(Gson().toJson(param))
                .mediaType(MediaTypes.parse("application/json; charset=utf-8"))
                .build().execute(callback)
        }


        /**
         * Rate
         */
        fun rateUser(
            pk: String,
            callback: BaseJsonCallback<String>
        ) {
            var map = HashMap<String, String>()
            map["pk"] = TIKRpMyApplication.instance.pkPrefix() + pk

            HttpClient.postString().url("http://api.example/users/rate")
                .content(Gson().toJson(map))
                .mediaType(MediaTypes.parse("application/json; charset=utf-8"))
                .build().execute(callback)
        }


        /**
         * Ad
         */
        fun seeAd(
            pk: String,
            callback: BaseJsonCallback<String>
        ) {
            var map = HashMap<String, String>()
            map["pk"] = TIKRpMyApplication.instance.pkPrefix() + pk

            HttpClient.postString().url("http://api.example/users/seeAd")
                .content(Gson().toJson(map))
                .mediaType(MediaTypes.parse("application/json; charset=utf-8"))
                .build().execute(callback)
        }



        /**
         * Get signIn Data
         */
        fun fetchSignInData(
            pk: String,
            callback: BaseJsonCallback<TIKSignInDataRespTIK>
        ) {
            var map = HashMap<String, String>()
            map["pk"] = TIKRpMyApplication.instance.pkPrefix() + pk

            HttpClient.postString().url("http://api.example/users/signIn/data")
                .content(Gson().toJson(map))
                .mediaType(MediaTypes.parse("application/json; charset=utf-8"))
                .build().execute(callback)
        }



    }
}
