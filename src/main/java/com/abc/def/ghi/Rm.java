/*
 * Names Android resources by string rather than by integer ID. Ten nested classes, one per
 * resource type (color, dimen, drawable, id, layout, mipmap, raw, string, style, attr), each hold
 * public static String fields whose value is exactly the field's own name. A field's value plus
 * its enclosing class name give a name and a type. With a package name added, that is what
 * Resources.getIdentifier takes to find a resource by name at run time. The groups share no state
 * and need no call order; their fields are simply read.
 */
package com.abc.def.ghi;

/**
 * Only a container for the nested groups. It is final and has no members of its own, and since it
 * declares no constructor the compiler supplies an implicit public one, so an instance can be made
 * even though it carries nothing.
 */
public final class Rm {
    /**
     * Color resource names. Every field in every group is static but not final, so none is a
     * compile-time constant: readers get the current value at run time instead of having the
     * literal copied into their own class, and any code can reassign a field, changing the name
     * every later reader sees.
     */
    public static final class color {
        /**
         * Each value is spelled exactly like its field, and only the value reaches a lookup, so
         * renaming the field without the literal (or the reverse) splits the two silently.
         */
        public static String green = "green";
        public static String hint_text_color = "hint_text_color";
        public static String input_edit_content = "input_edit_content";
        public static String input_edit_hint = "input_edit_hint";
        public static String input_hint = "input_hint";
        public static String input_title = "input_title";
        public static String label_text_color = "label_text_color";
        public static String layout_color = "layout_color";
        public static String light = "light";
        public static String light_gray = "light_gray";
        public static String login_btn_bg_color = "login_btn_bg_color";
        public static String lt_transparent_background = "lt_transparent_background";
        public static String orange = "orange";
        public static String red = "red";
        public static String tab_font = "tab_font";
        public static String text_dark = "text_dark";
        public static String text_hint = "text_hint";
        public static String text_light = "text_light";
        public static String text_theme = "text_theme";
        /**
         * theme, theme_background and text_theme are three separate keys; a lookup must use the
         * whole string, since no prefix or partial match is implied.
         */
        public static String theme = "theme";
        public static String theme_background = "theme_background";
        public static String title_bar_color = "title_bar_color";
        public static String transparent_background = "transparent_background";
        public static String user_hint = "user_hint";
        public static String white = "white";
    }

    /**
     * Dimension resource names. The strings carry no size themselves, only the key under which a
     * size is stored; a pixel or dp amount exists only after the name is resolved against the
     * app's resources.
     */
    public static final class dimen {
        public static String action_bar_height = "action_bar_height";
        /**
         * The doubled prefix belongs to the name as it stands; field and value both repeat it, so
         * a lookup has to use it verbatim.
         */
        public static String lantarex_lantarex_router_text_size = "lantarex_lantarex_router_text_size";
        public static String lantarex_btn_height = "lantarex_btn_height";
        public static String button_height = "button_height";
        public static String dialog_margin_lr = "dialog_margin_lr";
        public static String dialog_max_height = "dialog_max_height";
        public static String dialog_max_width = "dialog_max_width";
        public static String dialog_min_height = "dialog_min_height";
        public static String dialog_padding_lr = "dialog_padding_lr";
        public static String dialog_padding_tb = "dialog_padding_tb";
    }

