/*
 * Loads one ad view for a host activity from AdMob (native ad in a template) or Appodeal (banner),
 * depending on a shared server setting, and keeps it for insertion at the top of a container.
 * load() checks a stored permission count, the logged user's days value and a 40-second throttle
 * before requesting; while throttled it rebuilds a view from the last AdMob native ad. Results
 * reach the listener via finishAdLoad or the Appodeal callback, and a 5-second timer reports null
 * if loading is still pending. addBanner attaches the cached view tagged "ad" after detaching any
 * earlier one.
 */
package br.com.quaderen.developer.appmusic.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.interfaces.BannerEventListener;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.SharePreferencesHelper;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class Native {
    /**
     * adLoaded becomes true once any ad view is built and is never reset; adLoading starts true,
     * so isLoading() reports true before the first load.
     */
    private boolean adLoaded = false;
    private boolean adLoading = true;
    /**
     * Cleared by each real network request and set back by loadAdTimePermitionTimer 40 seconds
     * later.
     */
    private boolean loadAdTimePermition = true;
    private BannerEventListener bannerAdEventListener;
    private ViewGroup viewGroup;
    private View adLoadedView = null;
    /**
     * Only height is read here: a height of 100 makes loadAppodeal return without requesting a
     * banner.
     */
    private int height = 50;
    private int width = 320;
    private Activity activity;
    private NativeAd nativeAd;
    public long inMobiId;

    public Native(Activity activity, ViewGroup viewGroup){
        this.activity = activity;
        this.viewGroup = viewGroup;
    }

    public Native(Activity activity, int w, int h, ViewGroup viewGroup){
        this.activity = activity;
        this.height = h;
        this.viewGroup = viewGroup;
        this.width = w;
    }
    public Native(Activity activity, int w, int h){
        this.activity = activity;
        this.height = h;
        this.viewGroup = null;
        this.width = w;
    }


    /**
     * True when the activity has no logged user or its days value is below 1; any exception, such
     * as a ClassCastException when the activity is not Main, falls through to false and suppresses
     * ads.
     */
    private boolean canShow(){
        try {
            if(((Main) activity).logged == null
                    || ((Main) activity).logged.days < 1)
                return true;
        }catch (Exception e){}
        return false;
    }

    /**
     * Builds the view but does not attach it; attaching is left to addBanner or the listener. The
     * previous cached view is detached first so the replacement does not leave it in the
     * container.
     */
    private View createViewAd(NativeAd nativeAd){
        TemplateView template = (TemplateView) activity.getLayoutInflater().inflate(R.layout.app_native_ad_layout, null).findViewById(R.id.template);
        template.setNativeAd(nativeAd, false);
        adLoaded =  true;
        removeAd(viewGroup);
        adLoadedView = template;
        return adLoadedView;
    }

    /**
     * A successful load stores the native ad so later throttled calls to load() can rebuild a view
     * from it without a new request; a failure reports null.
     */
    private void loadAdmob(){
        AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.ad_native_unit_id))
                .forNativeAd(nativeAd -> {
                    AlertUtil.log("NativeAd", "onNativeAdLoaded");
                    this.nativeAd = nativeAd;
                    finishAdLoad(createViewAd(nativeAd));
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        AlertUtil.log("NativeAd", "onAdFailedToLoad " + adError.getMessage());
                        finishAdLoad(null);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Detaches both the cached view and any child tagged "ad" from the current container and from
     * the given one, since a view with a parent cannot be added to another container.
     */
    private void removeAd(ViewGroup viewGroup){
        if(this.viewGroup != null) {
            this.viewGroup.removeView(adLoadedView);
            this.viewGroup.removeView(this.viewGroup.findViewWithTag("ad"));
        }
        if(viewGroup != null) {
            viewGroup.removeView(adLoadedView);
            viewGroup.removeView(viewGroup.findViewWithTag("ad"));
        }
    }

    // Allows a new ad request again once the throttle delay has passed
    private Runnable loadAdTimePermitionTimer = () -> loadAdTimePermition = true;

    /**
     * Converts dp to pixels with rounding, e.g. 50 dp at density 2.75 gives 137.5, rounded to 138.
     */
    private int toPixelUnits(int dipUnit)
    {
        float density = activity.getResources().getDisplayMetrics().density;
        return Math.round(dipUnit * density);
    }

    /**
     * Adopts the given container as the current one and inserts the cached view at index 0;
     * nothing is added until an ad has loaded.
     */
    public void addBanner(ViewGroup viewGroup){
        if(canShow() && viewGroup != null) {
            removeAd(viewGroup);
            this.viewGroup = viewGroup;
            if (adLoaded) {
                try {
                    adLoadedView.setTag("ad");
                    // With visibleOnlyCall set, the view is attached but stays GONE until show()
                    // is called.
                    if(visibleOnlyCall){
                        AlertUtil.log("adLoadedView", "gone");
                        adLoadedView.setVisibility(View.GONE);}
                    this.viewGroup.addView(adLoadedView, 0);

                    if(StaticValues.getInstance().serverAd.equals("appodeal"))
                            Appodeal.show(activity, 64);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clearing adLoading here stops the 5-second fallback from sending its own null result.
     */
    public void finishAdLoad(View view){
        adLoading = false;
        if(bannerAdEventListener != null)
            bannerAdEventListener.onLoaded(view);
    }

    public View getAd(){
        return adLoadedView;
    }

    public View getView(){
        return adLoadedView;
    }

    /**
     * Hides only when Main's nativeAd reports loaded; errors, including a cast failure, are
     * printed and ignored.
     */
    public void hide(){
        try {
            if (adLoadedView != null)
                if (((Main) activity).nativeAd.isLoaded())
                    adLoadedView.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean isLoaded(){
        return adLoaded;
    }

    public boolean isLoading(){ return adLoading; }

    /**
     * Order matters: the permission count check (e.g. a count of 3 returns null at once), then
     * canShow, then the throttle decides between a network request and reuse of the stored native
     * ad.
     */
    public void load(boolean removeAll){
        AlertUtil.log("loadAdTimePermition", "chamou");
        if(SharePreferencesHelper.getAdPermitionCount(activity)<4) {
            finishAdLoad(null);
            AlertUtil.log("anuncio", "banner bloqueado");
            return;
        }
        if(canShow()) {
            if (removeAll && viewGroup != null)
                this.viewGroup.removeAllViews();
            if (loadAdTimePermition) {
                // Notify the listener without an ad if loading is still pending after 5 seconds
                StaticValues.getInstance().getDurationHandler().postDelayed(() -> {
                    if (isLoading()) {
                        if(bannerAdEventListener!=null)
                            bannerAdEventListener.onLoaded(null);
                    }
                }, 5000);

                adLoading = true;
                AlertUtil.log("loadAdTimePermition", "1 load");
                loadAdTimePermition = false;
                // Any call within the next 40 seconds takes the reuse branch below.
                StaticValues.getInstance().getDurationHandler().postDelayed(loadAdTimePermitionTimer, 40000);

                if(StaticValues.getInstance().serverAd.equals("appodeal"))
                    loadAppodeal();
                else
                    loadAdmob();

            } else {
                AlertUtil.log("loadAdTimePermition", "ja carregado");
                // Only the AdMob path sets nativeAd, so after an Appodeal request this branch
                // reports null.
                if(nativeAd!=null) {
                    AlertUtil.log("loadAdTimePermition", "nativeAd != null");
                    finishAdLoad(createViewAd(nativeAd));
                }else {
                    AlertUtil.log("loadAdTimePermition", "nativeAd is null");
                    finishAdLoad(null);
                }
            }
        }else finishAdLoad(null);
    }

    public boolean visibleOnlyCall = false;

    /**
     * Requests only when no view is cached. The success callback builds the view from Appodeal's
     * banner and passes it to the listener directly, not through finishAdLoad, so adLoading stays
     * true; without a listener it attaches via addBanner instead.
     */
    public void loadAppodeal(){

        AlertUtil.log("loadAppodealBanner", "loadAppodeal");
        if(adLoadedView == null) {
            if(height == 100){
                return;
            }else{
                AppodealHelper appodealHelper = new AppodealHelper(activity, 4);
                appodealHelper.resolveUserConsent();
            }
            Appodeal.setBannerCallbacks(new BannerCallbacks() {
               @Override
               public void onBannerLoaded(int i, boolean b) {
                   AlertUtil.log("loadAppodealBanner", "onBannerLoaded");
                   adLoaded = true;
                   removeAd(viewGroup);
                   adLoadedView =  Appodeal.getBannerView(activity);
                   if(bannerAdEventListener != null){
                       bannerAdEventListener.onLoaded(adLoadedView);
                   }else
                       addBanner(viewGroup);
               }

               @Override
               public void onBannerFailedToLoad() {
                   finishAdLoad(null);
               }

               @Override
                public void onBannerShown() {}

               @Override
               public void onBannerShowFailed() {}

               @Override
               public void onBannerClicked() {}

               @Override
               public void onBannerExpired() {}
           });
        }
    }

    /**
     * Lifecycle calls apply only when the cached view is an AdView; a TemplateView or any other
     * type throws ClassCastException, which is ignored.
     */
    public void onDestroy() {
        if (adLoadedView != null) {
            try {
                ((AdView) adLoadedView).destroy();
            }catch (ClassCastException ignored){}
        }
    }

    public void onPause() {
        if (adLoadedView != null) {
            try {
                ((AdView) adLoadedView).pause();
            }catch (ClassCastException ignored){}
        }
    }

    public void onResume() {
        if (adLoadedView != null) {
            try {
                ((AdView) adLoadedView).resume();
            }catch (ClassCastException ignored){}
        }
    }
     /**
      * The listener receives the ad view, or null for a blocked, failed, throttled-without-ad or
      * timed-out load.
      */
     public void setBannerAdEventListener(BannerEventListener bannerAdEventListener){
        this.bannerAdEventListener = bannerAdEventListener;
     }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public void show() {
        if (adLoadedView != null)
            adLoadedView.setVisibility(View.VISIBLE);
    }
}
