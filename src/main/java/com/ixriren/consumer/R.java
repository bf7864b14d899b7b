package com.ixriren.consumer;

public final class R {
    public static final class anim {
        public static final int push_bottom_in=0x7f040000;
        public static final int push_bottom_out=0x7f040001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int TextBlack=0x7f050004;
        public static final int background=0x7f050000;
        public static final int green=0x7f050007;
        public static final int possible_result_points=0x7f05000c;
        /**  主体背景色 
         */
        public static final int project_bg_color=0x7f050002;
        public static final int radio_button_selected_color=0x7f05000d;
        public static final int radio_button_unselected_color=0x7f05000e;
        public static final int red=0x7f050006;
        public static final int result_view=0x7f05000b;
        /**  字体颜色 
         */
        public static final int text=0x7f050005;
        public static final int transparent=0x7f050003;
        public static final int viewfinder_frame=0x7f050008;
        public static final int viewfinder_laser=0x7f050009;
        public static final int viewfinder_mask=0x7f05000a;
        public static final int white=0x7f050001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060002;
        public static final int app_item_height=0x7f060003;
        public static final int app_textsize_large=0x7f060004;
        public static final int app_textsize_middle=0x7f060006;
        public static final int app_textsize_middle_large=0x7f060005;
        public static final int app_textsize_min=0x7f060009;
        public static final int app_textsize_null=0x7f06000a;
        public static final int app_textsize_small=0x7f060008;
        public static final int app_textsize_small_middle=0x7f060007;
        public static final int app_userhead_item=0x7f06000b;
        public static final int bg_layout_radius=0x7f06001a;
        public static final int delete_action_len=0x7f06001e;
        public static final int headlayout_img_top=0x7f060020;
        public static final int home_listviw_height=0x7f060013;
        public static final int home_listviw_width=0x7f060014;
        public static final int image_gridview_dimen=0x7f06001d;
        public static final int line_gary_height=0x7f06001b;
        public static final int main_btn_=0x7f06001f;
        public static final int main_headview_dots_height=0x7f060012;
        public static final int main_headview_dots_margin=0x7f060010;
        public static final int main_headview_dots_padding=0x7f060011;
        public static final int progress_loading_display=0x7f06001c;
        public static final int state_edit_intro_edittext_height=0x7f060016;
        public static final int state_edit_intro_edittext_linespace=0x7f060018;
        public static final int state_edit_intro_edittext_padding=0x7f060017;
        public static final int state_edit_intro_margin=0x7f060019;
        public static final int state_layout_margin_hor=0x7f060015;
        public static final int title_leftimage_width=0x7f060001;
        public static final int titlebar_imageview_margin_hor=0x7f06000e;
        public static final int titlebar_imageview_tip_margin=0x7f06000f;
        public static final int titlebar_layout_height=0x7f06000c;
        public static final int titlebar_title_textsize=0x7f06000d;
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int btn_bg=0x7f020001;
        public static final int btn_count=0x7f020002;
        public static final int btn_counts=0x7f020003;
        public static final int btn_gray_f=0x7f020004;
        public static final int btn_gray_n=0x7f020005;
        public static final int btn_green=0x7f020006;
        public static final int btn_green_f=0x7f020007;
        public static final int btn_green_n=0x7f020008;
        public static final int btn_grey=0x7f020009;
        public static final int btn_small=0x7f02000a;
        public static final int button_selector_gray=0x7f02000b;
        public static final int button_selector_green=0x7f02000c;
        public static final int button_selector_left=0x7f02000d;
        public static final int button_selector_right=0x7f02000e;
        public static final int code_selector=0x7f02000f;
        public static final int color_cursor=0x7f020010;
        public static final int delete_img=0x7f020011;
        public static final int edt_passworld=0x7f020012;
        public static final int feelback=0x7f020013;
        public static final int globle_player_bg=0x7f020014;
        public static final int globle_player_btn_play=0x7f020015;
        public static final int globle_player_progress_bar=0x7f020016;
        public static final int globle_player_progress_bar_bg=0x7f020017;
        public static final int globle_player_progress_trough=0x7f020018;
        public static final int green_small4=0x7f020019;
        public static final int hengxian1=0x7f02001a;
        public static final int ic_launcher=0x7f02001b;
        public static final int icon1=0x7f02001c;
        public static final int icon2=0x7f02001d;
        public static final int img1=0x7f02001e;
        public static final int img2=0x7f02001f;
        public static final int img3=0x7f020020;
        public static final int img4=0x7f020021;
        public static final int img5=0x7f020022;
        public static final int img6=0x7f020023;
        public static final int img_bg=0x7f020024;
        public static final int index_btn=0x7f020025;
        public static final int keyword_bg=0x7f020026;
        public static final int keyword_bg_item=0x7f020027;
        public static final int left_f=0x7f020028;
        public static final int left_n=0x7f020029;
        public static final int list_item_bg=0x7f02002a;
        public static final int main_activity_bg=0x7f02002b;
        public static final int main_hejie_bg=0x7f02002c;
        public static final int nav=0x7f02002d;
        public static final int phone=0x7f02002e;
        public static final int prj_app_back=0x7f02002f;
        public static final int progressbar_style=0x7f020030;
        public static final int radio=0x7f020031;
        public static final int right=0x7f020032;
        public static final int right_f=0x7f020033;
        public static final int right_n=0x7f020034;
        public static final int round_white_bg=0x7f020035;
        public static final int rounded_border_dark=0x7f020036;
        public static final int search=0x7f020037;
        public static final int search_btn=0x7f020038;
        public static final int search_edit_bg=0x7f020039;
        public static final int sl_btn_blue=0x7f02003a;
        public static final int spinner_bg=0x7f02003b;
        /**  spinner背景色       
         */
        public static final int spn_bg=0x7f02003c;
        public static final int t1=0x7f02003d;
        public static final int t2=0x7f02003e;
        public static final int voucher1=0x7f02003f;
        public static final int voucher2=0x7f020040;
        public static final int voucher3=0x7f020041;
        public static final int welcome_bg=0x7f020042;
    }
    public static final class id {
        public static final int activity_back=0x7f09002e;
        public static final int area_spinner=0x7f090028;
        public static final int btn_ValidateCode=0x7f09000d;
        public static final int btn_answer=0x7f09002f;
        public static final int btn_back=0x7f090000;
        public static final int btn_canel=0x7f09003c;
        public static final int btn_commit=0x7f09003b;
        public static final int btn_complaint_canel=0x7f09001a;
        public static final int btn_complaint_commit=0x7f090019;
        public static final int btn_disabuse_canel=0x7f090026;
        public static final int btn_disabuse_commit=0x7f090025;
        public static final int btn_hejie=0x7f090033;
        public static final int btn_manyi=0x7f090034;
        public static final int btn_rumeng=0x7f090032;
        public static final int btn_tousu=0x7f090030;
        public static final int btn_zuixin=0x7f090035;
        public static final int camera_btn=0x7f090038;
        public static final int cancelBtn=0x7f09003f;
        public static final int crop_image=0x7f09003d;
        public static final int delete_mgVoucher1=0x7f090014;
        public static final int delete_mgVoucher2=0x7f090016;
        public static final int delete_mgVoucher3=0x7f090018;
        public static final int dialog_cancel=0x7f09003a;
        public static final int edt_BS_Address=0x7f090005;
        public static final int edt_BS_Name=0x7f090002;
        public static final int edt_BS_Tel=0x7f090004;
        public static final int edt_SP_Brand=0x7f09000f;
        public static final int edt_SP_ConsuTime=0x7f090011;
        public static final int edt_SP_Content=0x7f090012;
        public static final int edt_SP_Name=0x7f09000e;
        public static final int edt_SP_Price=0x7f090010;
        public static final int edt_TS_Name=0x7f090006;
        public static final int edt_TS_Phone=0x7f09000a;
        public static final int edt_validate_code=0x7f09000c;
        public static final int enterprise_address=0x7f090022;
        public static final int enterprise_name=0x7f090021;
        public static final int file_btn=0x7f090039;
        public static final int get_enterprise=0x7f090003;
        public static final int get_validatecode=0x7f090020;
        public static final int gview=0x7f09002b;
        public static final int imgVoucher1=0x7f090013;
        public static final int imgVoucher2=0x7f090015;
        public static final int imgVoucher3=0x7f090017;
        public static final int index_btn=0x7f090037;
        public static final int key_word=0x7f090029;
        public static final int layout_bottom=0x7f090024;
        public static final int list_debname=0x7f09002c;
        public static final int my_name=0x7f09001b;
        public static final int mywebview=0x7f090036;
        public static final int name=0x7f090044;
        public static final int okBtn=0x7f090040;
        public static final int pb_progressbar=0x7f090046;
        public static final int phone=0x7f090042;
        public static final int question_content=0x7f090023;
        public static final int rad_TS_Sex=0x7f090007;
        public static final int rad_man=0x7f090008;
        public static final int rad_sex=0x7f09001c;
        public static final int rad_woman=0x7f090009;
        public static final int regdata_disabuse_phone=0x7f09001e;
        public static final int regdata_phone=0x7f09000b;
        public static final int rotateLeft=0x7f09003e;
        public static final int rotateRight=0x7f090041;
        public static final int scrollView=0x7f090001;
        public static final int search_btn=0x7f09002a;
        public static final int tel_bg=0x7f090043;
        public static final int telphone=0x7f09001d;
        public static final int text=0x7f090045;
        public static final int title_bar=0x7f09002d;
        public static final int title_content=0x7f090031;
        public static final int title_text=0x7f090027;
        public static final int validate_code=0x7f09001f;
    }
    public static final class layout {
        public static final int activity_complaint=0x7f030000;
        public static final int activity_disabuse=0x7f030001;
        public static final int activity_enterprise_chose=0x7f030002;
        public static final int activity_hejie=0x7f030003;
        public static final int activity_main=0x7f030004;
        public static final int activity_webview=0x7f030005;
        public static final int activity_welcome=0x7f030006;
        public static final int buttom_dialog=0x7f030007;
        public static final int complain_confrim=0x7f030008;
        public static final int crop_image=0x7f030009;
        public static final int enterprise_item=0x7f03000a;
        public static final int gridview_item=0x7f03000b;
        public static final int spinner_=0x7f03000c;
        public static final int spinner_drop_item=0x7f03000d;
        public static final int ui_progress_dialog=0x7f03000e;
    }
    public static final class string {
        public static final int answer=0x7f070006;
        public static final int app_name=0x7f070000;
        public static final int frist=0x7f070008;
        /**  第一个分类的 */
        public static final int frist_frist=0x7f070009;
        public static final int frist_second=0x7f07000a;
        public static final int hejie=0x7f070002;
        public static final int manyi=0x7f070003;
        public static final int rumeng=0x7f070004;
        public static final int second=0x7f07000b;
        public static final int second_five=0x7f070010;
        public static final int second_four=0x7f07000f;
        public static final int second_frist=0x7f07000c;
        public static final int second_second=0x7f07000d;
        public static final int second_six=0x7f070011;
        public static final int second_three=0x7f07000e;
        public static final int title_text=0x7f070001;
        public static final int tousu=0x7f070007;
        public static final int zuixin=0x7f070005;
    }
    public static final class style {
        public static final int AnimBottom=0x7f080004;
        public static final int dialog=0x7f080003;
        public static final int input_text_style=0x7f080002;
        public static final int text_black_style=0x7f080001;
        public static final int text_green_style=0x7f080000;
    }
}
