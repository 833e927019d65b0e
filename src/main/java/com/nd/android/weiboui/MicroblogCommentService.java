package com.nd.android.weiboui;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weibo.dao.microblog.MicroblogDao;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Comments on posts, through the microblog service.
 */
public class MicroblogCommentService {
    private final MicroblogDao dao;

    public MicroblogCommentService(String baseUrl) {
        dao = new MicroblogDao(baseUrl);
    }

    /**
     * Comments on the post mid of microblogUid (also reposting it when composeMore); the comment.
     * The post's own scope keeps the comment, so the scope given is not sent.
     */
    public MicroblogCommentExt comment(MicroblogScope scope, long microblogUid, String mid, String content, boolean composeMore) throws DaoException {
        return dao.comment(mid, content, composeMore, MicroblogCommentExt.class);
    }
}
