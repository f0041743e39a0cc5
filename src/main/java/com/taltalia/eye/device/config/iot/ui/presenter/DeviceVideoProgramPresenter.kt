/*
 * Presents a device's video recording program. It loads the device's full info through the model,
 * turns the record settings into a mode number for the view, and turns them into a weekly list of
 * time slots kept in the shared DeviceConfigIotVariate holder. It also saves a chosen mode back
 * through the model. getVideoProgram drives the fetch path and calls showInfo1 only when the
 * result succeeds. showInfo instead reads the mode and per-day entries already cached on the
 * object returned by getDevice, filling gaps with defaults. setVideoProgramType writes the new
 * mode to that object only after the model reports code 0. Every view and model call goes through
 * the nullable v and m, so each is skipped when the reference is null.
 */
package com.taltalia.eye.device.config.iot.ui.presenter

import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.common.DeviceConfigIotVariate
import com.taltalia.eye.device.config.iot.ui.contract.DeviceVideoProgramContract
import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo
import com.taltalia.eye.device.manage.common.BaseDevicePresenter
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo

/**
 * Takes its model and view from the contract and hands both to BaseDevicePresenter, which supplies
 * v, m, getDevice and getSimpleLoadListener used below.
 */
class DeviceVideoProgramPresenter(model: DeviceVideoProgramContract.Model, view: DeviceVideoProgramContract.View) :
    BaseDevicePresenter<DeviceVideoProgramContract.Model, DeviceVideoProgramContract.View>(model, view),
    DeviceVideoProgramContract.Presenter {


    /**
     * Converts a device info response into two outputs: a mode number sent to the view, and an
     * AlarmConfigInfo holding one Day per weekday that the response carries. The config is stored
     * globally rather than returned, so other screens reading DeviceConfigIotVariate see it after
     * this runs. Any missing level of the body, content, channel, recordconfig or schedule chain
     * quietly skips the work below it. The list is still wrapped and stored even when it stays
     * empty.
     */
    private fun showInfo1(resp: DeviceAllInfoResp) {
        // Collects the Day entries in the order the weekday blocks below run, not in day-number
        // order.
        val alarmBoy = mutableListOf<AlarmConfigInfo.Day>()
        // The mode and the schedule are read independently, so a missing recordcontrol still lets
        // the weekly slots be built, and the reverse also holds.
        resp.getBody()?.getContent()?.also { content ->
            content.getChannel()?.also { channel ->
                channel.getRecordconfig()?.getRecordcontrol()?.let { recordcontrol ->
                    val videoType = if (recordcontrol == "manual") {
                        // Mode 0 is chosen without looking at the schedule at all.
                        0
                    } else if (recordcontrol == "schedule" && channel.getRecordconfig()?.getSchedule()?.getMonday()?.getTime()
                            ?.getType() == "md,alarm" ) {
                        // Only Monday's first slot decides this case; the types of the other days
                        // and slots never affect the mode.
                        1
                    } else{
                        // The fallback also covers any unrecognised recordcontrol text.
                        2
                    }
                    // Sent only when recordcontrol is non-null; otherwise the view keeps whatever
                    // mode it already shows.
                    v?.showVideoType(videoType)
                }
                // Each weekday block below has the same shape: six slots read from getTime through
                // getTime6, numbered 1 to 6, then wrapped in a Day with that weekday's number.
                channel.getRecordconfig()?.getSchedule()?.also {
                    // Sunday is read first but gets day number 6. With all seven days present, the
                    // list order is 6, 0, 1, 2, 3, 4, 5.
                    it.getSunday()?.also { schedule ->
                        val scheduleArr = mutableListOf<AlarmConfigInfo.Schedule>()
                        // The first Schedule argument is true only when the slot type equals
                        // "standard" exactly. Any other type, including "md,alarm", gives false.
                        // Start and end are copied unchanged.
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime().getType() == "standard"  ,
                                1,
                                schedule.getTime().getStart(),
                                schedule.getTime().getEnd()
                            )
                        )
                        // Slot numbers 1 to 6 follow the getter order, so slot 2 always comes from
                        // getTime2.
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime2().getType() == "standard"  ,
                                2,
                                schedule.getTime2().getStart(),
                                schedule.getTime2().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime3().getType() == "standard"  ,
                                3,
                                schedule.getTime3().getStart(),
                                schedule.getTime3().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime4().getType() == "standard"  ,
                                4,
                                schedule.getTime4().getStart(),
                                schedule.getTime4().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime5().getType() == "standard"  ,
                                5,
                                schedule.getTime5().getStart(),
                                schedule.getTime5().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime6().getType() == "standard"  ,
                                6,
                                schedule.getTime6().getStart(),
                                schedule.getTime6().getEnd()
                            )
                        )
                        // Sunday is numbered 6 here, after Saturday's 5, rather than 0.
                        alarmBoy.add(AlarmConfigInfo.Day(6, scheduleArr))
                    }
                    // Monday starts the numbering at 0, so the numbers run Monday 0 through
                    // Saturday 5.
                    it.getMonday()?.also { schedule ->
                        val scheduleArr = mutableListOf<AlarmConfigInfo.Schedule>()
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime().getType() == "standard"  ,
                                1,
                                schedule.getTime().getStart(),
                                schedule.getTime().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime2().getType() == "standard"  ,
                                2,
                                schedule.getTime2().getStart(),
                                schedule.getTime2().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime3().getType() == "standard"  ,
                                3,
                                schedule.getTime3().getStart(),
                                schedule.getTime3().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime4().getType() == "standard"  ,
                                4,
                                schedule.getTime4().getStart(),
                                schedule.getTime4().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime5().getType() == "standard"  ,
                                5,
                                schedule.getTime5().getStart(),
                                schedule.getTime5().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime6().getType() == "standard"  ,
                                6,
                                schedule.getTime6().getStart(),
                                schedule.getTime6().getEnd()
                            )
                        )
                        // Day number 0 marks Monday.
                        alarmBoy.add(AlarmConfigInfo.Day(0, scheduleArr))
                    }
                    // Tuesday through Saturday repeat the Monday block, differing only in the
                    // getter used and the day number.
                    it.getTuesday()?.also { schedule ->
                        val scheduleArr = mutableListOf<AlarmConfigInfo.Schedule>()
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime().getType() == "standard"  ,
                                1,
                                schedule.getTime().getStart(),
                                schedule.getTime().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime2().getType() == "standard"  ,
                                2,
                                schedule.getTime2().getStart(),
                                schedule.getTime2().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime3().getType() == "standard"  ,
                                3,
                                schedule.getTime3().getStart(),
                                schedule.getTime3().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime4().getType() == "standard"  ,
                                4,
                                schedule.getTime4().getStart(),
                                schedule.getTime4().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime5().getType() == "standard"  ,
                                5,
                                schedule.getTime5().getStart(),
                                schedule.getTime5().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime6().getType() == "standard"  ,
                                6,
                                schedule.getTime6().getStart(),
                                schedule.getTime6().getEnd()
                            )
                        )
                        // Day number 1 marks Tuesday.
                        alarmBoy.add(AlarmConfigInfo.Day(1, scheduleArr))
                    }
                    it.getWednesday()?.also { schedule ->
                        val scheduleArr = mutableListOf<AlarmConfigInfo.Schedule>()
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime().getType() == "standard"  ,
                                1,
                                schedule.getTime().getStart(),
                                schedule.getTime().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime2().getType() == "standard"  ,
                                2,
                                schedule.getTime2().getStart(),
                                schedule.getTime2().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime3().getType() == "standard"  ,
                                3,
                                schedule.getTime3().getStart(),
                                schedule.getTime3().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime4().getType() == "standard"  ,
                                4,
                                schedule.getTime4().getStart(),
                                schedule.getTime4().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime5().getType() == "standard"  ,
                                5,
                                schedule.getTime5().getStart(),
                                schedule.getTime5().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime6().getType() == "standard"  ,
                                6,
                                schedule.getTime6().getStart(),
                                schedule.getTime6().getEnd()
                            )
                        )
                        // Day number 2 marks Wednesday.
                        alarmBoy.add(AlarmConfigInfo.Day(2, scheduleArr))
                    }
                    it.getThursday()?.also { schedule ->
                        val scheduleArr = mutableListOf<AlarmConfigInfo.Schedule>()
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime().getType() == "standard"  ,
                                1,
                                schedule.getTime().getStart(),
                                schedule.getTime().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime2().getType() == "standard"  ,
                                2,
                                schedule.getTime2().getStart(),
                                schedule.getTime2().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime3().getType() == "standard"  ,
                                3,
                                schedule.getTime3().getStart(),
                                schedule.getTime3().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime4().getType() == "standard"  ,
                                4,
                                schedule.getTime4().getStart(),
                                schedule.getTime4().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime5().getType() == "standard"  ,
                                5,
                                schedule.getTime5().getStart(),
                                schedule.getTime5().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime6().getType() == "standard"  ,
                                6,
                                schedule.getTime6().getStart(),
                                schedule.getTime6().getEnd()
                            )
                        )
                        // Day number 3 marks Thursday.
                        alarmBoy.add(AlarmConfigInfo.Day(3, scheduleArr))
                    }
                    it.getFriday()?.also { schedule ->
                        val scheduleArr = mutableListOf<AlarmConfigInfo.Schedule>()
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime().getType() == "standard"  ,
                                1,
                                schedule.getTime().getStart(),
                                schedule.getTime().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime2().getType() == "standard"  ,
                                2,
                                schedule.getTime2().getStart(),
                                schedule.getTime2().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime3().getType() == "standard"  ,
                                3,
                                schedule.getTime3().getStart(),
                                schedule.getTime3().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime4().getType() == "standard"  ,
                                4,
                                schedule.getTime4().getStart(),
                                schedule.getTime4().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime5().getType() == "standard"  ,
                                5,
                                schedule.getTime5().getStart(),
                                schedule.getTime5().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime6().getType() == "standard"  ,
                                6,
                                schedule.getTime6().getStart(),
                                schedule.getTime6().getEnd()
                            )
                        )
                        // Day number 4 marks Friday.
                        alarmBoy.add(AlarmConfigInfo.Day(4, scheduleArr))
                    }
                    // Saturday is read last and numbered 5, one below Sunday's 6.
                    it.getSaturday()?.also { schedule ->
                        val scheduleArr = mutableListOf<AlarmConfigInfo.Schedule>()
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime().getType() == "standard"  ,
                                1,
                                schedule.getTime().getStart(),
                                schedule.getTime().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime2().getType() == "standard"  ,
                                2,
                                schedule.getTime2().getStart(),
                                schedule.getTime2().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime3().getType() == "standard"  ,
                                3,
                                schedule.getTime3().getStart(),
                                schedule.getTime3().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime4().getType() == "standard"  ,
                                4,
                                schedule.getTime4().getStart(),
                                schedule.getTime4().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime5().getType() == "standard"  ,
                                5,
                                schedule.getTime5().getStart(),
                                schedule.getTime5().getEnd()
                            )
                        )
                        scheduleArr.add(
                            AlarmConfigInfo.Schedule(
                                schedule.getTime6().getType() == "standard"  ,
                                6,
                                schedule.getTime6().getStart(),
                                schedule.getTime6().getEnd()
                            )
                        )
                        // A weekday whose getter returns null adds no Day, so the list can hold
                        // fewer than seven entries.
                        alarmBoy.add(AlarmConfigInfo.Day(5, scheduleArr))
                    }
                }

            }
        }
        // Only the collected day list varies between calls. Every other argument, including the
        // Linkage of three nulls, is a fixed constant, so each call replaces the whole stored
        // config rather than merging into it.
        val alarmInfo =
            AlarmConfigInfo(
                0,
                1,
                false,
                null,
                6,
                null,
                AlarmConfigInfo.Linkage(
                  null,  null,  null
                ),
                null,
                null,
                null,
                alarmBoy,
                -1,
                null,
                null
            )
        // Overwrites any earlier shared config, even with an empty day list when the response
        // carried no schedule.
        DeviceConfigIotVariate.alarmConfigInfo = alarmInfo

    }
    /**
     * Starts an asynchronous fetch of the device's full info for the given serial. The view is
     * updated from the callback, not from this method's return.
     */
    override fun getVideoProgram(sn: String?) {
        // Paired with hideLoading in the callback, which runs on both success and failure.
        v?.showLoading()
        // The callback may fire after this method returns, so v is read again inside it and the
        // view can be gone by then.
        m?.getAllInfo(sn) { result ->
            if (result.retSuccess()) {
                // The view is made visible before parsing, so showVideoType from showInfo1 lands
                // on a shown view.
                v?.showView()
                // A successful result is expected to carry a DeviceAllInfoResp. The Kotlin as cast
                // throws if the payload is null or of another type.
                showInfo1(result.result as DeviceAllInfoResp)
            } else {
                // On failure no parsing happens, so the shared alarm config keeps its previous
                // value.
                v?.hideView()
            }
            // Runs after either branch, so the spinner is cleared on success and failure alike.
            v?.hideLoading()
        }
    }

    /**
     * Sends the selected mode with the per-day program list to the model. The device and screen
     * change only once the listener reports a result code.
     */
    override fun setVideoProgramType(setVideoProgramType: Int, list: MutableList<out QvDeviceVideoProgramInfo>) {
        // Read before the request, so the mode is later written to this same object even if
        // getDevice returns another one by the time the callback runs.
        val device = getDevice()
        v?.showLoading()
        // getSimpleLoadListener wraps the lambda so it receives just an integer result code.
        m?.setVideoProgramType(setVideoProgramType, list, getSimpleLoadListener { code ->
            if (code == 0) {
                // Caches the saved mode on the device, the same field that showInfo reads back.
                device.videoProgram = setVideoProgramType
                v?.showMessage(R.string.taltalia_key_savesuccessfully)
                // Closes the screen after a successful save, so the success message is shown as
                // the activity leaves.
                v?.activity?.finish()
            } else {
                // Joins the localized failure text and the numeric code with a colon. For code 5
                // the message reads as the failure text followed by ":5". If the activity is null,
                // the text part becomes the string "null".
                v?.showMessage("${v?.activity?.getString(R.string.taltalia_key_modifyfailed)}:$code")
            }
        })
    }

    /**
     * Fills the view from values cached on the device instead of fetching, and makes sure a
     * per-day program list exists before handing it to the time selector.
     */
    fun showInfo() {
        val device = getDevice()
        // Shown directly with no mapping, so it uses the same numbers as the mode chosen in
        // showInfo1 and saved by setVideoProgramType.
        val videoProgram =  device.videoProgram
        v?.showVideoType(videoProgram)
        // When the device has no list yet, a default one is built and attached. If a list already
        // exists, it is used as is and is not padded to seven entries.
        val info = device.videoProgramInfo ?: mutableListOf<QvDeviceVideoProgramInfo>().apply {
            // Seven default entries, one per day, each with type 2 (the same number showInfo1 uses
            // as its fallback) and a zero-length 00:00:00 to 00:00:00 range.
            repeat(7) {
                this += QvDeviceVideoProgramInfo().apply {
                    type = 2
                    startTime = "00:00:00"
                    endTime = "00:00:00"
                    // Days are numbered 1 to 7 from the zero-based repeat index, unlike the 0 to 6
                    // numbering in showInfo1.
                    day = it + 1
                }
            }
            // Stored on the device inside apply, so later edits to the list by the view reach the
            // cached device data.
            device.videoProgramInfo = this
        }
        // Replaces null slots in an existing list with defaults by index assignment, which keeps
        // the list size unchanged while iterating.
        info.forEachIndexed { index, item ->
            if (item == null) {
                // A null at index 2, for example, becomes a default entry with day 3, keeping the
                // day equal to the position plus one.
                info[index] = QvDeviceVideoProgramInfo().apply {
                    type = 2
                    startTime = "00:00:00"
                    endTime = "00:00:00"
                    day = index + 1
                }
            }
        }
        // Receives the same list object held by the device, with no null entries left, so the
        // selector's changes are visible through device.videoProgramInfo.
        v?.showTimeSelectView(info)
    }
}
