/*
 * Shows a fixed incentive-target sentence in which the target's name and the remaining amount are
 * coloured red.
 */
package com.solvozo.solvozo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.base.BaseFragment;

public class IncentiveSchemeFragment extends BaseFragment {
    private TextView targetText;

    public static IncentiveSchemeFragment newInstance() {
        IncentiveSchemeFragment fragment = new IncentiveSchemeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_incentive_scheme, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTargetText();
    }

    /**
     * Runs from onViewCreated, after the layout is inflated, so the target TextView can be found.
     */
    private void setupTargetText() {
        targetText = (TextView) findViewById(R.id.target);
        SpannableStringBuilder ss = new SpannableStringBuilder("距离下一个目标宾利轿车还差￥300000.00");
        ForegroundColorSpan colorSpanRed = new ForegroundColorSpan(getResources().getColor(R.color.text_color_red));
        // Span ends are exclusive, so 7 to 11 covers the four characters from index 7, the
        // target's name. Changing the sentence means recounting these offsets.
        ss.setSpan(colorSpanRed, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpanRed2 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_red));
        // 13 to 23 runs from the currency sign to the end of the 23-character string, covering the
        // whole amount. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured.
        ss.setSpan(colorSpanRed2, 13, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        targetText.setText(ss);
    }
}