    /**
     * Drawable resource names. Several strings here also appear in other groups, so the name alone
     * does not pick a resource; the type it is paired with does.
     */
    public static final class drawable {
        public static String add = "add";
        public static String add_btn_selector = "add_btn_selector";
        /**
         * Same string as string.ali_pay, and likewise for bazaar_pay, credit_pay, google_pay,
         * huawei_pay, jd_pay, qq_pay, tap_pay, union_pay and we_chat_pay. Under drawable each
         * names an image, under string a text, told apart only by type.
         */
        public static String ali_pay = "ali_pay";
        public static String app_get_sms_btn_bg = "app_get_sms_btn_bg";
        public static String app_login_btn_bg = "app_login_btn_bg";
        public static String app_shadow = "app_shadow";
        public static String bazaar_pay = "bazaar_pay";
        public static String button_background_keyboard = "button_background_keyboard";
        public static String checkbox_style = "checkbox_style";
        public static String choice_container = "choice_container";
        /**
         * Identical to id.close_btn and mipmap.close_btn; with drawable as the type it means this
         * drawable, and the same string resolves to something different under the other two types.
         */
        public static String close_btn = "close_btn";
        public static String course_list_selector = "course_list_selector";
        public static String credit_pay = "credit_pay";
        public static String dialog_background = "dialog_background";
        public static String discount_bg = "discount_bg";
        public static String drop_down_blue = "drop_down_blue";
        public static String edit_text_bg = "edit_text_bg";
        public static String forwardgray = "forwardgray";
        public static String google_pay = "google_pay";
        public static String huawei_pay = "huawei_pay";
        public static String ic_done_black = "ic_done_black";
        public static String ic_launcher = "ic_launcher";
        public static String info_bg = "info_bg";
        public static String jd_pay = "jd_pay";
        public static String layout_bg = "layout_bg";
        public static String menu_delete = "menu_delete";
        public static String orange_btn_bg = "orange_btn_bg";
        public static String orange_circle_btn_bg = "orange_circle_btn_bg";
        public static String place_holder = "place_holder";
        public static String progressbar = "progressbar";
        public static String qq_pay = "qq_pay";
        public static String search = "search";
        public static String shadow = "shadow";
        /**
         * Not matched by a string entry of the same spelling, unlike the other pay names above;
         * the string group holds short_term_name instead.
         */
        public static String short_term_pay = "short_term_pay";
        public static String tap_pay = "tap_pay";
        public static String title_bg = "title_bg";
        public static String toast_bg = "toast_bg";
        public static String union_pay = "union_pay";
        public static String we_chat_pay = "we_chat_pay";
        public static String window_panel = "window_panel";
        public static String yg_close = "yg_close";
        public static String yg_icon = "yg_icon";
        public static String yg_style = "yg_style";
    }

    /**
     * View ID names, the largest group. These are keys, not the int IDs that findViewById takes; a
     * name must first be turned into an int, and Resources.getIdentifier returns 0 when no
     * resource of that name and type exists.
     */
    public static final class id {
        public static String account_tv = "account_tv";
        public static String active = "active";
        public static String album_pick = "album_pick";
        public static String base_ui_progress_bar = "base_ui_progress_bar";
        public static String btn_get_code = "btn_get_code";
        public static String btn_google_login = "btn_google_login";
        public static String btn_login = "btn_login";
        public static String btn_login_game = "btn_login_game";
        public static String btn_ok = "btn_ok";
        public static String btn_register = "btn_register";
        public static String cancel_pick = "cancel_pick";
        public static String choices_container = "choices_container";
        public static String circle = "circle";
        public static String ckb_choose = "ckb_choose";
        public static String close = "close";
        public static String close_btn = "close_btn";
        public static String confirm = "confirm";
        public static String container = "container";
        /**
         * country_code and county_code below differ by one letter and are two separate ids, so
         * neither can stand in for the other.
         */
        public static String country_code = "country_code";
        public static String country_icon = "country_icon";
        public static String country_name = "country_name";
        public static String country_name_english = "country_name_english";
        public static String county_code = "county_code";
        public static String discount = "discount";
        /**
         * Same string as drawable.discount_bg, and search further down matches drawable.search; as
         * an id each names a view rather than an image.
         */
        public static String discount_bg = "discount_bg";
        public static String diver1 = "diver1";
        public static String diver2 = "diver2";
        public static String dv_vw = "dv_vw";
        public static String edit_country_code = "edit_country_code";
        public static String edit_phone_number = "edit_phone_number";
        public static String edit_user_name = "edit_user_name";
        public static String edt_account = "edt_account";
        public static String edt_new_pwd = "edt_new_pwd";
        public static String edt_phone_number = "edt_phone_number";
        public static String edt_pwd = "edt_pwd";
        public static String edt_verification_code = "edt_verification_code";
        public static String error_msg = "error_msg";
        public static String find_back_pwd = "find_back_pwd";
        public static String fragment = "fragment";
        public static String goods = "goods";
        public static String gv_h5 = "gv_h5";
        public static String icon_info = "icon_info";
        public static String icon_tv = "icon_tv";
        public static String img_btn = "img_btn";
        public static String info_root = "info_root";
        public static String intl_phone_edit_phone = "intl_phone_edit_phone";
        public static String iv_back = "iv_back";
        public static String iv_close = "iv_close";
        public static String iv_head = "iv_head";
        public static String ll_back = "ll_back";
        public static String ll_content = "ll_content";
        public static String ll_other_login = "ll_other_login";
        public static String ll_root = "ll_root";
        public static String ll_title = "ll_title";
        public static String load_progress_bar = "load_progress_bar";
        public static String loading_tv = "loading_tv";
        public static String login_desc_tv = "login_desc_tv";
        public static String lv_account = "lv_account";
        public static String modify_user_info_title = "modify_user_info_title";
        public static String nick_name_tv = "nick_name_tv";
        public static String pay_title = "pay_title";
        public static String pay_way_name = "pay_way_name";
        public static String price = "price";
        /**
         * Camel-cased unlike most neighbours, and the value keeps that case, so a lookup needs
         * progressBar exactly, not progress_bar; webView and webView_container below follow the
         * same pattern.
         */
        public static String progressBar = "progressBar";
        public static String recycler_view = "recycler_view";
        public static String rl_country = "rl_country";
        public static String root = "root";
        public static String root_container = "root_container";
        public static String root_layout = "root_layout";
        public static String round = "round";
        public static String search = "search";
        public static String select_country = "select_country";
        public static String take_picture = "take_picture";
        public static String toast_title_tv = "toast_title_tv";
        public static String tv_account = "tv_account";
        public static String tv_account_login = "tv_account_login";
        public static String tv_account_register = "tv_account_register";
        public static String tv_app_register_desc = "tv_app_register_desc";
        public static String tv_lantarex_game = "tv_lantarex_game";
        public static String tv_binding_phone = "tv_binding_phone";
        public static String tv_current_account_desc = "tv_current_account_desc";
        public static String tv_find_pwd = "tv_find_pwd";
        public static String tv_google_sign = "tv_google_sign";
        public static String tv_mo_game = "tv_mo_game";
        public static String tv_mo_title = "tv_mo_title";
        public static String tv_modify_pwd = "tv_modify_pwd";
        public static String tv_other_account_login = "tv_other_account_login";
        public static String tv_phone_login = "tv_phone_login";
        public static String tv_phone_register = "tv_phone_register";
        public static String tv_play = "tv_play";
        public static String tv_register = "tv_register";
        public static String user_icon = "user_icon";
        public static String user_name = "user_name";
        /**
         * user_name, user_icon, album_pick, take_picture, cancel_pick, find_back_pwd and
         * modify_user_info_title all recur in the string group; as ids they name views, as strings
         * they name text.
         */
        public static String user_name_info = "user_name_info";
        public static String webView = "webView";
        public static String webView_container = "webView_container";
    }

