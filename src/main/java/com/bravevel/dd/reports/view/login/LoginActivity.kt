/*
 * Runs a login made of a user name and a captcha: typing an account enables the continue button,
 * which opens a verification dialog that fetches a captcha image and its key. Confirming the
 * dialog with a non-empty code stores the code in verifyCode and then calls requestLogin, which
 * sends the name, the captcha key, the code and the application's purchase tokens to the login
 * API. A successful response is saved by saveLoginState, which also stores a user agent and logs
 * an analytics event, before an account-changed event is posted and the activity finishes. cKey
 * and verifyCode are shared fields, so a captcha fetch must succeed before login for the key to
 * match the code typed.
 */
package com.bravevel.dd.reports.view.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.bravevel.dd.reports.application.TIKRpMyApplication
import com.bravevel.dd.reports.base.RpBaseNewActivity
import com.bravevel.dd.reports.bean.CodeResp
import com.bravevel.dd.reports.bean.TikUserRespTIK
import com.bravevel.dd.reports.utils.AccountManager
import com.bravevel.dd.reports.utils.AppUtils
import com.bravevel.dd.reports.utils.ConfirmDialogHelper
import com.bravevel.dd.reports.utils.DeviceInfo
import com.bravevel.dd.reports.utils.EventBusUtil
import com.bravevel.dd.reports.utils.LoadingToastUtil
import com.bravevel.dd.reports.utils.Logger
import com.bravevel.dd.reports.utils.SpHelper
import com.bravevel.dd.reports.utils.StringUtils
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateText
import api.ApiRequest
import api.BaseJsonCallback
import api.TikApi
import config.DebugConfig
import dd.zw.bravevel.reports.R
import okhttp3.Call
import lang.AccountChangedEvent

class LoginActivity : RpBaseNewActivity() {
    private var TAG = "LoginActivity"
    private lateinit var accountEditText: EditText
    /**
     * These are nullable because they exist only after showCodeDialog inflates its layout; until
     * then the safe calls in loadVerifyCode and the dialog handlers do nothing.
     */
    private var codeImageView: ImageView? = null
    private var codeEditText: EditText? = null
    private lateinit var continueButton: Button
    private lateinit var forgetUsernameView: TextView
    /**
     * Set only when the dialog's OK is pressed with a non-empty code, and read by requestLogin.
     */
    private var verifyCode: String = ""
    /**
     * Holds the key from the latest successful captcha fetch; each refresh overwrites it, so the
     * code typed must belong to the most recently shown image.
     */
    private var cKey: String = ""

    // Builds a TikTok-style user agent from the device info and stores it
    private fun saveUserAgent() {
        val sb = StringBuilder()
        sb.append("TikTok 85.0.0.21.100 Android (")
        val sdkVersion = Build.VERSION.SDK_INT
        val osVersion = DeviceInfo.getInstance(this).osVersion
        val densityDpi = DeviceInfo.getInstance(this).densityDpi
        val screenWidth = DeviceInfo.getInstance(this).screenWidth
        val screenHeight = DeviceInfo.getInstance(this).screenHeight
        val model = DeviceInfo.getInstance(this).model
        val brand = DeviceInfo.getInstance(this).brand
        // With SDK 33, osVersion "13", density 440 and a 1080x2400 screen, this segment reads
        // "33/13; 440dpidpi; 1080x2400; brand; model; model;", with the model written twice.
        sb.append("$sdkVersion/$osVersion; ${densityDpi}dpidpi; ${screenWidth}x${screenHeight}; $brand; $model; $model;")
        sb.append(")")
        val userAgentString = sb.toString()
        if (DebugConfig.DEBUG) {
            Logger.e("userAgentString:${userAgentString}")
        }
        // The string is never empty here because of the fixed prefix; it is stored under
        // user_agent in shared preferences.
        if (!StringUtils.isEmpty(userAgentString)) {
            SpHelper.getInstance(TIKRpMyApplication.instance).putString("user_agent", userAgentString)
        }
    }

