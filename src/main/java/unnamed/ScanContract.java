package unnamed;

import com.solvozo.solvozo.common.entity.ScanProductListAnalysisStringEntity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import java.util.ArrayList;

/**
 * Declares the scan screen's contract. The view shows how many codes have been accepted. The
 * presenter extends StateHolder and exposes the scanner fragment, the product list and names,
 * product switching by index, the accepted count, and the step onward.
 */
public interface ScanContract {

    interface View extends BaseView{
        void showScannedCount(int count);
    }

    interface Presenter extends StateHolder {
        CaptureFragment getCaptureFragment();

        void next();

        int getScannedCount();

        String[] getProductNames();

        void selectProduct(int index);

        ArrayList<ScanProductListAnalysisStringEntity> getProductList();
    }

}
