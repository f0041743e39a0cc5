package com.taltalia.eye.publico.ktx.mvvm

import android.text.TextUtils
import android.view.View
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.R
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

/**
 * A view-model activity with the app's title bar (the included layout publico_titlebar): the
 * title, the back button and the right button.
 */
abstract class BaseVMActivity<T : ViewBinding> : BaseActivity<T>() {

    lateinit var mTitleBar: CommonTitleBar

    override fun setContentView(view: View?) {
        super.setContentView(view)
        // Found as soon as the content is set, so initView and initData can use it.
        findViewById<CommonTitleBar>(R.id.publico_titlebar)?.let { mTitleBar = it }
    }

    override fun getStatusBarColor(): Int = R.color.public_titlebar_bg

    /** Sets the title; the left button goes back. */
    fun setTitlebar(titleName: String?) {
        setTitleName(titleName)
        val left = mTitleBar.leftImageButton
        left.visibility = View.VISIBLE
        left.setImageResource(R.drawable.publico_selector_btn_back)
        mTitleBar.setListener { _, action, _ ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) finish()
        }
    }

    /** Sets the title and the left button's image, which runs listener instead of going back. */
    fun setTitlebar(titleName: String?, @DrawableRes leftDrawable: Int, listener: (View) -> Unit) {
        setTitleName(titleName)
        val left = mTitleBar.leftImageButton
        left.visibility = View.VISIBLE
        left.setImageResource(leftDrawable)
        left.setOnClickListener { listener(it) }
    }

    private fun setTitleName(titleName: String?) {
        // An empty title leaves the previous text. Long names are ellipsized in the middle.
        if (TextUtils.isEmpty(titleName)) return
        mTitleBar.centerTextView.apply {
            ellipsize = TextUtils.TruncateAt.MIDDLE
            visibility = View.VISIBLE
            text = titleName
        }
    }

    fun setRightBtn(@DrawableRes icon: Int, click: View.OnClickListener?) {
        val right = mTitleBar.rightImageButton ?: return
        right.setImageResource(icon)
        right.setOnClickListener(click)
    }

    /** Changes only the right button's icon; its click listener stays as it was set. */
    fun setRightBtn(@DrawableRes icon: Int) {
        mTitleBar.rightImageButton?.setImageResource(icon)
    }

    fun setRightImageButtonVisible(visible: Boolean) {
        val right = mTitleBar.rightImageButton ?: return
        right.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The right button closes the screen and goes back to the main screen. */
    fun setRightBackBtn() {
        setRightBtn(R.drawable.publico_selector_btn_cancel) { backToMain() }
    }

    protected open fun backToMain() {
        RouterCenter.navigationActivity(this, "/main/MainActivity")
        finish()
    }
}