    /**
     * Hides the button when the field is null or unfocused and shows it only for a focused field
     * with text; a focused field holding "ab" shows it, while an unfocused one hides it even with
     * text.
     */
    fun updateClearButtonVisibility(view: EditText?, imageButton: View?) {
        if (!(view?.isFocused ?: false)) {
            imageButton?.visibility = View.GONE
            return
        }
        val editable = view?.editableText
        val s = editable?.toString() ?: ""
        if (s.isEmpty()) {
            imageButton?.visibility = View.GONE
        } else {
            imageButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Inflates the captcha layout and keeps its image and input views in fields so that
     * loadVerifyCode and the OK handler can reach them, then shows the dialog and starts the first
     * fetch. Each call replaces codeImageView and codeEditText with the views of the new layout.
     */
    protected fun showCodeDialog(onRightClickListener: DialogInterface.OnClickListener) {
        @SuppressLint("InflateParams") val layout =
            LayoutInflater.from(this).inflate(R.layout.unified_login_login_code_verify, null)
        codeImageView = layout.findViewById(R.id.iv_code)
        val refreshImageView = layout.findViewById<ImageView>(R.id.iv_refresh)
        codeEditText = layout.findViewById(R.id.et_code)
        val errorHint = layout.findViewById<TextView>(R.id.tv_error_hint)
        val clearButton = layout.findViewById<View>(R.id.ib_clear)
        codeEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                codeEditText?.let { updateClearButtonVisibility(it, clearButton) }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        refreshImageView.setOnClickListener { loadVerifyCode() }
        clearButton?.setOnClickListener { codeEditText?.setText("") }
        ConfirmDialogHelper.getInstance().verifyCodeLoginConfirmDialog(
            this, AppUtils.getStringRes(R.string.safety_certification), true, layout,
            AppUtils.getStringRes(R.string.noah_cancel),
            { dialog, _ -> dialog?.dismiss() },
            AppUtils.getStringRes(R.string.noah_ok),
            { dialog, which ->
                if (!TextUtils.isEmpty(codeEditText?.text)) {
                    verifyCode = codeEditText?.text.toString()
                    onRightClickListener.onClick(dialog, which)
                } else {
                    LoadingToastUtil.showToast(codeEditText?.hint.toString())
                }
            })
        // The fetch starts after the layout's views are stored in fields, so the response draws
        // into this dialog's image view.
        loadVerifyCode()
    }

    override fun initTitleBar() {
        // Until a login has been recorded, bindViews(false) is used in place of the full title bar
        // setup; is_login is the same flag that saveLoginState sets.
        if (SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_login", false)) {
            super.initTitleBar()
        } else {
            super.bindViews(false)
        }
    }

    override fun finish() {
        // Any call to finish reports RESULT_OK, so the caller of startActivityForResult can't tell
        // a login from leaving the screen by the result code alone.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_account)
        initViews()
        swipeBackLayout.setEdgeTrackingEnabled(0)
    }

    private fun initViews() {
        addTitleMiddle(TitleBarTemplateText(this, "", resources.getDimension(R.dimen.text_size_16)))
        accountEditText = findViewById(R.id.asa_account_et)
        continueButton = findViewById(R.id.asa_input_btn)
        forgetUsernameView = findViewById(R.id.asa_forget_pwd)
        accountEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Continue is enabled only while the account field has text; the click handler
                // checks again and shows a prompt toast if it is empty.
                continueButton.isEnabled = !TextUtils.isEmpty(s.toString())
            }
        })

        forgetUsernameView.setOnClickListener {
            ForgetUserNameHintActivity.launch(this)
        }

