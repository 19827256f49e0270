/*
 * Builds data binding objects for the listed layouts from a layout resource id and the inflated
 * root view. getDataBinder maps the resource id to a local number from 1 to 88 through
 * INTERNAL_LAYOUT_ID_LOOKUP and switches on that number. It constructs the binding class only if
 * the root view's tag equals the expected "layout/<name>_0" string. getLayoutId goes the other
 * way, from tag string to resource id, through InnerLayoutIdLookup, and convertBrIdToString turns
 * a variable index into its name. The tables are static, filled once by static initializers and
 * only read afterwards, so every instance shares them.
 */
package org.calletia.qxjcfw.digitalmeteorology;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityAboutBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityBaseTitleBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityCityListBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityCityManagerBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityFeedbackBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityJcMeteorologicalInfoBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityLoadingBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityLoadingProtocolBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityLoginBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityMainBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityPopularScienceBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityPushSettingBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityUserInfoEditBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityWebviewCommonBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.BtnUserInfoEditApplyBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.BtnWebviewShareBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.DialogClearCacheBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.DialogProgressDialogBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.DialogVersionUpgradeBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.FragmentHomeJcBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.FragmentHomeJcV2BindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.FragmentHomeMapBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.FragmentHomeMapV2BindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.FragmentHomeMineBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.FragmentHomeWeatherBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.FragmentHomeWeatherCityListBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.FragmentWebviewCommonBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.IncludeItemHomeWeatherHourForecastBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.IncludeItemPushSettingBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemBannerImagePagerBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemFeedbackImageBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeElementDataBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeExtremumBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeMapCardHourForecastBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeMapCardWeekForecastBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeMapRankingHeaderBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeMapRankingValueBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeMapWarnBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeMapWarnCountBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeMapWarnIconBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeMapWarnPopupBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeMapWarnStatisticsHeaderBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeMapWarnStatisticsNormalBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeMapWeatherValueBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeWeatherHourForecastBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeWeatherLifeIndexCardBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeWeatherWarnCardBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeWeatherWeekBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemJcMenuBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemJcQxxxBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemJcServiceContentBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemJcSubMenuBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemJcTopInfoBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemJcWarnActiveStatisticsBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemPopularScienceBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemUserMenuBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutAiHelperBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardBottomGapBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardElementBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardEmptyBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardForecastElementBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardHourForecastBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardLightBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardLiveWeatherBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardOutZjElementBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardRadarBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardStationElementBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardWarnBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardWeatherBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardWeekForecastBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapChartMarkerViewBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapElementInfoWindowBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeWeatherCardHourBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeWeatherCardLifeIndexBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeWeatherCardLiveBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeWeatherCardWeekBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeWeatherPopularScienceCardBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutWarnCountMarkerBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutWarnNormalMarkerBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.PopHomeMapRadarBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.PopHomeMapRankingBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.PopHomeMapVisibleBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.PopHomeMapWarnBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.PopHomeMapWarnCountBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.PopHomeWeatherBannerWarnBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.PopMainVersionBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.PopupDownloadProgressBindingImpl;
import org.calletia.qxjcfw.digitalmeteorology.databinding.RbJcQxxxColumnBindingImpl;

