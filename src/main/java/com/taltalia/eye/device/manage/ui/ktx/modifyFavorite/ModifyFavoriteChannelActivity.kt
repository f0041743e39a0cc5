/*
 * Screen for creating or editing a favorites group: a name field plus a reorderable list of
 * channels. The "position" extra picks the mode: -1 creates a new group, while a non-negative
 * index loads that group through the view model's deviceList, which fills tempFavoriteList and the
 * adapter. Channels are picked in a second activity; in create mode the returned cards are kept in
 * viewModel.cardList and expanded into FavoritesChannel rows. Save checks the name, then passes
 * position, name, rows and the moved flag to updateFavorites. A true closeState then finishes the
 * screen with result 211.
 */
package com.taltalia.eye.device.manage.ui.ktx.modifyFavorite

import com.taltalia.common.base.setClickEvent
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityModifyFavoriteChannelBinding
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.FavoritesChannel
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvToastUtil

import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/deviceManage/ModifyFavoriteChannelActivity")
class ModifyFavoriteChannelActivity : BaseVMActivity<DmActivityModifyFavoriteChannelBinding>() {
    private val viewModel by viewModel<ModifyFavoriteChannelViewModel>()
    override fun getViewBinding() =
        DmActivityModifyFavoriteChannelBinding.inflate(layoutInflater)

    /**
     * Request code for the channel picker, sent by startActivityForResult and matched in
     * onActivityResult.
     */
    var REQUEST_CODE_SELECT_CHANNEL = 0
    private var incomeAdapter: FavoritesChannelAdapter? = null
    /**
     * Rows on screen, refilled by the deviceList observer in edit mode or by the picker result in
     * create mode. Save also falls back to it when no adapter exists yet.
     */
    private val tempFavoriteList = mutableListOf<FavoritesChannel>()
    var mItemTouchHelper: ItemTouchHelper? = null
    /**
     * Set once any drag moves a row, and passed to updateFavorites.
     */
    private var moveItem = false
    /**
     * Index of the edited group, or -1 for a new one. initData sets it before any adapter is
     * built, and the adapter receives it at construction.
     */
    var position = 0

    @SuppressLint("NotifyDataSetChanged", "SuspiciousIndentation")
    private fun initChannelAdapter(list: MutableList<FavoritesChannel>) {
        // The adapter and the drag callback share this same list, so the remove/insert in the
        // callback reorders what the adapter shows.
        incomeAdapter = FavoritesChannelAdapter(list, position)
        with(binding.rvDevice) {
            layoutManager = LinearLayoutManager(mContext)
            adapter = incomeAdapter
        }
        mItemTouchHelper = ItemTouchHelper(
            MyItemTouchHelper(
                this,
                list,
                incomeAdapter
            ) { from, to ->
                if (from != -1) {
                    moveItem = true
                    // Moving by remove then insert: from 0 to 2 in [A,B,C] gives [B,C,A].
                    val headImg: FavoritesChannel = list.removeAt(from)
                    list.add(to, headImg)
                    // In create mode the same from/to move is also applied to cardList, which is
                    // what the picker later receives.
                    if (position == -1) {
                        val channelCard: ChannelCard? = viewModel.cardList.value?.removeAt(from)
                        if (channelCard != null) {
                            viewModel.cardList.value?.add(to, channelCard)
                        }
                    }
                    // A full refresh redraws every row after each move.
                    incomeAdapter?.notifyDataSetChanged()
                }
            }
        )
        mItemTouchHelper?.attachToRecyclerView(binding.rvDevice)
        incomeAdapter?.setOnItemClickListener(object : FavoritesChannelAdapter.OnItemClickListener {
            override fun delete(i: Int) {
                // Removes the card at the deleted row's index from cardList, in either mode.
                viewModel.cardList.value?.removeAt(i)
            }
        })
    }

    /**
     * The first call builds the adapter and drag helper once; later calls only swap data. Callers
     * always pass tempFavoriteList, so the list captured by the drag callback stays the one on
     * screen.
     */
    private fun showChannelListView(list: MutableList<FavoritesChannel>) {
        if (incomeAdapter == null) {
            initChannelAdapter(list)
        } else {
            incomeAdapter?.setNewData(list)
        }
    }