    /**
     * Layout resource names, each a key for a layout that can be inflated once the name is
     * resolved to an int. item_country and ccs_item_country are separate entries, so a lookup must
     * use the exact string.
     */
    public static final class layout {
        public static String account_item_layout = "account_item_layout";
        public static String account_list_login_layout = "account_list_login_layout";
        public static String account_login_layout = "account_login_layout";
        public static String activity_base_ui = "activity_base_ui";
        public static String activity_binding_phone = "activity_binding_phone";
        public static String activity_find_back_pwd = "activity_find_back_pwd";
        public static String activity_pay = "activity_pay";
        public static String activity_web_pay = "activity_web_pay";
        public static String lantarex_horizontal_line = "lantarex_horizontal_line";
        public static String lantarex_toast_layout = "lantarex_toast_layout";
        public static String ccs_activity_country_selector = "ccs_activity_country_selector";
        public static String ccs_fragment_country_code_selector = "ccs_fragment_country_code_selector";
        public static String ccs_item_country = "ccs_item_country";
        public static String ccs_item_search = "ccs_item_search";
        /**
         * Written without an underscore after ccs, unlike the other ccs_ entries, and the value
         * keeps that spelling.
         */
        public static String ccsplaceholder_layout = "ccsplaceholder_layout";
        public static String choice_item = "choice_item";
        public static String dialog_choice_pick_picture = "dialog_choice_pick_picture";
        public static String dialog_default_choice = "dialog_default_choice";
        public static String dialog_modify_user = "dialog_modify_user";
        public static String fragment_container = "fragment_container";
        public static String intl_phone_input = "intl_phone_input";
        public static String item_country = "item_country";
        public static String main = "main";
        public static String modify_pwd_layout = "modify_pwd_layout";
        public static String personal_center_layout = "personal_center_layout";
        public static String phone_login_layout = "phone_login_layout";
        public static String phone_register_app_layout = "phone_register_app_layout";
        public static String phone_register_layout = "phone_register_layout";
        public static String sdk_enter_layout = "sdk_enter_layout";
        public static String yg_nf_dling = "yg_nf_dling";
        public static String yg_nf_image = "yg_nf_image";
        public static String yg_nf_info = "yg_nf_info";
    }

