/*
 * Local SQLite storage for the app, built on Android's SQLiteOpenHelper. On first open, onCreate
 * builds every table and then seeds default rows through DAO. On an older stored version,
 * onUpgrade applies stepwise changes, each keyed to the version that introduced it, and then
 * reruns onCreate so that any missing tables are created. Table and column names are public
 * constants. The favorites migration goes through FavoriteRepository, bound to the same open
 * handle.
 */
package br.com.quaderen.developer.appmusic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.repositories.FavoriteRepository;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;

/**
 * Banco de dados interno
 *
 */
public class DataBase extends SQLiteOpenHelper {

    // QUALQUER ALTERAÇÃO NO DB SUBIR A VERSION

    public static final int VERSAO = 42;
    /**
     * Database file name. SQLiteOpenHelper compares the stored version with VERSAO to decide
     * between onCreate, onUpgrade or neither.
     */
    public static final String NOME_DB = "whatlisten";
    public static final String TABLE_MUSIC = "music";
    public static final String TABLE_HISTORICO = "historico";
    public static final String TABLE_EM_ALTA = "em_alta";
    public static final String TABLE_RECOMENDADO = "recomendado";
    public static final String TABLE_PLAYLIST = "playlist";
    public static final String TABLE_F_ARTISTA = "tb_f_artista";
    public static final String TABLE_F_PLAYLIST = "tb_f_playlist";
    public static final String TABLE_RECENTE_ARTISTA = "recent_artista";
    public static final String TABLE_RECENTE_PLAYLIST = "tb_recente_play";
    public static final String TABLE_F_GENERO = "table_f_genero";
    public static final String TABLE_F_ALBUM = "tb_f_album";
    public static final String TABLE_FAVORITOS = "favoritos";
    public static final String TABLE_TOP = "top";
    public static final String TABLE_LOGGED = "logged";
    public static final String TABLE_EQUALIZER = "table_equalizer";
    public static final String TABLE_CONFIGURACOES = "configuracoes";
    public static final String TABLE_LETRA = "table_letra";
    public static final String TABLE_AD_CLICKED = "TABLE_AD_CLICKED";
    public static final String ID_SERVER_PLAYLIST = "id_server_playlist";
    public static final String ID_LOGGED = "_id_logged";
    public static final String NOMEPLAYLIST = "nome_playlist";
    /**
     * TIPO_CONTA and PLANO both resolve to "plano", so both name the same column of the logged
     * table.
     */
    public static final String TIPO_CONTA = "plano";
    public static final String LOGIN_TOKEN = "login_token";
    public static final String FOTO = "foto";
    public static final String EMAIL = "email";
    public static final String DAYS = "days";
    public static final String QTD_DOWN = "qtd_down";
    public static final String CONFIRMADA = "confirmada";
    public static final String PLANO = "plano";
    public static final String NOME = "nome";
    public static final String PATH_DOWNLOAD = "path_down";
    public static final String TITLE = "title";
    public static final String ARTISTA = "artista";
    public static final String PATHMUSIC = "path";
    public static final String DATA = "data";
    public static final String QTD_TOCADO = "qtd_tocado";
    public static final String QTD_DOWNLOAD = "qtd_download";
    public static final String IMAGE = "image";
    public static final String ID_DO_ALBUM = "_id_do_album";
    public static final String ID_DO_ARTISTA = "_id_do_artista";
    public static final String ID_DA_PLAYLIST = "_id_da_playlist";
    public static final String ID_DO_GENERO = "id_do_genero";
    public static final String ID_F_ALBUM = "_id_f_album";
    public static final String ID_F_ARTISTA = "_id_f_artista";
    public static final String ID_F_PLAYLIST = "_id_f_playlist";
    public static final String ID_F_GENERO = "id_f_genero";
    public static final String TIPO = "tipo";
    public static final String ESTILO_EQUALIZER = "estilo_equalizer";
    public static final String ENABLE_EQUALIZER = "enable";
    public static final String BANDS_VALUES = "bands_v";
    public static final String SEARCH_LETRA = "search";
    /**
     * Equal to TITLE; the table_letra column is just "title".
     */
    public static final String TITLE_LETRA = "title";
    public static final String LETRA = "letra";
    public static final String TRADUCAO = "traducao";
    public static final String ID_LETRA = "_id_letra";
    public static final String THEME = "theme";
    public static final String PERMITIR_NOTIFICACOES = "permitir_no";
    public static final String MODO_DADOS_MOVEIS = "modo_d_m";
    public static final String QUALIDADE_MUSIC = "qualidade_music";
    public static final String ONLINE = "online";
    public static final String CARREGAR_LETRA = "carregar_letra";
    public static final String QUALIDADE_STREAM = "qualidade_stream";
    public static final String MENOR_TIME = "menor_time";
    public static final String ORDEM = "ordem";
    public static final String ID_SERVER_MUSIC = "id_server_music";
    public static final String ID_MUSIC = "_id_music";
    public static final String PACKAGE = "PACKAGE";
    public static final String PRO_DAY = "proday";
    /**
     * Kept for onCreate and changeDatabaseFavoritas, which need it for string resources, DAO and
     * FavoriteRepository.
     */
    Context context;

