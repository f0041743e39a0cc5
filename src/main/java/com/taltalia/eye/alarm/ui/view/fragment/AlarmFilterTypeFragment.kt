/*
 * Shows a checklist of alarm event types and turns the user's picks into filter fields on an
 * AlarmInfoRequest, for either the event tab or the call tab. The request comes from the fragment
 * arguments, and the type list is loaded from QvAlarmCoreApi for that request. A tri-state "all"
 * checkbox is kept in step with the rows through checkData and refreshCheckBoxUi, which share
 * currentState and write a per-tab check state back into the request. Pressing OK copies the
 * checked types into the same request object and hands it to the host activity.
 */
package com.taltalia.eye.alarm.ui.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.databinding.AlarmFragmentFilterTypeBinding
import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.alarm.entity.AlarmInfoRequest
import com.taltalia.eye.alarm.iInterface.OnRefreshInfoListener
import com.taltalia.eye.alarm.ui.adapter.AlarmFilterEventTypeAdapter
import com.taltalia.eye.alarm.ui.contract.AlarmFilterTypeContract
import com.taltalia.eye.alarm.ui.model.AlarmFilterTypeModel
import com.taltalia.eye.alarm.ui.presenter.AlarmFilterTypePresenter
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi

/**
 * Alarm event type filter page
 */
class AlarmFilterTypeFragment: TitlebarBaseFragment<AlarmFragmentFilterTypeBinding, AlarmFilterTypePresenter>(), AlarmFilterTypeContract.View {
    private var alarmFilterEventTypeAdapter: AlarmFilterEventTypeAdapter? = null
    /**
     * Holds the rows shown by the adapter; showAlarmTypeView refills it in place, so the reference
     * the adapter was given stays valid.
     */
    private var allAlarmEventList: MutableList<AlarmEvent> = mutableListOf()
    private var alarmInfoRequest: AlarmInfoRequest? = null

    private var onRefreshInfoListener: OnRefreshInfoListener? = null

    private var deviceFilter: Boolean? = null

    companion object {
        /**
         * Stores the request under "alarm_request"; the device-filter flag is always written as
         * false.
         */
        fun newInstance(
            alarmInfoRequest: AlarmInfoRequest?,
            deviceFilter: Boolean?
        ) = AlarmFilterTypeFragment().apply {
            arguments = Bundle().apply {
                putSerializable("alarm_request", alarmInfoRequest)
                putBoolean("alarm_request_device_filter", false)
            }
        }
    }

