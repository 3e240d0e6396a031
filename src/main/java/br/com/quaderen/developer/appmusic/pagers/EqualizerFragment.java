/*
 * Shows an equalizer screen with an on/off switch, a preset spinner and one slider per band, all
 * editing one shared RemoteEqualizer held in the equalizer field. The config comes from
 * generateEqualizerConfig, which uses the music service's live audio effect or a temporary one,
 * optionally overlaid with settings stored through DAO. Changes from the switch, the spinner or a
 * slider end in applyEqualizer, which copies the spinner's preset and the switch state into the
 * config, saves it and pushes it to the music service. After a switch or preset change the config
 * is rebuilt and handed to every EqualizerFrame so the sliders redraw from it.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.models.MEqualizer;
import br.com.quaderen.developer.appmusic.models.RemoteEqualizer;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;

public class EqualizerFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, FragmentManager.OnBackStackChangedListener {
    public Activity activity;
    public AppCompatSpinner presetSpinner;
    public RemoteEqualizer equalizer;
    public SwitchCompat equalizerToggle;
    public EqualizerFrame[] sliders;
    public TextView presetSpinnerPrefix;
    public Toolbar toolbar;

    /**
     * Reads the UI state into the config, saves it and forwards it to the service. Spinner
     * position 0 is the Custom entry, so the subtraction maps it to preset -1 and position 3 to
     * preset 2. A failure while setting the preset or the enable state skips the service push. A
     * failed save does not skip it, and a failed push is ignored.
     */
    public void applyEqualizer() {
        try {
            equalizer.usePreset((short) (presetSpinner.getSelectedItemPosition() - 1));
            equalizer.setEnable(equalizerToggle.isChecked());
            try {
                DAO dao = new DAO(getActivity());
                dao.saveEqualize(equalizer);
                dao.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return;
        }
        try {
            ((Main) getActivity()).musicService.setEqualizerSettings(equalizer.isEnable(), equalizer.getProperties());
        } catch (Exception e) {
        }
    }

    /**
     * Builds a config from the service's live Equalizer when there is one, else from a new
     * platform Equalizer. Returns null only when no Equalizer can be created, and otherwise
     * returns the config even if a later step fails. When the flag is true, the stored preset,
     * enable state and band levels replace the live values. Stored band levels are used only when
     * the array is non-empty, so an empty array keeps the levels the preset set.
     */
    public RemoteEqualizer generateEqualizerConfig(boolean skipStored) {
        RemoteEqualizer mEq = null;
        android.media.audiofx.Equalizer eq;
        try {
            eq = ((Main) activity).musicService.mEqualizer;
            if (eq == null) {
                eq = new android.media.audiofx.Equalizer(0, 1);
            }
        } catch (Exception e) {
            // no music service available: use a temporary equalizer
            try {
                eq = new android.media.audiofx.Equalizer(0, 1);
            } catch (Exception e2) {
                e2.printStackTrace();
                return mEq;
            }
        }

        try {
            mEq = new RemoteEqualizer(eq);
            MEqualizer settings;
            // Starts from the effect's current band levels and preset before any stored values are
            // laid over them.
            mEq.setProperties(eq.getProperties());
            if (skipStored) {
                try {
                    DAO dao = new DAO(activity);
                    settings = dao.equalizerSettins();
                    dao.close();
                    mEq.usePreset((short) settings.mCurPreset);
                    mEq.setEnable(settings.enable);
                    if (settings.mBandLevels != null && settings.mBandLevels.length > 0) {
                        mEq.getProperties().bandLevels = Control.intArrayToShortArray(settings.mBandLevels);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // With no service, the temporary effect created above is released once its properties
            // have been copied into the config.
            if (((Main) activity).musicService == null) {
                eq.release();
            }
            return mEq;
        } catch (Exception e2) {
            e2.printStackTrace();
            return mEq;
        }
    }

    @Override
    public void onBackStackChanged() {
        // Applies the settings only while this fragment is being removed, so leaving the screen
        // keeps the last state.
        if (isRemoving()) {
            applyEqualizer();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Updates the controls first, and setEqualizerEnabled already calls applyEqualizer once.
        setEqualizerEnabled(isChecked);
        try {
            // Turning off resets to preset 0 and moves the spinner to position 1, its first named
            // preset, so the following applyEqualizer reads preset 0 back from the spinner.
            if (!isChecked) {
                equalizer.usePreset((short) 0);
                Control.setSelectionSpinner(presetSpinner, 1);
            }
            equalizer.setEnable(isChecked);
            applyEqualizer();
            // Rebuilt from the live effect without stored settings, then each slider is rebound to
            // the new object and redrawn.
            equalizer = generateEqualizerConfig(false);
            for (EqualizerFrame ef : sliders) {
                ef.eq = equalizer;
                ef.update();
                ef.update(equalizerToggle.isChecked());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        view = inflater.inflate(R.layout.eqfragment, container, false);
        activity = getActivity();
        presetSpinnerPrefix = view.findViewById(R.id.preset_spinner_prefix);
        presetSpinner = view.findViewById(R.id.presets_spinner);
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.equalizer));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_p);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Main)activity).onBackPressed();
            }
        });

        ColorsUtil.setToolbarColorByTheme(activity, toolbar);
        equalizerToggle = view.findViewById(R.id.switch_equalizer);
        equalizerToggle.setOnCheckedChangeListener(this);

        @SuppressWarnings("ResourceType")
        LinearLayout scrollView = view.findViewById(R.id.slidersWrapper);

        equalizer = generateEqualizerConfig(true);//pega configurações salva.
        // With no config the band count is 0, which leaves an empty slider array, so later loops
        // over sliders do nothing.
        short numBands = (short) (equalizer != null ? equalizer.getNumberOfBands() : 0);
        sliders = new EqualizerFrame[numBands];

        if (equalizer != null) {
            PresetAdapter presetAdapter = new PresetAdapter(getActivity(), equalizer, sliders);
            presetSpinner.setAdapter(presetAdapter);
            // Spinner positions run one ahead of preset indices because Custom sits at 0, so
            // preset -1 selects Custom. The listener is attached only after this initial selection
            // is set.
            Control.setSelectionSpinner(presetSpinner,
                    equalizer.getCurrentPreset() + 1);
            presetSpinner.setOnItemSelectedListener(presetAdapter);

            for (short bandNumber = 0; bandNumber < numBands; bandNumber++) {
                // Each band row is appended to the wrapper and read back with
                // getChildAt(bandNumber), which requires the wrapper to hold only these rows, in
                // order.
                inflater.inflate(R.layout.eq_item, scrollView, true);

                EqualizerFrame ef = new EqualizerFrame(
                        scrollView.getChildAt(bandNumber),
                        equalizer, bandNumber, presetSpinner);

                sliders[bandNumber] = ef;
            }
            setEqualizerEnabled(equalizer.isEnable());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases drawables of the whole tree and drops the view reference so the fragment does
        // not keep the hierarchy alive.
        Control.unbindDrawables(view);
        view = null;
    }

    /**
     * Keeps the switch, spinner and sliders in step with the given state, then applies it. The
     * isChecked guard skips setChecked when the switch already matches, so a call coming from
     * onCheckedChanged does not set it again.
     */
    public void setEqualizerEnabled(boolean enabled) {
        if (equalizerToggle.isChecked() != enabled) {
            equalizerToggle.setChecked(enabled);
        }
        presetSpinnerPrefix.setEnabled(enabled);
        presetSpinner.setEnabled(enabled);
        for (EqualizerFrame eqf : sliders) {
            eqf.update(enabled);
        }
        applyEqualizer();
    }

    /**
     * Binds one band row to a SeekBar whose progress is the band level shifted so that the lowest
     * level is 0.
     */
    public class EqualizerFrame implements SeekBar.OnSeekBarChangeListener {
        final SeekBar bandSlider;
        final TextView bandLabel;
        final AppCompatSpinner presetSpinner;
        public RemoteEqualizer eq;

        final short bandNumber;
        final int minLevel;
        final int maxLevel;

        public EqualizerFrame(View bandContainer, RemoteEqualizer eq, short bandNumber,
                              AppCompatSpinner presetSpinner) {
            this.eq = eq;
            this.bandNumber = bandNumber;
            this.presetSpinner = presetSpinner;

            bandSlider = bandContainer.findViewById(R.id.bandSeekBar);

            bandLabel = bandContainer.findViewById(R.id.eqItemLabel);

            // The center frequency comes in milliHertz, so dividing by 1000 gives Hertz. For
            // example, 14000000 becomes 14000 Hz, shown as 14K, and 910000 shows as 910. Exactly
            // 1000 Hz is shown as 1000.
            int freq = eq.getCenterFreq(bandNumber) / 1000;
            if (freq > 1000) {
                bandLabel.setText((freq / 1000) + "K");
            } else {
                bandLabel.setText(Integer.toString(freq));
            }

            int[] levelRange = eq.getBandLevelRange();

            minLevel = levelRange[0];
            maxLevel = levelRange[1];

            // For a range of -1500..1500 the max is 3000, and a level of 300 sits at progress
            // 1800.
            bandSlider.setMax(Math.abs(minLevel) + maxLevel);
            bandSlider.setProgress(eq.getBandLevel(bandNumber)
                    + Math.abs(levelRange[0]));

            bandSlider.setOnSeekBarChangeListener(this);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean user) {
            // Reverses the shift: progress 1800 with a minimum of -1500 gives level 300. The level
            // is written to the fragment's current config and is only saved and pushed in
            // onStopTrackingTouch.
            equalizer.setBandLevel(bandNumber,
                    (short) (progress - Math.abs(minLevel)));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Once a drag ends the settings no longer match a preset, so the spinner shows Custom
            // and preset -1 is set before applying.
            Control.setSelectionSpinner(presetSpinner, 0);
            equalizer.usePreset((short) -1);
            applyEqualizer();
        }

        public void update(boolean enabled) {
            bandSlider.setEnabled(enabled);
            bandLabel.setEnabled(enabled);
        }

        /**
         * Redraws the progress from eq, which callers replace with a rebuilt config first.
         */
        public void update() {
            bandSlider.setProgress(eq.getBandLevel(bandNumber)
                    + Math.abs(minLevel));
        }
    }

    /**
     * Lists Custom followed by the effect's preset names and applies the chosen entry.
     */
    public class PresetAdapter extends BaseAdapter implements AdapterView.OnItemSelectedListener {

        public Context context;
        public String[] presets;
        public EqualizerFrame[] sliders;

        PresetAdapter(Context context, RemoteEqualizer equalizer, EqualizerFrame[] sliders) {
            this.context = context;

            this.sliders = sliders;

            short numberOfPresets = equalizer.getNumberOfPresets();
            // Keeps one extra slot for Custom at index 0. With 10 presets the array has 11
            // entries, and preset i sits at i + 1.
            presets = new String[numberOfPresets + 1];
            presets[0] = "Custom";

            for (short i = 0; i < presets.length - 1; i++) {
                presets[i + 1] = equalizer.getPresetName(i);
            }
        }

        @Override
        public int getCount() {
            return presets.length;
        }

        @Override
        public Object getItem(int position) {
            return presets[position];
        }

        @Override
        public long getItemId(int position) {
            // The id is the preset index, so Custom has id -1. onItemSelected passes it straight
            // to usePreset.
            return position - 1;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        android.R.layout.simple_spinner_dropdown_item, parent, false);
            }
            // Only the inflated layout differs here. Both views get their name set through text1
            // in getView.
            return getView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.equalizer_preset_layout, parent, false);
            }

            TextView label = convertView.findViewById(android.R.id.text1);

            label.setText(presets[position]);

            return convertView;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            try {
                equalizer.usePreset((short) (int) id);
                applyEqualizer();
                // Custom is rebuilt with stored settings so the sliders show the saved custom
                // levels. A named preset is rebuilt from the live effect only.
                if ((position - 1) == -1) {
                    equalizer = generateEqualizerConfig(true);
                } else {
                    equalizer = generateEqualizerConfig(false);
                }
                for (EqualizerFrame ef : sliders) {
                    ef.eq = equalizer;
                    ef.update();
                    ef.update(equalizerToggle.isChecked());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
