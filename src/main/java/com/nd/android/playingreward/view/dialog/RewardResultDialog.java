/*
 * Shows the outcome of a reward in a dialog with no title, built from a RewardInfo: a success
 * icon, the receiver's avatar and a success hint. The layout is inflated and bound once, in the
 * constructor. When info is null, nothing is set up. Tapping the close image dismisses the dialog
 * and then notifies the CloseListener.
 */
package com.nd.android.playingreward.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.playingreward.R;
import com.nd.android.playingreward.view.model.RewardInfo;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.content.CsManager;

public class RewardResultDialog extends Dialog implements View.OnClickListener {

	private CloseListener closeListener;

	public RewardResultDialog(Context context, RewardInfo info) {
		super(context, R.style.reward_transparent_dialog);
		bindView(context, info);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * 初始化布局样式
	 * 
	 * @param context
	 *            上下文
	 * @param info
	 *            派赏信息
	 */
	private void bindView(Context context, RewardInfo info) {
		if (info != null) {
			// 设置为非标题框
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			// 点击区域外不取消对话框
			setCanceledOnTouchOutside(false);
			View contentView = LayoutInflater.from(context).inflate(
					R.layout.reward_result_dlg, null);
			setContentView(contentView);
			View close = contentView.findViewById(R.id.img_close);
			close.setOnClickListener(this);

			ImageView successIcon = (ImageView) contentView
					.findViewById(R.id.img_success_icon);
			String successIconStr = info.getSuccessIcon();
			if (!TextUtils.isEmpty(successIconStr)) {
				// The icon is a drawable of the app, by name or by id.
				int iconId = context.getResources().getIdentifier(successIconStr,
						"drawable", context.getPackageName());
				// getIdentifier returns 0 when no drawable has that name, so the layout's own icon
				// background stays.
				if (iconId != 0) {
					successIcon.setBackgroundResource(iconId);
				}
			}

			ImageView portrait = (ImageView) contentView
					.findViewById(R.id.img_portrait);
			String recvUserId = info.getRecvUserId();
			if (!TextUtils.isEmpty(recvUserId)) {
				long uid = StringUtils.toLong(recvUserId);
				ContentServiceAvatarManager.displayAvatar(uid, portrait,
						CsManager.CS_FILE_SIZE.SIZE_120);
			} else {
				ContentServiceAvatarManager.displayAvatar(0L, portrait,
						CsManager.CS_FILE_SIZE.SIZE_120);
			}

			TextView successHint = (TextView) contentView
					.findViewById(R.id.txt_result);
			String successHintStr = info.getSuccessHint();
			// An empty hint keeps the layout's default text.
			if (!TextUtils.isEmpty(successHintStr)) {
				successHint.setText(successHintStr);
			}
		}
	}

	public void setCloseListener(CloseListener listener) {
		this.closeListener = listener;
	}

	@Override
	public void onClick(View view) {
		// With no listener set, a close tap does nothing, not even dismiss, so setCloseListener
		// must be called before the close image works.
		if (view.getId() == R.id.img_close && closeListener != null) {
			dismiss();
			closeListener.onClose();
		}
	}
}
