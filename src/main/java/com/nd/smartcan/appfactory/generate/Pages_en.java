/*
 * Builds, on each call, a fresh tree describing four pages, keyed by a page URI or by the id
 * "tab". Each page carries its component name and namespace, a page_name, a properties map and a
 * template URI. createMap uses a Stack cursor: it pushes a child container, attaches it to the
 * parent on top, fills it through a holder, pops back, and finally returns the root, which stays
 * at the bottom. Pages link to each other through these strings: the login page's
 * login_success_page equals the tab page's template, and one tab item opens the chat_list page
 * defined here. All leaf values are Strings.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Holds no fields, so every createMap call yields a new, unshared tree that callers may change
 * freely.
 */
public class Pages_en implements IJsonMapCreator {
    public Pages_en() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Generated to describe JSON-like static resource.
     */
    @Override
    public Map<String, Object> createMap() {
        Stack<Object> stack = new Stack<Object>();
        // The root capacity hint 4 matches the four page entries; LinkedHashMap keeps them in the
        // order they are put.
        stack.push(new LinkedHashMap<String, Object>(4));
        {
            Map<String, Object> holder$1 = (Map<String, Object>) stack.peek();
            stack.push(new LinkedHashMap<String, Object>(4));
            // The outer key is the page URI, and for this page the template value below repeats
            // that same URI.
            holder$1.put("cmp://com.nd.hy.e-exam/exam_preparation", stack.peek());
            {
                Map<String, Object> holder$2 = (Map<String, Object>) stack.peek();
                stack.push(new LinkedHashMap<String, Object>(2));
                // component splits the key's host part into name and namespace. Joining namespace
                // com.nd.hy and name e-exam with a dot gives com.nd.hy.e-exam, the host in the
                // key.
                holder$2.put("component", stack.peek());
                {
                    Map<String, Object> holder$3 = (Map<String, Object>) stack.peek();
                    holder$3.put("name", "e-exam");
                    holder$3.put("namespace", "com.nd.hy");
                }
                stack.pop();
                holder$2.put("page_name", "exam_preparation");
                stack.push(new LinkedHashMap<String, Object>(2));
                holder$2.put("properties", stack.peek());
                {
                    Map<String, Object> holder$4 = (Map<String, Object>) stack.peek();
                    // Property values are strings even when numeric, so a reader must parse "2"
                    // and "10" itself.
                    holder$4.put("interval_subjects", "2");
                    holder$4.put("interval_time", "10");
                }
                stack.pop();
                holder$2.put("template", "cmp://com.nd.hy.e-exam/exam_preparation");
            }
            stack.pop();
        }
        {
            Map<String, Object> holder$5 = (Map<String, Object>) stack.peek();
            stack.push(new LinkedHashMap<String, Object>(4));
            holder$5.put("cmp://com.nd.sdp.uc_component/login", stack.peek());
            {
                Map<String, Object> holder$6 = (Map<String, Object>) stack.peek();
                stack.push(new LinkedHashMap<String, Object>(2));
                // The same pattern holds here: namespace com.nd.sdp plus name uc_component gives
                // com.nd.sdp.uc_component, the host of this entry's key.
                holder$6.put("component", stack.peek());
                {
                    Map<String, Object> holder$7 = (Map<String, Object>) stack.peek();
                    holder$7.put("name", "uc_component");
                    holder$7.put("namespace", "com.nd.sdp");
                }
                stack.pop();
                holder$6.put("page_name", "login");
                // The capacity hint 32 equals the 32 properties put below, so the map is sized for
                // all of them at once.
                stack.push(new LinkedHashMap<String, Object>(32));
                holder$6.put("properties", stack.peek());
                {
                    Map<String, Object> holder$8 = (Map<String, Object>) stack.peek();
                    holder$8.put("account_hint", "Please enter your account.");
                    holder$8.put("auto_login", "");
                    holder$8.put("customer_service_phone", "");
                    // A single comma-joined string of 24 mail URLs, not a list, so a consumer has
                    // to split it. The suffix list below also has 24 items, but the two orders do
                    // not match position by position (the fifth items differ), so items must not
                    // be paired by index.
                    holder$8.put("email_host_list", "http://mail.qq.com/,http://mail.163.com/,http://mail.126.com/,http://mail.sina.com.cn/,http://mail.10086.cn/,http://mail.sohu.com/,http://mail.263.net/,http://vip.sina.com.cn/,http://vipmail.163.com/,http://mail.21cn.com/,http://mail.tom.com,http://mail.foxmail.com,http://mail.189.cn,http://mail.yeah.net/,https://www.outlook.com/,http://mail.yahoo.com,https://www.live.com/,https://mail.google.com,https://www.gmx.com,https://mail.aol.com,https://www.zoho.com/mail/,http://mail.lycos.com/,https://www.inbox.com/login.aspx?gdi=true,https://www.hushmail.com/");
                    holder$8.put("email_suffix_list", "@qq.com,@163.com,@126.com,@sina.com,@139.com,@sohu.com,@263.net,@vip.sina.com,@vip.163.com,@21cn.com,@tom.com,@foxmail.com,@189.cn,@yeah.net,@outlook.com,@yahoo.com,@hotmail.com,@gmail.com,@gmx.com,@aol.com,@zoho.com,@lycos.com,@inbox.com,@hushmail.com");
                    // Points at the tab page: this value is identical to the template of the tab
                    // entry built last in this method.
                    holder$8.put("login_success_page", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
                    holder$8.put("login_uri", "");
                    holder$8.put("logo", "login_72efe7aa_logo.png");
                    holder$8.put("on_account_register_button_click", "");
                    holder$8.put("on_reset_password_button_click", "");
                    // Switches hold the strings "true", "false" or "", so a reader must treat the
                    // empty string as its own case.
                    holder$8.put("open_forget_password", "true");
                    holder$8.put("open_guide_login", "false");
                    holder$8.put("open_need_complete_userinfo", "true");
                    holder$8.put("open_register_account", "");
                    holder$8.put("open_register_account_by_email", "false");
                    holder$8.put("open_third_bind", "false");
                    holder$8.put("open_third_login", "");
                    holder$8.put("open_third_login_text", "");
                    holder$8.put("password", "");
                    holder$8.put("password_level", "0");
                    holder$8.put("psw_hint", "Please enter your password.");
                    holder$8.put("show_password_switch", "false");
                    holder$8.put("show_user_agreement", "true");
                    holder$8.put("take_over_app_key_android", "");
                    holder$8.put("take_over_app_key_ios", "");
                    holder$8.put("take_over_app_secret_android", "");
                    holder$8.put("take_over_app_secret_ios", "");
                    holder$8.put("take_over_login_url_android", "");
                    holder$8.put("take_over_login_url_ios", "");
                    holder$8.put("uc_is_landscape", "");
                    holder$8.put("user_agreement_url", "http://agreement.example/agreement/demo.html");
                    holder$8.put("user_name", "");
                }
                stack.pop();
                holder$6.put("template", "cmp://com.nd.sdp.uc_component/login");
            }
            stack.pop();
        }
        {
            Map<String, Object> holder$9 = (Map<String, Object>) stack.peek();
            stack.push(new LinkedHashMap<String, Object>(4));
            holder$9.put("cmp://com.nd.social.im/chat_list", stack.peek());
            {
                Map<String, Object> holder$10 = (Map<String, Object>) stack.peek();
                stack.push(new LinkedHashMap<String, Object>(2));
                holder$10.put("component", stack.peek());
                {
                    Map<String, Object> holder$11 = (Map<String, Object>) stack.peek();
                    holder$11.put("name", "im");
                    holder$11.put("namespace", "com.nd.social");
                }
                stack.pop();
                holder$10.put("page_name", "chat_list");
                stack.push(new LinkedHashMap<String, Object>(3));
                holder$10.put("properties", stack.peek());
                {
                    Map<String, Object> holder$12 = (Map<String, Object>) stack.peek();
                    holder$12.put("im_community_enabled", "false");
                    holder$12.put("im_contact_click", "");
                    holder$12.put("im_recent_more_icon", "");
                }
                stack.pop();
                holder$10.put("template", "cmp://com.nd.social.im/chat_list");
            }
            stack.pop();
        }
        {
            Map<String, Object> holder$13 = (Map<String, Object>) stack.peek();
            stack.push(new LinkedHashMap<String, Object>(7));
            // The tab entry's key is a plain id, not a URI; its URI form, ending in ?pageid=tab,
            // appears as its template.
            holder$13.put("tab", stack.peek());
            {
                Map<String, Object> holder$14 = (Map<String, Object>) stack.peek();
                // The underscore-prefixed keys repeat the data in component and page_name, holding
                // equal values in separate map instances.
                holder$14.put("__namespace", "com.nd.smartcan.appfactory.main_component");
                stack.push(new LinkedHashMap<String, Object>(2));
                holder$14.put("_component", stack.peek());
                {
                    Map<String, Object> holder$15 = (Map<String, Object>) stack.peek();
                    holder$15.put("name", "main_component");
                    holder$15.put("namespace", "com.nd.smartcan.appfactory");
                }
                stack.pop();
                holder$14.put("_page_name", "main");
                stack.push(new LinkedHashMap<String, Object>(2));
                holder$14.put("component", stack.peek());
                {
                    Map<String, Object> holder$16 = (Map<String, Object>) stack.peek();
                    holder$16.put("name", "main_component");
                    holder$16.put("namespace", "com.nd.smartcan.appfactory");
                }
                stack.pop();
                holder$14.put("page_name", "main");
                stack.push(new LinkedHashMap<String, Object>(2));
                holder$14.put("properties", stack.peek());
                {
                    Map<String, Object> holder$17 = (Map<String, Object>) stack.peek();
                    stack.push(new ArrayList<Object>(5));
                    // items is a five-element list; each element is a seven-key map describing one
                    // tab, in list order.
                    holder$17.put("items", stack.peek());
                    {
                        ArrayList<Object> holder$18 = (ArrayList<Object>) stack.peek();
                        stack.push(new LinkedHashMap<String, Object>(7));
                        holder$18.add(stack.peek());
                        {
                            Map<String, Object> holder$19 = (Map<String, Object>) stack.peek();
                            holder$19.put("_not_switch_tab", "");
                            holder$19.put("_stick", "false");
                            holder$19.put("image", "main_pageid_tab_4e64086f_5f6a755d_forcestudy_image.png");
                            holder$19.put("image_selected", "main_pageid_tab_4e64086f_5f6a755d_forcestudy_image_selected.png");
                            holder$19.put("page", "cmp://com.nd.hy.elearning/forcestudy");
                            // param is an empty map, pushed and popped at once, so readers get an
                            // empty map rather than a missing key or null.
                            stack.push(new LinkedHashMap<String, Object>(0));
                            holder$19.put("param", stack.peek());
                            stack.pop();
                            holder$19.put("text", "Elearning");
                        }
                        // Popping each tab map returns the items list to the top, so the next push
                        // appends the next tab.
                        stack.pop();
                        stack.push(new LinkedHashMap<String, Object>(7));
                        holder$18.add(stack.peek());
                        {
                            Map<String, Object> holder$20 = (Map<String, Object>) stack.peek();
                            holder$20.put("_not_switch_tab", "");
                            holder$20.put("_stick", "false");
                            holder$20.put("image", "main_pageid_tab_4e64086f_13eb7db7_appboxlist_image.png");
                            holder$20.put("image_selected", "main_pageid_tab_4e64086f_13eb7db7_appboxlist_image_selected.png");
                            holder$20.put("page", "cmp://com.nd.social.appbox/appboxList");
                            stack.push(new LinkedHashMap<String, Object>(0));
                            holder$20.put("param", stack.peek());
                            stack.pop();
                            holder$20.put("text", "Appbox");
                        }
                        stack.pop();
                        stack.push(new LinkedHashMap<String, Object>(7));
                        holder$18.add(stack.peek());
                        {
                            Map<String, Object> holder$21 = (Map<String, Object>) stack.peek();
                            holder$21.put("_not_switch_tab", "");
                            holder$21.put("_stick", "false");
                            holder$21.put("image", "main_pageid_tab_4e64086f_cc0549ae_weibosquarelist_image.png");
                            holder$21.put("image_selected", "main_pageid_tab_4e64086f_cc0549ae_weibosquarelist_image_selected.png");
                            holder$21.put("page", "cmp://com.nd.social.weibo/weiboSquareList");
                            stack.push(new LinkedHashMap<String, Object>(0));
                            holder$21.put("param", stack.peek());
                            stack.pop();
                            holder$21.put("text", "Microblog");
                        }
                        stack.pop();
                        stack.push(new LinkedHashMap<String, Object>(7));
                        holder$18.add(stack.peek());
                        {
                            Map<String, Object> holder$22 = (Map<String, Object>) stack.peek();
                            holder$22.put("_not_switch_tab", "");
                            holder$22.put("_stick", "false");
                            holder$22.put("image", "main_pageid_tab_4e64086f_6b0417f2_chat_list_image.png");
                            holder$22.put("image_selected", "main_pageid_tab_4e64086f_6b0417f2_chat_list_image_selected.png");
                            // This tab's page equals the chat_list key of the root map, so it
                            // opens the page configured above.
                            holder$22.put("page", "cmp://com.nd.social.im/chat_list");
                            stack.push(new LinkedHashMap<String, Object>(0));
                            holder$22.put("param", stack.peek());
                            stack.pop();
                            holder$22.put("text", "Chats");
                        }
                        stack.pop();
                        stack.push(new LinkedHashMap<String, Object>(7));
                        holder$18.add(stack.peek());
                        {
                            Map<String, Object> holder$23 = (Map<String, Object>) stack.peek();
                            holder$23.put("_not_switch_tab", "");
                            holder$23.put("_stick", "false");
                            holder$23.put("image", "main_pageid_tab_4e64086f_d254a6be_me_image.png");
                            holder$23.put("image_selected", "main_pageid_tab_4e64086f_d254a6be_me_image_selected.png");
                            holder$23.put("page", "cmp://com.nd.pbl.pblcomponent/me");
                            stack.push(new LinkedHashMap<String, Object>(0));
                            holder$23.put("param", stack.peek());
                            stack.pop();
                            holder$23.put("text", "Me");
                        }
                        stack.pop();
                    }
                    stack.pop();
                    // After items is popped, the properties map is on top again, so page_display
                    // becomes its second key.
                    holder$17.put("page_display", "默认页面");
                }
                stack.pop();
                // The same string as login_success_page in the login properties, which ties the
                // two pages together.
                holder$14.put("template", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
            }
            stack.pop();
        }
        // Every push has been popped, so peek returns the root map pushed first.
        return (Map<String, Object>) stack.peek();
    }
}
