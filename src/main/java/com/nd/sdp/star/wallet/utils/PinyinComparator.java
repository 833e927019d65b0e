/*
 * Orders SortModel items for a letter-grouped list: items under "#" go after all the others, and
 * the rest are ordered by letter and then by name.
 */
package com.nd.sdp.star.wallet.utils;

import com.nd.sdp.star.wallet.module.entity.SortModel;

import java.util.Comparator;

/**
 * Countries by their letter, those under "#" last, then by name.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel first, SortModel second) {
        boolean firstOther = "#".equals(first.getSortLetters());
        boolean secondOther = "#".equals(second.getSortLetters());
        if (firstOther != secondOther) {
            return firstOther ? 1 : -1;
        }
        // String.compareTo compares UTF-16 code units, so the order is case-sensitive, with "B"
        // before "a".
        int byLetter = first.getSortLetters().compareTo(second.getSortLetters());
        return byLetter != 0 ? byLetter : first.getName().compareTo(second.getName());
    }
}
