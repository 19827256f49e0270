/*
 * Feeds ViewPager2 one HomeWeatherFragment page per city in cityList. setData replaces the list
 * and redraws every page, and each new page gets its city as the "tag_city" argument. Page
 * identity comes from the city's ID, so getItemId, containsItem and getFragmentByPosition must all
 * agree on it.
 */
package com.solmevex.ztqzj.module.home.v1.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solmevex.ztqzj.model.bean.CityBeanV2
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.CityBean
import com.solmevex.ztqzj.module.home.v2.ui.fragment.HomeWeatherFragment

class HomeWeatherFragmentAdapter(private val fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    private val diffUtilCallback = object : DiffUtil.Callback() {

        var oldList: List<CityBean>? = null
        var newList: List<CityBean>? = null

        override fun getOldListSize(): Int {
            return oldList?.size ?: 0
        }

        override fun getNewListSize(): Int {
            return newList?.size ?: 0
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList?.get(oldItemPosition)?.code == newList?.get(newItemPosition)?.code
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList?.get(oldItemPosition)?.code == newList?.get(newItemPosition)?.code
        }
    }

    /**
     * The pages' backing list: getItemCount, createFragment and getItemId all read it by position.
     */
    internal val cityList: MutableList<CityBeanV2> = mutableListOf()

    override fun getItemCount(): Int {
        return cityList.size
    }

    override fun createFragment(position: Int): HomeWeatherFragment {
        return HomeWeatherFragment().also {
            it.arguments = Bundle().apply {
                putParcelable("tag_city", cityList[position])
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // The city's ID becomes the stable page id. If the position is out of range or the
        // conversion throws, the default position-based id is used instead.
        return try {
            cityList[position].ID.toLong()
        } catch (e: Exception) {
            super.getItemId(position)
        }
    }

    /** ViewPager2 keeps a page whose id this answers for, so it must match [getItemId]. */
    override fun containsItem(itemId: Long): Boolean {
        return cityList.indices.any { getItemId(it) == itemId }
    }

    fun setData(list: List<CityBeanV2>) {
        cityList.clear()
        cityList.addAll(list)
        // Every page is treated as changed, so pages are matched again through getItemId and
        // containsItem.
        notifyDataSetChanged()
    }

    /**
     * 获取fragment
     * @param index Int
     * @return Fragment?
     */
    fun getFragmentByPosition(index: Int): Fragment? {
        // FragmentStateAdapter tags each page fragment "f" plus its item id. This finds a page
        // only after it has been created and returns null otherwise.
        return fragment.childFragmentManager.findFragmentByTag("f" + getItemId(index))
    }

    /**
     * 获取数据列表
     * @return List<CityBeanV2>
     */
    fun getCityList(): List<CityBeanV2> {
        // Returns a copy, so callers can't change the pages' backing list through it.
        return cityList.toMutableList()
    }
}
