/*
 * Builds the fixed page configuration as nested maps: a root keyed by page URI whose entries
 * describe the exam preparation, login and chat list pages and a "tab" main page. createMap fills
 * it in one pass with a stack. Each map or list is attached to the container on top as it is
 * pushed, and popped once it is filled, so pushes and pops must stay paired for the final pop to
 * return the root. Every leaf value is a String, with flags written as "true" or "false" and unset
 * settings as "". The login page's login_success_page equals the tab page's template, and the chat
 * tab item's page equals the chat_list key.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Nothing is cached between calls: the stack and every map are local, so each createMap call
 * builds a new tree.
 */
public class Pages_zhCN implements IJsonMapCreator {
	public Pages_zhCN() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Returns a root with four entries, kept in insertion order because every map is a
	 * LinkedHashMap. The first three page entries carry component (name and namespace), page_name,
	 * properties and a template equal to the entry's own key. The casts are unchecked because the
	 * stack holds Object. The code relies on knowing whether a map or a list is on top at each
	 * step, and casting the wrong one throws ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Map<String, Object> createMap() {
		// Each nested container is attached to the current top while being pushed,
		// and popped again once it is filled.
		Stack<Object> stack = new Stack<Object>();
		// The root stays at the bottom of the stack for the whole method. Depth reaches six inside
		// a tab item: root, tab, properties, items, item, param.
		stack.push(new LinkedHashMap<String, Object>(4));
		((Map<String, Object>) stack.peek()).put(
				"cmp://com.nd.hy.e-exam/exam_preparation", stack.push(new LinkedHashMap<String, Object>(4)));
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("name", "e-exam");
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.hy");
		// Closes the component map so that the following page_name and properties land in the page
		// map, not inside component.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("page_name",
				"exam_preparation");
		((Map<String, Object>) stack.peek()).put("properties", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("interval_subjects", "2");
		((Map<String, Object>) stack.peek()).put("interval_time", "10");
		// Closes properties; without this pop the template would be stored among the properties.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("template",
				"cmp://com.nd.hy.e-exam/exam_preparation");
		// Returns to the root so the next put adds a sibling page key instead of nesting it under
		// exam_preparation.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("cmp://com.nd.sdp.uc_component/login", stack.push(new LinkedHashMap<String, Object>(4)));
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("name", "uc_component");
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp");
		// Closes the login component map. The properties map opened next is sized 32, one slot for
		// each of the 32 keys it receives.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("page_name",
				"login");
		((Map<String, Object>) stack.peek()).put("properties", stack.push(new LinkedHashMap<String, Object>(32)));
		((Map<String, Object>) stack.peek()).put("account_hint", "请输入学号");
		((Map<String, Object>) stack.peek()).put("auto_login", "");
		((Map<String, Object>) stack.peek()).put("customer_service_phone", "");
		((Map<String, Object>) stack.peek()).put("email_host_list", "http://mail.qq.com/,http://mail.163.com/,http://mail.126.com/,http://mail.sina.com.cn/,http://mail.10086.cn/,http://mail.sohu.com/,http://mail.263.net/,http://vip.sina.com.cn/,http://vipmail.163.com/,http://mail.21cn.com/,http://mail.tom.com,http://mail.foxmail.com,http://mail.189.cn,http://mail.yeah.net/,https://www.outlook.com/,http://mail.yahoo.com,https://www.live.com/,https://mail.google.com,https://www.gmx.com,https://mail.aol.com,https://www.zoho.com/mail/,http://mail.lycos.com/,https://www.inbox.com/login.aspx?gdi=true,https://www.hushmail.com/");
		((Map<String, Object>) stack.peek()).put("email_suffix_list", "@qq.com,@163.com,@126.com,@sina.com,@139.com,@sohu.com,@263.net,@vip.sina.com,@vip.163.com,@21cn.com,@tom.com,@foxmail.com,@189.cn,@yeah.net,@outlook.com,@yahoo.com,@hotmail.com,@gmail.com,@gmx.com,@aol.com,@zoho.com,@lycos.com,@inbox.com,@hushmail.com");
		((Map<String, Object>) stack.peek()).put("login_success_page", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
		((Map<String, Object>) stack.peek()).put("login_uri", "");
		((Map<String, Object>) stack.peek()).put("logo", "login_72efe7aa_logo.png");
		((Map<String, Object>) stack.peek()).put("on_account_register_button_click", "");
		((Map<String, Object>) stack.peek()).put("on_reset_password_button_click", "");
		((Map<String, Object>) stack.peek()).put("open_forget_password", "true");
		((Map<String, Object>) stack.peek()).put("open_guide_login", "false");
		((Map<String, Object>) stack.peek()).put("open_need_complete_userinfo", "true");
		((Map<String, Object>) stack.peek()).put("open_register_account", "");
		((Map<String, Object>) stack.peek()).put("open_register_account_by_email", "false");
		((Map<String, Object>) stack.peek()).put("open_third_bind", "false");
		((Map<String, Object>) stack.peek()).put("open_third_login", "");
		((Map<String, Object>) stack.peek()).put("open_third_login_text", "");
		((Map<String, Object>) stack.peek()).put("password", "");
		((Map<String, Object>) stack.peek()).put("password_level", "0");
		((Map<String, Object>) stack.peek()).put("psw_hint", "初始密码为生日后六位");
		((Map<String, Object>) stack.peek()).put("show_password_switch", "false");
		((Map<String, Object>) stack.peek()).put("show_user_agreement", "true");
		((Map<String, Object>) stack.peek()).put("take_over_app_key_android", "");
		((Map<String, Object>) stack.peek()).put("take_over_app_key_ios", "");
		((Map<String, Object>) stack.peek()).put("take_over_app_secret_android", "");
		((Map<String, Object>) stack.peek()).put("take_over_app_secret_ios", "");
		((Map<String, Object>) stack.peek()).put("take_over_login_url_android", "");
		((Map<String, Object>) stack.peek()).put("take_over_login_url_ios", "");
		((Map<String, Object>) stack.peek()).put("uc_is_landscape", "");
		((Map<String, Object>) stack.peek()).put("user_agreement_url", "http://portal.example/agreement/terms.html");
		((Map<String, Object>) stack.peek()).put("user_name", "");
		// Closes the login properties. Their login_success_page holds the same URI as the tab
		// page's template, which ties a successful login to the main tab page.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("template",
				"cmp://com.nd.sdp.uc_component/login");
		// Back at the root before the chat list page is added.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("cmp://com.nd.social.im/chat_list", stack.push(new LinkedHashMap<String, Object>(4)));
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("name", "im");
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.social");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("page_name",
				"chat_list");
		((Map<String, Object>) stack.peek()).put("properties", stack.push(new LinkedHashMap<String, Object>(3)));
		((Map<String, Object>) stack.peek()).put("im_community_enabled", "false");
		((Map<String, Object>) stack.peek()).put("im_contact_click", "");
		((Map<String, Object>) stack.peek()).put("im_recent_more_icon", "");
		// Closes the chat list properties, which hold three entries as sized.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("template",
				"cmp://com.nd.social.im/chat_list");
		// The root is on top again. The tab entry that follows has a different shape: __namespace,
		// _component and _page_name sit next to the usual component, page_name, properties and
		// template, and its properties also get page_display.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("tab", stack.push(new LinkedHashMap<String, Object>(7)));
		((Map<String, Object>) stack.peek()).put("__namespace", "com.nd.smartcan.appfactory.main_component");
		((Map<String, Object>) stack.peek()).put("_component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("name", "main_component");
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.smartcan.appfactory");
		// Closes _component. The component map that follows gets the same name and namespace, but
		// in a separate map instance.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("_page_name", "main");
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("name", "main_component");
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.smartcan.appfactory");
		// Closes component. properties then holds an items list instead of plain strings, so the
		// next adds cast the top to ArrayList.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("page_name", "main");
		((Map<String, Object>) stack.peek()).put("properties", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("items", stack.push(new ArrayList<Object>(5)));
		((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(7)));
		((Map<String, Object>) stack.peek()).put("_not_switch_tab", "");
		((Map<String, Object>) stack.peek()).put("_stick", "false");
		((Map<String, Object>) stack.peek()).put("image", "main_pageid_tab_4e64086f_5f6a755d_forcestudy_image.png");
		((Map<String, Object>) stack.peek()).put("image_selected", "main_pageid_tab_4e64086f_5f6a755d_forcestudy_image_selected.png");
		((Map<String, Object>) stack.peek()).put("page", "cmp://com.nd.hy.elearning/forcestudy");
		((Map<String, Object>) stack.peek()).put("param", stack.push(new LinkedHashMap<String, Object>(0)));
		// Pops param right after pushing it, so each tab item gets an empty map of its own.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("text", "学习");
		// Closes the first tab item and leaves the items list on top for the next add. The list
		// keeps insertion order, so the tab order is the order of these blocks.
		stack.pop();
		((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(7)));
		((Map<String, Object>) stack.peek()).put("_not_switch_tab", "");
		((Map<String, Object>) stack.peek()).put("_stick", "false");
		((Map<String, Object>) stack.peek()).put("image", "main_pageid_tab_4e64086f_13eb7db7_appboxlist_image.png");
		((Map<String, Object>) stack.peek()).put("image_selected", "main_pageid_tab_4e64086f_13eb7db7_appboxlist_image_selected.png");
		((Map<String, Object>) stack.peek()).put("page", "cmp://com.nd.social.appbox/appboxList");
		((Map<String, Object>) stack.peek()).put("param", stack.push(new LinkedHashMap<String, Object>(0)));
		stack.pop();
		((Map<String, Object>) stack.peek()).put("text", "发现");
		// Each item gets the same seven keys, matching its capacity; only the images, page and
		// text differ.
		stack.pop();
		((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(7)));
		((Map<String, Object>) stack.peek()).put("_not_switch_tab", "");
		((Map<String, Object>) stack.peek()).put("_stick", "false");
		((Map<String, Object>) stack.peek()).put("image", "main_pageid_tab_4e64086f_cc0549ae_weibosquarelist_image.png");
		((Map<String, Object>) stack.peek()).put("image_selected", "main_pageid_tab_4e64086f_cc0549ae_weibosquarelist_image_selected.png");
		((Map<String, Object>) stack.peek()).put("page", "cmp://com.nd.social.weibo/weiboSquareList");
		((Map<String, Object>) stack.peek()).put("param", stack.push(new LinkedHashMap<String, Object>(0)));
		stack.pop();
		((Map<String, Object>) stack.peek()).put("text", "广场");
		stack.pop();
		((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(7)));
		((Map<String, Object>) stack.peek()).put("_not_switch_tab", "");
		((Map<String, Object>) stack.peek()).put("_stick", "false");
		((Map<String, Object>) stack.peek()).put("image", "main_pageid_tab_4e64086f_6b0417f2_chat_list_image.png");
		((Map<String, Object>) stack.peek()).put("image_selected", "main_pageid_tab_4e64086f_6b0417f2_chat_list_image_selected.png");
		((Map<String, Object>) stack.peek()).put("page", "cmp://com.nd.social.im/chat_list");
		((Map<String, Object>) stack.peek()).put("param", stack.push(new LinkedHashMap<String, Object>(0)));
		stack.pop();
		((Map<String, Object>) stack.peek()).put("text", "聊天");
		// This chat tab's page URI is the same string as the chat_list key at the root.
		stack.pop();
		((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(7)));
		((Map<String, Object>) stack.peek()).put("_not_switch_tab", "");
		((Map<String, Object>) stack.peek()).put("_stick", "false");
		((Map<String, Object>) stack.peek()).put("image", "main_pageid_tab_4e64086f_d254a6be_me_image.png");
		((Map<String, Object>) stack.peek()).put("image_selected", "main_pageid_tab_4e64086f_d254a6be_me_image_selected.png");
		((Map<String, Object>) stack.peek()).put("page", "cmp://com.nd.pbl.pblcomponent/me");
		((Map<String, Object>) stack.peek()).put("param", stack.push(new LinkedHashMap<String, Object>(0)));
		stack.pop();
		((Map<String, Object>) stack.peek()).put("text", "我");
		// Closes the fifth and last item, so the list holds five maps, matching its initial
		// capacity.
		stack.pop();
		// Closes the items list so that page_display goes into the properties map beside items.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("page_display", "默认页面");
		// Closes properties so that template goes into the tab map itself.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("template", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
		// Closes the tab map, leaving only the root on the stack.
		stack.pop();
		// This last pop empties the stack and returns the root. One pop too few elsewhere would
		// return an inner map instead, and one too many would throw EmptyStackException.
		return (Map<String, Object>) stack.pop();

	}
}
