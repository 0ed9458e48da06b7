/*
 * Orders SortModel items by sort letter in ascending order, except that any comparison involving
 * "#" is reversed.
 */
package com.bririlia.widgets.temp.contact;

import java.util.Comparator;

/**
 * 根据A-Z排序
 */
public class DirectoryComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel lhs, SortModel rhs) {
        // Reversing puts "#" last, since it sorts before "A": "A".compareTo("#") is positive.
        if ("#".equals(lhs.getSortLetter()) || "#".equals(rhs.getSortLetter())) {

            return rhs.getSortLetter().compareTo(lhs.getSortLetter());
        } else {
            return lhs.getSortLetter().compareTo(rhs.getSortLetter());
        }
    }
}
