/*
 * Builds the rows of a swipeable city-management list from ZjCityDatasource and lets the user
 * delete cities, set the favourite city and mark family cities. update() rebuilds cityList from
 * the datasource: the location city comes first when auto-location is on, followed by the main
 * city list. It then recomputes the location, main and favourite row indices and the family flags.
 * onBindViewHolder draws each row from those indices and from the weather list given to
 * setWeatherList. Click handlers write changes back to the datasource and then call update() or
 * notifyDataSetChanged(). Because cityList starts empty, no rows appear until update() has run.
 */
package com.solmevex.ztqzj.module.city.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.solmevex.ztqzj.model.bean.CityBeanV2;
import com.solmevex.ztqzj.model.datasource.ZjCityDatasource;
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.MainWeatherBean;
import com.solmevex.ztqzj.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.calletia.qxjcfw.digitalmeteorology.R;

public class CityManagerNewAdapter extends RecyclerSwipeAdapter<CityManagerNewAdapter.ViewHolder> {
    /**
     * Copy of the last non-null list passed to setWeatherList. While it is null, every row shows
     * an empty temperature and no icon.
     */
    private CopyOnWriteArrayList<MainWeatherBean> weatherList;
    private ZjCityDatasource cityDatasource;
    /**
     * When true, deletable rows are opened to show their remove button and favourite taps are
     * ignored.
     */
    private boolean editable = false;
    /**
     * Row positions within cityList, set by update(); -1 means there is no such row.
     */
    private int mainCityIndex = -1;
    private int locationCityIndex = -1;
    private int favoriteCityIndex = -1;// 收藏城市在列表中的位置
    /**
     * One row per city, in display order; rebuilt from scratch by update().
     */
    private List<CityBean> cityList = new ArrayList<>();

    ItemClick<CityBeanV2> callback;

    public CityManagerNewAdapter(ZjCityDatasource cityDatasource) {
        this.cityDatasource = cityDatasource;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_city_manager_new, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final Context context = holder.itemView.getContext();
        // Returns without drawing if the position is past the end of the current rows.
        if (cityList == null || cityList.size() <= position) {
            return;
        }
        CityBean bean = cityList.get(position);
        if (bean == null) {
            return;
        }

        CityBeanV2 city = bean.city;

        holder.tvName.setText(getCityName(city));
        // Looks up weather by the city's ID; a row with no match is cleared, so a recycled view
        // keeps no old values.
        MainWeatherBean info = getInfo(city.getID());
        if (info != null) {
            holder.tvTemp.setText(info.getHigt() + "/" + info.getLowt() + "℃");
            CommonUtils.assetsBitmapIntoImageView(info.getIconPath(), holder.ivWeather);
        } else {
            holder.tvTemp.setText("");
            holder.ivWeather.setImageDrawable(null);
        }
        if (locationCityIndex == position) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.mipmap.icon_city_manager_location);
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        if (favoriteCityIndex == position) {
            holder.ivFavorites.setImageResource(R.mipmap.icon_city_favorites_sel);
        } else {
            holder.ivFavorites.setImageResource(R.mipmap.icon_city_favorites_nor);
        }

        // Before deleting the main city, hands the main role to the favourite city. If there is no
        // favourite, it goes to the cached location city when auto-location is on; otherwise the
        // main city is left as it is. The rows are then rebuilt.
        holder.remove.setOnClickListener(view -> {
            CityBeanV2 mainCity = cityDatasource.getMainCity();
            if (mainCity != null && mainCity.getID().equals(city.getID())) {
                CityBeanV2 favoriteCity = cityDatasource.getFavoriteCity();
                if (favoriteCity != null) {
                    cityDatasource.setMainCity(favoriteCity);
                } else if (cityDatasource.isAutoLocation()) {
                    CityBeanV2 locationCity = cityDatasource.getLocationCityFromCache();
                    if (locationCity != null) {
                        cityDatasource.setMainCity(locationCity);
                    }
                }
            }

            cityDatasource.removeMainCityList(city);
            update();
        });

