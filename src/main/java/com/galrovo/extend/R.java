package com.galrovo.extend;

public final class R {
	public static final class attr {
		public static final int vpiCirclePageIndicatorStyle=0x7f010000;
		public static final int vpiIconPageIndicatorStyle=0x7f010001;
		public static final int vpiLinePageIndicatorStyle=0x7f010002;
		public static final int vpiTabPageIndicatorStyle=0x7f010004;
		public static final int vpiTitlePageIndicatorStyle=0x7f010003;
		public static final int vpiUnderlinePageIndicatorStyle=0x7f010005;
	}
	public static final class bool {
		public static final int default_circle_indicator_centered=0x7f050000;
        public static final int default_circle_indicator_snap=0x7f050001;
        public static final int default_line_indicator_centered=0x7f050002;
        public static final int default_title_indicator_selected_bold=0x7f050003;
        public static final int default_underline_indicator_fades=0x7f050004;
	}
	public static final class color {
		public static final int default_circle_indicator_fill_color=0x7f040008;
        public static final int default_circle_indicator_page_color=0x7f040009;
        public static final int default_circle_indicator_stroke_color=0x7f04000a;
        public static final int default_line_indicator_selected_color=0x7f04000b;
        public static final int default_line_indicator_unselected_color=0x7f04000c;
        public static final int default_title_indicator_footer_color=0x7f04000d;
        public static final int default_title_indicator_selected_color=0x7f04000e;
        public static final int default_title_indicator_text_color=0x7f04000f;
        public static final int default_underline_indicator_selected_color=0x7f040010;
        public static final int vpi__background_holo_dark=0x7f040000;
        public static final int vpi__background_holo_light=0x7f040001;
        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f040004;
        public static final int vpi__bright_foreground_disabled_holo_light=0x7f040005;
        public static final int vpi__bright_foreground_holo_dark=0x7f040002;
        public static final int vpi__bright_foreground_holo_light=0x7f040003;
        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f040006;
        public static final int vpi__bright_foreground_inverse_holo_light=0x7f040007;
        public static final int vpi__dark_theme=0x7f040011;
        public static final int vpi__light_theme=0x7f040012;
	}
	public static final class dimen {
		public static final int default_circle_indicator_radius=0x7f070000;
        public static final int default_circle_indicator_stroke_width=0x7f070001;
        public static final int default_line_indicator_gap_width=0x7f070003;
        public static final int default_line_indicator_line_width=0x7f070002;
        public static final int default_line_indicator_stroke_width=0x7f070004;
        public static final int default_title_indicator_clip_padding=0x7f070005;
        public static final int default_title_indicator_footer_indicator_height=0x7f070007;
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f070008;
        public static final int default_title_indicator_footer_line_height=0x7f070006;
        public static final int default_title_indicator_footer_padding=0x7f070009;
        public static final int default_title_indicator_text_size=0x7f07000a;
        public static final int default_title_indicator_title_padding=0x7f07000b;
        public static final int default_title_indicator_top_padding=0x7f07000c;
	}
	public static final class drawable {
		public static final int common_more_arrow=0x7f020001;
		public static final int common_more_background=0x7f020002;
        public static final int common_more_default=0x7f020003;
        public static final int common_more_free=0x7f020004;
        public static final int common_more_title=0x7f020005;
        public static final int me_btn_more=0x7f02000a;
        public static final int me_btn_more_click=0x7f02000b;
        public static final int me_btn_no=0x7f02000c;
        public static final int me_btn_no_click=0x7f02000d;
        public static final int me_btn_yes=0x7f02000e;
        public static final int me_btn_yes_click=0x7f02000f;
        public static final int me_close=0x7f020010;
        public static final int me_dlg_bg=0x7f020011;
        public static final int me_dlg_item_bg=0x7f020012;
        public static final int me_down=0x7f020013;
        public static final int me_more_selector=0x7f020014;
        public static final int me_no_selector=0x7f020015;
        public static final int me_yes_selector=0x7f020016;
        public static final int vpi__tab_indicator=0x7f020028;
        public static final int vpi__tab_selected_focused_holo=0x7f020029;
        public static final int vpi__tab_selected_holo=0x7f02002a;
        public static final int vpi__tab_selected_pressed_holo=0x7f02002b;
        public static final int vpi__tab_unselected_focused_holo=0x7f02002c;
        public static final int vpi__tab_unselected_holo=0x7f02002d;
        public static final int vpi__tab_unselected_pressed_holo=0x7f02002e;
	}
	public static final class id {
		public static final int down1=0x7f0a000d;
        public static final int down2=0x7f0a0011;
        public static final int title=0x7f0a0016;
        public static final int app1=0x7f0a000b;
        public static final int app2=0x7f0a000f;
        public static final int icon1=0x7f0a000c;
        public static final int icon2=0x7f0a0010;
        public static final int app_name1=0x7f0a000e;
        public static final int app_name2=0x7f0a0012;
        public static final int btn_more=0x7f0a0014;
        public static final int btn_no=0x7f0a0015;
        public static final int btn_yes=0x7f0a0013;
        public static final int indicator=0x7f0a0017;
        public static final int pager=0x7f0a0018;
        public static final int appIcon=0x7f0a0019;
        public static final int appPriceRegion=0x7f0a001a;
        public static final int appPrice=0x7f0a001b;
        public static final int appName=0x7f0a001c;
        public static final int appDesc=0x7f0a001d;
        public static final int iv=0x7f0a001e ;
        public static final int me_close=0x7f0a001f;
	}
	public static final class integer {
		public static final int default_circle_indicator_orientation=0x7f060000;
        public static final int default_title_indicator_footer_indicator_style=0x7f060001;
        public static final int default_title_indicator_line_position=0x7f060002;
        public static final int default_underline_indicator_fade_delay=0x7f060003;
        public static final int default_underline_indicator_fade_length=0x7f060004;
	}
	public static final class layout {
		public static final int me_exit_dlg=0x7f030002;
        public static final int me_logo=0x7f030003;
        public static final int me_more_act=0x7f030004;
        public static final int me_more_listitem=0x7f030005;
        public static final int me_splash=0x7f030006;
	}
	public static final class style {
		public static final int TextAppearance_TabPageIndicator=0x7f080003;
        public static final int Theme_PageIndicatorDefaults=0x7f080000;
        public static final int Widget=0x7f080001;
        public static final int Widget_IconPageIndicator=0x7f080004;
        public static final int Widget_TabPageIndicator=0x7f080002;
	}
	public static final class styleable {
		public static final 	int[] 	ViewPagerIndicator={
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f010004, 0x7f010005
	};

		public static final 	int 	ViewPagerIndicator_vpiCirclePageIndicatorStyle=0;
		public static final 	int 	ViewPagerIndicator_vpiIconPageIndicatorStyle=1;
		public static final 	int 	ViewPagerIndicator_vpiLinePageIndicatorStyle=2;
		public static final 	int 	ViewPagerIndicator_vpiTabPageIndicatorStyle=4;
		public static final 	int 	ViewPagerIndicator_vpiTitlePageIndicatorStyle=3;
		public static final 	int 	ViewPagerIndicator_vpiUnderlinePageIndicatorStyle=5;
	}
}
