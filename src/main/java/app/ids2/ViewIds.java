/*
 * Holds a flat table of named int identifiers as public static final constants, with no methods
 * and no state; callers read a field such as ViewIds.title to get its number. Each value is a
 * compile-time constant, so javac copies it into every class that uses it, and editing a number
 * here has no effect on already compiled callers until they are rebuilt. The values rise strictly
 * in the order declared and no two fields share one, so they can all serve as case labels in a
 * single switch without clashing.
 */
package app.ids2;

/**
 * Declared final and given only static fields, so it works purely as a namespace for the constants
 * and cannot be subclassed; nothing ties these numbers together at run time beyond their names.
 */
public final class ViewIds {
    /**
     * The first three fields sort ahead of the lowercase run because uppercase letters precede
     * lowercase in character order, and their values are also the three smallest in the table.
     */
    public static final int CropOverlayView = 2131230724;
    public static final int CropProgressBar = 2131230725;
    public static final int ImageView_image = 2131230734;
    /**
     * From action_bar through activity_chooser_view_content the values form an unbroken run, each
     * exactly one more than the last (2131230748 up to 2131230766, nineteen numbers); after it the
     * sequence jumps, for example to 2131230768 for add, so neighbouring names cannot be assumed
     * to differ by one.
     */
    public static final int action_bar = 2131230748;
    public static final int action_bar_activity_content = 2131230749;
    public static final int action_bar_container = 2131230750;
    public static final int action_bar_root = 2131230751;
    public static final int action_bar_spinner = 2131230752;
    public static final int action_bar_subtitle = 2131230753;
    public static final int action_bar_title = 2131230754;
    public static final int action_container = 2131230755;
    public static final int action_context_bar = 2131230756;
    public static final int action_divider = 2131230757;
    public static final int action_image = 2131230758;
    public static final int action_menu_divider = 2131230759;
    public static final int action_menu_presenter = 2131230760;
    public static final int action_mode_bar = 2131230761;
    public static final int action_mode_bar_stub = 2131230762;
    public static final int action_mode_close_button = 2131230763;
    public static final int action_text = 2131230764;
    public static final int actions = 2131230765;
    public static final int activity_chooser_view_content = 2131230766;
    public static final int add = 2131230768;
    public static final int alertTitle = 2131230774;
    public static final int async = 2131230780;
    public static final int blocking = 2131230790;
    public static final int buttonPanel = 2131230815;
    public static final int center = 2131230819;
    public static final int centerCrop = 2131230820;
    public static final int centerInside = 2131230821;
    public static final int checkbox = 2131230825;
    public static final int chronometer = 2131230826;
    public static final int contentPanel = 2131230834;
    /**
     * cropImageView and the crop_image_menu_ entries sit close together but not contiguously:
     * 2131230840 is followed by 2131230842, after which the six menu values run consecutively to
     * 2131230847.
     */
    public static final int cropImageView = 2131230840;
    public static final int crop_image_menu_crop = 2131230842;
    public static final int crop_image_menu_flip = 2131230843;
    public static final int crop_image_menu_flip_horizontally = 2131230844;
    public static final int crop_image_menu_flip_vertically = 2131230845;
    public static final int crop_image_menu_rotate_left = 2131230846;
    public static final int crop_image_menu_rotate_right = 2131230847;
    public static final int custom = 2131230848;
    public static final int customPanel = 2131230849;
    public static final int decor_content_parent = 2131230850;
    public static final int default_activity_button = 2131230851;
    public static final int edit_query = 2131230867;
    public static final int expand_activities_button = 2131230872;
    public static final int expanded_menu = 2131230873;
    public static final int fitCenter = 2131230879;
    public static final int forever = 2131230882;
    public static final int home = 2131230902;
    public static final int icon = 2131230907;
    public static final int icon_group = 2131230908;
    public static final int image = 2131230911;
    public static final int info = 2131230945;
    public static final int italic = 2131230947;
    public static final int line1 = 2131230957;
    public static final int line3 = 2131230958;
    public static final int listMode = 2131230960;
    public static final int list_item = 2131230962;
    /**
     * Past this point the values keep increasing but with wider gaps, such as the jump from
     * 2131230962 to 2131230999 between list_item and message.
     */
    public static final int message = 2131230999;
    public static final int multiply = 2131231006;
    public static final int none = 2131231017;
    public static final int normal = 2131231018;
    public static final int notification_background = 2131231019;
    public static final int notification_main_column = 2131231020;
    public static final int notification_main_column_container = 2131231021;
    public static final int off = 2131231022;
    public static final int on = 2131231023;
    public static final int onTouch = 2131231024;
    public static final int oval = 2131231027;
    public static final int parentPanel = 2131231033;
    public static final int progress_circular = 2131231044;
    public static final int progress_horizontal = 2131231045;
    public static final int radio = 2131231048;
    public static final int rectangle = 2131231049;
    public static final int right_icon = 2131231066;
    public static final int right_side = 2131231067;
    public static final int screen = 2131231100;
    public static final int scrollIndicatorDown = 2131231102;
    public static final int scrollIndicatorUp = 2131231103;
    public static final int scrollView = 2131231104;
    /**
     * The ten search_ values and select_dialog_listview run consecutively from 2131231109 to
     * 2131231119.
     */
    public static final int search_badge = 2131231109;
    public static final int search_bar = 2131231110;
    public static final int search_button = 2131231111;
    public static final int search_close_btn = 2131231112;
    public static final int search_edit_frame = 2131231113;
    public static final int search_go_btn = 2131231114;
    public static final int search_mag_icon = 2131231115;
    public static final int search_plate = 2131231116;
    public static final int search_src_text = 2131231117;
    public static final int search_voice_btn = 2131231118;
    public static final int select_dialog_listview = 2131231119;
    public static final int shortcut = 2131231122;
    public static final int spacer = 2131231133;
    public static final int split_action_bar = 2131231134;
    public static final int src_atop = 2131231138;
    public static final int src_in = 2131231139;
    public static final int src_over = 2131231140;
    public static final int submenuarrow = 2131231151;
    public static final int submit_area = 2131231152;
    public static final int tabMode = 2131231155;
    public static final int tag_transition_group = 2131231158;
    public static final int text = 2131231161;
    public static final int text2 = 2131231162;
    public static final int textSpacerNoButtons = 2131231167;
    public static final int textSpacerNoTitle = 2131231168;
    public static final int time = 2131231178;
    public static final int title = 2131231179;
    public static final int titleDividerNoCustom = 2131231180;
    public static final int title_template = 2131231182;
    public static final int topPanel = 2131231191;
    /**
     * The last three entries carry the largest values, with uniform jumping by 54 from the
     * 2131231191 of topPanel.
     */
    public static final int uniform = 2131231245;
    public static final int up = 2131231247;
    public static final int wrap_content = 2131231264;
}
