/*
 * Fetches an image upload session as a VoteSession from the address built from UPLOAD_SESSION_URI,
 * after passing that address through VirtualOrgHelper.addVirtualOrg with the virtual-org values.
 */
package com.nd.sdp.android.ndvotesdk.dao.session;

import com.nd.sdp.android.ndvotesdk.VirtualOrgHelper;
import com.nd.sdp.android.ndvotesdk.VoteRequireUrl;
import com.nd.sdp.android.ndvotesdk.bean.session.VoteSession;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

public class VoteSessionDao extends RestDao<VoteSession> {

    public VoteSession getImageSession() throws DaoException {
        // The no-argument form passes -1 for both virtual-org values.
        return getImageSession(-1,-1);
    }

    public VoteSession getImageSession(long virtualId, long virtualType) throws DaoException {
        StringBuilder url = new StringBuilder(getResourceUri());
        return get(VirtualOrgHelper.addVirtualOrg(url,virtualId,virtualType), null, VoteSession.class);
    }

    @Override
    protected String getResourceUri() {
        return VoteRequireUrl.getResourceUri(VoteRequireUrl.UPLOAD_SESSION_URI);
    }

}
