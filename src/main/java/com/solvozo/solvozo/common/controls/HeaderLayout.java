package com.solvozo.solvozo.common.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;

/**
 * Title bar: an optional left image button, a centred title and an optional right image button.
 * initStyle decides which buttons show; the set*Button methods give them an image and a click
 * callback.
 */
public class HeaderLayout extends RelativeLayout {

    public enum TitleStyle {
        /** Title only. */
        DEFAULT,
        /** Left button and title. */
        LEFT_IMAGE,
        /** Left button, title and right button. */
        LEFT_IMAGE_RIGHT_IMAGE
    }

    /** Click on the right button. */
    public interface HeaderClickListener {
        void onClick();
    }

    /** Click on the left button. */
    public interface LeftClickListener {
        void onClick();
    }

    private ImageButton leftButton;
    private TextView titleText;
    private ImageButton rightButton;

    public HeaderLayout(Context context) {
        super(context);
        init();
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_header_layout, this, true);
        leftButton = (ImageButton) findViewById(R.id.header_left_button);
        titleText = (TextView) findViewById(R.id.header_title_text);
        rightButton = (ImageButton) findViewById(R.id.header_right_button);
    }

    public void initStyle(TitleStyle style) {
        switch (style) {
            case LEFT_IMAGE:
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.GONE);
                break;
            case LEFT_IMAGE_RIGHT_IMAGE:
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                break;
            default:
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                break;
        }
    }

    public void setDefaultTitle(CharSequence title) {
        titleText.setText(title);
    }

    /**
     * A null listener leaves the button without a click action.
     */
    public void setLeftImageButton(int resId, final LeftClickListener listener) {
        leftButton.setImageResource(resId);
        leftButton.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    public void setRightImageButton(int resId, final HeaderClickListener listener) {
        rightButton.setImageResource(resId);
        rightButton.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }
}