        // The position is the one captured at bind time.
        holder.itemView.setOnClickListener(view -> {
            if (callback != null) {
                callback.itemClick(position, city);
            }
        });
        holder.swipeLayout.setSwipeEnabled(swipeEnabled(position));
        // Runs after the row is laid out. Outside edit mode the row is closed; in edit mode every
        // deletable row is opened so its remove button shows.
        holder.swipeLayout.post(() -> {
            if (!editable) {
                holder.swipeLayout.close(false);
            }
            if (swipeEnabled(position)) {
                holder.swipeLayout.open(false);
            }
        });

        // Taps here are ignored while editing.
        holder.ivFavorites.setOnClickListener(view -> {
            if (editable) {
                return;
            }
            // 如果已经是收藏城市
            CityBeanV2 favoriteCity = cityDatasource.getFavoriteCity();
            // Tapping the current favourite removes it from favourites. The city is re-added as an
            // ordinary city only when a cached location city exists and has an empty or different
            // ID; otherwise it is only removed from favourites.
            if (favoriteCity != null && favoriteCity.getID().equals(city.getID())) {
                // 取消收藏
                cityDatasource.removeFavoriteCity();
                CityBeanV2 locationCity = cityDatasource.getLocationCityFromCache();
                // 如果自动定位城市不为空，且不和收藏城市相同，就把收藏城市变成一个普通城市
                if (locationCity != null && (TextUtils.isEmpty(locationCity.getID())
                        || !locationCity.getID().equals(city.getID()))) {
                    cityDatasource.addMainCityList(city, true);
                }
                update();
                return;
            }
            showFavoriteDialog(context, city);
        });

        // The family icon and the set-family button are never shown together.
        holder.ivFamilyCity.setVisibility(bean.isFamily ? View.VISIBLE : View.GONE);
        holder.btnSetFamilyCity.setVisibility(bean.isFamily ? View.GONE : View.VISIBLE);

        // The icon is visible only on family rows, so this toggle always unmarks the row; the
        // change is saved and every row redrawn.
        holder.ivFamilyCity.setOnClickListener(view -> {
            bean.isFamily = !bean.isFamily;
            saveFamilyCityList();
            notifyDataSetChanged();
        });

