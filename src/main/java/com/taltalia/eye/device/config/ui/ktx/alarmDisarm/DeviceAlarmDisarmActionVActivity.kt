/*
 * Lets the user pick which disarm linkage actions are enabled and returns the choice as one
 * integer mask. initData passes the incoming handlermask and supportmask extras to the view
 * model's parserHandlermask, and startObserve loads the resulting handlermasks list into the
 * adapter. A header checkbox switches between none, all and partial selection. currentState
 * follows the rows both when the header is tapped and when refreshCheckBoxUi runs after a row
 * click or new data. OK folds every row back into a mask, sets it as the result and finishes.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcDeviceActivityAlarmDisarmActionVBinding
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.adapter.AlarmDisarmActionAdapter
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.bean.ActionBean
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.publico.utils.DataUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAlarmDisarmActionVActivity : BaseDeviceVMActivity<DcDeviceActivityAlarmDisarmActionVBinding>() {
    /**
     * These are the header checkbox states. currentState holds one of them and decides what the
     * next header tap does.
     */
    private val STATE_NORMAL = 1 // 普通
    private val STATE_ALL = 2    // 全选
    private val STATE_CHECK = 3  // 半选
    private var currentState = STATE_NORMAL
    private var linearManager: LinearLayoutManager? = null
    private var alarmDisarmAdapter: AlarmDisarmActionAdapter? = null
    private var handlermask: Int = 0
    private var supportmask: Int = 0
    private val viewModel by viewModel<DeviceAlarmDisarmVViewModel>()

    override fun getViewBinding(): DcDeviceActivityAlarmDisarmActionVBinding {
        return DcDeviceActivityAlarmDisarmActionVBinding.inflate(
            layoutInflater
        )
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        // The defaults 1 and 15 apply only when the caller leaves the extra out.
        handlermask = intent.getIntExtra("handlermask", 1)
        supportmask = intent.getIntExtra("supportmask", 15)

        viewModel.parserHandlermask(handlermask,supportmask)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K8852_DisarmLinkageAction))
        this.setRightImageButtonVisible(false)

        linearManager = LinearLayoutManager(this)
        linearManager?.orientation = RecyclerView.VERTICAL

        binding.rvList.layoutManager = linearManager

        if (alarmDisarmAdapter == null) {
            alarmDisarmAdapter = AlarmDisarmActionAdapter()
        }
        binding.rvList.adapter = alarmDisarmAdapter

        // A row tap changes one item's isCheck, so the header state is recomputed from the
        // adapter's whole list.
        alarmDisarmAdapter?.clickListener = object:AlarmDisarmActionAdapter.OnTimeClickListener{
            override fun onClick() {
                refreshCheckBoxUi(alarmDisarmAdapter?.data?: mutableListOf())
            }
        }

        binding.ivCheck.setOnClickListener {
            // A tap from none or partial checks every row, and a tap from all clears every row.
            // The whole adapter is then redrawn.
            when (currentState) {
                STATE_NORMAL -> {
                    binding.ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                    currentState = STATE_ALL
                    alarmDisarmAdapter?.data?.forEach { it.isCheck = true }
                }
                STATE_ALL -> {
                    binding.ivCheck.setImageResource(R.drawable.btn_checkbox_n)
                    currentState = STATE_NORMAL
                    alarmDisarmAdapter?.data?.forEach { it.isCheck = false }
                }
                STATE_CHECK -> {
                    binding.ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                    currentState = STATE_ALL
                    alarmDisarmAdapter?.data?.forEach { it.isCheck = true }
                }
            }
            alarmDisarmAdapter?.notifyDataSetChanged()
        }
        binding.btOk.setOnClickListener {
            val handlermasks = alarmDisarmAdapter?.data
            //上报到上级
            var mask = 0
            // The mask starts at 0. Each bean's isCheck is written into it at bean.index through
            // DataUtil.setIntState, and the mask is returned under the same "handlermask" key it
            // arrived with.
            handlermasks?.forEach { bean ->
                mask = DataUtil.setIntState(mask, bean.index, bean.isCheck)
            }
            val intent = Intent()
            intent.putExtra("handlermask",mask)
            setResult(RESULT_OK,intent)
            finish()
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.handlermasks.observe(this) {
            alarmDisarmAdapter?.setNewData(it)
            // refreshCheckBoxUi takes a MutableList, so the observed list is copied before the
            // header is recomputed.
            refreshCheckBoxUi(it.toMutableList())
        }
        return viewModel
    }

    /**
     * Sets currentState through checkData and shows the matching icon: empty box, full box or the
     * partial-selection icon.
     */
    private fun refreshCheckBoxUi(list: MutableList<ActionBean>) {
        currentState = checkData(list)

        if (currentState == STATE_NORMAL) {
            binding.ivCheck.setImageResource(R.drawable.btn_checkbox_n)
        } else if (currentState == STATE_ALL) {
            binding.ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
        } else if (currentState == STATE_CHECK) {
            binding.ivCheck.setImageResource(R.drawable.btn_singlebox_all)
        }
    }

    /**
     * Also writes currentState itself. The 0 branch is tested first, so an empty list gives
     * STATE_NORMAL, not STATE_ALL. For example, 2 of 5 checked gives STATE_CHECK and 5 of 5 gives
     * STATE_ALL.
     */
    fun checkData(data: MutableList<ActionBean>): Int {
        val selectedItems = data.filter { it.isCheck }
        val selectedCount = selectedItems.size
        currentState = when (selectedCount) {
            0 -> STATE_NORMAL
            data.size -> STATE_ALL
            else -> STATE_CHECK
        }
        return currentState
    }
}
