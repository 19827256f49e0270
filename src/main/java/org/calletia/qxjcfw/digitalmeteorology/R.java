package org.calletia.qxjcfw.digitalmeteorology;

public final class R {
  private R() {}

  public static final class anim {
    public static final int slide_down_in=2130772016;

    public static final int slide_down_out=2130772017;

    public static final int slide_left_in=2130772018;

    public static final int slide_left_out=2130772019;

    public static final int slide_right_in=2130772020;

    public static final int slide_right_out=2130772021;

    public static final int slide_up_in=2130772022;

    public static final int slide_up_out=2130772023;

    private anim() {}
  }
  public static final class attr {
    public static final int enablePeek=2130903482;

    public static final int inflatedId=2130903645;

    public static final int layout=2130903694;

    public static final int peekHeight=2130903962;

    public static final int touchableHeight=2130904299;

    private attr() {}
  }
  public static final class color {
    public static final int bg_black_alpha50=2131034145;

    public static final int black=2131034146;

    public static final int color_button_blue_text=2131034161;

    public static final int color_home_column=2131034162;

    public static final int color_home_map_element_background=2131034163;

    public static final int color_home_map_element_text=2131034164;

    public static final int color_home_map_ranking=2131034165;

    public static final int color_home_map_warn_count=2131034166;

    public static final int color_home_spinner_text=2131034167;

    public static final int color_home_warn_spinner_text=2131034168;

    public static final int color_jc_qxxx_column=2131034169;

    public static final int color_user_info_edit_apply=2131034170;

    public static final int gray=2131034217;

    public static final int hint=2131034220;

    public static final int livequery_actual=2131034221;

    public static final int livequery_prediction=2131034222;

    public static final int text_black=2131034899;

    public static final int text_black_common=2131034900;

    public static final int text_white=2131034901;

    public static final int white=2131034904;

    private color() {}
  }
  public static final class dimen {
    public static final int home_bottom_menu_height=2131099802;

    public static final int home_bottom_peek_height=2131099803;

    public static final int home_bottom_radar_touchable_height=2131099804;

    public static final int home_bottom_touchable_height=2131099805;

    public static final int home_bottom_warn_first_scroll_y=2131099806;

    public static final int home_bottom_warn_touchable_height=2131099807;

    public static final int home_map_bottom_first_scroll_y=2131099808;

    public static final int home_map_bottom_menu_height=2131099809;

    public static final int home_map_curse_pointer_height=2131099810;

    public static final int home_map_element_menu_max_height=2131099811;

    public static final int home_map_warn_type_icon_size=2131099812;

    public static final int home_map_week_forecast_high_temperature_view_height=2131099813;

    public static final int home_map_week_forecast_item_spacing=2131099814;

    public static final int home_map_week_forecast_item_width=2131099815;

    public static final int home_map_week_forecast_temperature_chart_height=2131099816;

    public static final int home_weather_hour_forecast_high_temperature_view_height=2131099817;

    public static final int home_weather_hour_forecast_item_width=2131099818;

    public static final int home_weather_hour_forecast_temperature_and_rain_chart_height=2131099819;

    public static final int home_weather_title_height=2131099820;

    public static final int home_weather_week_forecast_chart_height=2131099821;

    public static final int home_weather_week_forecast_weather_view_height=2131099822;

    public static final int jc_warn_top_margin=2131099826;

    public static final int main_bottom_radio_group_height=2131100215;

    public static final int status_bar_height=2131100467;

    public static final int tvPopH=2131100476;

    private dimen() {}
  }
  public static final class drawable {
    public static final int bg_0b73fe_5dp=2131165306;

    public static final int bg_1677ff_4dp=2131165307;

    public static final int bg_19514a42_25dp=2131165308;

    public static final int bg_1e82bbff_10dp=2131165309;

    public static final int bg_1fd79e_4dp=2131165310;

    public static final int bg_51b22d_5dp=2131165311;

    public static final int bg_chart_marker_view=2131165312;

    public static final int bg_city_manager_family_btn=2131165313;

    public static final int bg_city_manager_gotocitylist=2131165314;

    public static final int bg_d8d8d8_corner_3dp=2131165315;

    public static final int bg_dialog_version_upgradle_body=2131165316;

    public static final int bg_download_bottom=2131165317;

    public static final int bg_download_title=2131165318;

    public static final int bg_e4e9ef_30dp=2131165319;

    public static final int bg_e6f0ff_20dp=2131165320;

    public static final int bg_f8f8ff_8dp=2131165321;

    public static final int bg_f8fcff_8dp=2131165322;

    public static final int bg_f8fffe_8dp=2131165323;

    public static final int bg_fafcff_6dp=2131165324;

    public static final int bg_fef8ff_8dp=2131165325;

    public static final int bg_fffaf6_6dp=2131165326;

    public static final int bg_fffaf8_8dp=2131165327;

    public static final int bg_fffdf8_8dp=2131165328;

    public static final int bg_ffffff_12dp=2131165329;

    public static final int bg_ffffff_16dp=2131165330;

    public static final int bg_ffffff_8dp=2131165331;

    public static final int bg_ffffff_bottom_20dp=2131165332;

    public static final int bg_ffffff_top_20dp=2131165333;

    public static final int bg_home_map_element_info_windows_title=2131165334;

    public static final int bg_home_map_spinner_city=2131165335;

    public static final int bg_home_spinner=2131165336;

    public static final int bg_home_spinner_item=2131165337;

    public static final int bg_home_user=2131165338;

    public static final int bg_home_weather_aqi_1=2131165339;

    public static final int bg_home_weather_card_live_cloudy=2131165340;

    public static final int bg_home_weather_card_live_overcast=2131165341;

    public static final int bg_home_weather_card_live_rain=2131165342;

    public static final int bg_home_weather_card_live_sunny=2131165343;

    public static final int bg_home_weather_card_live_thunderstorm=2131165344;

    public static final int bg_home_weather_element=2131165345;

    public static final int bg_home_weather_title=2131165346;

