package com.nd.contentService;

import org.json.JSONObject;

import java.io.File;

/**
 * Stand-in for the vendor content service's upload request: the file, its name, the upload
 * session and folder, and the meta data stored with it.
 */
public class ContentServiceUploadEntity {
    public String fileName;
    public File file;
    public String session;
    public String path;
    public boolean isNeedFlashSend;
    public JSONObject metaJson;
}
