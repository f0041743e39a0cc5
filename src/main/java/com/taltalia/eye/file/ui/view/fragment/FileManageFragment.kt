/*
 * Shows media files in a sticky-header grid, filtered by device, resource type and date through a
 * three-tab drop-down menu, and lets the user open, select, save, share or delete them. The three
 * filter values live in deviceType, resourceType and dateTime, and every reload passes them
 * together to the presenter's requestFileList; the presenter answers through showPhotoGridView,
 * which refills mGirdList and the adapter. Normal and Edit modes are owned by the presenter: the
 * fragment calls switchPhotoViewMode and the presenter calls back showPhotoViewMode. setListener
 * must create mAdapter before showPhotoGridView, showPhotoViewMode or onDestroyView run, since
 * they dereference it with !!.
 */
package com.taltalia.eye.file.ui.view.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.FileProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.App
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.file.R
import com.taltalia.eye.file.databinding.FileFragmentFilemanageBinding
import com.taltalia.eye.file.entity.MediaGridItem
import com.taltalia.eye.file.ui.adapter.DropDeviceAdapter
import com.taltalia.eye.file.ui.adapter.DropTypeAdapter
import com.taltalia.eye.file.ui.adapter.StickyGridAdapter
import com.taltalia.eye.file.ui.contract.FileManageContract
import com.taltalia.eye.file.ui.model.FileManageModel
import com.taltalia.eye.file.ui.presenter.FileManagePresenter
import com.taltalia.eye.file.ui.view.PhotoPagerActivity
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Mode
import com.taltalia.eye.publico.listener.OnItemSelectorListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.util.Utils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import java.io.File
import java.util.Calendar
import java.util.Locale

/**
 * ARouter registers the fragment under this path; the companion Autowired class fills mainService
 * when injection runs.
 */
