/*
 * Shows a success or failure result in a dialog that slides up from the bottom. The constructor
 * inflates the layout into this view and wraps the view in a dialog once. Callers pick the icon
 * and text with setData, set up the buttons with setBtn, and then call show. A button press runs
 * its stored listener and then dismisses the dialog. show and dismiss act only when the view's
 * on-screen state calls for it.
 */
package com.bravevel.dd.reports.widget

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bravevel.dd.reports.utils.StringUtils
import dd.zw.bravevel.reports.R

class SubsSharesResultDialog @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):CustomDialogView(mContext, attrs, defStyleAttr) {

    interface OnBtnClickListener {
        fun onClick()
    }

    private var mTopImage: ImageView? = null

    private var mTitleView: TextView? = null
    private var mSubtitleView: TextView? = null

    private var mLeftBtn: TextView? = null

    private var mRightBtn: TextView? = null

    private var mBtnLine: View? = null

    private lateinit var mContext: Context

    private var mSelfDialog: Dialog? = null

    private var mLeftClick: OnBtnClickListener?=null

    private var mRightClick: OnBtnClickListener?=null

    /**
     * This block must come after the field declarations, because Kotlin runs initializers in
     * declaration order and the `= null` fields would otherwise overwrite the views bound in
     * initView.
     */
    init {
        this.mContext = mContext

        initView()

    }

    /**
     * The dialog is full width with a transparent background. It can be cancelled with back but
     * not by a touch outside it.
     */
    private fun buildDialog(context: Context, view: CustomDialogView): Dialog {
        val builder = CustomDialog.Builder(context)
        builder.setContentView(view)
        builder.setScaleWidth(1f)
        builder.setAnimResId(R.style.AnimBottom)
        builder.setBackgroundResource(R.color.transparent)
        val dialog = builder.create()
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        view.setDialog(dialog)
        return dialog
    }


    private fun initView() {
        val view  = LayoutInflater.from(mContext).inflate(R.layout.shhxj_dialog_subsshares_result, this, true)
        mTopImage = view.findViewById(R.id.ivImage)

        mTitleView = view.findViewById(R.id.tv_title)
        mSubtitleView = view.findViewById(R.id.tv_title2)

        mBtnLine = view.findViewById(R.id.v_center_line)
        mLeftBtn = view.findViewById(R.id.cancelButton)
        mRightBtn = view.findViewById(R.id.positiveButton)

        mSelfDialog =  buildDialog(mContext,this)

        // Each button calls its listener, if set, before closing the dialog.
        mLeftBtn?.setOnClickListener {
            mLeftClick?.onClick()
            dismiss()

        }

        mRightBtn?.setOnClickListener {
            mRightClick?.onClick()
            dismiss()
        }

    }

    fun dismiss() {
        if (isShown){
            mSelfDialog?.dismiss()
        }

    }


    /**
     * An empty title hides its button and leaves any earlier listener in place. setBtn("Retry", a,
     * "", b) shows only the left button and ignores b. The divider is shown only when both titles
     * are non-empty, and it is never hidden here.
     */
    fun setBtn(leftTitle: String, mLeftClick: OnBtnClickListener?, rightTitle: String, mRightClick: OnBtnClickListener?){
        if (!StringUtils.isEmpty(leftTitle)){
            mLeftBtn?.visibility = VISIBLE
            mLeftBtn?.text = leftTitle
            this.mLeftClick = mLeftClick
        }else{
            mLeftBtn?.visibility = GONE
        }

        if (!StringUtils.isEmpty(rightTitle)){
            mRightBtn?.visibility = VISIBLE
            mRightBtn?.text = rightTitle
            this.mRightClick = mRightClick
        }else{
            mRightBtn?.visibility = GONE
        }
        if (!StringUtils.isEmpty(leftTitle) && !StringUtils.isEmpty(rightTitle)) {
            mBtnLine?.visibility = VISIBLE
        }
    }

    /**
     * isSuccess picks the icon and whether the subtitle shows: true uses the success icon and
     * hides the subtitle, false uses the fail icon and shows it. A null title or subtitle keeps
     * the text already there, so setData(null, "Timeout", false) changes only the icon and the
     * subtitle. The `!!` calls throw if the layout lacks ivImage or tv_title2.
     */
    fun setData(title: String?, subtitle: String?, isSuccess: Boolean){
        if(isSuccess){
            mTopImage!!.setImageResource(R.drawable.ic_shhxj_ic_subsshares_success_night)
            mSubtitleView!!.visibility = View.GONE
        }else{
            mTopImage!!.setImageResource(R.drawable.ic_shhxj_ic_subsshares_fail_night)
            mSubtitleView!!.visibility = View.VISIBLE
        }
        if(title != null){
            mTitleView?.text = title
        }
        if(subtitle != null) {
            mSubtitleView?.text = subtitle
        }
    }

    /**
     * The check skips a second show while this view is already visible in a window.
     */
    fun show() {
        if (!isShown){
            mSelfDialog?.show()
        }
    }

}
