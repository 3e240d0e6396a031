package br.com.quaderen.developer.appmusic.utils.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import br.com.quaderen.developer.appmusic.ads.Interstitial;
import br.com.quaderen.developer.appmusic.controllers.AuthControler;
import br.com.quaderen.developer.appmusic.models.Configuracao;
import br.com.quaderen.developer.appmusic.models.ItemDownload;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.services.FloatingViewService;
import br.com.quaderen.developer.appmusic.services.MusicService;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.conections.HttpConnections;
import br.com.quaderen.developer.appmusic.utils.conections.LinkGenerator;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.localization.Localization;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Process-wide holder that lazily creates shared clients, controllers and views; most getters
 * create once and then return the cached object.
 */
public class StaticValues {
    public boolean lockScreenCreate = false;
    private static StaticValues instance = null;

    public Interstitial interstitial;
    public ContentResolver contentResolver;
    public String serverAd = Constants.AD_ADMOB;

    public List<ItemDownload> musicaEspera;
    public List<ItemWithVersoes> musics = new ArrayList<>();

    public String pageToken = "CAYQAA";
    public String app = "";

    public FloatingViewService floatingViewService;
    public HttpConnections http;
    private AuthControler authControler;
    public Activity activity = null;
    private WifiManager.WifiLock wifiLock;
    public WebView mWebView;
    public Handler durationHandler;
    public YoutubeControler youtubeControler;
    public StreamingService youtube;
    private OkHttpClient okHttpClient;
    private LinkGenerator linkGenerator;

    public OkHttpClient okHttpDownload;
    private DownloaderImpl lastDownload;
    private Configuracao configuracao;
    private WebAudioExtractor webAudioExtractor;
    private MusicService musicService;

    /**
     * The null check sits outside the lock and is not repeated inside, so two threads racing on
     * first use can each create an instance.
     */
    public static StaticValues getInstance() {
        if (instance == null) {
            synchronized (StaticValues.class) {
                instance = new StaticValues();
            }
        }
        return instance;
    }

    public AuthControler getAuthControler() {
        if (authControler == null) {
            // Built with whatever activity is current at the first call; later activity changes do
            // not reach this controller.
            authControler = new AuthControler(activity);
        }
        return authControler;
    }

    public void setUserControler(AuthControler authControler) {
        this.authControler = authControler;
    }

    /**
     * Resets only the page token, resolver and config; every other cached object survives.
     */
    public void onDestroy() {
        pageToken = "CAYQAA";
        contentResolver = null;
        configuracao = null;
    }

    public WifiManager.WifiLock getWifiLock(Context context) {
        if (wifiLock == null) {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // The lock is acquired once on creation and never released here; callers that release
            // it get the same, now released, object back afterwards.
            wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");
            wifiLock.acquire();
        }
        return wifiLock;
    }

