package com.taltalia.eye.play.ui.view.fragment

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.taltalia.eye.play.R
import com.taltalia.eye.play.entity.FishEyeBean
import com.taltalia.eye.play.ui.adapter.FishEyeSupportTypeAdapter
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp

class BottomMenuPanel : Fragment(), BottomMenuContract.View, View.OnClickListener,
    View.OnTouchListener, OnMenuScrollListener, PresetNumberPicker.OnScrollListener {

    companion object {
        /**
         * This is shared by every instance of the panel and starts at 4.
         */
        var lastWndNum = 4
    }

    private var fishEyeBeanAdapter: FishEyeSupportTypeAdapter? = null
    private var fishEyeBeanList = ArrayList<FishEyeBean>()

    override fun showSecondMenuView(secondMenu: Int) {
        when (secondMenu) {
            // Only value 3 opens a popup. Every other secondMenu value is ignored.
            3 -> showPopupWindow(R.layout.play_preview_view_smart_light_light_menu)
        }
    }

    fun showalarmVoiceLightSwitchView() {
        showPopupWindow(R.layout.play_preview_view_red_blue_light_menu)
    }

    fun switchFishEyeModel(fishEyeData: DeviceFishEyeSettingResp.Body.Content.Channel) {
        playPreviewViewFishEyeMenuBinding.run {
            //初始化鱼眼模式布局信息
            val staggeredGridLayoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            rvFishView.layoutManager = staggeredGridLayoutManager
            // The adapter is created once and reused across calls, while a new three-column layout
            // manager is attached on every call.
            if (fishEyeBeanAdapter == null) fishEyeBeanAdapter = FishEyeSupportTypeAdapter()
            rvFishView.adapter = fishEyeBeanAdapter
            //更新鱼眼模式信息

            fishEyeBeanList.clear()
            // Each non-null supportN adds one entry, and null ones are skipped, so an item's list
            // position need not match N. The icon follows N, not the position: with support0 null
            // and support1 and support2 set, position 0 holds support1 with the fisheye2 icon.
            if (fishEyeData.fishEye.fisheyeMode.support0 != null) {
                var mFishEyeBean = FishEyeBean()
                mFishEyeBean.fisheyeMode = fishEyeData.fishEye.fisheyeMode.support0
                // TextUtils.equals treats two nulls as equal, but fisheyeMode is non-null here, so
                // the "_pre" icon shows only when the current value matches this mode. If several
                // supports equal the value, each of them is highlighted.
                if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value, mFishEyeBean.fisheyeMode)) {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye1_pre
                    //画面模式
                } else {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye1_n
                    //画面模式
                }
                fishEyeBeanList.add(mFishEyeBean)
            }
            if (fishEyeData.fishEye.fisheyeMode.support1 != null) {
                var mFishEyeBean = FishEyeBean()
                mFishEyeBean.fisheyeMode = fishEyeData.fishEye.fisheyeMode.support1
                if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value, mFishEyeBean.fisheyeMode)) {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye2_pre
                    //画面模式
                } else {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye2_n
                    //画面模式
                }
                fishEyeBeanList.add(mFishEyeBean)
            }
            if (fishEyeData.fishEye.fisheyeMode.support2 != null) {
                var mFishEyeBean = FishEyeBean()
                mFishEyeBean.fisheyeMode = fishEyeData.fishEye.fisheyeMode.support2
                if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value, mFishEyeBean.fisheyeMode)) {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye3_pre
                    //画面模式
                } else {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye3_n
                    //画面模式
                }
                fishEyeBeanList.add(mFishEyeBean)
            }
            if (fishEyeData.fishEye.fisheyeMode.support3 != null){
                var mFishEyeBean = FishEyeBean()
                mFishEyeBean.fisheyeMode  =  fishEyeData.fishEye.fisheyeMode.support3
                if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value, mFishEyeBean.fisheyeMode)) {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye4_pre
                    //画面模式
                } else {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye4_n
                    //画面模式
                }
                fishEyeBeanList.add(mFishEyeBean)
            }
            if ( fishEyeData.fishEye.fisheyeMode.support4 != null) {
                var mFishEyeBean = FishEyeBean()
                mFishEyeBean.fisheyeMode = fishEyeData.fishEye.fisheyeMode.support4
                if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value, mFishEyeBean.fisheyeMode)) {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye5_pre
                    //画面模式
                } else {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye5_n
                    //画面模式
                }
                fishEyeBeanList.add(mFishEyeBean)
            }
            if (fishEyeData.fishEye.fisheyeMode.support5 != null) {
                var mFishEyeBean = FishEyeBean()
                mFishEyeBean.fisheyeMode = fishEyeData.fishEye.fisheyeMode.support5
                if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value, mFishEyeBean.fisheyeMode)) {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye6_pre
                    //画面模式
                } else {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye6_n
                    //画面模式
                }
                fishEyeBeanList.add(mFishEyeBean)
            }

            // The same list instance is handed over every time, which is why it is cleared before
            // it is rebuilt.
            fishEyeBeanAdapter?.setNewData(fishEyeBeanList)
            // The listener is set again on each call so that it captures the latest fishEyeData
            // instead of the data from the first call.
            fishEyeBeanAdapter?.setOnItemClickListener { adapter, view, position ->
                switchFishEyeModelLambda43(fishEyeData, this@BottomMenuPanel, adapter, view, position)
            }

            //更新安装方式图标
            when (fishEyeData.fishEye.mountMode.value) {
                // Only mount modes 1 to 3 are handled. Any other value leaves all three icons as
                // the previous call set them.
                1 -> {
                    ivPreviewFisheyeMountMode1.setImageResource(R.drawable.btn_preview_fisheye_mount_mode1_pre)
                    ivPreviewFisheyeMountMode2.setImageResource(R.drawable.btn_preview_fisheye_mount_mode2_n)
                    ivPreviewFisheyeMountMode3.setImageResource(R.drawable.btn_preview_fisheye_mount_mode3_n)
                }
                2 -> {
                    ivPreviewFisheyeMountMode1.setImageResource(R.drawable.btn_preview_fisheye_mount_mode1_n)
                    ivPreviewFisheyeMountMode2.setImageResource(R.drawable.btn_preview_fisheye_mount_mode2_pre)
                    ivPreviewFisheyeMountMode3.setImageResource(R.drawable.btn_preview_fisheye_mount_mode3_n)
                }
                3 -> {
                    ivPreviewFisheyeMountMode1.setImageResource(R.drawable.btn_preview_fisheye_mount_mode1_n)
                    ivPreviewFisheyeMountMode2.setImageResource(R.drawable.btn_preview_fisheye_mount_mode2_n)
                    ivPreviewFisheyeMountMode3.setImageResource(R.drawable.btn_preview_fisheye_mount_mode3_pre)
                }
            }
        }

    }

    /**
     * Runtime retention keeps the annotation readable through reflection.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class MenuType
}