    /**
     * Mipmap resource names. checkbox_checked and checkbox_normal sit here while checkbox_style is
     * under drawable, so resolving them needs the mipmap type, not only the name.
     */
    public static final class mipmap {
        public static String app_aphone_register_content_bg = "app_aphone_register_content_bg";
        public static String checkbox_checked = "checkbox_checked";
        public static String checkbox_normal = "checkbox_normal";
        public static String close_btn = "close_btn";
        public static String delete = "delete";
        public static String edt_bg = "edt_bg";
        public static String personal_icon = "personal_icon";
    }

    /**
     * Raw resource names. A raw resource is read as an InputStream, for example through
     * Resources.openRawResource, once its name has been turned into an int.
     */
    public static final class raw {
        /**
         * The only raw entry, and its string appears in no other group.
         */
        public static String countries = "countries";
    }

    /**
     * String resource names, the group with the most entries. Names shared with other groups (the
     * pay names with drawable, several view names with id) are kept apart only by the type used in
     * a lookup.
     */
    public static final class string {
        public static String account_exception = "account_exception";
        public static String account_is_exist_alter = "account_is_exist_alter";
        public static String account_is_exit = "account_is_exit";
        public static String account_is_not_exist_alter = "account_is_not_exist_alter";
        public static String account_login = "account_login";
        public static String account_not_found = "account_not_found";
        public static String account_or_pwd_format_false = "account_or_pwd_format_false";
        public static String account_register = "account_register";
        public static String add_account_failed = "add_account_failed";
        public static String album_pick = "album_pick";
        public static String ali_pay = "ali_pay";
        public static String app_register = "app_register";
        public static String app_register_desc = "app_register_desc";
        public static String lantarex_game = "lantarex_game";
        public static String bazaar_pay = "bazaar_pay";
        public static String billing_unlogin = "billing_unlogin";
        public static String billing_unlogin_bazaar = "billing_unlogin_bazaar";
        public static String binding_phone = "binding_phone";
        public static String bound = "bound";
        public static String bound_successful = "bound_successful";
        public static String can_not_found_game_account = "can_not_found_game_account";
        public static String cancel_pick = "cancel_pick";
        public static String ccs_choose_a_country = "ccs_choose_a_country";
        public static String ccs_invalid_country_code = "ccs_invalid_country_code";
        public static String ccs_search_hint = "ccs_search_hint";
        public static String check_order = "check_order";
        /**
         * Entries here are keys, not display text; the text shown to a user comes only from
         * resolving the key, so it can differ from the key's wording.
         */
        public static String confirm_modify = "confirm_modify";
        public static String create_order = "create_order";
        public static String credit_pay = "credit_pay";
        public static String currency_factor = "currency_factor";
        public static String current_account = "current_account";
        public static String database_error = "database_error";
        public static String dialog_good_label = "dialog_good_label";
        public static String dialog_price_fmt = "dialog_price_fmt";
        public static String dialog_price_label = "dialog_price_label";
        public static String dialog_price_label_custom = "dialog_price_label_custom";
        public static String dialog_title = "dialog_title";
        public static String downLoad = "downLoad";
        public static String file_too_big = "file_too_big";
        public static String find_back_pwd = "find_back_pwd";
        public static String find_pwd_success = "find_pwd_success";
        public static String g_class_name = "g_class_name";
        public static String get_coins = "get_coins";
        public static String get_pay_info = "get_pay_info";
        public static String get_verification_code = "get_verification_code";
        public static String go_account_register = "go_account_register";
        public static String go_phone_register = "go_phone_register";
        public static String go_register = "go_register";
        public static String google_pay = "google_pay";
        public static String huawei_pay = "huawei_pay";
        public static String incorrect_phone_alter = "incorrect_phone_alter";
        public static String incorrect_pwd_alter = "incorrect_pwd_alter";
        public static String input_account_hint = "input_account_hint";
        public static String input_new_pwd_hint = "input_new_pwd_hint";
        public static String input_phone_hint = "input_phone_hint";
        public static String input_pwd_hint = "input_pwd_hint";
        public static String input_verification_code_again_to_login_alter = "input_verification_code_again_to_login_alter";
        public static String input_verification_code_hint = "input_verification_code_hint";
        public static String item_image_contentDescription = "item_image_contentDescription";
        public static String item_preview_country = "item_preview_country";
        public static String item_preview_dialCode = "item_preview_dialCode";
        public static String jd_pay = "jd_pay";
        public static String library_name = "library_name";
        public static String loading = "loading";
        public static String login = "login";
        public static String login_desc = "login_desc";
        public static String login_game = "login_game";
        public static String login_success = "login_success";
        public static String modify_pwd = "modify_pwd";
        public static String modify_pwd_success = "modify_pwd_success";
        public static String modify_user_info_title = "modify_user_info_title";
        public static String nick_hint = "nick_hint";
        public static String no_app = "no_app";
        public static String no_nick_icon = "no_nick_icon";
        public static String no_sd_card = "no_sd_card";
        public static String not_login = "not_login";
        public static String not_null_account_or_pwd = "not_null_account_or_pwd";
        public static String not_set_pwd = "not_set_pwd";
        public static String null_error = "null_error";
        public static String ok = "ok";
        public static String other_account_login = "other_account_login";
        public static String parameter_error = "parameter_error";
        public static String pay_sign_error = "pay_sign_error";
        public static String pay_ts_out = "pay_ts_out";
        public static String phone_illegal = "phone_illegal";
        public static String phone_is_bound = "phone_is_bound";
        public static String phone_login = "phone_login";
        public static String phone_register = "phone_register";
        public static String play = "play";
        public static String please_choose_account_to_login = "please_choose_account_to_login";
        public static String please_unbound_phone = "please_unbound_phone";
        public static String pwd_not_set = "pwd_not_set";
        public static String qq_pay = "qq_pay";
        public static String register = "register";
        public static String register_success = "register_success";
        public static String request_retry = "request_retry";
        public static String resend = "resend";
        public static String select_browser_download = "select_browser_download";
        public static String service_error = "service_error";
        public static String setting_pwd_hint = "setting_pwd_hint";
        public static String short_term_name = "short_term_name";
        public static String sms_code_error = "sms_code_error";
        public static String sms_code_send_failed = "sms_code_send_failed";
        public static String switch_account = "switch_account";
        public static String take_picture = "take_picture";
        public static String tap_pay = "tap_pay";
        public static String toast_title = "toast_title";
        public static String token_not_true = "token_not_true";
        public static String uninstall = "uninstall";
        public static String uninstall_toast = "uninstall_toast";
        public static String union_pay = "union_pay";
        public static String updating = "updating";
        public static String user_icon = "user_icon";
        public static String user_name = "user_name";
        public static String user_name_empty_warring = "user_name_empty_warring";
        public static String user_nick_name = "user_nick_name";
        public static String uuid_can_not_null = "uuid_can_not_null";
        public static String we_chat_pay = "we_chat_pay";
        public static String wpd_error = "wpd_error";
    }

