package com.solvozo.solvozo.common.entity;

/**
 * A group of rejected codes of a code check. Type 0 counts intact codes, other types broken ones.
 */
public class CheckCodeStandardErrorVosEntity {

    private int type;
    private int count;

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
