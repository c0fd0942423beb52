package com.solvozo.solvozo.common.entity;

/**
 * A group of checked codes of one standard: its name, how many codes and their current owner.
 */
public class CheckCodeStandardVosEntity {

    private String name;
    private int count;
    private String owner;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getOwner() {
        return owner;
    }
}
