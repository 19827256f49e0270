/*
 * Lets the user pick a city from a province, city and town tree, from a text search or from a
 * location fix, and hands the pick back to the caller as an activity result. initContentView reads
 * the "location_to_add" flag, then initMyView builds the views and adapters, initData fills the
 * tree from ZjCityDatasource and picks a three-level or two-level adapter, and initEvent wires up
 * search, list clicks and the location button. Every selection path ends in choiceCity, which
 * writes the chosen city and a parent into the launching intent and finishes. When launched with
 * "location_to_add", pressing back asks before leaving.
 */
package com.solmevex.ztqzj.module.city.ui.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ListView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.amap.api.maps.MapsInitializer
import com.solmevex.ztqcorelib.core.utils.toast
import com.solmevex.ztqzj.model.bean.CityBeanV2
import com.solmevex.ztqzj.model.datasource.ZjCityDatasource
import com.solmevex.ztqzj.module.city.ui.adapter.AdapterSelectListView
import com.solmevex.ztqzj.module.city.ui.adapter.AdapterSuperTreeView
import com.solmevex.ztqzj.module.city.ui.adapter.AdapterTreeView
import com.solmevex.ztqzj.module.city.ui.adapter.AdapterTwoTreeView
import com.solmevex.ztqzj.ui.dialog.DialogTwoButton
import com.solmevex.ztqzj.utils.CommonUtils
import com.solmevex.ztqzj.utils.PermissionTipsHelper
import com.solmevex.ztqzj.utils.PermissionsTools

import dagger.hilt.android.AndroidEntryPoint

import java.io.Serializable

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityCityListBinding

@AndroidEntryPoint
class CityManagerFJActivity: Hilt_CityManagerFJActivity<ActivityCityListBinding>() {

