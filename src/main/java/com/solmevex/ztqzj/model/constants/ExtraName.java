/*
 * String constants naming the keys under which values are put and read between pages, one constant
 * per value, as the existing comments describe. Every field is a compile-time constant, so its
 * text is copied into each class that uses it, and a changed value only takes effect there after
 * that class is recompiled.
 */
package com.solmevex.ztqzj.model.constants;

public class ExtraName {

    // 定位页面到添加城市页面所用的名字
    public static final String EXTRA_FROM_LOCATION = "location_to_add";
    // 添加城市页面选中的城市
    public static final String EXTRA_SELECT_CITY = "select_city";
    public static final String EXTRA_LOCATION_CITY = "location_city";
    /**
     * The stored key is the camelCase text isThreeLevelCity, unlike the snake_case keys around it,
     * so code matching the raw string must use that exact spelling.
     */
    public static final String EXTRA_CITY_MANAGER_LV3_CITY = "isThreeLevelCity";
    public static final String EXTRA_ONLY_FJ_CITY = "onlyFjCity";

    public static final String EXTRA_BUNDLE = "extra_bundle";
    public static final String EXTRA_RINGTONE = "playRingtone";
    public static final String EXTRA_SHOW_LEFT_CONTENT = "showContent";

    public static final String EXTRA_JC_FILE_MORE = "extra_jc_file_more";

    public static final String EXTRA_PHOTO_CLICK_POSITION = "extra_photo_click_position";

    public static final String EXTRA_PHOTO_LIST = "extra_photo_list";

    /**
     * 加载协议页面 是否已同意
     */
    public static final String EXTRA_LOADING_PROTOCOL_ACTIVITY_IS_AGREE = "extra_loading_protocol_activity_is_agree";

    /**
     * webview url
     */
    public static final String EXTRA_WEB_VIEW_ACTIVITY_URL = "extra_web_view_activity_url";

    /**
     * webview title
     */
    public static final String EXTRA_WEB_VIEW_ACTIVITY_TITLE = "extra_web_view_activity_title";

    /**
     * webview 是否有Title
     */
    public static final String EXTRA_WEB_VIEW_ACTIVITY_HAS_TITLE = "extra_web_view_activity_has_title";

    /**
     * webview 周报下标
     */
    public static final String EXTRA_WEB_VIEW_ACTIVITY_WEEK_INDEX = "extra_web_view_activity_week_index";

    /**
     * webview 是否显示分享
     */
    public static final String EXTRA_WEB_VIEW_ACTIVITY_IS_SHOW_SHARE = "extra_web_view_activity_is_show_share";

}