        // Caps family cities at five. With four already marked, a fifth is allowed; once five are
        // marked, tapping another shows the toast.
        holder.btnSetFamilyCity.setOnClickListener(v -> {
            int count = 0;
            for (CityBean bean1 : cityList) {
                if (bean1.isFamily) {
                    count++;
                }
            }
            if (count >= 5) {
                Toast.makeText(context, "最多添加5个亲情城市", Toast.LENGTH_LONG).show();
            } else {
                bean.isFamily = !bean.isFamily;
                saveFamilyCityList();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipelayout;
    }

    @Override
    public int getItemViewType(int pos) {
        // Every row uses the same single view type.
        return 1;
    }

    /**
     * Linear scan that returns the first entry whose key_area, split on '#', starts with cityId.
     * For example, a key_area of the form A#B matches cityId A. Returns null when no weather list
     * has been set or nothing matches.
     */
    private MainWeatherBean getInfo(String cityId) {
        if (weatherList != null) {
            Iterator<MainWeatherBean> iterator = weatherList.iterator();
            while (iterator.hasNext()) {
                MainWeatherBean next = iterator.next();
                String[] areaSplit = next.getKey_area().split("#");
                if (areaSplit.length > 0 && cityId.equals(areaSplit[0])) {
                    return next;
                }
            }
        }
        return null;
    }

    public void setWeatherList(List<MainWeatherBean> weatherList) {
        // A null list is ignored, so the previous weather stays in place.
        if (weatherList == null) {
            return;
        }
        this.weatherList = new CopyOnWriteArrayList<>(weatherList);
        notifyDataSetChanged();
    }

    /**
     * 是否启用滑动删除功能
     */
    private boolean swipeEnabled(int position) {
        if (!editable) {
            return false;
        }
        // 同时存在自动定位城市和收藏城市时，管理页面中自动定位城市和收藏城市不能删除
        if (locationCityIndex != -1 && favoriteCityIndex != -1 && favoriteCityIndex != position
                && locationCityIndex != position) {
            return true;
        }
        // 只存在自动定位城市时，管理中自动定位城市不能删除
        if (locationCityIndex != -1 && favoriteCityIndex == -1 && locationCityIndex != position) {
            return true;
        }
        // 只存在收藏城市时，管理中收藏城市不能删除
        if (locationCityIndex == -1 && favoriteCityIndex != -1 && favoriteCityIndex != position) {
            return true;
        }
        // 既不存在自动定位城市又不存在收藏城市时，管理中仅主城市不能删除
        if (locationCityIndex == -1 && favoriteCityIndex == -1 && mainCityIndex != position) {
            return true;
        }
        return false;
    }

    /**
     * 设置收藏城市
     */
    private void showFavoriteDialog(Context context, CityBeanV2 city) {
        if (city == null) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_city_favorite);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        tvContent.setText("是否将【" + getCityName(city) + "】设置成默认城市");

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            CityBeanV2 favoriteCity = cityDatasource.getFavoriteCity();
            if (favoriteCity != null) {// 将原收藏城市从收藏中取消，并且添加为普通城市
                if (cityDatasource.isAutoLocation()) {
                    CityBeanV2 locationCity = cityDatasource.getLocationCityFromCache();
                    // 如果自动定位城市为空，或不和收藏城市相同，就把收藏城市添加到普通城市
                    if (locationCity == null || !favoriteCity.getID().equals(locationCity.getID())) {
                        cityDatasource.addMainCityList(favoriteCity, true);
                    }
                } else {
                    // 如果自动定位不存在，就把收藏城市添加到普通城市
                    cityDatasource.addMainCityList(favoriteCity, true);
                }
            }

            cityDatasource.setFavoriteCity(city);// 设置为收藏城市
            cityDatasource.setMainCity(city);// 设置为主城市
            update();
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return cityList == null ? 0 : cityList.size();
    }

    /**
     * Redraws every row, so the deferred open/close step in onBindViewHolder applies the new mode.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the rows in a fixed order, with the location city first. cityList has just been
     * cleared, so the location index becomes 0 when that city is added. It becomes -1 when it is
     * skipped because it matches the favourite.
     */
    public void update() {
        cityList.clear();

        CityBeanV2 favoriteCity = cityDatasource.getFavoriteCity();
        // 插入自动定位城市
        if (cityDatasource.isAutoLocation()) {
            CityBeanV2 locationCity = cityDatasource.getLocationCityFromCache();
            if (locationCity != null) {
                // 如果自动定位城市和收藏城市相同，就不添加自动定位城市
                if (favoriteCity == null || !favoriteCity.getID().equals(locationCity.getID())) {
                    cityList.add(toCityBean(locationCity));
                }
                locationCityIndex = cityList.size() - 1;
            } else {
                locationCityIndex = -1;
            }

            List<CityBeanV2> mainCityList = cityDatasource.getMainCityList();
            if (mainCityList != null) {
                for (CityBeanV2 city : mainCityList) {
                    cityList.add(toCityBean(city));
                }
            }
        } else {
            locationCityIndex = -1;
            List<CityBeanV2> mainCityList = cityDatasource.getMainCityList();
            if (mainCityList != null) {
                for (CityBeanV2 tempCityBeanV2 : mainCityList) {
                    cityList.add(toCityBean(tempCityBeanV2));
                }
            }
        }
        // mainCityIndex is set only when a row matches the main city's ID; if several rows match,
        // the last one wins.
        CityBeanV2 mainCity = cityDatasource.getMainCity();
        if (mainCity != null) {
            for (CityBean bean : cityList) {
                String mainID = bean.city.getID();
                if (mainID.equals(mainCity.getID())) {
                    mainCityIndex = cityList.indexOf(bean);
                }
            }
        }

        // Must run after cityList is built, because both steps look up rows by city ID.
        updateFavorite();
        updateFamilyCity();

        notifyDataSetChanged();
    }

    /**
     * 更新收藏城市
     */
    private void updateFavorite() {
        CityBeanV2 favoriteCity = cityDatasource.getFavoriteCity();
        if (favoriteCity != null) {
            // 获取收藏城市在列表中的位置
            for (CityBean bean : cityList) {
                String favorId = bean.city.getID();
                if (favorId.equals(favoriteCity.getID())) {
                    favoriteCityIndex = cityList.indexOf(bean);
                }
            }
        } else {
            favoriteCityIndex = -1;
        }
    }

    /**
     * Sets each row's family flag to true only if its city ID appears in the saved family list. If
     * that list is null, the flags keep their values from toCityBean.
     */
    private void updateFamilyCity() {
        List<CityBeanV2> familyCityList = cityDatasource.getFamilyCityList();
        if (familyCityList == null) {
            return;
        }

        for (CityBean cityBean : cityList) {
            cityBean.isFamily = false;

            Iterator<CityBeanV2> iterator = familyCityList.iterator();
            while (iterator.hasNext()) {
                CityBeanV2 familyCity = iterator.next();
                if (cityBean.city.getID().equals(familyCity.getID())) {
                    cityBean.isFamily = true;
                    break;
                }
            }
        }
    }

    public void setClick(ItemClick<CityBeanV2> callback) {
        this.callback = callback;
    }

    /**
     * Returns a new list of the row cities, in display order.
     */
    public List<CityBeanV2> getCityList() {
        List<CityBeanV2> result = new ArrayList<>();
        for (CityBean bean : cityList) {
            result.add(bean.city);
        }
        return result;
    }

    private CityBean toCityBean(CityBeanV2 city) {
        CityBean bean = new CityBean();
        bean.city = city;
        return bean;
    }

    /**
     * Collects every row currently marked as family, in display order, and hands that list to the
     * datasource.
     */
    private void saveFamilyCityList() {
        List<CityBeanV2> familyCityList = new ArrayList<>();
        for (CityBean bean : cityList) {
            if (bean.isFamily) {
                familyCityList.add(bean.city);
            }
        }
        cityDatasource.saveFamilyCityList(familyCityList);
    }

    /**
     * 获取城市名称
     */

    private String getCityName(CityBeanV2 city) {
        return city == null ? "" : city.getNAME();
    }

    /**
     * Row model that pairs a city with its family flag; the flag lives only in memory until
     * saveFamilyCityList runs.
     */
    public static class CityBean {
        public CityBeanV2 city = null;
        public boolean isFamily = false;
    }

    /**
     * Finds each row's views once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTemp;
        ImageView ivWeather;
        View btnSetFamilyCity;
        ImageView ivFamilyCity;
        ImageView icon;
        View remove;
        View content;
        SwipeLayout swipeLayout;
        ImageView ivFavorites;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_cityname);
            tvTemp = itemView.findViewById(R.id.tv_temp);
            icon = itemView.findViewById(androidx.loader.R.id.icon);
            ivWeather = itemView.findViewById(R.id.iv_weather);
            content = itemView.findViewById(com.didi.drouter.R.id.content);
            remove = itemView.findViewById(R.id.btn_remove);
            swipeLayout = itemView.findViewById(R.id.swipelayout);
            ivFavorites = itemView.findViewById(R.id.iv_favorites);
            ivFamilyCity = itemView.findViewById(R.id.iv_family_city);
            btnSetFamilyCity = itemView.findViewById(R.id.layout_set_family_city);
        }
    }

    /**
     * Receives the tapped row's position and its city.
     */
    public interface ItemClick<T> {
        void itemClick(int position, T t);
    }
}