    public static final int bg_hour_forecast_chart_cursor_left=2131165347;

    public static final int bg_hour_forecast_chart_cursor_right=2131165348;

    public static final int bg_round_corner_25dp=2131165349;

    public static final int bg_round_corner_5dp=2131165350;

    public static final int bg_round_corner_5dp_gray_stroke_2dp=2131165351;

    public static final int bg_round_corner_blue_5dp=2131165352;

    public static final int bg_sms_code=2131165353;

    public static final int bg_user_info_edit_button_apply=2131165354;

    public static final int bg_version_cancel=2131165355;

    public static final int bg_version_confirm=2131165356;

    public static final int bg_white_corner_10dp=2131165357;

    public static final int bg_white_corner_30dp=2131165358;

    public static final int bg_white_corner_lt_rt_20dp=2131165359;

    public static final int border_corner_yjhs_blue_20dp=2131165360;

    public static final int border_e6f1ff_30dp=2131165361;

    public static final int border_e7e7e7_12dp=2131165362;

    public static final int btn_blue=2131165363;

    public static final int btn_blue_gradient=2131165364;

    public static final int btn_close_white=2131165369;

    public static final int btn_corner_5dp_blue=2131165370;

    public static final int cb_home_weather_citylist_dot=2131165375;

    public static final int cb_home_weather_citylist_dot_nor=2131165376;

    public static final int cb_home_weather_citylist_dot_sel=2131165377;

    public static final int cb_push_switch=2131165378;

    public static final int dialog_btn_left=2131165384;

    public static final int dialog_btn_right=2131165385;

    public static final int ic_check=2131165393;

    public static final int ic_home_count=2131165396;

    public static final int ic_home_forecast_time=2131165397;

    public static final int ic_home_humidity=2131165398;

    public static final int ic_home_legend=2131165399;

    public static final int ic_home_light=2131165400;

    public static final int ic_home_live_time=2131165401;

    public static final int ic_home_map_warn_valid=2131165402;

    public static final int ic_home_radar=2131165403;

    public static final int ic_home_rain=2131165404;

    public static final int ic_home_ranking=2131165405;

    public static final int ic_home_satellite=2131165406;

    public static final int ic_home_show=2131165407;

    public static final int ic_home_station=2131165408;

    public static final int ic_home_temperature=2131165409;

    public static final int ic_home_visible=2131165410;

    public static final int ic_home_weather=2131165411;

    public static final int ic_home_wind=2131165412;

    public static final int ic_jc_service_briefing_show_all_rotated=2131165413;

    public static final int ic_jc_service_key_focus_show_all_rotated=2131165414;

    public static final int ic_launcher_background=2131165416;

    public static final int ic_launcher_foreground=2131165417;

    public static final int ic_map_play=2131165421;

    public static final int ic_warn_type_bb=2131165427;

    public static final int ic_warn_type_bx=2131165428;

    public static final int ic_warn_type_by=2131165429;

    public static final int ic_warn_type_common=2131165430;

    public static final int ic_warn_type_df=2131165431;

    public static final int ic_warn_type_dljb=2131165432;

    public static final int ic_warn_type_dw=2131165433;

    public static final int ic_warn_type_dw2=2131165434;

    public static final int ic_warn_type_gh=2131165435;

    public static final int ic_warn_type_gw=2131165436;

    public static final int ic_warn_type_hc=2131165437;

    public static final int ic_warn_type_hs=2131165438;

    public static final int ic_warn_type_lbdf=2131165439;

    public static final int ic_warn_type_ld=2131165440;

    public static final int ic_warn_type_m=2131165441;

    public static final int ic_warn_type_sd=2131165442;

    public static final int ic_warn_type_shzh=2131165443;

    public static final int ic_warn_type_tf=2131165444;

    public static final int ic_warn_type_zh=2131165445;

    public static final int ic_warn_typee_zh_sel=2131165446;

    public static final int icon_city_favorites=2131165447;

    public static final int img_user_login_edit_info=2131165448;

    public static final int img_user_login_tips=2131165449;

    public static final int line_jc_qxxx_column=2131165451;

    public static final int my_seekbar_style=2131165510;

    public static final int rb_home_jc=2131165525;

    public static final int rb_home_map_humidity=2131165526;

    public static final int rb_home_map_rain=2131165527;

    public static final int rb_home_map_temperature=2131165528;

    public static final int rb_home_map_visible=2131165529;

    public static final int rb_home_map_wind=2131165530;

    public static final int rb_home_user=2131165531;

    public static final int rb_home_weather_map=2131165532;

    public static final int rect_ff2c60b4=2131165533;

    public static final int seekbar_main_image=2131165534;

    public static final int seekbar_version_upgrade=2131165535;

    public static final int select_home_map_checked=2131165536;

    public static final int select_home_map_ranking=2131165537;

    public static final int select_home_map_week_forecast_bar=2131165538;

    public static final int shape_hour_forecast_rain_chart=2131165539;

    public static final int shape_point_forecast=2131165540;

    public static final int shape_point_live=2131165541;

    public static final int spinner_home=2131165542;

    public static final int spinner_warn=2131165543;

    private drawable() {}
  }
  public static final class font {
    public static final int dinalternate_bold=2131230720;

    private font() {}
  }
  public static final class id {
    public static final int album=2131296328;

    public static final int arrow=2131296342;

    public static final int auto=2131296345;

    public static final int avatar=2131296349;

    public static final int bar_chart=2131296350;

    public static final int barrier=2131296351;

    public static final int bg_force_title=2131296356;

    public static final int bottom_layout=2131296360;

    public static final int btn=2131296365;

    public static final int btn_agree=2131296366;

    public static final int btn_apply=2131296367;

    public static final int btn_back=2131296368;

    public static final int btn_cancel=2131296369;

    public static final int btn_close=2131296370;

    public static final int btn_commit=2131296371;

    public static final int btn_confirm=2131296372;

    public static final int btn_disagree=2131296373;

    public static final int btn_edit_info=2131296374;

    public static final int btn_login=2131296375;

