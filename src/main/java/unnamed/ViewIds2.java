/*
 * Holds named int id constants, one public static final field per name, with no methods. Most are
 * initialized inline, but indicator_arrow, indicator_container and isb_progress are blank finals
 * set in the static block. Read top to bottom, the values rise strictly, so no two names share a
 * value.
 */
package unnamed;

/**
 * Every member is static, so an instance made through the implicit constructor carries nothing.
 */
public final class ViewIds2 {
    /**
     * Inline literal initializers make these constant variables: code compiled against this class
     * copies the number into its own bytecode, so a value changed here reaches callers only when
     * they are recompiled.
     */
    public static final int accessibility_action_clickable_span = 2131361807;
    public static final int accessibility_custom_action_0 = 2131361808;
    public static final int accessibility_custom_action_1 = 2131361809;
    /**
     * The custom action ids run contiguously from 2131361808 to 2131361839 in the string order of
     * their names, so _10 follows _1 and _2 comes after _19; the id for suffix k cannot be
     * computed as a base plus k.
     */
    public static final int accessibility_custom_action_10 = 2131361810;
    public static final int accessibility_custom_action_11 = 2131361811;
    public static final int accessibility_custom_action_12 = 2131361812;
    public static final int accessibility_custom_action_13 = 2131361813;
    public static final int accessibility_custom_action_14 = 2131361814;
    public static final int accessibility_custom_action_15 = 2131361815;
    public static final int accessibility_custom_action_16 = 2131361816;
    public static final int accessibility_custom_action_17 = 2131361817;
    public static final int accessibility_custom_action_18 = 2131361818;
    public static final int accessibility_custom_action_19 = 2131361819;
    /**
     * _2 is 2131361820, between _19 at 2131361819 and _20 at 2131361821.
     */
    public static final int accessibility_custom_action_2 = 2131361820;
    public static final int accessibility_custom_action_20 = 2131361821;
    public static final int accessibility_custom_action_21 = 2131361822;
    public static final int accessibility_custom_action_22 = 2131361823;
    public static final int accessibility_custom_action_23 = 2131361824;
    public static final int accessibility_custom_action_24 = 2131361825;
    public static final int accessibility_custom_action_25 = 2131361826;
    public static final int accessibility_custom_action_26 = 2131361827;
    public static final int accessibility_custom_action_27 = 2131361828;
    public static final int accessibility_custom_action_28 = 2131361829;
    public static final int accessibility_custom_action_29 = 2131361830;
    public static final int accessibility_custom_action_3 = 2131361831;
    public static final int accessibility_custom_action_30 = 2131361832;
    public static final int accessibility_custom_action_31 = 2131361833;
    public static final int accessibility_custom_action_4 = 2131361834;
    public static final int accessibility_custom_action_5 = 2131361835;
    public static final int accessibility_custom_action_6 = 2131361836;
    public static final int accessibility_custom_action_7 = 2131361837;
    public static final int accessibility_custom_action_8 = 2131361838;
    public static final int accessibility_custom_action_9 = 2131361839;
    /**
     * Values are not contiguous across groups: 2131361840 to 2131361843 are skipped before
     * action_bar, so no id should be derived from a neighbour by offset.
     */
    public static final int action_bar = 2131361844;
    public static final int action_bar_activity_content = 2131361845;
    public static final int action_bar_container = 2131361846;
    public static final int action_bar_root = 2131361847;
    public static final int action_bar_spinner = 2131361848;
    public static final int action_bar_subtitle = 2131361849;
    public static final int action_bar_title = 2131361850;
    public static final int action_container = 2131361851;
    public static final int action_context_bar = 2131361852;
    public static final int action_divider = 2131361853;
    public static final int action_image = 2131361854;
    public static final int action_menu_divider = 2131361855;
    public static final int action_menu_presenter = 2131361856;
    public static final int action_mode_bar = 2131361857;
    public static final int action_mode_bar_stub = 2131361858;
    public static final int action_mode_close_button = 2131361859;
    /**
     * 2131361860 is skipped before action_text; actions and activity_chooser_view_content follow
     * one apart at 2131361862 and 2131361863.
     */
    public static final int action_text = 2131361861;
    public static final int actions = 2131361862;
    public static final int activity_chooser_view_content = 2131361863;
    public static final int add = 2131361865;
    public static final int alertTitle = 2131361868;
    public static final int async = 2131361892;
    public static final int blocking = 2131361913;
    public static final int buttonPanel = 2131361957;
    public static final int checkbox = 2131361975;
    public static final int checked = 2131361976;
    public static final int chronometer = 2131361984;
    public static final int circular_bubble = 2131361987;
    public static final int content = 2131362000;
    public static final int contentPanel = 2131362001;
    public static final int custom = 2131362016;
    public static final int customPanel = 2131362017;
    public static final int decor_content_parent = 2131362023;
    public static final int default_activity_button = 2131362024;
    public static final int dialog_button = 2131362033;
    public static final int divider = 2131362041;
    public static final int edit_query = 2131362058;
    public static final int expand_activities_button = 2131362119;
    public static final int expanded_menu = 2131362120;
    public static final int forever = 2131362144;
    public static final int fragment_container_view_tag = 2131362150;
    public static final int group_divider = 2131362160;
    public static final int home = 2131362169;
    public static final int icon = 2131362173;
    public static final int icon_group = 2131362174;
    public static final int image = 2131362179;
    /**
     * Declared without an initializer, so this is not a constant variable: reads go through the
     * field at run time, it cannot serve as a switch case label, and the first read triggers class
     * initialization, which runs the static block.
     */
    public static final int indicator_arrow;
    /**
     * A second blank final, set in the static block to one above indicator_arrow.
     */
    public static final int indicator_container;
    /**
     * info, a literal, sits one above indicator_container, so the values set in the static block
     * keep the ascending order.
     */
    public static final int info = 2131362200;
    /**
     * The third blank final; its value and italic's, 2131362204, are one apart.
     */
    public static final int isb_progress;
    public static final int italic = 2131362204;
    public static final int item1 = 2131362205;
    public static final int item2 = 2131362206;
    public static final int item3 = 2131362207;
    public static final int item4 = 2131362208;
    public static final int line1 = 2131362237;
    public static final int line3 = 2131362238;
    public static final int listMode = 2131362240;
    public static final int list_item = 2131362241;
    public static final int message = 2131362300;
    public static final int monospace = 2131362307;
    public static final int multiply = 2131362376;
    public static final int none = 2131362399;
    public static final int normal = 2131362400;
    public static final int notification_background = 2131362402;
    public static final int notification_main_column = 2131362403;
    public static final int notification_main_column_container = 2131362404;
    public static final int off = 2131362405;
    public static final int on = 2131362406;
    public static final int oval = 2131362411;
    public static final int parentPanel = 2131362423;
    public static final int progress_circular = 2131362442;
    public static final int progress_horizontal = 2131362443;
    public static final int radio = 2131362447;
    public static final int rectangle = 2131362452;
    public static final int right_icon = 2131362463;
    public static final int right_side = 2131362464;
    public static final int rounded_rectangle = 2131362468;
    public static final int sans = 2131362475;
    public static final int screen = 2131362480;
    public static final int scrollIndicatorDown = 2131362482;
    public static final int scrollIndicatorUp = 2131362483;
    public static final int scrollView = 2131362484;
    /**
     * The search_ ids form a contiguous run from 2131362487 to 2131362496, one per name in string
     * order.
     */
    public static final int search_badge = 2131362487;
    public static final int search_bar = 2131362488;
    public static final int search_button = 2131362489;
    public static final int search_close_btn = 2131362490;
    public static final int search_edit_frame = 2131362491;
    public static final int search_go_btn = 2131362492;
    public static final int search_mag_icon = 2131362493;
    public static final int search_plate = 2131362494;
    public static final int search_src_text = 2131362495;
    public static final int search_voice_btn = 2131362496;
    public static final int select_dialog_listview = 2131362504;
    public static final int serif = 2131362507;
    public static final int shortcut = 2131362517;
    public static final int spacer = 2131362544;
    public static final int special_effects_controller_view_tag = 2131362545;
    public static final int split_action_bar = 2131362548;
    public static final int square = 2131362552;
    public static final int src_atop = 2131362553;
    public static final int src_in = 2131362554;
    public static final int src_over = 2131362555;
    public static final int submenuarrow = 2131362566;
    public static final int submit_area = 2131362567;
    public static final int tabMode = 2131362571;
    /**
     * The tag_ ids run contiguously from 2131362573 to 2131362585 in the string order of their
     * names.
     */
    public static final int tag_accessibility_actions = 2131362573;
    public static final int tag_accessibility_clickable_spans = 2131362574;
    public static final int tag_accessibility_heading = 2131362575;
    public static final int tag_accessibility_pane_title = 2131362576;
    public static final int tag_on_apply_window_listener = 2131362577;
    public static final int tag_on_receive_content_listener = 2131362578;
    public static final int tag_on_receive_content_mime_types = 2131362579;
    public static final int tag_screen_reader_focusable = 2131362580;
    public static final int tag_state_description = 2131362581;
    public static final int tag_transition_group = 2131362582;
    public static final int tag_unhandled_key_event_manager = 2131362583;
    public static final int tag_unhandled_key_listeners = 2131362584;
    public static final int tag_window_insets_animation_callback = 2131362585;
    public static final int text = 2131362590;
    public static final int text2 = 2131362591;
    public static final int textSpacerNoButtons = 2131362593;
    public static final int textSpacerNoTitle = 2131362594;
    public static final int time = 2131362622;
    public static final int title = 2131362623;
    public static final int titleDividerNoCustom = 2131362624;
    public static final int title_template = 2131362625;
    public static final int topPanel = 2131362630;
    /**
     * The largest gap in the listing, 96, lies between topPanel at 2131362630 and unchecked at
     * 2131362726.
     */
    public static final int unchecked = 2131362726;
    public static final int uniform = 2131362727;
    public static final int up = 2131362729;
    /**
     * The three view_tree_ ids are consecutive, 2131362738 to 2131362740; 2131362741 is skipped
     * before visible_removing_fragment_view_tag.
     */
    public static final int view_tree_lifecycle_owner = 2131362738;
    public static final int view_tree_saved_state_registry_owner = 2131362739;
    public static final int view_tree_view_model_store_owner = 2131362740;
    public static final int visible_removing_fragment_view_tag = 2131362742;
    /**
     * wrap_content holds the largest value here, 2131362749.
     */
    public static final int wrap_content = 2131362749;

    static {
        // 2131362198 and 2131362199 fall between image at 2131362179 and info at 2131362200.
        indicator_arrow = 2131362198;
        indicator_container = 2131362199;
        // 2131362203 falls between info at 2131362200 and italic at 2131362204.
        isb_progress = 2131362203;
    }
}
