/*
 * Integer ids, one static final int per named string. The values are distinct and rise down the
 * list, with gaps between some neighbours. Since each is initialised with a literal, Java treats
 * it as a compile-time constant and inlines it into every class that reads it, so a changed value
 * takes effect there only after those classes are recompiled.
 */
package app.resources2;

public final class StringIds {
  /**
   * The abc_ block runs without gaps, from 2131820546 here to 2131820572 at
   * abc_toolbar_collapse_description, one more per constant.
   */
  public static final int abc_action_bar_home_description = 2131820546;

  public static final int abc_action_bar_up_description = 2131820547;

  public static final int abc_action_menu_overflow_description = 2131820548;

  public static final int abc_action_mode_done = 2131820549;

  public static final int abc_activity_chooser_view_see_all = 2131820550;

  public static final int abc_activitychooserview_choose_application = 2131820551;

  public static final int abc_capital_off = 2131820552;

  public static final int abc_capital_on = 2131820553;

  public static final int abc_menu_alt_shortcut_label = 2131820554;

  public static final int abc_menu_ctrl_shortcut_label = 2131820555;

  public static final int abc_menu_delete_shortcut_label = 2131820556;

  public static final int abc_menu_enter_shortcut_label = 2131820557;

  public static final int abc_menu_function_shortcut_label = 2131820558;

  public static final int abc_menu_meta_shortcut_label = 2131820559;

  public static final int abc_menu_shift_shortcut_label = 2131820560;

  public static final int abc_menu_space_shortcut_label = 2131820561;

  public static final int abc_menu_sym_shortcut_label = 2131820562;

  public static final int abc_prepend_shortcut_label = 2131820563;

  public static final int abc_search_hint = 2131820564;

  public static final int abc_searchview_description_clear = 2131820565;

  public static final int abc_searchview_description_query = 2131820566;

  public static final int abc_searchview_description_search = 2131820567;

  public static final int abc_searchview_description_submit = 2131820568;

  public static final int abc_searchview_description_voice = 2131820569;

  public static final int abc_shareactionprovider_share_with = 2131820570;

  public static final int abc_shareactionprovider_share_with_application = 2131820571;

  public static final int abc_toolbar_collapse_description = 2131820572;

  /**
   * app_name at 2131820632 follows 2131820572, a gap of 60, so a value cannot be inferred by
   * adding one to its neighbour's.
   */
  public static final int app_name = 2131820632;

  public static final int appbar_scrolling_view_behavior = 2131820634;

  public static final int back = 2131820729;

  public static final int bottom_sheet_behavior = 2131820731;

  public static final int cancel = 2131820739;

  public static final int character_counter_content_description = 2131820762;

  public static final int character_counter_pattern = 2131820764;

  public static final int chooseitems = 2131820768;

  public static final int copy = 2131820852;

  public static final int copying = 2131820854;

  public static final int cut = 2131820860;

  /**
   * The delete constants run 2131820889 to 2131820892, then skip 2131820893 before
   * delete_progress.
   */
  public static final int delete = 2131820889;

  public static final int delete_dialog_message = 2131820890;

  public static final int delete_dialog_title = 2131820891;

  public static final int delete_error = 2131820892;

  public static final int delete_progress = 2131820894;

  public static final int directory = 2131820920;

  public static final int error_common = 2131820941;

  public static final int error_no_permissions = 2131820951;

  public static final int external_storage = 2131820989;

  public static final int external_storage_error = 2131820990;

  public static final int fab_transformation_scrim_behavior = 2131820991;

  public static final int fab_transformation_sheet_behavior = 2131820992;

  /**
   * file through filter take 2131821009 to 2131821018 in one unbroken run of ten values;
   * filter_only then skips to 2131821020.
   */
  public static final int file = 2131821009;

  public static final int file_image = 2131821010;

  public static final int file_info = 2131821011;

  public static final int file_modified = 2131821012;

  public static final int file_path = 2131821013;

  public static final int file_size = 2131821014;

  public static final int file_type = 2131821015;

  public static final int file_type_multiple = 2131821016;

  public static final int file_type_plain = 2131821017;

  public static final int filter = 2131821018;

  public static final int filter_only = 2131821020;

  public static final int folder_creation_error = 2131821022;

  public static final int hide_bottom_view_on_scroll_behavior = 2131821046;

  public static final int internal_storage = 2131821061;

  public static final int invalid_selections = 2131821063;

  public static final int more = 2131821203;

  public static final int moving = 2131821204;

  public static final int mtrl_chip_close_icon_content_description = 2131821206;

  public static final int new_folder = 2131821244;

  public static final int no_app_to_handle = 2131821247;

  public static final int no_files_paste = 2131821249;

  public static final int no_items_selected = 2131821250;

  public static final int no_operation_error = 2131821251;

  /**
   * Being distinct compile-time constants, any of these can stand together as case labels in one
   * switch.
   */
  public static final int ok = 2131821266;

  public static final int password_toggle_content_description = 2131821271;

  public static final int paste = 2131821272;

  public static final int pasting_error = 2131821273;

  /**
   * The four path_password constants hold consecutive values, 2131821274 to 2131821277.
   */
  public static final int path_password_eye = 2131821274;

  public static final int path_password_eye_mask_strike_through = 2131821275;

  public static final int path_password_eye_mask_visible = 2131821276;

  public static final int path_password_strike_through = 2131821277;

  public static final int permission_error = 2131821280;

  public static final int permission_request_error = 2131821283;

  /**
   * properties, properties_title and property_error run 2131821441 to 2131821443.
   */
  public static final int properties = 2131821441;

  public static final int properties_title = 2131821442;

  public static final int property_error = 2131821443;

  public static final int read_only = 2131821445;

  public static final int refresh = 2131821447;

  public static final int rename = 2131821449;

  public static final int rename_dialog_title = 2131821450;

  public static final int rename_error = 2131821451;

  public static final int root = 2131821496;

  public static final int search = 2131821500;

  public static final int search_menu_title = 2131821506;

  public static final int searchfiles = 2131821508;

  public static final int select = 2131821509;

  public static final int select_multiple = 2131821513;

  public static final int selectall = 2131821514;

  public static final int selected_items = 2131821515;

  public static final int selection_error_single = 2131821516;

  /**
   * sharing_no_app jumps 112 past share, from 2131821536 to 2131821648.
   */
  public static final int share = 2131821536;

  public static final int sharing_no_app = 2131821648;

  /**
   * show_hidden_folders and showhiddenfolder differ only by underscores yet hold different values,
   * 2131821649 and 2131821651, so code must use the exact name it means.
   */
  public static final int show_hidden_folders = 2131821649;

  public static final int showfoldersize = 2131821650;

  public static final int showhiddenfolder = 2131821651;

  public static final int sort = 2131821653;

  public static final int sort_by = 2131821654;

  public static final int status_bar_notification_info_overflow = 2131821671;

  public static final int unselectall = 2131821723;

  /**
   * wait holds the largest value in the class, 2131821751.
   */
  public static final int wait = 2131821751;
}