    /**
     * Checked again through PermissionsTools only when request 10051 comes back with "finish"
     * equal to "0".
     */
    private val nessaryPermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )

    @Inject
    lateinit var cityDatasource: ZjCityDatasource

    private var dialogPermission: DialogTwoButton? = null

    /**
     * Read from the "location_to_add" extra; when true, back press shows the exitApp dialog
     * instead of closing.
     */
    private var from_location : Boolean = false

    private lateinit var edit: EditText
    private lateinit var selectCityListview: ListView
    private lateinit var tv_get_loc: TextView
    private lateinit var expandableListView:ExpandableListView//展开ListView

    private lateinit var selectCityListViewAdapter: AdapterSelectListView//城市选择适配器
    /**
     * Shared list behind selectCityListViewAdapter: TextChangrListener refills it in place before
     * notifyDataSetChanged, and listOnItemClick reads it by position, so it must never be replaced
     * by a new list.
     */
    private lateinit var selectCityDate: ArrayList<CityBeanV2>//用于选择列表
    /**
     * Built in initData: each SuperTreeNode holds a province as parent and one TreeNode per city,
     * and each TreeNode holds that city's towns. The click listeners index it by group, child and
     * grandchild position and are only valid after initData has run.
     */
    private var superNodeTree: MutableList<AdapterSuperTreeView.SuperTreeNode>? = null
    private lateinit var text_to_notfjcity: TextView
    private lateinit var superAdapter: AdapterSuperTreeView
    private lateinit var twoAdapter: AdapterTwoTreeView

    override fun initContentViewBinding(): ActivityCityListBinding {
        return ActivityCityListBinding.inflate(layoutInflater);
    }

    override fun initTitle(): String {
        return "选择城市"
    }

    /**
     * Order matters: initData and initEvent use the views and adapters that initMyView creates, so
     * running either one first would touch uninitialized lateinit fields.
     */
    override fun initContentView() {
        from_location = intent.getBooleanExtra("location_to_add", false)

        initMyView()
        initData()
        initEvent()
    }

    private fun initData() {
        superNodeTree = ArrayList()
        val list = cityDatasource.getProvinceList()
        val size = list.size
        for (i in 0 until size) {
            val superTreeNode = AdapterSuperTreeView.SuperTreeNode()
            superTreeNode.parent = list[i]
            val list2 = cityDatasource.getCityListByProvinceCode(list[i].ID)
            // A province with a null city list still gets a node, just with no children.
            if (list2 != null) {
                val size1 = list2.size
                for (s1 in 0 until size1) {
                    val treeNode = AdapterTreeView.TreeNode()
                    treeNode.parent = list2[s1]
                    val list3 = cityDatasource.getTownListByCityCode(list2[s1].ID)
                    // 区县
                    val size2 = list3.size
                    for (j in 0 until size2) {
                        treeNode.childs.add(list3[j])
                    }
                    superTreeNode.childs.add(treeNode)
                }
            }
            superNodeTree?.add(superTreeNode)
        }
        // 区分树是几级树
        val isThreeLevel = intent.getBooleanExtra(
            "isThreeLevelCity",
            true
        )
        // The extra defaults to three levels when absent. In three-level mode the click handler
        // reaches the adapter through its constructor in initMyView. In two-level mode it is
        // registered here, and returning true marks the click as handled.
        if (isThreeLevel) {
            superAdapter.UpdateTreeNode(superNodeTree)
            expandableListView.setAdapter(superAdapter)
        } else {
            twoAdapter.updateTwoTreeNode(superNodeTree)
            expandableListView.setAdapter(twoAdapter)
            expandableListView.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
                twoListener.item(groupPosition,childPosition)
                true
            }
        }
        // 默认展开第一组
        expandableListView.expandGroup(0)
    }

    private fun initMyView() {
        edit = findViewById(R.id.ss_alertedittext) as EditText
        text_to_notfjcity = findViewById(R.id.text_to_notfjcity)
        selectCityListview = findViewById<ListView>(R.id.select_city_listview)
        selectCityDate = ArrayList<CityBeanV2>()
        selectCityListViewAdapter = AdapterSelectListView(this, selectCityDate, cityDatasource)
        selectCityListview.setAdapter(selectCityListViewAdapter)
        expandableListView =  findViewById(R.id.expandablelistview)
        superAdapter  = AdapterSuperTreeView(this,listener)
        twoAdapter = AdapterTwoTreeView(this)
        tv_get_loc = findViewById(R.id.tv_get_loc)
        // The location button is shown only when the caller asked for location-based adding.
        if (intent?.getBooleanExtra("location_to_add", false) == true) {
            tv_get_loc.visibility = View.VISIBLE
        } else {
            tv_get_loc.visibility = View.GONE
        }
    }

    /**
     * The three-level result is a town plus its city. For example, group 0, child 2, grandChild 1
     * selects the second town of the third city in the first province, with that city as parent.
     */
    private val listener= AdapterSuperTreeView.Threeclick { groupPosition, childPosition, childid ,grandChild->
        val city = superNodeTree!!.get(groupPosition).childs.get(childPosition).childs.get(grandChild)
        val attr = superNodeTree!!.get(groupPosition).childs.get(childPosition).parent
        Log.i("z","three click cityId="+city.ID)
        choiceCity(city, attr)
    }

    /**
     * The two-level result is a city, with its province as parent.
     */
    private val twoListener = AdapterSuperTreeView.Twoclick { groupPosition, childPosition ->
        val city = superNodeTree!!.get(groupPosition).childs.get(childPosition).parent
        choiceCity(city, superNodeTree!!.get(groupPosition).parent)
    }

    private fun initEvent() {
        edit.addTextChangedListener(TextChangrListener())
        selectCityListview.setOnItemClickListener(listOnItemClick())
        text_to_notfjcity.setOnClickListener {
        }
        tv_get_loc.setOnClickListener {
            // If location permission is already held, locating starts at once. Otherwise the
            // answer arrives in onRequestPermissionsResult.
            if (PermissionTipsHelper.checkLocationPermission(this, 100)) {
                tv_get_loc.visibility = View.GONE
                beginLocation()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionTipsHelper.onRequestPermissionsResult(
            this, permissions, grantResults,
            object : PermissionsTools.RequestPermissionResultCallback {

                override fun onSuccess() {
                    tv_get_loc.visibility = View.GONE
                    // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so this checks that the
                    // first requested permission was granted.
                    if (grantResults.size > 0 && grantResults[0] >= 0) {
                        beginLocation()
                    }
                }

                override fun onDeny() {

                }

                override fun onDenyNeverAsk() {

                }
            }
        )
    }

    private fun beginLocation() {
        // The AMap privacy notice is marked as shown and agreed before the datasource turns on
        // auto location.
        MapsInitializer.updatePrivacyShow(this@CityManagerFJActivity, true, true);
        MapsInitializer.updatePrivacyAgree(this@CityManagerFJActivity, true);
        cityDatasource.apply {
            setAutoLocation(true)
            // Collection is tied to lifecycleScope. A non-null city finishes the activity through
            // choiceCity. A null emission only shows a toast, and collecting continues, so a later
            // fix can still finish.
            getLocationCityFlow().onEach {
                if (it != null) {
                    choiceCity(it, null)
                } else {
                    toast("定位失败,请手动选择城市")
                }
            }.launchIn(lifecycleScope)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10042 -> {
                    // A city chosen on another screen is returned as both selection and parent. If
                    // data is missing, the city is null and the screen still finishes.
                    val city = data?.getSerializableExtra("select_city") as CityBeanV2?
                    choiceCity(city, city)
                }
                10051 -> {
                    if (data?.getStringExtra("finish") == "0") {
                        PermissionsTools.checkPermissions(this, nessaryPermissions)
                    }
                }
            }
        }
    }


    /**
     * 返回选择的城市及其上一级城市
     * [city] 当前选择的城市 [attr] 上一级城市
     */
    protected fun choiceCity(city: CityBeanV2?,attr:CityBeanV2?) {
        // The launching intent is reused as the result, so its original extras, such as
        // "location_to_add", travel back along with "showContent", "select_city" and
        // "parent_city".
        val intent: Intent = getIntent()
        intent.putExtra("showContent",true)
        intent.putExtra("select_city", city as Serializable?)
        intent.putExtra("parent_city", attr as Serializable?)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun exitApp() {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle("提示:")
        dialog.setMessage("还没选择城市，是否要退出程序？")
        // Confirming exits without a city, returning RESULT_OK that carries only
        // "extra_loading_protocol_activity_is_agree", which the caller must tell apart from a real
        // selection.
        dialog.setPositiveButton("确认退出") { dialog, which ->
            dialog.dismiss()
            val intent = Intent()
            intent.putExtra("extra_loading_protocol_activity_is_agree", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        dialog.setNegativeButton("继续选择") { dialog, which ->
            dialog.dismiss()
        }
        dialog.create().show()
    }

    override fun onBackPressed() {
        if (from_location) {
            exitApp()
        } else {
            super.onBackPressed()
        }
    }

    private fun showLocationDialog() {
        // The dialog is built once on first use and reused on later calls.
        if (dialogPermission == null) {
            val layoutInflater = LayoutInflater.from(this)
            val viewRoot = layoutInflater
                .inflate(R.layout.dialog_message, binding.root as ViewGroup, false)
                    as TextView

            viewRoot.setText("您的定位服务未启用，如需开启，请设置手机中“设置->应用和通知->应用权限->位置信息”")

            dialogPermission = DialogTwoButton(this,
                viewRoot, "取消", "确定") {
                dialogPermission?.dismiss()
                // The callback receives the label of the clicked button, so only "确定" opens the
                // app settings page.
                if ("确定" == it) {
                    CommonUtils.gotoAppSetting(this@CityManagerFJActivity)
                }
            }
            dialogPermission!!.setTitle("浙天气提示")
        }
        dialogPermission!!.show()
    }

    /**
     * 监视输入框改变
     */
    private inner class TextChangrListener: TextWatcher {
        /**
         * Empty text brings back the tree and clears old results. Any other text hides the tree
         * and runs searchTownCity on every change, copying the matches into selectCityDate.
         */
        override fun onTextChanged(cs: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {
            if (cs == null || cs.length == 0) {
                expandableListView.visibility = View.VISIBLE
                selectCityListview.visibility = View.GONE
                selectCityDate.clear()
                selectCityListViewAdapter.notifyDataSetChanged()
            } else {
                expandableListView.visibility = View.GONE
                selectCityListview.visibility = View.VISIBLE
                selectCityDate.clear()
                val list = cityDatasource.searchTownCity(cs.toString() + "")
                val size = list.size
                for (i in 0 until size) {
                    selectCityDate.add(list.get(i))
                }
                selectCityListViewAdapter.notifyDataSetChanged()
            }
        }

        override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int,
                                       arg3: Int) {
        }

        override fun afterTextChanged(arg0: Editable) {

        }
    }

    private inner class listOnItemClick: AdapterView.OnItemClickListener {
        override fun onItemClick(adapterview: AdapterView<*>?, view: View, postion: Int, arg3: Long) {
            // The position indexes selectCityDate directly, because it is the adapter's backing
            // list, and the match is sent as both city and parent.
            val city =  selectCityDate.get(postion)
            choiceCity(city,city)
        }
    }
}
