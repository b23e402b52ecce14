/*
 * Picks the screen to show once AccountManager reports ready. A first launch runs a chain of
 * screens that return results: language (request 1), then skin (request 2), then routeByLogin.
 * Later launches wait one second and call routeByLogin directly. routeByLogin sends a logged-in
 * user with a stored user id to MainActivity and anyone else to LoginActivity (request 3). The
 * login result again leads to MainActivity or closes this screen, and every path into MainActivity
 * finishes this activity.
 */
package com.bravevel.dd.reports.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.bravevel.dd.reports.application.TIKRpMyApplication
import com.bravevel.dd.reports.base.RpBaseNewActivity
import com.bravevel.dd.reports.utils.AccountManager
import com.bravevel.dd.reports.utils.SpHelper
import com.bravevel.dd.reports.view.login.LoginActivity
import com.bravevel.dd.reports.view.me.LanguageSettingActivity
import com.bravevel.dd.reports.view.me.SkinChangeActivity
import dd.zw.bravevel.reports.R

class LaunchActivity : RpBaseNewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        AccountManager.getInstance().initialize(object : AccountManager.Callback {
            override fun onReady() {
                val isFirst = SpHelper.getInstance(this@LaunchActivity).getBoolean("first_launch", true)
                if (isFirst) {
                    LanguageSettingActivity.startForResult(this@LaunchActivity, 1)
                } else {
                    Handler().postDelayed({ routeByLogin() }, 1000)
                }
                // Counts each time AccountManager reports ready, starting from 0, so the first run
                // stores 1.
                val signCount = SpHelper.getInstance(TIKRpMyApplication.instance).getInt("SIGN_COUNT", 0) + 1
                SpHelper.getInstance(TIKRpMyApplication.instance).putInt("SIGN_COUNT", signCount)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("hhh", "requestcode:" + requestCode + " resultcode:" + resultCode);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {// 语言选择
            SkinChangeActivity.startForResult(this, 2)
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) { // 主题选择
            routeByLogin()
            // The first-launch flag is cleared only here. Cancelling the language or skin screen
            // leaves it true, so the whole setup chain runs again on the next launch.
            SpHelper.getInstance(this).putBoolean("first_launch", false)
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) { // 登录
            val isLogin = SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_login", false)
            if (isLogin) {
                goToMain()
            } else {
                finish()
            }
        }
    }

    private fun routeByLogin() {
        val isLogin = SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_login", false)
        val userId = SpHelper.getInstance(TIKRpMyApplication.instance).getString("USER_ID_TIK", null)
        // Both checks must pass. A missing or empty USER_ID_TIK sends the user to login even when
        // is_login is true.
        if (!isLogin || TextUtils.isEmpty(userId)) {
            LoginActivity.launch(this, 3)
        } else {
            goToMain()
        }
    }

    private fun goToMain() {
        MainActivity.start(this, JsonObject())
        finish()
    }

    companion object {
        fun start(context: Context, backQuite: Boolean) {
            val intent = Intent(context, LaunchActivity::class.java)
            val param = JsonObject()
            // The extra is a JSON string under key_skip_param, for example
            // {"first":false,"backQuite":true}.
            param.addProperty("first", false)
            param.addProperty("backQuite", backQuite)
            intent.putExtra("key_skip_param", Gson().toJson(param))
            context.startActivity(intent)
        }
    }
}
