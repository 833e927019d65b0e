/*
 * Receives a donation query result holding channel and currency lists, the rows, per-code totals
 * and a count. Jackson fills each array from its annotated key. An absent key leaves the array
 * null rather than empty.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 查询捐赠结果
 */
public class PersonalDonateResultInfo {
    /**
     * channels and currencies share the element type PersonalDonateItem, so the same item shape
     * serves both lists.
     */
    @JsonProperty("channels")
    private PersonalDonateItem[] channels;

    /**
     * count is stored as sent, and nothing checks it against rows.length.
     */
    @JsonProperty("count")
    private int count;

    @JsonProperty("currencies")
    private PersonalDonateItem[] currencies;

    /**
     * The JSON key "items" binds to the field rows. getRows and setRows therefore handle the
     * "items" array, and a search for "items" among Java names will not find it.
     */
    @JsonProperty("items")
    private PersonalDonateRowsItem[] rows;

    /**
     * sum holds an array of PersonalDonateSum, each carrying its own code and amount.
     */
    @JsonProperty("sum")
    private PersonalDonateSum[] sum;

    public PersonalDonateResultInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public PersonalDonateItem[] getChannels() {
        return channels;
    }

    public int getCount() {
        return count;
    }

    public PersonalDonateItem[] getCurrencies() {
        return currencies;
    }

    public PersonalDonateRowsItem[] getRows() {
        return rows;
    }

    public PersonalDonateSum[] getSum() {
        return sum;
    }

    public void setChannels(PersonalDonateItem[] channels) {
        this.channels = channels;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrencies(PersonalDonateItem[] currencies) {
        this.currencies = currencies;
    }

    public void setRows(PersonalDonateRowsItem[] rows) {
        this.rows = rows;
    }

    public void setSum(PersonalDonateSum[] sum) {
        this.sum = sum;
    }
}
