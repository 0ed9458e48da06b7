/*
 * Serializable holder pairing a company entry and a directory entry with the letter used to sort
 * and index them. Serialization succeeds only if the entries it holds are serializable.
 */
package com.bririlia.widgets.temp.contact;

import com.bririlia.entry.patrol.CompanysEntry;
import com.bririlia.entry.slide.DirectoryEntry;

import java.io.Serializable;

public class SortModel implements Serializable {

    private CompanysEntry mCompanysEntry;
    private DirectoryEntry mDirectoryEntry;

    private String sortLetter;  //显示数据拼音的首字母

    public CompanysEntry getCompanysEntry() {
        return mCompanysEntry;
    }

    public void setCompanysEntry(CompanysEntry companysEntry) {
        mCompanysEntry = companysEntry;
    }

    /**
     * Must be non-null before sorting with DirectoryComparator, which calls compareTo on it.
     */
    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public DirectoryEntry getDirectoryEntry() {
        return mDirectoryEntry;
    }

    public void setDirectoryEntry(DirectoryEntry directoryEntry) {
        mDirectoryEntry = directoryEntry;
    }
}
