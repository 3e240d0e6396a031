/*
 * Holds the currently selected item as LiveData, so observers of getCurrentMusic receive each
 * value passed to setCurrentMusic.
 */
package br.com.quaderen.developer.appmusic.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;

public class MusicViewModel extends ViewModel {
    private MutableLiveData<ItemWithVersoes> currentMusic = new MutableLiveData<>();

    public LiveData<ItemWithVersoes> getCurrentMusic() {
        return currentMusic;
    }

    public void setCurrentMusic(ItemWithVersoes model) {
        // model must be non-null, because its title is read for the log before anything is posted.
        AlertUtil.log("MusicViewModel", "setCurrentMusic: " + model.getTitulo());
        // postValue hands the value to the main thread, so it can be called from any thread.
        // Several posts before that dispatch leave observers with only the last value.
        currentMusic.postValue(model);
    }
}