    public static final int btn_logout=2131296376;

    public static final int btn_remove=2131296377;

    public static final int btn_set_family_city=2131296378;

    public static final int btn_webview=2131296379;

    public static final int cancel=2131296383;

    public static final int cb_auto_location=2131296386;

    public static final int cb_bars=2131296387;

    public static final int cb_count=2131296388;

    public static final int cb_edit=2131296389;

    public static final int cb_enable=2131296390;

    public static final int cb_legend=2131296391;

    public static final int cb_play=2131296392;

    public static final int cb_protocol=2131296393;

    public static final int cb_station=2131296394;

    public static final int chart=2131296403;

    public static final int chart_rain=2131296404;

    public static final int chart_v2=2131296405;

    public static final int close=2131296414;

    public static final int close_btn=2131296415;

    public static final int content=2131296422;

    public static final int content_layout=2131296424;

    public static final int desc_download=2131296443;

    public static final int design_bottom_sheet=2131296444;

    public static final int dialogmessage=2131296450;

    public static final int et_feedback=2131296482;

    public static final int et_phone=2131296483;

    public static final int et_sms_code=2131296484;

    public static final int et_url=2131296485;

    public static final int et_username=2131296486;

    public static final int expandablelistview=2131296489;

    public static final int expandimage=2131296491;

    public static final int fragment_container=2131296506;

    public static final int fullscreen_container=2131296509;

    public static final int gap=2131296511;

    public static final int gl=2131296514;

    public static final int gl1=2131296515;

    public static final int gl2=2131296516;

    public static final int gl_1=2131296517;

    public static final int gl_2=2131296518;

    public static final int gotoallcitylist=2131296521;

    public static final int group_head=2131296525;

    public static final int group_seekbar=2131296526;

    public static final int group_value=2131296527;

    public static final int group_warn=2131296528;

    public static final int group_warn_count=2131296529;

    public static final int guideline=2131296532;

    public static final int ic_warn_left=2131296540;

    public static final int ic_warn_right=2131296541;

    public static final int icon=2131296542;

    public static final int image=2131296547;

    public static final int img=2131296548;

    public static final int iv=2131296558;

    public static final int iv_arrow=2131296559;

    public static final int iv_avatar=2131296560;

    public static final int iv_back=2131296561;

    public static final int iv_bg=2131296562;

    public static final int iv_city_manager=2131296563;

    public static final int iv_close=2131296564;

    public static final int iv_delete=2131296565;

    public static final int iv_family_city=2131296566;

    public static final int iv_favorites=2131296567;

    public static final int iv_force_content=2131296568;

    public static final int iv_force_title=2131296569;

    public static final int iv_head=2131296570;

    public static final int iv_hour_head=2131296571;

    public static final int iv_jc=2131296572;

    public static final int iv_location=2131296573;

    public static final int iv_login_default=2131296574;

    public static final int iv_logo=2131296575;

    public static final int iv_map_type_normal=2131296576;

    public static final int iv_map_type_satellite=2131296577;

    public static final int iv_no_login=2131296578;

    public static final int iv_pinned=2131296579;

    public static final int iv_ranking=2131296580;

    public static final int iv_refresh=2131296581;

    public static final int iv_share=2131296582;

    public static final int iv_show=2131296583;

    public static final int iv_show_all=2131296584;

    public static final int iv_station=2131296585;

    public static final int iv_title=2131296586;

    public static final int iv_top=2131296587;

    public static final int iv_valid=2131296588;

    public static final int iv_warn=2131296589;

    public static final int iv_warn_arrow_down=2131296590;

    public static final int iv_weather=2131296591;

    public static final int iv_weather_background=2131296592;

    public static final int iv_weather_day=2131296593;

    public static final int iv_weather_night=2131296594;

    public static final int iv_wind_dir=2131296595;

    public static final int layout=2131296601;

    public static final int layout_1=2131296602;

    public static final int layout_apparent_temperature=2131296603;

    public static final int layout_banner=2131296604;

    public static final int layout_bottom=2131296605;

    public static final int layout_bottom_menu=2131296606;

    public static final int layout_capture=2131296607;

    public static final int layout_card=2131296608;

    public static final int layout_card_root=2131296609;

    public static final int layout_chart=2131296610;

    public static final int layout_city_list=2131296611;

    public static final int layout_content=2131296612;

    public static final int layout_curse=2131296613;

    public static final int layout_distribution=2131296614;

    public static final int layout_element=2131296615;

    public static final int layout_head=2131296616;

    public static final int layout_humidity=2131296617;

    public static final int layout_image=2131296618;

    public static final int layout_layout_control=2131296619;

    public static final int layout_left_menu=2131296620;

    public static final int layout_login=2131296621;

    public static final int layout_login_tips=2131296622;

    public static final int layout_other=2131296623;

    public static final int layout_phone=2131296624;

    public static final int layout_progress=2131296625;

    public static final int layout_qxxx=2131296626;

    public static final int layout_rain=2131296627;

    public static final int layout_root=2131296628;

    public static final int layout_seekbar=2131296629;

    public static final int layout_set_family_city=2131296630;

    public static final int layout_spinner=2131296631;

    public static final int layout_sun=2131296632;

    public static final int layout_title=2131296633;

    public static final int layout_top=2131296634;

    public static final int layout_url_test=2131296635;

    public static final int layout_warn=2131296636;

    public static final int layout_warn_blue=2131296637;

    public static final int layout_warn_common_lift=2131296638;

    public static final int layout_warn_ggwssj=2131296639;

    public static final int layout_warn_lift=2131296640;

    public static final int layout_warn_menu=2131296641;

    public static final int layout_warn_orange=2131296642;

    public static final int layout_warn_red=2131296643;

    public static final int layout_warn_sgzn=2131296644;

    public static final int layout_warn_srzh=2131296645;

    public static final int layout_warn_yellow=2131296646;

    public static final int layout_weather=2131296647;

    public static final int layout_zdjj=2131296648;

    public static final int legend_view=2131296652;

    public static final int line=2131296653;

