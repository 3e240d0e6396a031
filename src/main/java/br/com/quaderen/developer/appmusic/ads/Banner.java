/*
 * Loads one banner ad from Appodeal or AdMob, chosen by StaticValues serverAd, for users that
 * canShow lets through. load checks the permission count and canShow, then starts the provider's
 * load. Its load callback sets adLoaded, stores the view in adLoadedView and either passes it to
 * the BannerEventListener or inserts it into viewGroup through addBanner. The "ad" tag lets
 * removeAd find an earlier banner in the old container and in the new one. onPause, onResume and
 * onDestroy only act on AdMob views.
 */
package br.com.quaderen.developer.appmusic.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.interfaces.BannerEventListener;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.SharePreferencesHelper;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class Banner {

    private Activity activity;
    private ViewGroup viewGroup;
    private View adLoadedView = null;
    /**
     * width starts at 0 and height at 50. A height of 100 selects the large AdMob banner and makes
     * loadAppodeal skip loading.
     */
    private int width, height = 50;
    private boolean adLoaded = false;
    /**
     * When true, addBanner inserts the view as GONE, so it appears only after show().
     */
    public boolean visibleOnlyCall = false;
    /**
     * Set only by the third constructor, which leaves viewGroup null. Loaded views then go to this
     * listener instead of a container.
     */
    private BannerEventListener bannerAdEventListener;

    public long inMobiId;

    public Banner(Activity activity, ViewGroup viewGroup) {
        this.width = 320;
        this.activity = activity;
        this.viewGroup = viewGroup;
    }

    /**
     * Returns true when there is no logged user or days is below 1. Any exception, such as the
     * activity not being a Main, returns false and so suppresses the ad.
     */
    private boolean canShow() {
        try {
            if (((Main) activity).logged == null || ((Main) activity).logged.days < 1) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public Banner(Activity activity, int width, int height, ViewGroup viewGroup) {
        this.activity = activity;
        this.height = height;
        this.viewGroup = viewGroup;
        this.width = width;
    }

    public Banner(Activity activity, int width, int height, BannerEventListener bannerAdEventListener) {
        this.activity = activity;
        this.height = height;
        this.viewGroup = null;
        this.width = width;
        this.bannerAdEventListener = bannerAdEventListener;
    }

    private void loadAdmob() {
        final AdView adView = new AdView(activity);
        // For example, height 100 gives LARGE_BANNER with the second unit id, while 50 gives the
        // standard BANNER.
        if (height == 100) {
            adView.setAdSize(AdSize.LARGE_BANNER);
            adView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id2));
        } else {
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id));
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError e) {
                super.onAdFailedToLoad(e);
                AlertUtil.log("bannerMensagem", "Error: admob " + e.getMessage());
                isLoaded();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // removeAd runs before adLoadedView is replaced, so the previous view is the one
                // taken out.
                adLoaded = true;
                removeAd(viewGroup);
                adLoadedView = adView;
                if (bannerAdEventListener != null) {
                    bannerAdEventListener.onLoaded(adLoadedView);
                } else {
                    addBanner(viewGroup);
                }
            }
        });
    }

    /**
     * Does nothing when canShow fails or the group is null. A group passed in before any ad has
     * loaded is still remembered, so the later load callback adds the banner there.
     */
    public void addBanner(ViewGroup viewGroup) {
        if (!canShow()) {
            return;
        }
        if (viewGroup != null) {
            removeAd(viewGroup);
            this.viewGroup = viewGroup;
            if (adLoaded) {
                try {
                    adLoadedView.setTag("ad");
                    if (visibleOnlyCall) {
                        AlertUtil.log("adLoadedView", "gone");
                        adLoadedView.setVisibility(View.GONE);
                    }
                    // Index 0 makes the banner the first child of the container.
                    this.viewGroup.addView(adLoadedView, 0);
                    if (StaticValues.getInstance().serverAd.equals("appodeal")) {
                        Appodeal.show(activity, 64);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes the view by reference and by the "ad" tag from both the current container and the
     * given one. This keeps a banner from staying behind when it moves to a new container.
     */
    private void removeAd(ViewGroup viewGroup) {
        if (this.viewGroup != null) {
            this.viewGroup.removeView(adLoadedView);
            this.viewGroup.removeView(this.viewGroup.findViewWithTag("ad"));
        }
        if (viewGroup != null) {
            viewGroup.removeView(adLoadedView);
            viewGroup.removeView(viewGroup.findViewWithTag("ad"));
        }
    }

    public View getAd() {
        return adLoadedView;
    }

    public void hide() {
        try {
            // Hides only once Main's bannerBotttom reports it has loaded. A failed cast is caught
            // and printed.
            if (adLoadedView != null && ((Main) activity).bannerBotttom.isLoaded()) {
                adLoadedView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isLoaded() {
        return adLoaded;
    }

    public void load(boolean removeOld) {
        // With a count of 3 nothing loads, while 4 or more continues.
        if (SharePreferencesHelper.getAdPermitionCount(activity) < 4) {
            AlertUtil.log("anuncio", "banner bloqueado");
            return;
        }
        if (!canShow()) {
            return;
        }
        // removeOld clears every child of the container, not only the ad.
        if (removeOld && viewGroup != null) {
            viewGroup.removeAllViews();
        }
        if (StaticValues.getInstance().serverAd.equals("appodeal")) {
            loadAppodeal();
        } else {
            loadAdmob();
        }
    }


    public void loadAppodeal() {
        AlertUtil.log("loadAppodealBanner", "loadAppodeal");
        // Runs only while no view exists, so callbacks are registered once for the first load.
        if (adLoadedView == null) {
            if (height == 100) {
                return;
            }
            // Consent resolution also initializes Appodeal with type 4. The callbacks are
            // registered just after this call.
            new AppodealHelper(activity, 4).resolveUserConsent();
            Appodeal.setBannerCallbacks(new BannerCallbacks() {
                @Override
                public void onBannerLoaded(int height, boolean isPrecache) {
                    AlertUtil.log("loadAppodealBanner", "onBannerLoaded");
                    adLoaded = true;
                    removeAd(viewGroup);
                    // The view comes from Appodeal rather than an AdView, so the lifecycle methods
                    // below skip it.
                    adLoadedView = Appodeal.getBannerView(activity);
                    if (bannerAdEventListener != null) {
                        bannerAdEventListener.onLoaded(adLoadedView);
                    } else {
                        addBanner(viewGroup);
                    }
                }

                @Override
                public void onBannerFailedToLoad() {

                }

                @Override
                public void onBannerShown() {

                }

                @Override
                public void onBannerShowFailed() {

                }

                @Override
                public void onBannerClicked() {

                }

                @Override
                public void onBannerExpired() {

                }
            });

        }
    }

    public void onDestroy() {
        // The cast fails for Appodeal views, and the swallowed ClassCastException means only AdMob
        // views are destroyed.
        if (adLoadedView != null) {
            try {
                ((AdView) adLoadedView).destroy();
            } catch (ClassCastException e) {

            }
        }
    }

    public void onPause() {
        // Same cast rule as onDestroy: only AdMob views are paused.
        if (adLoadedView != null) {
            try {
                ((AdView) adLoadedView).pause();
            } catch (ClassCastException e) {

            }
        }
    }

    public void onResume() {
        // Same cast rule: only AdMob views are resumed.
        if (adLoadedView != null) {
            try {
                ((AdView) adLoadedView).resume();
            } catch (ClassCastException e) {

            }
        }
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    /**
     * Undoes hide() and the GONE state set through visibleOnlyCall.
     */
    public void show() {
        if (adLoadedView != null) {
            adLoadedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Multiplies dp by the display density and rounds, so 50 dp at density 2.0 gives 100 px.
     */
    private int toPixelUnits(int dipUnits) {
        float mDensity = activity.getResources().getDisplayMetrics().density;
        return Math.round((float) dipUnits * mDensity);
    }
}
