/*
 * Runs continuous QR and barcode scanning for one product selected from a list taken from the
 * launching intent. A decoded result is accepted only if it is new and contains one of the
 * selected product's analysis strings; accepted codes go into scannedCodes, and the count is
 * shown. After every result, accepted or not, and after every failed decode, decoding restarts one
 * second later. restoreState has to run before scanning, since it loads the product list and the
 * analysis strings the callback reads. next hands the accepted codes and the product id to the
 * delivery-confirmation screen.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.ScanProductListAnalysisStringEntity;
import com.solvozo.solvozo.mvp.home.user.scan.confirmdeliver.ConfirmDeliverActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ScanPresenter implements ScanContract.Presenter {
    /**
     * Bundle key under which accepted codes survive recreation.
     */
    private static final String CODE_LIST_KEY = "code_list";
    private ScanContract.View view;
    private ScanModel model;
    private ArrayList<ScanProductListAnalysisStringEntity> productList;
    private ArrayList<String> scannedCodes;
    private CaptureFragment captureFragment;
    /**
     * Substrings of the selected product; a scanned code is valid if it contains any of them.
     */
    private String[] analysisStrings;
    //选中的商品种类
    private int productIndex = 0;
    /**
     * Count shown to the user; it goes up by one per accepted code and is reset to 0 by
     * selectProduct.
     */
    private int mSize = 0;

    public ScanPresenter(ScanContract.View view) {
        this.view = view;
        model = new ScanModel();
        scannedCodes = new ArrayList<String>();

        // The fragment is created once here and handed out by getCaptureFragment; its custom
        // layout is set through its arguments before it is attached.
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_scan_goods);

        /**
         * 扫描二维码/条形码回调
         */
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
                                               @Override
                                               public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                                                   boolean has = false;
                                                   // Duplicates are rejected before any substring
                                                   // check. A new code is added at most once, at the
                                                   // first analysis string it contains; with strings A
                                                   // and B, a code containing both is counted once.
                                                   if (!scannedCodes.contains(result)) {
                                                       for (String str : analysisStrings) {
                                                           if (result.contains(str)) {
                                                               has = true;

                                                               scannedCodes.add(result);

                                                               mSize++;
                                                               view.showScannedCount(mSize);
                                                               break;
                                                           }
                                                       }
                                                       if (!has)
                                                           ToastManager.INSTANCE.showTextToast("错误二维码，请检查");
                                                   } else {
                                                       ToastManager.INSTANCE.showTextToast("重复扫码");
                                                   }
                                                   // A restart is scheduled on every path, so scanning
                                                   // keeps going after invalid and duplicate codes.
                                                   scheduleRestart();
                                               }

                                               @Override
                                               public void onAnalyzeFailed() {
                                                   ToastManager.INSTANCE.showTextToast("扫码失败");
                                                   scheduleRestart();
                                               }
                                           }
        );
    }

    @Override
    public void restoreState(Bundle savedState) {
        // The product list always comes from the intent; savedState only supplies the codes
        // accepted earlier.
        productList =
                ((Activity) view.getContext()).getIntent().getExtras().getParcelableArrayList("product_info");
        if (savedState != null) {
            scannedCodes = savedState.getStringArrayList(CODE_LIST_KEY);

        }
        if (productList != null) {
            // Uses the current productIndex, which is 0 on a new presenter.
            analysisStrings = productList.get(productIndex).getAnalysisStrings();
        } else {
            ToastManager.INSTANCE.showTextToast(R.string.get_extra_fail);
            ((Activity) view.getContext()).finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putStringArrayList(CODE_LIST_KEY, scannedCodes);
    }

    @Override
    public CaptureFragment getCaptureFragment() {
        return captureFragment;
    }

    @Override
    public void next() {
        // Opens the confirmation screen with request code 10.
        ConfirmDeliverActivity.start(view.getContext(), productList.get(productIndex).getProductId(),
                scannedCodes, 10);
    }

    @Override
    public int getScannedCount() {
        // Guards against a null list, which getStringArrayList returns when the saved bundle lacks
        // the key.
        return scannedCodes == null ? 0 : scannedCodes.size();
    }

    @Override
    public String[] getProductNames() {
        // Names follow productList order, so an index picked from them is a valid argument to
        // selectProduct.
        String[] productNames = new String[productList.size()];
        for (int i = 0; i < productList.size(); i++) {
            productNames[i] = productList.get(i).getProductName();
        }
        return productNames;
    }

    @Override
    public void selectProduct(int index) {
        productIndex = index;
        analysisStrings = productList.get(productIndex).getAnalysisStrings();
        // Switching products discards every code accepted so far, because those codes were matched
        // against the old analysis strings.
        scannedCodes.clear();
        mSize = 0;
        view.showScannedCount(mSize);
    }

    @Override
    public ArrayList<ScanProductListAnalysisStringEntity> getProductList() {
        return productList;
    }

    /**
     * 开启延时，延时到了重新连续扫描
     */
    private void scheduleRestart() {
        // Waits one second, then restarts preview and decoding on the main thread unless the
        // activity is finishing. The timer is registered with the view so it can be disposed with
        // it.
        Disposable tmp = Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (!((Activity) view.getContext()).isFinishing())
                            captureFragment.restartPreviewAndDecode();
                    }
                });
        view.addDisposable(tmp);
    }
}
