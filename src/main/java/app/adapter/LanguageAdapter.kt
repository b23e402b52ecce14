/*
 * Shows a list of languages and marks the row whose key matches the current selection. The
 * selected key starts from LanguageStore and changes only when a different row is clicked. A click
 * reads the row's bound item from its view tag, stores the new key, rebinds every row and then
 * reports the key to the optional listener.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravevel.dd.reports.base.AbstractRecyclerAdapter
import com.bravevel.dd.reports.bean.TIKLanguageData
import com.bravevel.dd.reports.utils.LanguageStore
import com.bravevel.dd.reports.widget.OnMultiClickShieldListener
import dd.zw.bravevel.reports.R

class LanguageAdapter(private val context: Context) : AbstractRecyclerAdapter<TIKLanguageData>() {
    private var languageType: String = LanguageStore.getLanguage()
    private var listener: OnLanguageSelectedListener? = null

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is LanguageViewHolder) {
            return
        }
        val data = mList[position]
        // The click handler reads this tag, so a row always acts on the item it last displayed.
        holder.itemView.tag = data
        holder.nameView.text = data.languageValue
        // Exactly the row whose key equals languageType is marked selected.
        holder.statusView.isSelected = languageType == data.languageKey
    }
    
    fun setListener(listener: OnLanguageSelectedListener) {
        this.listener = listener
    }

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
         return LanguageViewHolder(LayoutInflater.from(context).inflate(R.layout.shhxj_person_language_setting_item, parent, false))
     }

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val statusView: ImageView = itemView.findViewById(R.id.iv_status)

        init {
            itemView.setOnClickListener(object : OnMultiClickShieldListener() {
                override fun onMultiClickShield(v: View) {
                    // An untagged row does nothing.
                    val data = itemView.tag as TIKLanguageData? ?: return
                    if (languageType != data.languageKey) {
                        // A null key falls back to the stored language.
                        languageType = data.languageKey ?: LanguageStore.getLanguage()
                        // Rebinding all rows clears the old mark and sets the new one.
                        notifyDataSetChanged()
                        listener?.onLanguageSelected(languageType) // 通知语言变化
                    }
                }
            })
        }
    }

    interface OnLanguageSelectedListener {
        fun onLanguageSelected(language: String)
    }
}
