/*
 * Fragment base that inflates its view binding in onCreateView, runs initView then initData in
 * onViewCreated, and clears the binding in onDestroyView.
 */
package com.taltalia.qvmvvm.core.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Description :  fragment基类
 */
abstract class KtxBaseFragment<T : ViewBinding> : KtxBaseCommonFragment() {

    /**
     * Nullable because it only exists between onCreateView and onDestroyView; outside that window
     * it is null.
     */
    var binding: T? = null

    abstract fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): T

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = getViewBinding(inflater, container)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view be collected while the fragment itself lives
        // on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initData()
        super.onViewCreated(view, savedInstanceState)
    }
}