    /**
     * A tap outside the focused text field clears its focus and hides the keyboard. The event is
     * still dispatched as usual afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v != null && v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initData() {
        // Save checks, in order: empty name, duplicate name, then leading or trailing whitespace.
        setRightBtn(
            R.drawable.selector_devadd_save
        ) {
            val text = binding.tvFavoriteName.text.toString()
            val newFavoriteName = binding.tvFavoriteName.text.toString().trim()
            val length = text.length
            val newLength = newFavoriteName.length
            // An empty name stops the save with a message.
            if (text == "") {
                showMessage(R.string.taltalia_key_flodernameempty)
                return@setRightBtn
            }
            if (text == "") {
                showMessage(R.string.taltalia_key_flodernameempty)
                return@setRightBtn
            }
            // In create mode any existing name is rejected. In edit mode a match is allowed only
            // if it is the group's own current name, so saving "Home" unchanged while editing
            // "Home" passes.
            if (position == -1) {
                val toSamePosition = DeviceManager.getFavoriteMap()[text]
                if (toSamePosition != null) {
                    showMessage(R.string.taltalia_key_floderexisted)
                    return@setRightBtn
                }
            } else {
                val toSamePosition = DeviceManager.getFavoriteMap()[text]
                if (toSamePosition != null && text != DeviceManager.getFavoriteList()[position].favoritesName) {
                    showMessage(R.string.taltalia_key_floderexisted)
                    return@setRightBtn
                }
            }
            // A shorter trimmed length means surrounding whitespace, e.g. " Home" is 5 characters
            // against 4 trimmed, so the save is refused.
            if (newLength < length) {
                showMessage(R.string.key_space_tip)
                return@setRightBtn
            }
            // Uses the adapter's rows when the adapter exists; otherwise tempFavoriteList, as for
            // a new group with no channels picked.
            viewModel.updateFavorites(position, text, incomeAdapter?.data ?: tempFavoriteList, moveItem)
        }
        position = intent.getIntExtra("position", -1)
        // Result 211 is set up front, so it is returned even if the user leaves without saving.
        setResult(211)
        // Edit mode loads the group. Create mode shows the empty placeholder with a blank tip and
        // hides the list.
        if (position >= 0) {
            viewModel.getDeviceList(position)
            binding.longPressHint.visibility = View.VISIBLE
        } else if (position == -1) {
            binding.rlNoMessageView.root.visibility = View.VISIBLE
            binding.llList.visibility = View.GONE
            binding.longPressHint.visibility = View.GONE
            binding.rlNoMessageView.tvTip.text = ""
        }
        binding.tvFavoriteName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Strips leading and trailing characters <= ' ' as they are typed, then moves the
            // cursor to the end. The setText call fires the watcher again, but that pass finds
            // nothing to trim, so it stops.
            override fun afterTextChanged(editable: Editable) {
                val content = binding.tvFavoriteName.text.toString()
                if (content != content.trim { it <= ' ' }) {
                    binding.tvFavoriteName.setText(content.trim { it <= ' ' })
                    binding.tvFavoriteName.text?.let { binding.tvFavoriteName.setSelection(it.length)  }
                }
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The title follows the same -1 rule as position, read straight from the intent.
        if (intent.getIntExtra("position", -1) == -1) {
            setTitlebar(getString(R.string.key_ov_new_favorite))
        } else {
            setTitlebar(getString(R.string.key_device_collect_package))
        }
        binding.rlNoMessageView.imgBgc.setImageResource(R.drawable.device_no_favorite_channel)
        setClickEvent(binding.tvFavoriteName, binding.ovCorrelationChannel) {
            when (it) {
                binding.ovCorrelationChannel -> {
                    // With no devices at all, only a message is shown and the picker is not
                    // opened.
                    if (DeviceManager.getDeviceList().isEmpty()) {
                        val string = getString(R.string.key_no_associated_channel)
                        showMessage(string)
                    } else {
                        val requestCode = REQUEST_CODE_SELECT_CHANNEL
                        val intent = Intent(this, CorrelationDeviceChannelActivity::class.java)
                        initIntent(intent)
                        // Sends the mode and the current cards, so the picker starts from the
                        // existing selection.
                        intent.putExtra("position", position)
                        viewModel.cardList.value?.let {
                            intent.putExtra("selectedDevices", it as ArrayList<ChannelCard>)
                        }
                        try {
                            startActivityForResult(intent, requestCode)
                        } catch (e: Exception) {
                            LogUtil.printStackTrace(e)
                            QvToastUtil.showS(e.toString())
                        }
                    }
                }
            }
        }
        // Caps the name at 64 characters.
        binding.tvFavoriteName.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(64))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed picker leaves all state untouched.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == REQUEST_CODE_SELECT_CHANNEL) {
            // Create mode rebuilds the rows from the returned cards, wrapping each sub-channel
            // with an empty Favorites.
            if (position == -1) {
                tempFavoriteList.clear()
                val cardList = data!!.getParcelableArrayListExtra<ChannelCard>("selectedDevices")
                viewModel.cardList.value = cardList
                val subChannels = DeviceManager.getSubChannelListFromChannelCardList(cardList, true)
                subChannels.forEach {
                    tempFavoriteList.add(FavoritesChannel(Favorites(), it))
                }
                // The list is revealed only if it is non-empty; an empty result keeps the current
                // visibility.
                if (tempFavoriteList.isNotEmpty()) {
                    binding.rlNoMessageView.root.visibility = View.GONE
                    binding.llList.visibility = View.VISIBLE
                    binding.longPressHint.visibility = View.VISIBLE
                }
                showChannelListView(tempFavoriteList)
            } else {
                // Edit mode ignores the returned extras and reloads the group through the view
                // model.
                viewModel.getDeviceList(position)
            }
        }
    }

    override fun startObserve() = viewModel.apply {
        // Fills in the name, with the cursor at its trimmed length, replaces the rows, and
        // switches between placeholder and list depending on whether any rows exist.
        deviceList.observe(this@ModifyFavoriteChannelActivity) {
            binding.tvFavoriteName.setText(it.favoritesName)
            binding.tvFavoriteName.setSelection(it.favoritesName.trim().length)
            tempFavoriteList.clear()
            tempFavoriteList.addAll(it.favoriteChannelList)
            if (tempFavoriteList.isEmpty()) {
                binding.rlNoMessageView.root.visibility = View.VISIBLE
                binding.llList.visibility = View.GONE
                binding.rlNoMessageView.tvTip.text = ""
                binding.longPressHint.visibility = View.GONE
            } else {
                binding.rlNoMessageView.root.visibility = View.GONE
                binding.llList.visibility = View.VISIBLE
                binding.longPressHint.visibility = View.VISIBLE
            }
            showChannelListView(tempFavoriteList)
        }
        // Closes with result 211 once the view model reports true.
        closeState.observe(this@ModifyFavoriteChannelActivity) {
            if (it) {
                setResult(211)
                finish()
            }
        }
    }
}
