/*
 * Holds three children in order: a default label from resources, a custom label and an ad-choices
 * container, which is added empty. setSponsoredLabel decides which of the two labels is visible,
 * so exactly one of them shows.
 */
package com.android.matrixad.ui.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderia.scientificcalculator.R;

/**
 * The "Ad" label of a native ad: the default label, a network's own label, and the network's
 * ad-choices icon.
 */
public class MatrixSponsoredView extends LinearLayout {
    public final View defaultLabelView;
    public final TextView customLabelView;
    public final ViewGroup adChoicesContainer;

    public MatrixSponsoredView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView label = new TextView(context);
        label.setText(R.string.h6_ad_label);
        defaultLabelView = label;
        customLabelView = new TextView(context);
        // The custom label starts hidden, so the default label shows until some text is supplied.
        customLabelView.setVisibility(View.GONE);
        adChoicesContainer = new FrameLayout(context);
        addView(defaultLabelView);
        addView(customLabelView);
        addView(adChoicesContainer);
    }

    public void setSponsoredLabel(String label) {
        customLabelView.setText(label);
        // Null or empty text shows the default label. Any other text replaces it with the custom
        // label.
        customLabelView.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        defaultLabelView.setVisibility(TextUtils.isEmpty(label) ? View.VISIBLE : View.GONE);
    }
}
