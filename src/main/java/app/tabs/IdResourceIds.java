/*
 * Collects int view id constants for the tabs package. Numbered idResNNN fields are fixed
 * literals. Named fields either copy an id from the app's R.id or alias a numbered field or
 * another named one, so two names can share one value. Several names (main_title, range_hint,
 * empty_text, value_label, low_label, total_label, date_range) also exist in StringResourceIds
 * with different values, so callers must qualify them by class.
 */
package app.tabs;

public final class IdResourceIds {
    /**
     * The 107 numbered ids are literal ints. Several of them get readable aliases from high_text
     * onward.
     */
    public static final int idRes001 = 2131296331;
    public static final int idRes002 = 2131297982;
    public static final int idRes003 = 2131296395;
    public static final int idRes004 = 2131297899;
    public static final int idRes005 = 2131297766;
    public static final int idRes006 = 2131297824;
    public static final int idRes007 = 2131296619;
    public static final int idRes008 = 2131297881;
    public static final int idRes009 = 2131297916;
    public static final int idRes010 = 2131297830;
    public static final int idRes011 = 2131296486;
    public static final int idRes012 = 2131297908;
    public static final int idRes013 = 2131296437;
    public static final int idRes014 = 2131297972;
    public static final int idRes015 = 2131297574;
    public static final int idRes016 = 2131297295;
    public static final int idRes017 = 2131296652;
    public static final int idRes018 = 2131297563;
    public static final int idRes019 = 2131297808;
    public static final int idRes020 = 2131297860;
    public static final int idRes021 = 2131297774;
    public static final int idRes022 = 2131297556;
    public static final int idRes023 = 2131297788;
    public static final int idRes024 = 2131297552;
    public static final int idRes025 = 2131296392;
    public static final int idRes026 = 2131297765;
    public static final int idRes027 = 2131296431;
    public static final int idRes028 = 2131297914;
    public static final int idRes029 = 2131297300;
    public static final int idRes030 = 2131296487;
    public static final int idRes031 = 2131297764;
    public static final int idRes032 = 2131297871;
    public static final int idRes033 = 2131296536;
    public static final int idRes034 = 2131296534;
    public static final int idRes035 = 2131297525;
    public static final int idRes036 = 2131297970;
    public static final int idRes037 = 2131297874;
    public static final int idRes038 = 2131297571;
    public static final int idRes039 = 2131297769;
    public static final int idRes040 = 2131297319;
    public static final int idRes041 = 2131297893;
    public static final int idRes042 = 2131296721;
    public static final int idRes043 = 2131297798;
    public static final int idRes044 = 2131296588;
    public static final int idRes045 = 2131296330;
    public static final int idRes046 = 2131297886;
    public static final int idRes047 = 2131296366;
    public static final int idRes048 = 2131297976;
    public static final int idRes049 = 2131297981;
    public static final int idRes050 = 2131296407;
    public static final int idRes051 = 2131296533;
    public static final int idRes052 = 2131297773;
    public static final int idRes053 = 2131297573;
    public static final int idRes054 = 2131297760;
    public static final int idRes055 = 2131297983;
    public static final int idRes056 = 2131297809;
    public static final int idRes057 = 2131297922;
    public static final int idRes058 = 2131297576;
    public static final int idRes059 = 2131297810;
    public static final int idRes060 = 2131296433;
    public static final int idRes061 = 2131297827;
    public static final int idRes062 = 2131297572;
    public static final int idRes063 = 2131297879;
    public static final int idRes064 = 2131297907;
    public static final int idRes065 = 2131297862;
    public static final int idRes066 = 2131296549;
    public static final int idRes067 = 2131297557;
    public static final int idRes068 = 2131297917;
    public static final int idRes069 = 2131297296;
    public static final int idRes070 = 2131296462;
    public static final int idRes071 = 2131297971;
    public static final int idRes072 = 2131297664;
    public static final int idRes073 = 2131296610;
    public static final int idRes074 = 2131296719;
    public static final int idRes075 = 2131297779;
    public static final int idRes076 = 2131297297;
    public static final int idRes077 = 2131297558;
    public static final int idRes078 = 2131296579;
    public static final int idRes079 = 2131296689;
    public static final int idRes080 = 2131297526;
    public static final int idRes081 = 2131297770;
    public static final int idRes082 = 2131297582;
    public static final int idRes083 = 2131296548;
    public static final int idRes084 = 2131297861;
    public static final int idRes085 = 2131296659;
    public static final int idRes086 = 2131297298;
    public static final int idRes087 = 2131297323;
    public static final int idRes088 = 2131297834;
    public static final int idRes089 = 2131297767;
    public static final int idRes090 = 2131297894;
    public static final int idRes091 = 2131297551;
    public static final int idRes092 = 2131296733;
    public static final int idRes093 = 2131297498;
    public static final int idRes094 = 2131297493;
    public static final int idRes095 = 2131297892;
    public static final int idRes096 = 2131297877;
    public static final int idRes097 = 2131297901;
    public static final int idRes098 = 2131296625;
    public static final int idRes099 = 2131297527;
    public static final int idRes100 = 2131296655;
    public static final int idRes101 = 2131297900;
    public static final int idRes102 = 2131297891;
    public static final int idRes103 = 2131297763;
    public static final int idRes104 = 2131296436;
    public static final int idRes105 = 2131296620;
    public static final int idRes106 = 2131296696;
    public static final int idRes107 = 2131297909;
    /**
     * These ids are taken from the app's R.id for the app name text, the status icon, the back and
     * close buttons, and the status, subtitle, title and description views.
     */
    public static final int app_name_text = com.stepandroid.gocts.R.id.app_name_text;
    public static final int status_icon = com.stepandroid.gocts.R.id.status_icon;
    public static final int back_button = com.stepandroid.gocts.R.id.back_button;
    public static final int close_button = com.stepandroid.gocts.R.id.close_button;
    public static final int status_view = com.stepandroid.gocts.R.id.status_view;
    public static final int subtitle_view = com.stepandroid.gocts.R.id.subtitle_view;
    public static final int title_view = com.stepandroid.gocts.R.id.title_view;
    public static final int desc_view = com.stepandroid.gocts.R.id.desc_view;
    public static final int fragment_container = com.stepandroid.gocts.R.id.fragment_container;
    /**
     * There are three sliders, for a timeout, a threshold and a retry delay. Each pairs by name
     * with a text view id below: timeoutValue, thresholdValue and retryDelayValue.
     */
    public static final int timeoutSlider = com.stepandroid.gocts.R.id.timeoutSlider;
    public static final int thresholdSlider = com.stepandroid.gocts.R.id.thresholdSlider;
    public static final int retryDelaySlider = com.stepandroid.gocts.R.id.retryDelaySlider;
    public static final int timeoutValue = com.stepandroid.gocts.R.id.timeoutValue;
    public static final int thresholdValue = com.stepandroid.gocts.R.id.thresholdValue;
    public static final int retryDelayValue = com.stepandroid.gocts.R.id.retryDelayValue;
    /**
     * closeButton is not close_button above. They read different R.id entries, so a layout must
     * carry whichever id its lookup code asks for.
     */
    public static final int closeButton = com.stepandroid.gocts.R.id.closeButton;
    /**
     * ivClose, flAction, tvCount and tvCountdown take their values straight from the same-named
     * R.id entries.
     */
    public static final int ivClose = com.stepandroid.gocts.R.id.ivClose;
    public static final int flAction = com.stepandroid.gocts.R.id.flAction;
    public static final int tvCount = com.stepandroid.gocts.R.id.tvCount;
    public static final int tvCountdown = com.stepandroid.gocts.R.id.tvCountdown;
    // the settings page (app.screens.SettingsFragment), through the app's R
    public static final int helpItem = com.stepandroid.gocts.R.id.settings_help;
    public static final int detailItem = com.stepandroid.gocts.R.id.settings_detail;
    public static final int clearItem = com.stepandroid.gocts.R.id.settings_clear;
    public static final int toggleSwitch = com.stepandroid.gocts.R.id.settings_ad_switch;
    public static final int placeholderItem = com.stepandroid.gocts.R.id.settings_placeholder;
    public static final int versionText = com.stepandroid.gocts.R.id.settings_version;
    /**
     * rl_recommend_line keeps a layout-style name while reading R.id.settings_recommend_line, so
     * searching the layouts for rl_recommend_line will not find it.
     */
    public static final int rl_recommend_line = com.stepandroid.gocts.R.id.settings_recommend_line;
    /**
     * labelView reads R.id.chart_days_label and is then reused as total_label, so both names hold
     * one value.
     */
    public static final int labelView = com.stepandroid.gocts.R.id.chart_days_label;
    /**
     * From here the named fields alias numbered ids rather than R.id entries, so each has exactly
     * the value of the idRes field it names. For example, high_text equals idRes107 and color_text
     * equals idRes059.
     */
    public static final int high_text = idRes107;
    public static final int color_text = idRes059;
    public static final int value_text = idRes089;
    public static final int low_text = idRes065;
    public static final int main_title = idRes097;
    public static final int range_hint = idRes075;
    public static final int empty_text = idRes064;
    public static final int high_label = idRes012;
    public static final int value_label = idRes019;
    public static final int low_label = idRes056;
    /**
     * total_label is the one alias here that points at a named field, labelView, instead of a
     * numbered one. Two equal ids like these cannot both be case labels in one switch.
     */
    public static final int total_label = labelView;
    public static final int total_value = idRes005;
    public static final int date_range = idRes020;
    public static final int total_count = idRes084;
    /**
     * lineChart reads R.id.line_chart. The four trend_ entries that follow name a detail layout
     * and its calories, duration and kilometers text views.
     */
    public static final int lineChart = com.stepandroid.gocts.R.id.line_chart;
    public static final int detailLayout = com.stepandroid.gocts.R.id.trend_detail;
    public static final int caloriesText = com.stepandroid.gocts.R.id.trend_calories;
    public static final int durationText = com.stepandroid.gocts.R.id.trend_duration;
    public static final int kilometersText = com.stepandroid.gocts.R.id.trend_kilometers;
    /**
     * These two ids come from the bmi_-prefixed R.id entries, for a range indicator and a
     * calculate button.
     */
    public static final int idRangeIndicator = com.stepandroid.gocts.R.id.bmi_range_indicator;
    public static final int idCalculateButton = com.stepandroid.gocts.R.id.bmi_calculate_button;
    /**
     * The gender tab ids cover a tab layout, an icon and a label per tab, and a confirm button.
     * The icon views pair by name with the first and second selected and unselected drawables in
     * StyleResourceIds. The gender_tabs layout is referred to by StringResourceIds.fragment_tabs.
     */
    public static final int tab_layout = com.stepandroid.gocts.R.id.gender_tab_layout;
    public static final int first_tab_icon = com.stepandroid.gocts.R.id.gender_first_tab_icon;
    public static final int second_tab_icon = com.stepandroid.gocts.R.id.gender_second_tab_icon;
    public static final int first_tab_label = com.stepandroid.gocts.R.id.gender_first_tab_label;
    public static final int second_tab_label = com.stepandroid.gocts.R.id.gender_second_tab_label;
    public static final int tabs_confirm_button = com.stepandroid.gocts.R.id.gender_tabs_confirm_button;
    /**
     * Two value sliders, a value confirm button and a mode icon also come from gender_-prefixed
     * R.id entries. The gender_values layout is StringResourceIds.fragment_value.
     */
    public static final int first_value_slider = com.stepandroid.gocts.R.id.gender_first_value_slider;
    public static final int second_value_slider = com.stepandroid.gocts.R.id.gender_second_value_slider;
    public static final int value_confirm_button = com.stepandroid.gocts.R.id.gender_value_confirm_button;
    public static final int mode_icon = com.stepandroid.gocts.R.id.gender_mode_icon;
    /**
     * web_view and loading_view read R.id.web_tab_view and R.id.web_tab_loading.
     * StringResourceIds.fragment_web and overlayLayout name the fragment_web and overlay_loading
     * layouts.
     */
    public static final int web_view = com.stepandroid.gocts.R.id.web_tab_view;
    public static final int loading_view = com.stepandroid.gocts.R.id.web_tab_loading;
}
