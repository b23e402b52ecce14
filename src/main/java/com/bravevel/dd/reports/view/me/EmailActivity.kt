/*
 * Lets the user write a subject and body and hands them to an installed mail app through a mailto
 * link. It also shows a hint whose last part opens a stored rating link. onCreate inflates the
 * binding before setupViews wires the title bar, send button and hint, so every view lookup finds
 * a bound layout. The recipient and rating URL are read from SpHelper only when clicked, so stored
 * values changed after the screen opens still apply.
 */
package com.bravevel.dd.reports.view.me

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import app.ui.binding.MailBinding
import com.bravevel.dd.reports.application.TIKRpMyApplication
import com.bravevel.dd.reports.base.RpBaseNewActivity
import com.bravevel.dd.reports.utils.LoadingToastUtil
import com.bravevel.dd.reports.utils.AppUtils
import com.bravevel.dd.reports.utils.SpHelper
import com.bravevel.dd.reports.utils.StringUtils
import com.bravevel.dd.reports.widget.UnderLineClickSpan
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateImage
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateText
import dd.zw.bravevel.reports.R

class EmailActivity : RpBaseNewActivity()  {
    /**
     * Assigned in onCreate before setupViews runs; any access before that assignment throws.
     */
    private lateinit var binding: MailBinding

   private fun setupViews() {
       binding.titleBar.setMiddle( TitleBarTemplateText(this, AppUtils.getStringRes(R.string.report_email_title), resources.getDimension(R.dimen.text_size_16)))
       binding.titleBar.setLeft( TitleBarTemplateImage(this, R.drawable.shhxj_ic_common_arrow_left) { goBack() })
        // Subject is checked before content, so with both empty only the subject toast appears,
        // and no intent is built.
        binding.tvSend.setOnClickListener{
            if(StringUtils.isEmpty(binding.etSubject.text)) {
                LoadingToastUtil.showToast(AppUtils.getStringRes(R.string.report_maile_subject_empty))
                return@setOnClickListener
            }
            if(StringUtils.isEmpty(binding.etContent.text)) {
                LoadingToastUtil.showToast(AppUtils.getStringRes(R.string.report_maile_content_empty))
                return@setOnClickListener
            }
            val emailStr =  SpHelper.getInstance(this).getString("emailAddress","")
            // Fallback address when no configured address is stored
            var email="feedback@mail.example"
            if(!StringUtils.isEmpty(emailStr)){
                email = emailStr
            }
            // Both fields are percent-encoded so that characters such as spaces, "&" or "?" cannot
            // split the query; for example a body of "a&b" becomes "a%26b" instead of starting a
            // new parameter.
            val subjectStr = Uri.encode(binding.etSubject.text.toString())
            val contentStr = Uri.encode(binding.etContent.text.toString())
            // ACTION_SENDTO with a mailto URI matches only apps that handle mailto; when none
            // exist, the catch below shows a toast instead of crashing.
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email?subject=$subjectStr&body=$contentStr"))
            try{
                startActivity(emailIntent)
            }catch(e:ActivityNotFoundException)
            {
                LoadingToastUtil.showToast(AppUtils.getStringRes(R.string.report_email_no))
            }

        }
        // The shown text is the hint string followed by the rating string, and the rating string
        // is passed as the part that gets the blue colour and the click listener.
        val content =  StringUtils.createClickableSpan(
            resources.getColor(R.color.shhxj_color_blue),
            AppUtils.getStringRes(R.string.noah_email_hint) + AppUtils.getStringRes(R.string.report_pingfen),
            AppUtils.getStringRes(R.string.report_pingfen),
            object :UnderLineClickSpan.OnAllSpanClickListener{
                override fun onClick(view: View?) {
                    // Reads through the application instance rather than this activity.
                    val ratingUrl:String = SpHelper.getInstance(TIKRpMyApplication.instance).getString("ratingUrl","")
                    // With no stored rating URL, or no app to open it, the click does nothing.
                    if(!TextUtils.isEmpty(ratingUrl))
                    {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data = Uri.parse(ratingUrl)
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                        }
                    }
                }

            })
        binding.tvHint.text  = content
        // Without a link movement method the span's click listener would not receive taps.
        binding.tvHint.movementMethod = LinkMovementMethod.getInstance()
        binding.tvHint.setHintTextColor(getColor(android.R.color.transparent))
    }
     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }

    companion object LAUNCHER {
        /**
         * Builds an explicit intent from the caller's context.
         */
        fun start(context: Context) {
            val intent = Intent(context, EmailActivity::class.java)
            context.startActivity(intent)
        }
    }
}
