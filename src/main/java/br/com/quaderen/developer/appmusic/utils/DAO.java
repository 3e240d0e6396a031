/*
 * Stores and reads the app's local SQLite data: the logged user, playlists and their tracks, dated
 * caches of track lists, favorite and recent artists, playlists, albums and genres, recommended
 * tracks, ad clicks, lyrics, settings and equalizer state. Every method works on the one
 * SQLiteDatabase held in a field. Read methods open a Cursor, map each row to a model object and
 * close the cursor before returning. Many inserts first call search with a duplicate query and
 * return false instead of inserting when a row already matches. close() closes the database only
 * when this instance opened it itself.
 */
package br.com.quaderen.developer.appmusic.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.database.DataBase;
import br.com.quaderen.developer.appmusic.models.Album;
import br.com.quaderen.developer.appmusic.models.Artista;
import br.com.quaderen.developer.appmusic.models.Configuracao;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.models.Letra;
import br.com.quaderen.developer.appmusic.models.MEqualizer;
import br.com.quaderen.developer.appmusic.models.Music;
import br.com.quaderen.developer.appmusic.models.MusicPlaylist;
import br.com.quaderen.developer.appmusic.models.Playlist;
import br.com.quaderen.developer.appmusic.models.RemoteEqualizer;
import br.com.quaderen.developer.appmusic.models.User;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.SharePreferencesHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DAO {
    /**
     * Shared by every method. It is either opened here by the one-argument constructor or handed
     * in by the caller.
     */
    private SQLiteDatabase database;
    /**
     * Used to read string resources and to reach SharePreferencesHelper for the login token
     * fallback.
     */
    public Context context;
    /**
     * True when the database came from the caller; close() then leaves it open for that caller.
     */
    private boolean byUpdateScript;

    /**
     * Opens a writable database through the DataBase helper, so this instance owns it and the
     * caller should call close() when done.
     */
    public DAO(Context c) {
        byUpdateScript = false;
        database = new DataBase(c).getWritableDatabase();
        this.context = c;
    }

    /**
     * Wraps a database the caller already holds; this instance never closes it.
     */
    public DAO(Context c, SQLiteDatabase db) {
        database = db;
        this.context = c;
        byUpdateScript = true;
    }

    /**
     * Returns null when the logged table is empty. If several rows existed, the loop overwrites
     * the same variable, so the last row wins. login() keeps the table to one row.
     */
    public User getLogged() {
        Cursor cursor = database.rawQuery("select * from logged;", null);
        User logged = null;
        if (cursor.getCount() > 0) {
            AlertUtil.log("getLogged", "ok");
            cursor.moveToFirst();
            do {
                logged = new User();
                logged.id = cursor.getString(cursor.getColumnIndex("_id_logged"));
                logged.nome = cursor.getString(cursor.getColumnIndex("nome"));
                logged.days = cursor.getInt(cursor.getColumnIndex("days"));
                logged.qtd_down = cursor.getInt(cursor.getColumnIndex("qtd_down"));
                logged.email = cursor.getString(cursor.getColumnIndex("email"));
                logged.foto = cursor.getString(cursor.getColumnIndex("foto"));
                // confirmada is read as an integer, and any positive value counts as confirmed.
                // login() writes it as "1" or "0".
                logged.confirmada = cursor.getInt(cursor.getColumnIndex("confirmada")) > 0;
                logged.loginToken = cursor.getString(cursor.getColumnIndex("login_token"));
                AlertUtil.log("pegouToken", "" + logged.loginToken);
                try {
                    // plano is stored as "plano#idTransacao"
                    String p = cursor.getString(cursor.getColumnIndex("plano"));
                    AlertUtil.log("getLogged", "" + p);
                    if(p != null){
                        // Splits the combined value written by login(). For example "P#T" gives
                        // plano "P" and idTransacao "T", while "P" alone gives idTransacao "". A
                        // null plano in login() is stored as the text "null" by string
                        // concatenation.
                        String[] datas = p.split("#");
                        logged.plano = datas[0];
                        if(datas.length > 1)
                            logged.idTransacao = datas[1];
                        else
                            logged.idTransacao = "";
                    }
                }catch (Exception e) {

                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        if(logged != null) {
            // A row with no stored token falls back to the token kept in shared preferences.
            if(logged.loginToken == null)
                logged.loginToken = SharePreferencesHelper.getLoginToken(context);

            AlertUtil.log("getLolinTOkenInit2", "" + logged.loginToken);
        }

        return logged;
    }

    /**
     * Clears the logged table before inserting, so at most one logged user row exists, which
     * getLogged relies on.
     */
    public User login(User u) {
        delete("logged", "", null);
        ContentValues values = new ContentValues();
        values.put("_id_logged", u.id);
        values.put("nome", u.nome);
        values.put("email", u.email);
        values.put("days", u.days);
        values.put("qtd_down", u.qtd_down);
        values.put("foto", u.foto);
        // Stored as the text "1" or "0". getLogged reads it back with getInt and the > 0 test.
        values.put("confirmada", "" + (u.confirmada ? "1" : "0"));
        // Joins plan and transaction id with '#', the separator getLogged splits on.
        values.put("plano", ""+u.plano+"#"+u.idTransacao);
        values.put("login_token", u.loginToken);

        AlertUtil.log("salvouToken", "" + u.loginToken);

        database.insert("logged", null, values);
        return u;
    }

    /**
     * Renames the playlist whose server id is id. It returns false without changing anything when
     * any playlist already has the new name, including the playlist being renamed.
     */
    public boolean updatePlaylist(String nome, long id) {
        if (search("select * from playlist where nome_playlist == ?;", new String[]{nome})) {
            return false;
        } else {
            ContentValues values = new ContentValues();
            values.put("nome_playlist", "" + nome);
            updateWhere("playlist", values, "id_server_playlist = ?", new String[]{"" + id});
            return true;
        }
    }

    /**
     * Creates a playlist row only if no playlist has that name yet, and returns false on a
     * duplicate name. Playlist names are therefore unique, which the name lookups elsewhere depend
     * on.
     */
    public boolean insert(String nome, int id) {
        if (search("select * from playlist where nome_playlist == ?;", new String[]{nome})) {
            return false;
        } else {
            ContentValues values = new ContentValues();
            values.put("nome_playlist", nome);
            values.put("id_server_playlist", id);
            database.insert("playlist", null, values);
            return true;
        }
    }

    /**
     * Joins music to playlist on the server id and reports whether a track with this title and
     * subtitle is already in the named playlist.
     */
    public boolean salvoNaPlaylist(ItemWithVersoes m, String nome) {
        if (search("select * from music,playlist where music.id_server_playlist = playlist.id_server_playlist and nome_playlist = ? and title = ? and artista = ?;", new String[]{nome, m.getTitulo(), m.getSubTitulo()})) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same duplicate test as salvoNaPlaylist, with the artist name taken from m.artista.
     * It returns false when the track is already in the playlist.
     */
    public boolean insertMusic(Music m, String nomePlaylist, int ordem) {
        try {
            if (search("select * from music,playlist where music.id_server_playlist = playlist.id_server_playlist and nome_playlist = ? and title = ? and artista = ?;", new String[]{nomePlaylist, m.getTitulo(), m.artista.nome})) {
                AlertUtil.log("salvou", "nao");
                return false;
            } else {
                ContentValues values = new ContentValues();
                values.put("title", m.getTitulo());
                values.put("artista", m.getArtista().nome);
                values.put("image", m.album.getFoto());
                values.put("id_server_music", m.getIdServer());
                // An ordem of 0 means append: the position becomes the playlist's highest ordem
                // plus one. For example, a maximum of 7 gives 8.
                values.put("ordem", ordem == 0 ? getLastMusicPositionInPlaylist(nomePlaylist) : ordem);
                // New tracks start with online 0. getMusicFromPlaylist maps only "1" to
                // saved-online.
                values.put("online", 0);
                if (m.getIdVideo() != null) {
                    // When a video id exists, the Constants.VIDEO_YOUTUBE prefix is stripped and
                    // only the remainder is stored. Otherwise the stream link is stored as is.
                    values.put("path", m.getIdVideo().replace(Constants.VIDEO_YOUTUBE, ""));
                } else
                    values.put("path", m.getLinkStream());

                List<Playlist> playlists = getPlaylists("where nome_playlist = ?", new String[]{nomePlaylist}, false);
                // When no playlist has the requested name, a playlist titled with the
                // tocado_recente string and server id -1 is created, and the lookup is repeated.
                // If it is still empty, get(0) throws and the catch below returns false.
                if (playlists.size() == 0) {
                    insert(context.getString(R.string.tocado_recente), -1);
                    playlists = getPlaylists("where nome_playlist = ?", new String[]{nomePlaylist}, false);
                }
                Playlist p = playlists.get(0);

                // The track is linked by getId(), which getPlaylists sets equal to
                // id_server_playlist.
                values.put("id_server_playlist", p.getId());

                database.insert("music", null, values);
                AlertUtil.log("salvou", "salvo " + p.getId());

                return true;
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(new Exception(e.getMessage() + " " + nomePlaylist));
            return false;
        }
    }

    /**
     * Finds the next free ordem in the named playlist. On an empty playlist MAX yields NULL, which
     * SQLite reads as integer 0, so the result is 1.
     */
    private int getLastMusicPositionInPlaylist(String nomePlaylist) {
        int pos = 0;
        Cursor cursor = database.rawQuery("SELECT MAX(ordem) FROM music WHERE id_server_playlist = " +
                "(SELECT id_server_playlist FROM playlist WHERE nome_playlist = ?)",
                new String[]{nomePlaylist});
        if (cursor.moveToFirst()) {
            pos = cursor.getInt(0);
        }
        cursor.close();

        return ++pos;
    }

    /**
     * where is appended verbatim between the table name and the ORDER BY, so it must be empty or
     * start with "where". params bind its placeholders. With loadMusicas set, one extra query runs
     * per playlist to fill its tracks.
     */
    public List<Playlist> getPlaylists(String where, String[] params, boolean loadMusicas) {
        List<Playlist> playlists = new ArrayList<>();

        Cursor cursor = database.rawQuery("select * from playlist " + where + " order by nome_playlist;", params);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Playlist p = new Playlist();
                // Names are passed through Control.colocarAspas on the way out.
                p.setNome(Control.colocarAspas(cursor.getString(cursor.getColumnIndex("nome_playlist"))));
                p.setIdServer(cursor.getInt(cursor.getColumnIndex("id_server_playlist")));
                // Id and server id hold the same value. Other methods use getId() as the server id
                // of the playlist.
                p.setId(p.getIdServer());
                AlertUtil.log("playlist", p.getNome() + " " + p.getIdServer() + " " + p.getId());
                playlists.add(p);
            } while (cursor.moveToNext());
        }
        cursor.close();

        if (loadMusicas) {
            for (int i = 0; i < playlists.size(); i++) {
                playlists.get(i).setMusicas(getMusicFromPlaylist(playlists.get(i)));
            }
        }

        return playlists;
    }

    public List<MusicPlaylist> getMusicFromPlaylist(Playlist playlist) {
        // The playlist id is inlined as a number, and tracks come back in their stored ordem.
        Cursor cursor = database.rawQuery("select * from music where id_server_playlist == " + playlist.getId() + " order by ordem;", null);
        AlertUtil.log("getMusicFromPlaylist", "" + cursor.getCount() + " " + playlist.getId());
        List<MusicPlaylist> musicas = new ArrayList<>();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                MusicPlaylist m = new MusicPlaylist();
                m.setIdServer(cursor.getInt(cursor.getColumnIndex("id_server_music")));
                m.setTitulo(Control.colocarAspas(cursor.getString(cursor.getColumnIndex("title"))));
                m.setArtista(new Artista());
                m.getArtista().nome = Control.colocarAspas(cursor.getString(cursor.getColumnIndex("artista")));
                // getURlYout returns its argument unchanged, so the stored path becomes the stream
                // link.
                m.setLinkStream(getURlYout(cursor.getString(cursor.getColumnIndex("path"))));
                m.setAlbum(new Album());
                m.getAlbum().setFoto("" + cursor.getString(cursor.getColumnIndex("image")));
                m.getAlbum().setFotoSmall(m.getAlbum().getFoto());
                // This default is overwritten below from the online column.
                m.setSalvoOnline(true);
                m.setIdPlaylist(cursor.getInt(cursor.getColumnIndex("id_server_playlist")));
                AlertUtil.log("getMusicFromPlaylist", m.getTitulo() + " " + m.getIdPlaylist());
                m.setOrdem(cursor.getInt(cursor.getColumnIndex("ordem")));
                String online = cursor.getString(cursor.getColumnIndex("online"));
                // Only the text "1" marks the track as saved online. NULL or any other value gives
                // false.
                if (online == null)
                    m.setSalvoOnline(false);
                else if (online.equals("1"))
                    m.setSalvoOnline(true);
                else
                    m.setSalvoOnline(false);
                musicas.add(m);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return musicas;
    }

    /**
     * The named playlist must exist, because get(0) throws IndexOutOfBoundsException when no
     * playlist matches.
     */
    public void deleteItemPlayliste(Music itemWithVersoes, String nome) {
        Playlist playlist = getPlaylists("where nome_playlist = ?", new String[]{nome}, false).get(0);
        Long id = playlist.getId();
        AlertUtil.log("idPlaylit", "" + id);
        // execSQL binds every argument as text, so the id is cast back to INTEGER before it is
        // compared with the playlist column.
        database.execSQL("delete from music where id_server_playlist = CAST(? AS INTEGER) and title = ? and artista = ?;",
                new String[]{id.toString(), itemWithVersoes.getTitulo(), itemWithVersoes.getArtista().nome});
    }

    /**
     * Thin pass-through to SQLiteDatabase.update with the caller's table, where clause and
     * arguments.
     */
    public void updateWhere(String nome, ContentValues values, String where, String[] pparms) {
        database.update(nome, values, where, pparms);
    }

    /**
     * Replaces the rows of the table named by id with the given list, stamped with today's day
     * value.
     */
    public void insertCache(List<ItemWithVersoes> musicas, String id) {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int ano = cal.get(Calendar.YEAR);
        int mes = cal.get(Calendar.MONTH);
        int dia = cal.get(Calendar.DAY_OF_MONTH);
        // Concatenates year, zero-based Calendar month and day with no padding. For example, month
        // index 2 and day 15 append "215" after the year digits. getCache builds its window bounds
        // the same way.
        String data = "" + ano + mes + dia;

        delete(id, "", null);
        cache(id, musicas, data);
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public String getURlYout(String string) {
        return string;
    }

    /**
     * id names the cache table. The table is emptied first, then one row is written per list item
     * in list order, each with qtd_tocado reset to "0".
     */
    public void cache(String id, List<ItemWithVersoes> musicas, String data) {
        delete(id, "", null);
        for (int i = 0; i < musicas.size(); i++) {
            ItemWithVersoes m = musicas.get(i);
            ContentValues values = new ContentValues();
            // Title and artist go through Control.semAspas before storage, and getCache passes
            // them through Control.colocarAspas on the way out.
            values.put("title", Control.semAspas(m.getTitulo()));
            values.put("artista", Control.semAspas(m.getSubTitulo()));
            values.put("image", m.getFoto());
            values.put("data", data);

            // The artist link takes priority. Its Constants.VIDEO_YOUTUBE prefix is stripped, and
            // the plain link is used only when the artist link is null.
            if (m.getLinkArtista() != null)
                values.put("path", m.getLinkArtista().replace(Constants.VIDEO_YOUTUBE, ""));
            else
                values.put("path", m.getLink());

            values.put("qtd_tocado", "0");
            database.insert(id, null, values);
        }
    }

    /**
     * db names the cache table, and extraWhere is appended verbatim. Without check, extraWhere
     * must carry its own "where" to filter. With check, extraWhere follows the date condition and
     * can add "and …" or an order clause.
     */
    public List<ItemWithVersoes> getCache(String db, boolean check, String extraWhere) {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int ano = cal.get(Calendar.YEAR);
        int mes = cal.get(Calendar.MONTH);
        int dia = cal.get(Calendar.DAY_OF_MONTH);
        String hoje = "" + ano + mes + dia;
        String ontem = "";
        // The lower bound is the same stamp with the day number reduced by 2. For example, day 15
        // gives a stamp ending in "13" after the same year and month digits.
        ontem = "" + ano + mes + (dia - 2);
        String query = "select * from " + db + " " + extraWhere + ";";
        if (check)
            query = "select * from " + db + " where data <= " + hoje + " and data >= " + ontem + " " + extraWhere + ";";
        Cursor cursor = database.rawQuery(query, null);
        List<ItemWithVersoes> musicas = new ArrayList<>();
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
            do {
                ItemWithVersoes m = new ItemWithVersoes();
                m.setTitulo(Control.colocarAspas(cursor.getString(cursor.getColumnIndex("title"))));
                m.setSubTitulo(Control.colocarAspas(cursor.getString(cursor.getColumnIndex("artista"))));
                m.setLinkArtista(getURlYout(cursor.getString(cursor.getColumnIndex("path"))));
                // Both link fields carry the same stored path.
                m.setLink(m.getLinkArtista());

                String foto = cursor.getString(cursor.getColumnIndex("image"));
                m.setFoto(foto);
                m.setFotoSmall(m.getFoto());

                musicas.add(m);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return musicas;
    }

    /**
     * Matches on the playlist id kept in lancado and on nome = getTitulo(). For the favorites
     * table the insert stores the subtitle as nome, and getPlaylistFavoritas reads nome back into
     * the title, so items loaded from that table match here.
     */
    public void deletePlaylistFavoOrRecent(String table, ItemWithVersoes m) {
        String args[] = {"" + m.lancado, m.getTitulo()};
        String clau = "_id_da_playlist = ? and nome = ?;";

        delete(table, clau, args);
    }

    public void deleteArtFavoOrRecent(String table, ItemWithVersoes m) {
        String args[] = {m.getTitulo()};
        // The artist id is inlined in quotes, while the name is bound as a parameter.
        String clau = "_id_do_artista = '" + m.idArtista + "' and nome = ?;";

        delete(table, clau, args);
    }

    /**
     * extraWhere and extraParams are appended and bound as given. lancado carries the playlist id,
     * which the delete and insert methods match on.
     */
    public List<ItemWithVersoes> getPlaylistFavoritas(String extraWhere, String[] extraParams) {
        Cursor cursor = database.rawQuery("select * from tb_f_playlist " + extraWhere + ";", extraParams);
        AlertUtil.log("sizeBd", "" + cursor.getCount());
        List<ItemWithVersoes> musicas = new ArrayList<>();
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
            do {
                ItemWithVersoes m = new ItemWithVersoes();
                m.setTitulo(Control.colocarAspas(cursor.getString(cursor.getColumnIndex("nome"))));
                m.setSubTitulo(Control.colocarAspas(cursor.getString(cursor.getColumnIndex("artista"))));
                m.setFoto(cursor.getString(cursor.getColumnIndex("image")));
                m.setFotoSmall(m.getFoto());
                m.lancado = cursor.getString(cursor.getColumnIndex("_id_da_playlist"));
                musicas.add(m);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return musicas;
    }

    /**
     * Same mapping as getPlaylistFavoritas, read from the recent-playlists table.
     */
    public List<ItemWithVersoes> getPlaylistsRecent(String extraWhere, String[] extraParams) {
        Cursor cursor = database.rawQuery("select * from tb_recente_play " + extraWhere + ";", extraParams);
        AlertUtil.log("sizeBd", "" + cursor.getCount());
        List<ItemWithVersoes> musicas = new ArrayList<>();
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
            do {
                ItemWithVersoes m = new ItemWithVersoes();
                m.setTitulo(Control.colocarAspas(cursor.getString(cursor.getColumnIndex("nome"))));
                m.setSubTitulo(Control.colocarAspas(cursor.getString(cursor.getColumnIndex("artista"))));
                m.setFoto(cursor.getString(cursor.getColumnIndex("image")));
                m.setFotoSmall(m.getFoto());
                m.lancado = cursor.getString(cursor.getColumnIndex("_id_da_playlist"));
                musicas.add(m);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return musicas;
    }

    /**
     * Keeps one row per package. A repeat click updates the stored time instead of adding a row.
     * data is the current time in epoch milliseconds.
     */
    public void insertAdClick(String packageName) {
        long data = new Date().getTime();
        ContentValues values = new ContentValues();
        values.put("PACKAGE", packageName);
        values.put("data", data);

        if (search("select * from TABLE_AD_CLICKED where PACKAGE == ?;", new String[]{packageName})) {
            database.update("TABLE_AD_CLICKED", values, "PACKAGE == ?", new String[]{packageName});
            AlertUtil.log("salvou", "update");
        } else {
            database.insert("TABLE_AD_CLICKED", null, values);
            AlertUtil.log("salvou", "add");

        }
    }

    /**
     * Returns -1 when the package was never recorded. Otherwise it returns the stored click time,
     * and the last row wins if several exist.
     */
    public Long getDataAdClicked(String pck) {
        Cursor cursor = database.rawQuery("select * from TABLE_AD_CLICKED where PACKAGE == ?;", new String[]{pck});
        AlertUtil.log("sizeBd", "" + cursor.getCount());
        long data = -1;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                data = cursor.getLong(cursor.getColumnIndex("data"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * Counts the rows in the table. Because insertAdClick keeps one row per package, this equals
     * the number of distinct packages clicked.
     */
    public int getAdCount() {
        Cursor cursor = database.rawQuery("select * from TABLE_AD_CLICKED", null);
        AlertUtil.log("sizeBd", "" + cursor.getCount());
        int s = cursor.getCount();
        cursor.close();
        return s;
    }

    /**
     * clausula is appended verbatim and params bind its placeholders. Only the favorite-artist
     * table gets an "order by nome" suffix, so any clausula passed for it must not end the
     * statement.
     */
    public List<ItemWithVersoes> getArtistaFavoOrRecent(String table, String clausula, String[] params) {
        if (table != null && table.equals("tb_f_artista")) {
            clausula = clausula + " order by nome";
        }
        Cursor cursor = database.rawQuery("select * from " + table + " " + clausula, params);
        AlertUtil.log("sizeBd", "" + cursor.getCount());
        List<ItemWithVersoes> musicas = new ArrayList<>();
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
            do {
                ItemWithVersoes m = new ItemWithVersoes();
                // The stored tipo number is returned through linkArtista.
                m.setLinkArtista(cursor.getString(cursor.getColumnIndex("tipo")));
                m.setFoto(cursor.getString(cursor.getColumnIndex("image")));
                m.setTitulo(cursor.getString(cursor.getColumnIndex("nome")));
                m.idArtista = cursor.getInt(cursor.getColumnIndex("_id_do_artista"));
                musicas.add(m);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return musicas;
    }

    /**
     * For recent_artista, the existing entry is removed first, so the duplicate check below passes
     * and the artist is re-inserted as the newest row. For other tables a duplicate returns false.
     */
    public boolean insertArtistaFavoOrRecente(String table, ItemWithVersoes m, int tipo) {
        if (table.equals("recent_artista")) {
            deleteArtFavoOrRecent("recent_artista", m);
        }
        // Duplicate test on artist id, inlined in quotes, and on the bound name.
        if (search("select * from " + table + " where _id_do_artista = '" + m.idArtista + "' and nome = ?;", new String[]{m.getTitulo()})) {
            AlertUtil.log("salvou", "nao");
            return false;
        } else {
            ContentValues values = new ContentValues();
            values.put("nome", m.getTitulo());
            values.put("image", m.getFoto());
            values.put("tipo", tipo);
            values.put("_id_do_artista", m.idArtista);

            database.insert(table, null, values);
            AlertUtil.log("salvou", "salvo");
            return true;
        }
    }

    /**
     * For tb_recente_play, the old entry is deleted first, so a repeat visit moves the playlist to
     * a fresh row instead of being rejected.
     */
    public boolean insertPLaylistFavoOrRecent(String table, ItemWithVersoes m) {

        if (table.equals("tb_recente_play")) {
            deletePlaylistFavoOrRecent(table, m);
        }
        // Favorites store title and subtitle swapped
        String nome = m.getTitulo();
        String artista = m.getSubTitulo();
        if (!table.equals("tb_recente_play")) {
            nome = m.getSubTitulo();
            artista = m.getTitulo();
        }
        // The check looks for the nome that is stored.
        if (search("select * from " + table + " where _id_da_playlist = ? and nome = ?;", new String[]{"" + m.lancado, nome})) {
            AlertUtil.log("salvou", "nao");
            return false;
        } else {
            ContentValues values = new ContentValues();

            values.put("nome", nome);
            values.put("artista", artista);

            values.put("image", m.getFoto());
            // lancado carries the playlist id and becomes the key that the delete and duplicate
            // checks use.
            values.put("_id_da_playlist", m.lancado);

            database.insert(table, null, values);
            AlertUtil.log("salvou", "salvo");
            return true;
        }
    }

    /**
     * Adds a favorite album unless one with the same album id and title exists. It returns false
     * on a duplicate.
     */
    public boolean insertAlbumFavorito(ItemWithVersoes m, int tipo) {
        if (search("select * from tb_f_album where _id_do_album = '" + m.idAlbum + "' and nome = ?;", new String[]{m.getTitulo()})) {
            AlertUtil.log("salvou", "nao");
            return false;
        } else {
            ContentValues values = new ContentValues();
            values.put("nome", m.getTitulo());
            values.put("artista", m.getSubTitulo());
            values.put("image", m.getFoto());
            // tipo is stored here, and getAlbumFavorito hands it back through linkArtista.
            values.put("tipo", tipo);
            values.put("_id_do_album", m.idAlbum);

            database.insert("tb_f_album", null, values);
            AlertUtil.log("salvou", "salvo");
            return true;
        }
    }

    /**
     * clausula is appended verbatim before the closing semicolon, and params bind its
     * placeholders.
     */
    public List<ItemWithVersoes> getAlbumFavorito(String clausula, String[] params) {
        Cursor cursor = database.rawQuery("select * from tb_f_album " + clausula + ";", params);
        AlertUtil.log("sizeBd", "" + cursor.getCount());
        List<ItemWithVersoes> musicas = new ArrayList<>();
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
            do {
                ItemWithVersoes m = new ItemWithVersoes();
                m.setLinkArtista(cursor.getString(cursor.getColumnIndex("tipo")));
                m.setTitulo(Control.colocarAspas(cursor.getString(cursor.getColumnIndex("nome"))));
                m.setSubTitulo(Control.colocarAspas(cursor.getString(cursor.getColumnIndex("artista"))));
                m.setFoto(cursor.getString(cursor.getColumnIndex("image")));
                m.idAlbum = cursor.getInt(cursor.getColumnIndex("_id_do_album"));
                musicas.add(m);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return musicas;
    }

    /**
     * The genre id travels in the idAlbum field. A row with the same id and title makes this
     * return false.
     */
    public boolean insertGeneroFavorito(ItemWithVersoes m) {
        if (search("select * from table_f_genero where id_do_genero = '" + m.idAlbum + "' and nome = ?;", new String[]{m.getTitulo()})) {
            AlertUtil.log("salvou", "nao");
            return false;
        } else {
            ContentValues values = new ContentValues();
            values.put("nome", m.getTitulo());
            values.put("image", m.getFoto());
            values.put("id_do_genero", m.idAlbum);

            database.insert("table_f_genero", null, values);
            AlertUtil.log("salvou", "salvo");
            return true;
        }
    }

    /**
     * Reads the genre id back into idAlbum, mirroring insertGeneroFavorito.
     */
    public List<ItemWithVersoes> getGeneroFavorito(String clausula, String[] params) {
        Cursor cursor = database.rawQuery("select * from table_f_genero " + clausula + ";", params);
        AlertUtil.log("sizeBd", "" + cursor.getCount());
        List<ItemWithVersoes> musicas = new ArrayList<>();
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
            do {
                ItemWithVersoes m = new ItemWithVersoes();
                m.setTitulo(Control.colocarAspas(cursor.getString(cursor.getColumnIndex("nome"))));
                m.setFoto(cursor.getString(cursor.getColumnIndex("image")));
                m.idAlbum = cursor.getInt(cursor.getColumnIndex("id_do_genero"));
                musicas.add(m);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return musicas;
    }

    /**
     * Samples every third item. Lists shorter than 6 start at index 1, and longer ones at index 4.
     * For example, size 5 gives indices 1 and 4, size 10 gives 4 and 7, and size 1 gives none.
     */
    public void insertMusicRecomendado(List<ItemWithVersoes> musicas) {
        int i = musicas.size() < 6 ? 1 : 4;
        for (; musicas.size() > i; i += 3) {
            ItemWithVersoes m = musicas.get(i);
            String selection = "select * from recomendado where title = ? and artista = ?;";
            AlertUtil.log("salvou", m.getTitulo() + " - " + m.getSubTitulo());
            // Items already present with the same title and artist are skipped.
            if (search(selection, new String[]{m.getTitulo(), m.getSubTitulo()})) {
                AlertUtil.log("salvou", "nao");
            } else {
                // At 200 rows, drop the oldest entry before inserting
                Cursor cursor = database.rawQuery("select * from recomendado;", null);
                // The count is taken before each insert on this path, so a full table gives up the
                // row with the smallest _id_music, and the total stays at 200.
                if (cursor.getCount() == 200) {
                    delete("recomendado", "_id_music IN (SELECT _id_music FROM recomendado ORDER BY _id_music LIMIT 1);", null);
                }
                cursor.close();

                ContentValues values = new ContentValues();
                values.put("title", m.getTitulo());
                values.put("artista", m.getSubTitulo());
                values.put("image", m.getFoto());
                // Like cache, this prefers the artist link with the Constants.VIDEO_YOUTUBE prefix
                // stripped, and falls back to the plain link.
                if (m.getLinkArtista() != null)
                    values.put("path", m.getLinkArtista().replace(Constants.VIDEO_YOUTUBE, ""));
                else
                    values.put("path", m.getLink());

                database.insert("recomendado", null, values);
                AlertUtil.log("salvou", "salvo");
            }
        }
    }

    /**
     * Newest rows come first by _id_music. Qtd is appended verbatim after the order clause, so it
     * may be empty or a limit clause.
     */
    public List<ItemWithVersoes> getRecomendado(String Qtd) {

        Cursor cursor = database.rawQuery("select * from recomendado order by _id_music desc " + Qtd + ";", null);
        List<ItemWithVersoes> musicas = new ArrayList<>();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                ItemWithVersoes m = new ItemWithVersoes();
                m.setTitulo(Control.colocarAspas(cursor.getString(cursor.getColumnIndex("title"))));
                m.setSubTitulo(Control.colocarAspas(cursor.getString(cursor.getColumnIndex("artista"))));
                m.setLinkArtista(getURlYout(cursor.getString(cursor.getColumnIndex("path"))));
                m.setLink(m.getLinkArtista());
                String foto = cursor.getString(cursor.getColumnIndex("image"));
                m.setFoto(foto);
                m.setFotoSmall(m.getFoto());

                musicas.add(m);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return musicas;
    }

    /**
     * An empty where clause makes SQLiteDatabase.update change every row of the table.
     */
    public void update(String popular, ContentValues values) {
        database.update(popular, values,  "",null);
    }

    /**
     * An empty clause deletes every row. login, cache, configucacoesPadroes and saveEqualize use
     * that to clear their tables.
     */
    public void delete(String popular, String clausolo, String[] params) {
        database.delete(popular, clausolo, params);
    }

    /**
     * True when the query returns at least one row. The cursor is closed on both paths.
     */
    public boolean search(String query, String[] params) {
        Cursor c = database.rawQuery(query, params);
        AlertUtil.log("dbSize", "" + c.getCount());
        if (c.getCount() > 0) {
            c.close();
            return true;
        } else {
            c.close();
            return false;
        }
    }

    /**
     * Returns null when no lyric is stored under this search key. Translation flag and title are
     * set only when traducao is not null.
     */
    public Letra getLetra(String search) {
        Cursor cursor = database.rawQuery("select * from table_letra where search = ?;", new String[]{search});

        Letra m = null;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                m = new Letra();
                m.letra = Control.colocarAspas(cursor.getString(cursor.getColumnIndex("letra")));

                m.traducao = Control.colocarAspas(cursor.getString(cursor.getColumnIndex("traducao")));
                if (m.traducao != null) {
                    m.temTraducao = true;
                    m.titulo = Control.colocarAspas(cursor.getString(cursor.getColumnIndex("title")));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return m;
    }

    /**
     * Inserts only when the search key is not yet stored. The argument is returned unchanged
     * either way.
     */
    public Letra insertLetra(Letra letra, String search) {
        if (!search("select * from table_letra where search = ?;", new String[]{search})) {
            ContentValues values = new ContentValues();
            values.put("letra", Control.semAspas(letra.letra));
            values.put("search", search);
            values.put("title", Control.semAspas(letra.titulo));
            values.put("traducao", Control.semAspas(letra.traducao));

            database.insert("table_letra", null, values);
            AlertUtil.log("salvouL", "sim");
        } else {
            AlertUtil.log("salvouL", "nao");
        }
        return letra;
    }

    /**
     * Resets the settings table to a single row of default values.
     */
    public void configucacoesPadroes() {
        AlertUtil.log("configucacoesPadroes", "configucacoesPadroes");
        delete("configuracoes", "", null);
        ContentValues values = new ContentValues();
        values.put("carregar_letra", 0);
        values.put("permitir_no", 1);
        values.put("modo_d_m", 0);
        values.put("qtd_download", 3);
        // The theme constant is stored as a double and later read back with getShort.
        values.put("theme", Double.valueOf(Constants.MEDIA));
        String down_path;
        int v = Build.VERSION.SDK_INT;
        // On API level R or newer, the public Downloads directory is used. Older levels use the
        // root of external storage.
        if (v >= Build.VERSION_CODES.R) {
            down_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();;
        }else {
            down_path = Environment.getExternalStorageDirectory().getPath();
        }
        AlertUtil.log("DOWNLOAD_PAth"+v, down_path);
        values.put("path_down", down_path);

        values.put("qualidade_music", 128);
        values.put("qualidade_stream", 128);
        values.put("menor_time", 45000);

        database.insert("configuracoes", null, values);
    }

    /**
     * With an empty table the object keeps its own field defaults. With several rows the last one
     * wins.
     */
    public Configuracao getConfiguracoes() {
        Cursor c = database.rawQuery("select * from configuracoes;", null);

        Configuracao config = new Configuracao();
        if (c.getCount() > 0) {
            c.moveToFirst();

            do {
                config.qtdDownload = c.getInt(c.getColumnIndex("qtd_download"));
                config.qualidadeMusic = c.getInt(c.getColumnIndex("qualidade_music"));
                config.qualidadeStream = c.getInt(c.getColumnIndex("qualidade_stream"));
                config.menorTime = c.getInt(c.getColumnIndex("menor_time"));
                config.path_download = c.getString(c.getColumnIndex("path_down"));

                // Each flag column maps 1 to true and any other value to false.
                int carregarLetra = c.getInt(c.getColumnIndex("carregar_letra"));
                if (carregarLetra == 1)
                    config.carregarLetra = true;
                else
                    config.carregarLetra = false;

                int modoD_M = c.getInt(c.getColumnIndex("modo_d_m"));
                if (modoD_M == 1)
                    config.modoDadosMoveis = true;
                else
                    config.modoDadosMoveis = false;

                int permitir_no = c.getInt(c.getColumnIndex("permitir_no"));
                if (permitir_no == 1)
                    config.permitirNotificacao = true;
                else
                    config.permitirNotificacao = false;

                // Read as a short, matching the numeric value written by configucacoesPadroes.
                config.theme = c.getShort(c.getColumnIndex("theme"));

            } while (c.moveToNext());
        }


        c.close();
        return config;
    }

    /**
     * Keeps a single equalizer row.
     */
    public void saveEqualize(RemoteEqualizer mEqualizer) {
        AlertUtil.log("configucacoesPadroes", "configucacoesPadroes");
        delete("table_equalizer", "", null);
        ContentValues values = new ContentValues();

        values.put("enable", mEqualizer.isEnable());
        values.put("estilo_equalizer", mEqualizer.getCurrentPreset());
        // Band levels are written only for a custom preset, -1, that has levels. Otherwise the
        // column is left out of the insert.
        if (mEqualizer.getCurrentPreset() == -1 && mEqualizer.getProperties().bandLevels != null)
            values.put("bands_v", Arrays.toString(mEqualizer.getProperties().bandLevels));

        database.insert("table_equalizer", null, values);
        AlertUtil.log("equalizerSave", "" + mEqualizer.isEnable());
    }

    /**
     * With an empty table the MEqualizer keeps its defaults.
     */
    public MEqualizer equalizerSettins() {
        Cursor c = database.rawQuery("select * from table_equalizer;", null);

        MEqualizer equalizer = new MEqualizer();
        if (c.getCount() > 0) {
            c.moveToFirst();

            do {
                equalizer.enable = c.getInt(c.getColumnIndex("enable")) > 0;
                equalizer.mCurPreset = c.getShort(c.getColumnIndex("estilo_equalizer"));
                try {
                    // bands_v holds Arrays.toString output, e.g. "[1, 2, 3]"
                    String bandT = c.getString(c.getColumnIndex("bands_v"));

                    // Strips brackets and spaces. For example "[1, -2, 3]" becomes "1,-2,3", which
                    // split then turns into three parts.
                    bandT = bandT.replace("[", "");
                    bandT = bandT.replace("]", "");
                    bandT = bandT.replace(" ", "");

                    String[] bandV = bandT.split(",");

                    int[] l = new int[bandV.length];

                    for (int i = 0; i < bandV.length; i++) {
                        // Each part is parsed as a short and widened to int. A null column or a
                        // value that is not a short throws, and the catch leaves mBandLevels
                        // untouched.
                        l[i] = Short.parseShort(bandV[i]);
                    }
                    equalizer.mBandLevels = l;
                    AlertUtil.log("equalizer", c.getInt(c.getColumnIndex("enable")) + " " +c.getShort(c.getColumnIndex("estilo_equalizer")) + " " + l);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();
        return equalizer;
    }

    /**
     * Runs caller-built SQL directly; it must be a single statement that returns no rows, as
     * execSQL requires.
     */
    public void runQuery(String query) {
        AlertUtil.log("sql", query);
        database.execSQL(query);
    }

    /**
     * Closes only a database this instance opened itself, leaving one handed in by the caller
     * open.
     */
    public void close() {
        if (!byUpdateScript)
            database.close();
    }
}
