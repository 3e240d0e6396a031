/*
 * Stand-in for the outside servers the app talks to (none can be reached here): the Deezer API,
 * Last.fm, YouTube (Data API chart and search; youtubei player and search), Google search suggestions,
 * Vagalume search, and the app's own back end (accounts, user playlists, premium days, app info,
 * audio links, terms/privacy/payment pages), plus the audio and the cover images they point at.
 * One JDK HttpServer on 127.0.0.1; data from stubs/server/catalog.json, back end state in memory.
 * A third-party request https://HOST/path?q arrives as /HOST/path?q (the app's interceptor rewrites
 * it); every other path is the back end. Premium stays off for every account until a test calls
 * setPremium.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

@SuppressWarnings("unchecked")
public final class StubServer {
    private static final Set<String> YOUTUBE = Set.of("www.youtube.com", "youtube.com", "m.youtube.com", "music.youtube.com");
    private static final int RATE = 22050, ALL = Integer.MAX_VALUE;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Object> app;
    private final Map<Long, Map<String, Object>> genres = new LinkedHashMap<>(), artists = new LinkedHashMap<>(),
            albums = new LinkedHashMap<>(), tracks = new LinkedHashMap<>(), playlists = new LinkedHashMap<>(), radios = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> videos = new LinkedHashMap<>();
    private final List<Map<String, Object>> byRank, byFans;
    // the back end's state
    private final List<Map<String, Object>> accounts = new ArrayList<>(), userPlaylists = new ArrayList<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, byte[]> media = new HashMap<>();
    private final Set<String> brokenAudio = ConcurrentHashMap.newKeySet();
    private long nextAccount = 1, nextPlaylist = 1, nextMusic = 1;
    private String base = "";

    private StubServer(int port, Path catalog) throws IOException {
        Map<String, Object> c = (Map<String, Object>) Json.parse(Files.readString(catalog));
        app = (Map<String, Object>) c.get("app");
        Object[][] parts = {{"genres", genres}, {"artists", artists}, {"albums", albums}, {"tracks", tracks}, {"playlists", playlists}, {"radios", radios}};
        for (Object[] p : parts)
            for (Object o : (List<Object>) c.get(p[0])) ((Map<Long, Object>) p[1]).put(num(o, "id"), o);
        for (Map<String, Object> t : tracks.values()) {
            t.put("artist", num(albums.get(num(t, "album")), "artist"));
            videos.put(str(t, "yt"), t);
        }
        byRank = sorted(tracks.values(), "rank");
        byFans = sorted(artists.values(), "fans");
        for (Object o : (List<Object>) c.get("accounts")) {
            Map<String, Object> a = with(new LinkedHashMap<>((Map<String, Object>) o), "days", 0L);
            accounts.add(a);
            nextAccount = Math.max(nextAccount, num(a, "id") + 1);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, findCatalog());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** For tests only: gives the account with this e-mail premium days (0 turns premium off again). */
    public synchronized boolean setPremium(String email, int days) {
        Map<String, Object> a = account(email);
        if (a != null) a.put("days", (long) days);
        return a != null;
    }

    /** For tests only: the audio of the catalog's tracks with this title answers 404 (false serves it again). */
    public void setAudioBroken(String title, boolean broken) {
        for (Map<String, Object> t : tracks.values()) {
            if (!title.equals(str(t, "title"))) continue;
            if (broken) brokenAudio.add(str(t, "yt"));
            else brokenAudio.remove(str(t, "yt"));
        }
    }

    /** Starts the server on the port given (or any free one), prints its URL and keeps running. */
    public static void main(String[] args) throws Exception {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
        Thread.currentThread().join();
    }

    /** -Dappmusic.catalog, else stubs/server/catalog.json above the working folder or above these classes. */
    private static Path findCatalog() {
        if (System.getProperty("appmusic.catalog") != null) return Paths.get(System.getProperty("appmusic.catalog"));
        List<Path> starts = new ArrayList<>(List.of(Paths.get("").toAbsolutePath()));
        try {
            starts.add(Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
        }
        for (Path p : starts)
            for (; p != null; p = p.getParent())
                if (Files.exists(p.resolve("stubs/server/catalog.json"))) return p.resolve("stubs/server/catalog.json");
        throw new IllegalStateException("stubs/server/catalog.json not found (set -Dappmusic.catalog)");
    }

    // ---------------------------------------------------------------- request and reply

    private static final class Req {
        String method;
        List<String> seg = new ArrayList<>();
        Map<String, String> q = new HashMap<>(), headers = new HashMap<>();
        byte[] body;
        Map<String, Object> json;

        String q(String k) {
            return q.getOrDefault(k, "");
        }

        int i(String k, int def) {
            try {
                return Math.max(0, Integer.parseInt(q(k).trim()));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        Map<String, Object> json() {
            if (json == null) {
                String s = new String(body, UTF_8).trim();
                Object o = s.isEmpty() ? null : Json.parse(s);
                json = o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
            }
            return json;
        }
    }

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) {
        try (ex) {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            for (String s : ex.getRequestURI().getPath().split("/")) if (!s.isEmpty()) r.seg.add(s);
            ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
            r.body = ex.getRequestBody().readAllBytes();
            form(ex.getRequestURI().getRawQuery(), r.q);
            if (r.headers.getOrDefault("content-type", "").contains("form-urlencoded")) form(new String(r.body, UTF_8), r.q);
            Reply out;
            synchronized (this) {
                base = "http://" + r.headers.getOrDefault("host", "127.0.0.1:" + port());
                try {
                    out = route(r);
                } catch (IllegalArgumentException | IndexOutOfBoundsException | ClassCastException e) {
                    out = text(400, "Requisição inválida: " + e.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    out = text(500, "Erro no servidor de teste: " + e);
                }
            }
            ex.getResponseHeaders().set("Content-Type", out.type);
            out.headers.forEach(ex.getResponseHeaders()::set);
            if (r.method.equals("HEAD")) {
                ex.getResponseHeaders().set("Content-Length", "" + out.body.length);
                ex.sendResponseHeaders(out.code, -1);
            } else {
                ex.sendResponseHeaders(out.code, out.body.length == 0 ? -1 : out.body.length);
                ex.getResponseBody().write(out.body);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int e = kv.indexOf('=');
            into.putIfAbsent(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), UTF_8), e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), UTF_8));
        }
    }

    private Reply route(Req r) {
        String host = seg(r.seg, 0);
        List<String> p = r.seg.isEmpty() ? r.seg : r.seg.subList(1, r.seg.size());
        switch (host) {
            case "api.deezer.com": return json(200, deezer(r, p));
            case "ws.audioscrobbler.com": return json(200, lastfm(r));
            case "www.googleapis.com": return youtubeData(r, p);
            case "suggestqueries.google.com": return json(200, suggestions(r.q("q")));
            case "api.vagalume.com.br": return seg(p, 0).equals("search.mus") ? json(200, vagalume(r)) : text(404, "Not found");
            default: return YOUTUBE.contains(host) ? youtube(r, p) : backend(r, r.seg);
        }
    }

    // ---------------------------------------------------------------- Deezer

    private Object deezer(Req r, List<String> p) {
        String a = seg(p, 0), b = seg(p, 1), c = seg(p, 2);
        Map<String, Object> one = null;
        switch (a) {
            case "search":
                String q = r.q("q");
                if (b.isEmpty() || b.equals("track")) return page(r, match(byRank, q, this::trackText), this::dzTrack);
                if (b.equals("album")) return page(r, match(albums.values(), q, this::albumText), this::dzAlbum);
                if (b.equals("artist")) return page(r, match(byFans, q, x -> str(x, "name")), this::dzArtist);
                if (b.equals("playlist")) return page(r, match(playlists.values(), q, x -> str(x, "title")), this::dzPlaylist);
                break;
            case "chart": // chart/{genre, 0 = all}/tracks|artists|albums|playlists
                long g = id(b);
                if (c.equals("tracks")) return page(r, filter(byRank, t -> g == 0 || genreOf(t) == g), this::dzTrack);
                if (c.equals("artists")) return page(r, filter(byFans, x -> g == 0 || num(x, "genre") == g), this::dzArtist);
                if (c.equals("albums")) return page(r, filter(albums.values(), x -> g == 0 || genreOf(x) == g), this::dzAlbum);
                if (c.equals("playlists")) {
                    // Deezer's chart holds 100 places (the home feed starts at a random one, 1..99);
                    // the catalog's few playlists stand for them, place i holding playlist i % n.
                    if (r.i("index", 0) < 100) r.q.put("index", "" + r.i("index", 0) % playlists.size());
                    return page(r, new ArrayList<>(playlists.values()), this::dzPlaylist);
                }
                break;
            case "genre":
                if (b.isEmpty()) return page(r, new ArrayList<>(genres.values()), this::dzGenre);
                if ((one = genres.get(id(b))) == null) break;
                long gid = id(b);
                if (c.isEmpty()) return dzGenre(one);
                if (c.equals("artists")) return page(r, filter(byFans, x -> gid == 0 || num(x, "genre") == gid), this::dzArtist);
                if (c.equals("radios")) return page(r, filter(radios.values(), x -> gid == 0 || num(x, "genre") == gid), this::dzRadio);
                break;
            case "artist":
                if ((one = artists.get(id(b))) == null) break;
                long aid = id(b);
                if (c.isEmpty()) return dzArtist(one);
                if (c.equals("top")) return page(r, filter(byRank, t -> num(t, "artist") == aid), this::dzTrack);
                if (c.equals("albums")) return page(r, filter(albums.values(), x -> num(x, "artist") == aid), this::dzAlbum);
                if (c.equals("related")) return page(r, ids(one, "related", artists), this::dzArtist);
                if (c.equals("playlists"))
                    return page(r, filter(playlists.values(), x -> ids(x, "tracks", tracks).stream().anyMatch(t -> num(t, "artist") == aid)), this::dzPlaylist);
                break;
            case "album":
                if ((one = albums.get(id(b))) == null) break;
                List<Map<String, Object>> at = filter(tracks.values(), t -> num(t, "album") == id(b));
                if (c.isEmpty()) return with(dzAlbum(one), "tracks", page(r, at, this::dzTrack));
                if (c.equals("tracks")) return page(r, at, this::dzTrack);
                break;
            case "playlist": case "radio":
                if (a.equals("radio") && (b.isEmpty() || b.equals("lists"))) return page(r, new ArrayList<>(radios.values()), this::dzRadio);
                if ((one = (a.equals("radio") ? radios : playlists).get(id(b))) == null) break;
                if (c.isEmpty()) return with(a.equals("radio") ? dzRadio(one) : dzPlaylist(one), "tracks", page(r, ids(one, "tracks", tracks), this::dzTrack));
                if (c.equals("tracks")) return page(r, ids(one, "tracks", tracks), this::dzTrack);
                break;
            case "track":
                if ((one = tracks.get(id(b))) != null && c.isEmpty()) return dzTrack(one);
        }
        return obj("error", obj("type", "DataException", "message", "no data", "code", 800L));
    }

    /** Deezer paging (index, limit; 25 by default): "data", "total" and, while more follow, "next". */
    private Map<String, Object> page(Req r, List<Map<String, Object>> all, Function<Map<String, Object>, Object> f) {
        int index = r.i("index", 0), limit = r.i("limit", 25);
        Map<String, Object> out = obj("data", slice(all, index, limit).stream().map(f).collect(Collectors.toList()), "total", (long) all.size());
        if ((long) index + limit < all.size())
            out.put("next", "https://" + String.join("/", r.seg) + "?" + (r.q("q").isEmpty() ? "" : "q=" + URLEncoder.encode(r.q("q"), UTF_8) + "&")
                    + "limit=" + limit + "&index=" + (index + limit));
        return out;
    }

    private Map<String, Object> pictures(Map<String, Object> m, String key, String kind, long id) {
        // Deezer serves these pictures as JPEG files from its CDN. Here each size is a URL on this
        // server that answers a flat, single-colour PNG of that size.
        return with(with(with(with(m, key, img(kind, id, 120)), key + "_small", img(kind, id, 56)), key + "_medium", img(kind, id, 250)), key + "_big", img(kind, id, 500));
    }

    private Map<String, Object> dzArtist(Map<String, Object> a) {
        return with(with(pictures(obj("id", num(a, "id"), "name", str(a, "name")), "picture", "artist", num(a, "id")), "nb_fan", num(a, "fans")), "type", "artist");
    }

    private Map<String, Object> dzAlbum(Map<String, Object> a) {
        Map<String, Object> art = artists.get(num(a, "artist"));
        return with(with(with(dzAlbumBrief(a), "genre_id", num(art, "genre")), "release_date", str(a, "date")), "artist",
                with(pictures(obj("id", num(art, "id"), "name", str(art, "name")), "picture", "artist", num(art, "id")), "type", "artist"));
    }

    private Map<String, Object> dzAlbumBrief(Map<String, Object> a) {
        return with(pictures(obj("id", num(a, "id"), "title", str(a, "title")), "cover", "album", num(a, "id")), "type", "album");
    }

    private Map<String, Object> dzTrack(Map<String, Object> t) {
        Map<String, Object> alb = albums.get(num(t, "album"));
        // Deezer's own preview is a 30-second MP3 on its CDN, and some tracks come back with
        // readable false. Here the preview is the 2-second WAV that this server builds, and every
        // track is readable.
        return obj("id", num(t, "id"), "readable", true, "title", str(t, "title"), "title_short", str(t, "title"), "duration", num(t, "duration"),
                "rank", num(t, "rank"), "preview", base + "/media/" + str(t, "yt") + ".wav", "artist", dzAlbum(alb).get("artist"),
                "album", dzAlbumBrief(alb), "type", "track");
    }

    private Map<String, Object> dzPlaylist(Map<String, Object> p) {
        Map<String, Object> u = (Map<String, Object>) p.get("user");
        return with(with(pictures(obj("id", num(p, "id"), "title", str(p, "title"), "public", true, "nb_tracks", (long) ((List<?>) p.get("tracks")).size()),
                "picture", "playlist", num(p, "id")), "user", obj("id", num(u, "id"), "name", str(u, "name"), "type", "user")), "type", "playlist");
    }

    private Map<String, Object> dzRadio(Map<String, Object> x) {
        return with(pictures(obj("id", num(x, "id"), "title", str(x, "title"), "description", str(x, "title")), "picture", "radio", num(x, "id")), "type", "radio");
    }

    private Map<String, Object> dzGenre(Map<String, Object> g) {
        return with(pictures(obj("id", num(g, "id"), "name", str(g, "name")), "picture", "genre", num(g, "id")), "type", "genre");
    }

    // ---------------------------------------------------------------- Last.fm

    private Object lastfm(Req r) {
        // Unlike Last.fm, no api_key is checked here, and the answer is always JSON whatever
        // "format" says. The real service answers XML unless format=json is given, and it answers
        // error 10 when the key is missing or not valid.
        String m = r.q("method").toLowerCase(), tag = norm(r.q("tag"));
        int limit = r.i("limit", 50), pg = Math.max(1, r.i("page", 1));
        Map<String, Object> art = findArtist(r.q("artist"));
        switch (m) {
            case "artist.search":
                List<Map<String, Object>> found = match(byFans, r.q("artist"), x -> str(x, "name"));
                return obj("results", obj("opensearch:Query", obj("#text", "", "role", "request", "searchTerms", r.q("artist"), "startPage", "" + pg),
                        "opensearch:totalResults", "" + found.size(), "opensearch:startIndex", "" + (pg - 1) * limit, "opensearch:itemsPerPage", "" + limit,
                        "artistmatches", obj("artist", lfPage(found, limit, pg, this::lfArtist)), "@attr", obj("for", r.q("artist"))));
            case "album.getinfo":
                Map<String, Object> alb = art == null ? null : albums.values().stream().filter(a -> num(a, "artist") == num(art, "id")
                        && norm(str(a, "title")).equals(norm(r.q("album")))).findFirst().orElse(null);
                if (alb == null) return obj("error", 6L, "message", "Album not found");
                return obj("album", with(lfAlbum(alb, true), "tracks", obj("track",
                        lfPage(filter(tracks.values(), t -> num(t, "album") == num(alb, "id")), ALL, 1, this::lfTrack))));
            case "track.getsimilar": // tracks of the same and the related artists
                Map<String, Object> tr = art == null ? null : tracks.values().stream().filter(t -> num(t, "artist") == num(art, "id")
                        && norm(str(t, "title")).equals(norm(r.q("track")))).findFirst().orElse(null);
                if (tr == null) return obj("error", 6L, "message", "Track not found");
                Set<Long> near = new LinkedHashSet<>(List.of(num(art, "id")));
                ids(art, "related", artists).forEach(x -> near.add(num(x, "id")));
                return lfList("similartracks", "track", filter(byRank, t -> t != tr && near.contains(num(t, "artist"))), this::lfTrack, limit, pg, "artist", str(art, "name"));
            case "tag.gettoptracks":
                return lfList("tracks", "track", filter(byRank, t -> hasTag(artists.get(num(t, "artist")), tag)), this::lfTrack, limit, pg, "tag", tag);
            case "tag.gettopalbums":
                return lfList("albums", "album", filter(albums.values(), a -> hasTag(artists.get(num(a, "artist")), tag)), a -> lfAlbum(a, false), limit, pg, "tag", tag);
            case "tag.gettopartists":
                return lfList("topartists", "artist", filter(byFans, a -> hasTag(a, tag)), this::lfArtist, limit, pg, "tag", tag);
            case "tag.gettoptags": // the catalog's tags, those of the most artists first
                Map<String, Long> uses = new LinkedHashMap<>();
                byFans.forEach(a -> ((List<String>) a.get("tags")).forEach(t -> uses.merge(t, 1L, Long::sum)));
                return obj("toptags", obj("@attr", obj("offset", 0L, "num_res", (long) uses.size(), "total", (long) uses.size()), "tag",
                        uses.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                                .map(e -> obj("name", e.getKey(), "count", e.getValue(), "reach", e.getValue())).collect(Collectors.toList())));
            case "artist.gettoptracks": case "artist.gettopalbums": case "artist.getsimilar":
                if (art == null) return obj("error", 6L, "message", "The artist you supplied could not be found");
                if (m.equals("artist.gettoptracks"))
                    return lfList("toptracks", "track", filter(byRank, t -> num(t, "artist") == num(art, "id")), this::lfTrack, limit, pg, "artist", str(art, "name"));
                if (m.equals("artist.gettopalbums"))
                    return lfList("topalbums", "album", filter(albums.values(), a -> num(a, "artist") == num(art, "id")), a -> lfAlbum(a, false), limit, pg, "artist", str(art, "name"));
                return lfList("similarartists", "artist", ids(art, "related", artists), this::lfArtist, limit, pg, "artist", str(art, "name"));
        }
        return obj("error", 3L, "message", "Invalid Method - No method with that name in this package");
    }

    private static List<Object> lfPage(List<Map<String, Object>> l, int limit, int pg, Function<Map<String, Object>, Object> f) {
        return slice(l, (int) Math.min(ALL, (pg - 1L) * limit), limit).stream().map(f).collect(Collectors.toList());
    }

    private Map<String, Object> lfList(String key, String item, List<Map<String, Object>> l, Function<Map<String, Object>, Object> f, int limit, int pg, String attr, String value) {
        return obj(key, obj(item, lfPage(l, limit, pg, f), "@attr", obj(attr, value, "page", "" + pg, "perPage", "" + limit,
                "totalPages", "" + (limit == 0 ? 0 : (l.size() + limit - 1) / limit), "total", "" + l.size())));
    }

    /** Last.fm image lists; "#text" comes before "size", as the app's parsers need. */
    private List<Object> lfImages(String kind, long id) {
        return List.of(obj("#text", img(kind, id, 34), "size", "small"), obj("#text", img(kind, id, 64), "size", "medium"),
                obj("#text", img(kind, id, 174), "size", "large"), obj("#text", img(kind, id, 300), "size", "extralarge"));
    }

    private Map<String, Object> lfArtist(Map<String, Object> a) {
        return obj("name", str(a, "name"), "listeners", "" + num(a, "fans"), "mbid", "", "image", lfImages("artist", num(a, "id")));
    }

    private Map<String, Object> lfTrack(Map<String, Object> t) {
        return obj("name", str(t, "title"), "duration", "" + num(t, "duration"), "mbid", "",
                "artist", obj("name", str(artists.get(num(t, "artist")), "name"), "mbid", ""), "image", lfImages("album", num(t, "album")));
    }

    private Map<String, Object> lfAlbum(Map<String, Object> a, boolean artistAsText) {
        String art = str(artists.get(num(a, "artist")), "name");
        return obj("name", str(a, "title"), "artist", artistAsText ? art : obj("name", art, "mbid", ""), "mbid", "", "image", lfImages("album", num(a, "id")));
    }

    /**
     * Unlike Last.fm, a name that matches no artist exactly still finds the first artist (most
     * fans first) whose name has a word starting with each word given.
     */
    private Map<String, Object> findArtist(String name) {
        return byFans.stream().filter(x -> norm(str(x, "name")).equals(norm(name))).findFirst()
                .orElse(match(byFans, name, x -> str(x, "name")).stream().findFirst().orElse(null));
    }

    private static boolean hasTag(Map<String, Object> artist, String tag) {
        return ((List<String>) artist.get("tags")).stream().anyMatch(t -> norm(t).equals(tag));
    }

    // ---------------------------------------------------------------- YouTube, suggestions, Vagalume

    /**
     * youtube/v3/videos?chart=mostPopular and youtube/v3/search?q= (the tracks matching q, as the other searches), with
     * maxResults=N&pageToken=T (tokens are "P" + offset; any other starts at 0).
     */
    private Reply youtubeData(Req r, List<String> p) {
        String path = String.join("/", p);
        boolean search = path.equals("youtube/v3/search");
        if (!search && !path.equals("youtube/v3/videos")) return json(404, obj("error", obj("code", 404L, "message", "Not Found")));
        // Unlike the YouTube Data API, no key parameter is needed and maxResults is not capped at
        // 50. Page tokens are the readable "P"+offset form instead of YouTube's opaque strings.
        int max = r.q("maxResults").isEmpty() ? 5 : r.i("maxResults", 5), from = r.q("pageToken").matches("P\\d+") ? Integer.parseInt(r.q("pageToken").substring(1)) : 0;
        List<Map<String, Object>> all = search ? match(byRank, r.q("q"), this::trackText) : byRank;
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> t : slice(all, from, max)) {
            Map<String, Object> art = artists.get(num(t, "artist"));
            long id = num(t, "id");
            items.add(obj("kind", search ? "youtube#searchResult" : "youtube#video", "id", search ? obj("kind", "youtube#video", "videoId", str(t, "yt")) : str(t, "yt"),
                    "snippet", obj("publishedAt", str(albums.get(num(t, "album")), "date") + "T12:00:00Z",
                    "channelId", "UCstub" + num(art, "id"), "title", str(art, "name") + " - " + str(t, "title"), "description", "",
                    "thumbnails", obj("default", obj("url", img("video", id, 120), "width", 120L, "height", 90L),
                            "medium", obj("url", img("video", id, 320), "width", 320L, "height", 180L),
                            "high", obj("url", img("video", id, 480), "width", 480L, "height", 360L)),
                    "channelTitle", str(art, "name"), "categoryId", "10")));
        }
        Map<String, Object> out = obj("kind", search ? "youtube#searchListResponse" : "youtube#videoListResponse");
        if (from + max < all.size()) out.put("nextPageToken", "P" + (from + max));
        return json(200, with(with(out, "pageInfo", obj("totalResults", (long) all.size(), "resultsPerPage", (long) max)), "items", items));
    }

    /** www.youtube.com: youtubei/v1/player (or watch?v=) answers the player JSON, youtubei/v1/search (or results?search_query=) a short list. */
    private Reply youtube(Req r, List<String> p) {
        String last = p.isEmpty() ? "" : p.get(p.size() - 1);
        Map<String, Object> body = r.method.equals("POST") ? r.json() : Map.of();
        // On YouTube, watch?v= answers an HTML page. Here it gets the same player JSON as
        // youtubei/v1/player, which accepts the id from the query as well as from a POST body.
        if (last.equals("player") || last.equals("watch")) {
            String vid = !r.q("v").isEmpty() ? r.q("v") : !r.q("videoId").isEmpty() ? r.q("videoId") : String.valueOf(body.getOrDefault("videoId", ""));
            if (!videos.containsKey(vid)) return json(200, obj("playabilityStatus", obj("status", "ERROR", "reason", "Video unavailable")));
            // On YouTube, itag 140 is AAC audio in MP4. Here it points to this server's WAV, with
            // no signature to decipher. The audio always lasts 2 seconds whatever lengthSeconds
            // says.
            return json(200, obj("playabilityStatus", obj("status", "OK"), "videoDetails", ytVideo(videos.get(vid)), "streamingData",
                    obj("expiresInSeconds", "21540", "adaptiveFormats", List.of(obj("itag", 140L, "url", base + "/media/" + vid + ".wav",
                            "mimeType", "audio/wav", "bitrate", RATE * 16L, "contentLength", "" + wav(vid).length, "approxDurationMs", "2000",
                            "audioSampleRate", "" + RATE, "audioChannels", 1L)))));
        }
        if (last.equals("search") || last.equals("results")) {
            String q = r.q("search_query") + " " + r.q("q") + " " + r.q("query") + " " + body.getOrDefault("query", "");
            List<Map<String, Object>> l = match(byRank, q, this::trackText);
            // YouTube's youtubei search nests its results inside "contents" renderers. This flat
            // "items" list of player-style videoDetails only imitates the fields the app reads.
            return json(200, obj("estimatedResults", "" + l.size(), "items", slice(l, 0, r.q("limit").isEmpty() ? 20 : r.i("limit", 20))
                    .stream().map(this::ytVideo).collect(Collectors.toList())));
        }
        return text(404, "Not found");
    }

    private Map<String, Object> ytVideo(Map<String, Object> t) {
        Map<String, Object> art = artists.get(num(t, "artist"));
        return obj("videoId", str(t, "yt"), "title", str(art, "name") + " - " + str(t, "title"), "author", str(art, "name"),
                "channelId", "UCstub" + num(art, "id"), "lengthSeconds", "" + num(t, "duration"), "viewCount", "" + num(t, "rank"),
                "thumbnail", obj("thumbnails", List.of(obj("url", img("video", num(t, "id"), 480), "width", 480L, "height", 360L))),
                "url", "https://www.youtube.com/watch?v=" + str(t, "yt"));
    }

    /** Google's Firefox-style answer: ["query", ["suggestion", ...]]. */
    private Object suggestions(String q) {
        Set<String> s = new LinkedHashSet<>();
        for (Map<String, Object> t : byRank) {
            String art = str(artists.get(num(t, "artist")), "name");
            for (String cand : new String[]{str(t, "title"), art, str(t, "title") + " " + art})
                if (!norm(q).isEmpty() && (" " + norm(cand)).contains(" " + norm(q))) s.add(cand.toLowerCase());
        }
        // Google answers with its own suggestions. These come only from the catalog's titles and
        // artist names whose words start with the query, lower-cased, with at most 10 returned.
        return List.of(q, s.stream().limit(10).collect(Collectors.toList()));
    }

    /** search.mus?q=&limit= (songs by title and artist). */
    private Object vagalume(Req r) {
        // The real Vagalume search needs an apikey. None is checked here, and the results come
        // only from the catalog's tracks that match q.
        return obj("response", obj("numFound", (long) match(byRank, r.q("q"), this::trackText).size(), "start", 0L, "docs",
                slice(match(byRank, r.q("q"), this::trackText), 0, r.i("limit", 10)).stream().map(t -> {
                    String art = str(artists.get(num(t, "artist")), "name");
                    return obj("id", "vg" + num(t, "id"), "url", "/" + slug(art) + "/" + slug(str(t, "title")) + ".html", "title", str(t, "title"), "band", art);
                }).collect(Collectors.toList())));
    }

    // ---------------------------------------------------------------- the app's back end

    private Reply backend(Req r, List<String> s) {
        String a = seg(s, 0), b = seg(s, 1), c = seg(s, 2);
        switch (a) {
            case "whatlisten":
                if (b.equals("usuarioDAO.php") && r.method.equals("POST")) return usuarioDao(r);
                if (b.equals("pro.php") && r.method.equals("POST")) return pro(r);
                break;
            case "usuario": case "playlist": // REST calls with "Authorization: Bearer <token>"
                Long uid = tokens.get(r.headers.getOrDefault("authorization", "").replaceFirst("^Bearer ", ""));
                Object bodyUser = r.method.equals("GET") ? null : r.json().get("id_usuario");
                if (uid == null || (bodyUser != null && !String.valueOf(bodyUser).equals("" + uid))) return text(401, "Credenciais inválidas");
                return a.equals("usuario") ? usuario(r, uid, b, c) : playlist(r, uid, b, c);
            case "app": // app/info[?versionCode=N]: the update offer unless the caller already has the latest version
                if (!b.equals("info")) break;
                long vc = num(app, "versionCode");
                if (!r.q("versionCode").isEmpty() && r.i("versionCode", 0) >= vc) return json(200, obj());
                return json(200, obj("updateInfo", obj("google", str(app, "google"), "versionCode", vc, "versionName", str(app, "versionName"),
                        "drive", base + "/download/app.apk")));
            case "link": // link/{videoId} or link?q=words: the track's audio as {"l": url}
                String vid = !b.isEmpty() ? b : match(byRank, r.q("q"), this::trackText).stream().map(t -> str(t, "yt")).findFirst().orElse("");
                return videos.containsKey(vid) ? json(200, obj("l", base + "/media/" + vid + ".wav")) : text(404, "Áudio não encontrado");
            case "audio": // POST audio/{videoId}/confirmar {duration}; POST audio/{videoId} with the audio bytes
                if (!r.method.equals("POST")) break;
                if (!videos.containsKey(b)) return text(404, "Áudio não encontrado");
                return json(200, c.equals("confirmar") ? obj("ok", true) : obj("ok", true, "size", (long) r.body.length));
            case "media":
                String v = b.replace(".wav", "");
                return videos.containsKey(v) && !brokenAudio.contains(v) ? ranged(r, new Reply(200, "audio/wav", wav(v))) : text(404, "Not found");
            case "img": // img/{kind}/{id}/{size}.png
                return new Reply(200, "image/png", png(String.join("/", s), (int) Math.min(500, Math.max(16, id(seg(s, 3).replace(".png", ""))))));
            case "download":
                if (b.equals("app.apk")) return new Reply(200, "application/vnd.android.package-archive", new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
                break;
            case "terms": case "privacy.html":
                return html(a.equals("terms") ? "Termos de uso" : "Política de privacidade",
                        "<p>Página do servidor de teste. Nenhum dado sai deste computador.</p>");
            case "payment.php":
                return html(r.q("title"), "<p>" + esc(r.q("subTitle")) + "</p><p>Preço: " + esc(r.q("price")) + "</p>"
                        + "<p>Pagamento indisponível no servidor de teste: a assinatura não é ativada.</p>");
        }
        return text(404, "Not found");
    }

    /** The account form: operation 0 = sign up (nome, email, senha[, foto]), 1 = sign in (email, senha), 2 = social sign in (email, nome, foto). */
    private Reply usuarioDao(Req r) {
        String op = r.q("operation"), email = r.q("email").trim();
        Map<String, Object> acc = account(email);
        if (op.equals("0")) {
            if (r.q("nome").isBlank() || !email.contains("@") || r.q("senha").length() < 5) return json(400, obj("error", "1"));
            if (acc != null) return json(409, obj("error", "0"));
            acc = newAccount(r.q("nome"), email, r.q("senha"), r.q("foto"));
            return json(200, obj("id_user", "" + num(acc, "id"), "token", token(acc)));
        }
        if (op.equals("1") && acc != null && acc.get("senha") != null && acc.get("senha").equals(r.q("senha")))
            return json(200, obj("token", token(acc), "usuario", accountJson(acc)));
        if (op.equals("1")) return json(401, obj("error", "1"));
        if (!op.equals("2") || !email.contains("@")) return json(400, obj("error", "1"));
        if (acc == null) acc = newAccount(r.q("nome").isBlank() ? email : r.q("nome"), email, null, r.q("foto"));
        return json(200, obj("token", token(acc), "usuario", accountJson(acc)));
    }

    /** Answers the account's premium days as plain text; the days the client asks for are not granted. */
    private Reply pro(Req r) {
        Map<String, Object> acc = account(r.q("email"));
        String hash = Base64.getEncoder().encodeToString((r.q("email") + r.q("id")).getBytes(Charset.forName("windows-1252")));
        if (acc == null || !r.q("id").equals("" + num(acc, "id")) || !hash.equals(r.q("hash"))) return text(401, "0");
        return text(200, "" + num(acc, "days"));
    }

    private Reply usuario(Req r, long uid, String b, String c) {
        if (id(b) != uid) return text(401, "Credenciais inválidas");
        if (c.isEmpty()) return json(200, obj("usuario", accountJson(account(uid))));
        if (!c.equals("playlists")) return text(404, "Not found");
        int lm = r.q("limit_musics").isEmpty() ? ALL : r.i("limit_musics", 25);
        return json(200, slice(filter(userPlaylists, p -> num(p, "id_usuario") == uid), r.i("offset", 0), r.q("limit").isEmpty() ? 20 : r.i("limit", 20))
                .stream().map(p -> playlistJson(p, lm)).collect(Collectors.toList()));
    }

    private Reply playlist(Req r, long uid, String b, String c) {
        Map<String, Object> body = r.json(), pl;
        List<Map<String, Object>> mine = filter(userPlaylists, p -> num(p, "id_usuario") == uid);
        if (b.isEmpty() || b.equals("musica")) { // by name: "nome" (create, delete), "old_name" (rename), "nome_playlist" (songs)
            String name = String.valueOf(body.getOrDefault(b.isEmpty() ? "nome" : "nome_playlist", body.getOrDefault("old_name", ""))).trim();
            pl = mine.stream().filter(p -> str(p, "nome").equalsIgnoreCase(name)).findFirst().orElse(null);
            if (b.isEmpty() && r.method.equals("POST")) {
                if (name.isEmpty()) return text(400, "Nome inválido");
                if (pl != null) return text(409, "Já existe uma playlist com esse nome");
                pl = obj("id_playlist", nextPlaylist++, "nome", name, "foto", String.valueOf(body.getOrDefault("foto", "")), "id_usuario", uid, "musicas", new ArrayList<>());
                for (Object m : (List<Object>) body.getOrDefault("musicas", List.of())) addMusic(pl, (Map<String, Object>) m);
                userPlaylists.add(pl);
                return json(200, playlistJson(pl, ALL));
            }
        } else {
            pl = mine.stream().filter(p -> num(p, "id_playlist") == id(b)).findFirst().orElse(null);
        }
        if (pl == null) return text(404, "Playlist não encontrada");
        Map<String, Object> p0 = pl;
        List<Map<String, Object>> musicas = (List<Map<String, Object>>) pl.get("musicas");
        switch (r.method + " " + (b.isEmpty() || b.equals("musica") ? b : "{id}") + (c.isEmpty() ? "" : "/" + c)) {
            case "PUT ": case "PUT {id}": // rename (old_name, playlist{nome}) or save the edit (nome, foto, musicas[{id_musica, ordem}])
                String nome = String.valueOf((b.isEmpty() ? (Map<String, Object>) body.getOrDefault("playlist", Map.of()) : body).getOrDefault("nome", "")).trim();
                if (nome.isEmpty()) return text(400, "Nome inválido");
                if (mine.stream().anyMatch(p -> p != p0 && str(p, "nome").equalsIgnoreCase(nome))) return text(409, "Já existe uma playlist com esse nome");
                pl.put("nome", nome);
                if (!b.isEmpty()) { // the songs sent, in their "ordem"; songs left out are removed
                    if (body.get("foto") != null) pl.put("foto", String.valueOf(body.get("foto")));
                    List<Map<String, Object>> order = new ArrayList<>((List<Map<String, Object>>) body.getOrDefault("musicas", List.of())), kept = new ArrayList<>();
                    order.sort(Comparator.comparingLong(o -> num(o, "ordem")));
                    for (Map<String, Object> o : order)
                        musicas.stream().filter(x -> num(x, "id_musica") == num(o, "id_musica") && !kept.contains(x)).findFirst().ifPresent(kept::add);
                    musicas.retainAll(kept);
                    musicas.sort(Comparator.comparingInt(kept::indexOf));
                }
                return json(200, playlistJson(pl, ALL));
            case "DELETE ": case "DELETE {id}":
                userPlaylists.remove(pl);
                return json(200, obj("id_playlist", num(pl, "id_playlist")));
            case "GET {id}":
                return json(200, playlistJson(pl, ALL));
            case "GET {id}/musics":
                return json(200, slice((List<Object>) playlistJson(pl, ALL).get("musicas"), r.i("offset", 0), r.q("limit").isEmpty() ? 25 : r.i("limit", 25)));
            case "POST musica": case "POST {id}/musica": case "DELETE musica": // musica{nome, artista, album, foto}; a song is its name and artist
                Map<String, Object> m = (Map<String, Object>) body.get("musica");
                if (m == null) return text(400, "Música inválida");
                Map<String, Object> same = musicas.stream().filter(x -> str(x, "nome").equalsIgnoreCase(str(m, "nome"))
                        && str(x, "artista").equalsIgnoreCase(str(m, "artista"))).findFirst().orElse(null);
                if (r.method.equals("DELETE") && same == null) return text(409, "A música não está na playlist");
                if (r.method.equals("POST") && same != null) return text(409, "A música já está na playlist");
                if (same != null) musicas.remove(same);
                else addMusic(pl, m);
                return json(200, playlistJson(pl, ALL));
        }
        return text(405, "Método não permitido");
    }

    private void addMusic(Map<String, Object> pl, Map<String, Object> m) {
        ((List<Object>) pl.get("musicas")).add(obj("id_musica", nextMusic++, "nome", str(m, "nome"), "artista", str(m, "artista"), "album", str(m, "album"), "foto", str(m, "foto")));
    }

    private Map<String, Object> playlistJson(Map<String, Object> pl, int limitMusics) {
        List<Map<String, Object>> ms = (List<Map<String, Object>>) pl.get("musicas");
        List<Object> out = new ArrayList<>();
        for (int k = 0; k < Math.min(limitMusics, ms.size()); k++) out.add(with(new LinkedHashMap<>(ms.get(k)), "ordem", (long) k));
        return obj("id_playlist", num(pl, "id_playlist"), "nome", str(pl, "nome"), "foto", str(pl, "foto"), "id_usuario", num(pl, "id_usuario"), "musicas", out);
    }

    private Map<String, Object> newAccount(String nome, String email, String senha, String foto) {
        Map<String, Object> a = obj("id", nextAccount++, "nome", nome.trim(), "email", email, "senha", senha, "foto", foto, "days", 0L);
        accounts.add(a);
        return a;
    }

    private Map<String, Object> account(String email) {
        return accounts.stream().filter(a -> str(a, "email").equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    private Map<String, Object> account(long id) {
        return accounts.stream().filter(a -> num(a, "id") == id).findFirst().orElse(null);
    }

    private String token(Map<String, Object> acc) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, num(acc, "id"));
        return t;
    }

    /** The account as JsonUtil.getUser reads it: premium when assinatura_iugo[0].situacao is "on". */
    private Map<String, Object> accountJson(Map<String, Object> a) {
        long days = num(a, "days");
        return obj("id_usuario", num(a, "id"), "nome", str(a, "nome"), "email", str(a, "email"), "foto", str(a, "foto"), "confirmada", true,
                "days", days, "assinatura_iugo", days > 0 ? List.of(obj("situacao", "on", "dias", days)) : List.of());
    }

    // ---------------------------------------------------------------- media

    /** A 2-second mono 16-bit WAV: a soft tone whose pitch depends on the video id. */
    private byte[] wav(String id) {
        return media.computeIfAbsent("wav:" + id, k -> {
            int n = RATE * 2;
            ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
            b.put("RIFF".getBytes(UTF_8)).putInt(36 + n * 2).put("WAVEfmt ".getBytes(UTF_8)).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes(UTF_8)).putInt(n * 2);
            double f = 220 + Math.floorMod(id.hashCode(), 12) * 40;
            for (int i = 0; i < n; i++) b.putShort((short) (Math.sin(2 * Math.PI * f * i / RATE) * 8000 * Math.min(1, Math.min(i, n - i) / 2205.0)));
            return b.array();
        });
    }

    /** A plain square PNG whose colour comes from its path. */
    private byte[] png(String key, int size) {
        return media.computeIfAbsent("png:" + key, k -> {
            BufferedImage im = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB(Math.floorMod(key.hashCode(), 360) / 360f, 0.5f, 0.8f);
            for (int x = 0; x < size; x++) for (int y = 0; y < size; y++) im.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(im, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    /** Honours one "Range: bytes=a-b" (players and multi-part downloads ask for parts). */
    private static Reply ranged(Req r, Reply full) {
        full.headers.put("Accept-Ranges", "bytes");
        String range = r.headers.getOrDefault("range", "");
        if (!range.matches("bytes=(\\d+-\\d*|-\\d+)")) return full;
        String[] se = range.substring(6).split("-", -1);
        int len = full.body.length, from = se[0].isEmpty() ? Math.max(0, len - Integer.parseInt(se[1])) : Integer.parseInt(se[0]);
        int to = se[0].isEmpty() || se[1].isEmpty() ? len - 1 : Math.min(len - 1, Integer.parseInt(se[1]));
        Reply part = from >= len || from > to ? new Reply(416, full.type, new byte[0]) : new Reply(206, full.type, Arrays.copyOfRange(full.body, from, to + 1));
        part.headers.put("Accept-Ranges", "bytes");
        part.headers.put("Content-Range", part.code == 416 ? "bytes */" + len : "bytes " + from + "-" + to + "/" + len);
        return part;
    }

    // ---------------------------------------------------------------- helpers

    private String img(String kind, long id, int size) {
        return base + "/img/" + kind + "/" + id + "/" + size + ".png";
    }

    private String trackText(Map<String, Object> t) {
        return str(t, "title") + " " + str(artists.get(num(t, "artist")), "name") + " " + str(albums.get(num(t, "album")), "title");
    }

    private String albumText(Map<String, Object> a) {
        return str(a, "title") + " " + str(artists.get(num(a, "artist")), "name");
    }

    private long genreOf(Map<String, Object> trackOrAlbum) {
        return num(artists.get(num(trackOrAlbum, "artist")), "genre");
    }

    /** The items whose text has a word starting with each word of the query (case and accents ignored), in the order given. */
    private static List<Map<String, Object>> match(Collection<Map<String, Object>> all, String q, Function<Map<String, Object>, String> text) {
        List<String> words = Arrays.asList(norm(q).split(" "));
        return norm(q).isEmpty() ? new ArrayList<>() : filter(all, x -> words.stream().allMatch(w -> (" " + norm(text.apply(x))).contains(" " + w)));
    }

    private static List<Map<String, Object>> filter(Collection<Map<String, Object>> all, Predicate<Map<String, Object>> p) {
        return all.stream().filter(p).collect(Collectors.toList());
    }

    private static List<Map<String, Object>> sorted(Collection<Map<String, Object>> all, String key) {
        return all.stream().sorted(Comparator.comparingLong((Map<String, Object> x) -> num(x, key)).reversed()).collect(Collectors.toList());
    }

    private static List<Map<String, Object>> ids(Map<String, Object> owner, String key, Map<Long, Map<String, Object>> from) {
        return ((List<Object>) owner.get(key)).stream().map(i -> from.get(((Number) i).longValue())).filter(x -> x != null).collect(Collectors.toList());
    }

    private static <T> List<T> slice(List<T> l, int from, int count) {
        return l.subList(Math.min(from, l.size()), (int) Math.min(l.size(), (long) from + count));
    }

    static String norm(String s) {
        return Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase().replaceAll("[^a-z0-9]+", " ").trim();
    }

    private static String slug(String s) {
        return norm(s).replace(' ', '-');
    }

    private static String seg(List<String> l, int i) {
        return i < l.size() ? l.get(i) : "";
    }

    private static long id(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static long num(Object m, String k) {
        Object v = ((Map<String, Object>) m).get(k);
        return v instanceof Number ? ((Number) v).longValue() : v == null ? 0 : id(v.toString());
    }

    private static String str(Map<String, Object> m, String k) {
        return m.get(k) == null ? "" : m.get(k).toString();
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> with(Map<String, Object> m, String k, Object v) {
        m.put(k, v);
        return m;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Reply json(int code, Object o) {
        return new Reply(code, "application/json; charset=utf-8", Json.write(o).getBytes(UTF_8));
    }

    private static Reply text(int code, String s) {
        return new Reply(code, "text/plain; charset=utf-8", s.getBytes(UTF_8));
    }

    private static Reply html(String title, String body) {
        return new Reply(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>").getBytes(UTF_8));
    }
}
