package mimevo.yutaka.amortizeit;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int fade_in = 0x7f01001c;
        public static final int fade_out = 0x7f01001d;
        public static final int pop_in = 0x7f010026;
        public static final int pop_out = 0x7f010027;
    }

    public static final class attr {
        private attr() {
        }

        public static final int loanLineChartColorBackground = 0x7f030296;
        public static final int loanLineChartColorInterestPayment = 0x7f030297;
        public static final int loanLineChartColorLine = 0x7f030298;
        public static final int loanLineChartColorPrincipalPayment = 0x7f030299;
        public static final int loanLineChartColorText = 0x7f03029a;
        public static final int loanLineChartColorTimePointer = 0x7f03029b;
        public static final int loanLineChartDataCeilingX = 0x7f03029c;
        public static final int loanLineChartDataCeilingY = 0x7f03029d;
        public static final int loanLineChartLabelInterest = 0x7f03029e;
        public static final int loanLineChartLabelPrincipal = 0x7f03029f;
        public static final int twoValuePieChartColor1 = 0x7f03045f;
        public static final int twoValuePieChartColor2 = 0x7f030460;
        public static final int twoValuePieChartColorBackGround = 0x7f030461;
        public static final int twoValuePieChartColorText = 0x7f030462;
        public static final int twoValuePieChartLabel1 = 0x7f030463;
        public static final int twoValuePieChartLabel2 = 0x7f030464;
        public static final int twoValuePieChartValue1 = 0x7f030465;
        public static final int twoValuePieChartValue2 = 0x7f030466;
    }

    public static final class bool {
        private bool() {
        }

        public static final int sw320dp = 0x7f040015;
        public static final int sw360dp = 0x7f040016;
        public static final int sw600dp = 0x7f040017;
        public static final int sw_mini_dp = 0x7f040018;
    }

    public static final class color {
        private color() {
        }

        public static final int mpt_beige = 0x7f05020c;
        public static final int mpt_black = 0x7f05020d;
        public static final int mpt_blue = 0x7f05020e;
        public static final int mpt_blue_pale = 0x7f05020f;
        public static final int mpt_green = 0x7f050210;
        public static final int mpt_green_dark = 0x7f050211;
        public static final int mpt_green_pale = 0x7f050212;
        public static final int mpt_grey = 0x7f050213;
        public static final int mpt_grey_dark = 0x7f050214;
        public static final int mpt_grey_pale = 0x7f050215;
        public static final int mpt_highlight_yellow = 0x7f050216;
        public static final int mpt_holo_blue = 0x7f050217;
        public static final int mpt_orange = 0x7f050218;
        public static final int mpt_orange_pale = 0x7f050219;
        public static final int mpt_red = 0x7f05021a;
        public static final int mpt_red_pale = 0x7f05021b;
        public static final int mpt_true_black = 0x7f05021c;
        public static final int mpt_true_grey_222 = 0x7f05021d;
        public static final int mpt_true_grey_444 = 0x7f05021e;
        public static final int mpt_true_grey_666 = 0x7f05021f;
        public static final int mpt_true_grey_888 = 0x7f050220;
        public static final int mpt_true_grey_AAA = 0x7f050221;
        public static final int mpt_true_grey_CCC = 0x7f050222;
        public static final int mpt_true_white = 0x7f050223;
        public static final int mpt_white = 0x7f050224;
        public static final int mpt_yellow = 0x7f050225;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int activity_horizontal_margin = 0x7f060052;
        public static final int activity_vertical_margin = 0x7f060053;
        public static final int mpt_button_height_table_content = 0x7f060164;
        public static final int mpt_font_size_giant = 0x7f060165;
        public static final int mpt_font_size_large = 0x7f060166;
        public static final int mpt_font_size_main_banner_loan_name = 0x7f060167;
        public static final int mpt_font_size_medium = 0x7f060168;
        public static final int mpt_font_size_mini = 0x7f060169;
        public static final int mpt_font_size_small = 0x7f06016a;
        public static final int mpt_font_size_table_content = 0x7f06016b;
        public static final int mpt_font_size_table_header = 0x7f06016c;
        public static final int mpt_icon_image_chooser_preview = 0x7f06016d;
        public static final int mpt_icon_list_icon = 0x7f06016e;
        public static final int mpt_icon_summary_fragment = 0x7f06016f;
        public static final int mpt_margin_content_bottom = 0x7f060170;
        public static final int mpt_margin_content_left = 0x7f060171;
        public static final int mpt_margin_content_right = 0x7f060172;
        public static final int mpt_margin_content_top = 0x7f060173;
        public static final int mpt_margin_window_bottom = 0x7f060174;
        public static final int mpt_margin_window_left = 0x7f060175;
        public static final int mpt_margin_window_right = 0x7f060176;
        public static final int mpt_margin_window_top = 0x7f060177;
        public static final int mpt_padding_content_bottom = 0x7f060178;
        public static final int mpt_padding_content_left = 0x7f060179;
        public static final int mpt_padding_content_mini = 0x7f06017a;
        public static final int mpt_padding_content_right = 0x7f06017b;
        public static final int mpt_padding_content_rounded_corner_bottom = 0x7f06017c;
        public static final int mpt_padding_content_rounded_corner_left = 0x7f06017d;
        public static final int mpt_padding_content_rounded_corner_right = 0x7f06017e;
        public static final int mpt_padding_content_rounded_corner_top = 0x7f06017f;
        public static final int mpt_padding_content_top = 0x7f060180;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int button_text_color_black = 0x7f070061;
        public static final int button_text_color_red = 0x7f070062;
        public static final int house7t = 0x7f07007d;
        public static final int ic_068119_3d_transparent_glass_icon_alphanumeric_plus_sign3_sc48 = 0x7f07007e;
        public static final int ic_075949_3d_transparent_glass_icon_business_calculator = 0x7f07007f;
        public static final int ic_075950_3d_transparent_glass_icon_business_calendar = 0x7f070080;
        public static final int ic_075972_3d_transparent_glass_icon_business_clock6_sc43 = 0x7f070081;
        public static final int ic_075987_3d_transparent_glass_icon_business_creditcard2 = 0x7f070082;
        public static final int ic_076055_3d_transparent_glass_icon_business_home8 = 0x7f070083;
        public static final int ic_076141_3d_transparent_glass_icon_business_thumbs_up = 0x7f070084;
        public static final int ic_launcher = 0x7f070087;
        public static final int mpt_divider = 0x7f0700a1;
        public static final int mpt_green_pail_1x1 = 0x7f0700a2;
        public static final int rounded_corners_green = 0x7f0700ba;
        public static final int rounded_corners_red = 0x7f0700bb;
    }

    public static final class fraction {
        private fraction() {
        }

        public static final int mpt_default_interest_rate = 0x7f080000;
    }

    public static final class id {
        private id() {
        }

        public static final int action_add_loan = 0x7f090033;
        public static final int action_batch_edit = 0x7f09003b;
        public static final int adContainerView = 0x7f090048;
        public static final int control_container_bottom = 0x7f09008f;
        public static final int control_container_top = 0x7f090090;
        public static final int listView = 0x7f0900fc;
        public static final int menu_loan_manager = 0x7f090116;
        public static final int mpt_batch_Button_add = 0x7f090121;
        public static final int mpt_batch_Button_replace = 0x7f090122;
        public static final int mpt_batch_Button_subtract = 0x7f090123;
        public static final int mpt_batch_EditText_amount = 0x7f090124;
        public static final int mpt_batch_EditText_from_pay_no = 0x7f090125;
        public static final int mpt_batch_TextView_label_amount = 0x7f090126;
        public static final int mpt_batch_TextView_label_from_pay_no = 0x7f090127;
        public static final int mpt_batch_textView_loan_info = 0x7f090128;
        public static final int mpt_graph_PagerTitleStrip = 0x7f090129;
        public static final int mpt_graph_pager = 0x7f09012a;
        public static final int mpt_image_title_ImageView = 0x7f09012b;
        public static final int mpt_image_title_ProgressBar = 0x7f09012c;
        public static final int mpt_image_title_TextView = 0x7f09012d;
        public static final int mpt_importer_TextView_button_label = 0x7f09012e;
        public static final int mpt_importer_TextView_loan_error = 0x7f09012f;
        public static final int mpt_importer_TextView_loan_info_label = 0x7f090130;
        public static final int mpt_importer_button_cancel = 0x7f090131;
        public static final int mpt_importer_textView_loan_info = 0x7f090132;
        public static final int mpt_loan_selection_edit_Button_cancel = 0x7f090133;
        public static final int mpt_loan_selection_edit_Button_delete = 0x7f090134;
        public static final int mpt_loan_selection_edit_Button_export = 0x7f090135;
        public static final int mpt_loan_selection_edit_Button_image_chooser = 0x7f090136;
        public static final int mpt_loan_selection_edit_ImageView = 0x7f090137;
        public static final int mpt_loan_selection_edit_editText_loan_name = 0x7f090138;
        public static final int mpt_loan_selection_edit_linearLayout_container = 0x7f090139;
        public static final int mpt_loan_selection_edit_textView_early_pay_info = 0x7f09013a;
        public static final int mpt_loan_selection_edit_textView_loan_info = 0x7f09013b;
        public static final int mpt_loan_selection_edit_textView_loan_name_label = 0x7f09013c;
        public static final int mpt_loan_selection_item_Button = 0x7f09013d;
        public static final int mpt_loan_selection_item_ImageView_icon = 0x7f09013e;
        public static final int mpt_loan_selection_item_TextView_content = 0x7f09013f;
        public static final int mpt_loan_selection_item_TextView_label = 0x7f090140;
        public static final int mpt_main_Button_graphs = 0x7f090141;
        public static final int mpt_main_Button_summary = 0x7f090142;
        public static final int mpt_main_Button_table = 0x7f090143;
        public static final int mpt_main_EditText_interest_rate = 0x7f090144;
        public static final int mpt_main_EditText_loan_amount = 0x7f090145;
        public static final int mpt_main_EditText_loan_term = 0x7f090146;
        public static final int mpt_main_EditText_pay_per_year = 0x7f090147;
        public static final int mpt_main_EditText_start_date = 0x7f090148;
        public static final int mpt_main_Fragment = 0x7f090149;
        public static final int mpt_main_FrameLayout_two_pane_detail = 0x7f09014a;
        public static final int mpt_main_LinearLayout_container = 0x7f09014b;
        public static final int mpt_main_TextView_label_interest_rate = 0x7f09014c;
        public static final int mpt_main_TextView_label_loan_amount = 0x7f09014d;
        public static final int mpt_main_TextView_label_loan_term = 0x7f09014e;
        public static final int mpt_main_TextView_label_pay_per_year = 0x7f09014f;
        public static final int mpt_main_TextView_label_percent_char = 0x7f090150;
        public static final int mpt_main_TextView_label_periodic_pay = 0x7f090151;
        public static final int mpt_main_TextView_label_start_date = 0x7f090152;
        public static final int mpt_main_TextView_periodic_pay = 0x7f090153;
        public static final int mpt_main_fragment_textView_ver = 0x7f090154;
        public static final int mpt_main_include_image_title = 0x7f090155;
        public static final int mpt_payment_Button_add_payment = 0x7f090156;
        public static final int mpt_payment_LinearLayout_container = 0x7f090157;
        public static final int mpt_payment_TextView_add_amount = 0x7f090158;
        public static final int mpt_payment_TextView_balance_label = 0x7f090159;
        public static final int mpt_payment_TextView_balance_value = 0x7f09015a;
        public static final int mpt_payment_TextView_interest_this_label = 0x7f09015b;
        public static final int mpt_payment_TextView_interest_this_value = 0x7f09015c;
        public static final int mpt_payment_TextView_interest_tot_label = 0x7f09015d;
        public static final int mpt_payment_TextView_interest_tot_value = 0x7f09015e;
        public static final int mpt_payment_TextView_principal_this_label = 0x7f09015f;
        public static final int mpt_payment_TextView_principal_this_value = 0x7f090160;
        public static final int mpt_payment_TextView_regular_amount = 0x7f090161;
        public static final int mpt_payment_TextView_sum_amount = 0x7f090162;
        public static final int mpt_payment_TextView_title = 0x7f090163;
        public static final int mpt_payment_mod_Button_cancel = 0x7f090164;
        public static final int mpt_payment_mod_EditText = 0x7f090165;
        public static final int mpt_payment_mod_LinearLayout_container = 0x7f090166;
        public static final int mpt_payment_mod_TextView_desc = 0x7f090167;
        public static final int mpt_payment_mod_TextView_label = 0x7f090168;
        public static final int mpt_payment_mod_TextView_title = 0x7f090169;
        public static final int mpt_summary_ScrollView_container = 0x7f09016a;
        public static final int mpt_summary_TextView_loan_desc = 0x7f09016b;
        public static final int mpt_summary_TextView_loan_name = 0x7f09016c;
        public static final int mpt_summary_include_item_early_payment = 0x7f09016d;
        public static final int mpt_summary_include_item_num_of_pay = 0x7f09016e;
        public static final int mpt_summary_include_item_payoff_date = 0x7f09016f;
        public static final int mpt_summary_include_item_total_interest = 0x7f090170;
        public static final int mpt_summary_item_ImageView_icon = 0x7f090171;
        public static final int mpt_summary_item_TextView_content = 0x7f090172;
        public static final int mpt_summary_item_TextView_label = 0x7f090173;
        public static final int mpt_table_LinearLayout_container = 0x7f090174;
        public static final int mpt_table_row_Button_col4 = 0x7f090175;
        public static final int mpt_table_row_TextView_col0 = 0x7f090176;
        public static final int mpt_table_row_TextView_col1 = 0x7f090177;
        public static final int mpt_table_row_TextView_col2 = 0x7f090178;
        public static final int mpt_table_row_TextView_col3 = 0x7f090179;
        public static final int mpt_table_row_headers_LinearLayout_include = 0x7f09017a;
        public static final int mpt_table_row_hidden_Button_col4 = 0x7f09017b;
        public static final int mpt_table_row_hidden_TextView_col0 = 0x7f09017c;
        public static final int mpt_table_row_hidden_TextView_col1 = 0x7f09017d;
        public static final int mpt_table_row_hidden_TextView_col2 = 0x7f09017e;
        public static final int mpt_table_row_hidden_TextView_col3 = 0x7f09017f;
        public static final int progressBar = 0x7f0901c0;
        public static final int scrollView = 0x7f0901d6;
        public static final int tool_bar = 0x7f090234;
        public static final int view = 0x7f090246;
    }

    public static final class integer {
        private integer() {
        }

        public static final int mpt_default_loan_amount = 0x7f0a0021;
        public static final int mpt_default_loan_term = 0x7f0a0022;
        public static final int mpt_default_num_pay_per_year = 0x7f0a0023;
    }

    public static final class layout {
        private layout() {
        }

        public static final int mpt_batch_edit_activity = 0x7f0c003f;
        public static final int mpt_detail_singlepane_activity = 0x7f0c0040;
        public static final int mpt_graph_line_chart_fragment = 0x7f0c0041;
        public static final int mpt_graph_pie_chart_fragment = 0x7f0c0042;
        public static final int mpt_graphs_fragment = 0x7f0c0043;
        public static final int mpt_image_view_title_layout = 0x7f0c0044;
        public static final int mpt_loan_importer_activity = 0x7f0c0045;
        public static final int mpt_loan_list_item_layout = 0x7f0c0046;
        public static final int mpt_loan_selection_activity = 0x7f0c0047;
        public static final int mpt_loan_selection_edit_activity = 0x7f0c0048;
        public static final int mpt_main_fragment = 0x7f0c0049;
        public static final int mpt_main_singlepane_activity = 0x7f0c004a;
        public static final int mpt_payment_activity = 0x7f0c004b;
        public static final int mpt_payment_modify_activity = 0x7f0c004c;
        public static final int mpt_summary_fragment = 0x7f0c004d;
        public static final int mpt_summary_item_layout = 0x7f0c004e;
        public static final int mpt_table_fragment = 0x7f0c004f;
        public static final int mpt_table_row_content_layout = 0x7f0c0050;
        public static final int mpt_table_row_headers_layout = 0x7f0c0051;
    }

    public static final class menu {
        private menu() {
        }

        public static final int loan_selection = 0x7f0d0002;
        public static final int main = 0x7f0d0003;
        public static final int menu_table = 0x7f0d0004;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f0f001c;
        public static final int banner_ad_unit_id = 0x7f0f001e;
        public static final int mpt_add_pay_effect_hint_long = 0x7f0f006c;
        public static final int mpt_add_pay_effect_hint_short = 0x7f0f006d;
        public static final int mpt_app_version = 0x7f0f006e;
        public static final int mpt_batch_label_amount = 0x7f0f006f;
        public static final int mpt_batch_label_pay_no_from = 0x7f0f0070;
        public static final int mpt_batch_label_title = 0x7f0f0071;
        public static final int mpt_batch_label_to_the_end = 0x7f0f0072;
        public static final int mpt_button_label_add_up = 0x7f0f0073;
        public static final int mpt_button_label_additional_payment = 0x7f0f0074;
        public static final int mpt_button_label_cancel = 0x7f0f0075;
        public static final int mpt_button_label_choose = 0x7f0f0076;
        public static final int mpt_button_label_clear_early_payments = 0x7f0f0077;
        public static final int mpt_button_label_delete_loan = 0x7f0f0078;
        public static final int mpt_button_label_edit = 0x7f0f0079;
        public static final int mpt_button_label_export = 0x7f0f007a;
        public static final int mpt_button_label_graphs = 0x7f0f007b;
        public static final int mpt_button_label_import_here = 0x7f0f007c;
        public static final int mpt_button_label_ok = 0x7f0f007d;
        public static final int mpt_button_label_replace = 0x7f0f007e;
        public static final int mpt_button_label_subtract = 0x7f0f007f;
        public static final int mpt_button_label_summary = 0x7f0f0080;
        public static final int mpt_button_payments = 0x7f0f0081;
        public static final int mpt_confirm_msg_batch_add_up = 0x7f0f0082;
        public static final int mpt_confirm_msg_batch_replace = 0x7f0f0083;
        public static final int mpt_confirm_msg_batch_subtract = 0x7f0f0084;
        public static final int mpt_confirm_msg_clear_additional_pay_dialog = 0x7f0f0085;
        public static final int mpt_confirm_msg_create_new_loan = 0x7f0f0086;
        public static final int mpt_confirm_msg_delete_loan_dialog = 0x7f0f0087;
        public static final int mpt_confirm_msg_import_dialog = 0x7f0f0088;
        public static final int mpt_default_loan_name = 0x7f0f0089;
        public static final int mpt_error_msg_bad_import_file = 0x7f0f008a;
        public static final int mpt_error_msg_generic_value = 0x7f0f008b;
        public static final int mpt_error_msg_interest_rate = 0x7f0f008c;
        public static final int mpt_error_msg_loan_amount = 0x7f0f008d;
        public static final int mpt_error_msg_pay_par_year = 0x7f0f008e;
        public static final int mpt_error_msg_picture_io = 0x7f0f008f;
        public static final int mpt_error_msg_start_date = 0x7f0f0090;
        public static final int mpt_error_msg_term_in_year = 0x7f0f0091;
        public static final int mpt_export_email_message = 0x7f0f0092;
        public static final int mpt_export_email_title = 0x7f0f0093;
        public static final int mpt_graph_label_interest_paid_so_far = 0x7f0f0094;
        public static final int mpt_graph_label_interest_planned = 0x7f0f0095;
        public static final int mpt_graph_label_principal_paid_so_far = 0x7f0f0096;
        public static final int mpt_graph_label_principal_remaining = 0x7f0f0097;
        public static final int mpt_import_label_file_type_additional_pay = 0x7f0f0098;
        public static final int mpt_import_label_file_type_loan = 0x7f0f0099;
        public static final int mpt_import_popup_label = 0x7f0f009a;
        public static final int mpt_interest = 0x7f0f009b;
        public static final int mpt_loan_description = 0x7f0f009c;
        public static final int mpt_main_label_annual_interest_rate = 0x7f0f009d;
        public static final int mpt_main_label_loan_amount = 0x7f0f009e;
        public static final int mpt_main_label_loan_term_in_years = 0x7f0f009f;
        public static final int mpt_main_label_payments_per_year = 0x7f0f00a0;
        public static final int mpt_main_label_start_date = 0x7f0f00a1;
        public static final int mpt_main_label_version_ver = 0x7f0f00a2;
        public static final int mpt_main_label_your_regular_payment = 0x7f0f00a3;
        public static final int mpt_payment_description_breakdown = 0x7f0f00a4;
        public static final int mpt_payment_description_paid = 0x7f0f00a5;
        public static final int mpt_payment_no_and_date = 0x7f0f00a6;
        public static final int mpt_principal = 0x7f0f00a7;
        public static final int mpt_summary_date_originally = 0x7f0f00a8;
        public static final int mpt_summary_interest_reduced_by = 0x7f0f00a9;
        public static final int mpt_summary_label_expected_interest = 0x7f0f00aa;
        public static final int mpt_summary_label_expected_no_pay = 0x7f0f00ab;
        public static final int mpt_summary_label_expected_payoff_date = 0x7f0f00ac;
        public static final int mpt_summary_label_total_extra = 0x7f0f00ad;
        public static final int mpt_summary_pay_no_shorten_by = 0x7f0f00ae;
        public static final int mpt_table_header_breakdown = 0x7f0f00af;
        public static final int mpt_table_header_date = 0x7f0f00b0;
        public static final int mpt_table_header_remaining = 0x7f0f00b1;
        public static final int mpt_text_edit_label_additional_amount = 0x7f0f00b2;
        public static final int mpt_text_exit_label_loan_name = 0x7f0f00b3;
        public static final int mpt_text_field_label_balance_at_this_point = 0x7f0f00b4;
        public static final int mpt_text_field_label_interest_paid_so_far = 0x7f0f00b5;
        public static final int mpt_text_field_label_interest_paid_this_time = 0x7f0f00b6;
        public static final int mpt_text_field_label_principal_paid_this_time = 0x7f0f00b7;
        public static final int mpt_title_activity_batch_edit = 0x7f0f00b8;
        public static final int mpt_title_activity_edit_or_delete_loan = 0x7f0f00b9;
        public static final int mpt_title_activity_file_import = 0x7f0f00ba;
        public static final int mpt_title_activity_loan_selection = 0x7f0f00bb;
        public static final int mpt_title_activity_payment_modify = 0x7f0f00bc;
        public static final int mpt_title_graphs_activity = 0x7f0f00bd;
        public static final int mpt_title_single_payment_activity = 0x7f0f00be;
        public static final int mpt_title_summary_activity = 0x7f0f00bf;
        public static final int mpt_title_tab_section_graph_balance = 0x7f0f00c0;
        public static final int mpt_title_tab_section_graph_interest = 0x7f0f00c1;
        public static final int mpt_title_tab_section_graph_line = 0x7f0f00c2;
        public static final int mpt_title_table_activity = 0x7f0f00c3;
        public static final int mpt_toolbar_menu_label_batch = 0x7f0f00c4;
        public static final int mpt_toolbar_menu_label_loans = 0x7f0f00c5;
        public static final int mpt_toolbar_menu_label_new = 0x7f0f00c6;
        public static final int mpt_user_loan_description = 0x7f0f00c7;
        public static final int mpt_warn_msg_three_or_more_loan_dialog = 0x7f0f00c8;
    }

    public static final class style {
        private style() {
        }

        public static final int MPTTheme = 0x7f100115;
        public static final int MPTToolBar = 0x7f100116;
        public static final int MarginPoint = 0x7f100117;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] LoanLineChart = {
                0x7f030296, 0x7f030297, 0x7f030298, 0x7f030299,
                0x7f03029a, 0x7f03029b, 0x7f03029c, 0x7f03029d,
                0x7f03029e, 0x7f03029f
        };

        public static final int LoanLineChart_loanLineChartColorBackground = 0;
        public static final int LoanLineChart_loanLineChartColorInterestPayment = 1;
        public static final int LoanLineChart_loanLineChartColorLine = 2;
        public static final int LoanLineChart_loanLineChartColorPrincipalPayment = 3;
        public static final int LoanLineChart_loanLineChartColorText = 4;
        public static final int LoanLineChart_loanLineChartColorTimePointer = 5;
        public static final int LoanLineChart_loanLineChartDataCeilingX = 6;
        public static final int LoanLineChart_loanLineChartDataCeilingY = 7;
        public static final int LoanLineChart_loanLineChartLabelInterest = 8;
        public static final int LoanLineChart_loanLineChartLabelPrincipal = 9;

        public static final int[] TwoValuePieChart = {
                0x7f03045f, 0x7f030460, 0x7f030461, 0x7f030462,
                0x7f030463, 0x7f030464, 0x7f030465, 0x7f030466
        };

        public static final int TwoValuePieChart_twoValuePieChartColor1 = 0;
        public static final int TwoValuePieChart_twoValuePieChartColor2 = 1;
        public static final int TwoValuePieChart_twoValuePieChartColorBackGround = 2;
        public static final int TwoValuePieChart_twoValuePieChartColorText = 3;
        public static final int TwoValuePieChart_twoValuePieChartLabel1 = 4;
        public static final int TwoValuePieChart_twoValuePieChartLabel2 = 5;
        public static final int TwoValuePieChart_twoValuePieChartValue1 = 6;
        public static final int TwoValuePieChart_twoValuePieChartValue2 = 7;
    }

    public static final class xml {
        private xml() {
        }

        public static final int file_provider_paths = 0x7f120000;
    }
}
