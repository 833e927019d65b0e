/*
 * Looks up a user's portrait URL by raising a synchronous app event and reading the first reply.
 * The one shared instance is reached through getInstance. getPortraitUrl hides every failure
 * behind an empty string, and getPortraitUrlAsync runs it in a RequestCommand and hands the result
 * to a ResultCallback.
 */
package com.nd.social.crush.model;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;

public class AvatarRepository {
    private final String smallSize = "small";
    private final String originSize = "origin";

    private static class InstanceHolder {
        public static final AvatarRepository instance = new AvatarRepository();
    }

    private AvatarRepository() {
    }

    public static AvatarRepository getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Sends user_id and size in the event "cloudalbum_get_user_portrait_event" and reads
     * "portrait_url" from the first reply only. With no reply, or no such key, it returns an empty
     * string.
     */
    private String fetchPortraitUrl(long uid, String size) throws Exception {
        String portraitUrl = "";
        MapScriptable<String, String> param = new MapScriptable<String, String>();
        param.put("user_id", String.valueOf(uid));
        param.put("size", size);

        MapScriptable<String, Object>[] mapScriptables = AppFactory.instance().triggerEventSync(AppFactory.instance().getApplicationContext(), "cloudalbum_get_user_portrait_event", param);
        if(mapScriptables != null && mapScriptables.length > 0){
            MapScriptable mapScriptable = mapScriptables[0];
            if(mapScriptable.containsKey("portrait_url")){
                portraitUrl= (String) mapScriptable.get("portrait_url");
            }
        }

        return portraitUrl;
    }

    /**
     * Always asks for the small size; any exception gives an empty string, so callers cannot tell
     * a failure apart from a missing portrait.
     */
    public String getPortraitUrl(long uid) {
        try {
            return fetchPortraitUrl(uid, smallSize);
        }catch (Exception e) {
            return "";
        }
    }

    /**
     * getPortraitUrl catches its own exceptions, so a failed lookup usually comes back as success
     * with an empty string. A null callback is allowed: the request still runs and its result is
     * dropped.
     */
    public void getPortraitUrlAsync(final long uid, final ResultCallback<String> callback) {
        new RequestCommand() {
            @Override
            public Object execute() throws Exception {
                return load();
            }

            private String load() throws Exception {
                return getPortraitUrl(uid);

            }
        }.post(new CommandCallback() {
            @Override
            public void onSuccess(Object result) {
                deliver((String) result);

            }

            @Override
            public void onFail(Exception ex) {
                if (callback != null) {
                    callback.onResult(false, null, ex);
                }
            }

            private void deliver(String data) {
                if (callback != null) {
                    callback.onResult(true, data, null);
                }
            }
        });
    }
}
