/*
 * Declares one entry point that opens an image pager screen from an Intent.
 */
package com.taltalia.core.export.service

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

interface LocalFileService : IProvider {

    fun startImagePagerActivity(context: Context, intent: Intent)

}
