/*
 * Callback set for a file job: start, percent progress per task id, completion, cancel and error.
 */
package br.com.quaderen.developer.appmusic.interfaces;

public interface FileListener {
    void onConvert(String taskId, int percent);

    void onComplete(String finalPath);
    void onCancel(String finalPath);
    void onError(String finalPath, Exception e);
    void onStart(String finalPath);
}
