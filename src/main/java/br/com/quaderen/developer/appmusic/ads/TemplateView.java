/*
 * Builds one NativeAdView the first time an ad arrives: a vertical stack of headline, body and
 * button, registered as the ad's assets and added to this frame. Each call, the first included,
 * then writes one ad's texts into those same views and binds the ad, so the four fields are the
 * state kept between ads.
 */
package br.com.quaderen.developer.appmusic.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Shows a native ad: its headline, optionally its body, and its call to action. The rows are
 * built on the first ad and refilled by the later ones.
 */
public class TemplateView extends FrameLayout {
    private TextView headline;
    private TextView body;
    private Button callToAction;
    private NativeAdView adView;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * showBody: false for the small (one line) template, which leaves the body out.
     */
    public void setNativeAd(NativeAd nativeAd, boolean showBody) {
        // headline doubles as the built-once flag because all four fields are set together in this
        // block; later ads reuse these views instead of stacking new ad views into the frame.
        if (headline == null) {
            LinearLayout rows = new LinearLayout(getContext());
            rows.setOrientation(LinearLayout.VERTICAL);
            headline = new TextView(getContext());
            headline.setSingleLine();
            headline.setEllipsize(TextUtils.TruncateAt.END);
            body = new TextView(getContext());
            body.setMaxLines(2);
            body.setEllipsize(TextUtils.TruncateAt.END);
            callToAction = new Button(getContext());
            rows.addView(headline);
            rows.addView(body);
            rows.addView(callToAction);
            adView = new NativeAdView(getContext());
            adView.addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Registering the views tells the ad view which child shows which asset; once is
            // enough, since the same views are kept for every ad.
            adView.setHeadlineView(headline);
            adView.setBodyView(body);
            adView.setCallToActionView(callToAction);
            addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        // The body shows only when asked for and present: showBody true with a null or empty body
        // still gives GONE, and showBody false hides any body.
        body.setVisibility(showBody && !TextUtils.isEmpty(nativeAd.getBody()) ? View.VISIBLE : View.GONE);
        callToAction.setText(nativeAd.getCallToAction());
        callToAction.setVisibility(TextUtils.isEmpty(nativeAd.getCallToAction()) ? View.GONE : View.VISIBLE);
        // Bound last, after the asset views are registered and filled, so the ad attaches to views
        // that already show its texts.
        adView.setNativeAd(nativeAd);
    }
}
