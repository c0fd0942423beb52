/*
 * Hosts a ViewPager of level performance pages for one product id, with the title, product name
 * and level name passed in as intent extras by start. onCreate reads the extras and finishes with
 * a toast when the title is empty. Otherwise it binds the layout and installs the pager adapter.
 * Pages inside the pager switch between each other through onTypeChanged, which this activity
 * implements.
 */
package com.solvozo.solvozo.mvp.home.home.performance.levelperformance;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;

import unnamed.ActivityLevelPerformanceBinding;
import unnamed.BaseActivity;
import unnamed.OnTypeChangedListener;
import unnamed.LevelPerformancePagerAdapter;
import unnamed.ToastManager;

public class LevelPerformanceActivity extends BaseActivity implements OnTypeChangedListener {
    public static final String KEY_TITLE = "performance_title";
    public static final String KEY_PRODUCT = "performance_product";
    public static final String KEY_LEVEL = "performance_level";
    public static final String KEY_PID = "performance_pid";
    private ActivityLevelPerformanceBinding binding;
    private long pid;

    /**
     * All four values travel as extras under the KEY_ constants, and onCreate reads them back with
     * the same keys.
     */
    public static void start(Context context, String title, String product, String level, long pid) {
        Intent intent = new Intent(context, LevelPerformanceActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_PRODUCT, product);
        intent.putExtra(KEY_LEVEL, level);
        intent.putExtra(KEY_PID, pid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString(KEY_TITLE);
        String product = bundle.getString(KEY_PRODUCT);
        String level = bundle.getString(KEY_LEVEL);
        // getLong returns 0 when the pid extra is absent.
        pid = bundle.getLong(KEY_PID);

        if (StringUtil.isEmpty(title)) {
            ToastManager.INSTANCE.showTextToast(R.string.get_extra_fail);
            finish();
        }

        // finish() does not stop onCreate from running on, so this check skips the layout setup
        // when the title was missing.
        if (!this.isFinishing()) {
            binding = DataBindingUtil.setContentView(this,
                    R.layout.activity_level_performance);
            binding.setProductName(product);
            binding.setLevelName(level);

            setTitle(title);

            initViews();
        }
    }

    private void setTitle(String title) {
        setTopTitle(title);
    }

    private void initViews() {
        // Keeps up to two pages on each side of the current one alive, so switching pages through
        // onTypeChanged does not recreate them.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new LevelPerformancePagerAdapter
                (getSupportFragmentManager(), pid));
    }

    @Override
    public void onTypeChanged(int type) {
        // type is used directly as the page index, and false jumps to that page without the scroll
        // animation.
        binding.viewPager.setCurrentItem(type, false);
    }
}
