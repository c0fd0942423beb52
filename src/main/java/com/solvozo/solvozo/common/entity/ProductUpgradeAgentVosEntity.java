package com.solvozo.solvozo.common.entity;

import java.io.Serializable;

/**
 * A team condition of an upgrade: members agents of levelName in the given hierarchy (1 direct,
 * 2 lateral, 3 third layer), and whether it is met.
 */
public class ProductUpgradeAgentVosEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int hierarchy;
    private int members;
    private String levelName;
    private int type;
    private boolean satisfaction;

    public int getHierarchy() {
        return hierarchy;
    }

    public int getMembers() {
        return members;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getType() {
        return type;
    }

    public boolean isSatisfaction() {
        return satisfaction;
    }
}
