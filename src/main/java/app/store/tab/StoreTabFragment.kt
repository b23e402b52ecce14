package app.store.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.bravevel.dd.reports.base.AbstractRecyclerAdapter
import com.bravevel.dd.reports.base.BaseFragment
import com.bravevel.dd.reports.bean.TIKStorePBean
import com.bravevel.dd.reports.view.store.fragment.ProductActivity

import app.adapter.StoreAdapter
import app.ui.binding.FragmentStoreInsBinding

/**
 * One store tab. It lists the amounts of the category's first product; ProductActivity starts on
 * that product too, and its picker offers the category's other products.
 */
class StoreTabFragment : BaseFragment() {

    private lateinit var viewBinding: FragmentStoreInsBinding
    private lateinit var adapter: StoreAdapter
    private var storePBeans: List<TIKStorePBean> = ArrayList()

    companion object {
        /**
         * The products travel as JSON in the arguments, so a recreated tab still has them. index is
         * the tab's place in the pager; the tab itself needs nothing from it.
         */
        fun newInstance(list: List<TIKStorePBean>, index: Int, title: String): StoreTabFragment {
            val fragment = StoreTabFragment()
            val args = Bundle()
            args.putString("storePBean", Gson().toJson(list))
            args.putString("pName", title)
            fragment.arguments = args
            return fragment
        }
    }

    private class StoreListTypeToken : TypeToken<List<TIKStorePBean>>()

    private fun initViews() {
        storePBeans = Gson().fromJson(arguments?.getString("storePBean"), StoreListTypeToken().type)
            ?: ArrayList()
        adapter = StoreAdapter(context)
        adapter.setOnItemClickListener(object : AbstractRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The adapter counts its header as position 0, so the amount is one place back.
                openProduct(position - 1)
            }
        })
        viewBinding.recycleList.layoutManager = LinearLayoutManager(context)
        viewBinding.recycleList.adapter = adapter
        if (storePBeans.isNotEmpty()) {
            adapter.refresh(storePBeans[0].list)
        }
    }

    /**
     * Opens the product page on the tapped amount of the first product. A tap on the header has no
     * amount and opens nothing.
     */
    private fun openProduct(numPosition: Int) {
        adapter.getItemAtPosition(numPosition) ?: return
        val storePBean = storePBeans[0]
        val json = JsonObject()
        json.addProperty("pName", arguments?.getString("pName"))
        json.addProperty("storePBean", arguments?.getString("storePBean"))
        // The same rule ProductActivity applies to the product: followers ask for a user name (1),
        // everything else for a post link (2).
        val askName = storePBean.sku?.contains("follow") == true || storePBean.name?.contains("followers") == true
        json.addProperty("descType", if (askName) 1 else 2)
        json.addProperty("numPosition", numPosition)
        context?.let { ProductActivity.start(it, json) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentStoreInsBinding.inflate(inflater, container, false)
        initViews()
        return viewBinding.root
    }
}
