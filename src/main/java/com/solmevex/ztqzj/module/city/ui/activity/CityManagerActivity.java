/*
 * Screen for managing the main city list. The user can switch automatic location on or off, put
 * the list into edit mode, tap a city, or pick a new one in CityManagerFJActivity; the chosen city
 * goes back to the caller. All city state lives in the injected ZjCityDatasource, and the adapter
 * reads it again on every update() call after a change. The close button, the back key, list taps
 * and picker results all end in doResult, which sets RESULT_OK with a "select_city" extra and
 * falls back to the current main city when no city was picked.
 */
package com.solmevex.ztqzj.module.city.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.util.Attributes;
import com.solmevex.ztqcorelib.core.ui.decoration.SpaceItemDecoration;
import com.solmevex.ztqcorelib.core.utils.ExtensionKt;
import com.solmevex.ztqzj.model.bean.CityBeanV2;
import com.solmevex.ztqzj.model.datasource.ZjCityDatasource;
import com.solmevex.ztqzj.module.city.ui.adapter.CityManagerNewAdapter;
import com.solmevex.ztqzj.ui.activity.BaseActivity;
import com.solmevex.ztqzj.ui.dialog.DialogTwoButton;
import com.solmevex.ztqzj.utils.CommonUtils;
import com.solmevex.ztqzj.utils.PermissionTipsHelper;
import com.solmevex.ztqzj.utils.PermissionsTools;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.Serializable;

import javax.inject.Inject;

import org.calletia.qxjcfw.digitalmeteorology.R;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityCityManagerBinding;

/**
 * Hilt fills cityDatasource through the Hilt_CityManagerActivity base class, and initView needs
 * that field from its first line.
 */
@AndroidEntryPoint
public class CityManagerActivity extends Hilt_CityManagerActivity<ActivityCityManagerBinding> {
    @Inject
    ZjCityDatasource cityDatasource;
    private CheckBox cbLocation;
    private RecyclerView rvCityList;
    private CityManagerNewAdapter adapter;

