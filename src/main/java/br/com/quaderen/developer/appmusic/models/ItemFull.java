/*
 * A mutable holder that is not Parcelable. It pairs a tipo int and a list title with two
 * ItemWithVersoes references, musicPlaying and lastMusicCompleteToSuggest. The two-argument
 * constructor sets only tipo and listTitle, so both item references stay null until their setters
 * run. The no-argument constructor leaves every field at 0 or null.
 */
package br.com.quaderen.developer.appmusic.models;

public class ItemFull {
    private int tipo;
    private String listTitle;
    private ItemWithVersoes musicPlaying;
    private ItemWithVersoes lastMusicCompleteToSuggest;

    public ItemFull(int tipo, String listTitle) {
        this.tipo = tipo;
        this.listTitle = listTitle;
    }

    public ItemWithVersoes getLastMusicCompleteToSuggest() {
        return lastMusicCompleteToSuggest;
    }

    public String getListTitle() {
        return listTitle;
    }

    public ItemWithVersoes getMusicPlaying() {
        return musicPlaying;
    }

    public int getTipo() {
        return tipo;
    }

    public void setLastMusicCompleteToSuggest(ItemWithVersoes lastMusicCompleteToSuggest) {
        this.lastMusicCompleteToSuggest = lastMusicCompleteToSuggest;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public void setMusicPlaying(ItemWithVersoes musicPlaying) {
        this.musicPlaying = musicPlaying;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public ItemFull() {
    }
}
