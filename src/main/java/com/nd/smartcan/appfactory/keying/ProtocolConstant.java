/*
 * Holds shared string and int constants: map keys, event names, trace and log tags, URI scheme
 * names and numeric environment codes, grouped under the Chinese comments above them. The nested
 * RN class adds keys and defaults for binding data, and three enums describe environments,
 * callback protocols and badge states. The class is final and its constructor private, so it is
 * used only through its static members. Nearly every value is a compile-time constant, which Java
 * inlines into the classes that read it, so changing one means rebuilding those classes.
 */
package com.nd.smartcan.appfactory.keying;

import com.nd.sdp.imapp.fix.Hack;

public final class ProtocolConstant {
	private ProtocolConstant() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public final static String PRE_PER = "appfactory_per@@";
	public final static String PUBLIC = "public";
	public final static String SYSTEM_RECENT_APPS = "recentapps";
	public final static String SYSTEM_HOME_KEY = "homekey";
	public final static String SYSTEM_LOCK_APPS = "lock";
	public final static String SYSTEM_REASON = "reason";
	public static final String EVENT_SYSTEM_HOME = "event_system_home_on_click";
	public static final String EVENT_OPEN_DEVTOOL = "event_open_devtool";
	public static final String OPEN_STRICTMODE = "open_strictmode";
	// 获取当前网络信息的KEY
	public static final String KEY_IS_NETWORK_CONNECTIVITY = "key_is_network_connection";
	// 事件ID
	public static final String KEY_EVENT_REGISTER_ASYNC = "1";
	public static final String KEY_EVENT_REGISTER_SYNC = "1";
	public static final String KEY_COMMAND = "key_command";

	public static final String KEY_TYPE_FOR_UC = "type";
	public static final int TYPE_FOR_UC_0 = 0;
	public static final int TYPE_FOR_UC_1 = 1;

	// event
	public static final String KEY_ADAPTER_LONIN_EVENT = "KEY_ADAPTER_LONIN_EVENT";
	public static final String KEY_ADAPTER_LONIN_OUT_EVENT = "KEY_ADAPTER_LONIN_OUT_EVENT";
	public static final String REQUEST_LOGIN_EVENT_NAME = "uc_start_page_login";
	public static final String TRIGGER_EVENT_WHEN_INIT = "trigger_event_when_init";
	public static final String ID_APP_FACTORY_SYSTEM_EVENT_COM = "KEY_APP_FACTORY_SystemEventCom_ID";

	// log
	public static final String APP_LIFE = "app_life_time";
	public static final String APP_FACTORY = "app_factory";
	/**
	 * APP_LIFE is prepended with no separator, so this tag is
	 * "app_life_timesplash_end_gopage_next". Only the suffixes that begin with an underscore, as
	 * in APP_LIFE_SKIN_LOADER_WAIT, get one.
	 */
	public static final String APP_LIFE_SPLASH_END = APP_LIFE + "splash_end_gopage_next";
	public static final String APP_LIFE_MAIN_BEGIN = APP_LIFE + "gopage_main_begin";
	public static final String APP_LIFE_UC_BEGIN = APP_LIFE + "gopage_uc_begin";
	public static final String APP_LIFE_UC_END = APP_LIFE + "gopage_uc_end";
	public static final String APP_LIFE_END_APPFACTORY = APP_LIFE + "end_appfactory";
	public static final String APP_LIFE_END_CREATE_FIRST_TAB = APP_LIFE + "end_create_first_tab";
	public static final String APP_LIFE_END_BUSINESS_COM_ON_INI = APP_LIFE + "end_business_com_on_init";
	public static final String APP_LIFE_END_BUSINESS_COM_AFTER_INI = APP_LIFE + "end_business_com_after_init";
	public static final String APP_LIFE_END_BUSINESS_COM_ALL_LONGIN_EVENT = APP_LIFE + "end_business_com_all_login";
	public static final String APP_LIFE_END_PROVIDER = APP_LIFE + "end_provider";
	public static final String APP_LIFE_SKIN_LOADER = APP_LIFE + "skin_loader";
	public static final String APP_LIFE_SKIN_LOADER_WAIT = APP_LIFE + "_skin_loader_wait";
	public static final String APP_LIFE_END_ATTACHBASECONTEXT = APP_LIFE + "end_attachBaseContext";
	public static final String APP_LIFE_END_ONCREATE = APP_LIFE + "end_oncreate";
	/**
	 * The two literals fold with APP_LIFE into one compile-time constant,
	 * "app_life_timebusiness_all_just_one".
	 */
	public static final String APP_LIFE_BUSINESS_CALL_JUST_ONE = APP_LIFE + "business" + "_all_just_one";
	public static final String APP_LIFE_END_MAF = APP_LIFE + "end_maf";
	public static final String APP_LIFE_DISTRIBUTE_EVENT = APP_LIFE + "_distribute_event";
	public static final String APP_LIFE_MAIN_CONTAINER_ACTIVITY = APP_LIFE + "_main_container_activity";
	public static final String APP_LIFE_END_CHECK_STORE = APP_LIFE + "end_check_store";

