/*
 * Holds string constants grouped by use in nested interfaces, whose fields are implicitly public
 * static final: URL pieces, keys for home update data, keys for values passed between screens, and
 * a key for the splash screen ad.
 */
package com.solvozo.solvozo.common.Util;

public class KeyHelper {

	public interface URLKey {
		/**
		 * Ends in "id=" so a course id can be appended directly.
		 */
		String AGENT_COURSE = "agent/course/detail?id=";

		String BUSINESS_GRAND_TOTAL = "grand_total";
		String BUSINESS_GRAND_TOTAL_TEXT = "累计收入说明";
	}

	public interface AppCommon {
		String HOME_UPDATE_ENTITY = "home_update_entity";
		String HOME_UPDATE_VERSION = "home_update_version";
		String HOME_UPDATE_RED = "home_update_red";
		String HOME_UPDATE_TIME = "home_update_time";
	}

	public interface AppDeliveryValue {
		String PERFORMANCE_SELECT_PID = "performance_select_pid"; // 业绩选中的Product对应的 PID
		String PERFORMANCE_SELECT_PRODUCT_NAME = "performance_select_product_name"; // 业绩选中的Product对应的 PID (中文名字)
		String PERFORMANCE_SELECT_LEVEL_NAME = "performance_select_level_name"; // 业绩选中的 级别  (中文名字)
		String HOME_GRID_CLIENT_NEW = "AppDeliveryValue.101";
	}
	public interface AppSharedKey {
		String SPLASH_SCREEN_AD = "splash_screen_ad";
	}
}