    public static final int line1=2131296654;

    public static final int line2=2131296655;

    public static final int line3=2131296656;

    public static final int line_chart=2131296657;

    public static final int line_warn=2131296658;

    public static final int logo=2131296663;

    public static final int main=2131296666;

    public static final int mapview=2131296667;

    public static final int marker_image=2131296668;

    public static final int marker_text=2131296669;

    public static final int name=2131296729;

    public static final int negativebutton=2131296739;

    public static final int photo=2131296784;

    public static final int photo_view=2131296785;

    public static final int positivebutton=2131296789;

    public static final int progressBar=2131296792;

    public static final int progress_view=2131296795;

    public static final int progressbar=2131296796;

    public static final int rain_view=2131296799;

    public static final int rb=2131296801;

    public static final int rb_humidity=2131296802;

    public static final int rb_jc=2131296803;

    public static final int rb_light=2131296804;

    public static final int rb_radar=2131296805;

    public static final int rb_rain=2131296806;

    public static final int rb_satellite=2131296807;

    public static final int rb_temperature=2131296808;

    public static final int rb_user=2131296809;

    public static final int rb_visible=2131296810;

    public static final int rb_weather=2131296811;

    public static final int rb_weather_map=2131296812;

    public static final int rb_wind=2131296813;

    public static final int rg_city_list=2131296817;

    public static final int rg_column=2131296818;

    public static final int rg_element=2131296819;

    public static final int rg_menu=2131296820;

    public static final int rg_warn_count=2131296821;

    public static final int rvCard=2131296829;

    public static final int rv_1=2131296830;

    public static final int rv_2=2131296831;

    public static final int rv_card=2131296832;

    public static final int rv_citylist=2131296833;

    public static final int rv_feedback_image=2131296834;

    public static final int rv_file=2131296835;

    public static final int rv_hour=2131296836;

    public static final int rv_list=2131296837;

    public static final int rv_menu=2131296838;

    public static final int rv_permission=2131296839;

    public static final int rv_service=2131296840;

    public static final int rv_sub_menu=2131296841;

    public static final int rv_top_info=2131296842;

    public static final int rv_user=2131296843;

    public static final int rv_value=2131296844;

    public static final int rv_warn=2131296845;

    public static final int rv_warn_statistics=2131296846;

    public static final int rv_week=2131296847;

    public static final int scrollview=2131296858;

    public static final int search_bar=2131296860;

    public static final int seekbar=2131296869;

    public static final int select_city_listview=2131296870;

    public static final int select_preent_item_group_text=2131296872;

    public static final int space=2131296892;

    public static final int space_card_top=2131296893;

    public static final int space_chart=2131296894;

    public static final int space_element=2131296895;

    public static final int space_seekbar=2131296896;

    public static final int space_temperature_unit=2131296897;

    public static final int spinner_city=2131296900;

    public static final int spinner_level=2131296901;

    public static final int spinner_province=2131296902;

    public static final int spinner_time=2131296903;

    public static final int spinner_town=2131296904;

    public static final int spinner_type=2131296905;

    public static final int ss_alertedittext=2131296915;

    public static final int swipeRefresh=2131296928;

    public static final int swipelayout=2131296929;

    public static final int temperature_view=2131296945;

    public static final int text_to_notfjcity=2131296957;

    public static final int title=2131296965;

    public static final int tv=2131296984;

    public static final int tvMessage=2131296985;

    public static final int tv_address=2131296986;

    public static final int tv_auto_location=2131296987;

    public static final int tv_blue=2131296988;

    public static final int tv_cancel=2131296989;

    public static final int tv_city_name=2131296990;

    public static final int tv_cityname=2131296991;

    public static final int tv_confirm=2131296992;

    public static final int tv_content=2131296993;

    public static final int tv_count=2131296994;

    public static final int tv_curse=2131296995;

    public static final int tv_date=2131296996;

    public static final int tv_desc=2131296997;

    public static final int tv_download_progress=2131296998;

    public static final int tv_downloading=2131296999;

    public static final int tv_element_1_value=2131297000;

    public static final int tv_element_2_value=2131297001;

    public static final int tv_element_3_value=2131297002;

    public static final int tv_element_4_value=2131297003;

    public static final int tv_element_name=2131297004;

    public static final int tv_end=2131297005;

    public static final int tv_forecast=2131297006;

    public static final int tv_forecast_time=2131297007;

    public static final int tv_get_loc=2131297008;

    public static final int tv_hide=2131297009;

    public static final int tv_hour=2131297010;

    public static final int tv_humidity=2131297011;

    public static final int tv_humidity_value=2131297012;

    public static final int tv_id=2131297013;

    public static final int tv_live_time=2131297014;

    public static final int tv_login_title=2131297015;

    public static final int tv_logo=2131297016;

    public static final int tv_main_element_unit=2131297017;

    public static final int tv_main_element_value=2131297018;

    public static final int tv_message=2131297019;

    public static final int tv_more=2131297020;

    public static final int tv_name=2131297021;

    public static final int tv_no_data=2131297022;

    public static final int tv_orange=2131297023;

    public static final int tv_other=2131297024;

    public static final int tv_phone_number=2131297025;

    public static final int tv_qxxx=2131297026;

    public static final int tv_rain=2131297027;

    public static final int tv_red=2131297028;

    public static final int tv_sms_code=2131297029;

    public static final int tv_start=2131297030;

    public static final int tv_station=2131297031;

    public static final int tv_sunrise_value=2131297032;

    public static final int tv_sunset_value=2131297033;

    public static final int tv_temp=2131297034;

    public static final int tv_temp_unit=2131297035;

    public static final int tv_temperature=2131297036;

    public static final int tv_temperature_day=2131297037;

    public static final int tv_temperature_decimals=2131297038;

    public static final int tv_temperature_high_head=2131297039;

    public static final int tv_temperature_hl=2131297040;

    public static final int tv_temperature_hl_unit=2131297041;

    public static final int tv_temperature_integer=2131297042;

    public static final int tv_temperature_low_head=2131297043;

