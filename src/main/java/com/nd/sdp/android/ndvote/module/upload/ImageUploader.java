/*
 * Uploads local images one at a time in a single upload session and joins the returned dentry ids
 * with commas, in list order. It also records each id's file extension in the given JSON object.
 * Any width and height reported by an upload are collected under that object's "imageSize" key. A
 * null result or empty id from any upload aborts the whole batch with null.
 */
package com.nd.sdp.android.ndvote.module.upload;

import android.text.TextUtils;

import com.nd.sdp.android.ndvotesdk.VoteUploadCom;
import com.nd.sdp.android.ndvotesdk.bean.session.VoteSession;
import com.nd.sdp.android.ndvotesdk.util.FileUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploader {

	/**
	 * 上传图片，每张图片上传后得到一个dentryId
	 * @param list      图片路径列表
	 * @param data      写入各dentryId的扩展名及图片尺寸，为null时新建
	 * @param bizId     业务id
	 * @param bizSubId  业务子id
	 * @return 把dentryId按照逗号分割组成的字符串；列表为空时返回""，任一上传失败时返回null
	 */
	public static String uploadImages(final ArrayList<String> list, JSONObject data, long bizId, long bizSubId) throws DaoException {

		if (list == null || list.size() == 0) {
			return "";
		}

		StringBuilder builder = new StringBuilder();
		JSONObject sizes = new JSONObject();
		if (data == null) {
			data = new JSONObject();
		}

		// One session is fetched for the whole batch and shared by every per-image uploader.
		VoteSession voteSession = VoteUploadCom.getImageSession(bizId, bizSubId);
		int index = 0;
		for (final String pic : list) {
			VoteUploadCom uploader = new VoteUploadCom();

			String[] uploadResult = uploader.uploadImage(pic, bizId, bizSubId, voteSession);
			if (uploadResult == null) {
				return null;
			}

			final String dentryId = uploadResult[0];
			if (!TextUtils.isEmpty(dentryId)) {
				// index counts only the ids already added, so commas go between ids and never
				// before the first.
				if (index > 0) {
					builder.append(",");
				}

				builder.append(dentryId);
				try {
					data.put(dentryId, FileUtils.getFileExtensionName(pic));
					// A size entry is added only when the upload returned both width and height.
					if (uploadResult[1] != null && uploadResult[2] != null) {
						JSONObject size = new JSONObject();
						size.put("width", Integer.valueOf(uploadResult[1]));
						size.put("height", Integer.valueOf(uploadResult[2]));
						sizes.put(dentryId, size);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				index++;
			} else {
				return null;
			}
		}

		try {
			// sizes is written even when empty, so "imageSize" is always present after a
			// successful run.
			data.put("imageSize", sizes);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return builder.toString();
	}
}
