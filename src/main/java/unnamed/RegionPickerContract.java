/*
 * Declares a presenter that loads provinces, handles a region tap and steps back, plus a view
 * whose title can be shown or hidden.
 */
package unnamed;

import com.solvozo.solvozo.common.entity.Region;

public interface RegionPickerContract {
    interface RegionPickerPresenter extends StateHolder {

        /**
         * 获取适配器
         * */
        RegionAdapter getAdapter();

        void loadProvinces();

        void onRegionSelected(Region region);

        void back();
    }

    interface RegionPickerView extends BaseView {
        void updateTitle(boolean visibility, String title);
    }
}