        continueButton.setOnClickListener(View.OnClickListener {
            if (!TextUtils.isEmpty(accountEditText.text)) {
                // The login request starts only after the captcha dialog confirms a code, and it
                // reads the account text at that moment, not at the time continue was tapped.
                showCodeDialog(DialogInterface.OnClickListener { dialog, _ ->
                    dialog?.dismiss()
                    requestLogin(accountEditText.text.toString())
                })
            } else {
                LoadingToastUtil.showToast(AppUtils.getStringRes(R.string.noah_account_input))
            }
        })
    }

    private fun requestLogin(userName: String) {
        // The values come from the shared fields, so cKey must be the key for the image the user
        // answered.
        val params = HashMap<String, Any>()
        params["unique_id"] = userName
        params["cKey"] = cKey
        params["code"] = verifyCode
        params["purchaseTokens"] = TIKRpMyApplication.instance.purchaseTokens
        TikApi.login(params, object :
            BaseJsonCallback<TikUserRespTIK>(this, ApiRequest()) {
            override fun onResponse(response: TikUserRespTIK?, id: Int) {
                var msg: String? = null
                if (response != null && response.isSuccess) {
                    // A success whose data can't be saved is reported as an account error and the
                    // screen stays open.
                    if (saveLoginState(response.data)) {
                        EventBusUtil.post(AccountChangedEvent(1, ""))
                        finish()
                        return
                    } else {
                        msg = AppUtils.getStringRes(R.string.noah_account_error)
                    }
                } else if (response != null) {
                    msg = response.msg
                } else {
                    msg = AppUtils.getStringRes(R.string.noah_account_error)
                }
                // Every outcome that does not finish the screen ends in this toast, carrying the
                // server's message when a response arrived.
                LoadingToastUtil.showToast(msg)
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                // Network or parse failures show a generic string after the base callback's own
                // handling.
                LoadingToastUtil.showToast(AppUtils.getStringRes(R.string.noah_text_zwwl))
            }
        })
    }

    /**
     * Returns false if any step throws, but the steps already done are not undone; if saveAccount
     * throws, the user agent is already stored and is_login is already true.
     */
    private fun saveLoginState(data: TikUserRespTIK): Boolean {
        try {
            saveUserAgent()
            SpHelper.getInstance(TIKRpMyApplication.instance).putBoolean("is_login", true)
            AccountManager.getInstance().saveAccount(data)
            val bundle = Bundle()
            bundle.putString("method", "insertOrupdaterLoginData")
            // Logs a login event whose only parameter is the method name.
            analytics.logEvent("login", bundle)
        } catch (e: Exception) {
            if (DebugConfig.DEBUG) {
                e.printStackTrace()
            }
            return false
        }
        return true
    }

    companion object Launcher {
        /**
         * The request code is used both as the code for startActivityForResult and, as a string
         * inside JSON, under key_skip_param; for example 7 becomes {"requestCode":"7"}.
         */
        fun launch(context: Activity, requestCode: Int) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("requestCode", requestCode.toString())
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("key_skip_param", Gson().toJson(jsonObject))
            context.startActivityForResult(intent, requestCode)
        }
    }

    /** A failed fetch asks once more only when retry is true; later ones wait for the refresh button. */
    private fun loadVerifyCode(retry: Boolean = true) {
        // cKey is updated on every successful response, even one that carries no image.
        TikApi.fetchCaptcha(object :
            BaseJsonCallback<CodeResp>(this, ApiRequest()) {
            override fun onResponse(response: CodeResp?, id: Int) {
                if (response != null && response.isSuccess) {
                    val image = response.data.image
                    val key = response.data.key
                    cKey = key
                    if (image != null) {
                        // The image is a data URI, and only the part after the first comma is
                        // decoded; "data:image/png;base64,AAAA" yields the bytes of "AAAA".
                        val bytes = Base64.decode(image.split(",")[1], Base64.DEFAULT)
                        val options = BitmapFactory.Options()
                        options.inPreferredConfig = Bitmap.Config.RGB_565
                        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        // Posting to the view sets the bitmap from the view's message queue; if no
                        // dialog has been shown, codeImageView is null and nothing is drawn.
                        codeImageView?.post { codeImageView?.setImageBitmap(bitmap) }
                    }
                } else {
                    // Request a new captcha when this one could not be loaded
                    if (retry) loadVerifyCode(false)
                    var msg: String?
                    if (response != null) {
                        msg = response.msg
                    } else {
                        msg = AppUtils.getStringRes(R.string.noah_account_error)
                    }
                    // The toast appears even when a retry was just started, so a first failure can
                    // show a message followed by a new image.
                    LoadingToastUtil.showToast(msg)
                }
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                // Transport errors don't retry; a new image comes only from the refresh button or
                // a new dialog.
                LoadingToastUtil.showToast(AppUtils.getStringRes(R.string.noah_text_zwwl))
            }
        })
    }
}
