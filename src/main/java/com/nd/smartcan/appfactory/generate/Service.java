/*
 * Builds a fixed, nested configuration list on each call and hands it back through the
 * list-creator interface. The result is an ArrayList of 53 entry maps. Each entry holds a
 * component map with name and namespace strings, and a properties map of string keys to string
 * values. A local Stack tracks which container is being filled: every push both opens a new map
 * and returns it so it can be attached to the container beneath it, and every pop closes that map.
 * Each block assumes the list alone sits on the stack when it starts, so the push/pop pairing must
 * be kept exactly. Nothing is cached or shared between calls.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Carries no fields, so all of its work happens inside createList. The structure it returns uses
 * only lists, maps and strings, so it corresponds directly to JSON arrays, objects and string
 * values.
 */
public class Service implements IJsonListCreator{

    /**
     * Has nothing to set up; the guarded block below is the constructor's only statement, so
     * creating an instance has no observable effect.
     */
    public Service(){
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    /**
     * Returns a new list each time. Nothing is kept in fields, so callers may modify what they get
     * without affecting later calls. Entries appear in the list in the order of the blocks below.
     * Every map is a LinkedHashMap, so iterating an entry yields component before properties, and
     * each properties map yields its keys in the order they are written here.
     */
    @Override
    public ArrayList<Object> createList(){
        // Raw Stack whose top is always the container currently receiving puts or adds. Depth is 1
        // between entries (the list alone), 2 while an entry map is open, and 3 while a component
        // or properties map is being filled.
        Stack stack = new Stack();
        // Sits at the bottom of the stack for the whole method. Capacity 53 matches the number of
        // entry blocks, so the list never resizes while filling; capacity is only a sizing hint,
        // so adding another block still works. The next statement relies on Java evaluating the
        // receiver before the argument: peek returns this list first, then push places the new
        // entry map on top and returns it, and add stores that same map in the list.
        stack.push(new ArrayList(53));
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "pblcomponent");
        ((Map)stack.peek()).put("namespace", "com.nd.pbl");
        // Closes the component map, taking depth from 3 to 2. The entry map is on top again, so
        // the following put stores properties beside component in the same entry. Without this
        // pop, properties would be nested inside the component map instead.
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(6)));
        ((Map)stack.peek()).put("envInt", "8");
        ((Map)stack.peek()).put("guardHost", "https://guard.host.example");
        ((Map)stack.peek()).put("h5Host", "https://h5-page.host.example");
        ((Map)stack.peek()).put("signHost", "https://sign.host.example");
        ((Map)stack.peek()).put("taskHost", "https://task.host.example");
        ((Map)stack.peek()).put("userHost", "https://user.host.example");
        // Closes the properties map after six puts, matching its capacity of 6. Every value is
        // kept as a string, so envInt stays the text 8 rather than a number.
        stack.pop();
        // Closes entry 0 and returns the stack to depth 1. The next block casts peek to ArrayList,
        // so an entry map left on top here would make that cast throw ClassCastException.
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "nd-bbm-component");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component.bbm");
        // Same three-step shape as entry 0: name and namespace are set, then the component map is
        // popped so properties can be attached to entry 1.
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("serverNet", "https://bbm.host.example");
        // serverNet also appears in entry 23 with a different value; the two live in separate
        // properties maps, so neither overwrites the other.
        stack.pop();
        // Entry 1 done; the stack holds only the list again.
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "activity");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("activity_url", "https://activity.host.example/v0.3");
        ((Map)stack.peek()).put("interaction_url", "https://interaction.host.example/v0.1/");
        ((Map)stack.peek()).put("mypage_url", "https://mypage.host.example/v0.1/");
        // interaction_url and mypage_url are repeated with identical values in later entries such
        // as appbox, news and weibo. Each copy is an independent map entry, so changing one host
        // means editing every block that carries it.
        stack.pop();
        // Entry 2 closed; three entries are now in the list.
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "lottery");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("backpack_url", "https://pack.host.example/v0.3");
        ((Map)stack.peek()).put("lottery_url", "https://lottery.host.example/v0.2");
        // lottery, backpack and flower each carry the same backpack_url string in their own map.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "backpack");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("backpack_url", "https://pack.host.example/v0.3");
        // A single-property block: capacity 1 and one put. Both pops are still needed, one to
        // close the properties map and one to close the entry.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "forum");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        // forum, entry 5, shares namespace com.nd.social with many other entries, so only its name
        // sets it apart.
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("forum_url", "https://forum.host.example/v0.2/");
        ((Map)stack.peek()).put("interaction_url", "https://interaction.host.example/v0.1/");
        // forum keeps interaction_url but, unlike activity, has no mypage_url.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "notice");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(4)));
        ((Map)stack.peek()).put("aqapi_url", "https://uc-api.host.example/v0.93");
        ((Map)stack.peek()).put("cs_url", "http://content.host.example/v0.1");
        ((Map)stack.peek()).put("notice_url", "http://notice.host.example/v0.1");
        ((Map)stack.peek()).put("ucvorg_url", "https://vorg.host.example/v0.1");
        // cs_url is stored exactly as written here. The news entry holds a different cs_url string
        // under the same key, so values have to be read per component rather than from one merged
        // map.
        stack.pop();
        // Entry 6 closed; seven entries are now in the list.
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "photomeet");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("photomeet_service_host", "https://photomeet.host.example/v0.1");
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "elearning-coin-certificate");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("ecoupon_host", "http://coin-certificate.host.example");
        // ecoupon_host reappears with the same value inside the elearning-configs and elearning
        // property maps.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "emotionmall");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("EMOTIONMALL_ENVKEY", "https://emotion.host.example/v0.3");
        // The upper-case key is stored exactly as written. Map lookups are case-sensitive, so
        // asking for a different spelling returns null.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "redenvelope");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("RedEnvelope_Host_Url", "https://bonus.host.example/v1.0");
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "playingreward");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("trade_url", "https://trading.host.example");
        ((Map)stack.peek()).put("trade_url_iOS", "https://trading.host.example");
        // Both keys hold the same string but are separate entries, so each must be changed on its
        // own.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "model-app");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("MD_ENV", "4");
        // MD_ENV is the string 4, not an integer; a reader that needs a number must parse it.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "vote");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("vote_default_share_host", "https://page.host.example");
        ((Map)stack.peek()).put("vote_service_host", "https://poll.host.example");
        // Entry 13 (vote) is separate from entry 24 (ndvote). Their names differ, so a lookup by
        // name picks exactly one of them.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "appsetting");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("maflogcollection_url", "https://logcollection.host.example/v0.1");
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "qr-code");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("QRCODE_BASE_URL", "https://qrcode-redirect.host.example/v1.0");
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "crush");
        ((Map)stack.peek()).put("namespace", "com.nd.social.component");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("crush_api_host", "https://crush.host.example");
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "wallet");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        // Component popped; wallet's properties map, created with capacity 5 for its five puts,
        // comes next.
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(5)));
        ((Map)stack.peek()).put("loveFund_host", "https://accountancy.host.example");
        ((Map)stack.peek()).put("uc_host", "https://uc-api.host.example");
        ((Map)stack.peek()).put("wallet_env", "8");
        ((Map)stack.peek()).put("wallet_host", "https://pay.host.example");
        ((Map)stack.peek()).put("wallet_protocol_host", "https://h5-page.host.example/");
        // wallet_env is again a string. wallet_host matches the value stored under the same key in
        // the payment entry at index 36.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "socialShare");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("shorturl_url", "https://shorturl.host.example/");
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "ele-compulsory-learning-business");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("eforcelearn2_host", "http://forcestudy2-gateway.host.example");
        // eforcelearn2_host is duplicated with the same value in elearning-configs and elearning.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "open-courses");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("eopencourses_host", "http://open-course-gateway.host.example");
        // eopencourses_host likewise reappears in those two larger e-learning entries.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "pblrankinglist");
        ((Map)stack.peek()).put("namespace", "com.nd.pbl");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("rank_service_host", "https://rank.host.example");
        // This is the second entry under namespace com.nd.pbl, after entry 0; entries sharing a
        // namespace are told apart only by name.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "cscom");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.library");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("ContentBaseUrl", "http://content.host.example/v0.1/");
        ((Map)stack.peek()).put("ContentDownBaseUrl", "http://content-cdn.host.example/v0.1/");
        // ContentBaseUrl and ContentDownBaseUrl match the values under the same keys in
        // uc_component at index 51.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "nd-inviting-component");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.inviting");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("serverNet", "https://inviting.host.example/v0.1");
        // serverNet again, held in its own map; see entry 1.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "ndvote");
        ((Map)stack.peek()).put("namespace", "com.nd.social.component");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("ndvote_service_host", "https://new-vote.host.example");
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "video");
        ((Map)stack.peek()).put("namespace", "com.nd.hy.android.video");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(4)));
        ((Map)stack.peek()).put("evideo_91open", "http://elearning-cloud.host.example");
        ((Map)stack.peek()).put("evideo_host", "http://course-gateway.host.example");
        ((Map)stack.peek()).put("evideo_log", "http://elearning-log.host.example");
        ((Map)stack.peek()).put("resouceKey", "https://video-key.host.example");
        // Four properties. evideo_91open and evideo_host repeat values also held by
        // elearning-configs and elearning.
        stack.pop();
        // Entry 25 closed; 26 entries are now in the list.
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "socialschedule");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("server_url_prefix", "https://schedule.host.example/v0.1");
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "e-exam");
        ((Map)stack.peek()).put("namespace", "com.nd.hy");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("eexam_host", "http://exam-service.host.example");
        ((Map)stack.peek()).put("eexam_host_resource", "http://resource-gateway.host.example");
        // eexam_host and eexam_host_resource also appear in both larger e-learning entries. The
        // same resource-gateway string is stored in the exam player entry under its own key.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "netdisk");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        // Component popped; the netdisk properties that follow mix one URL with plain name and
        // path strings.
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(4)));
        ((Map)stack.peek()).put("NETDISK_ENVKEY", "https://cloud-disk.host.example/v1.0");
        ((Map)stack.peek()).put("NETDISK_KEY_CS_DOWNLOAD_SERVER_NAME", "im_disk");
        ((Map)stack.peek()).put("NETDISK_KEY_CS_UPLOAD_PATH", "/cloud_disk/{userId}/temp");
        ((Map)stack.peek()).put("NETDISK_KEY_CS_UPLOAD_SERVER_NAME", "cloud_disk");
        // NETDISK_KEY_CS_UPLOAD_PATH holds the literal text {userId}. This method does no
        // substitution, so any replacement has to happen in the code that reads the value.
        stack.pop();
        // Entry 28 closed; the stack is back to the list alone.
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "elearn-enroll");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("eenroll_api", "http://enroll-api.host.example");
        ((Map)stack.peek()).put("eenroll_gateway", "http://enroll-gateway.host.example");
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "birthdaywishes");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("PROPERTY_BASE_URL", "https://birthday.host.example/v0.1");
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "collection");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("COLLECTIONS_ENVKEY", "https://favorite.host.example/v0.1");
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "lbs");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("lbs_url", "https://lbs.host.example/v0.1");
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "ele-my-study");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("emylearn_host", "http://my-study-gateway.host.example");
        ((Map)stack.peek()).put("emylearnservice_host", "http://my-study-service.host.example");
        // emylearn_host here equals both emylearn_host and eqa_host_mystudy in the two larger
        // e-learning entries.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "elearning-configs");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        // Component popped. The properties map that follows is the largest in the list, with 29
        // puts sized by capacity 29.
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(29)));
        ((Map)stack.peek()).put("assist_host", "http://assist.host.example");
        ((Map)stack.peek()).put("eappkey_host", "http://elearning-gateway.host.example");
        ((Map)stack.peek()).put("eassessment_host", "http://exam-center-gateway.host.example");
        ((Map)stack.peek()).put("ecoupon_host", "http://coin-certificate.host.example");
        ((Map)stack.peek()).put("ecourse_host", "http://course-gateway.host.example");
        ((Map)stack.peek()).put("ecourse_ndvideo-key", "https://video-key.host.example");
        ((Map)stack.peek()).put("ecourse_note_host", "http://note-api.host.example");
        ((Map)stack.peek()).put("ecourse_play_error", "http://elearning-log.host.example/v1/log/play/error");
        ((Map)stack.peek()).put("edocument_host", "http://course-gateway.host.example");
        ((Map)stack.peek()).put("eevaluation_host", "http://appraise-gateway.host.example");
        ((Map)stack.peek()).put("eexam_host", "http://exam-service.host.example");
        ((Map)stack.peek()).put("eexam_host_log", "http://elearning-gateway.host.example");
        ((Map)stack.peek()).put("eexam_host_resource", "http://resource-gateway.host.example");
        ((Map)stack.peek()).put("eforcelearn2_host", "http://forcestudy2-gateway.host.example");
        ((Map)stack.peek()).put("eforcelearn_host", "http://forcestudy-gateway.host.example");
        ((Map)stack.peek()).put("einteract_host", "http://share-gateway.host.example");
        ((Map)stack.peek()).put("elearning2_base", "http://elearning-cloud.host.example");
        ((Map)stack.peek()).put("elearning2_gateway", "http://elearning-gateway.host.example");
        ((Map)stack.peek()).put("elearning2_log", "http://elearning-log.host.example");
        ((Map)stack.peek()).put("elearning2_net", "http://elearning-api.host.example");
        ((Map)stack.peek()).put("emylearn_host", "http://my-study-gateway.host.example");
        ((Map)stack.peek()).put("eopencourses_host", "http://open-course-gateway.host.example");
        ((Map)stack.peek()).put("eqa_host", "http://qa-gateway.host.example");
        ((Map)stack.peek()).put("eqa_host_mystudy", "http://my-study-gateway.host.example");
        ((Map)stack.peek()).put("erecommend_host", "http://recommend-gateway.host.example");
        ((Map)stack.peek()).put("etag_host", "http://tag-gateway.host.example");
        ((Map)stack.peek()).put("evideo_91open", "http://elearning-cloud.host.example");
        ((Map)stack.peek()).put("evideo_host", "http://course-gateway.host.example");
        ((Map)stack.peek()).put("train2_host", "http://train-gateway.host.example");
        // All 29 keys are in. Compared with the elearning entry at index 48, this map has three
        // keys that one lacks (assist_host, ecourse_ndvideo-key, ecourse_note_host) and lacks
        // echannel_host, giving 29 - 3 + 1 = 27, the size of that map.
        stack.pop();
        // Entry 34 closed; depth is back to 1.
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "elearning-exam-player");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        // Component popped; five exam player hosts follow, with capacity 5.
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(5)));
        ((Map)stack.peek()).put("examplayer_answerApiHost", "http://answer-api.host.example/");
        ((Map)stack.peek()).put("examplayer_markApiHost", "http://mark-api.host.example/");
        ((Map)stack.peek()).put("examplayer_pkApiHost", "http://pk-api.host.example/");
        ((Map)stack.peek()).put("examplayer_pkHost", "http://pk-gateway.host.example/");
        ((Map)stack.peek()).put("examplayer_resourceGatewayHost", "http://resource-gateway.host.example");
        // Four of these five values end with a slash and the last does not; the method stores each
        // string unchanged.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "payment");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("payment_env", "8");
        ((Map)stack.peek()).put("wallet_host", "https://pay.host.example");
        // payment_env is the string 8, and wallet_host equals the wallet entry's value under the
        // same key.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "ele-channel");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("echannel_host", "http://channel-api.host.example");
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "elearning-act");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("ele_act_host", "http://recommend-gateway.host.example");
        ((Map)stack.peek()).put("erecommend_host", "http://recommend-gateway.host.example");
        // ele_act_host and erecommend_host hold the same string, and erecommend_host also sits in
        // both larger e-learning entries.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "exam-center");
        ((Map)stack.peek()).put("namespace", "com.nd.elearning");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("eassessment_host", "http://exam-center-gateway.host.example");
        // eassessment_host matches the value in elearning-configs and elearning.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "train");
        ((Map)stack.peek()).put("namespace", "com.nd.elearning");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("train2_host", "http://train-gateway.host.example");
        // train2_host likewise matches those two larger entries.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "socialshop");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(5)));
        ((Map)stack.peek()).put("PBL_host_url", "https://user.host.example/v0.9");
        ((Map)stack.peek()).put("after_sale_host_url", "https://aftersale.host.example/v0.1");
        ((Map)stack.peek()).put("cmtIrt_host_url", "https://interaction.host.example/v0.1/");
        ((Map)stack.peek()).put("me_host_url", "https://mypage.host.example/v0.1/");
        ((Map)stack.peek()).put("socialshop_host_url", "https://shop.host.example/v0.3");
        // Five keys. cmtIrt_host_url and me_host_url carry the same values that other entries
        // store under interaction_url and mypage_url, so renaming a key elsewhere does not touch
        // these.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "appbox");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("applist_url", "https://applist.host.example/v0.1");
        ((Map)stack.peek()).put("interaction_url", "https://interaction.host.example/v0.1/");
        ((Map)stack.peek()).put("mypage_url", "https://mypage.host.example/v0.1/");
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "elearning-course");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("ecourse_host", "http://course-gateway.host.example");
        ((Map)stack.peek()).put("ecourse_note_host", "http://note-api.host.example");
        ((Map)stack.peek()).put("ecourse_play_error", "http://elearning-log.host.example/v1/log/play/error");
        // ecourse_play_error holds a full path, not just a host. All three values here also appear
        // in elearning-configs.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "news");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(4)));
        ((Map)stack.peek()).put("cs_url", "https://content.host.example/v0.1/");
        ((Map)stack.peek()).put("interaction_url", "https://interaction.host.example/v0.1/");
        ((Map)stack.peek()).put("mypage_url", "https://mypage.host.example/v0.1/");
        ((Map)stack.peek()).put("news_url", "https://news.host.example/v0.2/");
        // Four keys; interaction_url and mypage_url match the activity entry's values.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "im");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        // Component popped; the properties map that follows has 24 keys and is created with
        // capacity 24.
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(24)));
        ((Map)stack.peek()).put("AGENT_AVATAR_SERVICE", "product_content_im_agent_avata");
        ((Map)stack.peek()).put("AGENT_URL", "https://agent.host.example/v0.2/api");
        ((Map)stack.peek()).put("APP_MENU_URL", "https://tools.host.example/v0.1");
        ((Map)stack.peek()).put("CHAT_BACKGROUND_URL", "https://chat-config.host.example/v1.0/api");
        ((Map)stack.peek()).put("CHAT_ROOM_CS_SERVER_NAME", "chatroom");
        ((Map)stack.peek()).put("CHAT_ROOM_URL", "https://chatroom.host.example");
        ((Map)stack.peek()).put("CS_SERVER_NAME", "chatroom");
        ((Map)stack.peek()).put("ENTITY_GROUP_URL", "https://core.host.example/v0.2/api");
        ((Map)stack.peek()).put("FRIEND_URL", "https://friend.host.example/v0.1");
        ((Map)stack.peek()).put("GROUP_AVATAR_SERVICE", "im_group_file");
        ((Map)stack.peek()).put("GROUP_URL", "https://group.host.example/v0.2");
        ((Map)stack.peek()).put("HISTORY_MSG_URL", "https://message-search.host.example/v2.0/");
        ((Map)stack.peek()).put("IM_CHAT_SERVICE", "im_conversation_file");
        ((Map)stack.peek()).put("IM_CONFIG_URL", "https://config.host.example");
        ((Map)stack.peek()).put("IM_CONV_FILE_URL", "https://conv-file.host.example/v0.2");
        ((Map)stack.peek()).put("IM_GROUP_FILE_SERVICE", "im_group_file");
        ((Map)stack.peek()).put("IM_GROUP_FILE_URL", "https://group-file.host.example/v0.2");
        ((Map)stack.peek()).put("IM_GROUP_LEVEL_H5_URL", "https://group-grade.host.example");
        ((Map)stack.peek()).put("IM_GROUP_ROLE_SYSTEM_H5_URL", "https://h5-pages.host.example");
        ((Map)stack.peek()).put("IM_LBS_HOST", "lbs-im.host.example");
        ((Map)stack.peek()).put("IM_LBS_HOST_PORT", "22200");
        ((Map)stack.peek()).put("MEETING_URL", "https://conference.host.example");
        ((Map)stack.peek()).put("PSP_URL", "https://oa.host.example/v1.8");
        ((Map)stack.peek()).put("QRCODE_LOGIN_URL", "https://qrcode.host.example/v2.0");
        // IM_LBS_HOST is stored without a scheme, and IM_LBS_HOST_PORT as the string 22200, so a
        // reader wanting a port number must parse it. CS_SERVER_NAME and CHAT_ROOM_CS_SERVER_NAME
        // share one value but are distinct keys.
        stack.pop();
        // Entry 45 closed; 46 entries are now in the list.
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "cloudalbum");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("CLOUDALBUM_ENVKEY", "https://album.host.example/v0.1");
        ((Map)stack.peek()).put("RENRENTONG_ENVKEY", "https://edu.host.example/v0.2/api");
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "aggregationsearchcomponent");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        // A single key with capacity 1; the two pops after it still close the properties map and
        // then the entry.
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("PORTAL_URL", "https://search-config.host.example/v1.0");
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "elearning");
        ((Map)stack.peek()).put("namespace", "com.nd.hy");
        // Component popped; the properties map that follows has 27 keys, with matching capacity.
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(27)));
        ((Map)stack.peek()).put("eappkey_host", "http://elearning-gateway.host.example");
        ((Map)stack.peek()).put("eassessment_host", "http://exam-center-gateway.host.example");
        ((Map)stack.peek()).put("echannel_host", "http://channel-api.host.example");
        ((Map)stack.peek()).put("ecoupon_host", "http://coin-certificate.host.example");
        ((Map)stack.peek()).put("ecourse_host", "http://course-gateway.host.example");
        ((Map)stack.peek()).put("ecourse_play_error", "http://elearning-log.host.example/v1/log/play/error");
        ((Map)stack.peek()).put("edocument_host", "http://course-gateway.host.example");
        ((Map)stack.peek()).put("eevaluation_host", "http://appraise-gateway.host.example");
        ((Map)stack.peek()).put("eexam_host", "http://exam-service.host.example");
        ((Map)stack.peek()).put("eexam_host_log", "http://elearning-gateway.host.example");
        ((Map)stack.peek()).put("eexam_host_resource", "http://resource-gateway.host.example");
        ((Map)stack.peek()).put("eforcelearn2_host", "http://forcestudy2-gateway.host.example");
        ((Map)stack.peek()).put("eforcelearn_host", "http://forcestudy-gateway.host.example");
        ((Map)stack.peek()).put("einteract_host", "http://share-gateway.host.example");
        ((Map)stack.peek()).put("elearning2_base", "http://elearning-cloud.host.example");
        ((Map)stack.peek()).put("elearning2_gateway", "http://elearning-gateway.host.example");
        ((Map)stack.peek()).put("elearning2_log", "http://elearning-log.host.example");
        ((Map)stack.peek()).put("elearning2_net", "http://elearning-api.host.example");
        ((Map)stack.peek()).put("emylearn_host", "http://my-study-gateway.host.example");
        ((Map)stack.peek()).put("eopencourses_host", "http://open-course-gateway.host.example");
        ((Map)stack.peek()).put("eqa_host", "http://qa-gateway.host.example");
        ((Map)stack.peek()).put("eqa_host_mystudy", "http://my-study-gateway.host.example");
        ((Map)stack.peek()).put("erecommend_host", "http://recommend-gateway.host.example");
        ((Map)stack.peek()).put("etag_host", "http://tag-gateway.host.example");
        ((Map)stack.peek()).put("evideo_91open", "http://elearning-cloud.host.example");
        ((Map)stack.peek()).put("evideo_host", "http://course-gateway.host.example");
        ((Map)stack.peek()).put("train2_host", "http://train-gateway.host.example");
        // All 27 keys are in; see the elearning-configs block for how the two key sets differ.
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "flower");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(1)));
        ((Map)stack.peek()).put("backpack_url", "https://pack.host.example/v0.3");
        stack.pop();
        // Entry 49 closed; three blocks remain.
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "main_component");
        ((Map)stack.peek()).put("namespace", "com.nd.smartcan.appfactory");
        // The namespace here matches the package prefix of this class.
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("exception_collection_host", "http://rlogger.host.example");
        ((Map)stack.peek()).put("report_service_host", "https://report.host.example");
        stack.pop();
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "uc_component");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp");
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(8)));
        ((Map)stack.peek()).put("CSAvatarInstance", "cscommon");
        ((Map)stack.peek()).put("CSSessionUrl", "http://cscommon.host.example/v0.1/");
        ((Map)stack.peek()).put("ContentBaseUrl", "http://content.host.example/v0.1/");
        ((Map)stack.peek()).put("ContentDownBaseUrl", "http://content-cdn.host.example/v0.1/");
        ((Map)stack.peek()).put("OXUCBaseUrl", "https://smuc.host.example/v0.93/");
        ((Map)stack.peek()).put("UCBaseUrl", "https://uc-api.host.example/v0.93/");
        ((Map)stack.peek()).put("UCNewVersionBaseUrl", "https://uc-new.host.example/v1.0/");
        ((Map)stack.peek()).put("UCVORGBaseUrl", "https://vorg.host.example/v0.1/");
        // Eight keys, with capacity 8. ContentBaseUrl and ContentDownBaseUrl equal the cscom
        // entry's values.
        stack.pop();
        // Entry 51 closed; weibo is the last block.
        stack.pop();
        ((ArrayList)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "weibo");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        // Component popped for weibo, entry 52, the 53rd and last entry.
        stack.pop();
        ((Map)stack.peek()).put("properties", stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("interaction_url", "https://interaction.host.example/v0.1/");
        ((Map)stack.peek()).put("microblog_url", "https://microblog.host.example/v0.1/");
        ((Map)stack.peek()).put("mypage_url", "https://mypage.host.example/v0.1/");
        // Last properties map closed; the following pop leaves only the list on the stack.
        stack.pop();
        stack.pop();
        // Reads the list with peek instead of popping it. The local stack is dropped on return, so
        // leaving the list on it costs nothing. Depth here is 1, since every block pushed three
        // maps and popped three. The cast is needed because the raw Stack returns Object.
        return (ArrayList)stack.peek();
    }
    
}
