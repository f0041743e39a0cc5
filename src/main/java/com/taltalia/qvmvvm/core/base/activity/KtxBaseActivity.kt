/*
 * Activity base that, once onPreStart allows it, sets the view binding's root as content and then
 * calls initView followed by initData.
 */
package com.taltalia.qvmvvm.core.base.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/**
 * Description :  Activity基类
 */
abstract class KtxBaseActivity<T : ViewBinding> : KtxBaseCommonActivity(){
    lateinit var binding: T

    abstract fun getViewBinding(): T

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!onPreStart()) {
            finish()
            return
        }

        // getViewBinding is called only after super.onCreate, so mContext is already set by then.
        binding = getViewBinding()
        setContentView(binding.root)

        initView(savedInstanceState)
        initData()
    }

}
