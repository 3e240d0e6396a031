/*
 * Asks the consent manager whether this user must see a consent form and then initializes Appodeal
 * with the key from resources and the ad type given to the constructor. resolveUserConsent is the
 * entry point: when the dialog is required it goes through showConsentForm, which loads and shows
 * the form, and initialization waits until the form closes or reports an error. On the other
 * outcomes of the info update, including its failure, initialization runs at once.
 */
package br.com.quaderen.developer.appmusic.ads;

import android.app.Activity;

import androidx.annotation.Nullable;

import br.com.quaderen.developer.appmusic.R;

import com.appodeal.ads.Appodeal;

import com.explorestack.consent.Consent;
import com.explorestack.consent.ConsentForm;
import com.explorestack.consent.ConsentFormListener;
import com.explorestack.consent.ConsentInfoUpdateListener;
import com.explorestack.consent.ConsentManager;
import com.explorestack.consent.exception.ConsentManagerException;

public class AppodealHelper {

    /**
     * Filled from the string resource in the constructor and used both as the consent request key
     * and as the Appodeal initialization key.
     */
    String APODEAL_KEY = "";
    private final Activity context;
    private int adType;

    /**
     * Built on the first showConsentForm call and reused afterwards. The field is already assigned
     * when load() runs, so onConsentFormLoaded can safely refer to it.
     */
    @Nullable
    private ConsentForm consentForm;

    public AppodealHelper(Activity context, int adType) {
        this.context = context;
        this.adType = adType;
        APODEAL_KEY = context.getString(R.string.appodeaKey);
    }

    private void initApodeal() {
        Appodeal.initialize(context, APODEAL_KEY, adType);
    }

    private void showConsentForm() {
        if (consentForm == null) {
            consentForm = new ConsentForm.Builder(context)
                    .withListener(new ConsentFormListener() {
                        @Override
                        public void onConsentFormLoaded() {
                            consentForm.showAsActivity();
                        }

                        @Override
                        public void onConsentFormOpened() {
                        }

                        // Initialization runs whatever status the user picked.
                        @Override
                        public void onConsentFormClosed(Consent consent) {
                            // ads are initialized whatever status was chosen
                            consent.getStatus();
                            initApodeal();
                        }

                        @Override
                        public void onConsentFormError(ConsentManagerException errorDescription) {
                            initApodeal();
                        }

                    })
                    .build();
        }
        // A form loaded by an earlier call is shown at once. Otherwise load() is called and
        // onConsentFormLoaded shows the form when it is ready.
        if (consentForm.isLoaded()) {
            consentForm.showAsActivity();
        } else {
            consentForm.load();
        }
    }

    public void resolveUserConsent() {
        ConsentManager consentManager = ConsentManager.getInstance(context);
        consentManager.requestConsentInfoUpdate(APODEAL_KEY, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(Consent consent) {
                // The form check comes first, so a required dialog delays initialization. Both
                // other branches initialize straight away.
                if (consentManager.shouldShowConsentDialog() == Consent.ShouldShow.TRUE) {
                    showConsentForm();
                } else if (consent.getStatus() == Consent.Status.UNKNOWN) {
                    initApodeal();
                } else {
                    consent.getStatus();
                    initApodeal();
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(ConsentManagerException errorDescription) {
                initApodeal();
            }

        });
    }

}