	public static final String SDP_APP_ID = "sdp-app-id";
	public static final String APP_ID = "appid";

	// 组件和消息名称
	public static final String COMPONENT = "component";

	public static final String KEY = "key";


	// 组件针对StatusCode的code
	public static final String MESSAGE = "message";
	/**
	 * null is not a constant expression, so this field is read at run time instead of being
	 * inlined. Calling equals on the field itself throws NullPointerException, so comparisons must
	 * put it on the argument side or check for null.
	 */
	public static final String SUCCESS_MAG = null;
	public static final String RESULT = "result";

	public final static String DEFAULT_PROPERTY_VALUE = "";
	// default property value key
	public final static String DEFAULTVALUE = "defaultValue";
	public final static String VALUE = "value";
	// 页面中module前缀分割符
	public static final String DOT = ".";
	public static final String KEY_PAGE_ID = "pageid";
	// 打开渠道
	public static final String KEY_HTTPS_PRO = "https";
	/**
	 * "https" differs from "http", so TYPE_PROTOCOL.HTML.isEqual does not match it. "cmp" is the
	 * scheme that begins page URIs such as URI_MAIN.
	 */
	public static final String KEY_HTML_PAGE_MANAGER = "http";
	public static final String KEY_LOCAL_HTML_PAGE_MANAGER = "local";
	public static final String KEY_COMPONENT_MANAGER = "cmp";
	public static final String KEY_REACT_NATIVE_MANAGER = "react";
	public static final String KEY_ENV = "env";
	/**
	 * Environment codes have gaps (no 3, 4 or 11 to 15) and follow a different order from
	 * ENV_TYPE, whose ordinals run from 0 to 9.
	 */
	public static final int INT_DEV = 1;
	public static final String KEY_ONLINE = "online";
	public static final int INT_TEST = 2;
	public static final int INT_PRESSUER_TEST = 6;
	public static final int INT_INTEGRATION = 7; //integration  集成
	public static final int INT_FORMAL = 8; //formal 正式
	public static final int INT_PRE_FORMAL = 5; // 预发布
	public static final int INT_FORMAL_B = 9;
	public static final int INT_AWS = 10;
	public static final int INT_PARTY_HOME = 16;

	public static final String EXIST = "exist";

	public static final String URI_MAIN = "cmp://com.nd.smartcan.appfactory.demo.main_component/main";
	public static final String LOCAL_CONFIG = "local_config";

	public static final String ORDER_BY = "__order_by";
	public static final String TRACE_TAG_ID = "id";

	public static final String TRACE_TAG = "appfactoryDao";
	public static final String TRACE_TAG_PER = "appFactoryPerformance";

	//构件埋点日志包含的字段
	public static final String TRACE_TAG_START_APP = "startApp";
	public static final String TRACE_TAG_AFTER_INITIAL = "afterInit";
	public static final String TRACE_TAG_ON_INITIAL = "onInit";
	public static final String TRACE_TAG_LOGIN_IN = "loginInEvent";
	public static final String TRACE_TAG_START_TAB_VIEW = "startTabView";
	public static final String TRACE_TAG_LOGOUT = "logOutEvent";
	public static final String TRACE_TAG_EVENT_NAME = "eventName";
	public static final String TRACE_TAG_ISSTART = "isStart";
	public static final String TRACE_TAG_EEND_TIME = "timeMillis";
	public static final String TRACE_TAG_EXTENDINFO = "extendInfo";

	public static final String REPORT_EX_NAME = "report_exception_name";
	public static final String REPORT_EX_PARAM_KEY = "report_exception_param_key";

	public static final String ALLOW_GUEST = "_allow_guest";
	public static final String IS_GUEST = "isGuest";
	public static final String H5_COMPONENT_ID = "com.nd.apf.h5.widget";
	public static final String EVENT_ASYNC_WAIT_DONE = "__wait_done";

	//服务用于传输数据使用
	public static final String DATA = "data";


	//throwable 信息
	public static final String RETURNMESSAGE = "returnMessage";

