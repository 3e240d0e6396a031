package br.com.quaderen.developer.appmusic.utils.helper;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.models.Album;
import br.com.quaderen.developer.appmusic.models.Artista;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;

/**
 * The device's songs and videos (MediaStore) and files: names, free space, covers.
 * Songs downloaded by the app are named "title<TAG_DIV>artist<TAG_DIV>album.m4a" and carry no
 * tags, so their title, artist and album come from the name; their albums and artists get id -1.
 */
public class SDCardUtil {

    /** Columns of the MediaStore audio queries. */
    public static String[] cols = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA};

    /**
     * orderBy is joined into the sort text, so only these columns get through; any other falls
     * back to TITLE.
     */
    private static final List<String> ORDENS = Arrays.asList(MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATE_ADDED);
    /**
     * Lower case; extensions are lowered before the lookup.
     */
    private static final List<String> AUDIO = Arrays.asList("mp3", "m4a", "aac", "ogg", "opus", "wav", "flac", "wma", "3gp");
    private static final String[] UNIDADES = {"B", "KB", "MB", "GB", "TB"};

    public static boolean isSdPresent() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Takes out what a file name can't hold (\ / : * ? " < > | and control characters) and the
     * blanks and dots at the ends; the name is cut at 150 characters.
     */
    public static String validFileName(String name) {
        // "" + name turns null into "null". For example, " a:b. " becomes "ab".
        String valid = ("" + name).replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "").replaceAll("^[\\s.]+|[\\s.]+$", "");
        // trim() removes a blank left at the new end by the cut.
        return valid.length() > 150 ? valid.substring(0, 150).trim() : valid;
    }

    /**
     * The cover that the download saved (Control.saveBitmap) for a "title<TAG_DIV>artist<TAG_DIV>
     * album" name: "<validFileName(artist TAG_DIV album TAG_DIV)>.jpg" in the app's pictures folder.
     */
    public static String getPathImageFromNome(Context context, String titulo) {
        String[] partes = tags(titulo);
        // With fewer than three parts, the whole title names the file.
        String nome = partes.length >= 3 ? partes[1] + Constants.TAG_DIV + partes[2] + Constants.TAG_DIV : titulo;
        File pasta = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir gives null when shared storage is unavailable; the internal files
        // folder is used then.
        return new File(pasta != null ? pasta : context.getFilesDir(), validFileName(nome) + ".jpg").getAbsolutePath();
    }

    /**
     * Deletes the stream decoder that link extraction keeps in the app's folder, so the next
     * link is worked out afresh (after a 403 or a broken stream).
     */
    public static void deleteDecoder(Context context) {
        // The folder and everything under it.
        apagar(new File(pastaApp(context), "decoder"));
    }

    /** Free bytes where the downloads go, -1 when unknown. */
    public static long getFreeMemory(Context context) {
        try {
            File dir = new File(StaticValues.getInstance().getConfiguracao(context).path_download);
            while (dir != null && !dir.exists()) dir = dir.getParentFile();
            return new StatFs(dir.getAbsolutePath()).getAvailableBytes();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /** The number of a size in its unit, e.g. "1.5" for 1.5 GB; prefix gives the unit. */
    public static String format(long bytes) {
        int u = unidade(bytes);
        // For example, 1536 gives "1.5" and 500 gives "500". The decimal separator follows the
        // default locale.
        return String.format(Locale.getDefault(), u == 0 ? "%.0f" : "%.1f", bytes / Math.pow(1024, u));
    }

    public static String prefix(long bytes) {
        return UNIDADES[unidade(bytes)];
    }

    /**
     * The songs of the device, sorted by one of the columns the sort dialog offers (title when
     * another is given); onlyDownloaded keeps those in the app's download folder.
     */
    public static List<ItemWithVersoes> getMusics(Context context, String orderBy, boolean asc, boolean onlyDownloaded) {
        String coluna = ORDENS.contains(orderBy) ? orderBy : MediaStore.Audio.Media.TITLE;
        String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
        String[] args = null;
        if (onlyDownloaded) {
            // The path is bound as an argument, not joined into the text. The "%" also takes in
            // subfolders.
            selection += " AND " + MediaStore.Audio.Media.DATA + " LIKE ?";
            args = new String[]{StaticValues.getInstance().getConfiguracao(context).path_download + "/" + context.getString(R.string.app_name) + "/%"};
        }
        List<ItemWithVersoes> list = new ArrayList<>();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(uri, cols, selection, args,
                coluna + " COLLATE NOCASE " + (asc ? "ASC" : "DESC"))) {
            // A null cursor gives an empty list.
            while (cursor != null && cursor.moveToNext()) {
                list.add(toItem(context, cursor));
            }
        }
        return list;
    }

    /** By the artist's id, or by name for an artist read from file names (id -1). */
    public static List<ItemWithVersoes> getMusicsFromArtista(Context context, Artista artista, boolean onlyDownloaded) {
        List<ItemWithVersoes> list = new ArrayList<>();
        for (ItemWithVersoes item : getMusics(context, MediaStore.Audio.Media.TITLE, true, onlyDownloaded)) {
            // Artist id -1 compares names, the subtitle holding the artist.
            if (artista.id != -1 ? item.idArtista == artista.id : item.getSubTitulo().equals(artista.nome)) {
                list.add(item);
            }
        }
        return list;
    }

    public static List<Album> getAlbuns(boolean onlyDownloaded, Context context) {
        return albuns(getMusics(context, MediaStore.Audio.Media.ALBUM, true, onlyDownloaded));
    }

    public static List<Album> getAlbunsFromArtista(Context context, Artista artista) {
        return albuns(getMusicsFromArtista(context, artista, false));
    }

    /** One artist per artist id (per name for those read from file names); the photo is a cover of theirs. */
    public static List<Artista> getArtistas(boolean onlyDownloaded, Context context) {
        Map<String, Artista> artistas = new LinkedHashMap<>();
        for (ItemWithVersoes item : getMusics(context, MediaStore.Audio.Media.ARTIST, true, onlyDownloaded)) {
            // The "#" keeps name keys apart from id keys. The first song of each artist gives the
            // photo.
            String chave = item.idArtista != -1 ? "" + item.idArtista : "#" + item.getSubTitulo();
            if (!artistas.containsKey(chave)) {
                Artista artista = new Artista();
                artista.id = item.idArtista;
                artista.nome = item.getSubTitulo();
                artista.foto = item.getFoto();
                artistas.put(chave, artista);
            }
        }
        List<Artista> list = new ArrayList<>(artistas.values());
        Collections.sort(list);
        return list;
    }

    /**
     * The songs in the folder (not in its subfolders); the link is the file's path, the subtitle
     * the artist read from the name or else the size.
     */
    public static List<ItemWithVersoes> getMusicsFromPath(String dir, Context context) {
        List<ItemWithVersoes> list = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files == null) return list;
        // Sorted by path, which within one folder is by name.
        Arrays.sort(files);
        for (File file : files) {
            String nome = file.getName();
            int ponto = nome.lastIndexOf('.');
            // Skips folders, names without a dot and extensions not listed, in any case.
            if (!file.isFile() || ponto < 0 || !AUDIO.contains(nome.substring(ponto + 1).toLowerCase(Locale.ROOT))) {
                continue;
            }
            ItemWithVersoes item = new ItemWithVersoes();
            // The extension comes off first, so the album doesn't end in ".m4a".
            String[] partes = tags(nome.substring(0, ponto));
            item.setTitulo(partes[0]);
            // For example, an untagged 3 MB file gets "3.0MB".
            item.setSubTitulo(partes.length >= 3 ? partes[1] : format(file.length()) + prefix(file.length()));
            if (partes.length >= 3) item.albumName = partes[2];
            item.setLink(file.getAbsolutePath());
            list.add(item);
        }
        return list;
    }

    /** The device's videos, newest first; the link (and photo) is the file's path. */
    public static List<ItemWithVersoes> getVideos(Context context) {
        List<ItemWithVersoes> list = new ArrayList<>();
        String[] colunas = {MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                colunas, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ItemWithVersoes item = new ItemWithVersoes();
                // Indexes follow the order of colunas.
                long size = cursor.getLong(2);
                item.setTitulo(cursor.getString(0));
                item.setSubTitulo(format(size) + prefix(size));
                item.setLink(cursor.getString(1));
                item.setFoto(item.getLink());
                list.add(item);
            }
        }
        return list;
    }

    /**
     * A MediaStore row as a song: the link is its content URI, the photo its album id (or, for a
     * name with tags, the path of the saved cover).
     */
    private static ItemWithVersoes toItem(Context context, Cursor cursor) {
        ItemWithVersoes item = new ItemWithVersoes();
        String desconhecido = context.getString(R.string.unknow);
        String nome = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
        String titulo = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
        String artista = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
        String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
        long idAlbum = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
        // MediaStore's "<unknown>" artist is shown with the app's own text.
        artista = artista == null || artista.equals("<unknown>") ? desconhecido : artista;
        album = album == null ? desconhecido : album;
        String[] partes = tags(titulo);
        // The display name must hold TAG_DIV and the title must split into at least three parts.
        // Then the cover path is used and the album id is -1.
        if (nome != null && nome.contains(Constants.TAG_DIV) && partes.length >= 3) {
            item.setFoto(getPathImageFromNome(context, titulo));
            titulo = partes[0];
            artista = partes[1];
            album = partes[2];
            idAlbum = -1;
        } else {
            item.idArtista = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID));
            // The photo holds the album id as text.
            item.setFoto("" + idAlbum);
        }
        item.setFotoSmall(item.getFoto());
        item.setTitulo(titulo);
        item.setSubTitulo(artista);
        item.albumName = album;
        item.idAlbum = idAlbum;
        item.setLink(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))).toString());
        return item;
    }

    /** One album per album id (per name for those read from file names), sorted by name. */
    private static List<Album> albuns(List<ItemWithVersoes> musicas) {
        Map<String, Album> albuns = new LinkedHashMap<>();
        for (ItemWithVersoes item : musicas) {
            // Same keying as the artists: the first song of each album gives its artist and
            // photos.
            String chave = item.idAlbum != -1 ? "" + item.idAlbum : "#" + item.albumName;
            if (!albuns.containsKey(chave)) {
                Album album = new Album();
                album.id = item.idAlbum;
                album.nome = item.albumName;
                album.artista = item.getSubTitulo();
                album.setFoto(item.getFoto());
                album.setFotoSmall(item.getFotoSmall());
                albuns.put(chave, album);
            }
        }
        List<Album> list = new ArrayList<>(albuns.values());
        Collections.sort(list);
        return list;
    }

    private static String[] tags(String nome) {
        // The limit of -1 keeps empty trailing parts, so a name ending in TAG_DIV still has three
        // parts, with an empty album. Pattern.quote matches TAG_DIV literally. A null name gives
        // one empty part, which fails every three-part check.
        return nome == null ? new String[]{""} : nome.split(Pattern.quote(Constants.TAG_DIV), -1);
    }

    private static int unidade(long bytes) {
        int u = 0;
        // For example, 1536 gives 1 (KB). It stops at TB, so larger sizes show more than 1024 TB.
        for (double v = bytes; v >= 1024 && u < UNIDADES.length - 1; v /= 1024) u++;
        return u;
    }

    private static File pastaApp(Context context) {
        // Internal files folder when shared storage is unavailable.
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    private static void apagar(File file) {
        // listFiles is null for a plain or missing file. Children go first because a folder must
        // be empty to be deleted; failures are ignored.
        File[] filhos = file.listFiles();
        if (filhos != null) for (File filho : filhos) apagar(filho);
        file.delete();
    }
}
