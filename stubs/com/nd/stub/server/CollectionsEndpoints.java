package com.nd.stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The collections service (favorite.host.example/v0.1): the signed-in user's favorites in table
 * "favorites", records {fav_id, uid, title, tags [text]}. POST favorites/tags {fav_ids (comma
 * separated), tags} adds the tags to each favorite; PUT favorites/tags {fav_ids, add_tags,
 * remove_tags} removes, then adds. Both answer the first favorite; a favorite that is not the
 * user's is refused, and nothing changes.
 */
public class CollectionsEndpoints implements Endpoints {
    public static final String HOST = "favorite.host.example/v0.1";

    @Override
    public void register(final ReplacementServer server) {
        final ServerData data = server.getData();
        server.route("POST", HOST + "/favorites/tags", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                Map<String, Object> body = request.json();
                List<String> tags = texts(body.get("tags"));
                if (tags.isEmpty()) {
                    throw new ServerError(400, "COLLECTION/TAGS_REQUIRED", "no tags to add");
                }
                synchronized (data) {
                    List<Map<String, Object>> favorites = favorites(data, request.user(), body.get("fav_ids"));
                    for (Map<String, Object> favorite : favorites) {
                        edit(favorite, tags, new ArrayList<String>());
                    }
                    return new HashMap<>(favorites.get(0));
                }
            }
        });
        server.route("PUT", HOST + "/favorites/tags", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                Map<String, Object> body = request.json();
                List<String> addTags = texts(body.get("add_tags"));
                List<String> removeTags = texts(body.get("remove_tags"));
                if (addTags.isEmpty() && removeTags.isEmpty()) {
                    throw new ServerError(400, "COLLECTION/TAGS_REQUIRED", "no tags to add or remove");
                }
                synchronized (data) {
                    List<Map<String, Object>> favorites = favorites(data, request.user(), body.get("fav_ids"));
                    for (Map<String, Object> favorite : favorites) {
                        edit(favorite, addTags, removeTags);
                    }
                    return new HashMap<>(favorites.get(0));
                }
            }
        });
    }

    /**
     * The user's favorites of the comma separated ids; refused when one is missing or another's.
     */
    private static List<Map<String, Object>> favorites(ServerData data, long uid, Object favIds) throws ServerError {
        List<Map<String, Object>> favorites = new ArrayList<>();
        for (String id : String.valueOf(favIds).split(",")) {
            Map<String, Object> favorite = data.find("favorites", "fav_id", id.trim());
            if (favorite == null || Request.toLong(favorite.get("uid"), "uid") != uid) {
                throw new ServerError(404, "COLLECTION/FAVORITE_NOT_FOUND", "no favorite " + id.trim());
            }
            favorites.add(favorite);
        }
        return favorites;
    }

    private static void edit(Map<String, Object> favorite, List<String> addTags, List<String> removeTags) {
        List<String> tags = texts(favorite.get("tags"));
        tags.removeAll(removeTags);
        for (String tag : addTags) {
            if (!tags.contains(tag)) {
                tags.add(tag);
            }
        }
        favorite.put("tags", tags);
    }

    private static List<String> texts(Object list) {
        List<String> texts = new ArrayList<>();
        if (list instanceof List) {
            for (Object item : (List<?>) list) {
                texts.add(String.valueOf(item));
            }
        }
        return texts;
    }
}