    public DataBase(Context context) {
        // Nothing opens here. The file is created or upgraded on the first getReadableDatabase or
        // getWritableDatabase call, and the null factory gives default cursors.
        super(context, NOME_DB, null, VERSAO);
        this.context = context;
    }

    /**
     * Makes sure the favoritos table exists, then copies the list returned by the repository's
     * deprecated getter into it through addFavoriteMusicListMemory.
     */
    private void changeDatabaseFavoritas(SQLiteDatabase dataBase) {
        String create = "CREATE TABLE IF NOT EXISTS " + TABLE_FAVORITOS + " (" +
                "_id_music  INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_server_music text not null ," +
                "title text not null ," +
                "artista text not null ," +
                "path text," +
                "qtd_tocado text," +
                "image text);";
        // IF NOT EXISTS leaves an existing favoritos table and its columns as they are. In that
        // case only the copy below has an effect.
        dataBase.execSQL(create);
        FavoriteRepository favoriteRepository = new FavoriteRepository(context);
        // The repository must work on the handle passed to onUpgrade. Asking the helper for a new
        // database from inside onUpgrade throws, because the open is still in progress.
        favoriteRepository.setDatabase(dataBase);
        favoriteRepository.addFavoriteMusicListMemory(favoriteRepository.getFavoriteMusicsMemoryDeprecated());
    }

