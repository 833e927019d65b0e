package com.nd.smartcan.accountclient.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the sign-in SDK's organisation node: a record of the users service's org tree
 * ({org_id, name, parent_id}); its parent, sub-orgs and members are read from the service.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgNode implements Serializable {
    public static final String ORGS_URL = "https://uc-api.host.example/v0.93/orgs/";

    @JsonProperty("org_id")
    private long nodeId;
    @JsonProperty("name")
    private String nodeName;
    @JsonProperty("parent_id")
    private long parentId;

    public long getNodeId() {
        return nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    /**
     * The org of the id, from the users service.
     */
    static OrgNode byId(long orgId) throws DaoException {
        return dao().get(ORGS_URL + orgId, null, OrgNode.class);
    }

    /**
     * The org above this one; null for a top org.
     */
    public OrgNode getParentNode() throws DaoException {
        return parentId == 0 ? null : byId(parentId);
    }

    /**
     * The orgs right under this one: limit of them (all when negative) from the offset on.
     */
    public List<OrgNode> getSubOrgNodes(int limit, int offset) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("offset", offset);
        return dao().get(ORGS_URL + nodeId + "/orgs?$limit=${limit}&$offset=${offset}", params,
                new TypeReference<Map<String, List<OrgNode>>>() {
                }).get("items");
    }

    /**
     * The members of this org in the order of their uids: limit of them after the uid lastUid
     * (0 for the first ones).
     */
    public List<User> getUsers(int limit, long lastUid) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("after", lastUid);
        List<User> users = dao().get(ORGS_URL + nodeId + "/users?$limit=${limit}&after=${after}", params,
                new TypeReference<Map<String, List<User>>>() {
                }).get("items");
        for (User user : users) {
            User.cache(user);
        }
        return users;
    }

    private static RestDao<OrgNode> dao() {
        return new RestDao<OrgNode>() {
            @Override
            protected String getResourceUri() {
                return ORGS_URL;
            }
        };
    }
}