/**
 * Subclass of the data binding library's DataBinderMapper; the data binding runtime is the caller
 * of these overrides. The class holds no instance fields, so any number of instances behave the
 * same way over the static tables below. Three tables must agree for one layout to work end to
 * end: the resource-id-to-local-number map, the switch cases with their tag strings, and the
 * tag-string-to-resource-id map in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder reads 0 as "not one of these layouts". A layout given the number 0
   * would be unreachable, since its lookup result could not be told apart from a miss.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  /**
   * The numbers are consecutive, but nothing relies on their order. Each value only has to be
   * unique and positive, and a duplicate would give two equal case labels in getDataBinder, which
   * the Java compiler rejects.
   */
  private static final int LAYOUT_ACTIVITYBASETITLE = 2;

  private static final int LAYOUT_ACTIVITYCITYLIST = 3;

  private static final int LAYOUT_ACTIVITYCITYMANAGER = 4;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 5;

  private static final int LAYOUT_ACTIVITYJCMETEOROLOGICALINFO = 6;

  private static final int LAYOUT_ACTIVITYLOADING = 7;

  private static final int LAYOUT_ACTIVITYLOADINGPROTOCOL = 8;

  private static final int LAYOUT_ACTIVITYLOGIN = 9;

  /**
   * Worked path for this value: the static block stores R.layout.activity_main against 10, and
   * getDataBinder switches to the case labelled 10. Only a root tag of "layout/activity_main_0"
   * then yields an ActivityMainBindingImpl; any other non-null tag throws
   * IllegalArgumentException.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYPOPULARSCIENCE = 11;

  private static final int LAYOUT_ACTIVITYPUSHSETTING = 12;

  private static final int LAYOUT_ACTIVITYUSERINFOEDIT = 13;

  private static final int LAYOUT_ACTIVITYWEBVIEWCOMMON = 14;

  private static final int LAYOUT_BTNUSERINFOEDITAPPLY = 15;

  private static final int LAYOUT_BTNWEBVIEWSHARE = 16;

  private static final int LAYOUT_DIALOGCLEARCACHE = 17;

  private static final int LAYOUT_DIALOGPROGRESSDIALOG = 18;

  private static final int LAYOUT_DIALOGVERSIONUPGRADE = 19;

  private static final int LAYOUT_FRAGMENTHOMEJC = 20;

  /**
   * FRAGMENTHOMEJC and this V2 value are separate layouts with separate numbers, tag strings and
   * binding classes. A view inflated from one is never bound with the other's class, because each
   * case's tag check accepts only its own name.
   */
  private static final int LAYOUT_FRAGMENTHOMEJCV2 = 21;

  private static final int LAYOUT_FRAGMENTHOMEMAP = 22;

  private static final int LAYOUT_FRAGMENTHOMEMAPV2 = 23;

  private static final int LAYOUT_FRAGMENTHOMEMINE = 24;

  private static final int LAYOUT_FRAGMENTHOMEWEATHER = 25;

  private static final int LAYOUT_FRAGMENTHOMEWEATHERCITYLIST = 26;

  private static final int LAYOUT_FRAGMENTWEBVIEWCOMMON = 27;

  /**
   * Not the same layout as LAYOUT_ITEMHOMEWEATHERHOURFORECAST (45), despite the near-identical
   * name. This one expects the tag "layout/include_item_home_weather_hour_forecast_0" and builds
   * IncludeItemHomeWeatherHourForecastBindingImpl.
   */
  private static final int LAYOUT_INCLUDEITEMHOMEWEATHERHOURFORECAST = 28;

  private static final int LAYOUT_INCLUDEITEMPUSHSETTING = 29;

  private static final int LAYOUT_ITEMBANNERIMAGEPAGER = 30;

  private static final int LAYOUT_ITEMFEEDBACKIMAGE = 31;

  private static final int LAYOUT_ITEMHOMEELEMENTDATA = 32;

  private static final int LAYOUT_ITEMHOMEEXTREMUM = 33;

  /**
   * Distinct from LAYOUT_LAYOUTHOMEMAPCARDHOURFORECAST (62), and
   * LAYOUT_ITEMHOMEMAPCARDWEEKFORECAST (35) is likewise distinct from
   * LAYOUT_LAYOUTHOMEMAPCARDWEEKFORECAST (70). Each pair differs only in the prefix, so when
   * editing a case or tag string, check that the prefix matches the layout file name.
   */
  private static final int LAYOUT_ITEMHOMEMAPCARDHOURFORECAST = 34;

  private static final int LAYOUT_ITEMHOMEMAPCARDWEEKFORECAST = 35;

  private static final int LAYOUT_ITEMHOMEMAPRANKINGHEADER = 36;

  private static final int LAYOUT_ITEMHOMEMAPRANKINGVALUE = 37;

  private static final int LAYOUT_ITEMHOMEMAPWARN = 38;

  private static final int LAYOUT_ITEMHOMEMAPWARNCOUNT = 39;

  private static final int LAYOUT_ITEMHOMEMAPWARNICON = 40;

  private static final int LAYOUT_ITEMHOMEMAPWARNPOPUP = 41;

  private static final int LAYOUT_ITEMHOMEMAPWARNSTATISTICSHEADER = 42;

  private static final int LAYOUT_ITEMHOMEMAPWARNSTATISTICSNORMAL = 43;

  private static final int LAYOUT_ITEMHOMEMAPWEATHERVALUE = 44;

  private static final int LAYOUT_ITEMHOMEWEATHERHOURFORECAST = 45;

  private static final int LAYOUT_ITEMHOMEWEATHERLIFEINDEXCARD = 46;

  private static final int LAYOUT_ITEMHOMEWEATHERWARNCARD = 47;

  private static final int LAYOUT_ITEMHOMEWEATHERWEEK = 48;

  private static final int LAYOUT_ITEMJCMENU = 49;

  private static final int LAYOUT_ITEMJCQXXX = 50;

  private static final int LAYOUT_ITEMJCSERVICECONTENT = 51;

  private static final int LAYOUT_ITEMJCSUBMENU = 52;

  private static final int LAYOUT_ITEMJCTOPINFO = 53;

  private static final int LAYOUT_ITEMJCWARNACTIVESTATISTICS = 54;

  private static final int LAYOUT_ITEMPOPULARSCIENCE = 55;

  private static final int LAYOUT_ITEMUSERMENU = 56;

  private static final int LAYOUT_LAYOUTAIHELPER = 57;

  private static final int LAYOUT_LAYOUTHOMEMAPCARDBOTTOMGAP = 58;

  private static final int LAYOUT_LAYOUTHOMEMAPCARDELEMENT = 59;

  private static final int LAYOUT_LAYOUTHOMEMAPCARDEMPTY = 60;

  private static final int LAYOUT_LAYOUTHOMEMAPCARDFORECASTELEMENT = 61;

  private static final int LAYOUT_LAYOUTHOMEMAPCARDHOURFORECAST = 62;

  private static final int LAYOUT_LAYOUTHOMEMAPCARDLIGHT = 63;

  private static final int LAYOUT_LAYOUTHOMEMAPCARDLIVEWEATHER = 64;

  private static final int LAYOUT_LAYOUTHOMEMAPCARDOUTZJELEMENT = 65;

  private static final int LAYOUT_LAYOUTHOMEMAPCARDRADAR = 66;

  private static final int LAYOUT_LAYOUTHOMEMAPCARDSTATIONELEMENT = 67;

  /**
   * Round trip for 68: getLayoutId("layout/layout_home_map_card_warn_0") returns
   * R.layout.layout_home_map_card_warn from InnerLayoutIdLookup. INTERNAL_LAYOUT_ID_LOOKUP turns
   * that id into 68, and the case labelled 68 accepts the same tag string and builds
   * LayoutHomeMapCardWarnBindingImpl.
   */
  private static final int LAYOUT_LAYOUTHOMEMAPCARDWARN = 68;

  private static final int LAYOUT_LAYOUTHOMEMAPCARDWEATHER = 69;

  private static final int LAYOUT_LAYOUTHOMEMAPCARDWEEKFORECAST = 70;

  private static final int LAYOUT_LAYOUTHOMEMAPCHARTMARKERVIEW = 71;

  private static final int LAYOUT_LAYOUTHOMEMAPELEMENTINFOWINDOW = 72;

  private static final int LAYOUT_LAYOUTHOMEWEATHERCARDHOUR = 73;

  private static final int LAYOUT_LAYOUTHOMEWEATHERCARDLIFEINDEX = 74;

  private static final int LAYOUT_LAYOUTHOMEWEATHERCARDLIVE = 75;

  private static final int LAYOUT_LAYOUTHOMEWEATHERCARDWEEK = 76;

  private static final int LAYOUT_LAYOUTHOMEWEATHERPOPULARSCIENCECARD = 77;

  private static final int LAYOUT_LAYOUTWARNCOUNTMARKER = 78;

  private static final int LAYOUT_LAYOUTWARNNORMALMARKER = 79;

  /**
   * The pop_ and popup_ prefixes belong to different layout names. POPUPDOWNLOADPROGRESS (87)
   * expects a tag beginning "layout/popup_", while the POPHOME values and POPMAINVERSION expect
   * tags beginning "layout/pop_".
   */
  private static final int LAYOUT_POPHOMEMAPRADAR = 80;

  private static final int LAYOUT_POPHOMEMAPRANKING = 81;

  private static final int LAYOUT_POPHOMEMAPVISIBLE = 82;

  private static final int LAYOUT_POPHOMEMAPWARN = 83;

  private static final int LAYOUT_POPHOMEMAPWARNCOUNT = 84;

  private static final int LAYOUT_POPHOMEWEATHERBANNERWARN = 85;

  private static final int LAYOUT_POPMAINVERSION = 86;

  private static final int LAYOUT_POPUPDOWNLOADPROGRESS = 87;

  /**
   * Highest local number; it equals the 88 entries in INTERNAL_LAYOUT_ID_LOOKUP and in
   * InnerLayoutIdLookup, and the 88 switch cases. Adding a layout means taking 89 here, adding its
   * put in both static blocks and adding a case in getDataBinder. Leaving out one of these makes
   * that layout return null from getDataBinder or 0 from getLayoutId.
   */
  private static final int LAYOUT_RBJCQXXXCOLUMN = 88;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The capacity of 88
   * matches the number of puts in the static block, so the array is not regrown while it is
   * filled. SparseIntArray keeps its keys sorted and finds them by binary search, so each lookup
   * in getDataBinder costs about log2(88), roughly 7 comparisons.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(88);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Each put pairs one resource id with one local number. Putting the same resource id twice
    // would keep only the later value, and the order of the puts does not matter because
    // SparseIntArray sorts by key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_title, LAYOUT_ACTIVITYBASETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city_list, LAYOUT_ACTIVITYCITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city_manager, LAYOUT_ACTIVITYCITYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jc_meteorological_info, LAYOUT_ACTIVITYJCMETEOROLOGICALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loading, LAYOUT_ACTIVITYLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loading_protocol, LAYOUT_ACTIVITYLOADINGPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_popular_science, LAYOUT_ACTIVITYPOPULARSCIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push_setting, LAYOUT_ACTIVITYPUSHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info_edit, LAYOUT_ACTIVITYUSERINFOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview_common, LAYOUT_ACTIVITYWEBVIEWCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.btn_user_info_edit_apply, LAYOUT_BTNUSERINFOEDITAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.btn_webview_share, LAYOUT_BTNWEBVIEWSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_clear_cache, LAYOUT_DIALOGCLEARCACHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress_dialog, LAYOUT_DIALOGPROGRESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_version_upgrade, LAYOUT_DIALOGVERSIONUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_jc, LAYOUT_FRAGMENTHOMEJC);
    // Both the plain and the _v2 fragment layouts are registered, each with its own number, so a
    // lookup for either resource id finds a positive value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_jc_v2, LAYOUT_FRAGMENTHOMEJCV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_map, LAYOUT_FRAGMENTHOMEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_map_v2, LAYOUT_FRAGMENTHOMEMAPV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_mine, LAYOUT_FRAGMENTHOMEMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_weather, LAYOUT_FRAGMENTHOMEWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_weather_city_list, LAYOUT_FRAGMENTHOMEWEATHERCITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview_common, LAYOUT_FRAGMENTWEBVIEWCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_item_home_weather_hour_forecast, LAYOUT_INCLUDEITEMHOMEWEATHERHOURFORECAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_item_push_setting, LAYOUT_INCLUDEITEMPUSHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_image_pager, LAYOUT_ITEMBANNERIMAGEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_image, LAYOUT_ITEMFEEDBACKIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_element_data, LAYOUT_ITEMHOMEELEMENTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_extremum, LAYOUT_ITEMHOMEEXTREMUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_map_card_hour_forecast, LAYOUT_ITEMHOMEMAPCARDHOURFORECAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_map_card_week_forecast, LAYOUT_ITEMHOMEMAPCARDWEEKFORECAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_map_ranking_header, LAYOUT_ITEMHOMEMAPRANKINGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_map_ranking_value, LAYOUT_ITEMHOMEMAPRANKINGVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_map_warn, LAYOUT_ITEMHOMEMAPWARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_map_warn_count, LAYOUT_ITEMHOMEMAPWARNCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_map_warn_icon, LAYOUT_ITEMHOMEMAPWARNICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_map_warn_popup, LAYOUT_ITEMHOMEMAPWARNPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_map_warn_statistics_header, LAYOUT_ITEMHOMEMAPWARNSTATISTICSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_map_warn_statistics_normal, LAYOUT_ITEMHOMEMAPWARNSTATISTICSNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_map_weather_value, LAYOUT_ITEMHOMEMAPWEATHERVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_weather_hour_forecast, LAYOUT_ITEMHOMEWEATHERHOURFORECAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_weather_life_index_card, LAYOUT_ITEMHOMEWEATHERLIFEINDEXCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_weather_warn_card, LAYOUT_ITEMHOMEWEATHERWARNCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_weather_week, LAYOUT_ITEMHOMEWEATHERWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_jc_menu, LAYOUT_ITEMJCMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_jc_qxxx, LAYOUT_ITEMJCQXXX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_jc_service_content, LAYOUT_ITEMJCSERVICECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_jc_sub_menu, LAYOUT_ITEMJCSUBMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_jc_top_info, LAYOUT_ITEMJCTOPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_jc_warn_active_statistics, LAYOUT_ITEMJCWARNACTIVESTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popular_science, LAYOUT_ITEMPOPULARSCIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_menu, LAYOUT_ITEMUSERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ai_helper, LAYOUT_LAYOUTAIHELPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_map_card_bottom_gap, LAYOUT_LAYOUTHOMEMAPCARDBOTTOMGAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_map_card_element, LAYOUT_LAYOUTHOMEMAPCARDELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_map_card_empty, LAYOUT_LAYOUTHOMEMAPCARDEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_map_card_forecast_element, LAYOUT_LAYOUTHOMEMAPCARDFORECASTELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_map_card_hour_forecast, LAYOUT_LAYOUTHOMEMAPCARDHOURFORECAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_map_card_light, LAYOUT_LAYOUTHOMEMAPCARDLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_map_card_live_weather, LAYOUT_LAYOUTHOMEMAPCARDLIVEWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_map_card_out_zj_element, LAYOUT_LAYOUTHOMEMAPCARDOUTZJELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_map_card_radar, LAYOUT_LAYOUTHOMEMAPCARDRADAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_map_card_station_element, LAYOUT_LAYOUTHOMEMAPCARDSTATIONELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_map_card_warn, LAYOUT_LAYOUTHOMEMAPCARDWARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_map_card_weather, LAYOUT_LAYOUTHOMEMAPCARDWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_map_card_week_forecast, LAYOUT_LAYOUTHOMEMAPCARDWEEKFORECAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_map_chart_marker_view, LAYOUT_LAYOUTHOMEMAPCHARTMARKERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_map_element_info_window, LAYOUT_LAYOUTHOMEMAPELEMENTINFOWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_weather_card_hour, LAYOUT_LAYOUTHOMEWEATHERCARDHOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_weather_card_life_index, LAYOUT_LAYOUTHOMEWEATHERCARDLIFEINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_weather_card_live, LAYOUT_LAYOUTHOMEWEATHERCARDLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_weather_card_week, LAYOUT_LAYOUTHOMEWEATHERCARDWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_weather_popular_science_card, LAYOUT_LAYOUTHOMEWEATHERPOPULARSCIENCECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_warn_count_marker, LAYOUT_LAYOUTWARNCOUNTMARKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_warn_normal_marker, LAYOUT_LAYOUTWARNNORMALMARKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_home_map_radar, LAYOUT_POPHOMEMAPRADAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_home_map_ranking, LAYOUT_POPHOMEMAPRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_home_map_visible, LAYOUT_POPHOMEMAPVISIBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_home_map_warn, LAYOUT_POPHOMEMAPWARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_home_map_warn_count, LAYOUT_POPHOMEMAPWARNCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_home_weather_banner_warn, LAYOUT_POPHOMEWEATHERBANNERWARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_main_version, LAYOUT_POPMAINVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_download_progress, LAYOUT_POPUPDOWNLOADPROGRESS);
    // Last entry; once this block has run, every number from 1 to 88 appears exactly once as a
    // value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rb_jc_qxxx_column, LAYOUT_RBJCQXXXCOLUMN);
  }

  /**
   * Returns the binding for a single inflated root view. It translates layoutId to a local number,
   * returns null if that number is 0, requires a non-null tag on view, and then picks the case for
   * the number. Inside a case the tag must equal that layout's "layout/<name>_0" string, or
   * IllegalArgumentException is thrown. A null return means this mapper does not know the layout,
   * so the caller can look elsewhere. An exception means the layout is known but the view does not
   * match it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that is not among the listed layouts is absent from the table, and
    // SparseIntArray.get then yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers belong to this mapper. The 0 default from a miss skips straight to the
    // final return null without reading the tag.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in the table, so views of other
      // layouts are never tag-checked here.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is treated as an error, not a miss.
      // RuntimeException is thrown instead of returning null, so the failure propagates to the
      // caller rather than being passed over.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below either returns a new binding or throws, so no case falls through to the
      // next, and every number from 1 to 88 has a case. The only way to reach the final return
      // null is the lookup miss above.
      switch(localizedLayoutId) {
        // Case labels use the named constants, so each number is written in one place, and
        // changing a constant moves its table entry and its case together.
        case  LAYOUT_ACTIVITYABOUT: {
          // equals is called on the literal, so a tag that is not a String, such as an Integer,
          // compares false instead of throwing ClassCastException. It then ends at the
          // IllegalArgumentException below.
          if ("layout/activity_about_0".equals(tag)) {
            // Each call creates a fresh binding around the given view with the caller's component.
            // Nothing is cached here, so two calls for the same view give two objects.
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message names the layout and includes the received tag. For example, a view tagged
          // "layout/activity_login_0" but passed with the activity_about id gives "The tag for
          // activity_about is invalid. Received: layout/activity_login_0".
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASETITLE: {
          if ("layout/activity_base_title_0".equals(tag)) {
            return new ActivityBaseTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCITYLIST: {
          if ("layout/activity_city_list_0".equals(tag)) {
            return new ActivityCityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_city_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCITYMANAGER: {
          if ("layout/activity_city_manager_0".equals(tag)) {
            return new ActivityCityManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_city_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJCMETEOROLOGICALINFO: {
          if ("layout/activity_jc_meteorological_info_0".equals(tag)) {
            return new ActivityJcMeteorologicalInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jc_meteorological_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOADING: {
          if ("layout/activity_loading_0".equals(tag)) {
            return new ActivityLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOADINGPROTOCOL: {
          if ("layout/activity_loading_protocol_0".equals(tag)) {
            return new ActivityLoadingProtocolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loading_protocol is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOPULARSCIENCE: {
          if ("layout/activity_popular_science_0".equals(tag)) {
            return new ActivityPopularScienceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_popular_science is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUSHSETTING: {
          if ("layout/activity_push_setting_0".equals(tag)) {
            return new ActivityPushSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_push_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFOEDIT: {
          if ("layout/activity_user_info_edit_0".equals(tag)) {
            return new ActivityUserInfoEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWCOMMON: {
          if ("layout/activity_webview_common_0".equals(tag)) {
            return new ActivityWebviewCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_common is invalid. Received: " + tag);
        }
        case  LAYOUT_BTNUSERINFOEDITAPPLY: {
          if ("layout/btn_user_info_edit_apply_0".equals(tag)) {
            return new BtnUserInfoEditApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for btn_user_info_edit_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_BTNWEBVIEWSHARE: {
          if ("layout/btn_webview_share_0".equals(tag)) {
            return new BtnWebviewShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for btn_webview_share is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLEARCACHE: {
          if ("layout/dialog_clear_cache_0".equals(tag)) {
            return new DialogClearCacheBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_clear_cache is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROGRESSDIALOG: {
          if ("layout/dialog_progress_dialog_0".equals(tag)) {
            return new DialogProgressDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_progress_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVERSIONUPGRADE: {
          if ("layout/dialog_version_upgrade_0".equals(tag)) {
            return new DialogVersionUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_version_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEJC: {
          if ("layout/fragment_home_jc_0".equals(tag)) {
            return new FragmentHomeJcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_jc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEJCV2: {
          if ("layout/fragment_home_jc_v2_0".equals(tag)) {
            return new FragmentHomeJcV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_jc_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEMAP: {
          if ("layout/fragment_home_map_0".equals(tag)) {
            return new FragmentHomeMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEMAPV2: {
          if ("layout/fragment_home_map_v2_0".equals(tag)) {
            return new FragmentHomeMapV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_map_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEMINE: {
          if ("layout/fragment_home_mine_0".equals(tag)) {
            return new FragmentHomeMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEWEATHER: {
          if ("layout/fragment_home_weather_0".equals(tag)) {
            return new FragmentHomeWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_weather is invalid. Received: " + tag);
        }
        // The tag must match in full. "layout/fragment_home_weather_0", which belongs to the case
        // above, is not accepted here, because equals compares whole strings and no prefix
        // matching takes place.
        case  LAYOUT_FRAGMENTHOMEWEATHERCITYLIST: {
          if ("layout/fragment_home_weather_city_list_0".equals(tag)) {
            return new FragmentHomeWeatherCityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_weather_city_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEWCOMMON: {
          if ("layout/fragment_webview_common_0".equals(tag)) {
            return new FragmentWebviewCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview_common is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEITEMHOMEWEATHERHOURFORECAST: {
          if ("layout/include_item_home_weather_hour_forecast_0".equals(tag)) {
            return new IncludeItemHomeWeatherHourForecastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_item_home_weather_hour_forecast is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEITEMPUSHSETTING: {
          if ("layout/include_item_push_setting_0".equals(tag)) {
            return new IncludeItemPushSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_item_push_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNERIMAGEPAGER: {
          if ("layout/item_banner_image_pager_0".equals(tag)) {
            return new ItemBannerImagePagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner_image_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKIMAGE: {
          if ("layout/item_feedback_image_0".equals(tag)) {
            return new ItemFeedbackImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEELEMENTDATA: {
          if ("layout/item_home_element_data_0".equals(tag)) {
            return new ItemHomeElementDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_element_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEEXTREMUM: {
          if ("layout/item_home_extremum_0".equals(tag)) {
            return new ItemHomeExtremumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_extremum is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMAPCARDHOURFORECAST: {
          if ("layout/item_home_map_card_hour_forecast_0".equals(tag)) {
            return new ItemHomeMapCardHourForecastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_map_card_hour_forecast is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMAPCARDWEEKFORECAST: {
          if ("layout/item_home_map_card_week_forecast_0".equals(tag)) {
            return new ItemHomeMapCardWeekForecastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_map_card_week_forecast is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMAPRANKINGHEADER: {
          if ("layout/item_home_map_ranking_header_0".equals(tag)) {
            return new ItemHomeMapRankingHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_map_ranking_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMAPRANKINGVALUE: {
          if ("layout/item_home_map_ranking_value_0".equals(tag)) {
            return new ItemHomeMapRankingValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_map_ranking_value is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMAPWARN: {
          if ("layout/item_home_map_warn_0".equals(tag)) {
            return new ItemHomeMapWarnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_map_warn is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMAPWARNCOUNT: {
          if ("layout/item_home_map_warn_count_0".equals(tag)) {
            return new ItemHomeMapWarnCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_map_warn_count is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMAPWARNICON: {
          if ("layout/item_home_map_warn_icon_0".equals(tag)) {
            return new ItemHomeMapWarnIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_map_warn_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMAPWARNPOPUP: {
          if ("layout/item_home_map_warn_popup_0".equals(tag)) {
            return new ItemHomeMapWarnPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_map_warn_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMAPWARNSTATISTICSHEADER: {
          if ("layout/item_home_map_warn_statistics_header_0".equals(tag)) {
            return new ItemHomeMapWarnStatisticsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_map_warn_statistics_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMAPWARNSTATISTICSNORMAL: {
          if ("layout/item_home_map_warn_statistics_normal_0".equals(tag)) {
            return new ItemHomeMapWarnStatisticsNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_map_warn_statistics_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMAPWEATHERVALUE: {
          if ("layout/item_home_map_weather_value_0".equals(tag)) {
            return new ItemHomeMapWeatherValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_map_weather_value is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEWEATHERHOURFORECAST: {
          if ("layout/item_home_weather_hour_forecast_0".equals(tag)) {
            return new ItemHomeWeatherHourForecastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_weather_hour_forecast is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEWEATHERLIFEINDEXCARD: {
          if ("layout/item_home_weather_life_index_card_0".equals(tag)) {
            return new ItemHomeWeatherLifeIndexCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_weather_life_index_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEWEATHERWARNCARD: {
          if ("layout/item_home_weather_warn_card_0".equals(tag)) {
            return new ItemHomeWeatherWarnCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_weather_warn_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEWEATHERWEEK: {
          if ("layout/item_home_weather_week_0".equals(tag)) {
            return new ItemHomeWeatherWeekBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_weather_week is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJCMENU: {
          if ("layout/item_jc_menu_0".equals(tag)) {
            return new ItemJcMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_jc_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJCQXXX: {
          if ("layout/item_jc_qxxx_0".equals(tag)) {
            return new ItemJcQxxxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_jc_qxxx is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJCSERVICECONTENT: {
          if ("layout/item_jc_service_content_0".equals(tag)) {
            return new ItemJcServiceContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_jc_service_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJCSUBMENU: {
          if ("layout/item_jc_sub_menu_0".equals(tag)) {
            return new ItemJcSubMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_jc_sub_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJCTOPINFO: {
          if ("layout/item_jc_top_info_0".equals(tag)) {
            return new ItemJcTopInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_jc_top_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJCWARNACTIVESTATISTICS: {
          if ("layout/item_jc_warn_active_statistics_0".equals(tag)) {
            return new ItemJcWarnActiveStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_jc_warn_active_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPULARSCIENCE: {
          if ("layout/item_popular_science_0".equals(tag)) {
            return new ItemPopularScienceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popular_science is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERMENU: {
          if ("layout/item_user_menu_0".equals(tag)) {
            return new ItemUserMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAIHELPER: {
          if ("layout/layout_ai_helper_0".equals(tag)) {
            return new LayoutAiHelperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ai_helper is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEMAPCARDBOTTOMGAP: {
          if ("layout/layout_home_map_card_bottom_gap_0".equals(tag)) {
            return new LayoutHomeMapCardBottomGapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_map_card_bottom_gap is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEMAPCARDELEMENT: {
          if ("layout/layout_home_map_card_element_0".equals(tag)) {
            return new LayoutHomeMapCardElementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_map_card_element is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEMAPCARDEMPTY: {
          if ("layout/layout_home_map_card_empty_0".equals(tag)) {
            return new LayoutHomeMapCardEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_map_card_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEMAPCARDFORECASTELEMENT: {
          if ("layout/layout_home_map_card_forecast_element_0".equals(tag)) {
            return new LayoutHomeMapCardForecastElementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_map_card_forecast_element is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEMAPCARDHOURFORECAST: {
          if ("layout/layout_home_map_card_hour_forecast_0".equals(tag)) {
            return new LayoutHomeMapCardHourForecastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_map_card_hour_forecast is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEMAPCARDLIGHT: {
          if ("layout/layout_home_map_card_light_0".equals(tag)) {
            return new LayoutHomeMapCardLightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_map_card_light is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEMAPCARDLIVEWEATHER: {
          if ("layout/layout_home_map_card_live_weather_0".equals(tag)) {
            return new LayoutHomeMapCardLiveWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_map_card_live_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEMAPCARDOUTZJELEMENT: {
          if ("layout/layout_home_map_card_out_zj_element_0".equals(tag)) {
            return new LayoutHomeMapCardOutZjElementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_map_card_out_zj_element is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEMAPCARDRADAR: {
          if ("layout/layout_home_map_card_radar_0".equals(tag)) {
            return new LayoutHomeMapCardRadarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_map_card_radar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEMAPCARDSTATIONELEMENT: {
          if ("layout/layout_home_map_card_station_element_0".equals(tag)) {
            return new LayoutHomeMapCardStationElementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_map_card_station_element is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEMAPCARDWARN: {
          if ("layout/layout_home_map_card_warn_0".equals(tag)) {
            return new LayoutHomeMapCardWarnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_map_card_warn is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEMAPCARDWEATHER: {
          if ("layout/layout_home_map_card_weather_0".equals(tag)) {
            return new LayoutHomeMapCardWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_map_card_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEMAPCARDWEEKFORECAST: {
          if ("layout/layout_home_map_card_week_forecast_0".equals(tag)) {
            return new LayoutHomeMapCardWeekForecastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_map_card_week_forecast is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEMAPCHARTMARKERVIEW: {
          if ("layout/layout_home_map_chart_marker_view_0".equals(tag)) {
            return new LayoutHomeMapChartMarkerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_map_chart_marker_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEMAPELEMENTINFOWINDOW: {
          if ("layout/layout_home_map_element_info_window_0".equals(tag)) {
            return new LayoutHomeMapElementInfoWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_map_element_info_window is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEWEATHERCARDHOUR: {
          if ("layout/layout_home_weather_card_hour_0".equals(tag)) {
            return new LayoutHomeWeatherCardHourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_weather_card_hour is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEWEATHERCARDLIFEINDEX: {
          if ("layout/layout_home_weather_card_life_index_0".equals(tag)) {
            return new LayoutHomeWeatherCardLifeIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_weather_card_life_index is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEWEATHERCARDLIVE: {
          if ("layout/layout_home_weather_card_live_0".equals(tag)) {
            return new LayoutHomeWeatherCardLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_weather_card_live is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEWEATHERCARDWEEK: {
          if ("layout/layout_home_weather_card_week_0".equals(tag)) {
            return new LayoutHomeWeatherCardWeekBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_weather_card_week is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEWEATHERPOPULARSCIENCECARD: {
          if ("layout/layout_home_weather_popular_science_card_0".equals(tag)) {
            return new LayoutHomeWeatherPopularScienceCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_weather_popular_science_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWARNCOUNTMARKER: {
          if ("layout/layout_warn_count_marker_0".equals(tag)) {
            return new LayoutWarnCountMarkerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_warn_count_marker is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWARNNORMALMARKER: {
          if ("layout/layout_warn_normal_marker_0".equals(tag)) {
            return new LayoutWarnNormalMarkerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_warn_normal_marker is invalid. Received: " + tag);
        }
        case  LAYOUT_POPHOMEMAPRADAR: {
          if ("layout/pop_home_map_radar_0".equals(tag)) {
            return new PopHomeMapRadarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_home_map_radar is invalid. Received: " + tag);
        }
        case  LAYOUT_POPHOMEMAPRANKING: {
          if ("layout/pop_home_map_ranking_0".equals(tag)) {
            return new PopHomeMapRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_home_map_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_POPHOMEMAPVISIBLE: {
          if ("layout/pop_home_map_visible_0".equals(tag)) {
            return new PopHomeMapVisibleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_home_map_visible is invalid. Received: " + tag);
        }
        case  LAYOUT_POPHOMEMAPWARN: {
          if ("layout/pop_home_map_warn_0".equals(tag)) {
            return new PopHomeMapWarnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_home_map_warn is invalid. Received: " + tag);
        }
        case  LAYOUT_POPHOMEMAPWARNCOUNT: {
          if ("layout/pop_home_map_warn_count_0".equals(tag)) {
            return new PopHomeMapWarnCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_home_map_warn_count is invalid. Received: " + tag);
        }
        case  LAYOUT_POPHOMEWEATHERBANNERWARN: {
          if ("layout/pop_home_weather_banner_warn_0".equals(tag)) {
            return new PopHomeWeatherBannerWarnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_home_weather_banner_warn is invalid. Received: " + tag);
        }
        case  LAYOUT_POPMAINVERSION: {
          if ("layout/pop_main_version_0".equals(tag)) {
            return new PopMainVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_main_version is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPDOWNLOADPROGRESS: {
          if ("layout/popup_download_progress_0".equals(tag)) {
            return new PopupDownloadProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_download_progress is invalid. Received: " + tag);
        }
        // Last case: RbJcQxxxColumnBindingImpl is built only for the tag
        // "layout/rb_jc_qxxx_column_0". The switch has no default branch, and none is reached,
        // because every number placed in the table has a case.
        case  LAYOUT_RBJCQXXXCOLUMN: {
          if ("layout/rb_jc_qxxx_column_0".equals(tag)) {
            return new RbJcQxxxColumnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rb_jc_qxxx_column is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, that is, when the local
    // number was 0. Null here means "not handled by this mapper" and is not an error.
    return null;
  }

  /**
   * Variant for a layout whose inflation produced several root views, passed as an array. It
   * returns null for a null or empty array, looks up the local number the same way as the
   * single-view version and checks the first view's tag. Its switch has no cases, so for every
   * layout in the table it ends in return null once the tag is non-null. An id not in the table
   * also gives null, and a known id with an untagged first view throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read. Without it, an empty array would raise
    // ArrayIndexOutOfBoundsException and a null array NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table and same 0-for-a-miss rule as the single-view method. Because the lookup comes
    // after the array check, an empty array returns null even for a layout that is in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the tags of any further views in the array are not
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same exception type and message as the single-view version, so an untagged root fails
        // the same way on both paths.
        throw new RuntimeException("view must have a tag");
      }
      // No layout is listed in this switch, so control always leaves it and reaches the return
      // null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a tag string such as "layout/pop_main_version_0" back to R.layout.pop_main_version
   * through InnerLayoutIdLookup. The result 0 stands for "unknown", the same sentinel used for the
   * local numbers. A null tag returns 0 before the map is touched. A tag with no entry, such as
   * "layout/pop_main_version_1" with another suffix, also returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so without this check a null tag would simply miss. The early
    // return also keeps InnerLayoutIdLookup from being initialized just for a null.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initializer. Its 88
    // entries are therefore built when a tag is first looked up, not when this class is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing; returning a null tmpVal as int directly would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for an index; for example, 3 gives "vm" and 0 gives "_all". Any
   * index outside 0 to 4, whether negative or 5 and above, is absent from the SparseArray, and the
   * resulting null is passed through unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading sKeys here is what first initializes InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers the runtime should also consult: the library's base adapters mapper
   * and one mapper from each of three other packages. A new list and new mapper instances are made
   * on every call. The initial capacity of 4 equals the number of add calls, so the list is not
   * regrown. Layouts registered in those mappers are not in this class's tables, so getDataBinder
   * returns null for them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The mappers appear in the returned list in the order they are added here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.solmevex.ztqcorelib.core.DataBinderMapperImpl());
    result.add(new com.solmevex.ztqcorelib.net.DataBinderMapperImpl());
    result.add(new com.solmevex.ztqlibcore.database.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-name table. As a nested static class, it is initialized on first use
   * of sKeys, during the first convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 5 equals the five puts, which cover indexes 0 to 4 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Index 0 holds the data binding library's "_all" entry, the name the library uses for all
      // variables at once rather than for one layout variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "isHead");
      sKeys.put(2, "isHideType");
      sKeys.put(3, "vm");
      sKeys.put(4, "warnName");
    }
  }

  /**
   * Holder for the tag-to-resource-id map used by getLayoutId, initialized lazily in the same way
   * as InnerBrLookup. Its keys must match the string literals in the getDataBinder cases character
   * for character. Its values must be the keys of INTERNAL_LAYOUT_ID_LOOKUP, so that a tag
   * resolved here leads back to the same binding class.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 88 up to a table of 128 buckets. With the default
     * load factor of 0.75, the resize threshold is 96, which is above the 88 entries, so filling
     * the map never triggers a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(88);

    static {
      // Every key has the form "layout/" plus the layout name plus "_0". getLayoutId returns 0 for
      // any string not spelled exactly this way, including differences in letter case, since
      // HashMap compares String keys with equals.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_base_title_0", R.layout.activity_base_title);
      sKeys.put("layout/activity_city_list_0", R.layout.activity_city_list);
      sKeys.put("layout/activity_city_manager_0", R.layout.activity_city_manager);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_jc_meteorological_info_0", R.layout.activity_jc_meteorological_info);
      sKeys.put("layout/activity_loading_0", R.layout.activity_loading);
      sKeys.put("layout/activity_loading_protocol_0", R.layout.activity_loading_protocol);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_popular_science_0", R.layout.activity_popular_science);
      sKeys.put("layout/activity_push_setting_0", R.layout.activity_push_setting);
      sKeys.put("layout/activity_user_info_edit_0", R.layout.activity_user_info_edit);
      sKeys.put("layout/activity_webview_common_0", R.layout.activity_webview_common);
      sKeys.put("layout/btn_user_info_edit_apply_0", R.layout.btn_user_info_edit_apply);
      sKeys.put("layout/btn_webview_share_0", R.layout.btn_webview_share);
      sKeys.put("layout/dialog_clear_cache_0", R.layout.dialog_clear_cache);
      sKeys.put("layout/dialog_progress_dialog_0", R.layout.dialog_progress_dialog);
      sKeys.put("layout/dialog_version_upgrade_0", R.layout.dialog_version_upgrade);
      sKeys.put("layout/fragment_home_jc_0", R.layout.fragment_home_jc);
      sKeys.put("layout/fragment_home_jc_v2_0", R.layout.fragment_home_jc_v2);
      sKeys.put("layout/fragment_home_map_0", R.layout.fragment_home_map);
      sKeys.put("layout/fragment_home_map_v2_0", R.layout.fragment_home_map_v2);
      sKeys.put("layout/fragment_home_mine_0", R.layout.fragment_home_mine);
      sKeys.put("layout/fragment_home_weather_0", R.layout.fragment_home_weather);
      sKeys.put("layout/fragment_home_weather_city_list_0", R.layout.fragment_home_weather_city_list);
      sKeys.put("layout/fragment_webview_common_0", R.layout.fragment_webview_common);
      // This include_ tag and the item_home_weather_hour_forecast tag further down map to two
      // different resource ids, matching their two separate cases in getDataBinder.
      sKeys.put("layout/include_item_home_weather_hour_forecast_0", R.layout.include_item_home_weather_hour_forecast);
      sKeys.put("layout/include_item_push_setting_0", R.layout.include_item_push_setting);
      sKeys.put("layout/item_banner_image_pager_0", R.layout.item_banner_image_pager);
      sKeys.put("layout/item_feedback_image_0", R.layout.item_feedback_image);
      sKeys.put("layout/item_home_element_data_0", R.layout.item_home_element_data);
      sKeys.put("layout/item_home_extremum_0", R.layout.item_home_extremum);
      sKeys.put("layout/item_home_map_card_hour_forecast_0", R.layout.item_home_map_card_hour_forecast);
      sKeys.put("layout/item_home_map_card_week_forecast_0", R.layout.item_home_map_card_week_forecast);
      sKeys.put("layout/item_home_map_ranking_header_0", R.layout.item_home_map_ranking_header);
      sKeys.put("layout/item_home_map_ranking_value_0", R.layout.item_home_map_ranking_value);
      sKeys.put("layout/item_home_map_warn_0", R.layout.item_home_map_warn);
      sKeys.put("layout/item_home_map_warn_count_0", R.layout.item_home_map_warn_count);
      sKeys.put("layout/item_home_map_warn_icon_0", R.layout.item_home_map_warn_icon);
      sKeys.put("layout/item_home_map_warn_popup_0", R.layout.item_home_map_warn_popup);
      sKeys.put("layout/item_home_map_warn_statistics_header_0", R.layout.item_home_map_warn_statistics_header);
      sKeys.put("layout/item_home_map_warn_statistics_normal_0", R.layout.item_home_map_warn_statistics_normal);
      sKeys.put("layout/item_home_map_weather_value_0", R.layout.item_home_map_weather_value);
      sKeys.put("layout/item_home_weather_hour_forecast_0", R.layout.item_home_weather_hour_forecast);
      sKeys.put("layout/item_home_weather_life_index_card_0", R.layout.item_home_weather_life_index_card);
      sKeys.put("layout/item_home_weather_warn_card_0", R.layout.item_home_weather_warn_card);
      sKeys.put("layout/item_home_weather_week_0", R.layout.item_home_weather_week);
      sKeys.put("layout/item_jc_menu_0", R.layout.item_jc_menu);
      sKeys.put("layout/item_jc_qxxx_0", R.layout.item_jc_qxxx);
      sKeys.put("layout/item_jc_service_content_0", R.layout.item_jc_service_content);
      sKeys.put("layout/item_jc_sub_menu_0", R.layout.item_jc_sub_menu);
      sKeys.put("layout/item_jc_top_info_0", R.layout.item_jc_top_info);
      sKeys.put("layout/item_jc_warn_active_statistics_0", R.layout.item_jc_warn_active_statistics);
      sKeys.put("layout/item_popular_science_0", R.layout.item_popular_science);
      sKeys.put("layout/item_user_menu_0", R.layout.item_user_menu);
      sKeys.put("layout/layout_ai_helper_0", R.layout.layout_ai_helper);
      sKeys.put("layout/layout_home_map_card_bottom_gap_0", R.layout.layout_home_map_card_bottom_gap);
      sKeys.put("layout/layout_home_map_card_element_0", R.layout.layout_home_map_card_element);
      sKeys.put("layout/layout_home_map_card_empty_0", R.layout.layout_home_map_card_empty);
      sKeys.put("layout/layout_home_map_card_forecast_element_0", R.layout.layout_home_map_card_forecast_element);
      sKeys.put("layout/layout_home_map_card_hour_forecast_0", R.layout.layout_home_map_card_hour_forecast);
      sKeys.put("layout/layout_home_map_card_light_0", R.layout.layout_home_map_card_light);
      sKeys.put("layout/layout_home_map_card_live_weather_0", R.layout.layout_home_map_card_live_weather);
      sKeys.put("layout/layout_home_map_card_out_zj_element_0", R.layout.layout_home_map_card_out_zj_element);
      sKeys.put("layout/layout_home_map_card_radar_0", R.layout.layout_home_map_card_radar);
      sKeys.put("layout/layout_home_map_card_station_element_0", R.layout.layout_home_map_card_station_element);
      sKeys.put("layout/layout_home_map_card_warn_0", R.layout.layout_home_map_card_warn);
      sKeys.put("layout/layout_home_map_card_weather_0", R.layout.layout_home_map_card_weather);
      sKeys.put("layout/layout_home_map_card_week_forecast_0", R.layout.layout_home_map_card_week_forecast);
      sKeys.put("layout/layout_home_map_chart_marker_view_0", R.layout.layout_home_map_chart_marker_view);
      sKeys.put("layout/layout_home_map_element_info_window_0", R.layout.layout_home_map_element_info_window);
      sKeys.put("layout/layout_home_weather_card_hour_0", R.layout.layout_home_weather_card_hour);
      sKeys.put("layout/layout_home_weather_card_life_index_0", R.layout.layout_home_weather_card_life_index);
      sKeys.put("layout/layout_home_weather_card_live_0", R.layout.layout_home_weather_card_live);
      sKeys.put("layout/layout_home_weather_card_week_0", R.layout.layout_home_weather_card_week);
      sKeys.put("layout/layout_home_weather_popular_science_card_0", R.layout.layout_home_weather_popular_science_card);
      sKeys.put("layout/layout_warn_count_marker_0", R.layout.layout_warn_count_marker);
      sKeys.put("layout/layout_warn_normal_marker_0", R.layout.layout_warn_normal_marker);
      sKeys.put("layout/pop_home_map_radar_0", R.layout.pop_home_map_radar);
      sKeys.put("layout/pop_home_map_ranking_0", R.layout.pop_home_map_ranking);
      sKeys.put("layout/pop_home_map_visible_0", R.layout.pop_home_map_visible);
      sKeys.put("layout/pop_home_map_warn_0", R.layout.pop_home_map_warn);
      sKeys.put("layout/pop_home_map_warn_count_0", R.layout.pop_home_map_warn_count);
      sKeys.put("layout/pop_home_weather_banner_warn_0", R.layout.pop_home_weather_banner_warn);
      sKeys.put("layout/pop_main_version_0", R.layout.pop_main_version);
      sKeys.put("layout/popup_download_progress_0", R.layout.popup_download_progress);
      // Last of the 88 entries. A tag added to a getDataBinder case without a matching line here
      // would still bind through getDataBinder, but getLayoutId would return 0 for it.
      sKeys.put("layout/rb_jc_qxxx_column_0", R.layout.rb_jc_qxxx_column);
    }
  }
}
