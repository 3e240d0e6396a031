package br.com.quaderen.developer.appmusic.utils;

/**
 * Valores fixos do app: tipos de item, codigos das telas (tambem usados como tag do fragment),
 * codigos de broadcast, chaves de preferencias e extras, e o endereco do servidor.
 */
public class Constants {

    // Tipos de item/lista. GENERO, ART e ALB seguem a ordem das abas da TabInicio (1, 2, 3);
    // 4 (playlists) e 5 (similares) sao literais no codigo. MUS e a aba 0 da ListaDeMusica.
    public static final int MUS = 0;
    public static final int GENERO = 1;
    public static final int ART = 2;
    public static final int ALB = 3;
    /**
     * ALBNET and ALBSDCARD use 6 and 7; 4 and 5 are taken by the literal playlist and similar
     * types.
     */
    public static final int ALBNET = 6;
    public static final int ALBSDCARD = 7;
    public static final int RADIO = 8;
    public static final int VERSOES = 11;
    // Tipos das secoes da home (MainItem), mostradas em ViewPager
    public static final int TOP_DEEZER = 21;
    public static final int TOP_YOUT = 22;
    public static final int RECOMENDADO = 23;

    // Codigos das telas passados a Main.itemClicado; ""+codigo e a tag do fragment
    public static final int PLAYERFRAG = 1001;
    public static final int LOGIN = 1002;
    public static final int ARTISTAFRAG = 1003;
    public static final int DISCOGRAFIAFRAG = 1004;
    public static final int MUSICAS_PLAYLIST = 1005;
    public static final int EDITE_PLAYLISTFRAG = 1006;
    public static final int GENEROFRAG = 1007;
    public static final int CONFIFIGURACAOFRAG = 1008;
    public static final int SEARCHFRAG = 1009;
    public static final int HISTORICOFRAG = 1010;
    public static final int ITEMSFRAG = 1011;
    public static final int MORE = 1012;
    public static final int NAVEGAR = 1013;
    public static final int SEARCH_ART_FAV_FRAG = 1014;
    public static final int ALBUM_NET_PAGE = 1015;
    public static final int MINHASMUSICAS = 1016;
    public static final int BAIXADAS = 1017;
    public static final int MUSICAS_DO_CARTAO = 1018;

    // Acoes do broadcast local do MusicService (AlertUtil.sendLocationBroadcast)
    public static final int PREPARED = 2001;
    public static final int PASSARMUSICA = 2002;
    public static final int LINK_DOWNLOAD = 2003;
    public static final int ON_CREATE_SERVICE = 2004;

    // Estado da DownloadTask depois da conversao (4 e 5 sao converter e conversao iniciada)
    public static final int CONVERTEU = 6;

    // Extras e acoes dos downloads
    public static final String DOWNLOAD = "download";
    public static final String PLAYPAUSEDOWNLOAD = "PLAYPAUSEDOWNLOAD";
    public static final String CANCELAR = "CANCELAR";
    public static final String TERMINOU = "TERMINOU";
    public static final String EXTRA_JOB_STATUS = "EXTRA_JOB_STATUS";

    // Acoes customizadas da notificacao / media session
    public static final String REPLAY = "Replay";
    public static final String FORWARD = "Forward";
    public static final String CLOSE = "Close";

    // Preferencias
    public static final String APP_PREFERENCE = "APP_PREFERENCE";
    /**
     * These key names are stored on the device; renaming one loses the value already saved under
     * it.
     */
    public static final String SERVER = "SERVER";
    public static final String TRI_URI = "TRI_URI";
    public static final String SHARE = "SHARE";

    // Pedidos de permissao (PermitionHelper pede de novo com 1 depois da explicacao)
    public static final int PERMITION_CODE = 1;
    public static final int RED_SDCARD_PERMITION_SERACH = 2;

    // Tema gravado por padrao e no modo dados moveis (0 = tema do sistema)
    public static final int MEDIA = 0;
    public static final int NAO_CARREGAR = 0;

    // Separa titulo, artista e album no nome dos arquivos baixados (usado em split)
    public static final String TAG_DIV = "_-_";
    /**
     * Stripped with replace() to get a video id and prepended to build a link; changing it breaks
     * both directions for links already stored.
     */
    public static final String VIDEO_YOUTUBE = "https://www.youtube.com/watch?v=";
    public static final String REQUEST_PLAYER = "REQUEST_PLAYER";
    public static final String AD_ADMOB = "admob";
    public static final String error_memory = "Memória insuficiente";

    // Menu do clique longo: 0 baixar, 1 favoritar, 2 adicionar a playlist
    public static final String[] optionsOnLongClick = {"Baixar", "Adicionar aos favoritos", "Adicionar à playlist"};

    /**
     * Endereco base do servidor do app, sem barra no fim (os caminhos sao somados com "/...").
     * Vem da propriedade appmusic.server.
     */
    public static String getUrlServer() {
        String url = System.getProperty("appmusic.server", "http://127.0.0.1");
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * Returns exactly getUrlServer(); no port is added here.
     */
    public static String getUrlServerPort() {
        return getUrlServer();
    }
}
