package com.nd.android.weiboui.bean;

import java.io.Serializable;

/**
 * The type of WeiboHelper.permissionConfigInfo, which nothing sets or reads.
 */
public class PermissionConfigInfo implements Serializable {
}