    public static final int tv_temperature_night=2131297044;

    public static final int tv_temperature_unit=2131297045;

    public static final int tv_time=2131297046;

    public static final int tv_tip1=2131297047;

    public static final int tv_tip2=2131297048;

    public static final int tv_tips=2131297049;

    public static final int tv_title=2131297050;

    public static final int tv_title_city=2131297051;

    public static final int tv_title_layout=2131297052;

    public static final int tv_title_switch_map=2131297053;

    public static final int tv_type=2131297054;

    public static final int tv_unit=2131297055;

    public static final int tv_update_time=2131297056;

    public static final int tv_url=2131297057;

    public static final int tv_username=2131297058;

    public static final int tv_value=2131297059;

    public static final int tv_value_2=2131297060;

    public static final int tv_value_unit=2131297061;

    public static final int tv_version_desc=2131297062;

    public static final int tv_version_name=2131297063;

    public static final int tv_visible=2131297064;

    public static final int tv_visible_value=2131297065;

    public static final int tv_warn_count=2131297066;

    public static final int tv_warn_desc=2131297067;

    public static final int tv_warn_info=2131297068;

    public static final int tv_warn_name=2131297069;

    public static final int tv_warn_title=2131297070;

    public static final int tv_weather=2131297071;

    public static final int tv_weather_day=2131297072;

    public static final int tv_weather_desc=2131297073;

    public static final int tv_weather_head=2131297074;

    public static final int tv_weather_night=2131297075;

    public static final int tv_week=2131297076;

    public static final int tv_wind=2131297077;

    public static final int tv_wind_desc=2131297078;

    public static final int tv_wind_dir=2131297079;

    public static final int tv_wind_head=2131297080;

    public static final int tv_wind_level=2131297081;

    public static final int tv_wind_speed=2131297082;

    public static final int tv_yellow=2131297083;

    public static final int tv_zhyj=2131297084;

    public static final int view1=2131297091;

    public static final int view2=2131297092;

    public static final int view_bottom_gap=2131297093;

    public static final int view_card_mask=2131297094;

    public static final int view_gap=2131297095;

    public static final int view_line=2131297096;

    public static final int view_liness=2131297097;

    public static final int view_slide=2131297099;

    public static final int view_slider=2131297100;

    public static final int viewpager=2131297106;

    public static final int vp_city=2131297109;

    public static final int vp_warn=2131297110;

    public static final int vs_content=2131297111;

    public static final int webview=2131297112;

    private id() {}
  }
  public static final class layout {
    public static final int activity_about=2131492892;

    public static final int activity_base_title=2131492893;

    public static final int activity_city_list=2131492894;

    public static final int activity_city_manager=2131492895;

    public static final int activity_feedback=2131492896;

    public static final int activity_jc_meteorological_info=2131492897;

    public static final int activity_loading=2131492898;

    public static final int activity_loading_protocol=2131492899;

    public static final int activity_login=2131492900;

    public static final int activity_main=2131492901;

    public static final int activity_popular_science=2131492902;

    public static final int activity_push_setting=2131492903;

    public static final int activity_user_info_edit=2131492904;

    public static final int activity_webview_common=2131492905;

    public static final int btn_user_info_edit_apply=2131492906;

    public static final int btn_webview_share=2131492907;

    public static final int dialog_city_favorite=2131492924;

    public static final int dialog_clear_cache=2131492925;

    public static final int dialog_message=2131492926;

    public static final int dialog_parentlayout=2131492927;

    public static final int dialog_progress_dialog=2131492928;

    public static final int dialog_version_upgrade=2131492929;

    public static final int fragment_home_jc=2131492930;

    public static final int fragment_home_jc_v2=2131492931;

    public static final int fragment_home_map=2131492932;

    public static final int fragment_home_map_v2=2131492933;

    public static final int fragment_home_mine=2131492934;

    public static final int fragment_home_weather=2131492935;

    public static final int fragment_home_weather_city_list=2131492936;

    public static final int fragment_webview_common=2131492937;

    public static final int include_item_home_weather_hour_forecast=2131492940;

    public static final int include_item_push_setting=2131492941;

    public static final int item_banner_image_pager=2131492942;

    public static final int item_city_manager_new=2131492943;

    public static final int item_feedback_image=2131492944;

    public static final int item_home_element_data=2131492945;

    public static final int item_home_extremum=2131492946;

    public static final int item_home_map_card_hour_forecast=2131492947;

    public static final int item_home_map_card_week_forecast=2131492948;

    public static final int item_home_map_ranking_header=2131492949;

    public static final int item_home_map_ranking_value=2131492950;

    public static final int item_home_map_warn=2131492951;

    public static final int item_home_map_warn_count=2131492952;

    public static final int item_home_map_warn_icon=2131492953;

    public static final int item_home_map_warn_popup=2131492954;

    public static final int item_home_map_warn_statistics_header=2131492955;

    public static final int item_home_map_warn_statistics_normal=2131492956;

    public static final int item_home_map_weather_value=2131492957;

    public static final int item_home_spinner_type_text=2131492958;

    public static final int item_home_spinner_warn_dropdown_text=2131492959;

    public static final int item_home_spinner_warn_text=2131492960;

    public static final int item_home_weather_hour_forecast=2131492961;

    public static final int item_home_weather_life_index_card=2131492962;

    public static final int item_home_weather_warn_card=2131492963;

    public static final int item_home_weather_week=2131492964;

    public static final int item_jc_menu=2131492965;

    public static final int item_jc_qxxx=2131492966;

    public static final int item_jc_service_content=2131492967;

    public static final int item_jc_sub_menu=2131492968;

    public static final int item_jc_top_info=2131492969;

    public static final int item_jc_warn_active_statistics=2131492970;

    public static final int item_popular_science=2131492971;

    public static final int item_select_citychild=2131492972;

    public static final int item_select_parent_group=2131492973;

    public static final int item_user_menu=2131492974;

    public static final int layout_ai_helper=2131492975;

    public static final int layout_home_element_text=2131492976;

