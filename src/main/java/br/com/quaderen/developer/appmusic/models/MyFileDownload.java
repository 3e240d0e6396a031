/*
 * Downloads one URL into a local file on the calling thread and reports each stage to a
 * FileListener. Chained setters supply the listener, directory, file name and optional extension,
 * and start() needs both the listener and the directory. While bytes are read, a Runnable reposts
 * itself each second on the shared duration handler to turn the byte count into a speed. The run
 * ends with onError, onCancel or onComplete, and onComplete comes only when neither erro nor
 * cancelar was set.
 */
package br.com.quaderen.developer.appmusic.models;

import android.content.Context;
import android.util.Log;

import br.com.quaderen.developer.appmusic.interfaces.FileListener;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.SDCardUtil;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class MyFileDownload {
    public Context context;
    public String url = null;
    public long fileSize = -1;
    public String pathDir,name,absolutePath;
    public File file;
    public int downloaded;
    public String tag;
    /**
     * cancelar is polled by the read loop in start(), and erro records that onError was sent.
     * Either flag suppresses onComplete in the finally block.
     */
    public boolean cancelar = false, erro = false;
    public FileListener fileListener;
    /**
     * speed is the bytes gained since the previous tick divided by 1000, and lastGetDownloaded
     * holds the count taken at that tick.
     */
    public int speed = 0, lastGetDownloaded;
    public String ext = null;
    public boolean run = true;

    /**
     * Each tick computes speed and then calls speed() to snapshot the count and repost itself. For
     * example, 300000 bytes at the last tick and 550000 now gives (550000 - 300000) / 1000 = 250.
     */
    Runnable runSpeed = new Runnable() {
        @Override
        public void run() {
            speed = (downloaded - lastGetDownloaded) / 1000;
            speed();
        }
    };

    public MyFileDownload(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    public void cancelar() {
        this.cancelar = true;
    }

    public String getAbsolutePath() {
        // absolutePath is set only once start() has created the file. Before that this falls back
        // to file, and returns null if neither is set.
        return absolutePath != null ? absolutePath : (file!=null?file.getAbsolutePath():null);
    }

    public boolean getCancelar() {
        return cancelar;
    }

    public int getDownloaded() {
        return downloaded;
    }

    public File getFile() {
        return file;
    }

    public FileListener getFileListener() {
        return fileListener;
    }

    /**
     * Stays -1 until start() reads a content length, and is also -1 when the server sends none.
     */
    public Long getFileSize() {
        return fileSize;
    }

    public int getSpeed() {
        return speed;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public MyFileDownload setFileListener(FileListener fileListener) {
        this.fileListener = fileListener;
        return this;
    }

    public MyFileDownload setPath(String pathDirect, String nameFile) {
        this.pathDir = pathDirect;
        this.name = SDCardUtil.validFileName(nameFile);
        return this;
    }

    /**
     * Splits a full path at its last dot: "/music/song.mp3" gives directory "/music", extension
     * ".mp3" with the dot, and name "song". The file name must contain a dot, otherwise
     * substring(-1) throws.
     */
    public MyFileDownload setPath(String pathFile) {
        File fileExec = new File(pathFile);
        this.pathDir = fileExec.getParent();
        int last = fileExec.getName().lastIndexOf(".");
        ext = fileExec.getName().substring(last);
        this.name = SDCardUtil.validFileName(fileExec.getName().substring(0, last));
        return this;
    }

    /**
     * An extension set here takes priority over the one start() would derive from the content
     * type.
     */
    public MyFileDownload setPath(String pathDirect, String nameFile, String setExt) {
        this.ext = setExt;
        this.pathDir = pathDirect;
        this.name = SDCardUtil.validFileName(nameFile);
        return this;
    }

    public MyFileDownload setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public MyFileDownload setUrl(String url) {
        this.url = url;
        return this;
    }

    public void speed() {

        lastGetDownloaded = downloaded;
        StaticValues.getInstance().getDurationHandler().postDelayed(runSpeed, 1000);
    }

    public void start() {

        OutputStream os = null;
        InputStream iss = null;

        int response;
        // onStart fires before the try block, so it is sent even if opening the connection fails.
        fileListener.onStart(tag);
        try {
            downloaded = 0;

            AlertUtil.log("startDownload", "start " + url);
            URL state = new URL(url);
            URLConnection connection = state.openConnection();
            connection.setReadTimeout(20000);
            connection.setConnectTimeout(20000);
            connection.setDoInput(true);
            connection.setDoOutput(false);
            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:128.0) Gecko/20100101 Firefox/128.0");

            // Only HTTPS connections have their status read. For plain HTTP, or when reading the
            // status throws, response stays 0 and the error check below is skipped.
            response = 0;
            try {
                if (connection instanceof HttpsURLConnection) {
                    HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
                    httpsConnection.setSSLSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault());
                    response = httpsConnection.getResponseCode();
                }
            } catch (Exception ignore) {

            }

            // onError is reported here and the method returns, so the error is reported once.
            if (response >= 400) {

                // A 403 also calls SDCardUtil.deleteDecoder before the error is reported.
                if (response == 403) {
                    SDCardUtil.deleteDecoder(context);
                }

                erro = true;
                fileListener.onError(tag, new Exception(response + ""));
                return;
            }

            iss = new BufferedInputStream(connection.getInputStream());

            String typeFile = connection.getContentType();

            // A preset extension wins; otherwise the MIME type picks one, so "audio/webm" gives
            // ".webm" and an unlisted type such as "audio/ogg" falls back to ".m4a".
            if (typeFile != null && ext==null) {
                if (typeFile.equals("audio/mpeg")) {
                    ext = ".mp3";
                } else if (typeFile.equals("audio/mp4")) {
                    ext = ".m4a";
                } else if (typeFile.equals("video/mp4")) {
                    ext = ".mp4";
                } else if (typeFile.equals("video/3gpp")) {
                    ext = ".3gp";
                } else if (typeFile.equals("audio/webm")) {
                    ext = ".webm";
                } else {
                    ext = ".m4a";
                }
            }

            // Missing parent directories are created, and the mkdirs result is only logged.
            if (!new File(pathDir).exists()) {
                AlertUtil.log("url", new File(pathDir).mkdirs() + "");
            }
            file = new File(pathDir, name + ext);

            AlertUtil.log("url", file.getAbsolutePath() + "");
            absolutePath = file.getAbsolutePath();

            try {
                AlertUtil.log("typeFile", connection.getContentType() + "");
                fileSize = connection.getContentLength();
            } catch (NumberFormatException ignore) {
                fileSize = -1L;
            } catch (Exception e) {
                e.printStackTrace();
            }
            FileOutputStream outPut;
            if (downloaded == 0) {
                outPut = new FileOutputStream(file);

            } else {
                outPut = new FileOutputStream(file, true);
            }
            os = new BufferedOutputStream(outPut, 512);
            byte buffer[] = new byte[512];
            int x = 0;
            speed();
            while ((x = iss.read(buffer)) != -1) {

                // The flag is checked after each read, so the chunk read just before cancelling is
                // dropped and never written.
                if (cancelar) {
                    Log.i("initDownload", Constants.CANCELAR);
                    fileListener.onCancel(tag);
                    iss.close();
                    break;
                }
                downloaded += x;
                os.write(buffer, 0, x);

            }
        } catch (ProtocolException er) {
            try {
                // "unexpected end of stream" is not treated as an error, so whatever was written
                // is still reported complete. A null message makes equals throw into the inner
                // catch, which also leaves erro false.
                if (!er.getMessage().equals("unexpected end of stream")) {
                    erro = true;
                    fileListener.onError(tag, er);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.erro = true;
            fileListener.onError(tag, e);
        } finally {
            AlertUtil.log("downloadLink", "finally: " + downloaded);
            run = false;
            try {
                if (os != null) {
                    os.close();
                }
                if (iss != null) {
                    iss.close();
                }
            } catch (IOException ignore) {
            }

            // runSpeed is removed on success, cancel or error.
            StaticValues.getInstance().getDurationHandler().removeCallbacks(runSpeed);
            // Completion is reported only after the output stream has been closed, which flushes
            // its buffered bytes to the file.
            if (!cancelar && !erro) {
                fileListener.onComplete(tag);
            }
        }
    }

}
