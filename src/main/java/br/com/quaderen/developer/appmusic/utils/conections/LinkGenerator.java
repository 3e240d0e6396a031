package br.com.quaderen.developer.appmusic.utils.conections;

import android.content.Context;

import br.com.quaderen.developer.appmusic.controllers.AudioController;
import br.com.quaderen.developer.appmusic.controllers.ExtractorControler;
import br.com.quaderen.developer.appmusic.interfaces.LinkMusicListener;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.models.Link;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.DownloaderImpl;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;
import org.schabi.newpipe.extractor.search.SearchExtractor;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamExtractor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Finds the link of a track. A file on the device plays as it is (server 4). Otherwise the track's
 * YouTube video (the id on the card, or the first YouTube search result) gives it: with the YouTube
 * server chosen in the settings, the player's link is that video id (server 192, played in the
 * YouTube player); else the audio: from this
 * generator's store (escolherLink only), from the app's back end (server 0) or from NewPipe (server
 * 1, and always for extractor type 1, for video tipos, after setServerTemporario and for
 * getUrlNewPipe). Links are ordered from the
 * lowest to the highest bitrate. The result arrives on a worker thread through LinkMusicListener:
 * onConplete(link), or onError(404) when no audio was found and onError(503) when a request failed
 * or YouTube asked for a captcha (the message says "reCaptcha").
 */
public class LinkGenerator {
    public String tagRequest;
    // 0 and 1: audio; 2 and up also need the video streams (getUrlVideo), so NewPipe is asked
    public int tipo = 1;
    // only the answer to the latest request is reported
    public boolean onlyOneForTime = true;
    // the last NewPipe page read: uploader and video streams of the track
    public StreamExtractor extractor;

    private final Context context;
    private final AudioController audioController;
    private final ExtractorControler extractorControler;
    private final Map<String, Link> guardados = new ConcurrentHashMap<>();
    private LinkMusicListener linkMusicListener;
    private ItemWithVersoes card;
    private int extractorType = 0;
    private boolean serverTemporario = false;
    /**
     * Number of the latest lookup; each new lookup takes the next value, so a finished lookup can
     * tell whether it was superseded.
     */
    private volatile int pedido = 0;
    /**
     * The value of pedido at the last cancel; lookups numbered at or below it report nothing.
     */
    private volatile int cancelado = 0;
    private String idVideo;
    private boolean salvar = false;

    public LinkGenerator(Context context) {
        this(context, null);
    }

    public LinkGenerator(Context context, LinkMusicListener linkMusicListener) {
        this.context = context;
        this.linkMusicListener = linkMusicListener;
        audioController = new AudioController(context);
        extractorControler = new ExtractorControler(context);
    }

    public void setCard(ItemWithVersoes card) {
        this.card = card;
    }

    public void setLinkMusicListener(LinkMusicListener linkMusicListener) {
        this.linkMusicListener = linkMusicListener;
    }

    /**
     * 1 sends every lookup to NewPipe, skipping the back end.
     */
    public void setExtractorType(int extractorType) {
        this.extractorType = extractorType;
    }

    public int getExtractorType() {
        return extractorType;
    }

    /**
     * The next lookup skips the store and the back end, whose link may be the broken one.
     */
    public void setServerTemporario(boolean serverTemporario) {
        this.serverTemporario = serverTemporario;
    }

    /**
     * A file on the device is reported at once and returned; otherwise the lookup starts and null is
     * returned. online=true looks the track up even when its file is on the device.
     */
    public Link escolherLink(boolean online) {
        String path = card.getLink();
        if (!online && path != null && (path.startsWith("content://") || new File(path).isFile())) {
            ArrayList<String> links = new ArrayList<>();
            links.add(path);
            Link link = novoLink(4, card.getTitulo(), 0, links);
            // Taking a new number also supersedes any lookup still running when onlyOneForTime is
            // set.
            entregar(++pedido, null, link, false, 0, null);
            return link;
        }
        buscar(true, null);
        return null;
    }