    public static final int layout_home_map_card_bottom_gap=2131492977;

    public static final int layout_home_map_card_element=2131492978;

    public static final int layout_home_map_card_empty=2131492979;

    public static final int layout_home_map_card_forecast_element=2131492980;

    public static final int layout_home_map_card_hour_forecast=2131492981;

    public static final int layout_home_map_card_light=2131492982;

    public static final int layout_home_map_card_live_weather=2131492983;

    public static final int layout_home_map_card_out_zj_element=2131492984;

    public static final int layout_home_map_card_radar=2131492985;

    public static final int layout_home_map_card_station_element=2131492986;

    public static final int layout_home_map_card_warn=2131492987;

    public static final int layout_home_map_card_weather=2131492988;

    public static final int layout_home_map_card_week_forecast=2131492989;

    public static final int layout_home_map_chart_marker_view=2131492990;

    public static final int layout_home_map_element_info_window=2131492991;

    public static final int layout_home_weather_card_hour=2131492992;

    public static final int layout_home_weather_card_life_index=2131492993;

    public static final int layout_home_weather_card_live=2131492994;

    public static final int layout_home_weather_card_week=2131492995;

    public static final int layout_home_weather_popular_science_card=2131492996;

    public static final int layout_permission_tips_popup_window=2131492997;

    public static final int layout_take_photo=2131492998;

    public static final int layout_warn_count_marker=2131492999;

    public static final int layout_warn_normal_marker=2131493000;

    public static final int pop_home_map_radar=2131493058;

    public static final int pop_home_map_ranking=2131493059;

    public static final int pop_home_map_visible=2131493060;

    public static final int pop_home_map_warn=2131493061;

    public static final int pop_home_map_warn_count=2131493062;

    public static final int pop_home_weather_banner_warn=2131493063;

    public static final int pop_livequery=2131493064;

    public static final int pop_main_version=2131493065;

    public static final int popup_download_progress=2131493066;

    public static final int rb_jc_qxxx_column=2131493067;

    public static final int test=2131493072;

    private layout() {}
  }
  public static final class mipmap {
    public static final int bg_city_manager=2131623936;

    public static final int bg_citymanager_gotoallcitylist=2131623937;

    public static final int bg_clear_cache=2131623938;

    public static final int bg_dialog_title=2131623939;

    public static final int bg_home_banner_warn=2131623940;

    public static final int bg_home_bottom_menu=2131623941;

    public static final int bg_home_map_weather_column=2131623942;

    public static final int bg_home_map_weather_summary=2131623943;

    public static final int bg_home_statistics=2131623944;

    public static final int bg_home_user=2131623945;

    public static final int bg_home_user_jc=2131623946;

    public static final int bg_home_weather_cloudy=2131623947;

    public static final int bg_home_weather_overcast=2131623948;

    public static final int bg_home_weather_rain=2131623949;

    public static final int bg_home_weather_snow=2131623950;

    public static final int bg_home_weather_sun=2131623951;

    public static final int bg_home_weather_thunderstorm=2131623952;

    public static final int bg_home_weather_title=2131623953;

    public static final int bg_home_weather_warn_blue=2131623954;

    public static final int bg_home_weather_warn_orange=2131623955;

    public static final int bg_home_weather_warn_red=2131623956;

    public static final int bg_home_weather_warn_yellow=2131623957;

    public static final int bg_jc_column=2131623958;

    public static final int bg_jc_service_briefing=2131623959;

    public static final int bg_jc_service_briefing_v2=2131623960;

    public static final int bg_jc_service_key_focus=2131623961;

    public static final int bg_jc_service_key_focus_v2=2131623962;

    public static final int bg_jc_title=2131623963;

    public static final int bg_jc_top=2131623964;

    public static final int bg_jc_top2=2131623965;

    public static final int bg_jc_warn=2131623966;

    public static final int bg_likespinnertextview=2131623967;

    public static final int bg_loading=2131623968;

    public static final int bg_meteorological_info_title=2131623969;

    public static final int bg_popup_warn_blue=2131623970;

    public static final int bg_popup_warn_count=2131623971;

    public static final int bg_popup_warn_orange=2131623972;

    public static final int bg_popup_warn_red=2131623973;

    public static final int bg_popup_warn_yellow=2131623974;

    public static final int bg_spinner_background=2131623975;

    public static final int btn_city_manager_remove=2131623976;

    public static final int btn_citymanage_add=2131623977;

    public static final int btn_clear_cache_cancel=2131623978;

    public static final int btn_clear_cache_confirm=2131623979;

    public static final int btn_edit_select_city2=2131623980;

    public static final int btn_version_upgrade_cancel=2131623981;

    public static final int btn_version_upgrade_confirm=2131623982;

    public static final int btn_version_upgrade_hide=2131623983;

    public static final int cb_push_switch_nor=2131623984;

    public static final int cb_push_switch_sel=2131623985;

    public static final int delete_button=2131623986;

    public static final int deleteclick_click_icon=2131623987;

    public static final int dialog_btn_left_bg=2131623988;

    public static final int dialog_btn_left_click_bg=2131623989;

    public static final int dialog_btn_right_bg=2131623990;

    public static final int dialog_btn_right_click_bg=2131623991;

    public static final int ic_arrow_down_grey=2131623992;

    public static final int ic_arrow_right_grey=2131623993;

    public static final int ic_back_black=2131623994;

    public static final int ic_back_white=2131623995;

    public static final int ic_check_nor=2131623996;

    public static final int ic_check_sel=2131623997;

    public static final int ic_clear_cache=2131623998;

    public static final int ic_dialog_close=2131623999;

    public static final int ic_family_city=2131624000;

    public static final int ic_feedback_delete=2131624001;

    public static final int ic_home_count_nor=2131624002;

    public static final int ic_home_count_sel=2131624003;

    public static final int ic_home_current_point=2131624004;

    public static final int ic_home_humidity_nor=2131624005;

    public static final int ic_home_humidity_sel=2131624006;

    public static final int ic_home_legend_nor=2131624007;

