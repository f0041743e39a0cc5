/*
 * Shows a single-choice list of strings given in the launching intent and returns the tapped index
 * to the caller. processLogic reads the title, the item array and the selected index from the
 * extras keyed in the companion object, then binds them through Adapter. The adapter checks the
 * row at the selected index and reports taps through a lambda, which stores the position under
 * INTENT_RET_CHOOSE, sets RESULT_OK and finishes the screen.
 */
package com.taltalia.core.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.core.R
import com.taltalia.core.databinding.ActivityPublicChooseBinding
import com.taltalia.core.databinding.ItemChooseBinding
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.qvlib.util.LogUtil

class PublicChooseActivity : TitlebarBaseActivity<ActivityPublicChooseBinding, IPresenter>() {
    override fun getViewBinding(): ActivityPublicChooseBinding {
        return ActivityPublicChooseBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): IPresenter {
        // A no-op presenter; this screen keeps all its work in processLogic.
        val presenter: IPresenter = object : IPresenter {
            override fun onStart() {

            }

            override fun onDestroy() {

            }
        }
        return presenter
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    data class ViewHolder(val binding: ItemChooseBinding) : RecyclerView.ViewHolder(binding.root)

    class Adapter(
        private val items: Array<String>,
        private val current: Int,
        private val onItemClickListener: (Int) -> Unit
    ) : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ItemChooseBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.ovItem.setName(items[position])
            // Only the row whose position equals current gets the pressed checkbox, so with
            // current = 2 rows 0, 1 and 3 show the empty one, and an out-of-range current leaves
            // every row unchecked.
            holder.binding.ovItem.setEndIcon(if (position == current) R.drawable.btn_checkbox_pre else R.drawable.btn_checkbox_n)
            holder.binding.ovItem.setOnClickListener {
                onItemClickListener.invoke(position)
            }
        }
    }

    override fun processLogic() {
        super.processLogic()
        val title = intent.getStringExtra(INTENT_TITLE)
        setTitlebar(title ?: "")
        val items = intent.getStringArrayExtra(INTENT_ITEMS)
        // Without items the screen closes at once with no result set, so the caller receives
        // RESULT_CANCELED.
        if (items == null) {
            finish()
            return
        }
        // Defaults to 0, so the first row shows as selected when the extra is absent.
        val current = intent.getIntExtra(INTENT_CURRENT_CHOOSE, 0)
        LogUtil.i("title: $title")
        LogUtil.i("items: ${items.contentToString()}")
        LogUtil.i("current: $current")
        val adapter = Adapter(items, current) { position ->
            val retIntent = Intent()
            retIntent.putExtra(INTENT_RET_CHOOSE, position)
            setResult(RESULT_OK, retIntent)
            finish()
        }
        binding.rvList.adapter = adapter
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
    }

    companion object {
        const val INTENT_TITLE = "intent_title"
        const val INTENT_ITEMS = "intent_items"
        const val INTENT_CURRENT_CHOOSE = "intent_current_choose"
        const val INTENT_RET_CHOOSE = "intent_ret_choose"
    }
}
