package com.solvozo.solvozo.common.entity;

import java.io.Serializable;

/**
 * A product the user is an agent of, in the home data. Status 9 means not activated.
 */
public class AgentProduct implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String level;
    private Integer status;
    private Integer stock;

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getStock() {
        return stock;
    }
}