    public static final int ic_home_legend_sel=2131624008;

    public static final int ic_home_legend_temp=2131624009;

    public static final int ic_home_light_nor=2131624010;

    public static final int ic_home_light_sel=2131624011;

    public static final int ic_home_location=2131624012;

    public static final int ic_home_location_point=2131624013;

    public static final int ic_home_map_radar_close=2131624014;

    public static final int ic_home_map_ranking_close=2131624015;

    public static final int ic_home_map_station=2131624016;

    public static final int ic_home_map_warn_all=2131624017;

    public static final int ic_home_map_warn_invalid=2131624018;

    public static final int ic_home_map_warn_valid=2131624019;

    public static final int ic_home_radar_nor=2131624020;

    public static final int ic_home_radar_sel=2131624021;

    public static final int ic_home_rain_nor=2131624022;

    public static final int ic_home_rain_sel=2131624023;

    public static final int ic_home_ranking_nor=2131624024;

    public static final int ic_home_ranking_sel=2131624025;

    public static final int ic_home_refresh=2131624026;

    public static final int ic_home_satellite_nor=2131624027;

    public static final int ic_home_satellite_sel=2131624028;

    public static final int ic_home_share=2131624029;

    public static final int ic_home_show_nor=2131624030;

    public static final int ic_home_show_sel=2131624031;

    public static final int ic_home_spinner_arrow=2131624032;

    public static final int ic_home_spinner_arrow2=2131624033;

    public static final int ic_home_station_nor=2131624034;

    public static final int ic_home_station_sel=2131624035;

    public static final int ic_home_temperature_nor=2131624036;

    public static final int ic_home_temperature_sel=2131624037;

    public static final int ic_home_visible_nor=2131624038;

    public static final int ic_home_visible_sel=2131624039;

    public static final int ic_home_weather_city_manager=2131624040;

    public static final int ic_home_weather_hour_forecast_hour=2131624041;

    public static final int ic_home_weather_live_humidity=2131624042;

    public static final int ic_home_weather_live_temperature=2131624043;

    public static final int ic_home_weather_live_uv=2131624044;

    public static final int ic_home_weather_live_visible=2131624045;

    public static final int ic_home_weather_location=2131624046;

    public static final int ic_home_weather_location2=2131624047;

    public static final int ic_home_weather_nor=2131624048;

    public static final int ic_home_weather_sel=2131624049;

    public static final int ic_home_weather_share=2131624050;

    public static final int ic_home_weather_sunrise=2131624051;

    public static final int ic_home_weather_sunset=2131624052;

    public static final int ic_home_wind_nor=2131624053;

    public static final int ic_home_wind_sel=2131624054;

    public static final int ic_jc_service_briefing=2131624055;

    public static final int ic_jc_service_briefing_show_all=2131624056;

    public static final int ic_jc_service_key_focus=2131624057;

    public static final int ic_jc_service_key_focus_show_all=2131624058;

    public static final int ic_jc_sunrise=2131624059;

    public static final int ic_jc_sunset=2131624060;

    public static final int ic_jc_top_info_pinned=2131624061;

    public static final int ic_jc_warn_blue=2131624062;

    public static final int ic_jc_warn_orange=2131624063;

    public static final int ic_jc_warn_red=2131624064;

    public static final int ic_jc_warn_yellow=2131624065;

    public static final int ic_launcher=2131624066;

    public static final int ic_launcher_round=2131624067;

    public static final int ic_life_index_dress=2131624068;

    public static final int ic_life_index_drying=2131624069;

    public static final int ic_life_index_exercise=2131624070;

    public static final int ic_life_index_quv=2131624071;

    public static final int ic_life_index_tour=2131624072;

    public static final int ic_life_index_umbrella=2131624073;

    public static final int ic_loading_logo=2131624074;

    public static final int ic_map_pause=2131624075;

    public static final int ic_map_play=2131624076;

    public static final int ic_popup_warn_close=2131624077;

    public static final int ic_user_info_edit_avatar_edit=2131624078;

    public static final int ic_user_menu_about=2131624079;

    public static final int ic_user_menu_advice=2131624080;

    public static final int ic_user_menu_arrow=2131624081;

    public static final int ic_user_menu_clear_cache=2131624082;

    public static final int ic_user_menu_push=2131624083;

    public static final int ic_warn_marker_blank=2131624084;

    public static final int ic_warn_marker_blue=2131624085;

    public static final int ic_warn_marker_orange=2131624086;

    public static final int ic_warn_marker_red=2131624087;

    public static final int ic_warn_marker_yellow=2131624088;

    public static final int ic_webview_share=2131624089;

    public static final int ic_wind_dir=2131624090;

    public static final int icon_auto_station=2131624091;

    public static final int icon_city_favorites_nor=2131624092;

    public static final int icon_city_favorites_sel=2131624093;

    public static final int icon_city_manager_location=2131624094;

    public static final int icon_launcher=2131624095;

    public static final int icon_livequery_sk=2131624096;

    public static final int icon_livequery_sk_bottom=2131624097;

    public static final int icon_livequery_wind_act=2131624098;

    public static final int icon_livequery_wind_pro=2131624099;

    public static final int icon_livequery_yb=2131624100;

    public static final int icon_livequery_yb_bottom=2131624101;

    public static final int icon_main_seek=2131624102;

    public static final int icon_map_close_new=2131624103;

    public static final int icon_pd_gis_rain_0=2131624104;

    public static final int icon_pd_gis_rain_1=2131624105;

    public static final int icon_pd_gis_rain_2=2131624106;

    public static final int icon_pd_gis_rain_3=2131624107;

    public static final int icon_pd_gis_rain_4=2131624108;

    public static final int icon_pd_gis_rain_5=2131624109;

    public static final int icon_right_arrow_black=2131624110;

    public static final int icon_typhoon_s_8_9=2131624111;

    public static final int img_ai_helper_avatar_center=2131624112;

    public static final int img_ai_helper_avatar_left=2131624113;

    public static final int img_ai_helper_avatar_right=2131624114;

