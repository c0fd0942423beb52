/*
 * Shows a full-screen pager over image paths passed in the start intent, with a page counter and a
 * button that saves the current image to the device. readExtras must run before any view setup: it
 * reads the paths and start position and finishes the activity when none were given, which
 * onCreate checks before inflating the layout. currentPosition is shared by the page listener, the
 * counter, the save button and state saving, and it survives recreation through
 * onSaveInstanceState. Each page is a MaterialManageImageFragment; leaving a page resets its zoom
 * through refresh, and back exits with a zoom animation.
 */
package com.solvozo.solvozo.mvp.home.home.material.img;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.PhotoUtil;
import com.solvozo.solvozo.common.controls.HackyViewPager;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import unnamed.AppDialogs;
import unnamed.BaseActivity;
import unnamed.FilePaths;
import unnamed.LoadingTransformer;
import unnamed.PermissionRequester;
import unnamed.ToastManager;

public class MaterialManageImageActivity extends BaseActivity {
    private final static String EXTRA_IMAGE_URLS = "MaterialManageImageActivity.1000";
    private final static String EXTRA_POSITION = "MaterialManageImageActivity.1001";
    private final static String STATE_POSITION = "MaterialManageImageActivity.1002";

    private String[] imageUrls;
    private int mPosition = 0;
    /**
     * -1 means no saved position; any other value is the page shown before the activity was
     * recreated, and it wins over the requested start position.
     */
    private int currentPosition = -1;

    public static void start(Context context, String[] imgUrls, int position) {
        Intent intent = new Intent(context, MaterialManageImageActivity.class);
        intent.putExtra(EXTRA_IMAGE_URLS, imgUrls);
        intent.putExtra(EXTRA_POSITION, position);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        readExtras(savedInstanceState);
        // readExtras calls finish when the path list is missing or empty; returning here keeps
        // setupViews from building a pager with no pages.
        if (isFinishing()) {
            return;
        }

        setContentView(R.layout.activity_material_manage_image);
        setupViews();
    }

    private void readExtras(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        imageUrls = bundle.getStringArray(EXTRA_IMAGE_URLS);
        mPosition = bundle.getInt(EXTRA_POSITION);

        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt(STATE_POSITION);
        }

        if (imageUrls == null || imageUrls.length <= 0) {
            ToastManager.INSTANCE.showTextToast(getString(R.string.get_extra_fail));

            finish();
        }
    }

    private void setupViews() {
        final TextView counterView = (TextView) findViewById(R.id.material_img_tv);
        final HackyViewPager pager = (HackyViewPager) findViewById(R.id.viewpager);

        pager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), imageUrls));
        // Up to three pages on each side of the current one stay alive, so nearby images are not
        // rebuilt while swiping.
        pager.setOffscreenPageLimit(3);

        // A restored position wins over the requested one, and the value is then read back from
        // the pager, which clamps it to the available pages.
        pager.setCurrentItem(currentPosition == -1 ? mPosition : currentPosition);
        currentPosition = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reset the zoom of the page that was left
                if (currentPosition != -1 && currentPosition != position) {
                    MaterialManageImageFragment oldFragment = (MaterialManageImageFragment)
                            pager.getAdapter().instantiateItem(pager, currentPosition);
                    oldFragment.refresh();
                }

                currentPosition = position;
                // The counter is 1-based: position 0 of 5 images reads as 1 and 5 through the
                // counting format.
                counterView.setText(getString(R.string.counting,
                        currentPosition + 1,
                        imageUrls.length));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        counterView.setText(getString(R.string.counting, currentPosition + 1, imageUrls.length));

        findViewById(R.id.material_img_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs write access to external storage; the request result decides
                // between downloading and a toast asking for the permission.
                new PermissionRequester(MaterialManageImageActivity.this)
                        .request("android.permission.WRITE_EXTERNAL_STORAGE")
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    // The subscription is registered with the activity's
                                    // disposables, and the loading dialog is shown on subscribe
                                    // and dismissed when the stream ends, whether it succeeds or
                                    // fails.
                                    addDisposable(Observable.create(new ObservableOnSubscribe<Integer>() {
                                        @Override
                                        public void subscribe(@NonNull ObservableEmitter<Integer> e) throws Exception {
                                            // Fetches the image of the page currently shown with
                                            // Picasso's blocking get, then writes it into the
                                            // material folder.
                                            Bitmap bitmap = Picasso.with(getContext())
                                                    .load("http://media.example/" + imageUrls[currentPosition]).get();
                                            if (bitmap != null) {
                                                PhotoUtil.saveBitmap(FilePaths.MATERIAL_DIR, bitmap, getContext());
                                            } else {
                                                // A null bitmap ends the stream with an error, which
                                                // leads to the failure toast.
                                                e.tryOnError(new Throwable());
                                            }
                                            // After an error the emitter reports itself disposed,
                                            // so success is signalled only when the save went
                                            // through.
                                            if (!e.isDisposed()) {
                                                e.onNext(1);
                                                e.onComplete();
                                            }
                                        }
                                    }).compose(LoadingTransformer.loading(new LoadingTransformer.LoadingCallback() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            showLoading(true);
                                        }

                                        @Override
                                        public void onTerminate() {
                                            dismissLoading();
                                        }
                                    })).subscribe(new Consumer<Integer>() {
                                        @Override
                                        public void accept(Integer integer) throws Exception {
                                            // The success toast names the folder the image was
                                            // written to.
                                            ToastManager.INSTANCE.showTextToast(getString(R.string.item_material_manage_text2, FilePaths.MATERIAL_DIR));
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            ToastManager.INSTANCE.showTextToast(getString(R.string.item_material_manage_text3));
                                        }
                                    }));
                                } else {
                                    ToastManager.INSTANCE.showTextToast("请先获取存储权限，再进行下载！");
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the page in view so readExtras can reopen at it after recreation.
        outState.putInt(STATE_POSITION, currentPosition);
    }

    @Override
    public void onBackPressed() {
        AppDialogs.finishWithZoomExit(this);
    }

    /**
     * Creates one image fragment per path on demand; getCount treats a null path array as zero
     * pages.
     */
    static class ImagePagerAdapter extends FragmentStatePagerAdapter {
        private String[] urls;

        public ImagePagerAdapter(FragmentManager fm, String[] urls) {
            super(fm);
            this.urls = urls;
        }

        @Override
        public Fragment getItem(int position) {
            return MaterialManageImageFragment.newInstance(urls[position]);
        }

        @Override
        public int getCount() {
            return urls == null ? 0 : urls.length;
        }
    }
}