	// RN 相关内容
	public static class RN {
		/**
		 * This constructor is public, unlike the outer one, so RN can be instantiated even though
		 * all of its members are static.
		 */
		public RN() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
		public static final String KEY_API = "api";
		public static final String KEY_FIELD = "key_field";
		public static final String KEY_RESPONSE_FIELD = "response_field";
		public static final String KEY_DATA = "data";
		public static final String KEY_TYPE = "type";
		public static final String KEY_HOST = "host";
		public static final String KEY_MODE = "mode";
		public static final String KEY_ALIAS = "alias";
		public static final String KEY_GLOBAL = "global";
		public static final String KEY_API_ID = "apiId";
		public static final String KEY_PAGE_FILED_COUNT = "__count";
		/**
		 * LANGUAGE_SENSITIVE and API_ID_LANGUAGE hold the same string, as do KEY_API and TYPE_API,
		 * so either name reads and writes the same map key.
		 */
		public static final String LANGUAGE_SENSITIVE = "languageSensitive";
		public static final String API_ID_NAME = "name";
		public static final String API_ID_LANGUAGE = "languageSensitive";
		public static final String API_ID_NS = "ns";
		public static final String SORT_FIELD = "sort_field";
		/**
		 * MODE_STATIC and MODE_API are int codes, 0 and 1, while MODE_LIST and MODE_DETAIL below
		 * are strings, so the two sets cannot be compared with each other directly.
		 */
		public static final int MODE_STATIC = 0;
		public static final int MODE_API = 1;
		public static final String BIND = "bind";
		public static final String MODE_LIST = "list";
		public static final String MODE_DETAIL = "detail";
		public static final int DEFAULT_PAGE_SIZE = 50;
		public static final String PAGE_SIZE = "pagesize";
		public static final String INDEX = "index";
		public static final String UTF_8 = "UTF-8";
		public static final String TYPE_JSON = "json";
		public static final String TYPE_API = "api";
		public static final String TOTAL_SIZE = "total_size";
		public static final String LAST_PAGE = "isLastPage";
		public static final String LASTPAGE_CONDITION = "lastPageCondition";
		public static final int DEFAULT_LASTPAGE_CONDITION = 1;
		public static final String _MAF_MERGE_PREVIOUS_DATA = "_maf_merge_previous_data";
		public static final boolean DEFAULT_MAF_MERGE_PREVIOUS_DATA = false;
		public static final String PROPERTY_NAME = "propertyName";
		public static final String CACHE = "isCache";
		public static final String WIDGET_ID = "widgetId";
		public static final String OPTIONS = "options";
		public static final String EXPIRE = "expire";
		public static final String NOT_AUTH = "_maf_no_authorization";
		public static final String GROUP_NAME = "groupName";
	}

	// 容器环境
	public static enum ENV_TYPE {
		/**
		 * Ordinals follow declaration order, so DEV is 0 and FORMAL is 4 while INT_FORMAL is 8;
		 * ordinal() therefore cannot stand in for the INT_ codes. UNKNOWN sits between FORMAL_B
		 * and PRE_FORMAL and has no INT_ code.
		 */
		DEV,
		TEST,
		PRESSUER_TEST,
		INTEGRATION,
		FORMAL,
		FORMAL_B,
		UNKNOWN,
		PRE_FORMAL,
		AWS,
		PARTY_HOME;

		private ENV_TYPE() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}

	// 事件回调协议
	public static enum TYPE_PROTOCOL {
		/**
		 * Each constant stores the scheme string passed to the constructor. These equal
		 * KEY_COMPONENT_MANAGER, KEY_HTML_PAGE_MANAGER and KEY_REACT_NATIVE_MANAGER.
		 */
		COMPONENT("cmp"),
		HTML("http"),
		REACT("react"),

		/**
		 * The lone semicolon ends the constant list after a trailing comma, which Java allows.
		 */
		;
		private TYPE_PROTOCOL(String type) {
			this.type = type;
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		/**
		 * Assigned only in the constructor, so each constant's scheme stays fixed.
		 */
		private String type;

		/**
		 * Uses case-sensitive String.equals on the stored scheme. COMPONENT.isEqual("cmp") is
		 * true, while HTML.isEqual("https") and COMPONENT.isEqual("CMP") are false, and a null
		 * argument gives false.
		 */
		public boolean isEqual(String type) { return this.type.equals(type); }
		/**
		 * Returns the scheme, so HTML prints as "http". valueOf still matches constant names, so
		 * valueOf("http") throws IllegalArgumentException.
		 */
		@Override
		public String toString() { return type; }
	}

	// 消息提示
	public static enum TYPE_BADGET {
		/**
		 * Only two states: HAVE_MSG has ordinal 0 and NOT_MSG has ordinal 1.
		 */
		HAVE_MSG,
		NOT_MSG;

		private TYPE_BADGET() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}
}
