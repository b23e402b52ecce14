/*
 * Shows a screen with two buttons that each open another screen and close this one. One opens
 * LaunchActivity and the other opens InsActivity with an empty JSON payload. AccountManager's
 * sign-in check decides what comes next. On success both buttons become visible. Otherwise the
 * screen goes to LaunchActivity by itself after one second.
 */
package com.bravevel.dd.reports.view

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.valnevia.tin_flutter.InsActivity
import com.bravevel.dd.reports.base.RpBaseNewActivity
import com.bravevel.dd.reports.utils.AccountManager
import dd.zw.bravevel.reports.R

class AccountActivity : RpBaseNewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)
        findViewById<TextView>(R.id.btn_tik).setOnClickListener { launchLaunchAndFinish() }
        findViewById<TextView>(R.id.btn_ins).setOnClickListener { launchInsAndFinish() }
        AccountManager.getInstance().checkSignIn { isOk ->
            if (isOk) {
                findViewById<TextView>(R.id.btn_tik).visibility = View.VISIBLE
                findViewById<TextView>(R.id.btn_ins).visibility = View.VISIBLE
            } else {
                Handler().postDelayed({ launchLaunchAndFinish() }, 1000)
            }
        }
    }

    private fun launchLaunchAndFinish() {
        LaunchActivity.start(this, false)
        // finish() takes this screen off the back stack, so Back from the next screen does not
        // return here.
        finish()
    }

    private fun launchInsAndFinish() {
        InsActivity.start(this, JsonObject())
        finish()
    }

    companion object
}
