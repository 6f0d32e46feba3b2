package com.chanven.commonpulltorefreshview;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class attr {
		public static final int ptr_rotate_ani_time = 0x7f010069;
		public static final int ptr_header = 0x7f01006a;
		public static final int ptr_content = 0x7f01006b;
		public static final int ptr_resistance = 0x7f01006c;
		public static final int ptr_ratio_of_header_height_to_refresh = 0x7f01006d;
		public static final int ptr_duration_to_close = 0x7f01006e;
		public static final int ptr_duration_to_close_header = 0x7f01006f;
		public static final int ptr_pull_to_fresh = 0x7f010070;
		public static final int ptr_keep_header_when_refresh = 0x7f010071;
	}
	public static final class string {
		public static final int app_name = 0x7f070015;
		public static final int cube_ptr_hours_ago = 0x7f07003b;
		public static final int cube_ptr_last_update = 0x7f07003c;
		public static final int cube_ptr_minutes_ago = 0x7f07003d;
		public static final int cube_ptr_pull_down = 0x7f07003e;
		public static final int cube_ptr_pull_down_to_refresh = 0x7f07003f;
		public static final int cube_ptr_refresh_complete = 0x7f070040;
		public static final int cube_ptr_refreshing = 0x7f070041;
		public static final int cube_ptr_release_to_refresh = 0x7f070042;
		public static final int cube_ptr_seconds_ago = 0x7f070043;
	}
	public static final class styleable {
		public static final int[] PtrClassicHeader = { 0x7f010069 };
		public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
		public static final int[] PtrFrameLayout = { 0x7f01006a, 0x7f01006b, 0x7f01006c, 0x7f01006d, 0x7f01006e, 0x7f01006f, 0x7f010070, 0x7f010071 };
		public static final int PtrFrameLayout_ptr_content = 1;
		public static final int PtrFrameLayout_ptr_duration_to_close = 4;
		public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
		public static final int PtrFrameLayout_ptr_header = 0;
		public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
		public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
		public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
		public static final int PtrFrameLayout_ptr_resistance = 2;
	}
	public static final class drawable {
		public static final int ptr_rotate_arrow = 0x7f0201d5;
	}
	public static final class id {
		public static final int loadmore_default_footer_progressbar = 0x7f0e0225;
		public static final int loadmore_default_footer_tv = 0x7f0e0226;
		public static final int ptr_classic_header_rotate_view = 0x7f0e0175;
		public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f0e0174;
		public static final int ptr_classic_header_rotate_view_header_text = 0x7f0e0172;
		public static final int ptr_classic_header_rotate_view_header_title = 0x7f0e0173;
		public static final int ptr_classic_header_rotate_view_progressbar = 0x7f0e0176;
	}
	public static final class layout {
		public static final int cube_ptr_classic_default_header = 0x7f040068;
		public static final int loadmore_default_footer = 0x7f0400b1;
	}
}
