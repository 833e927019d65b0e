/*
 * Builds, on each call, a fresh nested tree of LinkedHashMaps, ArrayLists and Strings holding one
 * app's settings: per-platform options, environment and host values, i18n labels and the full
 * language tables. createMap walks the tree depth-first, using a Stack as a cursor. It pushes a
 * new container, attaches it to the parent one level down, fills it through a local holder, then
 * pops back. The root map never leaves the bottom of the stack, so the final peek returns it.
 * Every leaf is a String, so flags and numbers such as "true" or "8" stay text for the reader to
 * convert.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Has no fields, so instances keep no state, and repeated or concurrent createMap calls build
 * independent trees.
 */
public class Config implements IJsonMapCreator {
    public Config() {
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
        // The stack top is always the container being filled. Each push must be matched by exactly
        // one pop before the parent's next key; otherwise a later cast picks up the wrong
        // container and throws ClassCastException.
        Stack<Object> stack = new Stack<Object>();
        // The capacity hint 19 matches the 19 top-level keys put below. LinkedHashMap keeps
        // insertion order, so iteration yields android first and update_host last.
        stack.push(new LinkedHashMap<String, Object>(19));
        {
            Map<String, Object> holder$1 = (Map<String, Object>) stack.peek();
            stack.push(new ArrayList<Object>(1));
            // The child is attached to the parent before it is filled, so the parent holds the
            // same list object that the block below then populates through the stack top.
            holder$1.put("android", stack.peek());
            {
                ArrayList<Object> holder$2 = (ArrayList<Object>) stack.peek();
                stack.push(new LinkedHashMap<String, Object>(3));
                holder$2.add(stack.peek());
                {
                    Map<String, Object> holder$3 = (Map<String, Object>) stack.peek();
                    // Empty strings mark unset values. The key is still present, so readers see ""
                    // rather than a missing key or null.
                    holder$3.put("android_lancher_icon", "");
                    holder$3.put("notice", "http://content.example/v0.1/static/cs_app_native_storage/apps/editor/fa088664-207a-402d-8552-3ac841d1ddf4/1465284919487.png");
                    holder$3.put("versionMinSdk", "");
                }
                stack.pop();
            }
            // After this pop the root is on top again, which the next block relies on when it
            // peeks for holder$4.
            stack.pop();
        }
        {
            Map<String, Object> holder$4 = (Map<String, Object>) stack.peek();
            holder$4.put("appid", "");
            holder$4.put("dns_enable", "true");
            // Numbers and booleans are stored as strings: env is the text "8" and dns_enable is
            // the text "true", not an Integer or a Boolean.
            holder$4.put("env", "8");
            holder$4.put("env_client", "release");
            holder$4.put("history_url", "https://app-history.example/");
            stack.push(new LinkedHashMap<String, Object>(2));
            // i18n maps a locale key to its display label; the same two labels reappear in the
            // display fields of the language entries below.
            holder$4.put("i18n", stack.peek());
            {
                Map<String, Object> holder$5 = (Map<String, Object>) stack.peek();
                holder$5.put("en", "English");
                holder$5.put("zh-CN", "简体（大陆）");
            }
            stack.pop();
        }
        {
            Map<String, Object> holder$6 = (Map<String, Object>) stack.peek();
            stack.push(new ArrayList<Object>(1));
            // A one-element list whose single map carries five permission description strings,
            // each keyed by its platform name.
            holder$6.put("iOSUsageDescription", stack.peek());
            {
                ArrayList<Object> holder$7 = (ArrayList<Object>) stack.peek();
                stack.push(new LinkedHashMap<String, Object>(5));
                holder$7.add(stack.peek());
                {
                    Map<String, Object> holder$8 = (Map<String, Object>) stack.peek();
                    holder$8.put("NSCameraUsageDescription", "Used to open camera");
                    holder$8.put("NSLocationAlwaysUsageDescription", "Used to open Location");
                    holder$8.put("NSMicrophoneUsageDescription", "Used to open microphone");
                    holder$8.put("NSPhotoLibraryUsageDescription", "Used to open photo library");
                    holder$8.put("NSRemindersUsageDescription", "Used to open reminders");
                }
                stack.pop();
            }
            stack.pop();
        }
        {
            Map<String, Object> holder$9 = (Map<String, Object>) stack.peek();
            stack.push(new ArrayList<Object>(1));
            holder$9.put("ios", stack.peek());
            {
                ArrayList<Object> holder$10 = (ArrayList<Object>) stack.peek();
                stack.push(new LinkedHashMap<String, Object>(5));
                holder$10.add(stack.peek());
                {
                    Map<String, Object> holder$11 = (Map<String, Object>) stack.peek();
                    holder$11.put("UIFileSharing", "");
                    holder$11.put("ios_ats_arbitrary", "");
                    holder$11.put("ios_standard_architecture", "");
                    holder$11.put("pad", "");
                    holder$11.put("versionMinSdk", "");
                }
                stack.pop();
            }
            stack.pop();
        }
        {
            Map<String, Object> holder$12 = (Map<String, Object>) stack.peek();
            holder$12.put("label", "Alumni-demo");
            // language is a list of two entries, each a map of alias, display and name. alias is
            // itself a map giving the code used on each platform.
            stack.push(new ArrayList<Object>(2));
            holder$12.put("language", stack.peek());
            {
                ArrayList<Object> holder$13 = (ArrayList<Object>) stack.peek();
                stack.push(new LinkedHashMap<String, Object>(3));
                holder$13.add(stack.peek());
                {
                    Map<String, Object> holder$14 = (Map<String, Object>) stack.peek();
                    stack.push(new LinkedHashMap<String, Object>(2));
                    holder$14.put("alias", stack.peek());
                    {
                        Map<String, Object> holder$15 = (Map<String, Object>) stack.peek();
                        holder$15.put("android", "en");
                        holder$15.put("ios", "en");
                    }
                    // Popping the alias map returns holder$14 to the top, so display and name land
                    // in the entry map rather than in alias.
                    stack.pop();
                    holder$14.put("display", "English");
                    holder$14.put("name", "en");
                }
                // Popping the first entry exposes the language list again, so the next push
                // appends a second entry to it.
                stack.pop();
                stack.push(new LinkedHashMap<String, Object>(3));
                holder$13.add(stack.peek());
                {
                    Map<String, Object> holder$16 = (Map<String, Object>) stack.peek();
                    stack.push(new LinkedHashMap<String, Object>(2));
                    holder$16.put("alias", stack.peek());
                    {
                        Map<String, Object> holder$17 = (Map<String, Object>) stack.peek();
                        holder$17.put("android", "zh-CN");
                        // Platform codes may differ from name: zh-CN becomes zh-Hans for ios,
                        // while android keeps zh-CN.
                        holder$17.put("ios", "zh-Hans");
                    }
                    stack.pop();
                    holder$16.put("display", "简体（大陆）");
                    holder$16.put("name", "zh-CN");
                }
                stack.pop();
            }
            stack.pop();
            {
                Map<String, Object> holder$18 = (Map<String, Object>) stack.peek();
                stack.push(new LinkedHashMap<String, Object>(3));
                // language_default maps lookup keys to a language name: chs and zh both give
                // zh-CN, and default gives en.
                holder$18.put("language_default", stack.peek());
                {
                    Map<String, Object> holder$19 = (Map<String, Object>) stack.peek();
                    holder$19.put("chs", "zh-CN");
                    holder$19.put("default", "en");
                    holder$19.put("zh", "zh-CN");
                }
                stack.pop();
                stack.push(new ArrayList<Object>(2));
                // language_enable names only two languages, en and zh-CN, while language_list
                // below describes seven.
                holder$18.put("language_enable", stack.peek());
                {
                    ArrayList<Object> holder$20 = (ArrayList<Object>) stack.peek();
                    holder$20.add("en");
                    holder$20.add("zh-CN");
                }
                stack.pop();
                stack.push(new ArrayList<Object>(1));
                // language_group is a list of lists: one inner list holding the single name zh-CN.
                holder$18.put("language_group", stack.peek());
                {
                    ArrayList<Object> holder$21 = (ArrayList<Object>) stack.peek();
                    stack.push(new ArrayList<Object>(1));
                    holder$21.add(stack.peek());
                    {
                        ArrayList<Object> holder$22 = (ArrayList<Object>) stack.peek();
                        holder$22.add("zh-CN");
                    }
                    stack.pop();
                }
                stack.pop();
                // language_list holds seven entries built the same way as those in language
                // (alias, display and name), in the order en, zh-CN, zh-HK, zh-TW, id, th, ar.
                stack.push(new ArrayList<Object>(7));
                holder$18.put("language_list", stack.peek());
                {
                    ArrayList<Object> holder$23 = (ArrayList<Object>) stack.peek();
                    stack.push(new LinkedHashMap<String, Object>(3));
                    holder$23.add(stack.peek());
                    {
                        Map<String, Object> holder$24 = (Map<String, Object>) stack.peek();
                        stack.push(new LinkedHashMap<String, Object>(2));
                        holder$24.put("alias", stack.peek());
                        {
                            Map<String, Object> holder$25 = (Map<String, Object>) stack.peek();
                            holder$25.put("android", "en");
                            holder$25.put("ios", "en");
                        }
                        stack.pop();
                        holder$24.put("display", "English");
                        holder$24.put("name", "en");
                    }
                    stack.pop();
                    stack.push(new LinkedHashMap<String, Object>(3));
                    holder$23.add(stack.peek());
                    {
                        Map<String, Object> holder$26 = (Map<String, Object>) stack.peek();
                        stack.push(new LinkedHashMap<String, Object>(2));
                        holder$26.put("alias", stack.peek());
                        {
                            Map<String, Object> holder$27 = (Map<String, Object>) stack.peek();
                            holder$27.put("android", "zh-CN");
                            holder$27.put("ios", "zh-Hans");
                        }
                        stack.pop();
                        holder$26.put("display", "简体（大陆）");
                        holder$26.put("name", "zh-CN");
                    }
                    stack.pop();
                    stack.push(new LinkedHashMap<String, Object>(3));
                    holder$23.add(stack.peek());
                    {
                        Map<String, Object> holder$28 = (Map<String, Object>) stack.peek();
                        stack.push(new LinkedHashMap<String, Object>(2));
                        holder$28.put("alias", stack.peek());
                        {
                            Map<String, Object> holder$29 = (Map<String, Object>) stack.peek();
                            holder$29.put("android", "zh-HK");
                            holder$29.put("ios", "zh-Hant-HK");
                        }
                        stack.pop();
                        holder$28.put("display", "繁体（香港）");
                        holder$28.put("name", "zh-HK");
                    }
                    stack.pop();
                    stack.push(new LinkedHashMap<String, Object>(3));
                    holder$23.add(stack.peek());
                    {
                        Map<String, Object> holder$30 = (Map<String, Object>) stack.peek();
                        stack.push(new LinkedHashMap<String, Object>(2));
                        holder$30.put("alias", stack.peek());
                        {
                            Map<String, Object> holder$31 = (Map<String, Object>) stack.peek();
                            holder$31.put("android", "zh-TW");
                            holder$31.put("ios", "zh-Hant");
                        }
                        stack.pop();
                        holder$30.put("display", "繁体（台湾）");
                        holder$30.put("name", "zh-TW");
                    }
                    stack.pop();
                    stack.push(new LinkedHashMap<String, Object>(3));
                    holder$23.add(stack.peek());
                    {
                        Map<String, Object> holder$32 = (Map<String, Object>) stack.peek();
                        stack.push(new LinkedHashMap<String, Object>(2));
                        holder$32.put("alias", stack.peek());
                        {
                            Map<String, Object> holder$33 = (Map<String, Object>) stack.peek();
                            // Here the android code differs from name: the name id maps to in on
                            // android and to id on ios.
                            holder$33.put("android", "in");
                            holder$33.put("ios", "id");
                        }
                        stack.pop();
                        holder$32.put("display", "Indonesia");
                        holder$32.put("name", "id");
                    }
                    stack.pop();
                    stack.push(new LinkedHashMap<String, Object>(3));
                    holder$23.add(stack.peek());
                    {
                        Map<String, Object> holder$34 = (Map<String, Object>) stack.peek();
                        stack.push(new LinkedHashMap<String, Object>(2));
                        holder$34.put("alias", stack.peek());
                        {
                            Map<String, Object> holder$35 = (Map<String, Object>) stack.peek();
                            holder$35.put("android", "th");
                            holder$35.put("ios", "th");
                        }
                        stack.pop();
                        holder$34.put("display", "ไทย");
                        holder$34.put("name", "th");
                    }
                    stack.pop();
                    stack.push(new LinkedHashMap<String, Object>(3));
                    holder$23.add(stack.peek());
                    {
                        Map<String, Object> holder$36 = (Map<String, Object>) stack.peek();
                        stack.push(new LinkedHashMap<String, Object>(2));
                        holder$36.put("alias", stack.peek());
                        {
                            Map<String, Object> holder$37 = (Map<String, Object>) stack.peek();
                            holder$37.put("android", "ar");
                            holder$37.put("ios", "ar");
                        }
                        stack.pop();
                        holder$36.put("display", "عربي");
                        holder$36.put("name", "ar");
                    }
                    stack.pop();
                }
                stack.pop();
            }
            // The stack is back at the root, so these four keys join the top-level map after
            // language_list, keeping the alphabetical insertion order of the other keys.
            holder$12.put("launcher", "cmp://com.nd.social.greenhandguide/greenhandguide");
            holder$12.put("lite_app_host", "https://lite-app.example/");
            holder$12.put("stage", "release");
            holder$12.put("update_host", "https://update.example/");
        }
        // Every push above has been popped, leaving only the root. The unchecked cast holds
        // because the bottom element is the LinkedHashMap pushed first.
        return (Map<String, Object>) stack.peek();
    }
}
