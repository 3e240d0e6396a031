/*
 * Static helpers for the rest of the app, with no instance state. Network checks, API keys from
 * system properties and the parsers for Deezer, Vagalume and YouTube responses all produce
 * ItemWithVersoes cards, and the model converters move those cards to and from Music and Item.
 * Other helpers load images through Glide, rewrite ID3 tags, work out colours, adjust the window
 * and show dialogs that act on one song: download, edit, delete, ringtone. The only state is
 * outside the class: the rating counters in SharedPreferences and the download queue in
 * StaticValues, which download fills before it starts DownService.
 */
package br.com.quaderen.developer.appmusic.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterRecyclerView;
import br.com.quaderen.developer.appmusic.ads.Banner;
import br.com.quaderen.developer.appmusic.models.Album;
import br.com.quaderen.developer.appmusic.models.Artista;
import br.com.quaderen.developer.appmusic.models.Item;
import br.com.quaderen.developer.appmusic.models.ItemDownload;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.models.Music;
import br.com.quaderen.developer.appmusic.models.MusicPlaylist;
import br.com.quaderen.developer.appmusic.models.Playlist;
import br.com.quaderen.developer.appmusic.services.DownService;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;
import br.com.quaderen.developer.appmusic.utils.helper.SDCardUtil;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Funcoes estaticas usadas pelo app todo: rede, imagens, cores, conversao entre os modelos,
 * dialogos simples e as acoes sobre uma musica (baixar, editar, toque, compartilhar).
 */
public class Control {

    // ---------------------------------------------------------------- rede e chaves

