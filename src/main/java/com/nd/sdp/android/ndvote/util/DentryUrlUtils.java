package com.nd.sdp.android.ndvote.util;

import com.nd.sdp.android.ndvotesdk.util.FileUtils;
import com.nd.smartcan.content.CsManager;

import java.io.File;

public class DentryUrlUtils {

    /**
     * The url of a picture: a local file (a picked picture not uploaded yet) or a dentry id of the
     * content service.
     */
    public static String getDentryUrl(String dentryId) {
        if (new File(dentryId).isAbsolute()) {
            return FileUtils.LOCAL_FILE_PREFIX + dentryId;
        }
        return CsManager.getDownCsUrlByRangeDen(dentryId);
    }
}