@Route(path = "/lfm/fileList")
class FileManageFragment :
    TitlebarBaseFragment<FileFragmentFilemanageBinding, FileManageContract.Presenter>(),
    FileManageContract.View,
    OnItemSelectorListener {

    /**
     * Tab titles in the order device, type, date; this order has to match the order of popupViews
     * passed to setDropDownMenu.
     */
    private val headers = arrayOfNulls<String>(3)

    /**
     * Labels for the type list; the click listener maps positions 0, 1 and any other position to
     * "All Types", "PIC" and "MOV".
     */
    private val type = arrayOfNulls<String>(3)
    /**
     * Only used to toggle the drawer from the title bar; if injection left it null, the menu
     * button does nothing.
     */
    @Autowired
    @JvmField
    var mainService: MainService? = null
    private var popupViews: MutableList<View>? = null
    private lateinit var deviceAdapter: DropDeviceAdapter
    private lateinit var typeAdapter: DropTypeAdapter
    /**
     * Backing list shared with StickyGridAdapter and handed to PhotoPagerActivity; it is cleared
     * and refilled in place rather than replaced.
     */
    private val mGirdList = ArrayList<MediaGridItem>()
    private var isAllSelected = false
    private var mFileList: List<MediaGridItem>? = null
    private var mAdapter: StickyGridAdapter? = null
    var mode = Mode.Normal
    /**
     * Either "All Devices" or the cid of the chosen device, sent as the first filter argument.
     */
    private var deviceType = "All Devices"
    private var resourceType = "All Types"
    /**
     * Either "All Days" or the picked year followed by two-digit month and day, as built in the
     * date picker listener.
     */
    private var dateTime = "All Days"
    private var localDevice = ArrayList<Device>()
    /**
     * Last selection reported by the adapter; while it is non-empty, onResume does not reload the
     * list.
     */
    private var selectedList: List<String>? = null
    private var selectedTimeShow: String? = null

    override fun createPresenter(): FileManageContract.Presenter =
        FileManagePresenter(FileManageModel(), this)

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): FileFragmentFilemanageBinding {
        // Inflates with the fragment's own layoutInflater and without attaching to the container.
        return FileFragmentFilemanageBinding.inflate(layoutInflater)
    }

    /**
     * Rebuilds the device list so that index 0 is the all-devices entry with a null cid, followed
     * only by devices whose deviceBindState is null; device popup positions index straight into
     * this list.
     */
    private fun filterLocalDevice() {
        localDevice.clear()
        localDevice.add(Device(getString(R.string.key_all_device), null))
        DeviceManager.getDeviceList().forEach {
            if (it.deviceBindState == null)
                localDevice.add(Device(it.deviceName, it.cid))
        }
    }

    @SuppressLint("WrongConstant")
    private fun initDropDownMenu() {
        popupViews = listOf<View>().toMutableList()
        headers[0] = context?.getString(R.string.key_all_device)
        headers[1] = context?.getString(R.string.key_all_types)
        headers[2] = context?.getString(R.string.key_all_date)
        type[0] = context?.getString(R.string.key_all_types)
        type[1] = context?.getString(R.string.key_picture)
        type[2] = context?.getString(R.string.key_video)
        filterLocalDevice()
        val devicePopupView = ListView(context).apply {
            isFastScrollEnabled = true
        }
        deviceAdapter = DropDeviceAdapter(context, localDevice)
        devicePopupView.dividerHeight = 0
        devicePopupView.adapter = deviceAdapter

        val typePopuView = ListView(context)
        typeAdapter = DropTypeAdapter(context, type)
        typePopuView.dividerHeight = 0
        typePopuView.adapter = typeAdapter

        val constructView =
            LayoutInflater.from(mContext).inflate(R.layout.view_date_picker, null)
        val datePicker = constructView.findViewById<DatePicker>(R.id.datepicker)!!
        val tvAllDay = constructView.findViewById<TextView>(R.id.tv_all_day)!!
        // hide the first field of the picker's spinner layout
        val mSpinner = (datePicker.getChildAt(0) as ViewGroup).getChildAt(0) ?: return
        mSpinner.visibility = View.GONE

        devicePopupView.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val tabTitle: String
                deviceAdapter.checkItem = position
                // Position 0 resets the device filter to "All Devices" and the tab to its header
                // text; any other position filters by that device's cid and shows its name.
                tabTitle = if (position == 0) {
                    deviceType = "All Devices"
                    headers[0].toString()
                } else {
                    val deviceName = localDevice[position].deviceName
                    deviceType = localDevice[position].cid
                    deviceName
                }
                // Reloads with all three current filters so changing one tab keeps the other two
                // in effect.
                p.requestFileList(deviceType, resourceType, dateTime)
                binding?.dropDownMenu?.setTabText(tabTitle)
                binding?.dropDownMenu?.closeMenu()
            }

        typePopuView.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val tabTitle: String
                typeAdapter.checkItem = position
                // Position 0 shows the header text, the others show the chosen label from type.
                when (position) {
                    0 -> {
                        tabTitle = headers[1].toString()
                        resourceType = "All Types"
                    }
                    1 -> {
                        tabTitle = type[position].toString()
                        resourceType = "PIC"
                    }
                    else -> {
                        tabTitle = type[position].toString()
                        resourceType = "MOV"
                    }
                }
                p.requestFileList(deviceType, resourceType, dateTime)
                binding?.dropDownMenu?.setTabText(tabTitle)
                binding?.dropDownMenu?.closeMenu()
            }

        // Clears the date filter without touching the picker, so the picker keeps its last date.
        tvAllDay.setOnClickListener {
            binding?.dropDownMenu?.run {
                setTabText(headers[2])
                dateTime = "All Days"
                p.requestFileList(deviceType, resourceType, dateTime)
                closeMenu()
            }
        }
        popupViews?.add(devicePopupView)
        popupViews?.add(typePopuView)
        popupViews?.add(constructView)
        // The picker starts at today's date; its listener only fires on a change, so re-picking
        // the shown date sends no request.
        val calendar = Calendar.getInstance()
        datePicker.init(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ) { _, year, monthOfYear, dayOfMonth ->
            val month = String.format(Locale.ENGLISH, "%02d", monthOfYear + 1)
            val day = String.format(Locale.ENGLISH, "%02d", dayOfMonth)
            selectedTimeShow = "$month-$day"
            binding?.dropDownMenu?.run {
                // With month index 2 and day 5 the display text is "03-05" and dateTime is the
                // year followed by "0305".
                dateTime = year.toString() + selectedTimeShow?.replace("-", "")
                p.requestFileList(deviceType, resourceType, dateTime)
                setTabText(year.toString() + "-" + selectedTimeShow)
                closeMenu()
            }
        }
        // Builds the menu from headers and popupViews; both lists use the order device, type,
        // date.
        binding?.dropDownMenu?.setDropDownMenu(
            headers.toList(),
            popupViews!!
        )
    }

    /**
     * These three getters expose the current filter values through the contract.
     */
    override fun getDeviceType(): String {
        return deviceType
    }

    override fun getResourceType(): String {
        return resourceType
    }

    override fun getTime(): String {
        return dateTime
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.filemanager_menu), R.drawable.selector_title_menu) {
            mainService?.toggleDrawer()
        }
        setTitlebarRightBtn(R.drawable.selector_file_edit) {
            // The edit toggle does nothing until setListener has created the adapter.
            mAdapter?.let {
                val photoViewMode = p.getPhotoViewMode()
                if (photoViewMode == Mode.Normal) {
                    p.switchPhotoViewMode(Mode.Edit)
                } else if (p.getPhotoViewMode() == Mode.Edit) {
                    p.switchPhotoViewMode(Mode.Normal)
                }
            }
        }
        binding?.run {
            sgvFileFileGrid.numColumns = 3
            // The save-to-local button is only visible on Android 10 (Q) and later.
            val isShow: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            binding?.fileIvSaveLocal?.visibility = if (isShow) View.VISIBLE else View.GONE
        }
        initDropDownMenu()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code of 200 from any started activity, such as the photo pager launched with
        // request code 100, reloads the list; the request code is not checked.
        if (resultCode == 200)
            p.requestFileList(deviceType, resourceType, dateTime)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mGirdList.clear()
        // Throws if setListener never created the adapter.
        mAdapter!!.clearSelected()
    }

    /**
     * Hiding and showing the fragment reuse onPause and onResume so the menu closes, Edit mode
     * ends and the list reloads on return.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
        }
    }

    override fun onItemSelected(count: Int, selectedList: Any) {
        setTitleName(getString(R.string.filemanager_menu) + "(" + count + ")")
        // Unchecked cast; the adapter is expected to report a list of file paths.
        this.selectedList = selectedList as List<String>?
    }

    override fun onPause() {
        super.onPause()
        binding?.dropDownMenu?.closeMenu()
        // Leaving the screen always returns to Normal mode, which through showPhotoViewMode clears
        // the selection.
        p.switchPhotoViewMode(Mode.Normal)
    }

    override fun onResume() {
        super.onResume()
        // Guards the manual call from onHiddenChanged and normal resumes while the fragment is
        // hidden.
        if (isHidden) return
        filterLocalDevice()
        deviceAdapter.setData(localDevice)
        // The permission flags exist only on FileManagePresenter, so another presenter type skips
        // the rest.
        val fileManagePresenter = p as? FileManagePresenter ?: return
        // Returning from a permission prompt clears the denied flag and skips the reload for this
        // resume.
        if (fileManagePresenter.isPermissionDeniedBack || fileManagePresenter.isPermissionGranting) {
            fileManagePresenter.isPermissionDeniedBack = false
        } else {
            // A retained selection suppresses the reload so the user's selection is not wiped.
            if (selectedList == null || selectedList!!.isEmpty()) {
                fileManagePresenter.requestFileList(
                    deviceType,
                    resourceType,
                    dateTime
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        p.switchPhotoViewMode(Mode.Normal)
    }

    override fun processLogic() {
        // Re-applies the presenter's current mode so the title bar, bottom menu and adapter match
        // it.
        p.switchPhotoViewMode(p.getPhotoViewMode())
    }

    override fun setListener() {
        binding?.run {
            // The adapter shares mGirdList and starts in the presenter's current mode.
            mAdapter =
                StickyGridAdapter(activity, mGirdList, sgvFileFileGrid, p.getPhotoViewMode())
            sgvFileFileGrid.adapter = mAdapter
            sgvFileFileGrid.onItemClickListener =
                AdapterView.OnItemClickListener { _, _, position, _ ->
                    if (p.getPhotoViewMode() == Mode.Normal) {
                        val intent = Intent(activity, PhotoPagerActivity::class.java)
                        intent.putParcelableArrayListExtra("file_list",
                            mGirdList
                        )
                        intent.putExtra("image_index", position)
                        startActivityForResult(intent,
                            100
                        )
                    }
                }
            // A long press in Normal mode enters Edit mode and selects the pressed item, returning
            // true to consume the event; in Edit mode it returns false.
            sgvFileFileGrid.onItemLongClickListener =
                AdapterView.OnItemLongClickListener { _, _, position, _ ->
                    if (p.getPhotoViewMode() == Mode.Normal) {
                        p.switchPhotoViewMode(Mode.Edit)
                        mAdapter!!.handleClick(position)
                        return@OnItemLongClickListener true
                    }
                    false
                }

            ivFileAllSelect.setOnClickListener {
                // Alternates between selecting and clearing all items; showPhotoViewMode resets
                // this flag on leaving Edit mode.
                isAllSelected = !isAllSelected
                mAdapter!!.selectAll(isAllSelected)
            }
            fileIvSaveLocal.setOnClickListener {
                // Storing the selection also makes onResume skip its reload while the selection is
                // non-empty.
                selectedList = mAdapter!!.getSelectedFilePathList()
                p.saveFilesToLocal(selectedList)
            }
            ivFileShare.setOnClickListener {
                // TV devices only get a toast instead of a share sheet.
                if (Constants.isTvDevice) {
                    ToastUtils.showL(R.string.key_tv_mode_support)
                } else {
                    val filePathList = mAdapter?.getSelectedFilePathList()
                    if (filePathList.isNullOrEmpty()) return@setOnClickListener
                    var fileUri: Uri
                    val uriList = ArrayList<Uri>()
                    var mimeType = ""
                    val mimeTypes = HashSet<String>()
                    // Each path becomes a content URI under the authority applicationId +
                    // ".file_provider"; mimeType ends up holding the last file's type, which the
                    // single-file case uses.
                    filePathList.forEach {
                        val file = File(it)
                        mimeType = Utils.getMimeType(file.absolutePath)
                        mimeTypes.add(mimeType)
                        fileUri = FileProvider.getUriForFile(
                            App.instances,
                            App.instances.applicationId + ".file_provider",
                            file
                        )
                        uriList.add(fileUri)
                    }
                    val multiple = uriList.size > 1
                    val intent = Intent(if (multiple) Intent.ACTION_SEND_MULTIPLE else Intent.ACTION_SEND)
                    // Lets the receiving app read the content URIs.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    if (multiple) {
                        val topTypes = mimeTypes.map { it.substringBefore('/') }.distinct()
                        intent.type = if (topTypes.size == 1) topTypes[0] + "/*" else "*/*"
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
                    } else {
                        intent.type = mimeType
                        intent.putExtra(Intent.EXTRA_STREAM, uriList[0])
                    }
                    // The share intent is only started when some installed app can handle it.
                    if (Utils.hasApplication(App.instances, intent))
                        startActivity(intent)
                }
            }
            // Deletion needs a non-empty selection and a confirmation; the list captured at tap
            // time is what gets deleted.
            ivFileDelete.setOnClickListener {
                val filePathList = mAdapter?.getSelectedFilePathList()
                if (filePathList.isNullOrEmpty()) return@setOnClickListener
                val dialog = MyDialog2(mContext)
                dialog.setMessage(R.string.key_delete_hint)
                dialog.setPositiveClickListener(R.string.key_ok) {
                    dialog.dismiss()
                    p.deleteFiles(filePathList)
                }
                dialog.setNegativeClickListener(R.string.key_cancel) {
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
    }

    /**
     * Replaces the grid contents, clears any selection and refreshes the adapter; mFileList keeps
     * a reference to the presenter's list.
     */
    override fun showPhotoGridView(fileList: List<MediaGridItem>) {
        mFileList = fileList
        mGirdList.clear()
        this@FileManageFragment.mGirdList.addAll(fileList)

        mAdapter!!.clearSelected()
        mAdapter!!.setList(fileList)
        mAdapter!!.notifyDataSetChanged()
    }

    override fun showPhotoViewMode(mode: Mode) {
        // Normal mode drops the selection listener, resets select-all and the title, and hides the
        // bottom menu; Edit mode listens for selections, shows a zero count and reveals the bottom
        // menu.
        if (mode == Mode.Normal) {
            mAdapter!!.clearSelected()
            mAdapter!!.setOnItemSelectorListener(null)
            isAllSelected = false
            setTitleName(getString(R.string.filemanager_menu))
            setTitlebarRightBtnDrawable(R.drawable.selector_file_edit)
            binding?.llFileBottomMenu?.visibility = View.GONE
        } else if (mode == Mode.Edit) {
            mAdapter!!.setOnItemSelectorListener(this)
            setTitleName(getString(R.string.filemanager_menu) + "(0)")
            setTitlebarRightBtnDrawable(R.drawable.selector_file_edit_cancel)
            binding?.llFileBottomMenu?.visibility = View.VISIBLE
        }
        // The adapter's mode is set after the listener change, for either mode value.
        mAdapter!!.mode = mode
    }

    override fun showSaveFileResultView(isSucceed: Boolean) {
        // After saving, the count in the title is reset to zero and the list is reloaded with the
        // current filters.
        showMessage(getString(if (isSucceed) R.string.taltalia_key_savesuccessfully else R.string.taltalia_key_savefailed))
        showTitleName(getString(R.string.filemanager_menu) + "(0)")
        p.requestFileList(deviceType, resourceType, dateTime)
    }

    override fun showTitleName(title: String) {
        setTitleName(title)
    }
}
