/*
 * A LinearLayout that hosts a data-binding layout of bottom tabs. setClick picks which tab frames
 * are active for a type and wires their clicks. Each click reports the tab's list index to the
 * listener, as a reselect when it equals mOldPosition and as a select otherwise. setTabSelect
 * marks the matching text view as selected. setClick must run before any tab responds, and it does
 * not select a tab itself.
 */
package com.solvozo.solvozo.common.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewPerformanceTabBottomBinding;

public class PerformanceTabBottomView extends LinearLayout {
    private ViewPerformanceTabBottomBinding binding;
    private List<FrameLayout> menuTabs;
    private List<TextView> menuTabTexts;
    private OnMenuTabClickListener listener;
    /**
     * Starts at 0, so the first click on tab 0 is reported as a reselect.
     */
    private int mOldPosition = 0;


    public PerformanceTabBottomView(Context context) {
        super(context);
        init();
    }

    public PerformanceTabBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PerformanceTabBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnMenuTabClickListener(OnMenuTabClickListener listener) {
        this.listener = listener;
    }

    private void init() {
        menuTabs = new ArrayList<>();
        menuTabTexts = new ArrayList<>();
        // The layout is inflated with no parent, given full-size params, then added as the only
        // child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_performance_tab_bottom, null, false);
        binding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(binding.getRoot());
    }

    /**
     * Rebuilds the lists each call. Type 1 yields two tabs and type 2 yields three; any other type
     * leaves both lists empty and wires nothing. Positions are list indices, so personalLayout is
     * 1 under type 1 and 2 under type 2.
     */
    public void setClick(int type) {
        menuTabs.clear();
        menuTabTexts.clear();
        binding.setType(type);
        switch (type) {
            case 1:
                menuTabs.add(binding.dividendLayout);
                menuTabs.add(binding.personalLayout);

                menuTabTexts.add(binding.dividendText);
                menuTabTexts.add(binding.personalText);
                break;
            case 2:
                menuTabs.add(binding.rebateLayout);
                menuTabs.add(binding.teamLayout);
                menuTabs.add(binding.personalLayout);

                menuTabTexts.add(binding.rebateText);
                menuTabTexts.add(binding.teamText);
                menuTabTexts.add(binding.personalText);
                break;
        }
        for (int i = 0; i < menuTabs.size(); i++) {
            // The tag holds the index, which the click handler parses back to report the position.
            menuTabs.get(i).setTag(i);
            menuTabs.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int newPosition = Integer.parseInt(v.getTag().toString());
                    if (listener != null) {
                        if (mOldPosition == newPosition) {
                            listener.onTabReselected(newPosition);
                        } else {
                            listener.onTabSelected(newPosition);
                        }
                    }
                    // Selection updates only on a change, so a reselect leaves the selected text
                    // views as they are.
                    if (newPosition != mOldPosition) {
                        mOldPosition = newPosition;
                        setTabSelect(newPosition);
                    }
                }
            });
        }
    }

    /**
     * Also sets mOldPosition, so later clicks compare against this tab. An index outside the lists
     * leaves every text unselected.
     */
    public void setTabSelect(int position) {
        mOldPosition = position;
        for (int i = 0; i < menuTabs.size(); i++) {
            if (i == position) {
                menuTabTexts.get(i).setSelected(true);
            } else {
                menuTabTexts.get(i).setSelected(false);
            }
        }
    }

    public interface OnMenuTabClickListener {
        void onTabSelected(int position);

        void onTabReselected(int position);
    }

}
