/*
 * Image record for a vote, stored in the nd_vote_image table and keyed by mId. Size, dimensions
 * and extension are table columns. The three download addresses are plain fields, so a row loaded
 * from the table has them empty. In that case the address getters fall back to addresses that
 * CsManager derives from mId at a fixed size preset, which means the id must be set for those
 * getters to return anything useful.
 */
package com.nd.sdp.android.ndvotesdk.bean.image;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.sdp.android.ndvotesdk.bean.BaseBean;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.CsManager;

import java.io.Serializable;

/**
 * 投票图片
 * nd_vote_image
 */
@DatabaseTable(tableName = "nd_vote_image")
public class VoteImage extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;

	public static final String HEIGHT = "height";
	public static final String WIDTH = "width";

	@DatabaseField(columnName = "id", id = true)
	private String mId; // 图片id

	@DatabaseField(columnName = "imageSize")
	private long mImageSize; // 图片大小

	@DatabaseField(columnName = "imageWidth")
	private int mImageWidth; // 图片宽度

	@DatabaseField(columnName = "imageHeight")
	private int mImageHeight; // 图片高度

	@DatabaseField(columnName = "imageExt")
	private String mImageExt; // 图片的后缀名

	private String mImageOriginal; // 原图下载地址

	private String mImageMiddle; // 中图下载地址

	private String mImageThumb; // 小图图下载地址

	private boolean mIsFullData = false;

	public VoteImage() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public String getId() {
		return mId;
	}

	public String getImageExt() {
		return mImageExt;
	}

	public int getImageHeight() {
		return mImageHeight;
	}

	/**
	 * Uses the stored middle address when it is non-empty; otherwise, for null or "", asks
	 * CsManager for the SIZE_480 address of mId.
	 */
	public String getImageMiddle() {
		return TextUtils.isEmpty(mImageMiddle) ? CsManager
				.getDownCsUrlByRangeDen(mId, CsManager.CS_FILE_SIZE.SIZE_480)
				: mImageMiddle;
	}

	/**
	 * With no stored original address, the extension picks the preset. ".gif" is compared ignoring
	 * case, so ".GIF" matches but "gif" without the dot does not. A match gets the CsManager
	 * address with no size preset; any other extension, or null, gets SIZE_960.
	 */
	public String getImageOriginal() {
		return TextUtils.isEmpty(mImageOriginal) ? (getImageExt() != null && getImageExt().equalsIgnoreCase(".gif") ? CsManager
				.getDownCsUrlByRangeDen(mId) : CsManager
				.getDownCsUrlByRangeDen(mId, CsManager.CS_FILE_SIZE.SIZE_960)) :
				mImageOriginal;
	}

	public long getImageSize() {
		return mImageSize;
	}

	/**
	 * Same fallback as getImageMiddle, but with the smaller SIZE_160 preset.
	 */
	public String getImageThumb() {
		return TextUtils.isEmpty(mImageThumb) ? CsManager
				.getDownCsUrlByRangeDen(mId, CsManager.CS_FILE_SIZE.SIZE_160)
				: mImageThumb;
	}

	public int getImageWidth() {
		return mImageWidth;
	}

	public boolean isFullData() {
		return mIsFullData;
	}

	public void setId(String mId) {
		this.mId = mId;
	}

	public void setImageExt(String mImageExt) {
		this.mImageExt = mImageExt;
	}

	public void setImageHeight(int mImageHeight) {
		this.mImageHeight = mImageHeight;
	}

	public void setImageMiddle(String mImageMiddle) {
		this.mImageMiddle = mImageMiddle;
	}

	public void setImageOriginal(String mImageOriginal) {
		this.mImageOriginal = mImageOriginal;
	}

	public void setImageSize(long mImageSize) {
		this.mImageSize = mImageSize;
	}

	public void setImageThumb(String mImageThumb) {
		this.mImageThumb = mImageThumb;
	}

	public void setImageWidth(int mImageWidth) {
		this.mImageWidth = mImageWidth;
	}

	public void setIsFullData(boolean mIsFullData) {
		this.mIsFullData = mIsFullData;
	}


}