    @Override
    public void onCreate(SQLiteDatabase dataBase) {
        // INTEGER PRIMARY KEY makes id_server_playlist the rowid alias, so an insert without it
        // gets the next rowid.
        String create = "CREATE TABLE IF NOT EXISTS " + TABLE_PLAYLIST + " (" +
                "id_server_playlist  INTEGER PRIMARY KEY," +
                "nome_playlist text not null);";

        dataBase.execSQL(create);


        // Every column is not null, so an insert into logged must supply all nine values.
        create = "CREATE TABLE IF NOT EXISTS " + TABLE_LOGGED + " (" +
                "_id_logged  INTEGER PRIMARY KEY AUTOINCREMENT," +
                "foto text not null ," +
                "email text not null ," +
                "days text not null ," +
                "qtd_down text not null ," +
                "confirmada text not null ," +
                "plano text not null ," +
                "login_token text not null ," +
                "nome text not null);";

        dataBase.execSQL(create);

        create = "CREATE TABLE IF NOT EXISTS " + TABLE_HISTORICO + " (" +
                "_id_music  INTEGER PRIMARY KEY AUTOINCREMENT," +
                "title text not null ," +
                "artista text not null ," +
                "path text," +
                "data text not null ," +
                "qtd_tocado text," +
                "id_server_music text," +
                "image text);";

        dataBase.execSQL(create);

        create = "CREATE TABLE IF NOT EXISTS " + TABLE_FAVORITOS + " (" +
                "_id_music  INTEGER PRIMARY KEY AUTOINCREMENT," +
                "title text not null ," +
                "artista text not null ," +
                "path text," +
                "qtd_tocado text," +
                "id_server_music text," +
                "image text);";

        dataBase.execSQL(create);

        create = "CREATE TABLE IF NOT EXISTS " + TABLE_EM_ALTA + " (" +
                "_id_music  INTEGER PRIMARY KEY AUTOINCREMENT," +
                "title text not null ," +
                "artista text not null ," +
                "path text," +
                "data text not null ," +
                "qtd_tocado text," +
                "image text);";
        dataBase.execSQL(create);

        create = "CREATE TABLE IF NOT EXISTS " + TABLE_TOP + " (" +
                "_id_music  INTEGER PRIMARY KEY AUTOINCREMENT," +
                "title text not null ," +
                "artista text not null ," +
                "path text," +
                "data text not null ," +
                "qtd_tocado text," +
                "image text);";
        dataBase.execSQL(create);

        create = "CREATE TABLE IF NOT EXISTS " + TABLE_RECOMENDADO + " (" +
                "_id_music  INTEGER PRIMARY KEY AUTOINCREMENT," +
                "title text not null ," +
                "artista text not null ," +
                "path text," +
                "image text);";
        dataBase.execSQL(create);

        // Tracks ordered songs per playlist through id_server_playlist. ordem is not null, so
        // every row needs an order value.
        create = "CREATE TABLE IF NOT EXISTS " + TABLE_MUSIC + " (" +
                "_id_music  INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_server_playlist  REFERENCES " + TABLE_PLAYLIST + " (id_server_playlist), " +
                "title text not null ," +
                "artista text not null ," +
                "path text," +
                "image text," +
                "id_server_music text," +
                "ordem int not null ," +
                "online int);";
        dataBase.execSQL(create);

        create = "CREATE TABLE IF NOT EXISTS " + TABLE_LETRA + " (" +
                "_id_letra  INTEGER PRIMARY KEY AUTOINCREMENT," +
                "title text ," +
                "search text not null ," +
                "traducao text," +
                "letra text not null);";
        dataBase.execSQL(create);

        // theme and permitir_no are the only required settings; the other columns may stay null.
        create = "CREATE TABLE IF NOT EXISTS " + TABLE_CONFIGURACOES + " (" +
                "_id_config  INTEGER PRIMARY KEY AUTOINCREMENT," +
                "carregar_letra text ," +
                "theme text not null ," +
                "modo_d_m text," +
                "qtd_download text," +
                "qualidade_music text," +
                "qualidade_stream text," +
                "menor_time text," +
                "path_down text," +
                "permitir_no text not null);";
        dataBase.execSQL(create);

        create = "CREATE TABLE IF NOT EXISTS " + TABLE_F_ARTISTA + " (" +
                "_id_f_artista INTEGER PRIMARY KEY AUTOINCREMENT," +
                "nome text ," +
                "image text ," +
                "tipo int ," +
                "_id_do_artista text not null);";
        dataBase.execSQL(create);

        create = "CREATE TABLE IF NOT EXISTS " + TABLE_RECENTE_ARTISTA + " (" +
                "_id_f_artista INTEGER PRIMARY KEY AUTOINCREMENT," +
                "nome text ," +
                "image text ," +
                "tipo int ," +
                "_id_do_artista text not null);";
        dataBase.execSQL(create);

        create = "CREATE TABLE IF NOT EXISTS " + TABLE_F_GENERO + " (" +
                "id_f_genero INTEGER PRIMARY KEY AUTOINCREMENT," +
                "nome text ," +
                "image text ," +
                "id_do_genero text not null);";
        dataBase.execSQL(create);

        create = "CREATE TABLE IF NOT EXISTS " + TABLE_F_PLAYLIST + " (" +
                "_id_f_playlist INTEGER PRIMARY KEY AUTOINCREMENT," +
                "nome text ," +
                "artista text not null ," +
                "image text ," +
                "_id_da_playlist text not null);";
        dataBase.execSQL(create);

        create = "CREATE TABLE IF NOT EXISTS " + TABLE_RECENTE_PLAYLIST + " (" +
                "_id_f_playlist INTEGER PRIMARY KEY AUTOINCREMENT," +
                "nome text ," +
                "artista text not null ," +
                "image text ," +
                "_id_da_playlist text not null);";
        dataBase.execSQL(create);

        create = "CREATE TABLE IF NOT EXISTS " + TABLE_F_ALBUM + " (" +
                "_id_f_album INTEGER PRIMARY KEY AUTOINCREMENT," +
                "nome text ," +
                "artista text not null ," +
                "image text ," +
                "tipo int ," +
                "_id_do_album text not null);";
        dataBase.execSQL(create);

        // The equalizer table has no primary key, so rows are told apart only by their contents.
        create = "CREATE TABLE IF NOT EXISTS " + TABLE_EQUALIZER + " (" +
                "estilo_equalizer text ," +
                "enable text not null ," +
                "bands_v text);";
        dataBase.execSQL(create);

        // The column named by the PACKAGE constant is created here with the literal name
        // "PACKAGE".
        create = "CREATE TABLE IF NOT EXISTS " + TABLE_AD_CLICKED + " (" +
                "data text not null ," +
                "PACKAGE text not null);";
        dataBase.execSQL(create);

        // Seeding runs last because it writes into the tables above. DAO gets the open handle,
        // because a nested getWritableDatabase inside onCreate throws.
        DAO dao = new DAO(context, dataBase);
        dao.insert(context.getString(R.string.my_fav_music), -1);
        dao.configucacoesPadroes();

    }


