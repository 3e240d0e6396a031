/*
 * Loads and shows one full-screen interstitial ad from AdMob, Appodeal or Yandex, picking the
 * network from the `serverAd` value in `StaticValues`. `load()` checks a permission count, the
 * user's status through `canLoad()`, and the loaded and loading flags before it starts one
 * network's loader. Each loader's callback stores its result in the shared `ad` field and, while
 * `showWhenReady` is set, calls `show()` at once. `show()` applies the `canShow()` cooldown and
 * then picks the network by the stored ad's runtime type. On dismissal, the callbacks restore
 * audio focus, start the next load and call the listener's `onAdClosed`. The activity is cast to
 * `Main` throughout, so it must be one.
 */
package br.com.quaderen.developer.appmusic.ads;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.SharePreferencesHelper;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

public class Interstitial {

    /**
     * Set when a network reports a ready ad; `show()` clears it before displaying, so one loaded
     * ad is shown at most once.
     */
    private boolean adLoaded = false;

    /**
     * Holds an AdMob `InterstitialAd`, a Yandex `InterstitialAd`, or the `APPODEAL_AD` string as a
     * marker, since Appodeal keeps its ad internally; `show()` tells these apart by casting.
     */
    private Object ad = null;

    /**
     * Only `onAdClosed()` is called on it, after any network's ad is dismissed.
     */
    private AdListener adListener;

    public long inMobiId = 1550910994937L;

    /**
     * `alowShowAd` is the display cooldown flag that `canShow()` clears and a delayed task sets
     * again; `alowLoadAd` blocks new loads until a one-minute delayed task re-enables it.
     */
    private boolean alowShowAd = true;
    private boolean alowLoadAd = true;
    /**
     * When true, a load callback displays the ad as soon as it arrives; `show()` overwrites it
     * with its argument on every call.
     */
    private boolean showWhenReady = true;
    private boolean loading = false;

    /**
     * Cooldown in milliseconds before another ad may show; `canShow()` grows it by 50000 per shown
     * ad while it is under 200000.
     */
    private long loadTime = 60*1000;

    private Activity activity;

    /**
     * Matched against `StaticValues.serverAd`; any other value loads AdMob.
     */
    final String APPODEAL_AD = "appodeal";

    final String YANDEX_AD = "yandex";

    public Interstitial(Activity activity){
        this.activity = activity;
    }

    // Helper para verificar o flavor atual
    private String getCurrentFlavor() {
        String packageName = activity.getPackageName();
        if (packageName.contains("fyzer")) {
            return "fyzer3";
        } else if (packageName.contains("wlisten")) {
            return "wlisten";
        }
        return "";
    }

    // Helper para obter o ad unit ID correto baseado no flavor
    private String getYandexAdUnitId() {
        String flavor = getCurrentFlavor();
        if ("fyzer3".equals(flavor)) {
            return activity.getString(R.string.yandex_interstitial_id);
        } else if ("wlisten".equals(flavor)) {
            return activity.getString(R.string.yandex_interstitial_wlisten_id);
        }
        return null;
    }