    public static boolean isOnline(Context context) {
        // A null context counts as offline, so callers can pass a context from a detached screen
        // without checking it first.
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both give null here, and null means
        // offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Codifica o texto para ir na query de uma URL.
     */
    public static String getLinkValid(String texto) {
        // Null becomes an empty string so the caller can concatenate the result into a URL without
        // a check. Example: "a b&c" becomes "a+b%26c".
        if (texto == null) return "";
        try {
            return URLEncoder.encode(texto, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this fallback returns the text unencoded only in
            // theory.
            return texto;
        }
    }

    // As chaves dos servicos de fora nao estao no codigo: sao configuradas por propriedade.
    public static String getKeyLastFM() {
        // With the property unset each getter returns an empty string, and the request goes out
        // with an empty key.
        return System.getProperty("appmusic.key.lastfm", "");
    }

    public static String getKeyVagalume() {
        return System.getProperty("appmusic.key.vagalume", "");
    }

    public static String getKeyYoutube() {
        return System.getProperty("appmusic.key.youtube", "");
    }

    /**
     * Cancela as chamadas na fila ou em andamento cujo tag e o informado.
     */
    public static void cancelCallWithTag(OkHttpClient client, String tag) {
        // A null client or tag is a no-op.
        if (client == null || tag == null) return;
        // Only calls whose request tag equals the string are cancelled. Both the queued and the
        // running lists are scanned, so a call cancelled before it starts never runs.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public static void cancelAllTags(OkHttpClient client) {
        // Cancels every queued and running call of this client, whatever its tag.
        if (client != null) client.dispatcher().cancelAll();
    }

    public static boolean temPermicaoFloatVideo(Context context) {
        if (context == null) return false;
        // Below Android M, overlay permission is granted at install, so only newer versions ask
        // Settings.canDrawOverlays.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static void startServiceCompat(Context context, Intent intent) {
        // ContextCompat uses startForegroundService on Android O and above and plain startService
        // below, so the started service must call startForeground in time on newer versions.
        ContextCompat.startForegroundService(context, intent);
    }

    // ---------------------------------------------------------------- respostas dos servicos

    /**
     * Musicas de uma busca do Deezer ({"data":[...]}), com album e capa.
     */
    public static List<ItemWithVersoes> getRankingFromDeezer(String json) {
        try {
            // Any parse failure gives an empty list rather than null, so callers can iterate the
            // result directly.
            return JsonUtil.getRankingFromDeezer(dadosDeezer(json));
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Artistas das musicas de uma busca do Deezer, sem repetir; o nome vai no titulo e no
     * subtitulo.
     */
    public static List<ItemWithVersoes> getArtistasSearchDeezer(String json) {
        try {
            return JsonUtil.getArtistaSearchDeezer(dadosDeezer(json));
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    // Os leitores do JsonUtil esperam "data" como unica chave do objeto
    private static InputStream dadosDeezer(String json) throws Exception {
        // Only the "data" array is kept. Every other key of the response is dropped before the
        // array is turned into a UTF-8 stream for JsonUtil.
        JSONArray data = new JSONObject(json).getJSONArray("data");
        return new ByteArrayInputStream(new JSONObject().put("data", data).toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Albuns tirados das musicas (um por nome de album e artista).
     */
    public static List<ItemWithVersoes> getAlbunsFromMusics(List<ItemWithVersoes> musicas) {
        List<ItemWithVersoes> albuns = new ArrayList<>();
        // A null input gives an empty list, not null.
        if (musicas == null) return albuns;
        for (ItemWithVersoes m : musicas) {
            // Songs without an album name produce no album.
            if (m.albumName == null || m.albumName.isEmpty()) continue;
            ItemWithVersoes album = new ItemWithVersoes();
            album.setTitulo(m.albumName);
            album.albumName = m.albumName;
            album.setSubTitulo(m.getSubTitulo());
            album.setFoto(m.getFoto());
            album.setFotoSmall(m.getFotoSmall());
            album.idAlbum = m.idAlbum;
            album.idArtista = m.idArtista;
            // Deduplication goes through containsItem, comparing album name (title) and artist
            // (subtitle) without case. The first song of each album supplies the photo and ids.
            // Example: two songs of "Ten" by "Pearl Jam" yield one album.
            if (!containsItem(albuns, album)) albuns.add(album);
        }
        return albuns;
    }

    /**
     * Resultado da busca de letras do Vagalume: response.docs[{id, title, band}].
     */
    public static List<ItemWithVersoes> getResultSearchVagalume(String json) {
        List<ItemWithVersoes> musicas = new ArrayList<>();
        try {
            // A missing "response" or "docs" throws and gives an empty list. A failure on a later
            // doc keeps the items already added.
            JSONArray docs = new JSONObject(json).getJSONObject("response").getJSONArray("docs");
            for (int i = 0; i < docs.length(); i++) {
                JSONObject doc = docs.getJSONObject(i);
                ItemWithVersoes item = new ItemWithVersoes();
                item.setIdMusica(doc.optString("id"));
                item.setTitulo(doc.optString("title"));
                item.setSubTitulo(doc.optString("band"));
                musicas.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return musicas;
    }

    /**
     * Videos de uma resposta da YouTube Data API (videos ou search). O link e o linkArtista
     * recebem a URL do video.
     */
    public static List<ItemWithVersoes> getItemFromYoutubeSearch(String json) {
        List<ItemWithVersoes> cards = new ArrayList<>();
        try {
            JSONArray items = new JSONObject(json).getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject video = items.getJSONObject(i);
                Object id = video.opt("id");
                // The id is an object holding videoId in search results and a plain string in
                // video lookups. Both forms are handled here; any other value becomes its
                // toString.
                String idVideo = id instanceof JSONObject ? ((JSONObject) id).optString("videoId") : id == null ? "" : id.toString();
                JSONObject snippet = video.optJSONObject("snippet");
                // Entries without an id or snippet, such as channel or playlist hits, are skipped.
                if (idVideo.isEmpty() || snippet == null) continue;
                JSONObject thumbnails = snippet.optJSONObject("thumbnails");
                ItemWithVersoes card = new ItemWithVersoes();
                card.setIdMusica(idVideo);
                card.setTitulo(snippet.optString("title"));
                card.setSubTitulo(snippet.optString("channelTitle"));
                // The small picture prefers standard quality and the large one prefers maxres.
                // Each falls back down its own list to the first size that has a url, else null.
                card.setFotoSmall(thumbnail(thumbnails, "standard", "high", "medium", "default"));
                card.setFoto(thumbnail(thumbnails, "maxres", "high", "standard", "medium", "default"));
                // Both link and linkArtista hold the watch URL. cardToMusic later strips the
                // prefix from linkArtista to get the video id.
                card.setLink(Constants.VIDEO_YOUTUBE + idVideo);
                card.setLinkArtista(card.getLink());
                cards.add(card);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cards;
    }

    private static String thumbnail(JSONObject thumbnails, String... tamanhos) {
        // A missing thumbnails object returns null, the same as when no listed size has a url.
        if (thumbnails == null) return null;
        for (String tamanho : tamanhos) {
            JSONObject t = thumbnails.optJSONObject(tamanho);
            if (t != null && t.has("url")) return t.optString("url");
        }
        return null;
    }

    /**
     * Itens de uma busca do NewPipe: so os videos, com nome, canal, miniatura e URL.
     */
    public static List<Item> getItemFromYoutubeSearchCard(List<?> infoItems) {
        List<Item> itens = new ArrayList<>();
        if (infoItems == null) return itens;
        for (Object o : infoItems) {
            // Channels, playlists and any other info types are dropped, so the result can be
            // shorter than the input.
            if (!(o instanceof StreamInfoItem)) continue;
            StreamInfoItem info = (StreamInfoItem) o;
            Item item = new Item();
            // The video id is the URL minus the watch prefix. A URL in another form stays whole in
            // idMusica.
            item.setIdMusica(info.getUrl().replace(Constants.VIDEO_YOUTUBE, ""));
            item.setTitulo(info.getName());
            item.setSubTitulo(info.getUploaderName());
            item.setFoto(info.getThumbnailUrl());
            item.setFotoSmall(info.getThumbnailUrl());
            item.setLink(info.getUrl());
            item.setLinkArtista(info.getUrl());
            itens.add(item);
        }
        return itens;
    }

    /**
     * Um card por item, tendo o proprio item como unica versao.
     */
    public static List<ItemWithVersoes> getCardVersoes(List<Item> itens) {
        List<ItemWithVersoes> cards = new ArrayList<>();
        if (itens == null) return cards;
        for (Item item : itens) {
            ItemWithVersoes card = new ItemWithVersoes();
            card.setIdMusica(item.idMusica);
            card.setTitulo(item.getTitulo());
            card.setSubTitulo(item.getSubTitulo());
            card.setFoto(item.getFoto());
            card.setFotoSmall(item.getFotoSmall());
            card.setLink(item.getLink());
            card.setLinkArtista(item.getLinkArtista());
            card.setLancado(item.lancado);
            card.albumName = item.albumName;
            // The version list is a mutable copy holding the same Item instance, so later
            // additions to it don't fail.
            card.setVersoes(new ArrayList<>(Collections.singletonList(item)));
            cards.add(card);
        }
        return cards;
    }

    /**
     * Sugestoes para depois da musica: videos de musica do mesmo artista no YouTube, sem a
     * propria musica. Bloqueia; roda fora da thread principal.
     */
    public static List<ItemWithVersoes> getSugestaoYoutube(Context context, ItemWithVersoes card) {
        List<ItemWithVersoes> sugestoes = new ArrayList<>();
        if (card == null) return sugestoes;
        // The artist name is the search text, and the title is used when the card has no subtitle.
        String busca = card.getSubTitulo() == null || card.getSubTitulo().isEmpty() ? card.getTitulo() : card.getSubTitulo();
        String json = JsonUtil.getStringBody("https://www.googleapis.com/youtube/v3/search?part=snippet&type=video&videoCategoryId=10&maxResults=15&q="
                + getLinkValid(busca) + "&key=" + getKeyYoutube());
        // JsonUtil returns null on failure, and that gives an empty list. The call blocks, so it
        // must not run on the main thread.
        if (json == null) return sugestoes;
        for (ItemWithVersoes item : getItemFromYoutubeSearch(json)) {
            // A result is dropped when its watch URL equals the card's linkArtista (the same
            // video) or its title matches the card's title without case. String.valueOf keeps a
            // null title from throwing.
            if (!item.getLink().equals(card.getLinkArtista()) && !String.valueOf(item.getTitulo()).equalsIgnoreCase(card.getTitulo())) {
                sugestoes.add(item);
            }
        }
        return sugestoes;
    }

    /**
     * Guarda as sugestoes na tabela recomendado, que alimenta a home.
     */
    public static void cacheRecomendado(Context context, List<ItemWithVersoes> musicas) {
        // A null or empty list doesn't touch the database.
        if (musicas == null || musicas.isEmpty()) return;
        DAO dao = new DAO(context);
        try {
            // The DAO is closed in the finally block even when the insert throws, so the exception
            // still reaches the caller.
            dao.insertMusicRecomendado(musicas);
        } finally {
            dao.close();
        }
    }

    /**
     * Escolhe o link de audio para a qualidade pedida. Os links vem do menor para o maior
     * bitrate: 64 kbps ou menos pega o primeiro, 160 ou mais o ultimo, e entre eles o
     * proporcional.
     */
    public static String getLinkAudio(ArrayList<String> links, int kbps, Context context) {
        // No links gives null, which callers must handle.
        if (links == null || links.isEmpty()) return null;
        // The range 64 to 160 kbps is spread across the list indices. Example: 5 links at 128 kbps
        // gives (64/96)*4 = 2.67, rounded to 3. 320 kbps gives 11 and 0 kbps gives -3; the next
        // line clamps these to 4 and 0.
        int i = Math.round((kbps - 64) / 96f * (links.size() - 1));
        return links.get(Math.max(0, Math.min(links.size() - 1, i)));
    }

    // ---------------------------------------------------------------- modelos

    public static Music cardToMusic(ItemWithVersoes card) {
        // Builds a Music with its own Artista and Album objects. Subtitle is the artist name,
        // albumName is the album name, and link becomes the stream link.
        if (card == null) return null;
        Music music = new Music();
        music.setTitulo(card.getTitulo());
        Artista artista = new Artista();
        artista.nome = card.getSubTitulo();
        artista.id = card.idArtista;
        music.setArtista(artista);
        Album album = new Album();
        album.nome = card.albumName;
        album.id = card.idAlbum;
        album.artista = card.getSubTitulo();
        album.setFoto(card.getFoto());
        // With no small photo, the large one is used for both sizes.
        album.setFotoSmall(card.getFotoSmall() != null ? card.getFotoSmall() : card.getFoto());
        music.setAlbum(album);
        music.setLinkStream(card.getLink());
        // linkArtista holds a watch URL, so removing the prefix leaves the video id. musicToCard
        // adds the prefix back, so the id survives a round trip.
        music.setIdVideo(card.getLinkArtista() == null ? null : card.getLinkArtista().replace(Constants.VIDEO_YOUTUBE, ""));
        try {
            // A null or non-numeric idMusica, such as a YouTube video id, throws
            // NumberFormatException. It is ignored, so idServer keeps the value Music was created
            // with.
            music.setIdServer(Integer.parseInt(card.idMusica));
        } catch (NumberFormatException ignored) {
        }
        return music;
    }

    public static ItemWithVersoes musicToCard(Music music) {
        // Expects the Music to have non-null artista and album, since both are read without
        // checks.
        if (music == null) return null;
        ItemWithVersoes card = new ItemWithVersoes();
        card.setTitulo(music.getTitulo());
        card.setSubTitulo(music.getArtista().nome);
        card.idArtista = music.getArtista().id;
        card.albumName = music.getAlbum().nome;
        card.idAlbum = music.getAlbum().id;
        card.setFoto(music.getAlbum().getFoto());
        card.setFotoSmall(music.getAlbum().getFotoSmall() != null ? music.getAlbum().getFotoSmall() : music.getAlbum().getFoto());
        card.setLink(music.getLinkStream());
        String idVideo = music.getIdVideo();
        // An empty or null video id leaves linkArtista null instead of a bare watch prefix.
        card.setLinkArtista(idVideo == null || idVideo.isEmpty() ? null : Constants.VIDEO_YOUTUBE + idVideo);
        // Only positive server ids are copied, so 0 doesn't become the text "0".
        if (music.getIdServer() > 0) card.setIdMusica("" + music.getIdServer());
        return card;
    }

    /**
     * Lista de cards a partir de Music (ou de cards ja prontos).
     */
    public static List<ItemWithVersoes> musicsToItems(List<?> musicas) {
        List<ItemWithVersoes> cards = new ArrayList<>();
        if (musicas == null) return cards;
        for (Object o : musicas) {
            // Cards already in the list are added as the same instances, not copies. Elements of
            // any other type are skipped.
            if (o instanceof Music) cards.add(musicToCard((Music) o));
            else if (o instanceof ItemWithVersoes) cards.add((ItemWithVersoes) o);
        }
        return cards;
    }

    /**
     * Lista de Music a partir de cards (ou de Music ja prontas). Sempre uma lista nova.
     */
    public static List<Music> toMusics(List<?> cards) {
        List<Music> musicas = new ArrayList<>();
        if (cards == null) return musicas;
        for (Object o : cards) {
            // Music elements are kept as the same instances, while cards are converted to new
            // Music objects.
            if (o instanceof ItemWithVersoes) musicas.add(cardToMusic((ItemWithVersoes) o));
            else if (o instanceof Music) musicas.add((Music) o);
        }
        return musicas;
    }

    public static List<Item> toCards(List<ItemWithVersoes> cards) {
        List<Item> itens = new ArrayList<>();
        if (cards == null) return itens;
        for (ItemWithVersoes card : cards) {
            Item item = new Item();
            // The versions of each card are not carried over; only the scalar fields are copied.
            item.setIdMusica(card.idMusica);
            item.setTitulo(card.getTitulo());
            item.setSubTitulo(card.getSubTitulo());
            item.setFoto(card.getFoto());
            item.setFotoSmall(card.getFotoSmall());
            item.setLink(card.getLink());
            item.setLinkArtista(card.getLinkArtista());
            item.setLancado(card.lancado);
            item.albumName = card.albumName;
            itens.add(item);
        }
        return itens;
    }

    /**
     * Mesmo titulo e subtitulo, sem diferenciar maiusculas.
     */
    public static boolean containsItem(List<ItemWithVersoes> lista, ItemWithVersoes item) {
        if (lista == null || item == null) return false;
        for (ItemWithVersoes i : lista) {
            // String.valueOf turns null into "null", so two items with null titles and subtitles
            // count as equal.
            if (String.valueOf(i.getTitulo()).equalsIgnoreCase(String.valueOf(item.getTitulo()))
                    && String.valueOf(i.getSubTitulo()).equalsIgnoreCase(String.valueOf(item.getSubTitulo()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mesmo nome e mesmo id do servidor.
     */
    public static boolean containsItem(List<Playlist> lista, Playlist playlist) {
        if (lista == null || playlist == null) return false;
        for (Playlist p : lista) {
            // Both the server id and the exact, case-sensitive name must match.
            if (p.getIdServer() == playlist.getIdServer() && p.getNome().equals(playlist.getNome())) return true;
        }
        return false;
    }

    /**
     * Mesmo titulo e mesmo artista, sem diferenciar maiusculas.
     */
    public static boolean isSameMusic(Music a, Music b) {
        if (a == null || b == null) return false;
        // Compares only title and artist name without case. Album and links are ignored, so the
        // same song from two sources matches.
        return String.valueOf(a.getTitulo()).equalsIgnoreCase(String.valueOf(b.getTitulo()))
                && String.valueOf(a.getArtista().nome).equalsIgnoreCase(String.valueOf(b.getArtista().nome));
    }

    /**
     * Posicao da musica numa lista de cards ou de Music; -1 se nao estiver.
     */
    public static int getItemPositionByMusic(List<?> lista, Music music) {
        if (lista == null || music == null) return -1;
        for (int i = 0; i < lista.size(); i++) {
            Object o = lista.get(i);
            // Cards are converted through cardToMusic so both list kinds compare on title and
            // artist. Elements of other types become null and never match.
            Music m = o instanceof ItemWithVersoes ? cardToMusic((ItemWithVersoes) o) : o instanceof Music ? (Music) o : null;
            if (isSameMusic(m, music)) return i;
        }
        return -1;
    }

    public static int getItemPosition(List<?> lista, ItemWithVersoes item) {
        // The card is converted first, so it matches any entry with the same title and artist, not
        // only the same object.
        return getItemPositionByMusic(lista, cardToMusic(item));
    }

    public static short[] intArrayToShortArray(int[] valores) {
        short[] curtos = new short[valores.length];
        // The cast keeps the low 16 bits. Example: 70000 becomes 4464 (70000 - 65536), and 40000
        // becomes -25536.
        for (int i = 0; i < valores.length; i++) curtos[i] = (short) valores[i];
        return curtos;
    }

    // ---------------------------------------------------------------- textos

    /**
     * As aspas saem antes de gravar no banco (semAspas) e voltam na leitura (colocarAspas).
     */
    public static String semAspas(String texto) {
        if (texto == null) return null;
        // Single and double quotes become HTML numeric entities before the text is stored.
        return texto.replace("'", "&#39;").replace("\"", "&#34;");
    }

    public static String colocarAspas(String texto) {
        if (texto == null) return null;
        // Reverses semAspas. A text that already held "&#39;" before storing also comes back with
        // a real apostrophe.
        return texto.replace("&#39;", "'").replace("&#34;", "\"");
    }

    public static String removerAcentos(String texto) {
        if (texto == null) return null;
        // NFD splits accented letters into a base letter plus combining marks, and the marks are
        // then removed. Example: "ação" becomes "acao".
        return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    /**
     * Milissegundos em {minutos, segundos com dois digitos}.
     */
    public static String[] converterTempo(double milis) {
        // Negative values clamp to zero. Example: 125500 ms is 125 s, which gives {"2", "05"}.
        // Minutes are not wrapped into hours.
        long segundos = Math.max(0, (long) (milis / 1000));
        return new String[]{String.valueOf(segundos / 60), String.format(Locale.US, "%02d", segundos % 60)};
    }

    public static int milisToSeconds(int milis) {
        // Integer division truncates, so 1999 gives 1.
        return milis / 1000;
    }

    // ---------------------------------------------------------------- imagens

    // Um numero e o id de um album do aparelho: vira o endereco da capa no MediaStore
    private static Object modeloFoto(String foto) {
        // Only an all-digit text is taken as an album id. URLs and file paths go to Glide
        // unchanged.
        if (foto != null && foto.matches("\\d+")) {
            return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), Long.parseLong(foto));
        }
        return foto;
    }

    /**
     * Carrega a foto na view (um numero e a capa de um album do aparelho). Sem foto a view fica
     * como esta; com imagemPadrao uma falha mostra a capa vazia.
     */
    public static void setFoto(String foto, ImageView imageView, Fragment fragment, boolean imagemPadrao) {
        carregarFoto(foto, imageView, fragment, imagemPadrao, false);
    }

    public static void setFotoCrop(String foto, ImageView imageView, Fragment fragment, boolean imagemPadrao) {
        carregarFoto(foto, imageView, fragment, imagemPadrao, true);
    }

    private static void carregarFoto(String foto, ImageView imageView, Fragment fragment, boolean imagemPadrao, boolean crop) {
        // A null or empty photo, or a null view, returns without touching the view.
        if (foto == null || foto.isEmpty() || imageView == null) return;
        try {
            // A fragment that is still added ties the load to its lifecycle. Otherwise the view's
            // context is used, so the request can still start from adapters without a fragment.
            RequestBuilder<Drawable> request = (fragment != null && fragment.isAdded() ? Glide.with(fragment) : Glide.with(imageView))
                    .load(modeloFoto(foto));
            if (imagemPadrao) request = request.error(R.drawable.emptyalbum);
            if (crop) request = request.centerCrop();
            request.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pede a imagem como Bitmap; get() no retorno bloqueia.
     */
    public static FutureTarget<Bitmap> getFotoInServer(String foto, Context context, int width, int height) {
        // The application context keeps this load independent of any screen's lifecycle. Calling
        // get() on the target waits for the bitmap, so do that off the main thread.
        return Glide.with(context.getApplicationContext()).asBitmap().load(modeloFoto(foto)).submit(width, height);
    }

    public static FutureTarget<Bitmap> getBitmapFromDrawable(int drawable, Context context, int width, int height) {
        return Glide.with(context.getApplicationContext()).asBitmap().load(drawable).submit(width, height);
    }

    /**
     * Baixa (ou le do arquivo) a imagem. Bloqueia; null se falhar.
     */
    public static Bitmap getBitmapFromURL(String url) {
        if (url == null || url.isEmpty()) return null;
        try {
            // Anything that doesn't start with "http" is read as a local file path. decodeFile
            // returns null when the file can't be decoded.
            if (!url.startsWith("http")) return BitmapFactory.decodeFile(url);
            try (InputStream in = JsonUtil.getInputStream(url)) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void setImageIcon(Context context, int drawable, ImageView imageView) {
        // A null context falls back to the view's own context.
        imageView.setImageDrawable(AppCompatResources.getDrawable(context != null ? context : imageView.getContext(), drawable));
    }

    /**
     * Capa de uma playlist: as capas das 4 primeiras musicas em grade, ou a da primeira.
     */
    public static View getPlaylistArteView(Fragment fragment, List<MusicPlaylist> musicas) {
        Context context = fragment.requireContext();
        // Four or more songs give 4 cells, 1 to 3 songs give 1 cell, and none gives 0. Example: 3
        // songs show only the first cover, not a partial grid.
        int qtd = musicas == null ? 0 : musicas.size() >= 4 ? 4 : Math.min(musicas.size(), 1);
        // Four covers form a 2x2 grid. Otherwise a single cell fills the whole view.
        int lado = qtd == 4 ? 2 : 1;
        LinearLayout arte = new LinearLayout(context);
        arte.setOrientation(LinearLayout.VERTICAL);
        arte.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (int l = 0; l < lado; l++) {
            LinearLayout linha = new LinearLayout(context);
            arte.addView(linha, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            for (int c = 0; c < lado; c++) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Every cell starts with the empty cover. With 0 songs the single cell keeps only
                // that placeholder.
                imageView.setImageResource(R.drawable.emptyalbum);
                linha.addView(imageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                // Cells are filled row by row: index l*lado + c gives 0, 1 on the first row and 2,
                // 3 on the second.
                if (l * lado + c < qtd) {
                    setFotoCrop(musicas.get(l * lado + c).getAlbum().getFoto(), imageView, fragment, true);
                }
            }
        }
        return arte;
    }

    /**
     * Salva a capa em JPEG na pasta de imagens do app, como nomeArquivo + ".jpg".
     */
    public static void saveBitmap(String nomeArquivo, Bitmap bitmap, Context context) {
        if (bitmap == null) return;
        File pasta = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, and the internal
        // files dir is used then.
        if (pasta == null) pasta = context.getFilesDir();
        pasta.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(pasta, nomeArquivo + ".jpg"))) {
            // An existing file of the same name is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Grava titulo, album, artista, genero, ano e capa numa tag ID3v2.3 no inicio do mp3,
     * trocando a tag que ja existir. Devolve o caminho do arquivo.
     */
    public static String setMusicTags(String path, String titulo, String album, String artista, String genero, String ano,
                                      Bitmap capa, Context context) throws IOException {
        File arquivo = new File(path);
        // The whole file is read into memory, and the cast to int limits it to files under 2 GB.
        byte[] audio = new byte[(int) arquivo.length()];
        try (InputStream in = new FileInputStream(arquivo)) {
            int lido = 0;
            // read can return fewer bytes than asked, so the loop continues until the buffer is
            // full or the stream ends.
            while (lido < audio.length) {
                int n = in.read(audio, lido, audio.length - lido);
                if (n < 0) break;
                lido += n;
            }
        }
        int inicio = 0;
        if (audio.length > 10 && audio[0] == 'I' && audio[1] == 'D' && audio[2] == '3') {
            // The ID3v2 header stores the tag size as a synchsafe integer of four 7-bit bytes,
            // after a 10-byte header. Example: size bytes 0,0,2,44 give 2<<7 | 44 = 300, so the
            // audio starts at 310.
            inicio = 10 + ((audio[6] & 0x7f) << 21 | (audio[7] & 0x7f) << 14 | (audio[8] & 0x7f) << 7 | (audio[9] & 0x7f))
                    + ((audio[5] & 0x10) != 0 ? 10 : 0);
        }
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        // Standard ID3v2.3 frames for title, album, lead artist, genre and year. Null or empty
        // values get no frame, so those fields are dropped from the new tag.
        String[][] textos = {{"TIT2", titulo}, {"TALB", album}, {"TPE1", artista}, {"TCON", genero}, {"TYER", ano}};
        for (String[] texto : textos) {
            if (texto[1] == null || texto[1].isEmpty()) continue;
            ByteArrayOutputStream conteudo = new ByteArrayOutputStream();
            // Encoding byte 1 means UTF-16 with a byte order mark, which Java's UTF_16 encoder
            // writes at the start of the text.
            conteudo.write(1);
            conteudo.write(texto[1].getBytes(StandardCharsets.UTF_16));
            frameId3(frames, texto[0], conteudo.toByteArray());
        }
        if (capa != null) {
            ByteArrayOutputStream conteudo = new ByteArrayOutputStream();
            // The APIC layout is: encoding 0, the MIME type ending in a zero byte, picture type 3
            // (front cover) and an empty description ending in a zero byte.
            conteudo.write(0);
            conteudo.write("image/jpeg".getBytes(StandardCharsets.ISO_8859_1));
            conteudo.write(new byte[]{0, 3, 0});
            capa.compress(Bitmap.CompressFormat.JPEG, 90, conteudo);
            frameId3(frames, "APIC", conteudo.toByteArray());
        }
        // The new tag has no padding, so its size is exactly the size of the frames.
        int tamanho = frames.size();
        File temp = new File(path + ".tag");
        try (OutputStream out = new FileOutputStream(temp)) {
            // Version 2.3.0, no flags, and the size written synchsafe. Example: 300 bytes gives
            // 300>>7 = 2 and 300&0x7f = 44, so the size bytes are 0,0,2,44.
            out.write(new byte[]{'I', 'D', '3', 3, 0, 0, (byte) (tamanho >> 21 & 0x7f), (byte) (tamanho >> 14 & 0x7f),
                    (byte) (tamanho >> 7 & 0x7f), (byte) (tamanho & 0x7f)});
            frames.writeTo(out);
            // Any old tag is skipped. Math.min keeps the offset within the buffer when the header
            // claims more bytes than the file has.
            out.write(audio, Math.min(inicio, audio.length), audio.length - Math.min(inicio, audio.length));
        }
        // The original is deleted before the rename so renameTo can take its name. If either step
        // fails, an IOException is thrown and the new content stays in the .tag file.
        if (!arquivo.delete() || !temp.renameTo(arquivo)) throw new IOException("tag not saved: " + path);
        return path;
    }

    private static void frameId3(ByteArrayOutputStream frames, String id, byte[] conteudo) throws IOException {
        frames.write(id.getBytes(StandardCharsets.ISO_8859_1));
        int n = conteudo.length;
        // In ID3v2.3 the frame size is a plain big-endian 32-bit count, not synchsafe, followed by
        // two zero flag bytes. Example: 11 bytes of content gives 0,0,0,11,0,0.
        frames.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n, 0, 0});
        frames.write(conteudo);
    }

    // ---------------------------------------------------------------- cores

    public static int getDarkColor(Palette palette) {
        // Tries the dark muted swatch, then dark vibrant, then -1, which as an ARGB int is opaque
        // white.
        return palette.getDarkMutedColor(palette.getDarkVibrantColor(-1));
    }

    public static int getLightColor(Palette palette) {
        // Tries light vibrant, then light muted, then the dominant colour, and finally -1 (opaque
        // white).
        return palette.getLightVibrantColor(palette.getLightMutedColor(palette.getDominantColor(-1)));
    }

    /**
     * Luminosidade HSL, de 0 a 1.
     */
    public static double getLightness(int color) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        // Index 2 of the HSL array is lightness: 0 is black and 1 is white.
        return hsl[2];
    }

    public static int darkenColor(int color, float fracao) {
        // A fraction of 0 keeps the colour, 1 gives black, and 0.5 gives the midpoint.
        return ColorUtils.blendARGB(color, Color.BLACK, fracao);
    }

    public static Drawable setColor(Drawable drawable, int color) {
        // mutate gives this drawable its own state, so the tint doesn't spread to other drawables
        // loaded from the same resource.
        Drawable tingido = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tingido, color);
        return tingido;
    }

    public static Drawable setColorIcon(Drawable drawable, int color) {
        Drawable icone = drawable.mutate();
        // SRC_IN keeps the icon's alpha shape and replaces its colours with the given one.
        icone.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return icone;
    }

    // ---------------------------------------------------------------- tela

    /**
     * Tela cheia imersiva (true) ou barras do sistema de volta (false).
     */
    public static void setUiFlags(boolean telaCheia, Activity activity) {
        if (activity == null) return;
        View decor = activity.getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int atual = decor.getSystemUiVisibility();
        // Both branches start from the current flags so unrelated flags survive. Leaving full
        // screen clears only the listed flags, so LAYOUT_STABLE stays set.
        decor.setSystemUiVisibility(telaCheia ? atual | flags | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : atual & ~flags);
    }

    /**
     * 1 (retrato) ou 0 (paisagem), como ActivityInfo.SCREEN_ORIENTATION_*.
     */
    public static int getScreenOrientation(Activity activity) {
        // Only landscape gives the landscape constant. Any other configuration value is reported
        // as portrait.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) return;
        // With nothing focused, the decor view supplies a window token so hiding can still work.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null InputMethodManager makes this a no-op.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Solta os drawables e os filhos da view, para liberar memoria ao destruir a tela.
     */
    public static void unbindDrawables(View view) {
        if (view == null) return;
        // Clearing the background callback keeps the drawable from holding a reference to the
        // view.
        if (view.getBackground() != null) view.getBackground().setCallback(null);
        // AdapterView is excluded because its removeAllViews throws UnsupportedOperationException.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            // Children are unbound before removeAllViews, which would otherwise detach them first.
            for (int i = 0; i < group.getChildCount(); i++) unbindDrawables(group.getChildAt(i));
            group.removeAllViews();
        }
    }

    public static void tabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, List<String> titulos) {
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            // Tabs past the end of the titles list, or all tabs when it is null, are left without
            // text.
            if (titulos != null && position < titulos.size()) tab.setText(titulos.get(position));
        }).attach();
    }

    public static void setSelectionSpinner(Spinner spinner, int position) {
        // An out-of-range position, or a spinner without an adapter, leaves the selection
        // unchanged.
        if (spinner.getAdapter() != null && position >= 0 && position < spinner.getAdapter().getCount()) {
            spinner.setSelection(position);
        }
    }

    /**
     * Um espaco com banner (so para quem nao e premium; Banner decide).
     */
    public static View getAdView(Activity activity) {
        FrameLayout frameLayout = new FrameLayout(activity);
        // The banner is loaded into the frame it returns, so callers only need to add the frame to
        // their layout.
        new Banner(activity, frameLayout).load(false);
        return frameLayout;
    }

    // ---------------------------------------------------------------- dialogos e formularios

    public static void alert(Context context, String mensagem) {
        // A null context shows nothing. The OK button has no listener, so it only closes the
        // dialog.
        if (context == null) return;
        AlertUtil.showAlert(new AlertDialog.Builder(context).setMessage(mensagem).setPositiveButton(R.string.ok, null), context);
    }

    /**
     * Valida o tamanho minimo do texto; mostra o erro no campo quando falta.
     */
    public static boolean check(TextInputLayout layout, EditText editText, int minimo, String erro) {
        // Surrounding spaces don't count toward the minimum. Example: "  ab " with minimo 3 fails.
        if (editText.getText().toString().trim().length() < minimo) {
            layout.setError(erro);
            editText.requestFocus();
            return false;
        }
        // On success the error is cleared, so a message from an earlier failed check doesn't stay
        // on the field.
        layout.setError(null);
        return true;
    }

    public static boolean isValidEmailAddress(EditText editText, TextInputLayout layout) {
        // Surrounding spaces are trimmed before the address is matched against the pattern.
        if (!Patterns.EMAIL_ADDRESS.matcher(editText.getText().toString().trim()).matches()) {
            layout.setError("E-mail inválido!");
            editText.requestFocus();
            return false;
        }
        layout.setError(null);
        return true;
    }

    // ---------------------------------------------------------------- acoes

    public static void enviarEmail(Activity activity, String texto, String assunto) {
        // A mailto: URI with ACTION_SENDTO limits the chooser to email apps. No recipient is set,
        // so the user fills it in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, assunto);
        intent.putExtra(Intent.EXTRA_TEXT, texto);
        activity.startActivity(Intent.createChooser(intent, assunto));
    }

    /**
     * Compartilha o texto; o codigo volta em onActivityResult.
     */
    public static void share(int codigo, String texto, Resources resources, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, texto);
        // The result comes back to this activity's onActivityResult with the given code, not to a
        // fragment.
        activity.startActivityForResult(Intent.createChooser(intent, resources.getString(R.string.app_name)), codigo);
    }

    /**
     * Abre o app na loja; aceita o id do pacote ou um link pronto.
     */
    public static void openAppInPlayStore(Activity activity, String link) {
        if (activity == null || link == null || link.isEmpty()) return;
        // Links starting with http or market: are used unchanged. Anything else is taken as a
        // package id and put into a market URI.
        boolean pronto = link.startsWith("http") || link.startsWith("market:");
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pronto ? link : "market://details?id=" + link)));
        } catch (android.content.ActivityNotFoundException e) {
            // Without a store app to open market URIs, the web page is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + link)));
        }
    }

    /**
     * Pede uma avaliacao na loja. Com contar, so a cada 5 chamadas; depois do sim nao pede mais.
     */
    public static void showAvaliarApp(Activity activity, boolean contar) {
        SharedPreferences prefs = activity.getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE);
        // After the user has said yes once, the flag stays false and the dialog never shows again.
        if (!prefs.getBoolean("AVALIAR_APP", true)) return;
        int vezes = prefs.getInt("AVALIAR_APP_COUNT", 0) + 1;
        // The counter grows on every call, including those with contar false, so those calls also
        // move the next counted prompt forward.
        prefs.edit().putInt("AVALIAR_APP_COUNT", vezes).apply();
        // With contar only every fifth call shows the dialog. Example: counts 1 to 4 return here
        // and count 5 shows it. Saying no keeps the flag, so count 10 asks again.
        if (contar && vezes % 5 != 0) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage("Está gostando do app? Deixe sua avaliação na loja.")
                .setPositiveButton(R.string.txtBtSim, (dialog, which) -> {
                    prefs.edit().putBoolean("AVALIAR_APP", false).apply();
                    openAppInPlayStore(activity, activity.getPackageName());
                })
                .setNegativeButton(R.string.txtBtNao, null);
        AlertUtil.showAlert(builder, activity);
    }

    /**
     * Poe a musica na fila de downloads e inicia o DownService. tipo vai no ItemDownload (0 baixa
     * e converte para mp3).
     */
    public static void download(ItemWithVersoes card, Activity activity, int tipo) {
        if (card == null || activity == null) return;
        long livre = SDCardUtil.getFreeMemory(activity);
        // -1 from getFreeMemory means unknown free space, and the download goes ahead.
        if (livre != -1 && livre < 20000000) {
            alert(activity, activity.getString(R.string.insufficient_memory));
            return;
        }
        ItemDownload itemDownload = new ItemDownload();
        itemDownload.music = card;
        itemDownload.tipo = tipo;
        // The queue is a single-item list set before the intent is sent, so this song replaces
        // whatever was waiting in StaticValues.
        StaticValues.getInstance().setMusicaEspera(Collections.singletonList(itemDownload));
        Intent intent = new Intent(activity, DownService.class);
        // This extra is how the service is told the start is a download.
        intent.putExtra(Constants.DOWNLOAD, true);
        startServiceCompat(activity, intent);
    }

    // Endereco da musica no MediaStore pelo caminho do arquivo
    private static Uri uriDaMusica(Context context, String path) {
        // Finds the MediaStore row whose file path equals the given path. The try-with-resources
        // closes the cursor, and a null cursor is allowed.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID}, MediaStore.Audio.Media.DATA + " = ?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            }
        }
        return Uri.fromFile(new File(path));
    }

    /**
     * Usa o arquivo da musica como toque do telefone. Sem a permissao de alterar ajustes, abre a
     * tela que a concede.
     */
    public static void setRingtone(Activity activity, ItemWithVersoes card) {
        // From Android M on, changing the default ringtone needs the write-settings permission.
        // Without it the settings screen opens and nothing is set, so the user has to repeat the
        // action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(activity)) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
            return;
        }
        // The card's link must be the local file path, because it is looked up by MediaStore DATA.
        RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, uriDaMusica(activity, card.getLink()));
        AlertUtil.showToast(activity.getString(R.string.alterado_com_sucesso), activity);
    }

    /**
     * Confirma e apaga o arquivo da musica (e seu registro no MediaStore); depois chama
     * onDelete.
     */
    public static void deleteMensage(Activity activity, Music music, View.OnClickListener onDelete) {
        if (activity == null || music == null) return;
        String path = music.getLinkStream();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.deletar_musica)
                .setMessage(music.getTitulo())
                .setPositiveButton(R.string.txtBtSim, (dialog, which) -> {
                    File arquivo = path == null ? null : new File(path);
                    // A file that no longer exists counts as deleted, so its stale MediaStore row
                    // is still removed.
                    if (arquivo != null && (!arquivo.exists() || arquivo.delete())) {
                        activity.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Audio.Media.DATA + " = ?", new String[]{path});
                        // The listener is called with a null view, so it must not depend on its
                        // argument.
                        if (onDelete != null) onDelete.onClick(null);
                        AlertUtil.showToast(activity.getString(R.string.excluido_com_sucesso), activity);
                    } else {
                        AlertUtil.showToast(activity.getString(R.string.erro_desconhecido), activity);
                    }
                })
                .setNegativeButton(R.string.txtBtNao, null);
        AlertUtil.showAlert(builder, activity);
    }

    /**
     * Edita titulo, artista e album de uma musica do aparelho: grava no MediaStore (e na tag, se
     * for mp3), atualiza o card e a linha do adapter.
     */
    public static void editarMusica(Fragment fragment, ItemWithVersoes card, RecyclerView.Adapter adapter, int position) {
        Activity activity = fragment.requireActivity();
        LinearLayout campos = new LinearLayout(activity);
        campos.setOrientation(LinearLayout.VERTICAL);
        // 16 dp is converted to pixels. Example: density 2.0 gives 32 px on the sides and 16 px on
        // top.
        int margem = (int) (16 * activity.getResources().getDisplayMetrics().density);
        campos.setPadding(margem, margem / 2, margem, 0);
        // The three fields follow this order, and the OK handler reads edits 0, 1 and 2 as title,
        // artist and album.
        String[] valores = {card.getTitulo(), card.getSubTitulo(), card.albumName};
        EditText[] edits = new EditText[valores.length];
        for (int i = 0; i < valores.length; i++) {
            edits[i] = new EditText(activity);
            edits[i].setSingleLine();
            edits[i].setText(valores[i]);
            campos.addView(edits[i]);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.tv_edit_tittle)
                .setView(campos)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String titulo = edits[0].getText().toString();
                    String artista = edits[1].getText().toString();
                    String album = edits[2].getText().toString();
                    String path = card.getLink();
                    try {
                        // Only mp3 files get a rewritten tag. Other formats change only in the
                        // MediaStore.
                        if (path != null && path.toLowerCase(Locale.US).endsWith(".mp3")) {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                retriever.setDataSource(path);
                                // setMusicTags rebuilds the whole tag, so the current cover, genre
                                // and year are read first and written back; otherwise they would
                                // be lost.
                                byte[] imagem = retriever.getEmbeddedPicture();
                                setMusicTags(path, titulo, album, artista,
                                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE),
                                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_YEAR),
                                        imagem == null ? null : BitmapFactory.decodeByteArray(imagem, 0, imagem.length), activity);
                            } finally {
                                // The retriever is released in finally, including when tag writing
                                // throws.
                                retriever.release();
                            }
                        }
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Audio.Media.TITLE, titulo);
                        values.put(MediaStore.Audio.Media.ARTIST, artista);
                        values.put(MediaStore.Audio.Media.ALBUM, album);
                        // Rows are matched by file path, so the card's link must be the same path
                        // that MediaStore holds.
                        activity.getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values,
                                MediaStore.Audio.Media.DATA + " = ?", new String[]{path});
                    } catch (Exception e) {
                        e.printStackTrace();
                        AlertUtil.showToast(activity.getString(R.string.erro_desconhecido), activity);
                        // On any failure the card and the adapter stay unchanged and only an error
                        // toast shows.
                        return;
                    }
                    List<ItemWithVersoes> editados = new ArrayList<>(Collections.singletonList(card));
                    if (adapter instanceof AdapterRecyclerView && position >= 0 && position < ((AdapterRecyclerView) adapter).list.size()
                            && ((AdapterRecyclerView) adapter).list.get(position) instanceof ItemWithVersoes) {
                        // The adapter's item at that position is updated too, as it can be a
                        // different object from the card passed in.
                        editados.add((ItemWithVersoes) ((AdapterRecyclerView) adapter).list.get(position));
                    }
                    for (ItemWithVersoes editado : editados) {
                        editado.setTitulo(titulo);
                        editado.setSubTitulo(artista);
                        editado.albumName = album;
                    }
                    // Redraws only that row. The caller must pass the adapter position of the
                    // edited song.
                    if (adapter != null) adapter.notifyItemChanged(position);
                    AlertUtil.showToast(activity.getString(R.string.alterado_com_sucesso), activity);
                })
                .setNegativeButton(R.string.cancelar, null);
        AlertUtil.showAlert(builder, activity);
    }
}
