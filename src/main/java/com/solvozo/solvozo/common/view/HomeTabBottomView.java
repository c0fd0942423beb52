package com.solvozo.solvozo.common.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvozo.solvozo.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewHomeTabBottomBinding;

/**
 * Bottom bar of the home screen with three tabs: 0 home, 1 mall, 2 user. Positions are reported to
 * an OnMenuTabClickListener.
 */
public class HomeTabBottomView extends LinearLayout {
    /**
     * The mall tab opens a separate screen, so tapping it never moves the selection and it can be
     * tapped again on return.
     */
    private static final int MALL_POSITION = 1;

    private ViewHomeTabBottomBinding binding;
    private List<ImageView> menuTabs;
    private OnMenuTabClickListener listener;
    private int mOldPosition = 0;

    public HomeTabBottomView(Context context) {
        super(context);
        init();
    }

    public HomeTabBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeTabBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnMenuTabClickListener(OnMenuTabClickListener listener) {
        this.listener = listener;
    }

    private void init() {
        menuTabs = new ArrayList<>();
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_home_tab_bottom, null, false);
        binding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(binding.getRoot());
    }

    /**
     * Wires the three tabs in home, mall, user order. Call once before setTabSelect.
     */
    public void initTabs() {
        menuTabs.clear();
        menuTabs.add(binding.homeIcon);
        menuTabs.add(binding.mallIcon);
        menuTabs.add(binding.userIcon);
        for (int i = 0; i < menuTabs.size(); i++) {
            menuTabs.get(i).setTag(i);
            menuTabs.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int newPosition = (Integer) v.getTag();
                    if (listener != null) {
                        if (mOldPosition == newPosition) {
                            listener.onTabReselected(newPosition);
                        } else {
                            listener.onTabSelected(newPosition);
                        }
                    }
                    if (newPosition != mOldPosition && newPosition != MALL_POSITION) {
                        setTabSelect(newPosition);
                    }
                }
            });
        }
    }

    /**
     * Marks the tab at position selected and the others not; the listener is not told.
     */
    public void setTabSelect(int position) {
        mOldPosition = position;
        for (int i = 0; i < menuTabs.size(); i++) {
            menuTabs.get(i).setSelected(i == position);
        }
    }

    public interface OnMenuTabClickListener {
        void onTabSelected(int position);

        void onTabReselected(int position);
    }
}
