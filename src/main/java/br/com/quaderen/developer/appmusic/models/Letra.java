/*
 * Holds a lyric with an optional translation and parcels it. Static parsers turn text the caller
 * has already fetched into a Letra or a lyrics-page URL; nothing here does network I/O.
 * getLetraVagaLume reads a JSON reply. The two getLinkLetras methods use jsoup to scan HTML
 * anchors for the lyrics-site prefix. parseGoogleLyrics and parseLetrasLyrics pull text out of
 * fixed CSS classes. When the expected structure is missing, the HTML parsers catch the problem
 * and return null. getLetraVagaLume instead throws JSONException when the lyric itself is missing,
 * and quietly skips the translation when that part is missing.
 */
package br.com.quaderen.developer.appmusic.models;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;

import java.net.URLDecoder;

import org.jsoup.select.Elements;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.nodes.Element;

public class Letra implements Parcelable {
    public String id;
    public String titulo;
    public String letra;
    public String traducao;
    public String idioma;
    public boolean isTraducao = false;
    /**
     * Only getLetraVagaLume sets this to true, and only after both the translation title and its
     * body parse. The two HTML parsers leave it false.
     */
    public boolean temTraducao = false;

    public Letra() {
    }

    public static Letra getLetraVagaLume(String json) throws JSONException {
        Letra l = new Letra();
        // Takes the first entry of the mus array. A missing or empty array throws JSONException
        // out of the method instead of returning null.
        JSONObject o = (JSONObject) new JSONObject(json).getJSONArray("mus").get(0);
        l.letra = o.getString("text");
        String t;
        // The translation is optional. Any failure from here on, such as no translate array or no
        // "]", is swallowed, and the fields keep whatever was set before the failure.
        try {
            t = ((JSONObject) o.getJSONArray("translate").get(0)).getString("text");
            // If the bracket parsing below throws, traducao keeps this raw text, titulo stays null
            // and temTraducao stays false.
            l.traducao = t;

            // the translation starts with its title between brackets
            int open = t.indexOf("[");
            int close = t.indexOf("]");

            // Only the first "[" and the first "]" count. Example: for t = "[Hello]\nOla mundo",
            // open is 0 and close is 6, so titulo is "Hello". With no "[", open is -1 and the
            // title starts at index 0. With no "]", substring throws and the catch keeps the raw
            // text.
            String titulo = t.substring(open + 1, close);

            l.titulo = titulo;
            // Takes the text after the first "]" and trims leading and trailing whitespace. In the
            // example above this gives "Ola mundo".
            String traducao = t.substring(close + 1, t.length()).trim();
            l.traducao = traducao;
            // Set last, so it becomes true only when both the title and the body were extracted.
            l.temTraducao = true;

        } catch (Exception ignored) {

        }
        // titulo is set only from a translation, so without one it stays null.
        return l;
    }

