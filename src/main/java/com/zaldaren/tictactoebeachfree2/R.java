package com.zaldaren.tictactoebeachfree2;

public final class R {
    
    public static final class attr  {
    }
    
    public static final class drawable  {
        public static final int default_banner=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int pflx_sdk_adbar_arrow=0x7f020002;
        public static final int pflx_sdk_adbar_background=0x7f020003;
        public static final int pflx_sdk_divider=0x7f020004;
    }
    
    public static final class id  {
        public static final int Ad=0x7f070001;
        public static final int body_text=0x7f07000d;
        public static final int button_layout=0x7f070017;
        public static final int footer=0x7f070009;
        public static final int header=0x7f07000a;
        public static final int header_image=0x7f07000b;
        public static final int list_body_text=0x7f070014;
        public static final int list_header_text=0x7f070012;
        public static final int list_offer_checkbox=0x7f070013;
        public static final int list_offer_image=0x7f070011;
        public static final int listview_layout=0x7f070016;
        public static final int offer_header_text=0x7f07000c;
        public static final int pflx_close_policies_button=0x7f07001a;
        public static final int pflx_confirm_button=0x7f070006;
        public static final int pflx_decline_text=0x7f070005;
        public static final int pflx_logo=0x7f070002;
        public static final int pflx_multi_offers_layout=0x7f070007;
        public static final int pflx_multi_privacy_policy=0x7f070008;
        public static final int pflx_offer_privacy_policy=0x7f07000f;
        public static final int pflx_offer_text1=0x7f070003;
        public static final int pflx_offer_text2=0x7f070004;
        public static final int pflx_offer_top=0x7f070010;
        public static final int pflx_other_policies_button=0x7f07001b;
        public static final int pflx_policy_button_layout=0x7f070019;
        public static final int pflx_policy_list_select_button=0x7f070015;
        public static final int pflx_privacy_policy_webview=0x7f070018;
        public static final int privacy_text=0x7f07001c;
        public static final int registration_fields_layout=0x7f07000e;
        public static final int renderSurfaceView=0x7f070000;
    }
    
    public static final class layout  {
        public static final int game=0x7f030000;
        public static final int main=0x7f030001;
        public static final int pflx_sdk_adview=0x7f030002;
        public static final int pflx_sdk_dialog_footer=0x7f030003;
        public static final int pflx_sdk_multi_offer=0x7f030004;
        public static final int pflx_sdk_offer_confirmation=0x7f030005;
        public static final int pflx_sdk_offer_list_item=0x7f030006;
        public static final int pflx_sdk_privacy_list=0x7f030007;
        public static final int pflx_sdk_privacy_policy=0x7f030008;
        public static final int pflx_sdk_privacy_text=0x7f030009;
    }
    
    public static final class raw  {
        public static final int applause_updated=0x7f040000;
        public static final int failed=0x7f040001;
        public static final int o_updated=0x7f040002;
        public static final int polosa=0x7f040003;
        public static final int press_off_updated=0x7f040004;
        public static final int press_on_updated=0x7f040005;
        public static final int smiv_vodoi_updated2=0x7f040006;
        public static final int tapok_chaika_more_updated=0x7f040007;
        public static final int x_updated=0x7f040008;
    }
    
    public static final class string  {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
        public static final int input=0x7f06000b;
        public static final int market_kung_fu=0x7f060009;
        public static final int market_pigs=0x7f06000a;
        public static final int phone=0x7f060004;
        public static final int players1=0x7f060002;
        public static final int players2=0x7f060003;
        public static final int tie=0x7f060007;
        public static final int too_bad=0x7f060006;
        public static final int won=0x7f060008;
        public static final int you_won=0x7f060005;
    }
    
    public static final class style  {
        public static final int PontiflexLandscapeMargin=0x7f050000;
        public static final int PontiflexLandscapePadding=0x7f050001;
        public static final int Theme_NoBackground=0x7f050002;
    }
    
}
