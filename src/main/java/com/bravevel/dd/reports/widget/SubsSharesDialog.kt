/*
 * Shows a purchase confirmation in a dialog that slides up from the bottom. The constructor
 * inflates the layout into this view and wraps the view in a dialog once. Callers fill the text
 * with setData, set up the buttons with setBtn, and then call show. A button press runs its stored
 * listener and then dismisses the dialog.
 */
package com.bravevel.dd.reports.widget

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bravevel.dd.reports.utils.StringUtils
import dd.zw.bravevel.reports.R

class SubsSharesDialog @JvmOverloads constructor(mContext: Context,attrs: AttributeSet? = null,defStyleAttr: Int = 0):CustomDialogView(mContext, attrs, defStyleAttr) {

    interface OnBtnClickListener {
        fun onClick()
    }

    private var tvTarget : TextView? = null//购买目标
    private var tvQuantity : TextView? = null//购买数量
    private var tvPrice : TextView? = null//购买单价

    private var mTitleView: TextView? = null

    private var mLeftBtn: TextView? = null

    private var mRightBtn: TextView? = null

    private var mBtnLine: View? = null

    private lateinit var mContext: Context

    private var mSelfDialog: Dialog? = null

    private var mLeftClick: OnBtnClickListener?=null

    private var mRightClick: OnBtnClickListener?=null

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block must stay
     * below the fields, or their `= null` initializers would run later and wipe out the views that
     * initView sets.
     */
    init {
        this.mContext = mContext

        initView()

    }

    /**
     * The dialog spans the full width (scale 1f) on a transparent background. The back key can
     * cancel it, but a touch outside cannot.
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
        val view  = LayoutInflater.from(mContext).inflate(R.layout.shhxj_dialog_subsshares_detail, this, true)
        mTitleView = view.findViewById(R.id.tv_title)

        tvTarget = view.findViewById(R.id.tvTarget)
        tvQuantity = view.findViewById(R.id.tvQuantity)
        tvPrice = view.findViewById(R.id.tvPrice)

        mBtnLine = view.findViewById(R.id.v_center_line)
        mLeftBtn = view.findViewById(R.id.cancelButton)
        mRightBtn = view.findViewById(R.id.positiveButton)

        mSelfDialog =  buildDialog(mContext,this)

        // The listener runs before dismiss, so it still sees the dialog open. With no listener
        // stored, the press only closes the dialog.
        mLeftBtn?.setOnClickListener {
            mLeftClick?.onClick()
            dismiss()

        }

        mRightBtn?.setOnClickListener {
            mRightClick?.onClick()
            dismiss()
        }

    }

    /**
     * isShown is true only while this view and all its ancestors are visible and attached to a
     * window, so dismissing a dialog that is not on screen does nothing.
     */
    fun dismiss() {
        if (isShown){
            mSelfDialog?.dismiss()
        }

    }


    /**
     * A title that StringUtils.isEmpty reports as empty hides its button and keeps that button's
     * previous listener. For example, setBtn("", a, "OK", b) shows only the right button, wired to
     * b. The divider appears only when both titles are non-empty, and this method never hides it
     * again.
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

    fun setData(title: String, target : String, quantity: String, price: String){
        mTitleView?.text = title

        tvTarget?.text = target
        tvQuantity?.text = quantity
        tvPrice?.text = price

    }

    /**
     * The check skips a second show while this view is already on screen.
     */
    fun show() {
        if (!isShown){
            mSelfDialog?.show()
        }
    }

}