    //ENCONTRA LINK DO PAGINA DE LETRAS ATRAVÉS DE PESQUISA DO GOOGLE
    public static String getLinkLetrasFromGoogle(String result) {
        try {
            String ref = null;
            // Only anchors whose raw href begins with /url?q= are examined, in document order.
            Elements elements = org.jsoup.Jsoup.parse(result).select("a[href^=\"/url?q=\"]");
            for (Element element : elements) {
                String h = element.attr("href");
                AlertUtil.log("Letra href", "" + h);
                // A malformed percent escape makes decode throw IllegalArgumentException. The
                // outer catch then ends the whole scan and returns null, even if a later anchor
                // would have matched.
                h = URLDecoder.decode(h, StandardCharsets.UTF_8);
                int f = h.indexOf("q=");
                if (f == -1) {
                    continue;
                } else {
                    // Takes the q value up to the next & or to the end of the string. Example: for
                    // "/url?q=A&sa=U", f is 5, the & is at 8, and ref is substring(7, 8), which is
                    // "A".
                    ref = h.substring(
                            f + 2,
                            h.indexOf("&", f) == -1 ? h.length() : h.indexOf("&", f));

                }
                // The first extracted value that contains the lyrics-site prefix is returned.
                // Values that do not contain it are ignored and the loop moves on.
                if (ref.contains("https://www.letras.mus.br/")) {
                    return ref;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no anchor matched or when parsing threw. Exceptions are printed, not
        // rethrown.
        return null;
    }

    public static String getLinkLetrasFromLetra(String result) {
        try {
            String ref = null;
            // Scans every anchor that has an href, in document order, and returns the first usable
            // match.
            Elements elements = org.jsoup.Jsoup.parse(result).select("a[href]");
            for (Element element : elements) {
                String h = element.attr("href");
                //Letras.com
                if (h.contains("https://www.letras.mus.br/")) {
                    return h;
                } else {
                    //Quando é retirado do google
                    h = URLDecoder.decode(h, StandardCharsets.UTF_8);
                    // Decoding can reveal a percent-encoded target inside a wrapper link. In that
                    // case the q value is cut out the same way getLinkLetrasFromGoogle does it.
                    if (h.contains("https://www.letras.mus.br/")) {
                        int f = h.indexOf("q=");

                        // A decoded href that contains the prefix but has no q= parameter is
                        // skipped.
                        if (f == -1) {
                            continue;
                        } else {
                            ref = h.substring(
                                    f + 2,
                                    h.indexOf("&", f) == -1 ? h.length() : h.indexOf("&", f));
                            // The extracted q value must itself contain the prefix. If the prefix
                            // sat in some other parameter, the anchor is passed over.
                            if (ref.contains("https://www.letras.mus.br/")) {
                                return ref;
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Letra parseGoogleLyrics(String result, String tituloMusica) {
        try {
            Element doc = org.jsoup.Jsoup.parse(result);

            // Lyrics are read from the second element with class kCrYT, at index 1. If there are
            // fewer than two such elements, the method returns null.
            Elements elements = doc.select(".kCrYT");

            AlertUtil.log("kCrYT elements encontrados: ", elements.size() + "");
            if (elements.size() > 1) {
                Element lyricsBlock = elements.get(1);

                StringBuilder sb = new StringBuilder();

                // Each .hwc element becomes one line. jsoup's text() collapses the whitespace
                // inside it, so the only line breaks are the ones this loop adds.
                for (Element e : lyricsBlock.select(".hwc")) {
                    sb.append(e.text()).append("\n");
                }

                // Example: lines "x" and "y" build "x\ny\n", which trims to "x\ny".
                String texto = sb.toString().trim();
                AlertUtil.log("Texto combinado formatado: ", texto);

                // A block with no .hwc children, or with only whitespace, returns null rather than
                // an empty lyric.
                if (texto.isBlank()) {
                    return null;
                }


                // titulo comes from the caller, not the page. This source never supplies a
                // translation, so traducao stays null.
                Letra l = new Letra();
                l.titulo = tituloMusica;
                l.temTraducao = false;
                l.letra = texto;
                return l;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static Letra parseLetrasLyrics(String result, String tituloMusica) {
        try {
            Element doc = org.jsoup.Jsoup.parse(result);

            // Procura o bloco geral da letra
            Element lyricsBlock = doc.selectFirst(".lyric-translation-left");

            // Prefers the block with class lyric-translation-left and falls back to lyric-content.
            // selectFirst returns null when neither exists, which leads to a null result.
            if (lyricsBlock == null) {
                lyricsBlock = doc.selectFirst(".lyric-content"); // fallback
            }

            if (lyricsBlock != null) {
                StringBuilder sb = new StringBuilder();

                for (Element p : lyricsBlock.select("p")) {
                    // Each paragraph becomes a stanza, with a blank line between stanzas. text()
                    // normalizes whitespace, so line breaks inside a paragraph are not kept.
                    sb.append(p.text().trim()).append("\n\n");
                }

                // Example: paragraphs "A" and "B" build "A\n\nB\n\n", and trim removes the
                // trailing "\n\n".
                String texto = sb.toString().trim();
                AlertUtil.log("Texto extraído do Letras: ", texto);

                if (texto.isBlank()) {
                    return null;
                }

                Letra l = new Letra();
                l.titulo = tituloMusica;
                l.temTraducao = false;
                l.letra = texto;
                return l;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order: five strings, then isTraducao and temTraducao as one byte each, 1 for true and 0 for
     * false. Letra(Parcel) reads them back in this order and treats any non-zero byte as true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.titulo);
        dest.writeString(this.letra);
        dest.writeString(this.traducao);
        dest.writeString(this.idioma);
        dest.writeByte(this.isTraducao ? (byte) 1 : (byte) 0);
        dest.writeByte(this.temTraducao ? (byte) 1 : (byte) 0);
    }

    protected Letra(Parcel in) {
        this.id = in.readString();
        this.titulo = in.readString();
        this.letra = in.readString();
        this.traducao = in.readString();
        this.idioma = in.readString();
        this.isTraducao = in.readByte() != 0;
        this.temTraducao = in.readByte() != 0;
    }

    public static final Creator<Letra> CREATOR = new Creator<Letra>() {
        @Override
        public Letra createFromParcel(Parcel source) {
            return new Letra(source);
        }

        @Override
        public Letra[] newArray(int size) {
            return new Letra[size];
        }
    };
}
