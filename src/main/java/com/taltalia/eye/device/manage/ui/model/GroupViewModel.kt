/*
 * Holds one nullable Group in an Android ViewModel, so it outlives configuration changes.
 */
package com.taltalia.eye.device.manage.ui.model

import androidx.lifecycle.ViewModel

import com.taltalia.eye.publico.entity.Group

class GroupViewModel : ViewModel() {
    var data: Group? = null
}
