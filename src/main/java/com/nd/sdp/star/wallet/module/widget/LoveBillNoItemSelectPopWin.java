/*
 * Adapts donation items to the parent popup by turning them into two parallel string arrays, codes
 * first and then names. Index i of each array comes from item i, so both arrays are as long as
 * items.
 */
package com.nd.sdp.star.wallet.module.widget;

import android.content.Context;

import com.nd.sdp.star.wallet.module.entity.PersonalDonateItem;

/**
 * A drop-down list of the donations' channels or currencies.
 */
public class LoveBillNoItemSelectPopWin extends BillNoItemSelectPopWin {

    public LoveBillNoItemSelectPopWin(Context context, PersonalDonateItem[] items) {
        super(context, texts(items, true), texts(items, false));
    }

    private static String[] texts(PersonalDonateItem[] items, boolean code) {
        String[] texts = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            texts[i] = code ? items[i].getCode() : items[i].getName();
        }
        return texts;
    }
}
