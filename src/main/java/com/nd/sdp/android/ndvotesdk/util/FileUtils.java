/*
 * Static helpers for paths and downloads: checking the /data directory, taking a file name or
 * extension from a path or File, matching an extension against a list, formatting byte counts as
 * KB, and reading a total size from an HTTP Content-Range header. isSupportExtFile builds on the
 * String overload of getFileExtensionName, and no state is shared.
 */
package com.nd.sdp.android.ndvotesdk.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;

import java.io.File;
import java.net.HttpURLConnection;
import java.text.DecimalFormat;

public class FileUtils {
    private static final int ARRAY_LEN = 1024;
    public static final String LOCAL_FILE_PREFIX = "file://";

    public FileUtils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

	/** 判断 /data 目录是否存在
	 * @return /data 目录是否存在
	 */
	public static boolean isDataDirectory(){
		return Environment.getDataDirectory().exists();
	}
	
	/** 获取/data 路径
	 * @return path
	 */
	public static String getDataDirectory(){
		return isDataDirectory() ? Environment.getDataDirectory().getAbsolutePath() : null;
	}
	
    /**
     * Compares case-insensitively and stops at the first match, so "photo.JPG" with {"png", "jpg"}
     * returns true.
     */
    public static boolean isSupportExtFile(String pPath, String[] pExtArray) {
        boolean bl_find = false;
        String ext = FileUtils.getFileExtensionName(pPath);
        String[] exts = pExtArray;
        int i = exts.length;
        for(int j = 0; j < i; ++j) {
            String ext_each = exts[j];
            if(ext.equalsIgnoreCase(ext_each)) {
                bl_find = true;
                break;
            }
        }

        return bl_find;
    }

    public static String getFilename(String pPath) {
        // A path with no separator comes back unchanged; otherwise File.getName keeps only the
        // last segment, so "/a/b.txt" gives "b.txt".
        return pPath.indexOf(File.separator) >= 0?(new File(pPath)).getName():pPath;
    }

    /**
     * Returns "" for a null or empty path, or when character 46 is absent; otherwise returns
     * everything after its last occurrence, so "a.tar.gz" gives "gz".
     */
    public static String getFileExtensionName(String pPath) {
        if(!TextUtils.isEmpty(pPath)) {
            int i = pPath.lastIndexOf(46);
            return i < 0?"":pPath.substring(i + 1);
        } else {
            return "";
        }
    }

    /**
     * Unlike the String overload, this returns null, not "", for a null File, an empty name, a
     * missing character 46, or one in the last position.
     */
    public static String getFileExtensionName(File pFile) {
        if(pFile != null) {
            String s = pFile.getName();
            if(s.length() > 0) {
                int i = s.lastIndexOf(46);
                if(i > -1 && i < s.length() - 1) {
                    return s.substring(i + 1);
                }
            }
        }

        return null;
    }

    /**
     * "#.#" keeps at most one decimal and drops a trailing zero: 1536 gives "1.5KB" and 1024 gives
     * "1KB".
     */
    public static String getFileLengthUnitKB(long pLength) {
        DecimalFormat decimalformat = new DecimalFormat("#.#");
        double d = pLength / 1024.0D;
        return decimalformat.format(d) + "KB";
    }

    /**
     * Reads only Content-Range and takes the part after "/" as the total, so "bytes 0-99/1234"
     * gives 1234. A missing header or a non-numeric total such as "*" leaves the result at 0.
     */
    public static long getContentLength(HttpURLConnection pConnection) {
        Long contentLength = Long.valueOf(0L);
        String headerContentRange = pConnection.getHeaderField("Content-Range");
        if(!TextUtils.isEmpty(headerContentRange)) {
            String[] contentRangeTmp = headerContentRange.split("/");

            try {
                contentLength = Long.valueOf(Long.parseLong(contentRangeTmp[1]));
            } catch (NumberFormatException e) {
                Log.d("debug", String.format("The HttpResponse contains an invalid instance-length: %s", new Object[]{headerContentRange}));
            }
        }

        return contentLength.longValue();
    }
}