    override fun createPresenter() = AlarmFilterTypePresenter(AlarmFilterTypeModel(), this)

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ) = AlarmFragmentFilterTypeBinding.inflate(inflater, container, false)

    override fun initView(bundle: Bundle?) {
        // The request argument may be null, as the host activity passes on what it was given.
        alarmInfoRequest = arguments?.getSerializable("alarm_request") as AlarmInfoRequest?
        deviceFilter = arguments?.getBoolean("alarm_request_device_filter")
    }

    override fun processLogic() {
        // The host activity must implement OnRefreshInfoListener, or this cast throws
        // ClassCastException.
        onRefreshInfoListener = activity as OnRefreshInfoListener
        if (alarmInfoRequest != null) {
            // Rows are loaded only when a request was passed in; with a null request the list
            // stays empty.
            allAlarmEventList = QvAlarmCoreApi.getInstance().getFilterAlarmEventList(alarmInfoRequest!!)
            // Syncs the "all" checkbox and currentState with the loaded rows before they are
            // shown.
            refreshCheckBoxUi(allAlarmEventList)

            alarmFilterEventTypeAdapter?.setNewData(allAlarmEventList)
        }
    }

    override fun setListener() {
        binding?.apply {
            rvList.apply {
                layoutManager = LinearLayoutManager(mContext)
                alarmFilterEventTypeAdapter = AlarmFilterEventTypeAdapter().apply {
                    adapter = this
                    clickListener = (object: AlarmFilterEventTypeAdapter.OnTimeClickListener {
                        override fun onClick() {
                            // After any row changes, the "all" checkbox is recomputed from the
                            // adapter's data.
                            refreshCheckBoxUi(data)
                        }
                    })
                }
            }

            ivCheck.setOnClickListener {
                // The request stores check state 2 for all selected, 3 for none and 1 for some,
                // separately for each tab.
                alarmInfoRequest?.apply {
                    // All state change
                    if (tab_type == AlarmInfoRequest.TAB_EVENT) {
                        // Full state ->uncheck
                        if (check_type_state_event == 2) {
                            check_type_state_event = 3
                            ivCheck.setImageResource(R.drawable.btn_checkbox_n)
                            modifyEventType(false)
                        } else {// Other states ->All states checked
                            check_type_state_event = 2
                            ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                            modifyEventType(true)
                        }


                    } else {
                        // Full state ->uncheck
                        if (check_type_state_call == 2) {
                            check_type_state_call = 3
                            ivCheck.setImageResource(R.drawable.btn_checkbox_n)
                            modifyEventType(false)

                        } else {// Other states ->All states checked
                            ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                            alarmInfoRequest?.check_type_state_call = 2
                            modifyEventType(true)
                        }
                    }
                }
            }

            // Does nothing when there is no request to fill.
            btOk.setOnClickListener {
                alarmInfoRequest?.apply {
                    if (tab_type == AlarmInfoRequest.TAB_EVENT) {
                        // The event tab keeps every checked type, so checking two of four rows
                        // stores those two event types.
                        eventTypes.clear()
                        for (per in allAlarmEventList) {
                            if (per.isCheck) {
                                eventTypes.add(per.eventType)
                            }
                        }
                    } else {
                        // The call tab keeps at most one type, and null stands for no restriction.
                        ringEventStatus = null
                        // Relies on currentState from the last checkData call. If the rows are A
                        // (checked), B (unchecked) and C (checked), the state is partial and the
                        // last checked row wins, so C is stored. If all rows are checked, or none,
                        // the value stays null.
                        if (currentState != STATE_ALL) {// Not all selected
                            for (per in allAlarmEventList) {
                                if (per.isCheck) {
                                    ringEventStatus = per.eventType
                                }
                            }
                        }


                    }

                    // Both tabs mark the filter type as FILTER_TAB_EVENT before the host is
                    // notified.
                    filterType = AlarmInfoRequest.FILTER_TAB_EVENT

                    onRefreshInfoListener?.onRefresh(this)
                }
            }

        }
    }

    /**
     * Change the status of all events
     */
    private fun modifyEventType(check: Boolean) {
        // Mutates the shared row objects, so the adapter shows the change once it gets the list
        // again.
        for (per in allAlarmEventList) {
            per.isCheck = check
        }
        alarmFilterEventTypeAdapter?.setNewData(allAlarmEventList)
        // Called only to update currentState, so a later OK press sees all or none.
        checkData(allAlarmEventList)

    }

    /**
     * Change checkbox status display
     */
    private fun refreshCheckBoxUi(eventList: MutableList<AlarmEvent>) {
        // The list states map to request states as follows: none is 3, all is 2 and partial is 1.
        // This inverts the numbers of STATE_NORMAL (1) and STATE_CHECK (3).
        val checkState = checkData(eventList)
        currentState = checkState
        if (checkState == STATE_NORMAL) {
            if (alarmInfoRequest?.tab_type == AlarmInfoRequest.TAB_EVENT) {
                alarmInfoRequest?.check_type_state_event = 3
            } else {
                alarmInfoRequest?.check_type_state_call = 3
            }
            binding?.ivCheck?.setImageResource(R.drawable.btn_checkbox_n)
        } else if (checkState == STATE_ALL) {
            if (alarmInfoRequest?.tab_type == AlarmInfoRequest.TAB_EVENT) {
                alarmInfoRequest?.check_type_state_event = 2
            } else {
                alarmInfoRequest?.check_type_state_call = 2
            }
            binding?.ivCheck?.setImageResource(R.drawable.btn_checkbox_pre)
        } else if (checkState == STATE_CHECK) {
            if (alarmInfoRequest?.tab_type == AlarmInfoRequest.TAB_EVENT) {
                alarmInfoRequest?.check_type_state_event = 1
            } else {
                alarmInfoRequest?.check_type_state_call = 1
            }
            binding?.ivCheck?.setImageResource(R.drawable.btn_singlebox_all)
        }
    }

    private val STATE_NORMAL = 1 // Initial state
    private val STATE_ALL = 2
    private val STATE_CHECK = 3


    private var currentState: Int = STATE_NORMAL

    /**
     * Check data status
     */
    fun checkData(eventList: MutableList<AlarmEvent>): Int {
        // Returns STATE_NORMAL for no checked rows, STATE_ALL when every row is checked and
        // STATE_CHECK otherwise.
        val checkList = eventList.filter {
            it.isCheck
        }

        var result = STATE_NORMAL
        // Checked before the size comparison, so an empty list gives STATE_NORMAL rather than
        // STATE_ALL (0 == 0).
        if (checkList.isEmpty()) {
            result = STATE_NORMAL
        } else if (checkList.size == eventList.size) {
            result = STATE_ALL
        } else {
            result = STATE_CHECK
        }

        // Also updates currentState as a side effect, so any caller changes what the OK button
        // does.
        currentState = result
        return result
    }

    /**
     * Replaces the rows but leaves the "all" checkbox and currentState as they were until the next
     * row click or checkData call.
     */
    override fun showAlarmTypeView(eventList: MutableList<AlarmEvent>) {
        allAlarmEventList.clear()
        allAlarmEventList.addAll(eventList)
        alarmFilterEventTypeAdapter?.setNewData(allAlarmEventList)
    }
}
