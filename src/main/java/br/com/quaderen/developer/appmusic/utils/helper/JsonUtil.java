/*
 * Turns HTTP responses into app models and strings, and performs the HTTP calls that fetch them.
 * The JSON parsers each walk a fixed path of member names with a streaming JsonReader, turn every
 * entry of the target array into an ItemWithVersoes, and pass over all other members with
 * skipValue so the reader stays aligned. The text scanners read HTML line by line and cut out a
 * single value or a block of lines between markers, while Jsoup handles lyrics links and lyrics
 * text. Every network helper uses the shared client from StaticValues.getInstance(), and several
 * return the body stream that a parser here then consumes, as getRelatedArtists does with
 * getInputStream and getChartArt. Most parsers close the stream they are given; the three search
 * parsers that have no finally block leave it open.
 */
package br.com.quaderen.developer.appmusic.utils.helper;

import android.content.Context;
import android.util.JsonReader;
import android.util.JsonToken;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.models.User;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;

import org.jsoup.Jsoup;

import org.jsoup.safety.Safelist;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Only static methods and no fields, so calls share no state inside this class; the one shared
 * object they use is the OkHttp client held by StaticValues.
 */
public class JsonUtil {
    /**
     * Reads a document shaped as album, then tracks, then a track array, and returns one item per
     * track entry in array order: name becomes the title, artist.name the subtitle, and the image
     * entries the two photos. Members outside that path are consumed with skipValue, so the reader
     * always sits on the next name when a loop checks hasNext again. The stream is closed in the
     * finally block whether parsing succeeds or throws, so the caller does not close it.
     */
    public static List<ItemWithVersoes> getMusicsAlbumsLF(InputStream stream) throws Exception {
        List<ItemWithVersoes> list = new ArrayList<>();
        // UTF-8 is named here so decoding does not depend on the device charset.
        JsonReader reader = new JsonReader(new InputStreamReader(stream, "UTF-8"));
        AlertUtil.log("getTracksSearchLastFM", reader.toString());
        try {
            reader.beginObject();
            String name = reader.nextName();
            AlertUtil.log("getTracksSearchLastFM", "init");
            while (reader.hasNext()) {
                if (name.equals("album")) {
                    AlertUtil.log("getTracksSearchLastFM", "results");
                    // Only the tracks member of the album object is descended into; every other
                    // member of the album is skipped, so nothing from the album itself reaches the
                    // items.
                    reader.beginObject();
                    while (reader.hasNext()) {
                        name = reader.nextName();
                        if (name.equals("tracks")) {
                            AlertUtil.log("getTracksSearchLastFM", "trackmatches");
                            reader.beginObject();
                            while (reader.hasNext()) {
                                name = reader.nextName();
                                if (name.equals("track")) {
                                    AlertUtil.log("getTracksSearchLastFM", "track");
                                    // track has to be an array at this point; beginArray throws
                                    // IllegalStateException when it is a single object or another
                                    // type.
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        // A fresh item for each array entry; any field the entry
                                        // does not carry stays at the ItemWithVersoes default.
                                        ItemWithVersoes item = new ItemWithVersoes();
                                        reader.beginObject();
                                        while (reader.hasNext()) {
                                            name = reader.nextName();
                                            if (name.equals("name")) {
                                                item.setTitulo(nextStringSafeNull(reader));

                                            } else if (name.equals("image")) {
                                                // Each image entry is an object with a URL under
                                                // "#text" and a label under "size". The URL is held
                                                // in url until the size arrives, so the pair only
                                                // works with "#text" first. Example:
                                                // {"#text":"a.png","size":"large"} sets the small
                                                // photo to a.png, and
                                                // {"#text":"b.png","size":"extralarge"} sets the
                                                // main photo to b.png. Other sizes are read and
                                                // dropped, and a later entry with the same size
                                                // overwrites an earlier one.
                                                reader.beginArray();
                                                while (reader.hasNext()) {
                                                    reader.beginObject();
                                                    // url is reset for each image object, so a size with
                                                    // no "#text" before it in the same object stores
                                                    // null instead of the previous image's URL.
                                                    String url = null;
                                                    while (reader.hasNext()) {
                                                        name = reader.nextName();

                                                        if (name.equals("#text")) {
                                                            url = nextStringSafeNull(reader);
                                                        } else if (name.equals("size")) {
                                                            String size = nextStringSafeNull(reader);


                                                            if (size.equals("large")) {
                                                                item.setFotoSmall(url);
                                                            } else if (size.equals("extralarge")) {
                                                                item.setFoto(url);
                                                            }

                                                        } else {
                                                            reader.skipValue();
                                                        }
                                                    }
                                                    reader.endObject();
                                                }
                                                reader.endArray();

                                            } else if (name.equals("artist")) {
                                                // In this response artist is an object, and only its
                                                // name is kept as the subtitle; the search parsers
                                                // below read artist as a plain string instead.
                                                reader.beginObject();
                                                while (reader.hasNext()) {
                                                    name = reader.nextName();
                                                    if (name.equals("name")) {
                                                        item.setSubTitulo(nextStringSafeNull(reader));

                                                    } else {
                                                        reader.skipValue();
                                                    }
                                                }
                                                reader.endObject();

                                            } else {
                                                // skipValue consumes one whole value, nested objects
                                                // and arrays included, so an unknown member of any
                                                // depth is passed over in one call.
                                                reader.skipValue();
                                            }
                                        }
                                        // endObject has to run before the item is added so the
                                        // reader moves on to the next array element; the item is
                                        // added even when it got no name or image.
                                        reader.endObject();
                                        list.add(item);
                                    }
                                    reader.endArray();
                                } else {
                                    reader.skipValue();
                                }
                            }
                            reader.endObject();
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                } else {
                    reader.skipValue();
                }
            }

            reader.endObject();
        } finally {
            // These closes run on every exit, parse errors included, which is why callers hand
            // over the stream and never close it themselves.
            stream.close();
            reader.close();
        }
        return list;
    }


    /**
     * Parses a search reply of the form results, then trackmatches, then a track array, into one
     * item per track. Unlike getMusicsAlbumsLF, artist is read here as a plain string straight
     * into the subtitle, so an artist given as an object would make nextString throw
     * IllegalStateException. Image entries follow the same "#text" before "size" rule.
     */
    public static List<ItemWithVersoes> getTracksSearchLastFM(InputStream stream) throws Exception {
        List<ItemWithVersoes> list = new ArrayList<>();
        // Declared outside the try so the finally block can reach it.
        JsonReader reader = null;
        try {
            reader = new JsonReader(new InputStreamReader(stream, "UTF-8"));
            AlertUtil.log("getTracksSearchLastFM", reader.toString());
            reader.beginObject();
            String name = reader.nextName();
            AlertUtil.log("getTracksSearchLastFM", "init");
            while (reader.hasNext()) {
                if (name.equals("results")) {
                    AlertUtil.log("getTracksSearchLastFM", "results");
                    reader.beginObject();
                    while (reader.hasNext()) {
                        name = reader.nextName();
                        // Only trackmatches is descended into; sibling members of results are
                        // skipped.
                        if (name.equals("trackmatches")) {
                            AlertUtil.log("getTracksSearchLastFM", "trackmatches");
                            reader.beginObject();
                            while (reader.hasNext()) {
                                name = reader.nextName();
                                if (name.equals("track")) {
                                    AlertUtil.log("getTracksSearchLastFM", "track");
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        // Items keep the array order of the reply; nothing is
                                        // filtered or deduplicated.
                                        ItemWithVersoes item = new ItemWithVersoes();
                                        reader.beginObject();
                                        while (reader.hasNext()) {
                                            name = reader.nextName();
                                            if (name.equals("name")) {
                                                item.setTitulo(nextStringSafeNull(reader));
                                            } else if (name.equals("artist")) {
                                                item.setSubTitulo(nextStringSafeNull(reader));
                                            } else if (name.equals("image")) {
                                                // Same image rule as in getMusicsAlbumsLF: within
                                                // each entry the "#text" URL must come before its
                                                // "size" label to be stored.
                                                reader.beginArray();
                                                while (reader.hasNext()) {
                                                    reader.beginObject();
                                                    String url = null;
                                                    while (reader.hasNext()) {
                                                        name = reader.nextName();
                                                        if (name.equals("#text")) {
                                                            url = nextStringSafeNull(reader);
                                                        } else if (name.equals("size")) {
                                                            String size = nextStringSafeNull(reader);


                                                            if (size.equals("large")) {
                                                                item.setFotoSmall(url);
                                                            } else if (size.equals("extralarge")) {
                                                                item.setFoto(url);
                                                            }
                                                        } else {
                                                            reader.skipValue();
                                                        }
                                                    }
                                                    reader.endObject();
                                                }
                                                reader.endArray();
                                            } else {
                                                reader.skipValue();
                                            }
                                        }
                                        reader.endObject();

                                        list.add(item);
                                    }
                                    reader.endArray();
                                } else {
                                    reader.skipValue();
                                }
                            }
                            reader.endObject();
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                } else {
                    reader.skipValue();
                }
            }

            reader.endObject();
        } finally {
            stream.close();
            reader.close();
        }
        return list;
    }

    /**
     * Parses root[key], then an artist array, into items, with key falling back to
     * "similarartists" when null; another key lets the same walk read any reply whose artist array
     * sits under a different top-level name. Each artist's name becomes both title and subtitle,
     * and image entries give the photos. Every item starts with idArtista -2 and no branch here
     * replaces it.
     */
    public static List<ItemWithVersoes> getArtistsSimilarLF(InputStream stream, String key) throws Exception {
        key = (key == null) ? "similarartists" : key;

        List<ItemWithVersoes> list = new ArrayList<>();
        JsonReader reader = null;
        try {
            reader = new JsonReader(new InputStreamReader(stream, "UTF-8"));
            AlertUtil.log("getTracksSearchLastFM", reader.toString());
            reader.beginObject();
            AlertUtil.log("getTracksSearchLastFM", "init");
            while (reader.hasNext()) {
                // The name is read inside the loop, so the wanted key is found wherever it sits
                // among the root members, and every other root member is skipped.
                String name = reader.nextName();
                if (name.equals(key)) {
                    AlertUtil.log("getTracksSearchLastFM", "trackmatches");
                    reader.beginObject();
                    while (reader.hasNext()) {
                        name = reader.nextName();
                        // The artist array must sit directly inside the key's object; other
                        // members there are skipped.
                        if (name.equals("artist")) {
                            AlertUtil.log("getTracksSearchLastFM", "track");
                            reader.beginArray();
                            AlertUtil.log("getTracksSearchLastFM", reader.toString());
                            while (reader.hasNext()) {
                                ItemWithVersoes item = new ItemWithVersoes();

                                item.idArtista = -2L;
                                reader.beginObject();
                                while (reader.hasNext()) {
                                    name = reader.nextName();
                                    if (name.equals("name")) {
                                        item.setSubTitulo(nextStringSafeNull(reader));
                                        // The title is copied from the subtitle once that is set,
                                        // so both hold the same name, or both null when the value
                                        // was JSON null.
                                        item.setTitulo(item.getSubTitulo());
                                        AlertUtil.log("getTracksSearchLastFM", item.getTitulo());
                                    } else if (name.equals("image")) {
                                        reader.beginArray();
                                        while (reader.hasNext()) {
                                            reader.beginObject();
                                            String url = null;
                                            while (reader.hasNext()) {
                                                name = reader.nextName();
                                                if (name.equals("#text")) {
                                                    url = nextStringSafeNull(reader);
                                                } else if (name.equals("size")) {
                                                    String size = nextStringSafeNull(reader);

                                                    if (size.equals("large")) {
                                                        item.setFotoSmall(url);
                                                    } else if (size.equals("extralarge")) {
                                                        item.setFoto(url);
                                                    }
                                                } else {
                                                    reader.skipValue();
                                                }

                                            }
                                            reader.endObject();
                                        }
                                        reader.endArray();
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                reader.endObject();

                                list.add(item);
                            }
                            reader.endArray();
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                } else {
                    reader.skipValue();
                }
            }

            reader.endObject();
        } finally {
            stream.close();
            reader.close();
        }
        return list;
    }


    /**
     * Parses similartracks, then a track array: each track gives its title from name, its subtitle
     * from artist.name and its photos from image. As in getArtistsSimilarLF, every item carries
     * idArtista -2 because no id is read.
     */
    public static List<ItemWithVersoes> getSugestaoLastFM(InputStream stream) throws Exception {
        List<ItemWithVersoes> list = new ArrayList<>();
        JsonReader reader = new JsonReader(new InputStreamReader(stream, "UTF-8"));
        AlertUtil.log("getTracksSearchLastFM", reader.toString());
        try {
            reader.beginObject();
            AlertUtil.log("getTracksSearchLastFM", "init");
            while (reader.hasNext()) {
                String name = reader.nextName();
                // Only the similartracks member is used; other root members are skipped in
                // whatever order they appear.
                if (name.equals("similartracks")) {
                    AlertUtil.log("getTracksSearchLastFM", "trackmatches");
                    reader.beginObject();
                    while (reader.hasNext()) {
                        name = reader.nextName();
                        if (name.equals("track")) {
                            AlertUtil.log("getTracksSearchLastFM", "track");
                            reader.beginArray();
                            AlertUtil.log("getTracksSearchLastFM", reader.toString());
                            while (reader.hasNext()) {
                                ItemWithVersoes item = new ItemWithVersoes();
                                item.idArtista = -2L;
                                reader.beginObject();
                                while (reader.hasNext()) {
                                    name = reader.nextName();
                                    // A track without an artist member keeps the default subtitle,
                                    // and one without name keeps the default title.
                                    if (name.equals("name")) {
                                        item.setTitulo(nextStringSafeNull(reader));
                                        AlertUtil.log("getTracksSearchLastFM", item.getTitulo());
                                    } else if (name.equals("image")) {
                                        reader.beginArray();
                                        while (reader.hasNext()) {
                                            reader.beginObject();
                                            String url = null;
                                            while (reader.hasNext()) {
                                                name = reader.nextName();
                                                if (name.equals("#text")) {
                                                    url = nextStringSafeNull(reader);
                                                } else if (name.equals("size")) {
                                                    String size = nextStringSafeNull(reader);

                                                    if (size.equals("large")) {
                                                        item.setFotoSmall(url);
                                                    } else if (size.equals("extralarge")) {
                                                        item.setFoto(url);
                                                    }
                                                } else {
                                                    reader.skipValue();
                                                }

                                            }
                                            reader.endObject();
                                        }
                                        reader.endArray();
                                    } else if (name.equals("artist")) {
                                        reader.beginObject();
                                        while (reader.hasNext()) {
                                            name = reader.nextName();
                                            if (name.equals("name")) {
                                                item.setSubTitulo(nextStringSafeNull(reader));

                                            } else {
                                                reader.skipValue();
                                            }
                                        }
                                        reader.endObject();
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                reader.endObject();

                                list.add(item);
                            }
                            reader.endArray();
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                } else {
                    reader.skipValue();
                }
            }

            reader.endObject();
        } finally {
            stream.close();
            reader.close();
        }
        return list;
    }


    /**
     * Parses root[key], then an album array, with key falling back to "topalbums" when null. Each
     * album's name is stored both as albumName and as the title, artist.name becomes the subtitle
     * and the image entries the photos. idArtista stays -2 for all items since no id is read from
     * the reply.
     */
    public static List<ItemWithVersoes> getTopAlbumsArtistLF(InputStream stream, String key) throws Exception {
        key = (key == null) ? "topalbums" : key;
        List<ItemWithVersoes> list = new ArrayList<>();
        JsonReader reader = null;
        try {
            reader = new JsonReader(new InputStreamReader(stream, "UTF-8"));
            AlertUtil.log("getTracksSearchLastFM", reader.toString());
            reader.beginObject();
            AlertUtil.log("getTracksSearchLastFM", "init");
            while (reader.hasNext()) {


                String name = reader.nextName();
                if (name.equals(key)) {
                    AlertUtil.log("getTracksSearchLastFM", "trackmatches");
                    reader.beginObject();
                    while (reader.hasNext()) {
                        name = reader.nextName();
                        // album must be an array of objects; each object becomes one item in reply
                        // order.
                        if (name.equals("album")) {
                            AlertUtil.log("getTracksSearchLastFM", "track");
                            reader.beginArray();
                            AlertUtil.log("getTracksSearchLastFM", reader.toString());
                            while (reader.hasNext()) {
                                ItemWithVersoes item = new ItemWithVersoes();
                                item.idArtista = -2L;
                                reader.beginObject();
                                while (reader.hasNext()) {
                                    name = reader.nextName();
                                    if (name.equals("name")) {
                                        // albumName is filled first and the title copied from it,
                                        // so the two always match.
                                        item.albumName = nextStringSafeNull(reader);
                                        item.setTitulo(item.albumName);
                                        AlertUtil.log("getTracksSearchLastFM", item.getTitulo());
                                    } else if (name.equals("image")) {
                                        reader.beginArray();
                                        while (reader.hasNext()) {
                                            reader.beginObject();
                                            String url = null;
                                            while (reader.hasNext()) {
                                                name = reader.nextName();
                                                if (name.equals("#text")) {
                                                    url = nextStringSafeNull(reader);
                                                } else if (name.equals("size")) {
                                                    String size = nextStringSafeNull(reader);

                                                    if (size.equals("large")) {
                                                        item.setFotoSmall(url);
                                                    } else if (size.equals("extralarge")) {
                                                        item.setFoto(url);
                                                    }
                                                } else {
                                                    reader.skipValue();
                                                }

                                            }
                                            reader.endObject();
                                        }
                                        reader.endArray();
                                    } else if (name.equals("artist")) {
                                        reader.beginObject();
                                        while (reader.hasNext()) {
                                            name = reader.nextName();
                                            if (name.equals("name")) {
                                                item.setSubTitulo(nextStringSafeNull(reader));

                                            } else {
                                                reader.skipValue();
                                            }
                                        }
                                        reader.endObject();
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                reader.endObject();

                                list.add(item);
                            }
                            reader.endArray();
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                } else {
                    reader.skipValue();
                }
            }

            reader.endObject();
        } finally {
            stream.close();
            reader.close();
        }
        return list;
    }

    /**
     * Parses toptracks, then a track array, with the same per-track fields as getSugestaoLastFM:
     * name as title, artist.name as subtitle and the large and extralarge images as photos, with
     * idArtista -2 throughout.
     */
    public static List<ItemWithVersoes> getTopTracksArtistLF(InputStream stream) throws Exception {
        List<ItemWithVersoes> list = new ArrayList<>();
        JsonReader reader = null;
        try {
            reader = new JsonReader(new InputStreamReader(stream, "UTF-8"));
            AlertUtil.log("getTracksSearchLastFM", reader.toString());
            reader.beginObject();
            AlertUtil.log("getTracksSearchLastFM", "init");
            while (reader.hasNext()) {


                String name = reader.nextName();
                if (name.equals("toptracks")) {
                    AlertUtil.log("getTracksSearchLastFM", "trackmatches");
                    reader.beginObject();
                    while (reader.hasNext()) {
                        name = reader.nextName();
                        if (name.equals("track")) {
                            AlertUtil.log("getTracksSearchLastFM", "track");
                            reader.beginArray();
                            AlertUtil.log("getTracksSearchLastFM", reader.toString());
                            while (reader.hasNext()) {
                                ItemWithVersoes item = new ItemWithVersoes();
                                item.idArtista = -2L;
                                reader.beginObject();
                                while (reader.hasNext()) {
                                    name = reader.nextName();
                                    if (name.equals("name")) {
                                        item.setTitulo(nextStringSafeNull(reader));
                                        AlertUtil.log("getTracksSearchLastFM", item.getTitulo());
                                    } else if (name.equals("image")) {
                                        reader.beginArray();
                                        while (reader.hasNext()) {
                                            reader.beginObject();
                                            String url = null;
                                            while (reader.hasNext()) {
                                                name = reader.nextName();
                                                if (name.equals("#text")) {
                                                    url = nextStringSafeNull(reader);
                                                } else if (name.equals("size")) {
                                                    String size = nextStringSafeNull(reader);

                                                    if (size.equals("large")) {
                                                        item.setFotoSmall(url);
                                                    } else if (size.equals("extralarge")) {
                                                        item.setFoto(url);
                                                    }
                                                } else {
                                                    reader.skipValue();
                                                }

                                            }
                                            reader.endObject();
                                        }
                                        reader.endArray();
                                    } else if (name.equals("artist")) {
                                        reader.beginObject();
                                        while (reader.hasNext()) {
                                            name = reader.nextName();
                                            if (name.equals("name")) {
                                                item.setSubTitulo(nextStringSafeNull(reader));

                                            } else {
                                                reader.skipValue();
                                            }
                                        }
                                        reader.endObject();
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                reader.endObject();

                                list.add(item);
                            }
                            reader.endArray();
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                } else {
                    reader.skipValue();
                }
            }

            reader.endObject();
        } finally {
            stream.close();
            reader.close();
        }
        return list;
    }


    /**
     * Collects the name of every entry in toptags, then the tag array, as plain strings in array
     * order. A tag whose name is JSON null adds a null element, and a tag without a name member
     * adds nothing. All other members of each tag are skipped.
     */
    public static List<String> getTags(InputStream stream) throws Exception {
        List<String> list = new ArrayList<>();
        JsonReader reader = new JsonReader(new InputStreamReader(stream, "UTF-8"));
        AlertUtil.log("getTracksSearchLastFM", reader.toString());
        try {
            reader.beginObject();
            AlertUtil.log("getTracksSearchLastFM", "init");
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("toptags")) {
                    AlertUtil.log("getTracksSearchLastFM", "tagtrackmatches");
                    reader.beginObject();
                    while (reader.hasNext()) {
                        name = reader.nextName();
                        if (name.equals("tag")) {
                            AlertUtil.log("getTracksSearchLastFM", "tagtrack");
                            reader.beginArray();
                            AlertUtil.log("getTracksSearchLastFM", reader.toString());
                            while (reader.hasNext()) {
                                reader.beginObject();
                                while (reader.hasNext()) {

                                    name = reader.nextName();
                                    if (name.equals("name")) {
                                        // One string per name member, so a tag object that
                                        // repeated name would add two entries.
                                        list.add(nextStringSafeNull(reader));
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                reader.endObject();
                            }
                            reader.endArray();
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                } else {
                    reader.skipValue();
                }
            }

            reader.endObject();
        } finally {
            stream.close();
            reader.close();
        }
        return list;
    }

    /**
     * Parses tracks, then a track array, into items with title, subtitle from artist.name and
     * photos. Only the root's first name is examined and there is no loop over root members: after
     * that member, endObject expects the root to end, so a root with further members makes it
     * throw IllegalStateException.
     */
    public static List<ItemWithVersoes> getTracksTag(InputStream stream) throws Exception {
        List<ItemWithVersoes> list = new ArrayList<>();
        JsonReader reader = new JsonReader(new InputStreamReader(stream, "UTF-8"));

        AlertUtil.log("getTracksSearchLastFM", reader.toString());
        try {
            reader.beginObject();
            String name = reader.nextName();
            AlertUtil.log("getTracksSearchLastFM", "init");
            if (name.equals("tracks")) {
                AlertUtil.log("getTracksSearchLastFM", "trackmatches");
                reader.beginObject();
                while (reader.hasNext()) {
                    name = reader.nextName();
                    if (name.equals("track")) {
                        AlertUtil.log("getTracksSearchLastFM", "track");
                        reader.beginArray();
                        while (reader.hasNext()) {
                            ItemWithVersoes item = new ItemWithVersoes();
                            reader.beginObject();
                            while (reader.hasNext()) {
                                name = reader.nextName();
                                if (name.equals("name")) {
                                    item.setTitulo(nextStringSafeNull(reader));
                                } else if (name.equals("image")) {
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        String url = null;
                                        reader.beginObject();

                                        while (reader.hasNext()) {
                                            name = reader.nextName();
                                            if (name.equals("#text")) {
                                                url = nextStringSafeNull(reader);
                                            } else if (name.equals("size")) {
                                                String size = nextStringSafeNull(reader);
                                                if (size.equals("large")) {
                                                    item.setFotoSmall(url);
                                                } else if (size.equals("extralarge")) {
                                                    item.setFoto(url);
                                                }
                                            } else {
                                                reader.skipValue();
                                            }
                                        }
                                        reader.endObject();
                                    }
                                    reader.endArray();
                                } else if (name.equals("artist")) {
                                    reader.beginObject();
                                    while (reader.hasNext()) {
                                        name = reader.nextName();
                                        if (name.equals("name")) {
                                            item.setSubTitulo(nextStringSafeNull(reader));
                                        } else {
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endObject();
                                } else {
                                    reader.skipValue();
                                }
                            }
                            reader.endObject();
                            list.add(item);
                        }
                        reader.endArray();
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
            } else {
                // With another first name its value is skipped and nothing is parsed, which
                // returns an empty list as long as no other root member follows.
                reader.skipValue();
            }
            reader.endObject();
        } finally {
            stream.close();
            reader.close();
        }
        return list;
    }

    /**
     * Parses results, then albummatches, then an album array. name becomes albumName and title,
     * artist is read as a plain string into the subtitle, and image entries give the photos. Every
     * item gets idAlbum -2, while idArtista is left at its default.
     */
    public static List<ItemWithVersoes> getAlbunsSearchLastFM(InputStream stream) throws Exception {
        List<ItemWithVersoes> list = new ArrayList<>();
        JsonReader reader = new JsonReader(new InputStreamReader(stream, "UTF-8"));
        AlertUtil.log("getTracksSearchLastFM", reader.toString());
        try {
            reader.beginObject();
            String name = reader.nextName();
            AlertUtil.log("getTracksSearchLastFM", "init");
            while (reader.hasNext()) {
                if (name.equals("results")) {
                    AlertUtil.log("getTracksSearchLastFM", "results");
                    reader.beginObject();
                    while (reader.hasNext()) {
                        name = reader.nextName();
                        if (name.equals("albummatches")) {
                            AlertUtil.log("getTracksSearchLastFM", "trackmatches");
                            reader.beginObject();
                            while (reader.hasNext()) {
                                name = reader.nextName();
                                if (name.equals("album")) {
                                    AlertUtil.log("getTracksSearchLastFM", "track");
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        ItemWithVersoes item = new ItemWithVersoes();
                                        item.idAlbum = -2L;

                                        reader.beginObject();
                                        while (reader.hasNext()) {
                                            name = reader.nextName();
                                            if (name.equals("name")) {
                                                item.albumName = nextStringSafeNull(reader);
                                                item.setTitulo(item.albumName);

                                            } else if (name.equals("artist")) {
                                                // artist is a plain string in this reply; an object
                                                // there would make nextString throw
                                                // IllegalStateException.
                                                item.setSubTitulo(nextStringSafeNull(reader));
                                            } else if (name.equals("image")) {
                                                reader.beginArray();
                                                while (reader.hasNext()) {
                                                    reader.beginObject();
                                                    String url = null;
                                                    while (reader.hasNext()) {
                                                        name = reader.nextName();
                                                        if (name.equals("#text")) {
                                                            url = nextStringSafeNull(reader);
                                                        } else if (name.equals("size")) {
                                                            String size = nextStringSafeNull(reader);


                                                            if (size.equals("large")) {
                                                                item.setFotoSmall(url);
                                                            } else if (size.equals("extralarge")) {
                                                                item.setFoto(url);
                                                            }
                                                        } else {
                                                            reader.skipValue();
                                                        }
                                                    }
                                                    reader.endObject();
                                                }
                                                reader.endArray();
                                            } else {
                                                reader.skipValue();
                                            }
                                        }
                                        reader.endObject();

                                        list.add(item);
                                    }
                                    reader.endArray();
                                } else {
                                    reader.skipValue();
                                }
                            }
                            reader.endObject();
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                } else {
                    reader.skipValue();
                }
            }

            reader.endObject();
        } finally {
            stream.close();
            reader.close();
        }
        return list;
    }

    /**
     * Parses results, then artistmatches, then an artist array. The artist name fills only the
     * subtitle, so the title stays at its default, unlike getArtistsSimilarLF which fills both.
     * Every item gets idArtista -2 and photos from the image entries.
     */
    public static List<ItemWithVersoes> getArtistsSearchLastFM(InputStream stream) throws Exception {
        List<ItemWithVersoes> list = new ArrayList<>();
        JsonReader reader = new JsonReader(new InputStreamReader(stream, "UTF-8"));
        AlertUtil.log("getTracksSearchLastFM", reader.toString());
        try {
            reader.beginObject();
            String name = reader.nextName();
            AlertUtil.log("getTracksSearchLastFM", "init");
            while (reader.hasNext()) {
                if (name.equals("results")) {
                    AlertUtil.log("getTracksSearchLastFM", "results");
                    reader.beginObject();
                    while (reader.hasNext()) {
                        name = reader.nextName();
                        if (name.equals("artistmatches")) {
                            AlertUtil.log("getTracksSearchLastFM", "trackmatches");
                            reader.beginObject();
                            while (reader.hasNext()) {
                                name = reader.nextName();
                                if (name.equals("artist")) {
                                    AlertUtil.log("getTracksSearchLastFM", "track");
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        ItemWithVersoes item = new ItemWithVersoes();
                                        item.idArtista = -2L;
                                        reader.beginObject();
                                        while (reader.hasNext()) {
                                            name = reader.nextName();
                                            if (name.equals("name")) {
                                                item.setSubTitulo(nextStringSafeNull(reader));
                                            } else if (name.equals("image")) {
                                                reader.beginArray();
                                                while (reader.hasNext()) {
                                                    reader.beginObject();
                                                    String url = null;
                                                    while (reader.hasNext()) {
                                                        name = reader.nextName();
                                                        if (name.equals("#text")) {
                                                            url = nextStringSafeNull(reader);
                                                        } else if (name.equals("size")) {
                                                            String size = nextStringSafeNull(reader);


                                                            if (size.equals("large")) {
                                                                item.setFotoSmall(url);
                                                            } else if (size.equals("extralarge")) {
                                                                item.setFoto(url);
                                                            }
                                                        } else {
                                                            reader.skipValue();
                                                        }
                                                    }
                                                    reader.endObject();
                                                }
                                                reader.endArray();
                                            } else {
                                                reader.skipValue();
                                            }
                                        }
                                        reader.endObject();

                                        list.add(item);
                                    }
                                    reader.endArray();
                                } else {
                                    reader.skipValue();
                                }
                            }
                            reader.endObject();
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                } else {
                    reader.skipValue();
                }
            }

            reader.endObject();
        } finally {
            stream.close();
            reader.close();
        }
        return list;
    }

    /**
     * Reads the whole stream line by line and returns the text with each line containing "<!--"
     * left out. Lines are joined with no separator, so the source's line breaks are lost. An
     * exception while reading is printed and the text gathered up to that point is returned, so
     * the result is never null.
     */
    public static String getInitYtMp3(InputStream stream) {
        String resto;
        BufferedReader in = null;
        StringBuilder builder = new StringBuilder();
        try {
            // No charset is given to the InputStreamReader, so the platform default is used; on
            // Android that is UTF-8.
            BufferedInputStream bi = new BufferedInputStream(stream);
            in = new BufferedReader(new InputStreamReader(bi));
            while ((resto = in.readLine()) != null) {


                // A line is dropped whole even when the marker is only part of it, while the inner
                // lines of a comment spanning several lines are kept, since only the line holding
                // "<!--" is tested.
                if (!resto.contains("<!--")) {
                    builder.append(resto);
                    AlertUtil.log("addString", resto);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return builder.toString();
    }

    /**
     * Finds the first line containing "js/converter" and cuts a value from it: the text after
     * ".js?" up to the next double quote, then the part of that between the first "=" and the
     * first "&". Example: a line holding src="/js/converter.js?v=abc&x=1" yields v=abc&x=1 after
     * the first cut and abc after the second. Unlike the other scanners, exceptions reach the
     * caller: with no matching line resto is null and indexOf throws NullPointerException, and a
     * missing "&" makes substring throw StringIndexOutOfBoundsException.
     */
    public static String getYtmp3(InputStream stream) throws Exception {
        String resto = null;
        BufferedReader in = null;
        try {
            BufferedInputStream bi = new BufferedInputStream(stream);
            in = new BufferedReader(new InputStreamReader(bi));
            while ((resto = in.readLine()) != null) {

                if (resto.contains("js/converter")) {
                    break;
                }
            }
            // +4 skips the four characters of ".js?" so the cut starts at the query text.
            int temp = resto.indexOf(".js?") + 4;
            int indexpos = resto.indexOf("\"", temp);
            resto = resto.substring(temp, indexpos);
            // Searching "=" and "&" in the shortened text keeps both cuts inside the query; a
            // value that itself contains "=" is cut at its first one.
            temp = resto.indexOf("=") + 1;
            indexpos = resto.indexOf("&");
            resto = resto.substring(temp, indexpos);
        } finally {
            try {
                stream.close();
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resto;
    }

    /**
     * Returns the href value of the first line containing <a href=", or null. Example: for the
     * line <a href="a.mp3">Get</a> the start is the match index plus 9, the length of <a href=",
     * and the end is the next double quote, giving a.mp3. With no matching line resto stays null,
     * the indexOf call throws NullPointerException, the catch prints it and null is returned.
     */
    public static String getdownLink(InputStream stream) {
        String resto = null;
        BufferedReader in = null;
        try {
            BufferedInputStream bi = new BufferedInputStream(stream);
            in = new BufferedReader(new InputStreamReader(bi));
            String line;
            while ((line = in.readLine()) != null) {

                if (line.contains("<a href=\"")) {
                    resto = line;
                    break;
                }
            }
            int indexpos = resto.indexOf("<a href=\"") + 9;


            // Logs the position of the first double quote anywhere in the line, which need not be
            // the href's; it has no effect on the result.
            AlertUtil.log("indexPos", resto.indexOf("\"") + "");

            // Searching from indexpos starts past the opening quote, so end lands on the closing
            // quote of the href value.
            int end = resto.indexOf("\"", indexpos);
            resto = resto.substring(indexpos, end);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resto;
    }

    /**
     * Returns the concatenated lines from the first one containing "ytplayer.config", that line
     * included, up to but not including the first later line containing class="lyrics-report".
     * Without the start marker the result is empty; without the end marker it runs to the end of
     * the stream. Lines are joined without separators, and a read failure returns what was
     * gathered so far.
     */
    public static String getLetraText(InputStream stream) {
        String resto;
        BufferedReader in = null;
        StringBuilder builder = new StringBuilder();
        try {
            BufferedInputStream bi = new BufferedInputStream(stream);
            in = new BufferedReader(new InputStreamReader(bi));
            boolean start = false;
            while ((resto = in.readLine()) != null) {

                // Once set, start stays set, so the start marker only matters until its first
                // match.
                if (!start && resto.contains("ytplayer.config")) {
                    start = true;
                }


                if (start) {

                    // The end check only runs after start, so an end marker before the start
                    // marker is ignored; when both markers are on one line, that line is not
                    // appended and the result is empty.
                    if (resto.contains("class=\"lyrics-report\"")) {
                        break;
                    } else {
                        builder.append(resto);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return builder.toString();
    }

    /**
     * Returns the quoted value after "_id:'" on the first line containing "_id:", ending at the
     * last single quote of that line. Example: for the line _id:'abc123', the start is the index
     * of "_id:'" plus 5 and the end is the final quote, giving abc123. With no such line the
     * NullPointerException from resto.indexOf is caught and null is returned.
     */
    public static String getIDdow(InputStream stream) {
        String resto = null;
        BufferedReader in = null;
        try {
            BufferedInputStream bi = new BufferedInputStream(stream);
            in = new BufferedReader(new InputStreamReader(bi));
            String line;
            while ((line = in.readLine()) != null) {

                if (line.contains("_id:")) {
                    resto = line;
                    break;
                }
            }
            int indexpos = resto.indexOf("_id:'") + 5;

            // lastIndexOf makes a line with several quoted values return everything up to the
            // final quote: _id:'a', k:'b' gives a', k:'b rather than a.
            resto = resto.substring(indexpos, resto.lastIndexOf("'"));


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resto;
    }

    /**
     * Parses the given HTML and returns the first anchor URL on musixmatch.com that has enough
     * path parts, cut down to the song path with a trailing slash, or null when none qualifies.
     * absUrl resolves relative hrefs against the document's base URI, and Jsoup.parse(String) sets
     * none, so relative links come back as an empty string and never match.
     */
    public static String getLinkLetra(String code) {

        Document document = Jsoup.parse(code);

        for (Element link : document.select("a[href]")) {
            String langen = link.absUrl("href");

            String[] temp = langen.split("/");

            // keep the link only up to the song path segment
            if (langen.contains("musixmatch.com") && temp.length > ((langen.contains("www.musixmatch.com/lyrics")) ? 5 : 6)) {
                String split = "";
                int index = (langen.contains("www.musixmatch.com/lyrics")) ? 5 : 6;
                for (int o = 0; o <= index; o++) {
                    split += temp[o] + "/";
                }
                // Every "amp/" in the joined text is removed, so host/amp/lyrics/Artist/Song/
                // becomes host/lyrics/Artist/Song/; this is plain text replacement and applies
                // wherever the sequence occurs in the string.
                split = split.replace("amp/", "");
                return split;
            }
        }


        return null;
    }

    /**
     * Parses a data array where each object becomes an item: name fills title and subtitle,
     * picture_medium the main photo, picture the small photo, and the numeric id goes into
     * idAlbum. Root members other than data are skipped, so their position around data does not
     * matter. The stream is closed in the finally block.
     */
    public static List<ItemWithVersoes> getGenre(InputStream json) throws Exception {
        List<ItemWithVersoes> list = new ArrayList<>();

        JsonReader reader = null;
        try {
            reader = new JsonReader(new InputStreamReader(json, "UTF-8"));
            reader.beginObject();
            while (reader.hasNext()) {
                String nome = reader.nextName();


                if (nome.equals("data")) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ItemWithVersoes item = new ItemWithVersoes();
                        reader.beginObject();

                        while (reader.hasNext()) {
                            nome = reader.nextName();
                            if (nome.equals("name")) {

                                item.setTitulo(nextStringSafeNull(reader));
                                item.setSubTitulo(item.getTitulo());
                            } else if (nome.equals("picture_medium")) {
                                item.setFoto(nextStringSafeNull(reader));
                            } else if (nome.equals("picture")) {
                                item.setFotoSmall(nextStringSafeNull(reader));
                            } else if (nome.equals("id")) {
                                // nextInt throws NumberFormatException when the id is not an
                                // integer or does not fit in an int; the method then exits through
                                // the finally block, which still closes the stream.
                                item.idAlbum = reader.nextInt();
                            } else {
                                reader.skipValue();
                            }
                        }

                        reader.endObject();

                        list.add(item);

                    }

                    reader.endArray();
                } else {
                    reader.skipValue();
                }

            }
            reader.endObject();

        } finally {
            json.close();
            reader.close();
        }
        return list;
    }

    /**
     * Parses a data array of tracks belonging to one album. Each track first inherits the album's
     * photos, idAlbum and albumName from the album argument, then takes its title from
     * title_short, its id as text in lancado, and idArtista and subtitle from its artist object.
     * album must be non-null whenever data has entries; it is not read when the array is empty.
     */
    public static List<ItemWithVersoes> getTracksAlb(InputStream in, ItemWithVersoes album) throws Exception {
        List<ItemWithVersoes> list = new ArrayList<>();

        JsonReader reader = null;
        try {
            reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
            reader.beginObject();
            while (reader.hasNext()) {
                String nome = reader.nextName();


                if (nome.equals("data")) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ItemWithVersoes item = new ItemWithVersoes();
                        // The album fields are copied before the track object is read, and no
                        // branch below writes photos or album fields, so every track shows the
                        // album's cover.
                        item.setFoto(album.getFoto());
                        item.setFotoSmall(album.getFotoSmall());
                        item.idAlbum = album.idAlbum;
                        item.albumName = album.albumName;
                        reader.beginObject();

                        while (reader.hasNext()) {
                            nome = reader.nextName();
                            if (nome.equals("title_short")) {

                                item.setTitulo(nextStringSafeNull(reader));
                            } else if (nome.equals("id")) {

                                // nextString also accepts numeric tokens and returns them in
                                // string form, so an id of 123 is stored in lancado as "123".
                                item.lancado = nextStringSafeNull(reader);
                            } else if (nome.equals("artist")) {
                                reader.beginObject();
                                while (reader.hasNext()) {
                                    nome = reader.nextName();
                                    if (nome.equals("id")) {

                                        // idArtista comes from each track's own artist object, so
                                        // tracks in one album can carry different artist ids.
                                        item.idArtista = reader.nextInt();
                                    } else if (nome.equals("name")) {
                                        item.setSubTitulo(nextStringSafeNull(reader));
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                reader.endObject();
                            } else {
                                reader.skipValue();
                            }
                        }

                        reader.endObject();

                        list.add(item);

                    }

                    reader.endArray();
                } else {
                    reader.skipValue();
                }

            }
            reader.endObject();

        } finally {
            in.close();
            reader.close();
        }
        return list;
    }

    /**
     * Same walk as getGenre, but the id goes into idArtista and idAlbum stays at its default, so
     * it fits lists of artists; getRelatedArtists feeds its reply here.
     */
    public static List<ItemWithVersoes> getChartArt(InputStream json) throws Exception {
        List<ItemWithVersoes> list = new ArrayList<>();

        JsonReader reader = null;
        try {
            reader = new JsonReader(new InputStreamReader(json, "UTF-8"));
            reader.beginObject();
            while (reader.hasNext()) {
                String nome = reader.nextName();


                if (nome.equals("data")) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ItemWithVersoes item = new ItemWithVersoes();
                        reader.beginObject();

                        while (reader.hasNext()) {
                            nome = reader.nextName();
                            if (nome.equals("name")) {

                                item.setTitulo(nextStringSafeNull(reader));
                                item.setSubTitulo(item.getTitulo());
                            } else if (nome.equals("picture_medium")) {
                                item.setFoto(nextStringSafeNull(reader));
                            } else if (nome.equals("picture")) {
                                item.setFotoSmall(nextStringSafeNull(reader));
                            } else if (nome.equals("id")) {
                                item.idArtista = reader.nextInt();
                            } else {
                                reader.skipValue();
                            }
                        }

                        reader.endObject();

                        list.add(item);

                    }

                    reader.endArray();
                } else {
                    reader.skipValue();
                }

            }
            reader.endObject();

        } finally {
            json.close();
            reader.close();
        }
        return list;
    }

    /**
     * Parses data entries into items with title, photos from picture_medium and picture, and the
     * id as text in lancado. When artistList is given, each item starts with its title as subtitle
     * and its idArtista; an artist or user object in the entry then overwrites both, and if an
     * entry holds both objects, the one appearing later wins.
     */
    public static List<ItemWithVersoes> getChartPlayList(InputStream json, ItemWithVersoes artistList) throws Exception {
        List<ItemWithVersoes> list = new ArrayList<>();

        JsonReader reader = null;
        try {
            reader = new JsonReader(new InputStreamReader(json, "UTF-8"));
            reader.beginObject();
            while (reader.hasNext()) {
                String nome = reader.nextName();


                if (nome.equals("data")) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ItemWithVersoes item = new ItemWithVersoes();
                        if (artistList != null) {
                            item.setSubTitulo(artistList.getTitulo());
                            item.idArtista = artistList.idArtista;
                        }
                        reader.beginObject();

                        while (reader.hasNext()) {
                            nome = reader.nextName();
                            if (nome.equals("title")) {

                                item.setTitulo(nextStringSafeNull(reader));

                            } else if (nome.equals("picture_medium")) {
                                item.setFoto(nextStringSafeNull(reader));
                            } else if (nome.equals("picture")) {
                                item.setFotoSmall(nextStringSafeNull(reader));
                            } else if (nome.equals("id")) {
                                // The id is kept as text in lancado, as in getTracksAlb and
                                // getRadioMusics, so ids of any size are stored without
                                // conversion.
                                item.lancado = nextStringSafeNull(reader);
                            } else if (nome.equals("artist")) {
                                reader.beginObject();
                                while (reader.hasNext()) {
                                    nome = reader.nextName();
                                    if (nome.equals("id")) {

                                        // Artist ids are read with nextInt while user ids below
                                        // use nextLong, so a user id beyond the int range is
                                        // accepted but an artist id of that size throws
                                        // NumberFormatException.
                                        item.idArtista = reader.nextInt();
                                    } else if (nome.equals("name")) {
                                        item.setSubTitulo(nextStringSafeNull(reader));
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                reader.endObject();
                            } else if (nome.equals("user")) {
                                reader.beginObject();
                                while (reader.hasNext()) {
                                    nome = reader.nextName();
                                    if (nome.equals("id")) {

                                        item.idArtista = reader.nextLong();
                                    } else if (nome.equals("name")) {
                                        item.setSubTitulo(nextStringSafeNull(reader));
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                reader.endObject();
                            } else {
                                reader.skipValue();
                            }
                        }

                        reader.endObject();

                        list.add(item);

                    }

                    reader.endArray();
                } else {
                    reader.skipValue();
                }

            }
            reader.endObject();

        } finally {
            json.close();
            reader.close();
        }
        return list;
    }

    /**
     * Parses a data array of albums: title, cover_big as main photo, cover as small photo, id into
     * idAlbum, and artist id and name. artistList, when non-null, gives each item a default
     * subtitle and idArtista that an artist object inside the entry overrides.
     */
    public static List<ItemWithVersoes> getChartAlb(InputStream json, ItemWithVersoes artistList) throws Exception {
        List<ItemWithVersoes> list = new ArrayList<>();

        JsonReader reader = null;
        try {
            reader = new JsonReader(new InputStreamReader(json, "UTF-8"));
            reader.beginObject();
            while (reader.hasNext()) {
                String nome = reader.nextName();


                if (nome.equals("data")) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ItemWithVersoes item = new ItemWithVersoes();
                        if (artistList != null) {
                            item.setSubTitulo(artistList.getTitulo());
                            item.idArtista = artistList.idArtista;
                        }
                        reader.beginObject();

                        while (reader.hasNext()) {
                            nome = reader.nextName();
                            if (nome.equals("title")) {

                                item.setTitulo(nextStringSafeNull(reader));

                            } else if (nome.equals("cover_big")) {
                                item.setFoto(nextStringSafeNull(reader));
                            } else if (nome.equals("cover")) {
                                item.setFotoSmall(nextStringSafeNull(reader));
                            } else if (nome.equals("id")) {
                                // Read with nextInt, with the same int range limit as the ids in
                                // getGenre.
                                item.idAlbum = reader.nextInt();
                            } else if (nome.equals("artist")) {
                                reader.beginObject();
                                while (reader.hasNext()) {
                                    nome = reader.nextName();
                                    if (nome.equals("id")) {

                                        item.idArtista = reader.nextInt();
                                    } else if (nome.equals("name")) {
                                        item.setSubTitulo(nextStringSafeNull(reader));
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                reader.endObject();
                            } else {
                                reader.skipValue();
                            }
                        }

                        reader.endObject();

                        list.add(item);

                    }

                    reader.endArray();
                } else {
                    reader.skipValue();
                }

            }
            reader.endObject();

        } finally {
            json.close();
            reader.close();
        }
        return list;
    }

    /**
     * Parses a track search reply: each data entry gives the title from title_short, artist id and
     * name, and album id, title, cover and cover_big. There is no try or finally, so neither the
     * reader nor the stream is closed here; the caller keeps the stream and must close it, also
     * when parsing throws.
     */
    public static List<ItemWithVersoes> getMusicSearchDeezer(InputStream json) throws Exception {
        List<ItemWithVersoes> list = new ArrayList<>();

        JsonReader reader = new JsonReader(new InputStreamReader(json, "UTF-8"));
        reader.beginObject();
        while (reader.hasNext()) {
            String nome = reader.nextName();

            if (nome.equals("data")) {
                reader.beginArray();
                while (reader.hasNext()) {
                    ItemWithVersoes item = new ItemWithVersoes();
                    reader.beginObject();

                    while (reader.hasNext()) {
                        nome = reader.nextName();
                        if (nome.equals("title_short")) {
                            item.setTitulo(nextStringSafeNull(reader));
                        } else if (nome.equals("artist")) {
                            reader.beginObject();
                            while (reader.hasNext()) {
                                nome = reader.nextName();
                                if (nome.equals("id")) {
                                    item.idArtista = reader.nextInt();
                                } else if (nome.equals("name")) {
                                    item.setSubTitulo(nextStringSafeNull(reader));
                                } else {
                                    reader.skipValue();
                                }
                            }
                            reader.endObject();
                        } else if (nome.equals("album")) {
                            reader.beginObject();
                            while (reader.hasNext()) {
                                nome = reader.nextName();
                                if (nome.equals("id")) {
                                    item.idAlbum = reader.nextInt();
                                } else if (nome.equals("title")) {
                                    // The album title goes only into albumName; the item title
                                    // stays the track's title_short.
                                    item.albumName = nextStringSafeNull(reader);
                                } else if (nome.equals("cover")) {
                                    item.setFotoSmall(nextStringSafeNull(reader));
                                } else if (nome.equals("cover_big")) {
                                    item.setFoto(nextStringSafeNull(reader));
                                } else {
                                    reader.skipValue();
                                }
                            }
                            reader.endObject();
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                    list.add(item);
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return list;


    }

    /**
     * Reads the same track-shaped search reply as getMusicSearchDeezer but builds album items: the
     * nested album's title becomes albumName and title, its covers the photos, its id idAlbum, and
     * the artist gives idArtista and subtitle. Top-level track fields are skipped, and two results
     * from one album produce two items because nothing is deduplicated. As in
     * getMusicSearchDeezer, the caller closes the stream.
     */
    public static List<ItemWithVersoes> getAlbumSearchDeezer(InputStream json) throws Exception {
        List<ItemWithVersoes> list = new ArrayList<>();

        JsonReader reader = new JsonReader(new InputStreamReader(json, "UTF-8"));
        reader.beginObject();
        while (reader.hasNext()) {
            String nome = reader.nextName();

            if (nome.equals("data")) {
                reader.beginArray();
                while (reader.hasNext()) {
                    ItemWithVersoes item = new ItemWithVersoes();
                    reader.beginObject();

                    while (reader.hasNext()) {
                        nome = reader.nextName();
                        if (nome.equals("artist")) {
                            reader.beginObject();
                            while (reader.hasNext()) {
                                nome = reader.nextName();
                                if (nome.equals("id")) {
                                    item.idArtista = reader.nextInt();
                                } else if (nome.equals("name")) {
                                    item.setSubTitulo(nextStringSafeNull(reader));
                                } else {
                                    reader.skipValue();
                                }
                            }
                            reader.endObject();
                        } else if (nome.equals("album")) {
                            reader.beginObject();
                            while (reader.hasNext()) {
                                nome = reader.nextName();
                                if (nome.equals("id")) {
                                    item.idAlbum = reader.nextInt();
                                } else if (nome.equals("title")) {
                                    item.albumName = nextStringSafeNull(reader);
                                    item.setTitulo(item.albumName);
                                } else if (nome.equals("cover")) {
                                    item.setFotoSmall(nextStringSafeNull(reader));
                                } else if (nome.equals("cover_big")) {
                                    item.setFoto(nextStringSafeNull(reader));
                                } else {
                                    reader.skipValue();
                                }
                            }
                            reader.endObject();
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                    list.add(item);
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return list;


    }

    /**
     * Builds artist items from the artist object nested in each data entry: id, name as both title
     * and subtitle, picture as the small photo and picture_medium as the main photo. An item is
     * added only when Control.containsItem does not report a match already in the list, so the
     * first occurrence keeps its position. The caller closes the stream.
     */
    public static List<ItemWithVersoes> getArtistaSearchDeezer(InputStream json) throws Exception {
        List<ItemWithVersoes> list = new ArrayList<>();

        JsonReader reader = new JsonReader(new InputStreamReader(json, "UTF-8"));
        reader.beginObject();
        while (reader.hasNext()) {
            String nome = reader.nextName();

            if (nome.equals("data")) {
                reader.beginArray();
                while (reader.hasNext()) {
                    ItemWithVersoes item = new ItemWithVersoes();
                    reader.beginObject();

                    while (reader.hasNext()) {
                        nome = reader.nextName();
                        // Only the nested artist object is read; the track fields around it are
                        // skipped.
                        if (nome.equals("artist")) {
                            reader.beginObject();
                            while (reader.hasNext()) {
                                nome = reader.nextName();
                                if (nome.equals("id")) {
                                    item.idArtista = reader.nextInt();
                                } else if (nome.equals("name")) {
                                    item.setSubTitulo(nextStringSafeNull(reader));
                                    item.setTitulo(item.getSubTitulo());
                                } else if (nome.equals("picture")) {
                                    item.setFotoSmall(nextStringSafeNull(reader));
                                } else if (nome.equals("picture_medium")) {
                                    item.setFoto(nextStringSafeNull(reader));
                                } else {
                                    reader.skipValue();
                                }
                            }
                            reader.endObject();
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                    if (!Control.containsItem(list, item)) {
                        list.add(item);
                    }
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return list;


    }

    /**
     * Parses a data array of tracks with title, id as text in lancado, artist id and name, and
     * album id and title. The top-level picture fields and the album's cover fields write the same
     * two photo fields, so whichever appears later in the entry decides the photos. The stream is
     * closed in the finally block.
     */
    public static List<ItemWithVersoes> getRadioMusics(InputStream json) throws Exception {
        List<ItemWithVersoes> list = new ArrayList<>();
        JsonReader reader = null;
        try {
            reader = new JsonReader(new InputStreamReader(json, "UTF-8"));

            reader.beginObject();
            while (reader.hasNext()) {
                String nome = reader.nextName();


                if (nome.equals("data")) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ItemWithVersoes item = new ItemWithVersoes();
                        reader.beginObject();

                        while (reader.hasNext()) {
                            nome = reader.nextName();
                            if (nome.equals("title")) {
                                item.setTitulo(nextStringSafeNull(reader));
                            } else if (nome.equals("picture_medium")) {
                                item.setFoto(nextStringSafeNull(reader));
                            } else if (nome.equals("picture")) {
                                item.setFotoSmall(nextStringSafeNull(reader));
                            } else if (nome.equals("id")) {
                                item.lancado = nextStringSafeNull(reader);
                            } else if (nome.equals("artist")) {
                                reader.beginObject();
                                while (reader.hasNext()) {
                                    nome = reader.nextName();
                                    if (nome.equals("id")) {
                                        item.idArtista = reader.nextInt();
                                    } else if (nome.equals("name")) {
                                        item.setSubTitulo(nextStringSafeNull(reader));
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                reader.endObject();

                            } else if (nome.equals("album")) {
                                reader.beginObject();
                                while (reader.hasNext()) {
                                    nome = reader.nextName();
                                    if (nome.equals("id")) {
                                        item.idAlbum = reader.nextInt();
                                    } else if (nome.equals("title")) {
                                        item.albumName = nextStringSafeNull(reader);
                                    } else if (nome.equals("cover")) {
                                        item.setFotoSmall(nextStringSafeNull(reader));
                                    } else if (nome.equals("cover_big")) {
                                        item.setFoto(nextStringSafeNull(reader));
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                reader.endObject();
                            } else {
                                reader.skipValue();
                            }
                        }

                        reader.endObject();

                        list.add(item);

                    }

                    reader.endArray();
                } else {
                    reader.skipValue();
                }

            }
            reader.endObject();

        } finally {
            json.close();
            reader.close();
        }
        return list;

    }

    /**
     * Parses a data array of tracks like getMusicSearchDeezer, title from title_short, with artist
     * and album fields, but closes the stream in its finally block. Photos come only from the
     * album's cover and cover_big.
     */
    public static List<ItemWithVersoes> getRankingFromDeezer(InputStream json) throws Exception {
        List<ItemWithVersoes> list = new ArrayList<>();
        JsonReader reader = null;
        try {
            reader = new JsonReader(new InputStreamReader(json, "UTF-8"));

            reader.beginObject();
            while (reader.hasNext()) {
                String nome = reader.nextName();

                if (nome.equals("data")) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ItemWithVersoes item = new ItemWithVersoes();
                        reader.beginObject();

                        while (reader.hasNext()) {
                            nome = reader.nextName();
                            if (nome.equals("title_short")) {
                                item.setTitulo(nextStringSafeNull(reader));
                            } else if (nome.equals("artist")) {
                                reader.beginObject();
                                while (reader.hasNext()) {
                                    nome = reader.nextName();
                                    if (nome.equals("id")) {
                                        item.idArtista = reader.nextInt();
                                    } else if (nome.equals("name")) {
                                        item.setSubTitulo(nextStringSafeNull(reader));
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                reader.endObject();

                            } else if (nome.equals("album")) {
                                reader.beginObject();
                                while (reader.hasNext()) {
                                    nome = reader.nextName();
                                    if (nome.equals("id")) {
                                        item.idAlbum = reader.nextInt();
                                    } else if (nome.equals("title")) {
                                        item.albumName = nextStringSafeNull(reader);
                                    } else if (nome.equals("cover")) {
                                        item.setFotoSmall(nextStringSafeNull(reader));
                                    } else if (nome.equals("cover_big")) {
                                        item.setFoto(nextStringSafeNull(reader));
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                reader.endObject();
                            } else {
                                reader.skipValue();
                            }
                        }

                        reader.endObject();

                        list.add(item);

                    }

                    reader.endArray();
                } else {
                    reader.skipValue();
                }

            }
            reader.endObject();

        } finally {
            json.close();
            reader.close();
        }
        return list;

    }

    /**
     * Runs a blocking GET with each entry of headers added through addHeader, which appends a
     * header line rather than replacing one, and returns the open response. headers must be
     * non-null since its entries are iterated, and the caller must close the returned response.
     */
    public static Response getWithHeader(String url, Map<String, String> headers) throws IOException, ReCaptchaException {
        Request.Builder okhttpBuilder = new Request.Builder()
                .method("GET", null)
                .url(url);

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            okhttpBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        Request request = okhttpBuilder.build();

        // execute blocks the calling thread until the reply headers arrive and throws IOException
        // on network failure.
        Response response = StaticValues.getInstance().getOkHttpClient().newCall(request).execute();

        AlertUtil.log("responseCode", response.code() + "");

        // too many requests: the server wants a captcha
        if (response.code() == 429) {
            throw new ReCaptchaException("reCaptcha Challenge requested", url);
        }
        return response;
    }

    /**
     * Takes an HTML page, whatever the parameter name says, and returns the text inside the
     * elements with class mxm-lyrics__content with its line breaks kept and all tags removed. A
     * null argument returns null, and a page without that class gives an empty result.
     */
    public static String getLetraMusicWithBreakLines(String url) {
        if (url == null) {
            return url;
        }


        Document document = Jsoup.parse(url);

        // Pretty printing is turned off so html() neither reindents nor adds line breaks of its
        // own.
        Document.OutputSettings settings = new Document.OutputSettings()
                .prettyPrint(false);
        document.outputSettings(settings);



        // Markers are added as literal text, a backslash followed by n: one after each br, two
        // before each p and two after each h3. They become real newlines in a later step.
        document.select("br").append("\\n");
        document.select("p").prepend("\\n\\n");
        document.select("h3").append("\\n\\n");

        // html() on several matching elements joins their inner HTML, with the markers inside it
        // as text.
        url = document.getElementsByClass("mxm-lyrics__content").html();

        // The Java literal "\\\\n" is the regex \\n, which matches a backslash followed by n, so
        // every marker becomes one newline character.
        url = url.replaceAll("\\\\n", "\n");

        // Safelist.none keeps no tags, so only text is left, and with pretty printing off the
        // newlines pass through unchanged. The result is HTML text, so a character such as & comes
        // back as the entity &amp;.
        return Jsoup.clean(url, "", Safelist.none(), new Document.OutputSettings().prettyPrint(false));

    }

    /**
     * Runs a blocking GET and returns the body as a stream without keeping the Response, so
     * closing the returned stream is how the caller releases the connection. The status code is
     * not checked, so an error page's body comes back the same way as a success body.
     */
    public static InputStream getInputStream(String urlString) throws IOException {
        return StaticValues.getInstance().getOkHttpClient()
                .newCall(new Request.Builder()
                        .url(urlString)
                        .tag("request")
                        .build()
                ).execute()
                .body()
                .byteStream();
    }

    /**
     * Builds the related-artists request from id, limit and index and parses the reply with
     * getChartArt, which also closes the stream. Example: id 27, limit 10, index 0 give the path
     * artist/27/related with the query limit=10&index=0.
     */
    public static List<ItemWithVersoes> getRelatedArtists(long id, int limit, int index) throws Exception {
        return getChartArt(getInputStream("https://api.deezer.com/artist/" + id + "/related?limit=" + limit + "&index=" + index));
    }


    /**
     * Adds each map entry as a query parameter, which HttpUrl percent-encodes, and returns the
     * body stream of a blocking GET; a null map sends the URL unchanged. HttpUrl.get throws
     * IllegalArgumentException for a string that is not an http or https URL. As with
     * getInputStream, the caller closes the stream and the status is not checked.
     */
    public static InputStream get(String url, Map<String, String> body) throws IOException {
        HttpUrl.Builder okhttpBuild = HttpUrl.get(url).newBuilder();

        if (body != null) {
            for (Map.Entry entry : body.entrySet()) {
                okhttpBuild.addQueryParameter((((String) entry.getKey())), (((String) entry.getValue())));
            }
        }

        Request request = new Request.Builder()
                .url(okhttpBuild.build())
                .tag("request")
                .build();

        Response response = StaticValues.getInstance().getOkHttpClient()
                .newCall(request).execute();

        return response.body().byteStream();
    }

    /**
     * Builds a User from a JSON login reply. The token comes from the top-level token member, or
     * from the token argument when reading it fails. Every other field is required: a missing
     * usuario, id_usuario, foto, nome, email, confirmada or assinatura_iugo makes org.json throw
     * JSONException out of this method.
     */
    public static User getUser(String response, String token) throws JSONException {
        User user = new User();
        JSONObject jsonObject = new JSONObject(response);
        try {
            // getString throws when token is absent or null, and the catch then uses the token
            // passed in, which may itself be null.
            user.loginToken = jsonObject.getString("token");
        } catch (Exception e) {
            e.printStackTrace();
            user.loginToken = token;
        }
        jsonObject = jsonObject.getJSONObject("usuario");
        user.id = jsonObject.getString("id_usuario");
        String imgURL = jsonObject.getString("foto");
        if (imgURL.length() > 0) {
            user.foto = imgURL;
        } else {
            user.foto = "";
        }
        user.nome = jsonObject.getString("nome");
        user.email = jsonObject.getString("email");
        user.confirmada = jsonObject.getBoolean("confirmada");

        JSONArray jsonArray = jsonObject.getJSONArray("assinatura_iugo");
        // Only the first entry of assinatura_iugo is examined: days is 1 when its situacao is "on"
        // and 0 otherwise, including when the array is empty. Example:
        // [{"situacao":"off"},{"situacao":"on"}] gives 0.
        if (jsonArray.length() > 0) {
            JSONObject itemMusic = (JSONObject) jsonArray.get(0);

            if (itemMusic.getString("situacao").equals("on")) {
                user.days = 1;
            } else {
                user.days = 0;
            }
        } else {
            user.days = 0;
        }

        return user;
    }

    /**
     * Sends a form POST to the playlist endpoint under Constants.getUrlServerPort() with
     * idUsuario, delete set to 1 and the playlist title as nome, but only when a user is logged
     * in; otherwise nothing happens. ctx must be a Main instance or the cast throws
     * ClassCastException. The reply is only logged, and post blocks until it is read, so on
     * Android this has to run off the main thread.
     */
    public static void deletePLaylist(Context ctx, ItemWithVersoes item) throws Exception {
        Main mainActivity = ((Main) ctx);
        if (mainActivity.logged != null) {
            AlertUtil.log("playlists", "saveMusicsToPlaylist");
            Map<String, String> body = new HashMap<>();
            body.put("idUsuario", "" + mainActivity.logged.id);
            body.put("delete", "1");
            body.put("nome", item.getTitulo());
            AlertUtil.log("playlists", "teste" + post(Constants.getUrlServerPort()
                            + "/whatlisten/PlaylistApi.php"
                    , body));
        }
    }

    /**
     * Posts json as a UTF-8 application/json body with an Authorization Bearer header and returns
     * the response, or null when execute throws, the exception being dropped. A null token is sent
     * as the text "Bearer null". The caller must close a non-null response.
     */
    public static Response postStringBody(String url, JSONObject json, String token) {

        RequestBody requestBody = RequestBody.Companion.create(
                json.toString(),
                MediaType.get("application/json; charset=utf-8"));


        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .header("Authorization", "Bearer " + token)
                .build();

        Response response = null;
        try {
            response = StaticValues.getInstance().getOkHttpClient().newCall(request).execute();
        } catch (Exception e) {

        }

        // return the response
        return response;

    }

    /**
     * Turns JSON array text into a list of strings, each element through toString, so 5 becomes
     * "5" and a nested array its JSON text. The loop stops after index 50, so at most 51 elements
     * are kept: an array of 80 yields its first 51. Text that does not parse is printed and gives
     * an empty list.
     */
    public static List<String> jsonToListString(String json) {
        AlertUtil.log("HistorySearchConverter", "" + json);
        List<String> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length() && i <= 50; i++) {

                list.add(jsonArray.get(i).toString());

            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        AlertUtil.log("HistorySearchSize", "" + list.size());
        return list;

    }

    /**
     * Inverse of jsonToListString: wraps the list in a JSONArray and returns its JSON text, each
     * string quoted and escaped, with no limit on the number of elements.
     */
    public static String listToJsonString(List<String> list) {

        JSONArray jsonArray = new JSONArray(list);

        String json = jsonArray.toString();

        AlertUtil.log("HistorySearch", "" + json);
        return json;

    }

    /**
     * Reads a member that may be JSON null: a null token is consumed and null returned, so the
     * reader still moves past exactly one value. Any other token goes to nextString, which returns
     * numbers in string form and throws IllegalStateException for objects, arrays and booleans.
     * Every parser here reads its strings through this method.
     */
    public static String nextStringSafeNull(JsonReader reader) throws IOException {
        if (reader.peek() != JsonToken.NULL) {
            return reader.nextString();

        } else {
            reader.skipValue();
            return null;
        }
    }

    /**
     * Returns the token member of JSON object text, or null when the text does not parse or has no
     * token; the exception is dropped.
     */
    public static String getLoginToken(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            return jsonObject.getString("token");
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Sends a blocking form POST with the map entries as url-encoded fields, a null map giving an
     * empty form, and returns the body as a string. The status is logged but not checked, so an
     * error reply's body is returned as well; body().string() reads the whole body into memory and
     * closes it.
     */
    public static String post(String url, Map<String, String> body) throws IOException {
        FormBody.Builder formBuilder = new FormBody.Builder();

        if (body != null) {
            for (Map.Entry entry : body.entrySet()) {

                formBuilder.add(
                        (((String) entry.getKey())),
                        (((String) entry.getValue()))
                );
            }
        }

        FormBody formBody = formBuilder.build();

        Request request = new Request.Builder()
                .url(url)
                .tag("request")
                .post(formBody)
                .build();

        Response response = StaticValues.getInstance().getOkHttpClient().newCall(request).execute();

        AlertUtil.log("okhttpCode", response.code() + "");

        return response.body().string();
    }

    /**
     * Blocking GET that returns the body text. The try-with-resources closes the response on every
     * path, and any failure, network or read, is printed and yields null.
     */
    public static String getStringBody(String url) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        try (
                Response response = StaticValues.getInstance().getOkHttpClient()
                        .newCall(request).execute()) {
            return response.body().string();
        } catch (Exception e) {
            e.printStackTrace();

        }

        return null;

    }


    /**
     * Query-parameter variant of the method above: failures from execute propagate as IOException,
     * while a failure reading the body is printed and yields null. Once execute has returned, the
     * finally block closes the response in both cases.
     */
    public static String getStringBody(String url, Map<String, String> body) throws IOException {
        HttpUrl.Builder okhttpBuild = HttpUrl.get(url).newBuilder();

        if (body != null) {
            for (Map.Entry entry : body.entrySet()) {
                okhttpBuild.addQueryParameter((((String) entry.getKey())), (((String) entry.getValue())));
            }
        }

        Request request = new Request.Builder()
                .url(okhttpBuild.build())
                .tag("request")
                .build();

        Response response = StaticValues.getInstance().getOkHttpClient()
                .newCall(request).execute();
        try {
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            response.close();
        }
    }

    /**
     * Fetches a results page for s and returns the raw HTML lines from the one containing <div
     * id="results"> onward, leaving out lines containing "<!--", and stops at the line carrying
     * the (limit+1)-th data-context-item-id. Example: with limit 2 the first two such lines are
     * kept and the third ends the read, so the text covers two results and what comes before them.
     * Lines are joined without separators.
     */
    public static String searchYoutube(String s, int limit) {
        String resto;
        BufferedReader in = null;
        StringBuilder builder = null;
        try {
            // Control.getLinkValid(s) supplies the text placed after q=; the rest of the query
            // string is fixed.
            builder = new StringBuilder();
            in = new BufferedReader(new InputStreamReader(JsonUtil.getInputStream("https://www.youtube.com/results?q="
                    + Control.getLinkValid(s) + "&page=1&sp=EgIQAVAU")));

            boolean start = false;
            int i = 0;
            while ((resto = in.readLine()) != null) {

                // Lines before the results container are never appended, since start only turns on
                // at that line, which is itself kept.
                if (!start && resto.contains("<div id=\"results\">")) {
                    start = true;
                }


                if (start) {
                    // Comment lines are dropped before the count, so a result marker on such a
                    // line is neither counted nor kept.
                    if (!resto.contains("<!--")) {

                        if (resto.contains("data-context-item-id")) {
                            i++;
                            if (i > limit) {
                                break;
                            }
                        }
                        builder.append(resto);
                        AlertUtil.log("addString", resto);
                    }

                }
            }

        } catch (NullPointerException e) {
            // A NullPointerException makes the method return null; any other exception is printed
            // and the text gathered so far is returned.
            builder = null;
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            try {
                // in is still null when getInputStream threw before the reader was built, hence
                // the check.
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (builder != null) {
            return builder.toString();
        }
        return null;
    }
}
