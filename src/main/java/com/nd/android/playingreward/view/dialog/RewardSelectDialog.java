/*
 * Lets the user pick a reward type from a grid built from the comma-separated type codes in
 * RewardInfo. An item tap goes through TypeSelectListener, which sets selected, dismisses the
 * dialog and passes the type to onItemChosen. Every dismissal reaches SelectDismissListener,
 * whether it comes from an item, the close image, an outside touch or Back. That listener reports
 * selected to the RewardCallback. Both paths skip a null callback, so set it before showing.
 */
package com.nd.android.playingreward.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;

import com.nd.android.playingreward.R;
import com.nd.android.playingreward.view.adapter.RewardAdapter;
import com.nd.android.playingreward.view.adapter.RewardItem;
import com.nd.android.playingreward.view.model.RewardInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class RewardSelectDialog extends Dialog implements View.OnClickListener {
	RewardCallback callback;
	private RewardInfo info;
	/**
	 * Set by TypeSelectListener and read by SelectDismissListener; nothing resets it, so it stays
	 * true once an item has been tapped.
	 */
	boolean selected = false;

	public RewardSelectDialog(Context context, RewardInfo info) {
		super(context, R.style.reward_transparent_dialog);
		this.info = info;
		setup(context, info);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * 对话框初始化设置
	 * 
	 * @param context
	 *            上下文
	 * @param info
	 *            打赏数据
	 */
	private void setup(Context context, RewardInfo info) {
		if (info != null) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setCanceledOnTouchOutside(true);

			setOnDismissListener(new SelectDismissListener(this));
			View contentView = LayoutInflater.from(context).inflate(
					R.layout.reward_panel_dlg, null);
			setContentView(contentView);
			ImageView close = (ImageView) contentView
					.findViewById(R.id.img_close);
			close.setOnClickListener(this);
			// 主区域,Grid平均分布
			GridView gridView = (GridView) contentView
					.findViewById(R.id.grid_view);
			RewardAdapter adapter = new RewardAdapter(getContext());
			List<RewardItem> list = new ArrayList<RewardItem>();
			// For example, "1,3" yields a flower item and a gift item; a null type throws
			// NullPointerException here.
			String[] infoTypes = info.getType().split(",");
			if (infoTypes.length > 0) {
				for (int i = 0; i < infoTypes.length; i++) {
					String type = infoTypes[i];
					addType(list, type);
				}
				// The column count follows the recognised items only: "1,9" gives one column.
				gridView.setNumColumns(list.size());
			}
			adapter.addItems(list);

			gridView.setAdapter(adapter);

			adapter.setItemClickListener(new TypeSelectListener(this));
		}
	}

	/**
	 * 触发外部回调
	 */
	void onItemChosen(String type) {
		if (callback != null) {
			callback.onTypeChosen(type, info);
		}
	}

	private void addType(List<RewardItem> list, String type) {
		// Only the codes "1", "2" and "3" add items, and they are compared exactly, so " 2" with a
		// space is dropped.
		if (type.equals("1")) {
			addItem(list, type, R.drawable.reward_choose_icon_flower,
					R.string.reward_type_flower);
		} else if (type.equals("2")) {
			addItem(list, type, R.drawable.reward_choose_icon_money,
					R.string.reward_type_diam);
		}else if (type.equals("3")) {
			addItem(list, type, R.drawable.reward_choose_icon_gift,
					R.string.reward_type_gift);
		}
	}

	/**
	 * 添加Grid项
	 */
	private void addItem(List<RewardItem> items, String name, int iconId,
			int titleId) {
		RewardItem ri = new RewardItem();
		ri.type = name;
		ri.iconRes = iconId;
		ri.title = getContext().getString(titleId);
		items.add(ri);
	}

	public void setCallback(RewardCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.img_close) {
			// Closing this way leaves selected false, so the callback receives onDismissed(false).
			dismiss();
		}
	}

}
