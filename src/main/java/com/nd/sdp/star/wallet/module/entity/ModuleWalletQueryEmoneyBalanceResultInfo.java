/*
 * Receives a balance query result: a count plus an array of EmoneyBalanceItem entries filled by
 * Jackson.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 余额查询返回信息
 */
public class ModuleWalletQueryEmoneyBalanceResultInfo {

    /**
     * count is read separately from items, and nothing checks that count equals items.length. If a
     * key is absent, count stays 0 and items stays null.
     */
    @JsonProperty("count")
    private int count;

    @JsonProperty("items")
    private EmoneyBalanceItem[] items;

    public ModuleWalletQueryEmoneyBalanceResultInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getCount() {
        return count;
    }

    public EmoneyBalanceItem[] getItems() {
        return items;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItems(EmoneyBalanceItem[] items) {
        this.items = items;
    }
}