    /**
     * Looks the link up again, without the store (the stored link failed).
     */
    public void getLinkStream() {
        buscar(false, null);
    }

    public void getUrlNewPipe(String serviceName) {
        buscar(false, serviceName);
    }

    private void buscar(boolean usarGuardado, String serviceName) {
        // Numbered and captured on the calling thread, so a later setCard or call does not change
        // this lookup.
        final int meu = ++pedido;
        final ItemWithVersoes alvo = card;
        // The back end is asked only for audio lookups with no forced service, no temporary server
        // and extractor type other than 1.
        final boolean servidor = !serverTemporario && serviceName == null && extractorType != 1 && tipo < 2;
        final boolean guardado = usarGuardado && !serverTemporario && tipo < 2;
        // the player's lookup with the YouTube server chosen in the settings (position 1)
        final boolean youtube = serviceName == null && tipo < 2 && Constants.REQUEST_PLAYER.equals(tagRequest)
                && context.getSharedPreferences(Constants.APP_PREFERENCE, 0).getInt(Constants.SERVER, 0) == 1;
        // Cleared before the thread starts, so the flag affects only this one lookup.
        serverTemporario = false;
        new Thread(() -> {
            DownloaderImpl.tag.set(tagRequest);
            String id = null;
            Link link = null;
            boolean deNewPipe = false;
            // With no video id and no exception, the result stays 404 "Audio nao encontrado".
            int erro = 404;
            String mensagem = "Audio nao encontrado";
            try {
                id = idYoutube(alvo);
                if (id != null && youtube) {
                    // The video-id link is never put in the store.
                    link = novoLink(192, alvo.getTitulo(), 0, new ArrayList<>(Collections.singletonList(id)));
                } else if (id != null) {
                    link = guardado ? guardados.get(id) : null;
                    if (link == null && servidor) {
                        link = linkDoServidor(id, alvo);
                    }
                    if (link == null) {
                        link = linkNewPipe(id, serviceName == null ? "YouTube" : serviceName);
                        // Only a NewPipe link marks the audio to be saved on the back end
                        // (salvarAudio).
                        deNewPipe = link != null;
                    }
                    if (link != null) {
                        // Back-end and store hits are stored too, keyed by video id.
                        guardados.put(id, link);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Network failures and captchas give 503 (worth retrying); any other exception
                // gives 404.
                erro = e instanceof IOException || e instanceof ReCaptchaException ? 503 : 404;
                // A null message becomes the text "null".
                mensagem = "" + e.getMessage();
            }
            entregar(meu, id, link, deNewPipe, erro, mensagem);
        }).start();
    }

    private void entregar(int meu, String id, Link link, boolean deNewPipe, int erro, String mensagem) {
        // Reports are dropped when cancelled, superseded while onlyOneForTime is set, or when no
        // listener is set.
        if (meu <= cancelado || (onlyOneForTime && meu != pedido) || linkMusicListener == null) {
            return;
        }
        if (link == null) {
            linkMusicListener.onError(erro, mensagem);
        } else {
            // These are set only for a delivered link, so confirmarAudio and salvarAudio refer to
            // the link last reported.
            idVideo = id;
            salvar = deNewPipe;
            linkMusicListener.onConplete(link);
        }
    }

    private Link linkDoServidor(String id, ItemWithVersoes alvo) {
        try {
            // Blocks this worker until the suspend call returns.
            String url = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> extractorControler.getLinkFromServerApp(id, continuation));
            if (url != null) {
                ArrayList<String> links = new ArrayList<>();
                links.add(url);
                return novoLink(0, alvo.getTitulo(), 0, links);
            }
        } catch (Exception e) {
            // A back-end failure is not reported; the lookup falls through to NewPipe.
            AlertUtil.log("linkDoServidor", id + " " + e);
        }
        return null;
    }

    private Link linkNewPipe(String id, String serviceName) throws Exception {
        StreamExtractor streamExtractor = StaticValues.getInstance().getNewPipeService(false, 1, false, context, serviceName).getStreamExtractor(Constants.VIDEO_YOUTUBE + id);
        streamExtractor.fetchPage();
        List<AudioStream> audios = streamExtractor.getAudioStreams();
        // Sorts the extractor's list in place, lowest bitrate first.
        Collections.sort(audios, (a, b) -> a.getAverageBitrate() - b.getAverageBitrate());
        ArrayList<String> links = new ArrayList<>();
        for (AudioStream audio : audios) {
            links.add(audio.getUrl());
        }
        // Kept even when there is no audio, so getUrlVideo can still read the video streams.
        extractor = streamExtractor;
        // No audio streams gives null, which the caller reports as 404.
        return links.isEmpty() ? null : novoLink(1, streamExtractor.getName(), streamExtractor.getLength(), links);
    }

    private Link novoLink(int server, String title, long length, ArrayList<String> links) {
        Link link = new Link();
        link.server = server;
        link.title = title;
        link.length = length;
        link.links = links;
        link.userAgent = DownloaderImpl.USER_AGENT;
        return link;
    }

    /**
     * The video id kept on the card (linkArtista), else the first result of a YouTube search for
     * "artist title". Blocking.
     */
    private String idYoutube(ItemWithVersoes alvo) throws Exception {
        String id = idDoLink(alvo.getLinkArtista());
        if (id == null) {
            SearchExtractor search = StaticValues.getInstance().getNewPipeService(false, 1, false, context, "YouTube")
                    .getSearchExtractor(alvo.getSubTitulo() + " " + alvo.getTitulo());
            search.fetchPage();
            for (InfoItem item : search.getInitialPage().getItems()) {
                // Results whose url holds no valid id, such as channels or playlists, are skipped.
                // No match leaves id null.
                if ((id = idDoLink(item.getUrl())) != null) {
                    break;
                }
            }
        }
        return id;
    }

    private static String idDoLink(String link) {
        if (link == null) {
            return null;
        }
        String id = link.replaceFirst(".*(watch\\?v=|youtu\\.be/)", "").replaceFirst("[&?#].*", "");
        // A YouTube id is exactly 11 letters, digits, "_" or "-"; anything else gives null.
        return id.matches("[\\w-]{11}") ? id : null;
    }

    public String getOnlyIdYoutube() {
        try {
            return idYoutube(card);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Tells the back end the audio of the track that got the last link played for this long.
     */
    public void confirmarAudio(int segundos) {
        if (idVideo != null) {
            audioController.confirmarAudio(idVideo, segundos);
        }
    }

    /**
     * Gives the back end the audio now playing when its link came from NewPipe, once per link.
     */
    public void salvarAudio() {
        if (salvar && idVideo != null) {
            // Cleared before the call, so the audio is sent only once per link.
            salvar = false;
            audioController.salvarAudio(card.getLink(), idVideo);
        }
    }

    /**
     * Drops from the store every link that holds this broken url.
     */
    public void removeAudio(String url) {
        // A ConcurrentHashMap allows removal while iterating, without
        // ConcurrentModificationException.
        for (Map.Entry<String, Link> guardado : guardados.entrySet()) {
            if (guardado.getValue().links.contains(url)) {
                guardados.remove(guardado.getKey());
            }
        }
    }

    /**
     * Pending lookups report nothing, and the shared client's calls with this tag are cancelled.
     */
    public void cancel(String tag) {
        // Lookups started after this get higher numbers, so they report again.
        cancelado = pedido;
        Control.cancelCallWithTag(StaticValues.getInstance().getOkHttpClient(), tag);
    }

    /**
     * Url of the video stream number i of the last NewPipe page, null when there is none.
     */
    public String getUrlVideo(int i) {
        try {
            // A null extractor or an index out of range both end here and give null.
            return extractor.getVideoStreams().get(i).getUrl();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