    /**
     * Style resource names. Capitalisation varies from entry to entry (ChoiceDialog, Theme_UPPay,
     * mytheme) and each value keeps its declared case exactly, so a lookup with different case
     * gives a different name.
     */
    public static final class style {
        public static String ChoiceDialog = "ChoiceDialog";
        public static String CustomDialog = "CustomDialog";
        public static String Theme_UPPay = "Theme_UPPay";
        public static String Theme_WebPay = "Theme_WebPay";
        public static String WxDialog = "WxDialog";
        /**
         * lantarex_custom_dialog and CustomDialog above are distinct style names, as are
         * transparent, lttransparent, myTransparent and lantarex_transparent; none is an alias for
         * another.
         */
        public static String lantarex_custom_dialog = "lantarex_custom_dialog";
        public static String lantarex_lyout = "lantarex_lyout";
        public static String lantarex_router_row = "lantarex_router_row";
        public static String lantarex_router_text = "lantarex_router_text";
        public static String lantarex_top_bar = "lantarex_top_bar";
        public static String lantarex_top_bar_text = "lantarex_top_bar_text";
        public static String lantarex_transparent = "lantarex_transparent";
        public static String button_style = "button_style";
        public static String edit_view_style = "edit_view_style";
        public static String lttransparent = "lttransparent";
        public static String myTransparent = "myTransparent";
        public static String mytheme = "mytheme";
        public static String transparent = "transparent";
    }

    /**
     * Attribute names. An attr ID identifies an attribute whose value is read from a theme or a
     * styled attribute set rather than fetched as a resource of its own.
     */
    public static final class attr {
        public static String lantarexDrawable = "lantarexDrawable";
        public static String bordaoRadius = "bordaoRadius";
        public static String isRtl = "isRtl";
        public static String themeDrawable = "themeDrawable";
        public static String themeTextColor = "themeTextColor";
        /**
         * Here type is just an attribute name whose string is "type"; it has no link to the type
         * argument a lookup takes, which for this group would be attr.
         */
        public static String type = "type";
    }
}
