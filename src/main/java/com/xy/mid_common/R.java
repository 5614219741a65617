package com.xy.mid_common;

public final class R {
  private R() {}

  public static final class anim {
    public static int xyyou_fade_in = 0x7f010010;
    public static int xyyou_fade_out = 0x7f010011;

    private anim() {}
  }

  public static final class color {
    public static int xyyou_account_fontcolor = 0x7f04007d;
    public static int xyyou_black = 0x7f04007e;
    public static int xyyou_black5 = 0x7f04007f;
    public static int xyyou_boundary_shape = 0x7f040080;
    public static int xyyou_button_blue = 0x7f040081;
    public static int xyyou_button_green = 0x7f040082;
    public static int xyyou_button_orange = 0x7f040083;
    public static int xyyou_color_line = 0x7f040084;
    public static int xyyou_deep_orange = 0x7f040085;
    public static int xyyou_dialog_black = 0x7f040086;
    public static int xyyou_divider_gray = 0x7f040087;
    public static int xyyou_float_text_orange = 0x7f040088;
    public static int xyyou_float_text_yellow = 0x7f040089;
    public static int xyyou_gray_white = 0x7f04008a;
    public static int xyyou_head_bg = 0x7f04008b;
    public static int xyyou_identity_bg = 0x7f04008c;
    public static int xyyou_line_gray = 0x7f04008d;
    public static int xyyou_main_color = 0x7f04008e;
    public static int xyyou_newhead_bg = 0x7f04008f;
    public static int xyyou_orange = 0x7f040090;
    public static int xyyou_orangebg = 0x7f040091;
    public static int xyyou_pop_bg = 0x7f040092;
    public static int xyyou_primary_color = 0x7f040093;
    public static int xyyou_setloginaccount = 0x7f040094;
    public static int xyyou_supportColor = 0x7f040095;
    public static int xyyou_text_account = 0x7f040096;
    public static int xyyou_text_black = 0x7f040097;
    public static int xyyou_text_black_gray = 0x7f040098;
    public static int xyyou_text_blue = 0x7f040099;
    public static int xyyou_text_gray = 0x7f04009a;
    public static int xyyou_text_orange = 0x7f04009b;
    public static int xyyou_text_test = 0x7f04009c;
    public static int xyyou_transparent_black = 0x7f04009d;
    public static int xyyou_view_bg = 0x7f04009e;
    public static int xyyou_viewbg = 0x7f04009f;
    public static int xyyou_white_new = 0x7f0400a0;
    public static int xyyou_xml_bg = 0x7f0400a1;
    public static int xyyou_yellow = 0x7f0400a2;

    private color() {}
  }

  public static final class dimen {
    public static int dp_1 = 0x7f050054;
    public static int dp_10 = 0x7f050055;
    public static int dp_11 = 0x7f050056;
    public static int dp_12 = 0x7f050057;
    public static int dp_13 = 0x7f050058;
    public static int dp_14 = 0x7f050059;
    public static int dp_15 = 0x7f05005a;
    public static int dp_16 = 0x7f05005b;
    public static int dp_17 = 0x7f05005c;
    public static int dp_18 = 0x7f05005d;
    public static int dp_19 = 0x7f05005e;
    public static int dp_195 = 0x7f05005f;
    public static int dp_2 = 0x7f050060;
    public static int dp_20 = 0x7f050061;
    public static int dp_21 = 0x7f050062;
    public static int dp_22 = 0x7f050063;
    public static int dp_225 = 0x7f050064;
    public static int dp_23 = 0x7f050065;
    public static int dp_24 = 0x7f050066;
    public static int dp_25 = 0x7f050067;
    public static int dp_26 = 0x7f050068;
    public static int dp_260 = 0x7f050069;
    public static int dp_27 = 0x7f05006a;
    public static int dp_28 = 0x7f05006b;
    public static int dp_29 = 0x7f05006c;
    public static int dp_3 = 0x7f05006d;
    public static int dp_30 = 0x7f05006e;
    public static int dp_300 = 0x7f05006f;
    public static int dp_320 = 0x7f050070;
    public static int dp_34 = 0x7f050071;
    public static int dp_35 = 0x7f050072;
    public static int dp_38 = 0x7f050073;
    public static int dp_4 = 0x7f050074;
    public static int dp_40 = 0x7f050075;
    public static int dp_42 = 0x7f050076;
    public static int dp_45 = 0x7f050077;
    public static int dp_5 = 0x7f050078;
    public static int dp_50 = 0x7f050079;
    public static int dp_56 = 0x7f05007a;
    public static int dp_6 = 0x7f05007b;
    public static int dp_60 = 0x7f05007c;
    public static int dp_7 = 0x7f05007d;
    public static int dp_72 = 0x7f05007e;
    public static int dp_8 = 0x7f05007f;
    public static int dp_9 = 0x7f050080;
    public static int sp_10 = 0x7f050108;
    public static int sp_11 = 0x7f050109;
    public static int sp_12 = 0x7f05010a;
    public static int sp_13 = 0x7f05010b;
    public static int sp_14 = 0x7f05010c;
    public static int sp_15 = 0x7f05010d;
    public static int sp_16 = 0x7f05010e;
    public static int sp_17 = 0x7f05010f;
    public static int sp_18 = 0x7f050110;
    public static int sp_20 = 0x7f050111;
    public static int sp_30 = 0x7f050112;
    public static int sp_40 = 0x7f050113;
    public static int sp_8 = 0x7f050114;
    public static int sp_9 = 0x7f050115;

