/*
 * Display model for one product upgrade row, bound to a layout through Android data binding. Only
 * levelName, needDeposit and isShowRed are @Bindable, and only their setters call
 * notifyPropertyChanged. Changing them refreshes a bound view at once. Changing typeName,
 * productName or showLevelImg is seen only when the layout rebinds. showLevelImg and isShowRed
 * start as true, so a new instance shows the level image in red until told otherwise.
 */
package com.solvozo.solvozo.common.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * 产品升级展示 vo.Entity
 */
public class ProductUpgradeShowEntity extends BaseObservable {

    private String typeName;//产品品类名

    private String productName;

    private String levelName;//产品等级名

    private boolean showLevelImg = true;//是否展示品牌图例

    private boolean isShowRed = true;//是否红色

    private boolean needDeposit;//是否缴纳解约金

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public boolean isShowLevelImg() {
        return showLevelImg;
    }

    /**
     * No change notice is sent here, so a view already bound keeps the old value until it is bound
     * again.
     */
    public void setShowLevelImg(boolean showLevelImg) {
        this.showLevelImg = showLevelImg;
    }

    @Bindable
    public String getLevelName() {
        return levelName;
    }

    // Raw ids are the generated data binding BR field ids
    public void setLevelName(String levelName) {
        this.levelName = levelName;
        // The number must equal the BR id generated for levelName. Otherwise a different bound
        // property is refreshed and the level name view keeps its old text.
        notifyPropertyChanged(11);
    }

    @Bindable
    public boolean isNeedDeposit() {
        return needDeposit;
    }

    public void setNeedDeposit(boolean needDeposit) {
        this.needDeposit = needDeposit;
        notifyPropertyChanged(12);
    }

    @Bindable
    public boolean isShowRed() {
        return isShowRed;
    }

    /**
     * Takes showRed but writes the field named isShowRed, and the getter and notice id 27 both go
     * with that field.
     */
    public void setShowRed(boolean showRed) {
        isShowRed = showRed;
        notifyPropertyChanged(27);
    }

}
