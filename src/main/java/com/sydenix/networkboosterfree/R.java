package com.sydenix.networkboosterfree;

public final class R {
    public static final class array {
        public static final int listArray=0x7f050000;
        public static final int listValues=0x7f050001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int blackbackground=0x7f020001;
        public static final int btn_menubar=0x7f020002;
        public static final int fadein=0x7f020003;
        public static final int fadeout=0x7f020004;
        public static final int gear_blue=0x7f020005;
        public static final int gear_green=0x7f020006;
        public static final int gear_red=0x7f020007;
        public static final int gear_white=0x7f020008;
        public static final int gear_yellow=0x7f020009;
        public static final int icon=0x7f02000a;
        public static final int menubar_btn_normal=0x7f02000b;
        public static final int menubar_btn_on=0x7f02000c;
        public static final int menubar_btn_pressed=0x7f02000d;
        public static final int menubar_btn_selected=0x7f02000e;
        public static final int networkboostertitle=0x7f02000f;
        public static final int progdroid_back=0x7f020010;
        public static final int progdroid_body=0x7f020011;
        public static final int progdroid_eye=0x7f020012;
        public static final int progdroid_eyeback=0x7f020013;
        public static final int progdroid_eyegreen=0x7f020014;
        public static final int progdroid_eyeok=0x7f020015;
        public static final int progdroid_head=0x7f020016;
        public static final int progdroid_leftarmpart=0x7f020017;
        public static final int progdroid_leftleg=0x7f020018;
        public static final int progdroid_rightarm=0x7f020019;
        public static final int progdroid_rightleg=0x7f02001a;
        public static final int roundedcorners=0x7f02001b;
    }
    public static final class id {
        public static final int Parent=0x7f080000;
        public static final int ScrollView01=0x7f080002;
        public static final int advertising_banner_view=0x7f08000b;
        public static final int buttonCancel=0x7f080006;
        public static final int buttonExit=0x7f08000a;
        public static final int buttonMarket=0x7f080009;
        public static final int buttonPro=0x7f080008;
        public static final int sydenix=0x7f080007;
        public static final int imageView1=0x7f080004;
        public static final int l2=0x7f080003;
        public static final int mainLayout=0x7f080001;
        public static final int progdroid_armleftcover=0x7f08001a;
        public static final int progdroid_armrightcover=0x7f08001b;
        public static final int progdroid_backimg=0x7f08000c;
        public static final int progdroid_bodycover=0x7f080018;
        public static final int progdroid_centerguide=0x7f08000e;
        public static final int progdroid_gearblue=0x7f080011;
        public static final int progdroid_geargreen=0x7f080010;
        public static final int progdroid_gearred=0x7f080013;
        public static final int progdroid_gearwhite=0x7f08000f;
        public static final int progdroid_gearyellow=0x7f080012;
        public static final int progdroid_headcover=0x7f080019;
        public static final int progdroid_lefteye=0x7f08001c;
        public static final int progdroid_lefteyeback=0x7f080014;
        public static final int progdroid_legleftcover=0x7f080016;
        public static final int progdroid_legrightcover=0x7f080017;
        public static final int progdroid_logo=0x7f08001e;
        public static final int progdroid_rightteye=0x7f08001d;
        public static final int progdroid_rightteyeback=0x7f080015;
        public static final int progdroid_topguide=0x7f08000d;
        public static final int txtMessage=0x7f080005;
    }
    public static final class layout {
        public static final int mainlayout=0x7f030000;
        public static final int progdroid=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
    }
    public static final class style {
        public static final int Theme_DialogNoTitle=0x7f070001;
        public static final int Theme_Transparent=0x7f070000;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}
