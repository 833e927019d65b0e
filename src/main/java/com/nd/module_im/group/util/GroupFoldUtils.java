/*
 * Reports whether a group is folded, as a deferred one-value stream.
 */
package com.nd.module_im.group.util;

import java.util.concurrent.Callable;

import nd.sdp.android.im.contact.group.GroupInnerUtil;
import nd.sdp.android.im.sdk.group.Group;

import rx.Observable;

/**
 * Whether the user folded a group's messages.
 */
public final class GroupFoldUtils {
    private GroupFoldUtils() {
    }

    public static Observable<Boolean> isFolded(final long gid) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Group group = GroupInnerUtil.INSTANCE.getGroup(gid);
                // The group is read on subscription; an unknown gid gives false rather than an
                // error.
                return group != null && group.isFolded();
            }
        });
    }
}
