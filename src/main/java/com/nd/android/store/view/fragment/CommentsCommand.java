/*
 * Fetches one page of comments on the fragment's goods, 20 at a time, starting at page times 20.
 * Before returning, it asks the user cache for each non-anonymous author.
 */
package com.nd.android.store.view.fragment;

import android.app.Activity;

import com.nd.android.cmtirt.CmtIrtInterActionService;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterActionList;
import com.nd.android.store.command.ContextRequestCommand;
import com.nd.smartcan.accountclient.UCManager;

/**
 * The fragment's next page of comments on its goods, with their authors.
 */
class CommentsCommand extends ContextRequestCommand<CmtIrtInterActionList> {
    static final int PAGE_SIZE = 20;
    final TypedCommentsFragment fragment;
    final int page;

    CommentsCommand(TypedCommentsFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
        // Captured when the command is built, so a later change to mPageToGet does not move this
        // request; e.g. page 2 asks for offset 40, count 20.
        this.page = fragment.mPageToGet;
    }

    @Override
    public CmtIrtInterActionList doRequest() throws Exception {
        CmtIrtInterActionList comments = CmtIrtInterActionService.getComments(fragment.mGoodsId, page * PAGE_SIZE, PAGE_SIZE);
        for (CmtIrtInterAction comment : comments.getItems()) {
            if (!comment.isAnonymous()) {
                // kept in the users' cache, where the list reads the names
                UCManager.getInstance().getUserById(comment.getUid(), null, false);
            }
        }
        return comments;
    }
}
