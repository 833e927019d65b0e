package com.nd.android.cmtirt;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.android.cmtirt.bean.interaction.CmtIrtCommentedInfo;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterActionList;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vendor interaction SDK's service, on the interaction server given to init:
 * which of the objects the user commented on (POST interactions/commented) and the comments of an
 * object, page by page (GET interactions/comments).
 */
public final class CmtIrtInterActionService {
    private static String sBaseUrl;

    private CmtIrtInterActionService() {
    }

    /**
     * The interaction server, ending with "/", e.g. https://interaction.host.example/v0.1/.
     */
    public static void init(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    private static RestDao<Object> dao() {
        return new RestDao<Object>() {
            @Override
            protected String getResourceUri() {
                return sBaseUrl + "interactions";
            }
        };
    }

    public static List<CmtIrtCommentedInfo> getCommentedInfo(List<CmtIrtCommentedInfo> objects) throws DaoException {
        return dao().post(sBaseUrl + "interactions/commented", objects, null, new TypeReference<List<CmtIrtCommentedInfo>>() {
        });
    }

    public static CmtIrtInterActionList getComments(String objectId, int offset, int limit) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("object_id", objectId);
        params.put("offset", offset);
        params.put("limit", limit);
        return dao().get(sBaseUrl + "interactions/comments?object_id=${object_id}&offset=${offset}&limit=${limit}", params,
                CmtIrtInterActionList.class);
    }
}
