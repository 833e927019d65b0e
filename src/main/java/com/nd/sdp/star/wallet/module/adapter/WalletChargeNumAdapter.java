/*
 * Shows the top-up packs as cells and highlights the one at mSelected. Ordinary packs are text
 * cells with the name and formatted price. The pack with code NDGoldAny is a single shared number
 * field: on every text change it pushes the typed number, the pack's position and the price to pay
 * into WalletChargeActivity. So the adapter must be built with that activity as its context, and
 * selectItem moves the highlight and redraws.
 */
package com.nd.sdp.star.wallet.module.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.module.activity.WalletChargeActivity;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletGoodInfo;
import com.nd.sdp.star.wallet.utils.DataParseUtil;

import java.util.List;

/**
 * The top-up packs of the charge page, the chosen one marked; the pack of any amount (NDGoldAny)
 * is a field whose number sets the amount and the price on the page.
 */
public class WalletChargeNumAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<ModuleWalletGoodInfo> mGoods;
    /**
     * -1 means no pack is chosen, so every cell starts unhighlighted.
     */
    private int mSelected = -1;
    /**
     * Built once and returned for the any-amount pack on every call, so the typed text survives
     * redraws.
     */
    private EditText mAnyInput;

    public WalletChargeNumAdapter(Context context, List<ModuleWalletGoodInfo> goods) {
        mContext = context;
        mGoods = goods;
    }

    public void selectItem(int position) {
        mSelected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGoods.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ModuleWalletGoodInfo good = mGoods.get(position);
        TextView cell;
        if ("NDGoldAny".equals(good.getGood_code())) {
            if (mAnyInput == null) {
                mAnyInput = new EditText(mContext);
                mAnyInput.setHint(R.string.module_wallet_charge_other_amount);
                mAnyInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The watcher is added only once, with the position and pack of the call that
                // built the field.
                mAnyInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable text) {
                        WalletChargeActivity activity = (WalletChargeActivity) mContext;
                        String num = text.toString();
                        activity.setSelfInputNum(num);
                        activity.setCurSelectIndex(position);
                        // The price to pay is the typed number times the pack's real price, so 10
                        // at 1.5 gives 15.0, and an empty field gives 0. The field's number input
                        // type limits typing to digits.
                        activity.setmPayRmbFee(num.isEmpty() ? 0 : Double.parseDouble(num) * good.getPrice_real());
                        // Typing marks the field as chosen without a redraw, so the other cells
                        // show the change on the next redraw.
                        mSelected = position;
                    }

                    @Override
                    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence text, int start, int before, int count) {
                    }
                });
            }
            cell = mAnyInput;
        } else {
            // An EditText is also a TextView, so the shared field is kept from being reused as an
            // ordinary pack's cell.
            cell = convertView instanceof TextView && convertView != mAnyInput ? (TextView) convertView : new TextView(mContext);
            cell.setText(good.getName() + "\n" + DataParseUtil.formatAmount(String.valueOf(good.getPrice_real())));
        }
        // Both kinds of cell are highlighted the same way: white text on the main colour when
        // chosen, dark text on white otherwise.
        boolean selected = position == mSelected;
        cell.setGravity(Gravity.CENTER);
        cell.setMinHeight(140);
        cell.setBackgroundResource(selected ? R.color.wallet_module_main_bg : android.R.color.white);
        cell.setTextColor(mContext.getResources().getColor(selected ? android.R.color.white : R.color.module_wallet_text_color1));
        return cell;
    }
}