    private dimen() {}
  }

  public static final class drawable {
    public static int bt_frame_balck = 0x7f060054;
    public static int bt_frame_balck_two = 0x7f060055;
    public static int bt_useragreement_back = 0x7f060056;
    public static int xyyou2_gray_back = 0x7f060116;
    public static int xyyou2_gray_back_new = 0x7f060117;
    public static int xyyou2_new_cloes2 = 0x7f060118;
    public static int xyyou_gray_input_shape = 0x7f060119;
    public static int xyyou_orange2_content_shape = 0x7f06011a;
    public static int xyyou_orange_content_shape = 0x7f06011b;
    public static int xyyou_white_content_shape = 0x7f06011c;

    private drawable() {}
  }

  public static final class id {
    public static int bt_xyyou_agree = 0x7f070041;
    public static int iv_query_back_invitationcode = 0x7f0700ab;
    public static int iv_serverquery_back = 0x7f0700ac;
    public static int line_one = 0x7f0700bf;
    public static int line_two = 0x7f0700c0;
    public static int ll = 0x7f0700c3;
    public static int ll_rootview = 0x7f0700c6;
    public static int rl_dialog_back = 0x7f07011c;
    public static int tv_xyyou_agree = 0x7f07016f;
    public static int tv_xyyou_agree_invitationcode = 0x7f070170;
    public static int tv_xyyou_disagree = 0x7f070171;
    public static int tv_xyyou_disagree_invitationcode = 0x7f070172;
    public static int xy_lefttitle_head = 0x7f07018d;
    public static int xy_lly_lefttitle_head = 0x7f07018e;
    public static int xy_righttitle_head = 0x7f07018f;
    public static int xyyou2_web_Activity = 0x7f070190;
    public static int xyyou_edit_input_invitationcode = 0x7f070191;
    public static int xyyou_invitationcode_bg = 0x7f070192;
    public static int xyyou_iv_dialogclose = 0x7f070193;
    public static int xyyou_iv_useragreementprivacy_back = 0x7f070194;
    public static int xyyou_lly_content_dialog = 0x7f070195;
    public static int xyyou_privacy_prompt = 0x7f070196;
    public static int xyyou_rl_invitationcode = 0x7f070197;
    public static int xyyou_rl_payquery_title = 0x7f070198;
    public static int xyyou_rl_user_bg = 0x7f070199;
    public static int xyyou_rl_xygift_bg = 0x7f07019a;
    public static int xyyou_tv_cancel_account = 0x7f07019b;
    public static int xyyou_tv_cancel_account_one = 0x7f07019c;
    public static int xyyou_tv_cancel_account_privacy = 0x7f07019d;
    public static int xyyou_tv_cancel_account_two = 0x7f07019e;
    public static int xyyou_tv_cancel_dialog = 0x7f07019f;
    public static int xyyou_tv_content_dialog = 0x7f0701a0;
    public static int xyyou_tv_ok_dialog = 0x7f0701a1;
    public static int xyyou_tv_servertitle = 0x7f0701a2;
    public static int xyyou_tv_title = 0x7f0701a3;
    public static int xyyou_tv_useragreement_privacy = 0x7f0701a4;
    public static int xyyou_tv_useragreementprivacytitle = 0x7f0701a5;
    public static int xyyou_useragreement_bg = 0x7f0701a6;
    public static int xyyou_useragreementprivacy_webview = 0x7f0701a7;
    public static int xyyou_wv_webview = 0x7f0701a8;

    private id() {}
  }

  public static final class layout {
    public static int activity_cancel_account = 0x7f09001c;
    public static int activity_invitationcode = 0x7f09001d;
    public static int activity_new_cancel_account = 0x7f09001e;
    public static int activity_user_agreement_new = 0x7f09001f;
    public static int xyyou_activity_new_server = 0x7f090068;
    public static int xyyou_activity_useragreementprivacy_new = 0x7f090069;
    public static int xyyou_dialog_exit = 0x7f09006a;

    private layout() {}
  }

  public static final class string {
    public static int app_name = 0x7f0a002e;
    public static int first_fragment_label = 0x7f0a0036;
    public static int hello_first_fragment = 0x7f0a003b;
    public static int hello_second_fragment = 0x7f0a003c;
    public static int next = 0x7f0a005d;
    public static int previous = 0x7f0a005f;
    public static int second_fragment_label = 0x7f0a0064;
    public static int title_activity_anti_addiction = 0x7f0a008f;
    public static int xyyou_agree_new = 0x7f0a0092;
    public static int xyyou_disagree_new = 0x7f0a0093;
    public static int xyyou_realname_promptfour = 0x7f0a0094;
    public static int xyyou_realname_promptone_new = 0x7f0a0095;
    public static int xyyou_realnamefour = 0x7f0a0096;
    public static int xyyou_realnameone_new = 0x7f0a0097;
    public static int xyyou_user_agreement_new = 0x7f0a0098;
    public static int xyyou_useragreement_privacy_new = 0x7f0a0099;

    private string() {}
  }

  public static final class xml {
    public static int xyyou_network_config = 0x7f0d0001;

    private xml() {}
  }

}
