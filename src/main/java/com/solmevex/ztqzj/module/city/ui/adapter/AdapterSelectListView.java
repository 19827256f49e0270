/*
 * ListView adapter that shows each search-result town as one text row, prefixed by its city's name
 * when the datasource finds one.
 */
package com.solmevex.ztqzj.module.city.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmevex.ztqzj.model.bean.CityBeanV2;
import com.solmevex.ztqzj.model.datasource.ZjCityDatasource;

import java.util.ArrayList;

import org.calletia.qxjcfw.digitalmeteorology.R;

/**
 * Search results: one row per town, "city - town". The list is the caller's and is read as it is
 * now, so the caller refills it and calls notifyDataSetChanged.
 */
public class AdapterSelectListView extends BaseAdapter {
    private final Context context;
    private final ArrayList<CityBeanV2> list;
    private final ZjCityDatasource cityDatasource;

    /**
     * The list and datasource are kept as given, not copied, and are read at each getView.
     */
    public AdapterSelectListView(Context context, ArrayList<CityBeanV2> list, ZjCityDatasource cityDatasource) {
        this.context = context;
        this.list = list;
        this.cityDatasource = cityDatasource;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids change when the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; the layout's root must be a TextView, because both paths cast
        // to it.
        TextView view = convertView != null ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.item_select_citychild, parent, false);
        CityBeanV2 town = list.get(position);
        // The city is looked up by the town's ID. With no match the row shows the town name alone;
        // city A with town B gives "A - B".
        CityBeanV2 city = cityDatasource.getCityByCityCode(town.getID());
        view.setText(city == null ? town.getNAME() : city.getNAME() + " - " + town.getNAME());
        return view;
    }
}
