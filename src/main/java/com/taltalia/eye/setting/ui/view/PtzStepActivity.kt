/*
 * Lets the user pick a PTZ step from 1 to 8 in a list, preselecting the value stored in SpUtil's
 * cloudStep and saving a new pick back to it. The adapter built in setListener wraps the same
 * ptzStepList object that processLogic fills, so refilling the list and calling
 * notifyDataSetChanged shows the values without making a new adapter. The selected row is kept on
 * the PtzStepAdapter class, not on the adapter object. Tapping a different row saves its value,
 * shows a toast, returns RESULT_OK and closes the screen; tapping the row already chosen does
 * nothing.
 */
package com.taltalia.eye.setting.ui.view

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityPtzStepBinding
import com.taltalia.eye.setting.ui.adapter.PtzStepAdapter

class PtzStepActivity : TitlebarBaseActivity<SettingActivityPtzStepBinding, IPresenter>() {

    /**
     * Owned by this activity and shared by reference with the adapter, so it must be changed in
     * place rather than replaced.
     */
    private val ptzStepList = mutableListOf<Int>()
    private var ptzStepAdapter: PtzStepAdapter? = null

    companion object {
        private const val PTZ_MIN_STEP = 1
        private const val PTZ_MAX_STEP = 8
    }

    override fun getViewBinding(): SettingActivityPtzStepBinding {
        return SettingActivityPtzStepBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): IPresenter {
        return SimpleIPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.taltalia_key_PTZStep))
    }

    override fun processLogic() {
        // Clearing first keeps a repeated call from appending a second run of 1 to 8.
        ptzStepList.clear()
        val ptzStep = SpUtil.getInstance().cloudStep
        // Runs from 1 to 8 inclusive; the chosen index is read before the add, so a stored step of
        // 3 marks index 2; a stored value outside 1 to 8 marks nothing and leaves the previous
        // choice untouched.
        for (i in PTZ_MIN_STEP until PTZ_MAX_STEP + 1) {
            if (ptzStep == i) {
                PtzStepAdapter.setChoicePos(ptzStepList.size)
            }
            ptzStepList.add(i)
        }

        // The safe call skips the refresh while the adapter has not been created yet.
        ptzStepAdapter?.notifyDataSetChanged()
    }

    override fun setListener() {
        binding.configRvPtzStep.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(this)
        binding.configRvPtzStep.layoutManager = linearLayoutManager
        ptzStepAdapter = PtzStepAdapter(ptzStepList).apply {
            setOnItemClickListener { _, _, position ->
                if (position != PtzStepAdapter.getChoicePos()) {
                    PtzStepAdapter.setChoicePos(position)
                    ptzStepAdapter!!.notifyDataSetChanged()
                    // If getItem yields null, nothing is saved and no toast appears, but the
                    // screen still returns RESULT_OK and finishes.
                    ptzStepAdapter!!.getItem(position)?.let {
                        SpUtil.getInstance().cloudStep = it
                        ToastUtils.showS(R.string.ptz_save)
                    }

                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
        binding.configRvPtzStep.adapter = ptzStepAdapter
    }
}
