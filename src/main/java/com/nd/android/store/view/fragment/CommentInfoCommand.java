/*
 * Wraps CmtIrtInterActionService.getCommentedInfo in a context request command so it can be posted
 * with an activity callback. The service checks the objects list given at construction, which is
 * held by reference.
 */
package com.nd.android.store.view.fragment;

import android.app.Activity;

import com.nd.android.cmtirt.CmtIrtInterActionService;
import com.nd.android.cmtirt.bean.interaction.CmtIrtCommentedInfo;
import com.nd.android.store.command.ContextRequestCommand;

import java.util.List;

/**
 * Which of the orders' goods the user commented on.
 */
class CommentInfoCommand extends ContextRequestCommand<List<CmtIrtCommentedInfo>> {
    final OrdersFragment fragment;
    final List<CmtIrtCommentedInfo> objects;

    CommentInfoCommand(OrdersFragment fragment, Activity activity, List<CmtIrtCommentedInfo> objects) {
        super(activity);
        this.fragment = fragment;
        this.objects = objects;
    }

    @Override
    public List<CmtIrtCommentedInfo> doRequest() throws Exception {
        return CmtIrtInterActionService.getCommentedInfo(objects);
    }
}
