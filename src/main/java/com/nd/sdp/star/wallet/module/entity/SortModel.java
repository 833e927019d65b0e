/*
 * Holds one entry of a sorted choice list: the text shown, its first pinyin letter used for
 * ordering and grouping, and a separate value. All three are plain strings that stay null until
 * set, with no checks.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.nd.sdp.imapp.fix.Hack;

/**
 * *********************************************************
 *
 *  @文件名称: SortModel.java
 *  @文件描述: 排序选择列表item数据
 *
 * *********************************************************
 */
public class SortModel {

    private String name;// 显示的数据
    private String sortLetters;// 显示数据拼音的首字母
    /**
     * Kept apart from name, so the shown text and the stored value can differ. It is null until
     * setValue is called.
     */
    private String value;

    public SortModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getName() {
        return this.name;
    }

    public String getSortLetters() {
        return this.sortLetters;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setValue(String value){this.value=value;}
}