    private String[] locationPermission = {"android.permission.ACCESS_COARSE_LOCATION","android.permission.ACCESS_FINE_LOCATION"};
    private DialogTwoButton dialogPermission;
    private ViewGroup rootLayout;
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected ActivityCityManagerBinding initViewBinding() {
        return ActivityCityManagerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // Plays the entry animation; finish() plays the matching exit pair.
        overridePendingTransition(R.anim.slide_left_in,R.anim.slide_right_out);
        setBackDirection(BaseActivity.BackDirection.BACK_LEFT);
        // This root view is used both as the status-bar padding target and as the parent for
        // inflating the permission dialog's layout.
        rootLayout = (ViewGroup) findViewById(com.drake.statelayout.R.id.layout);
        setStatusBarPadding(rootLayout);
        findViewById(R.id.btn_close).setOnClickListener(onClickListener);
        findViewById(R.id.layout_city_list).setOnClickListener(onClickListener);
        findViewById(R.id.gotoallcitylist).setOnClickListener(onClickListener);
        cbLocation = findViewById(R.id.cb_auto_location);
        // The checkbox is given its stored state before the listener is attached, so this first
        // setChecked does not run toggle().
        cbLocation.setChecked(cityDatasource.isAutoLocation());
        cbLocation.setOnCheckedChangeListener(onCheckedChangeListener);
        CheckBox cbEdit = findViewById(R.id.cb_edit);
        cbEdit.setOnCheckedChangeListener(onCheckedChangeListener);
        // The list is cleaned before the adapter is built, so the first adapter.update() already
        // sees the result.
        preperCityList();

        rvCityList = findViewById(R.id.rv_citylist);
        LinearLayoutManager mgr = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rvCityList.setLayoutManager(mgr);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, ExtensionKt.getDp(5));
        rvCityList.addItemDecoration(itemDecoration);
        adapter = new CityManagerNewAdapter(cityDatasource);
        // The swipe library's Multiple mode lets several rows stay swiped open at the same time.
        adapter.setMode(Attributes.Mode.Multiple);
        rvCityList.setAdapter(adapter);
        // The pool keeps no views of view type 1, so holders of that type are always created fresh
        // instead of taken from the pool.
        rvCityList.getRecycledViewPool().setMaxRecycledViews(1,0);
        // A tapped city becomes the main city and is returned at once, closing the screen; a null
        // city is ignored.
        adapter.setClick((position, cityBeanV2) -> {
            if (cityBeanV2 != null) {
                cityDatasource.setMainCity(cityBeanV2);
                doResult(cityBeanV2,true);
            }
        });
        adapter.update();
        initData();
        // Snapshot of the main city at the moment the screen was set up.
        currentCity = cityDatasource.getMainCity();
    }

    private void initData() {
        requestCityListData();
    }

    private View.OnClickListener onClickListener = v -> {
        int id = v.getId();
        if (id == R.id.btn_close) {
            doResult(null,true);
        } else if (id == R.id.gotoallcitylist) {
            gotoSelectAllCity();
        } else if (id == R.id.layout_city_list) {
            gotoSelectCity();
        }
    };

    private void gotoSelectAllCity() {

    }

    private CityBeanV2 currentCity;

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // One listener serves both checkboxes and branches on the view id.
            int id = compoundButton.getId();
            if (id == R.id.cb_auto_location) {
                toggle();
            } else if (id == R.id.cb_edit) {
                // Edit mode is passed to the adapter, and the checkbox caption switches between
                // the confirm and edit labels to match.
                adapter.setEditable(isChecked);
                if (isChecked) {
                    compoundButton.setText("确定");
                } else {
                    compoundButton.setText("编辑");
                }
            }
        }
    };

    /**
     * When auto-location is on and a location city is cached, that city is removed from the main
     * city list if the list holds it. With auto-location off, or with no cached city, the list is
     * left unchanged.
     */
    private void preperCityList() {
        cityDatasource.getFavoriteCity();
        CityBeanV2 localCity__ = cityDatasource.getLocationCityFromCache();
        if(cityDatasource.isAutoLocation() && localCity__ != null) {
            if (localCity__ != null && cityDatasource.containsMainCityList(localCity__)) {
                cityDatasource.removeMainCityList(localCity__);
            }
        }
    }

    /**
     * Applies an auto-location switch. It does this only after the location permission check
     * passes; otherwise the checkbox is turned back off.
     */
    private void toggle() {
        // The request code 100 goes with the permission request; its outcome arrives in
        // onRequestPermissionsResult.
        if (PermissionTipsHelper.checkLocationPermission(this,100)) {
            boolean isAutoLocation = cityDatasource.isAutoLocation();
            // The flag is saved before the null check below, so it flips even when there is no
            // main city and nothing else happens.
            cityDatasource.setAutoLocation(!isAutoLocation);
            CityBeanV2 mainCity = cityDatasource.getMainCity();
            CityBeanV2 localCity__ = cityDatasource.getLocationCityFromCache();
            if(mainCity == null) return;
            // Switching on: the code waits for a location result before changing the list.
            if (!isAutoLocation) {
                cityDatasource.getLocationCityFlowForJava(city -> {
                    // Example: cached city A and fresh result B, so A leaves the list and B
                    // becomes the main city. If the result is null, A leaves the list but becomes
                    // the main city itself. With no cached city, the list and main city stay as
                    // they are.
                    if (localCity__ != null) {
                        if (city != null) {
                            cityDatasource.removeMainCityList(localCity__);
                            cityDatasource.setMainCity(city);
                        } else {
                            cityDatasource.removeMainCityList(localCity__);
                            cityDatasource.setMainCity(localCity__);
                        }
                    }
                    adapter.update();
                    requestCityListData();
                    return null;
                });
            } else {
                // Switching off: the cached location city is put back into the main list unless
                // its ID matches the favorite city's ID.
                if (localCity__ != null) {
                    CityBeanV2 favoriteCity = cityDatasource.getFavoriteCity();
                    if (favoriteCity == null || !localCity__.getID().equals(favoriteCity.getID())) {
                        cityDatasource.addMainCityList(localCity__, true);
                    }
                }
                adapter.update();
            }
        } else {
            // The permission is not granted, so the box is unchecked again and the stored flag
            // stays untouched.
            cbLocation.setChecked(false);
        }

    }

    /**
     * The dialog is built once and kept, so later calls only show it again.
     */
    private void showLocationDialog() {
        if (dialogPermission == null) {
            LayoutInflater mInflater = LayoutInflater.from(this);
            View view = mInflater.inflate(R.layout.dialog_message, rootLayout, false);
            TextView dialogMessage_ID = view.findViewById(R.id.dialogmessage);
            dialogMessage_ID.setText("您的定位服务未启用，如需开启，请设置手机中“设置->应用和通知->应用权限->位置信息”");
            dialogPermission = new DialogTwoButton(this, dialogMessage_ID, "取消", "确定", str -> {
                dialogPermission.dismiss();
                // Both buttons close the dialog; only the confirm button opens the app's settings
                // page.
                if ("确定".equals(str)) {
                    // 跳转到设置界面
                    CommonUtils.gotoAppSetting(this);
                }
            });
            dialogPermission.setTitle("浙天气提示");
        }
        dialogPermission.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper interprets the grant results and calls back onSuccess, onDeny or
        // onDenyNeverAsk.
        PermissionTipsHelper.onRequestPermissionsResult(this, permissions, grantResults, new PermissionsTools.RequestPermissionResultCallback() {
            @Override
            public void onSuccess() {
                // The flag is set to true and the box checked, and then toggle() runs; toggle
                // reads the flag it has just set and flips it.
                cityDatasource.setAutoLocation(true);
                cbLocation.setChecked(true);
                toggle();
            }

            @Override
            public void onDeny() {

            }

            @Override
            public void onDenyNeverAsk() {

            }
        });
    }

    private void gotoSelectCity() {
        // The code 10020 must match the check in onActivityResult, or the picked city is ignored.
        startActivityForResult(new Intent(this, CityManagerFJActivity.class), 10020);
    }

    /**
     * With auto-location on, a city whose ID equals the favorite city or the cached location city
     * is not added, so it does not appear twice. With auto-location off, every city is added.
     */
    private void addCity(CityBeanV2 city) {
        if(cityDatasource.isAutoLocation()) {
            CityBeanV2 favoriteCity = cityDatasource.getFavoriteCity();
            if(favoriteCity != null && city.getID().equals(favoriteCity.getID()))
                return;
            CityBeanV2 localCity = cityDatasource.getLocationCityFromCache();
            if(localCity != null && city.getID().equals(localCity.getID()))
                return;
        }
        cityDatasource.addMainCityList(city,true);
        adapter.update();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker started by gotoSelectCity is handled, and only
        // when it carries a non-null "select_city" extra.
        if(resultCode == RESULT_OK && requestCode == 10020) {
            if (data != null) {
                CityBeanV2 city = (CityBeanV2) data.getSerializableExtra("select_city");
                if(city != null) {
                    addCity(city);
                    // The picked city becomes the main city even when addCity skipped it as a
                    // duplicate.
                    cityDatasource.setMainCity(city);
                    adapter.update();
                    requestCityListData();
                    doResult(city,true);
                }

            }
        }
    }

    private void requestCityListData() {

    }

    @Override
    public void onBackPressed() {
        // false, because super.onBackPressed() is left to close the screen after the result is
        // set.
        doResult(null,false);
        super.onBackPressed();
    }

    private void doResult(CityBeanV2 city,boolean isFinish) {
        // With no explicit city, the current main city is returned, so the caller always gets the
        // datasource's main city, even when that is null.
        if(city == null) city = cityDatasource.getMainCity();
        Intent data = new Intent();
        data.putExtra("select_city", (Serializable) city);
        // The result is always RESULT_OK, even for the close button and the back key; callers tell
        // the cases apart only by the city extra.
        setResult(Activity.RESULT_OK,data);
        if(isFinish) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every finish(), so each exit path plays the same slide-out animation.
        overridePendingTransition(R.anim.slide_right_in,R.anim.slide_left_out);
    }
}