    /**
     * Each step runs when the stored version is below the version that introduced it. For example,
     * from 35 the steps for 36, 37, 40, 41 and 42 run in order, then onCreate. From 41 only the
     * step for 42 runs, then onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase dataBase, int oldVersion, int newVersion) {

        // This ALTER has no try. If it fails, the exception leaves onUpgrade, the helper's upgrade
        // transaction rolls back, and the stored version stays old.
        int VERSAO_LOGIN_TOKEN = 30;
        if (oldVersion < VERSAO_LOGIN_TOKEN) {
            String sql = "ALTER TABLE " + TABLE_LOGGED + " ADD " + LOGIN_TOKEN + " text;";
            dataBase.execSQL(sql);
        }
        // id_server_playlist e id_server_music
        int VERSAO_ID_SERVER = 36;
        // Each ALTER has its own try, so a column that already exists makes only that statement
        // throw. The other statements still run.
        if (oldVersion < VERSAO_ID_SERVER) {
            try {
                String sql = "ALTER TABLE " + TABLE_PLAYLIST + " ADD " + ID_SERVER_PLAYLIST + " text;";
                dataBase.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String sql = "ALTER TABLE " + TABLE_MUSIC + " ADD " + ID_SERVER_MUSIC + " text;";
                dataBase.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String sql = "ALTER TABLE " + TABLE_MUSIC + " ADD " + ORDEM + " text;";
                dataBase.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int VERSAO_ADD_ULTIMOS_SALVES = 37;
        if (oldVersion < VERSAO_ADD_ULTIMOS_SALVES) {
            AlertUtil.log("updateDb", "37");
            try {
                // Favorites are copied before music is dropped. A failure here or in the DROP
                // skips the recreation of music in this try, but the playlist block below still
                // runs.
                changeDatabaseFavoritas(dataBase);

                // DROP discards every stored row of music, and the table is rebuilt empty with the
                // current schema.
                String sql = "DROP TABLE "
                        + TABLE_MUSIC + ";";
                dataBase.execSQL(sql);

                String create = "CREATE TABLE IF NOT EXISTS " + TABLE_MUSIC + " (" +
                        "_id_music  INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "id_server_playlist  REFERENCES " + TABLE_PLAYLIST + " (id_server_playlist), " +
                        "title text not null ," +
                        "artista text not null ," +
                        "path text," +
                        "image text," +
                        "id_server_music text," +
                        "ordem int not null ," +
                        "online int);";
                dataBase.execSQL(create);

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                // Playlist is dropped only after music, the table that references it, has been
                // rebuilt. It is then recreated empty.
                String sql = "DROP TABLE "
                        + TABLE_PLAYLIST + ";";
                dataBase.execSQL(sql);
                String create = "CREATE TABLE IF NOT EXISTS " + TABLE_PLAYLIST + " (" +
                        "id_server_playlist  INTEGER PRIMARY KEY," +
                        "nome_playlist text not null);";

                dataBase.execSQL(create);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        int VERSAO_ID_SERVER_STREAM = 40; // adiciona id_server_music na tabela histórico
        if (oldVersion < VERSAO_ID_SERVER_STREAM) {
            AlertUtil.log("updateDb", "39");
            // This call has no try, so an exception from the favorites copy aborts the whole
            // upgrade.
            changeDatabaseFavoritas(dataBase);
            try {

                String sql = "ALTER TABLE " + TABLE_HISTORICO + " ADD " + ID_SERVER_MUSIC + " text;";
                dataBase.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int VERSAO_ID_SERVER_STREAM1 = 41; // adiciona id_server_music na tabela histórico
        // This adds the same column as the step above. When both steps run, the second ALTER
        // throws because the column exists, and the catch absorbs it.
        if (oldVersion < VERSAO_ID_SERVER_STREAM1) {

            try {
                String sql = "ALTER TABLE " + TABLE_HISTORICO + " ADD " + ID_SERVER_MUSIC + " text;";
                dataBase.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        int VERSAO_ID_SERVER_STREAM2 = 42; // adiciona id_server_music na tabela favoritos
        if (oldVersion < VERSAO_ID_SERVER_STREAM2) {
            try {
                // Favoritos tables created by changeDatabaseFavoritas or by onCreate already have
                // id_server_music. Adding it again throws and is caught here.
                String sql = "ALTER TABLE " + TABLE_FAVORITOS + " ADD " + ID_SERVER_MUSIC + " text;";
                dataBase.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Every CREATE in onCreate uses IF NOT EXISTS, so existing tables keep their rows and any
        // missing ones are added. The DAO seeding calls also run again on each upgrade.
        onCreate(dataBase);
    }


}
