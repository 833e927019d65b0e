package com.nd.module_collections.sdk;

import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.RestDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The collections service (COLLECTIONS_ENVKEY of the component's settings): the tags of the
 * user's favorites.
 */
public class CollectionsHttpCom {
    private static final String COMPONENT_ID = "com.nd.social.collection";
    private static final String ENV_KEY = "COLLECTIONS_ENVKEY";
    private static final CollectionsHttpCom sInstance = new CollectionsHttpCom();

    private final RestDao<Favorite> mDao = new RestDao<Favorite>() {
        @Override
        protected String getResourceUri() {
            return tagsUrl();
        }
    };

    public static CollectionsHttpCom getInstance() {
        return sInstance;
    }

    private static String tagsUrl() {
        return AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID).getProperty(ENV_KEY, null) + "/favorites/tags";
    }

    /**
     * Adds the tags to each favorite of favIds (comma separated); the answer is the first of them.
     */
    public Favorite addFavoriteTag(String favIds, List tags) throws ResourceException {
        Map<String, Object> body = new HashMap<>();
        body.put("fav_ids", favIds);
        body.put("tags", tags);
        return mDao.post(tagsUrl(), body, null, Favorite.class);
    }

    /**
     * Removes the tags of removeTags from each favorite of favIds and adds those of addTags; the
     * answer is the first of them.
     */
    public Favorite editFavoriteTag(String favIds, List addTags, List removeTags) throws ResourceException {
        Map<String, Object> body = new HashMap<>();
        body.put("fav_ids", favIds);
        body.put("add_tags", addTags);
        body.put("remove_tags", removeTags);
        return mDao.put(tagsUrl(), body, null, Favorite.class);
    }
}