    private void loadYandex() {

        AlertUtil.log("loadYandex", "loadYandex");

        String yandexAdUnitId = getYandexAdUnitId();
        // Clears `loading` so that `show()` and `load()` do not see a request still in flight.
        if (yandexAdUnitId == null) {
            AlertUtil.log("loadYandex", "No ad unit ID for flavor");
            loading = false;
            return;
        }

        InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(activity);
        interstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull com.yandex.mobile.ads.interstitial.InterstitialAd ad) {
                AlertUtil.log("loadYandex", "onAdLoaded");
                // Sets the shared field through the outer instance because the callback parameter
                // has the same name.
                Interstitial.this.ad = ad;
                adLoaded = true;
                loading = false;
                ad.setAdEventListener(new InterstitialAdEventListener() {
                    @Override
                    public void onAdShown() {
                        AlertUtil.log("loadYandex", "onAdShown");
                    }

                    @Override
                    public void onAdFailedToShow(@NonNull com.yandex.mobile.ads.common.AdError adError) {
                        AlertUtil.log("loadYandex", "onAdFailedToShow");
                        Interstitial.this.ad = null;
                        adLoaded = false;
                    }

                    @Override
                    public void onAdDismissed() {
                        AlertUtil.log("loadYandex", "onAdDismissed");
                        // Audio focus goes back to the music service before the next load and
                        // before the listener hears about the close.
                        focusAudioAgain();
                        Interstitial.this.ad = null;
                        adLoaded = false;
                        load();
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        AlertUtil.log("loadYandex", "onAdClicked");
                    }

                    @Override
                    public void onAdImpression(@Nullable ImpressionData impressionData) {

                    }
                });
                // Passes true, because this branch only runs when the flag is already true.
                if (showWhenReady)
                    show(showWhenReady);
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                AlertUtil.log("loadYandex", "onAdFailedToLoad: " + adRequestError.getDescription());
                ad = null;
                adLoaded = false;
                loading = false;
                // Fallback para AdMob se o Yandex falhar
                if(canLoad()) loadAdmob(2,0);

            }
        });

        // Construir configuração da requisição
        final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(yandexAdUnitId).build();
        interstitialAdLoader.loadAd(adRequestConfiguration);
    }

    private void loadAppodeal() {

        AlertUtil.log("loadAppodeal", "loadAppodeal");

        // Runs the helper's consent step before the callbacks are registered.
        new AppodealHelper(activity,Appodeal.INTERSTITIAL).resolveUserConsent();

        // The callbacks are global to Appodeal, so each call replaces the set registered by the
        // previous call.
        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            @Override
            public void onInterstitialLoaded(boolean b) {
                AlertUtil.log("loadAppodeal", "onInterstitialLoaded");
                Interstitial.this.loadedAppodeal();
            }

            @Override
            public void onInterstitialFailedToLoad() {
                ad = null;
                adLoaded = false;
                loading = false;
                AlertUtil.log("loadAppodeal", "onAdFailedToLoad");
            }

            // Clears the stored marker once the ad is on screen, so a later `show()` starts a new
            // load rather than reusing it.
            @Override
            public void onInterstitialShown() {
                ad = null;
                adLoaded = false;
                loading = false;
            }

            @Override
            public void onInterstitialShowFailed() {

            }

            @Override
            public void onInterstitialClicked() {

            }

            @Override
            public void onInterstitialClosed() {
                focusAudioAgain();
                ad = null;
                adLoaded = false;
                loading = false;
                load();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                AlertUtil.log("loadAppodeal", "The ad was dismissed.");
            }

            @Override
            public void onInterstitialExpired() {
                ad = null;
                adLoaded = false;
                loading = false;
                AlertUtil.log("loadAppodeal", "onInterstitialExpired");
            }
        });

        // Appodeal may already hold a cached interstitial, in which case no load callback would
        // fire; marks it ready right away.
        if(Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
            loadedAppodeal();
        }

    }

    /**
     * `typAd` 2 uses `interstitial_id2` and any other value uses `interstitial_id`; `tentativa`
     * counts retries for that unit.
     */
    private void loadAdmob(int typAd,int tentativa) {

        String ad_id = typAd == 2 ? activity.getString(R.string.interstitial_id2)
                            : activity.getString(R.string.interstitial_id);

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(activity, ad_id
                , adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        ad = interstitialAd;
                        adLoaded = true;
                        loading = false;
                        // Shows before the full-screen callback is attached; both steps run on the
                        // same callback in sequence.
                        if(showWhenReady)
                            show(showWhenReady);
                        AlertUtil.log("AdmobInterstitialAd", "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                focusAudioAgain();
                                // Starts loading the next ad as soon as the current one closes,
                                // subject to the gates in `load()`.
                                load();
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                AlertUtil.log("AdmobInterstitialAd", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                AlertUtil.log("AdmobInterstitialAd", "The ad failed to show."+adError.getMessage());
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                ad = null;
                                AlertUtil.log("AdmobInterstitialAd", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        ad = null;

                        // Retries only the second unit, and only while ads are allowed. Example:
                        // attempt 0 fails, so 1 < 2 and attempt 1 runs; if that also fails, 2 is
                        // not below 2 and it stops.
                        if(canLoad() && typAd == 2){
                            int nextTentativa = tentativa + 1;
                            if(nextTentativa < 2)
                                loadAdmob(2,nextTentativa);
                        }

                        adLoaded = false;
                        loading = false;
                        AlertUtil.log("AdmobInterstitialAd", "onAdFailedToLoad"+loadAdError.getMessage());
                    }
                });
    }

    /**
     * Asks the SDK directly rather than trusting `adLoaded`, and starts a load when nothing is
     * cached.
     */
    private boolean showAppodeal() {
        AlertUtil.log("mensageAd", "showAdmob");
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(activity, Appodeal.INTERSTITIAL);
            pauseAudio();
            return true;
        } else {
            loadAppodeal();
            return false;
        }
    }

    private boolean showYandex(com.yandex.mobile.ads.interstitial.InterstitialAd yandexAd) {
        AlertUtil.log("mensageAd", "showYandex");
        if (yandexAd != null) {
            // Playback is paused before the ad opens; `focusAudioAgain()` on dismissal regains
            // focus.
            pauseAudio();
            yandexAd.show(activity);
            return true;
        } else {
            loadYandex();
        }
        return false;
    }

    private boolean showAdmob(InterstitialAd interstitialAd){
        AlertUtil.log("mensageAd", "showAdmob");
        if(interstitialAd != null){

            interstitialAd.show(activity);
            return true;
        }else{
            // Reached when `show()` cast a null `ad` to the AdMob type; in that case it requests
            // the second AdMob unit.
            loadAdmob(2,0);
        }

        return false;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void load() {

        // Interstitials are blocked entirely while the stored permission count is below 2.
        if(SharePreferencesHelper.getAdPermitionCount(activity) < 2){
            AlertUtil.log("anuncio", "Interstitial bloqueado");
            return;
        }

        if(alowLoadAd) {
            if (canLoad() && !adLoaded && !loading){

                AlertUtil.log("mensageAd", "load");

                // Blocks further load calls until a later call posts the one-minute task that
                // re-enables them.
                alowLoadAd = false;
                loading = true;
                adLoaded = false;
                // `APPODEAL_AD.equals(...)` is not used here, so `serverAd` must be non-null.
                if (StaticValues.getInstance().serverAd.equals(APPODEAL_AD))
                    loadAppodeal();
                else if(StaticValues.getInstance().serverAd.equals(YANDEX_AD))
                    loadYandex();
                else
                    loadAdmob(2,0);
            }
        }else if(canLoad()){
            AlertUtil.log("mensageAd", "load em espera");
            // Each call made while blocked posts another delayed task; they all set the same flag
            // back to true.
            StaticValues.getInstance().getDurationHandler().postDelayed(()->{
                alowLoadAd = true;
            }, 1*60*1000);
        }
    }

    /**
     * Drops the stored ad and flags; pending delayed tasks and SDK callbacks are not cancelled
     * here.
     */
    public void onDestroy(){
        ad = null;
        adLoaded = false;
        loading = false;
    }

    public void focusAudioAgain(){
        if(((Main)activity).musicService != null){
            ((Main)activity).musicService.focusGain();
        }
    }

    /**
     * Only pauses when music is playing, and sets `podeVoltarATocar` so the service knows playback
     * can resume.
     */
    private void pauseAudio(){

        if( ((Main)activity).musicService != null
                && ((Main)activity).musicService.isPlaying() ){

            ((Main)activity).musicService.podeVoltarATocar = true;
            ((Main)activity).musicService.pause(false,7);
        }
    }

    /**
     * Returns true at most once per cooldown window. Example: `loadTime` starts at 60000, becomes
     * 110000 on the first show, then 160000 and 210000; at 210000 it stops growing, since that is
     * not below 200000.
     */
    public boolean canShow(){

        AlertUtil.log("mensageAd",""+alowShowAd);

        if(alowShowAd){
            if(  canLoad() ){
                alowShowAd = false;

                AlertUtil.log("mensageAd","era pra mostrar");

                if(loadTime < 200000){
                    loadTime += 50000;
                }

                StaticValues.getInstance().getDurationHandler().postDelayed(()-> alowShowAd = true, loadTime);
                return true;
            }else{
                AlertUtil.log("mensageAd","tentou mostrar");
            }
        }else{
            AlertUtil.log("mensageAd","Em espera");
        }

        return false;
    }

    /**
     * Ads are allowed when there is no `logged` object or its `days` is below 1; any exception,
     * such as the activity not being `Main`, counts as not allowed.
     */
    private boolean canLoad(){
        try {
            return ((Main) activity).logged == null || ((Main) activity).logged.days < 1;
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Stores the string marker so that `show()` can route to Appodeal, and shows immediately if
     * requested.
     */
    private void loadedAppodeal(){
        ad = APPODEAL_AD;
        adLoaded = true;
        loading = false;
        if(showWhenReady){
            show(showWhenReady);
        }
        AlertUtil.log("loadAppodeal", "onAdLoaded");
    }

    /**
     * Returns this instance so that calls can be chained.
     */
    public Interstitial setShowWhenReady(boolean showWhenReady) {
        this.showWhenReady = showWhenReady;
        return this;
    }

    /**
     * `off` becomes the new `showWhenReady`, so `show(false)` with nothing loaded starts a load
     * that will not display by itself.
     */
    public boolean show(boolean off){

        try {
            // Starts a load when nothing is stored, or when an object is stored but neither ready
            // nor in flight.
            if (ad == null || !(adLoaded || loading)){
                load();
            }

            AlertUtil.log("mensageAd", "show");
            showWhenReady = off;

            if (adLoaded) {

                if(canShow()){
                    AlertUtil.log("mensageAd", "show can show");
                    // Cleared before dispatch, so a failed display still needs a new load.
                    adLoaded = false;
                    try {
                        // Tries AdMob first; a null `ad` passes this cast and reaches
                        // `showAdmob(null)`, which loads instead.
                        return showAdmob((InterstitialAd) ad);
                    } catch (ClassCastException e) {
                        try {
                            // A string other than the Appodeal marker falls through and returns
                            // false.
                            if (String.class.cast(ad).equals(APPODEAL_AD)) {
                                return showAppodeal();
                            }
                        } catch (ClassCastException e2) {
                            try {
                                // Reached only when `ad` is neither an AdMob ad nor a string.
                                return showYandex((com.yandex.mobile.ads.interstitial.InterstitialAd) ad);
                            } catch (ClassCastException e3) {
                                e3.printStackTrace();
                            }
                        }
                    }
                }
            }else{
                AlertUtil.log("mensageAd", "not loaded");
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        return false;
    }

    public boolean isLoaded() {
        return adLoaded;
    }

    /**
     * Reloads unless the activity is finishing, swallowing any exception; it is not posted
     * anywhere in this class.
     */
    private Runnable tryAgain = new Runnable() {
        @Override
        public void run() {
            try {
                if (!activity.isFinishing()) {
                    load();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
}
