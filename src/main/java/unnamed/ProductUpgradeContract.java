/*
 * Declares the product-upgrade screen's contract. The view shows upgrade details and sets an
 * upgraded state, with a flag for whether to load a picture. The presenter loads data, holds a
 * picture path and image options, and confirms the upgrade.
 */
package unnamed;

import com.solvozo.solvozo.common.entity.ProductUpgradeShowEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public interface ProductUpgradeContract {
    interface ProductUpgradeView extends BaseView {
        void showUpgradeInfo(ProductUpgradeShowEntity showEntity);
        void setUpgradeState(boolean haveUpgraded, boolean loadPic);
    }

    interface Presenter extends StateHolder {
        void loadData();
        String getPicPath();
        void setPicPath(String picPath);
        DisplayImageOptions getImageOptions();
        void confirmUpgrade();
    }
}
