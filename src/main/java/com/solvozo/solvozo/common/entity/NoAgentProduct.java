package com.solvozo.solvozo.common.entity;

import java.io.Serializable;

/**
 * A product the user is not an agent of, in the home data.
 */
public class NoAgentProduct implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }
}
