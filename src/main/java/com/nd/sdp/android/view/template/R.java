package com.nd.sdp.android.view.template;

import com.nd.sdp.imapp.fix.Hack;

public final class R {
	public R() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public static final class attr {
		public static final int vtrpb_showTxtAnim = 2130772973;
		public static final int vtrpb_bgColor = 2130772967;
		public static final int vtrpb_per = 2130772968;
		public static final int vtrpb_strokeWidth = 2130772971;
		public static final int vtrpb_percent_label = 2130772974;
		public static final int vtrpb_perTextSize = 2130772970;
		public static final int vtrpb_percent_total_label = 2130772975;
		public static final int vtrpb_perTextColor = 2130772969;
		public static final int vtrpb_showPercent = 2130772972;
		public static final int vtrpb_fgColor = 2130772966;
		public static final int layoutManager = 2130772700;
		public static final int reverseLayout = 2130772702;
		public static final int spanCount = 2130772701;
		public static final int stackFromEnd = 2130772703;

		public attr() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}
	public static final class string {
		public static final int app_name = 2131297483;
		public static final int ele_vt_experience = 2131302762;
		public static final int ele_vt_unknown_type = 2131302763;

		public string() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}
	public static final class styleable {
		public static final int RecyclerView_android_descendantFocusability = 1;
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_layoutManager = 2;

		public static final int RecyclerView_reverseLayout = 4;

		public static final int RecyclerView_spanCount = 3;

		public static final int RecyclerView_stackFromEnd = 5;

		public static final int[] RecyclerView = {
				16842948, 16842993, 2130772700, 2130772701,
				2130772702, 2130772703
		};
		public static final int VtRingProgressBar_vtrpb_fgColor = 0;
		public static final int VtRingProgressBar_vtrpb_perTextColor = 3;
		public static final int VtRingProgressBar_vtrpb_perTextSize = 4;
		public static final int VtRingProgressBar_vtrpb_bgColor = 1;
		public static final int VtRingProgressBar_vtrpb_per = 2;
		public static final int VtRingProgressBar_vtrpb_percent_total_label = 9;
		public static final int VtRingProgressBar_vtrpb_percent_label = 8;
		public static final int VtRingProgressBar_vtrpb_showPercent = 6;
		public static final int VtRingProgressBar_vtrpb_showTxtAnim = 7;
		public static final int VtRingProgressBar_vtrpb_strokeWidth = 5;
		public static final int[] VtRingProgressBar = {
				2130772966, 2130772967, 2130772968, 2130772969,
				2130772970, 2130772971, 2130772972, 2130772973,
				2130772974, 2130772975
		};

		public styleable() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}
	public static final class style {
		public static final int EleVtBaseCard = 2131427799;
		public static final int EleVtDividerHorizontal = 2131427800;
		public static final int EleVtDividerVertical = 2131427801;
		public static final int EleVtImgCover = 2131427802;
		public static final int EleVtPbProgress = 2131427803;
		public static final int EleVtTvDescription = 2131427804;
		public static final int EleVtTvExperience = 2131427805;
		public static final int EleVtTvExtra = 2131427806;
		public static final int EleVtTvExtra_Hour = 2131427807;
		public static final int EleVtTvExtra_User = 2131427808;
		public static final int EleVtTvHour = 2131427809;
		public static final int EleVtTvLastStudyRes = 2131427810;
		public static final int EleVtTvResAction = 2131427811;
		public static final int EleVtTvStatus = 2131427812;
		public static final int EleVtTvTag = 2131427813;
		public static final int EleVtTvTitle = 2131427814;

		public style() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}
	public static final class layout {
		public static final int ele_vt_my_mooc_exam_exercise = 2130969349;
		public static final int ele_vt_my_mooc_grade_course = 2130969350;
		public static final int ele_vt_temp_a = 2130969351;
		public static final int ele_vt_temp_b = 2130969352;
		public static final int ele_vt_temp_c = 2130969353;
		public static final int ele_vt_temp_d = 2130969354;
		public static final int ele_vt_unknown = 2130969355;
		public static final int ele_vt_view_tag = 2130969356;

		public layout() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}

	public static final class id {

		public static final int rl_middle_panel = 2131757582;
		public static final int rl_bottom_panel = 2131757583;
		public static final int iv_cover = 2131755881;
		public static final int rl_cover = 2131757586;
		public static final int rl_start = 2131757587;
		public static final int rpb_start = 2131757588;
		public static final int tv_title = 2131756268;
		public static final int tv_status = 2131756538;
		public static final int tv_description = 2131756271;
		public static final int rl_action_container = 2131757593;
		public static final int tv_duration = 2131755381;
		public static final int tv_start = 2131757589;
		public static final int ll_tags = 2131757591;
		public static final int tv_experience = 2131757590;
		public static final int pb_progress = 2131756540;
		public static final int tv_action = 2131757594;
		public static final int tv_hour = 2131757597;
		public static final int tv_type = 2131757581;
		public static final int tv_tag = 2131756449;
		public static final int tv_grade = 2131757585;
		public static final int tv_user_count = 2131757596;
		public static final int tv_desc_bottom = 2131757592;
		public static final int tv_score = 2131756661;
		public static final int item_touch_helper_previous_elevation = 2131755046;
		public static final int tv_specname = 2131757584;
		public static final int tv_start_time = 2131757113;
		public static final int tv_action_title = 2131757595;
		public static final int tv_end_time = 2131757183;
		public static final int tv_room = 2131757580;

		public id() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}

	public static final class drawable {
		public static final int ele_vt_ic_res = 2130839579;
		public static final int ele_vt_ic_star = 2130839580;
		public static final int ele_vt_progress = 2130839584;
		public static final int ele_vt_bg_card_selector = 2130839575;
		public static final int ele_vt_bg_tag = 2130839576;
		public static final int ele_vt_ic_hour = 2130839578;
		public static final int ele_vt_img_default_1 = 2130839582;
		public static final int ele_vt_img_default_2 = 2130839583;
		public static final int ele_vt_ic_user = 2130839581;
		public static final int ele_vt_ic_continue = 2130839577;

		public drawable() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}

	public static final class color {
		
		public static final int ele_vt_red = 2131690510;
		public static final int ele_vt_green = 2131690507;
		public static final int ele_vt_orange = 2131690508;
		public static final int ele_vt_gray999 = 2131690506;
		public static final int ele_vt_primary = 2131690509;
		public static final int ele_vt_bg_card_normal = 2131690504;
		public static final int ele_vt_bg_card_pressed = 2131690505;

		public color() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}
	public static final class dimen {
		public static final int item_touch_helper_max_drag_scroll_per_frame = 2131493781;
		public static final int item_touch_helper_swipe_escape_velocity = 2131493783;
		public static final int item_touch_helper_swipe_escape_max_velocity = 2131493782;

		public dimen() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}

}
