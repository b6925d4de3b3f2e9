/*
 * Holds 770 named int constants used as view ids, with no methods and no instance state, so other
 * code reads a field by name and gets a fixed number. The values run consecutively from 2131230720
 * to 2131231489 in the order the names are listed, so each name's value is 2131230720 plus its
 * zero-based position, and no two names share a value. Names are listed in character-code order:
 * digits come before uppercase letters, uppercase before '_', and '_' before lowercase letters.
 * Each field is a public static final int with a literal initializer, which makes it a
 * compile-time constant: its number is inlined into every class that refers to it at compile time,
 * and it can serve as a switch case label without duplicate-label errors.
 */
package com.valdevik.umajor;

/**
 * Resource mapping for View id type.
 */
public final class ViewIds {
    /**
     * ALT is position zero, so its 2131230720 is the base every other value is counted from. In
     * hex it is 0x7F080000 and the last value is 0x7F080301, so all entries share the same high 16
     * bits and differ only in the low ones. Inserting or removing a name here shifts every
     * following value by one; code that names the fields picks that up on recompile, but any raw
     * number stored outside the class would then point at a different name.
     */
    public static final int ALT = 2131230720;
    public static final int BOTTOM_END = 2131230721;
    public static final int BOTTOM_START = 2131230722;
    /**
     * Uppercase letters sort before lowercase ones, so BaseQuickAdapter_databinding_support
     * (2131230723) follows BOTTOM_START instead of sitting with other names that start with b: the
     * deciding compare is 'O' against 'a', and 'O' has the lower code. The four BaseQuickAdapter_
     * names take the consecutive values 2131230723 to 2131230726.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131230723;
    public static final int BaseQuickAdapter_dragging_support = 2131230724;
    public static final int BaseQuickAdapter_swiping_support = 2131230725;
    public static final int BaseQuickAdapter_viewholder_support = 2131230726;
    /**
     * CTRL at 2131230727 comes after the BaseQuickAdapter_ block because 'C' follows 'B'; names
     * are placed by spelling alone, so ALT, FUNCTION, META, SHIFT and SYM are spread across
     * 2131230720, 2131230728, 2131230731, 2131230733 and 2131230734 rather than forming one run.
     */
    public static final int CTRL = 2131230727;
    public static final int FUNCTION = 2131230728;
    /**
     * FixedBehind (2131230729) precedes FixedFront (2131230730) because their sixth characters
     * compare 'B' against 'F'.
     */
    public static final int FixedBehind = 2131230729;
    public static final int FixedFront = 2131230730;
    /**
     * META precedes MatchLayout since 'E' has a lower code than 'a'; the pair holds 2131230731 and
     * 2131230732.
     */
    public static final int META = 2131230731;
    public static final int MatchLayout = 2131230732;
    public static final int SHIFT = 2131230733;
    public static final int SYM = 2131230734;
    /**
     * Scale (2131230735) and the lowercase scale further down (2131231239) are separate fields 504
     * apart; Java names are case-sensitive, so using the wrong spelling still compiles and yields
     * the other number.
     */
    public static final int Scale = 2131230735;
    public static final int TOP_END = 2131230736;
    public static final int TOP_START = 2131230737;
    public static final int Translate = 2131230738;
    /**
     * accessibility_action_clickable_span (2131230739) sits just before the custom action series
     * because "action" sorts before "custom".
     */
    public static final int accessibility_action_clickable_span = 2131230739;
    /**
     * The 32 accessibility_custom_action_ names fill 2131230740 to 2131230771, but in text order
     * of their suffixes, not numeric order: _0 is 2131230740, _1 is 2131230741, then _10 through
     * _19 take 2131230742 to 2131230751, so _2 lands at 2131230752. Computing an id as
     * accessibility_custom_action_0 plus n gives the matching field only for n = 0 and n = 1; for
     * n = 2 it yields 2131230742, which belongs to _10.
     */
    public static final int accessibility_custom_action_0 = 2131230740;
    public static final int accessibility_custom_action_1 = 2131230741;
    public static final int accessibility_custom_action_10 = 2131230742;
    public static final int accessibility_custom_action_11 = 2131230743;
    public static final int accessibility_custom_action_12 = 2131230744;
    public static final int accessibility_custom_action_13 = 2131230745;
    public static final int accessibility_custom_action_14 = 2131230746;
    public static final int accessibility_custom_action_15 = 2131230747;
    public static final int accessibility_custom_action_16 = 2131230748;
    public static final int accessibility_custom_action_17 = 2131230749;
    public static final int accessibility_custom_action_18 = 2131230750;
    public static final int accessibility_custom_action_19 = 2131230751;
    /**
     * Continuing the suffix order: _2 at 2131230752 is followed by _20 to _29 (2131230753 to
     * 2131230762), then _3 (2131230763), _30 and _31, and finally the single-digit _4 to _9,
     * ending with _9 at 2131230771, where numeric order would have put it at 2131230749.
     */
    public static final int accessibility_custom_action_2 = 2131230752;
    public static final int accessibility_custom_action_20 = 2131230753;
    public static final int accessibility_custom_action_21 = 2131230754;
    public static final int accessibility_custom_action_22 = 2131230755;
    public static final int accessibility_custom_action_23 = 2131230756;
    public static final int accessibility_custom_action_24 = 2131230757;
    public static final int accessibility_custom_action_25 = 2131230758;
    public static final int accessibility_custom_action_26 = 2131230759;
    public static final int accessibility_custom_action_27 = 2131230760;
    public static final int accessibility_custom_action_28 = 2131230761;
    public static final int accessibility_custom_action_29 = 2131230762;
    public static final int accessibility_custom_action_3 = 2131230763;
    public static final int accessibility_custom_action_30 = 2131230764;
    public static final int accessibility_custom_action_31 = 2131230765;
    public static final int accessibility_custom_action_4 = 2131230766;
    public static final int accessibility_custom_action_5 = 2131230767;
    public static final int accessibility_custom_action_6 = 2131230768;
    public static final int accessibility_custom_action_7 = 2131230769;
    public static final int accessibility_custom_action_8 = 2131230770;
    public static final int accessibility_custom_action_9 = 2131230771;
    /**
     * action0 (2131230772) comes before action_bar because the digit '0' has a lower code than
     * '_'; the same rule puts chip3 before chip_group and img_course4 before img_course_name
     * further down.
     */
    public static final int action0 = 2131230772;
    public static final int action_bar = 2131230773;
    public static final int action_bar_activity_content = 2131230774;
    public static final int action_bar_container = 2131230775;
    public static final int action_bar_root = 2131230776;
    public static final int action_bar_spinner = 2131230777;
    public static final int action_bar_subtitle = 2131230778;
    public static final int action_bar_title = 2131230779;
    public static final int action_container = 2131230780;
    public static final int action_context_bar = 2131230781;
    public static final int action_divider = 2131230782;
    public static final int action_image = 2131230783;
    public static final int action_menu_divider = 2131230784;
    public static final int action_menu_presenter = 2131230785;
    public static final int action_mode_bar = 2131230786;
    public static final int action_mode_bar_stub = 2131230787;
    public static final int action_mode_close_button = 2131230788;
    public static final int action_text = 2131230789;
    public static final int actions = 2131230790;
    public static final int activity_chooser_view_content = 2131230791;
    /**
     * ad_full_id (2131230792) and ad_small_id (2131230793) are distinct from full_id (2131230978)
     * and small_id (2131231273); similar names say nothing about related numbers, so each must be
     * referenced by its exact name.
     */
    public static final int ad_full_id = 2131230792;
    public static final int ad_small_id = 2131230793;
    public static final int ad_time = 2131230794;
    public static final int add = 2131230795;
    public static final int add_notes = 2131230796;
    public static final int afterText = 2131230797;
    public static final int album_cover = 2131230798;
    public static final int album_media_count = 2131230799;
    public static final int album_name = 2131230800;
    public static final int alertTitle = 2131230801;
    public static final int all = 2131230802;
    public static final int always = 2131230803;
    /**
     * The three app_video_brightness names are consecutive (2131230804 to 2131230806) only because
     * nothing else sorts between them; a new name such as app_video_brightness_bar would fall
     * between the bare name and _box, since 'a' is below 'o', and push _box, _icon and every later
     * value up by one.
     */
    public static final int app_video_brightness = 2131230804;
    public static final int app_video_brightness_box = 2131230805;
    public static final int app_video_brightness_icon = 2131230806;
    public static final int async = 2131230807;
    public static final int auto = 2131230808;
    public static final int back = 2131230809;
    public static final int back_tiny = 2131230810;
    public static final int banner = 2131230811;
    public static final int banner_image = 2131230812;
    public static final int barrier = 2131230813;
    public static final int beforeText = 2131230814;
    public static final int beginning = 2131230815;
    public static final int black_view = 2131230816;
    public static final int blocking = 2131230817;
    public static final int both = 2131230818;
    public static final int bottom = 2131230819;
    public static final int bottomToTop = 2131230820;
    public static final int bottom_progressbar = 2131230821;
    public static final int bottom_sheet = 2131230822;
    public static final int bottom_toolbar = 2131230823;
    /**
     * btAddFriend, btConfirm, btRegister and btSearch (2131230824 to 2131230827) come before
     * bt_log_out (2131230828) because uppercase letters have lower codes than '_'; btSearch and
     * bt_search (2131230830) are different fields three apart.
     */
    public static final int btAddFriend = 2131230824;
    public static final int btConfirm = 2131230825;
    public static final int btRegister = 2131230826;
    public static final int btSearch = 2131230827;
    public static final int bt_log_out = 2131230828;
    public static final int bt_next = 2131230829;
    public static final int bt_search = 2131230830;
    public static final int bt_send_sms = 2131230831;
    public static final int bt_start = 2131230832;
    public static final int bt_to_view = 2131230833;
    /**
     * The btn_ names follow all bt_ names because '_' (0x5F) is below 'n' (0x6E), so btn_add at
     * 2131230834 directly follows bt_to_view at 2131230833.
     */
    public static final int btn_add = 2131230834;
    public static final int btn_add_plan = 2131230835;
    public static final int btn_apply = 2131230836;
    public static final int btn_delete = 2131230837;
    public static final int btn_detail = 2131230838;
    public static final int btn_show_origin = 2131230839;
    /**
     * buttonPanel (2131230840) precedes button_apply (2131230841) because 'P' is below '_'.
     */
    public static final int buttonPanel = 2131230840;
    public static final int button_apply = 2131230841;
    public static final int button_back = 2131230842;
    public static final int button_preview = 2131230843;
    public static final int calendar = 2131230844;
    public static final int cancel_action = 2131230845;
    public static final int cancel_button = 2131230846;
    /**
     * cardView1 to cardView4 take 2131230847 to 2131230850, so cardView1 plus k gives the next
     * card for k from 0 to 3 only while nothing else sorts inside the run; a name such as
     * cardView10 would slot between cardView1 and cardView2 and break that arithmetic.
     */
    public static final int cardView1 = 2131230847;
    public static final int cardView2 = 2131230848;
    public static final int cardView3 = 2131230849;
    public static final int cardView4 = 2131230850;
    public static final int center = 2131230851;
    public static final int center_horizontal = 2131230852;
    public static final int center_vertical = 2131230853;
    public static final int chains = 2131230854;
    public static final int check_view = 2131230855;
    public static final int checkbox = 2131230856;
    public static final int checked = 2131230857;
    public static final int chevron = 2131230858;
    /**
     * chip (2131230859) is followed by chip1 to chip3 (2131230860 to 2131230862) and then
     * chip_group (2131230863): a name sorts before its own extensions, and digits sort before '_'.
     */
    public static final int chip = 2131230859;
    public static final int chip1 = 2131230860;
    public static final int chip2 = 2131230861;
    public static final int chip3 = 2131230862;
    public static final int chip_group = 2131230863;
    public static final int chronometer = 2131230864;
    public static final int circle = 2131230865;
    public static final int clear_text = 2131230866;
    public static final int clip_horizontal = 2131230867;
    public static final int clip_vertical = 2131230868;
    public static final int collapseActionView = 2131230869;
    public static final int collection = 2131230870;
    public static final int commit_exam = 2131230871;
    public static final int confirm_button = 2131230872;
    public static final int container = 2131230873;
    public static final int content = 2131230874;
    public static final int contentPanel = 2131230875;
    public static final int coordinator = 2131230876;
    public static final int current = 2131230877;
    public static final int custom = 2131230878;
    public static final int customPanel = 2131230879;
    public static final int cut = 2131230880;
    public static final int dataBinding = 2131230881;
    public static final int date_picker_actions = 2131230882;
    public static final int decor_content_parent = 2131230883;
    public static final int default_activity_button = 2131230884;
    public static final int delete_tags = 2131230885;
    public static final int design_bottom_sheet = 2131230886;
    public static final int design_menu_item_action_area = 2131230887;
    public static final int design_menu_item_action_area_stub = 2131230888;
    public static final int design_menu_item_text = 2131230889;
    public static final int design_navigation_view = 2131230890;
    public static final int detailPlayer = 2131230891;
    public static final int dialog_button = 2131230892;
    public static final int dimensions = 2131230893;
    public static final int direct = 2131230894;
    public static final int disableHome = 2131230895;
    public static final int disposable = 2131230896;
    public static final int documentReaderView = 2131230897;
    public static final int draft_paper = 2131230898;
    public static final int dropdown_menu = 2131230899;
    public static final int duration_image_tip = 2131230900;
    public static final int duration_progressbar = 2131230901;
    public static final int edit_query = 2131230902;
    /**
     * The six empty_view names run 2131230903 to 2131230908 with the bare name first and the
     * suffixed ones in alphabetical order after it.
     */
    public static final int empty_view = 2131230903;
    public static final int empty_view_button = 2131230904;
    public static final int empty_view_content = 2131230905;
    public static final int empty_view_detail = 2131230906;
    public static final int empty_view_loading = 2131230907;
    public static final int empty_view_title = 2131230908;
    public static final int end = 2131230909;
    public static final int end_padder = 2131230910;
    public static final int enterAlways = 2131230911;
    public static final int enterAlwaysCollapsed = 2131230912;
    /**
     * etAccount through etTitle (2131230913 to 2131230922) form one run and et_content through
     * et_title (2131230923 to 2131230933) another; the camel-case and underscore spellings are not
     * aliases, for example etContent is 2131230915 while et_content is 2131230923, and etTitle is
     * 2131230922 while et_title is 2131230933.
     */
    public static final int etAccount = 2131230913;
    public static final int etCode = 2131230914;
    public static final int etContent = 2131230915;
    public static final int etKey = 2131230916;
    public static final int etPhone = 2131230917;
    public static final int etPictureTagLabel = 2131230918;
    public static final int etPwd = 2131230919;
    /**
     * etPwd2 (2131230920) sits right after etPwd (2131230919) because a name that extends another
     * sorts after it and no other name here falls between them.
     */
    public static final int etPwd2 = 2131230920;
    public static final int etSearch = 2131230921;
    public static final int etTitle = 2131230922;
    public static final int et_content = 2131230923;
    public static final int et_exam_name = 2131230924;
    public static final int et_exam_num = 2131230925;
    public static final int et_exam_time = 2131230926;
    public static final int et_feedback = 2131230927;
    public static final int et_input_answer = 2131230928;
    /**
     * et_new2_pwd (2131230929) comes before et_new_pwd (2131230930) since '2' has a lower code
     * than '_', so the name containing 2 does not get the later value here.
     */
    public static final int et_new2_pwd = 2131230929;
    public static final int et_new_pwd = 2131230930;
    public static final int et_num = 2131230931;
    public static final int et_old_pwd = 2131230932;
    public static final int et_title = 2131230933;
    public static final int exitUntilCollapsed = 2131230934;
    /**
     * The 24 exo_ names occupy 2131230935 to 2131230958 as one block; each placeholder name
     * directly follows its base name, so exo_controller is 2131230939 with
     * exo_controller_placeholder at 2131230940, and exo_progress is 2131230950 with
     * exo_progress_placeholder at 2131230951.
     */
    public static final int exo_ad_overlay = 2131230935;
    public static final int exo_artwork = 2131230936;
    public static final int exo_buffering = 2131230937;
    public static final int exo_content_frame = 2131230938;
    public static final int exo_controller = 2131230939;
    public static final int exo_controller_placeholder = 2131230940;
    public static final int exo_duration = 2131230941;
    public static final int exo_error_message = 2131230942;
    public static final int exo_ffwd = 2131230943;
    public static final int exo_next = 2131230944;
    public static final int exo_overlay = 2131230945;
    public static final int exo_pause = 2131230946;
    public static final int exo_play = 2131230947;
    public static final int exo_position = 2131230948;
    public static final int exo_prev = 2131230949;
    public static final int exo_progress = 2131230950;
    public static final int exo_progress_placeholder = 2131230951;
    public static final int exo_repeat_toggle = 2131230952;
    public static final int exo_rew = 2131230953;
    public static final int exo_shuffle = 2131230954;
    public static final int exo_shutter = 2131230955;
    public static final int exo_subtitles = 2131230956;
    public static final int exo_track_selection_view = 2131230957;
    public static final int exo_vr = 2131230958;
    public static final int expand_activities_button = 2131230959;
    public static final int expanded_menu = 2131230960;
    public static final int fade = 2131230961;
    public static final int fill = 2131230962;
    public static final int fill_horizontal = 2131230963;
    public static final int fill_vertical = 2131230964;
    public static final int filled = 2131230965;
    public static final int fingerDragHelper = 2131230966;
    public static final int fit = 2131230967;
    public static final int fitCenter = 2131230968;
    public static final int fitToContents = 2131230969;
    public static final int fitXY = 2131230970;
    public static final int fixed = 2131230971;
    public static final int fixed_height = 2131230972;
    public static final int fixed_width = 2131230973;
    public static final int fm_center_progress_container = 2131230974;
    public static final int fm_image_show_origin_container = 2131230975;
    public static final int forever = 2131230976;
    public static final int frameLayout = 2131230977;
    public static final int full_id = 2131230978;
    public static final int fullscreen = 2131230979;
    public static final int ghost_view = 2131230980;
    public static final int ghost_view_holder = 2131230981;
    public static final int gif = 2131230982;
    public static final int gif_view = 2131230983;
    public static final int glide_custom_view_target_tag = 2131230984;
    public static final int gone = 2131230985;
    public static final int group_divider = 2131230986;
    /**
     * The group_list_item_ names (2131230987 to 2131230994) and group_list_section_header_textView
     * (2131230995) are followed by groups (2131230996), because "group_" beats "groups" on '_'
     * against 's'.
     */
    public static final int group_list_item_accessoryView = 2131230987;
    public static final int group_list_item_detailTextView = 2131230988;
    public static final int group_list_item_holder_after_title = 2131230989;
    public static final int group_list_item_holder_before_accessory = 2131230990;
    public static final int group_list_item_imageView = 2131230991;
    public static final int group_list_item_textView = 2131230992;
    public static final int group_list_item_tips_dot = 2131230993;
    public static final int group_list_item_tips_new = 2131230994;
    public static final int group_list_section_header_textView = 2131230995;
    public static final int groups = 2131230996;
    public static final int hideable = 2131230997;
    public static final int hint = 2131230998;
    public static final int home = 2131230999;
    public static final int homeAsUp = 2131231000;
    public static final int horizontal = 2131231001;
    public static final int icon = 2131231002;
    public static final int icon_group = 2131231003;
    public static final int ifRoom = 2131231004;
    public static final int image = 2131231005;
    public static final int image_orientation = 2131231006;
    public static final int image_view = 2131231007;
    public static final int imgClose = 2131231008;
    public static final int imgCloseButton = 2131231009;
    /**
     * img_back (2131231011) is a different value from back (2131230809) and iv_back (2131231042),
     * even though all three names end in back.
     */
    public static final int img_avatar = 2131231010;
    public static final int img_back = 2131231011;
    public static final int img_bg = 2131231012;
    public static final int img_clear = 2131231013;
    public static final int img_close = 2131231014;
    public static final int img_collect = 2131231015;
    /**
     * img_course (2131231016), img_course1 to img_course4 (2131231017 to 2131231020) and
     * img_course_name (2131231021) form one run, so img_course plus n equals img_courseN for n
     * from 1 to 4, with the bare name in the slot a zero suffix would take.
     */
    public static final int img_course = 2131231016;
    public static final int img_course1 = 2131231017;
    public static final int img_course2 = 2131231018;
    public static final int img_course3 = 2131231019;
    public static final int img_course4 = 2131231020;
    public static final int img_course_name = 2131231021;
    public static final int img_download = 2131231022;
    public static final int img_home_recommend = 2131231023;
    public static final int img_home_teacher = 2131231024;
    public static final int img_menu = 2131231025;
    /**
     * The three options_1 to options_5 series sit at no fixed offset from one another:
     * img_options_1 is 2131231026, ll_options_1 is 2131231084 (58 later) and tv_options_1 is
     * 2131231423 (339 after that), so an id in one series cannot be turned into its partner in
     * another by adding a constant. Within each series the five values are consecutive, so option
     * i from 1 to 5 maps to the series' first value plus i minus 1.
     */
    public static final int img_options_1 = 2131231026;
    public static final int img_options_2 = 2131231027;
    public static final int img_options_3 = 2131231028;
    public static final int img_options_4 = 2131231029;
    public static final int img_options_5 = 2131231030;
    public static final int img_play_position = 2131231031;
    public static final int img_playing = 2131231032;
    public static final int img_quit = 2131231033;
    public static final int img_recommend_big = 2131231034;
    public static final int img_setting = 2131231035;
    public static final int img_type = 2131231036;
    public static final int incompressible = 2131231037;
    public static final int info = 2131231038;
    public static final int invisible = 2131231039;
    public static final int italic = 2131231040;
    public static final int item_touch_helper_previous_elevation = 2131231041;
    /**
     * The iv_ names follow item_touch_helper_previous_elevation because 't' is below 'v'; iv_right
     * (2131231045) and right_icon (2131231225) are unrelated values despite sharing a word.
     */
    public static final int iv_back = 2131231042;
    public static final int iv_history = 2131231043;
    public static final int iv_home_classic_head = 2131231044;
    public static final int iv_right = 2131231045;
    public static final int iv_splash = 2131231046;
    public static final int jump_ad = 2131231047;
    public static final int labeled = 2131231048;
    public static final int largeLabel = 2131231049;
    public static final int layout = 2131231050;
    public static final int layout_anser_analysis = 2131231051;
    public static final int layout_bottom = 2131231052;
    /**
     * layout_course1 and layout_course2 hold 2131231053 and 2131231054, three after layout
     * (2131231050), because layout_anser_analysis and layout_bottom sort between them.
     */
    public static final int layout_course1 = 2131231053;
    public static final int layout_course2 = 2131231054;
    public static final int layout_history = 2131231055;
    public static final int layout_options = 2131231056;
    public static final int layout_search = 2131231057;
    public static final int layout_top = 2131231058;
    public static final int left = 2131231059;
    public static final int leftBottom = 2131231060;
    public static final int leftToRight = 2131231061;
    public static final int leftTop = 2131231062;
    public static final int left_center = 2131231063;
    public static final int left_image = 2131231064;
    /**
     * line1 (2131231065) and line3 (2131231066) are adjacent values although their suffixes skip
     * 2; values follow position in the list, not digits in a name, and adding line2 would push
     * line3 and everything after it up by one.
     */
    public static final int line1 = 2131231065;
    public static final int line3 = 2131231066;
    public static final int lineChart = 2131231067;
    public static final int listMode = 2131231068;
    public static final int list_item = 2131231069;
    /**
     * llDiscoverTop (2131231070) is the one camel-case ll name and precedes ll_audio because 'D'
     * is below '_'.
     */
    public static final int llDiscoverTop = 2131231070;
    public static final int ll_audio = 2131231071;
    public static final int ll_change_pwd = 2131231072;
    public static final int ll_classification = 2131231073;
    public static final int ll_clear_cache = 2131231074;
    public static final int ll_ctjl = 2131231075;
    public static final int ll_ctzj = 2131231076;
    public static final int ll_data_retrieval = 2131231077;
    public static final int ll_exam_type = 2131231078;
    public static final int ll_learning_notes = 2131231079;
    public static final int ll_mine_user = 2131231080;
    public static final int ll_more = 2131231081;
    public static final int ll_more_teacher = 2131231082;
    public static final int ll_my_collection = 2131231083;
    public static final int ll_options_1 = 2131231084;
    public static final int ll_options_2 = 2131231085;
    public static final int ll_options_3 = 2131231086;
    public static final int ll_options_4 = 2131231087;
    public static final int ll_options_5 = 2131231088;
    public static final int ll_results_analysis = 2131231089;
    public static final int ll_search = 2131231090;
    public static final int ll_sjzj = 2131231091;
    public static final int ll_study_plan = 2131231092;
    public static final int ll_subjects = 2131231093;
    public static final int ll_title = 2131231094;
    public static final int ll_wrong_record = 2131231095;
    public static final int ll_zclx = 2131231096;
    public static final int ll_zxlx = 2131231097;
    public static final int loTag = 2131231098;
    /**
     * The four load_more_ names (2131231099 to 2131231102) precede loading (2131231103), since
     * "load_" beats "loadi" on '_' against 'i'.
     */
    public static final int load_more_load_complete_view = 2131231099;
    public static final int load_more_load_end_view = 2131231100;
    public static final int load_more_load_fail_view = 2131231101;
    public static final int load_more_loading_view = 2131231102;
    public static final int loading = 2131231103;
    public static final int loading_progress = 2131231104;
    public static final int loading_text = 2131231105;
    public static final int lock_screen = 2131231106;
    /**
     * The m-prefixed camel-case names mAppBarLayout to mViewStatusManager (2131231107 to
     * 2131231120) all precede masked (2131231121), because each of their uppercase second letters
     * has a lower code than 'a'. mRecyclerView (2131231114) is yet another value, distinct from
     * recyclerView and recyclerview.
     */
    public static final int mAppBarLayout = 2131231107;
    public static final int mArrowView = 2131231108;
    public static final int mBottomView = 2131231109;
    public static final int mFlowLayout = 2131231110;
    public static final int mLeftToolbar = 2131231111;
    public static final int mLine = 2131231112;
    public static final int mPlayerView = 2131231113;
    public static final int mRecyclerView = 2131231114;
    public static final int mRightToolbar = 2131231115;
    public static final int mSectionLayout = 2131231116;
    public static final int mSmartRefreshLayout = 2131231117;
    public static final int mVideoView = 2131231118;
    public static final int mViewPager = 2131231119;
    public static final int mViewStatusManager = 2131231120;
    public static final int masked = 2131231121;
    public static final int media_actions = 2131231122;
    public static final int media_thumbnail = 2131231123;
    public static final int message = 2131231124;
    public static final int middle = 2131231125;
    public static final int mini = 2131231126;
    public static final int mini_content_protection = 2131231127;
    public static final int month_grid = 2131231128;
    public static final int month_navigation_bar = 2131231129;
    public static final int month_navigation_fragment_toggle = 2131231130;
    public static final int month_navigation_next = 2131231131;
    public static final int month_navigation_previous = 2131231132;
    public static final int month_title = 2131231133;
    public static final int more = 2131231134;
    /**
     * The 20 mtrl_ names fill 2131231135 to 2131231154; mtrl_picker_fullscreen (2131231146) and
     * the unprefixed fullscreen (2131230979) are different fields.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131231135;
    public static final int mtrl_calendar_days_of_week = 2131231136;
    public static final int mtrl_calendar_frame = 2131231137;
    public static final int mtrl_calendar_main_pane = 2131231138;
    public static final int mtrl_calendar_months = 2131231139;
    public static final int mtrl_calendar_selection_frame = 2131231140;
    public static final int mtrl_calendar_text_input_frame = 2131231141;
    public static final int mtrl_calendar_year_selector_frame = 2131231142;
    public static final int mtrl_card_checked_layer_id = 2131231143;
    public static final int mtrl_child_content_container = 2131231144;
    public static final int mtrl_internal_children_alpha_tag = 2131231145;
    public static final int mtrl_picker_fullscreen = 2131231146;
    public static final int mtrl_picker_header = 2131231147;
    public static final int mtrl_picker_header_selection_text = 2131231148;
    public static final int mtrl_picker_header_title_and_selection = 2131231149;
    public static final int mtrl_picker_header_toggle = 2131231150;
    public static final int mtrl_picker_text_input_date = 2131231151;
    public static final int mtrl_picker_text_input_range_end = 2131231152;
    public static final int mtrl_picker_text_input_range_start = 2131231153;
    public static final int mtrl_picker_title_text = 2131231154;
    public static final int multi = 2131231155;
    public static final int multiply = 2131231156;
    public static final int music_cur = 2131231157;
    public static final int music_length = 2131231158;
    public static final int navigation_header_container = 2131231159;
    public static final int never = 2131231160;
    public static final int noScroll = 2131231161;
    public static final int none = 2131231162;
    public static final int normal = 2131231163;
    public static final int notification_background = 2131231164;
    public static final int notification_main_column = 2131231165;
    public static final int notification_main_column_container = 2131231166;
    public static final int off = 2131231167;
    public static final int on = 2131231168;
    public static final int onAttachStateChangeListener = 2131231169;
    public static final int onDateChanged = 2131231170;
    public static final int one = 2131231171;
    public static final int original = 2131231172;
    public static final int originalLayout = 2131231173;
    public static final int outline = 2131231174;
    public static final int packed = 2131231175;
    public static final int pager = 2131231176;
    public static final int parallax = 2131231177;
    public static final int parent = 2131231178;
    public static final int parentPanel = 2131231179;
    public static final int parent_matrix = 2131231180;
    public static final int password_toggle = 2131231181;
    public static final int pb = 2131231182;
    public static final int peekHeight = 2131231183;
    public static final int percent = 2131231184;
    public static final int photo_view = 2131231185;
    public static final int pieChart = 2131231186;
    public static final int pin = 2131231187;
    public static final int play = 2131231188;
    public static final int preview_layout = 2131231189;
    public static final int progress = 2131231190;
    public static final int progress_circular = 2131231191;
    public static final int progress_horizontal = 2131231192;
    public static final int progress_view = 2131231193;
    public static final int puller = 2131231194;
    public static final int pv = 2131231195;
    /**
     * The 22 qmui_ names run 2131231196 to 2131231217 as one block; qmui_view_offset_helper
     * (2131231216) and the plain view_offset_helper (2131231477) are distinct values 261 apart.
     */
    public static final int qmui_bottom_sheet_cancel = 2131231196;
    public static final int qmui_bottom_sheet_title = 2131231197;
    public static final int qmui_click_debounce_action = 2131231198;
    public static final int qmui_click_timestamp = 2131231199;
    public static final int qmui_dialog_content_id = 2131231200;
    public static final int qmui_dialog_edit_input = 2131231201;
    public static final int qmui_dialog_edit_right_icon = 2131231202;
    public static final int qmui_dialog_operator_layout_id = 2131231203;
    public static final int qmui_dialog_title_id = 2131231204;
    public static final int qmui_do_not_intercept_keyboard_inset = 2131231205;
    public static final int qmui_popup_close_btn_id = 2131231206;
    public static final int qmui_skin_adapter = 2131231207;
    public static final int qmui_skin_current_index = 2131231208;
    public static final int qmui_skin_default_attr_provider = 2131231209;
    public static final int qmui_skin_dispatch_interceptor = 2131231210;
    public static final int qmui_skin_skip_for_maker = 2131231211;
    public static final int qmui_skin_value = 2131231212;
    public static final int qmui_tab_segment_item_id = 2131231213;
    public static final int qmui_topbar_item_left_back = 2131231214;
    public static final int qmui_view_can_not_cache_tag = 2131231215;
    public static final int qmui_view_offset_helper = 2131231216;
    public static final int qmui_window_inset_keyboard_area_consumer = 2131231217;
    public static final int radio = 2131231218;
    /**
     * recyclerView (2131231219) and recyclerview (2131231220) differ only in the case of one
     * letter and hold adjacent values, uppercase 'V' sorting first; code using one spelling gets a
     * different number from code using the other.
     */
    public static final int recyclerView = 2131231219;
    public static final int recyclerview = 2131231220;
    public static final int right = 2131231221;
    public static final int rightBottom = 2131231222;
    public static final int rightToLeft = 2131231223;
    public static final int rightTop = 2131231224;
    public static final int right_icon = 2131231225;
    public static final int right_side = 2131231226;
    public static final int rl_collection = 2131231227;
    public static final int rl_del = 2131231228;
    public static final int rl_show_answer = 2131231229;
    public static final int rl_title = 2131231230;
    /**
     * root (2131231231), rootView (2131231232) and root_feedback (2131231233) show the order for a
     * shared prefix: the bare name, then an uppercase continuation, then an underscore one.
     */
    public static final int root = 2131231231;
    public static final int rootView = 2131231232;
    public static final int root_feedback = 2131231233;
    public static final int rounded = 2131231234;
    public static final int rv_recommend = 2131231235;
    public static final int rv_teacher = 2131231236;
    public static final int save_non_transition_alpha = 2131231237;
    public static final int save_overlay_view = 2131231238;
    public static final int scale = 2131231239;
    public static final int screen = 2131231240;
    public static final int scroll = 2131231241;
    public static final int scrollIndicatorDown = 2131231242;
    public static final int scrollIndicatorUp = 2131231243;
    public static final int scrollView = 2131231244;
    public static final int scrollable = 2131231245;
    public static final int search_badge = 2131231246;
    public static final int search_bar = 2131231247;
    public static final int search_button = 2131231248;
    public static final int search_close_btn = 2131231249;
    public static final int search_edit_frame = 2131231250;
    public static final int search_go_btn = 2131231251;
    public static final int search_mag_icon = 2131231252;
    public static final int search_plate = 2131231253;
    public static final int search_src_text = 2131231254;
    public static final int search_voice_btn = 2131231255;
    public static final int seekBar = 2131231256;
    public static final int select_dialog_listview = 2131231257;
    public static final int selected = 2131231258;
    public static final int selected_album = 2131231259;
    /**
     * sh_progress_text and sh_progress_view (2131231260 and 2131231261) come before sheet because
     * '_' is below 'e'.
     */
    public static final int sh_progress_text = 2131231260;
    public static final int sh_progress_view = 2131231261;
    public static final int sheet = 2131231262;
    public static final int shortcut = 2131231263;
    public static final int showCustom = 2131231264;
    public static final int showHome = 2131231265;
    public static final int showTitle = 2131231266;
    public static final int single = 2131231267;
    public static final int size = 2131231268;
    public static final int skipCollapsed = 2131231269;
    public static final int slide = 2131231270;
    public static final int smallLabel = 2131231271;
    public static final int small_close = 2131231272;
    public static final int small_id = 2131231273;
    public static final int snackbar_action = 2131231274;
    public static final int snackbar_text = 2131231275;
    public static final int snap = 2131231276;
    public static final int snapMargins = 2131231277;
    public static final int solar_day = 2131231278;
    public static final int spacer = 2131231279;
    public static final int spherical_gl_surface_view = 2131231280;
    public static final int split_action_bar = 2131231281;
    public static final int spread = 2131231282;
    public static final int spread_inside = 2131231283;
    public static final int square = 2131231284;
    public static final int src_atop = 2131231285;
    public static final int src_in = 2131231286;
    public static final int src_over = 2131231287;
    /**
     * The five srl_classics_ names take the consecutive values 2131231288 to 2131231292, in
     * alphabetical order of their last word.
     */
    public static final int srl_classics_arrow = 2131231288;
    public static final int srl_classics_center = 2131231289;
    public static final int srl_classics_progress = 2131231290;
    public static final int srl_classics_title = 2131231291;
    public static final int srl_classics_update = 2131231292;
    public static final int standard = 2131231293;
    public static final int start = 2131231294;
    /**
     * The eight state_ names hold 2131231295 to 2131231302 consecutively, so a range test from
     * state_current to state_touch_scale matches exactly these eight today; any new name that
     * sorts between them would fall inside that range, while insertions before the block shift
     * both ends equally.
     */
    public static final int state_current = 2131231295;
    public static final int state_default = 2131231296;
    public static final int state_exit = 2131231297;
    public static final int state_origin = 2131231298;
    public static final int state_temp = 2131231299;
    public static final int state_thumb = 2131231300;
    public static final int state_touch_drag = 2131231301;
    public static final int state_touch_scale = 2131231302;
    public static final int status_bar_latest_event_content = 2131231303;
    public static final int stretch = 2131231304;
    public static final int submenuarrow = 2131231305;
    public static final int submit_area = 2131231306;
    public static final int surface_container = 2131231307;
    public static final int surface_view = 2131231308;
    public static final int switcher = 2131231309;
    public static final int tabMode = 2131231310;
    public static final int tab_name = 2131231311;
    /**
     * The eight tag_ names fill 2131231312 to 2131231319, and tagsGroup (2131231320) follows them
     * because '_' is below 's'.
     */
    public static final int tag_accessibility_actions = 2131231312;
    public static final int tag_accessibility_clickable_spans = 2131231313;
    public static final int tag_accessibility_heading = 2131231314;
    public static final int tag_accessibility_pane_title = 2131231315;
    public static final int tag_screen_reader_focusable = 2131231316;
    public static final int tag_transition_group = 2131231317;
    public static final int tag_unhandled_key_event_manager = 2131231318;
    public static final int tag_unhandled_key_listeners = 2131231319;
    public static final int tagsGroup = 2131231320;
    public static final int test_checkbox_android_button_tint = 2131231321;
    public static final int test_checkbox_app_button_tint = 2131231322;
    /**
     * text (2131231323), text2, textEnd, textSpacerNoButtons, textSpacerNoTitle, textStart,
     * textView (2131231329) and textWatcher (2131231330) come before text_input_end_icon
     * (2131231331), the textinput_ names (from 2131231333) and texture_view (2131231338),
     * following '2' < 'E' < 'S' < 'V' < 'W' < '_' < 'i' < 'u'.
     */
    public static final int text = 2131231323;
    public static final int text2 = 2131231324;
    public static final int textEnd = 2131231325;
    public static final int textSpacerNoButtons = 2131231326;
    public static final int textSpacerNoTitle = 2131231327;
    public static final int textStart = 2131231328;
    public static final int textView = 2131231329;
    public static final int textWatcher = 2131231330;
    public static final int text_input_end_icon = 2131231331;
    public static final int text_input_start_icon = 2131231332;
    public static final int textinput_counter = 2131231333;
    public static final int textinput_error = 2131231334;
    public static final int textinput_helper_text = 2131231335;
    public static final int textinput_prefix_text = 2131231336;
    public static final int textinput_suffix_text = 2131231337;
    public static final int texture_view = 2131231338;
    public static final int thumb = 2131231339;
    public static final int time = 2131231340;
    public static final int title = 2131231341;
    public static final int titleDividerNoCustom = 2131231342;
    public static final int title_template = 2131231343;
    public static final int title_tool_bar = 2131231344;
    public static final int toolbar = 2131231345;
    public static final int toolbar_title = 2131231346;
    public static final int top = 2131231347;
    public static final int topPanel = 2131231348;
    public static final int topToBottom = 2131231349;
    public static final int top_toolbar = 2131231350;
    public static final int total = 2131231351;
    public static final int touch_outside = 2131231352;
    public static final int transition_current_scene = 2131231353;
    public static final int transition_layout_save = 2131231354;
    public static final int transition_position = 2131231355;
    public static final int transition_scene_layoutid_cache = 2131231356;
    public static final int transition_transform = 2131231357;
    /**
     * tvConfirm through tvRegister (2131231358 to 2131231364) come before tv_about_us
     * (2131231365); tvContent (2131231359) and tv_content (2131231372) are distinct, 13 apart.
     */
    public static final int tvConfirm = 2131231358;
    public static final int tvContent = 2131231359;
    public static final int tvForgotPwd = 2131231360;
    public static final int tvGetCode = 2131231361;
    public static final int tvLogin = 2131231362;
    public static final int tvPictureTagLabel = 2131231363;
    public static final int tvRegister = 2131231364;
    public static final int tv_about_us = 2131231365;
    public static final int tv_all_count = 2131231366;
    public static final int tv_analysis = 2131231367;
    public static final int tv_banner_text = 2131231368;
    public static final int tv_bmrq = 2131231369;
    public static final int tv_bmzq = 2131231370;
    public static final int tv_clear_cache = 2131231371;
    public static final int tv_content = 2131231372;
    public static final int tv_continue_study = 2131231373;
    public static final int tv_correct = 2131231374;
    public static final int tv_course_class = 2131231375;
    /**
     * tv_course_class1 to tv_course_class4 (2131231376 to 2131231379) directly follow
     * tv_course_class (2131231375), and tv_course_title1 to tv_course_title4 (2131231388 to
     * 2131231391) directly follow tv_course_title (2131231387), so in each run the base plus n
     * gives suffix n for n from 1 to 4.
     */
    public static final int tv_course_class1 = 2131231376;
    public static final int tv_course_class2 = 2131231377;
    public static final int tv_course_class3 = 2131231378;
    public static final int tv_course_class4 = 2131231379;
    public static final int tv_course_img_title1 = 2131231380;
    public static final int tv_course_img_title2 = 2131231381;
    public static final int tv_course_img_title3 = 2131231382;
    public static final int tv_course_img_title4 = 2131231383;
    public static final int tv_course_name = 2131231384;
    public static final int tv_course_num = 2131231385;
    public static final int tv_course_time = 2131231386;
    public static final int tv_course_title = 2131231387;
    public static final int tv_course_title1 = 2131231388;
    public static final int tv_course_title2 = 2131231389;
    public static final int tv_course_title3 = 2131231390;
    public static final int tv_course_title4 = 2131231391;
    public static final int tv_course_type = 2131231392;
    public static final int tv_current = 2131231393;
    public static final int tv_date = 2131231394;
    public static final int tv_desc = 2131231395;
    public static final int tv_duration = 2131231396;
    public static final int tv_edit = 2131231397;
    public static final int tv_error_count = 2131231398;
    public static final int tv_exam = 2131231399;
    public static final int tv_exam_author = 2131231400;
    public static final int tv_exam_classfication = 2131231401;
    public static final int tv_exam_mode = 2131231402;
    public static final int tv_exam_score = 2131231403;
    public static final int tv_exam_title = 2131231404;
    public static final int tv_exam_type = 2131231405;
    public static final int tv_feedback = 2131231406;
    public static final int tv_home_classic_course = 2131231407;
    public static final int tv_hot_num = 2131231408;
    public static final int tv_indicator = 2131231409;
    public static final int tv_keyword = 2131231410;
    public static final int tv_ksrq = 2131231411;
    public static final int tv_kszq = 2131231412;
    public static final int tv_learning_notes_num = 2131231413;
    public static final int tv_length = 2131231414;
    public static final int tv_look_answer = 2131231415;
    public static final int tv_look_pdf = 2131231416;
    public static final int tv_my_answer = 2131231417;
    public static final int tv_my_collection_num = 2131231418;
    public static final int tv_name = 2131231419;
    public static final int tv_next = 2131231420;
    public static final int tv_num = 2131231421;
    public static final int tv_nums = 2131231422;
    public static final int tv_options_1 = 2131231423;
    public static final int tv_options_2 = 2131231424;
    public static final int tv_options_3 = 2131231425;
    public static final int tv_options_4 = 2131231426;
    public static final int tv_options_5 = 2131231427;
    public static final int tv_original = 2131231428;
    public static final int tv_phone = 2131231429;
    public static final int tv_plan = 2131231430;
    public static final int tv_playing_title = 2131231431;
    public static final int tv_practice_mode = 2131231432;
    public static final int tv_prompt = 2131231433;
    public static final int tv_question_content = 2131231434;
    public static final int tv_question_title = 2131231435;
    public static final int tv_results = 2131231436;
    public static final int tv_school = 2131231437;
    public static final int tv_search = 2131231438;
    public static final int tv_search_matching = 2131231439;
    public static final int tv_search_type = 2131231440;
    public static final int tv_service = 2131231441;
    public static final int tv_setting = 2131231442;
    public static final int tv_subjects = 2131231443;
    public static final int tv_teacher_des = 2131231444;
    public static final int tv_teacher_name = 2131231445;
    public static final int tv_test_paper_title = 2131231446;
    public static final int tv_test_paper_type = 2131231447;
    public static final int tv_time = 2131231448;
    public static final int tv_title = 2131231449;
    public static final int tv_to_score = 2131231450;
    public static final int tv_true_answer = 2131231451;
    public static final int tv_true_count = 2131231452;
    public static final int tv_type = 2131231453;
    public static final int tv_update_time = 2131231454;
    /**
     * tv_value0 (2131231455) and tv_value1 (2131231456) are adjacent, so tv_value0 plus an index
     * picks the right field for index 0 or 1; tv_version_number follows because 'a' is below 'e'.
     */
    public static final int tv_value0 = 2131231455;
    public static final int tv_value1 = 2131231456;
    public static final int tv_version_number = 2131231457;
    public static final int tv_video = 2131231458;
    public static final int tv_wrong_record_num = 2131231459;
    /**
     * type_circle (2131231460) and type_rect (2131231461) come after the tv_ block because 'v'
     * precedes 'y'; the unprefixed circle is 2131230865.
     */
    public static final int type_circle = 2131231460;
    public static final int type_rect = 2131231461;
    public static final int unchecked = 2131231462;
    public static final int uniform = 2131231463;
    public static final int unlabeled = 2131231464;
    public static final int up = 2131231465;
    public static final int useLogo = 2131231466;
    public static final int vertical = 2131231467;
    public static final int video_class_sc = 2131231468;
    public static final int video_decoder_gl_surface_view = 2131231469;
    public static final int video_duration = 2131231470;
    public static final int video_play_button = 2131231471;
    public static final int view = 2131231472;
    public static final int viewPager = 2131231473;
    public static final int view_decoration = 2131231474;
    public static final int view_flag_note = 2131231475;
    public static final int view_image_watcher = 2131231476;
    public static final int view_offset_helper = 2131231477;
    public static final int visible = 2131231478;
    public static final int volume_progressbar = 2131231479;
    public static final int vp = 2131231480;
    /**
     * webView (2131231481) and web_view (2131231482), like recyclerView and recyclerview, are
     * separate adjacent fields whose names differ only in spelling style.
     */
    public static final int webView = 2131231481;
    public static final int web_view = 2131231482;
    public static final int when_playing = 2131231483;
    public static final int widget_container = 2131231484;
    public static final int withText = 2131231485;
    public static final int wrap = 2131231486;
    public static final int wrap_content = 2131231487;
    public static final int xTabLayout = 2131231488;
    /**
     * zoom is the last entry at 2131231489, 769 above ALT, which confirms 770 constants with no
     * gaps. The largest value is 16252158 below Integer.MAX_VALUE (2147483647), so adding any
     * offset smaller than that to one of these ids stays within int range.
     */
    public static final int zoom = 2131231489;
}