    public Configuracao getConfiguracao(Context context) {
        if (configuracao == null) {
            // When the database read fails, defaults are used instead: 3 downloads and the public
            // Downloads folder on API 30+, or the storage root below it.
            try {
                DAO dao = new DAO(context);
                configuracao = dao.getConfiguracoes();
                dao.close();
            } catch (Exception e) {
                e.printStackTrace();
                configuracao = new Configuracao();
                configuracao.qtdDownload = 3;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    configuracao.path_download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                    AlertUtil.log("DOWNLOAD_PAth", configuracao.path_download);

                } else {
                    configuracao.path_download = Environment.getExternalStorageDirectory().getPath();
                }
            }
        }
        return configuracao;
    }

    public LinkGenerator getLinkGenerator(Context context) {
        if (linkGenerator == null) {
            linkGenerator = new LinkGenerator(context);
            linkGenerator.tagRequest = Constants.REQUEST_PLAYER;
            linkGenerator.tipo = 1;
        }
        return linkGenerator;
    }

    public void setMusicaEspera(List<ItemDownload> list) {
        AlertUtil.log("musicListL", "" + list.size());
        // Copies the list so later changes by the caller do not affect the stored one; a null list
        // throws at size().
        musicaEspera = new ArrayList<>(list);
        AlertUtil.log("musicList", "" + musicaEspera.size());
    }

    public void setMusics(List<ItemWithVersoes> list) {
        AlertUtil.log("musicListL", "" + list.size());
        musics = new ArrayList<>(list);
        AlertUtil.log("musicList", "" + musics.size());
    }

    public Handler getDurationHandler() {
        if (durationHandler == null) {
            // Bound to the main looper, as the service's worker threads may be the first callers.
            durationHandler = new Handler(Looper.getMainLooper());
        }
        return durationHandler;
    }

    public HttpConnections getHttp() {
        if (http == null) {
            http = new HttpConnections();
        }
        return http;
    }

    public YoutubeControler getYoutubeControler() {
        if (youtubeControler == null) {
            youtubeControler = new YoutubeControler();
        }
        return youtubeControler;
    }

    public String country;

    /**
     * country is filled on first use but not passed on; onlyVideo, ytdlpReceiveRetry, debug and
     * context are not read here.
     */
    public StreamingService getNewPipeService(boolean onlyVideo, int ytdlpReceiveRetry, boolean debug, Context context, String proxy) throws ExtractionException {
        if (country == null) {
            country = Locale.getDefault().getCountry();
        }
        lastDownload = DownloaderImpl.getInstance();
        NewPipe.init(lastDownload, new Localization("co", "es"));
        return NewPipe.getService(proxy);
    }

    // With the setting appmusic.server (the stand-in server), third-party hosts go to <appmusic.server>/HOST/path
    private static final Interceptor servidorTeste = chain -> {
        String base = System.getProperty("appmusic.server");
        HttpUrl url = chain.request().url();
        if (base == null || url.toString().startsWith(base)) return chain.proceed(chain.request());
        return chain.proceed(chain.request().newBuilder().url(base + "/" + url.host() + url.encodedPath() + (url.encodedQuery() == null ? "" : "?" + url.encodedQuery())).build());
    };

    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(servidorTeste)
                    .build();
        }
        return okHttpClient;

    }

    public OkHttpClient getOkHttpDownload(Context context) {
        if (okHttpDownload == null) {
            PersistentCookieJar cookieJar =
                    new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));

            // Longer timeouts than getOkHttpClient, and cookies persist across restarts through
            // SharedPreferences.
            okHttpDownload = new OkHttpClient.Builder()
                    .connectTimeout(40, TimeUnit.SECONDS)
                    .readTimeout(40, TimeUnit.SECONDS)
                    .writeTimeout(40, TimeUnit.SECONDS)
                    .addInterceptor(servidorTeste)
                    .cookieJar(cookieJar)
                    .build();

        }
        return okHttpDownload;

    }


    public WebView getWebView() {
        try {
            if (mWebView == null) {
                // Needs activity to be set first; the created WebView stays tied to that activity
                // for as long as it is cached.
                mWebView = new WebView(activity);
            }
            return mWebView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        catch (java.lang.NoClassDefFoundError e) {

        }
        return null;
    }

    public ContentResolver getContentResolver(Context context) {
        if (contentResolver == null) {
            contentResolver = context.getContentResolver();
        }
        return contentResolver;
    }

    public void setMusicService(MusicService musicService) {
        this.musicService = musicService;
    }

    public MusicService getMusicService() {
        return musicService;
    }

    public Interstitial getInterstitial(Activity context) {
        if (interstitial == null) {
            interstitial = new Interstitial(context);
        }
        return interstitial;
    }

    public WebAudioExtractor getWebViewExtractor() {
        if (webAudioExtractor == null) {
            webAudioExtractor = new WebAudioExtractor(activity);
        } else {
            webAudioExtractor.stopLoad();
        }

        return webAudioExtractor;
    }
}
