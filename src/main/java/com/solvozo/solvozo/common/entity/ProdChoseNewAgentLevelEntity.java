package com.solvozo.solvozo.common.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.util.List;

/**
 * A product the user can recruit agents for (prod/choseNewAgentLevel), with the levels an
 * invitation may offer. selected is the picker's state, not sent by the server.
 */
public class ProdChoseNewAgentLevelEntity extends BaseObservable {

    private String productId;
    private String productName;
    private String productPic;
    /**
     * Null or empty when no level can be offered, which leaves sharing disabled.
     */
    private List<ProductReferrerLevelVosEntity> productReferrerLevelVos;
    private boolean selected;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public List<ProductReferrerLevelVosEntity> getProductReferrerLevelVos() {
        return productReferrerLevelVos;
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    // Raw id 21 is the generated data binding BR id of "selected"
    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(21);
    }
}
