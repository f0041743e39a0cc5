/*
 * Shares the window's fold state app-wide through one LiveData. register collects window layout
 * updates while the activity is at least STARTED and maps each one to a FoldState. On a change it
 * publishes the new state, re-runs AppVariate.init and recomputes pad mode.
 */
package com.taltalia.eye.publico.util

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.WindowInfoTracker
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.qvlib.util.QvSystemUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WindowManagerConfig private constructor() {
    companion object {
        val instance: WindowManagerConfig = SingletonHolder.instance
    }

    private object SingletonHolder {
        val instance = WindowManagerConfig()
    }

    var uiStatus = MutableLiveData<FoldState>()

    /**
     * Before the first layout emission the value is null, so this returns false and isUnFoldStatus
     * returns true.
     */
    fun isNormalPhoneStatus() = uiStatus.value == FoldState.NORMAL_PHONE

    fun isUnFoldStatus() = !isNormalPhoneStatus()

    fun register(activity: AppCompatActivity) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Collection stops when the activity stops and restarts when it starts again; the
            // inequality check below drops repeated states.
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                WindowInfoTracker.getOrCreate(activity)
                    .windowLayoutInfo(activity)
                    .collect { newUiStatus ->
                        val curUiStatus = getCurrentFoldState(newUiStatus)
                        if (uiStatus.value != curUiStatus) {
                            // Set before setPadMode so that isNormalPhoneStatus there reads the
                            // new state.
                            uiStatus.value = curUiStatus
                            AppVariate.init()
                            SpUtil.getInstance().setPadMode(
                                QvSystemUtil.isPad(activity) && isNormalPhoneStatus()
                            )
                        }
                    }
            }
        }
    }
}