    public static final int img_dialog_version_upgrade_header=2131624115;

    public static final int img_feedback_add_image=2131624116;

    public static final int img_home_menu=2131624117;

    public static final int img_jc_force_title=2131624118;

    public static final int img_jc_warn=2131624119;

    public static final int img_jc_zdjj=2131624120;

    public static final int img_jc_ztq=2131624121;

    public static final int img_loading_logo_bottom=2131624122;

    public static final int img_main_version_title=2131624123;

    public static final int img_map_type_normal=2131624124;

    public static final int img_map_type_satellite=2131624125;

    public static final int img_share_bottom=2131624126;

    public static final int img_user_avatar_blank=2131624127;

    public static final int img_user_avatar_default=2131624128;

    public static final int img_user_edit_info=2131624129;

    public static final int img_user_login_edit_info_jc=2131624130;

    public static final int img_user_login_edit_info_normal=2131624131;

    public static final int img_user_login_tips_jc=2131624132;

    public static final int img_user_login_tips_no=2131624133;

    public static final int img_user_login_tips_normal=2131624134;

    public static final int line_common=2131624135;

    public static final int line_jc_zdjj=2131624136;

    public static final int radar_1=2131624137;

    public static final int radar_2=2131624138;

    public static final int radar_3=2131624139;

    public static final int radar_4=2131624140;

    public static final int radar_5=2131624141;

    public static final int radar_6=2131624142;

    public static final int radar_7=2131624143;

    public static final int radar_8=2131624144;

    public static final int rb_home_jc_nor=2131624145;

    public static final int rb_home_jc_sel=2131624146;

    public static final int rb_home_map=2131624147;

    public static final int rb_home_map_humidity_nor=2131624148;

    public static final int rb_home_map_humidity_sel=2131624149;

    public static final int rb_home_map_rain_nor=2131624150;

    public static final int rb_home_map_rain_sel=2131624151;

    public static final int rb_home_map_temperature_nor=2131624152;

    public static final int rb_home_map_temperature_sel=2131624153;

    public static final int rb_home_map_visible_nor=2131624154;

    public static final int rb_home_map_visible_sel=2131624155;

    public static final int rb_home_map_wind_nor=2131624156;

    public static final int rb_home_map_wind_sel=2131624157;

    public static final int rb_home_user_nor=2131624158;

    public static final int rb_home_user_sel=2131624159;

    public static final int rb_home_weather=2131624160;

    public static final int select_home_map_nor=2131624161;

    public static final int select_home_map_sel=2131624162;

    public static final int select_home_map_week_forecast_bar_nor=2131624163;

    public static final int select_home_map_week_forecast_bar_sel=2131624164;

    public static final int warn_11a01=2131624165;

    private mipmap() {}
  }
  public static final class string {
    public static final int app_name=2131755036;

    public static final int app_permission_tip1=2131755037;

    public static final int card_home_map_hour_forecast=2131755052;

    public static final int card_home_map_week_forecast=2131755053;

    public static final int dialog_home_map_ranking_city=2131755059;

    public static final int dialog_home_map_ranking_home_map_ranking=2131755060;

    public static final int dialog_home_map_ranking_station=2131755061;

    public static final int dialog_home_map_visible_checkbox_coloring=2131755062;

    public static final int dialog_home_map_visible_checkbox_contour_lines=2131755063;

    public static final int dialog_home_map_visible_checkbox_place_name=2131755064;

    public static final int dialog_home_map_visible_title_city=2131755065;

    public static final int dialog_home_map_visible_title_layout_control=2131755066;

    public static final int dialog_home_map_visible_title_switch_map=2131755067;

    public static final int text_home_about_introduce=2131755190;

    public static final int text_home_about_introduce_2=2131755191;

    public static final int text_home_map_statistics_warn_blue=2131755192;

    public static final int text_home_map_statistics_warn_orange=2131755193;

    public static final int text_home_map_statistics_warn_other=2131755194;

    public static final int text_home_map_statistics_warn_red=2131755195;

    public static final int text_home_map_statistics_warn_sign=2131755196;

    public static final int text_home_map_statistics_warn_yellow=2131755197;

    private string() {}
  }
  public static final class style {
    public static final int Base_Theme_ZtqZj=2131820665;

    public static final int ButtonBlueGradient=2131820834;

    public static final int CustomDialog=2131820838;

    public static final int HomeMapDialogCheckbox=2131820839;

    public static final int HomeMapDialogTitleText=2131820840;

    public static final int HomeMapElementRadioButton=2131820841;

    public static final int HomeMapLeftCheckBox=2131820842;

    public static final int HomeMapLeftImage=2131820843;

    public static final int HomeMapRankingItemTextView=2131820844;

    public static final int HomeMapRankingRadioButton=2131820845;

    public static final int HomeMapRightCheckBox=2131820846;

    public static final int HomeMapWarnSpinner=2131820847;

    public static final int HomeMapWarnStatisticsHeaderTextView=2131820848;

    public static final int HomeMapWarnStatisticsNormalTextView=2131820849;

    public static final int MyDialog=2131820870;

    public static final int MyDialog2=2131820871;

    public static final int Theme_ZtqZj=2131821191;

    private style() {}
  }
  public static final class styleable {
    public static final int[] MainScrollView_Layout={ 2130903482, 2130903962, 2130904299 };

    public static final int MainScrollView_Layout_enablePeek=0;

    public static final int MainScrollView_Layout_peekHeight=1;

    public static final int MainScrollView_Layout_touchableHeight=2;

    public static final int[] ViewStubDataBinding={ 16842960, 2130903645, 2130903694 };

    public static final int ViewStubDataBinding_android_id=0;

    public static final int ViewStubDataBinding_inflatedId=1;

    public static final int ViewStubDataBinding_layout=2;

    private styleable() {}
  }
  public static final class xml {
    public static final int backup_rules=2131951616;

    public static final int data_extraction_rules=2131951617;

    public static final int network_security_config=2131951618;

    public static final int provider_paths=2131951619;

    private xml() {}
  }
}
