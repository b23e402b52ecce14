/*
 * Shows a full-width hint screen pinned to the bottom of the window about a forgotten user name,
 * and closes it on a tap of either its continue button or its root view. onCreate must set the
 * content view before initViews looks up the views, and launch starts it from any Context without
 * extras.
 */
package com.bravevel.dd.reports.view.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bravevel.dd.reports.base.RpBaseNewActivity
import dd.zw.bravevel.reports.R

class ForgetUserNameHintActivity : RpBaseNewActivity() {

    private lateinit var rootView: View
    private lateinit var continueButton: TextView

    private fun initViews() {
        rootView = findViewById(R.id.fuhl_view)
        continueButton = findViewById(R.id.fuhl_know)

        continueButton.setOnClickListener {
            finish()
        }

        // A tap anywhere on the root view also calls finish, so the screen acts as a
        // tap-to-dismiss overlay as well as through its button.
        rootView.setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.forget_username_hint_layout)
        // Shown as a full-width sheet at the bottom of the screen
        window.setGravity(Gravity.BOTTOM)
        window.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        initViews()
    }

    companion object Launcher {

        fun launch(context: Context) {
            val intent = Intent(context, ForgetUserNameHintActivity::class.java)
            context.startActivity(intent)
        }
    }
}
