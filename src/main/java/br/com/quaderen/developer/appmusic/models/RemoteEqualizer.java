package br.com.quaderen.developer.appmusic.models;

import android.media.audiofx.Equalizer;

/**
 * Copy of an Equalizer's capabilities (bands, level range, presets) and settings, taken when it
 * is built, so the screen can go on using it after a temporary Equalizer is released. Changes
 * only edit the settings; the music service applies them with Equalizer.setProperties, where a
 * preset of -1 means "custom" (the band levels) and any other value selects that preset.
 */
public class RemoteEqualizer {
    private final short numberOfBands;
    private final int[] centerFreqs;
    private final int[] bandLevelRange;
    private final String[] presetNames;
    private Equalizer.Settings properties;
    private boolean enable;

    public RemoteEqualizer(Equalizer eq) {
        numberOfBands = eq.getNumberOfBands();
        centerFreqs = new int[numberOfBands];
        // Band and preset indices are shorts, as the Equalizer calls take them.
        for (short b = 0; b < numberOfBands; b++) {
            centerFreqs[b] = eq.getCenterFreq(b);
        }
        short[] range = eq.getBandLevelRange();
        bandLevelRange = new int[]{range[0], range[1]};
        presetNames = new String[eq.getNumberOfPresets()];
        for (short p = 0; p < presetNames.length; p++) {
            presetNames[p] = eq.getPresetName(p);
        }
        enable = eq.getEnabled();
        // The current preset and band levels live here. Band arguments below must be in
        // 0..getNumberOfBands()-1, or the array access throws.
        properties = eq.getProperties();
    }

    public Equalizer.Settings getProperties() {
        return properties;
    }

    public void setProperties(Equalizer.Settings properties) {
        this.properties = properties;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void usePreset(short preset) {
        // Stored as given. It takes effect only when the service applies these properties.
        properties.curPreset = preset;
    }

    public short getCurrentPreset() {
        return properties.curPreset;
    }

    public short getNumberOfBands() {
        return numberOfBands;
    }

    /** Centre frequency of the band in milliHertz. */
    public int getCenterFreq(short band) {
        return centerFreqs[band];
    }

    /** Lowest and highest band level in millibels. */
    public int[] getBandLevelRange() {
        return bandLevelRange;
    }

    public int getBandLevel(short band) {
        return properties.bandLevels[band];
    }

    public void setBandLevel(short band, short level) {
        // Does not change curPreset. The levels apply only while the preset is -1.
        properties.bandLevels[band] = level;
    }

    public short getNumberOfPresets() {
        return (short) presetNames.length;
    }

    public String getPresetName(short preset) {
        return presetNames[preset];
    }
}
