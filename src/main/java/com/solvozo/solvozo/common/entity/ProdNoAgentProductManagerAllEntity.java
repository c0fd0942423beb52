/*
 * Groups a list of ProdNoAgentProductManagerEntity items with an activation flag and the name and
 * id of an unactivated product, as plain state with no logic.
 */
package com.solvozo.solvozo.common.entity;

import java.util.ArrayList;

public class ProdNoAgentProductManagerAllEntity {

    private boolean activite;
    private String noActiviteProductName;
    private String noActiviteProductId;
    /**
     * The setter stores the list reference it is given and the getter returns that same reference,
     * so a change made through either side shows on both; the field is null until set.
     */
    private ArrayList<ProdNoAgentProductManagerEntity> noAgentProducts;

    public boolean isActivite() {
        return activite;
    }

    public void setActivite(boolean activite) {
        this.activite = activite;
    }

    public String getNoActiviteProductName() {
        return noActiviteProductName;
    }

    public void setNoActiviteProductName(String noActiviteProductName) {
        this.noActiviteProductName = noActiviteProductName;
    }

    public String getNoActiviteProductId() {
        return noActiviteProductId;
    }

    public void setNoActiviteProductId(String noActiviteProductId) {
        this.noActiviteProductId = noActiviteProductId;
    }

    public ArrayList<ProdNoAgentProductManagerEntity> getNoAgentProducts() {
        return noAgentProducts;
    }

    public void setNoAgentProducts(ArrayList<ProdNoAgentProductManagerEntity> noAgentProducts) {
        this.noAgentProducts = noAgentProducts;
    }

    /**
     * Prints the list through ArrayList's own toString, which calls toString on each item.
     */
    @Override
    public String toString() {
        return "ProdNoAgentProductManagerAllEntity{" +
                "activite=" + activite +
                ", noActiviteProductName='" + noActiviteProductName + '\'' +
                ", noActiviteProductId='" + noActiviteProductId + '\'' +
                ", noAgentProducts=" + noAgentProducts +
                '}';
    }
}
