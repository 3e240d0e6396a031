/*
 * Wraps an Activity to run its startup work: it picks the theme from the stored configuration,
 * initializes the ads SDK, installs the security provider, checks Google Play for an app update,
 * and hands data loading to AppControler. The update path starts in updateApp, which creates
 * mAppUpdateManager and registers installStateUpdatedListener. The listener and the snackbar's
 * RESTART action both use that same manager, so they need updateApp to have run first.
 */
package br.com.quaderen.developer.appmusic.controllers;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.interfaces.AsyncResponse;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.DeviceUtil;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.Map;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import timber.log.Timber;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public class MainControler {
    private final Activity activity;
    /**
     * Built in the constructor from the same Activity; getDados delegates to it.
     */
    public AppControler appControler;
    /**
     * Null until updateApp runs, and replaced by a new instance on each call to updateApp.
     */
    private AppUpdateManager mAppUpdateManager;

    public MainControler(Activity activity) {
        this.activity = activity;
        appControler = new AppControler(activity);

    }


    // Snackbar para reiniciar o app de play in app update versão moderna
    private void popupSnackbarForCompleteUpdate() {
        // R.id.main_control must exist in the activity's current layout; otherwise Snackbar.make
        // gets no view and throws.
        Snackbar snackbar =
                Snackbar.make(activity.findViewById(R.id.main_control),
                        activity.getResources().getString(R.string.update_complete), Snackbar.LENGTH_INDEFINITE);
        // completeUpdate installs the downloaded flexible update and restarts the app, so the
        // snackbar stays up (LENGTH_INDEFINITE) until the user taps this action.
        snackbar.setAction("RESTART", view -> mAppUpdateManager.completeUpdate());
        snackbar.setActionTextColor(activity.getResources().getColor(R.color.blue_focus));
        snackbar.show();
    }

    // Atualização baixada? mostra a snackbar para reiniciar
    InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState installState) {
            // A finished download only shows the restart prompt, and an install that has completed
            // removes the listener. Any other status, such as pending or downloading, is only
            // logged.
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            } else if (installState.installStatus() == InstallStatus.INSTALLED) {
                // The field initializer runs during construction, before updateApp, so this null
                // check covers the case where the listener fires without a manager.
                if (mAppUpdateManager != null) {
                    mAppUpdateManager.unregisterListener(installStateUpdatedListener);
                }
            } else {
                Timber.tag("AppUpdateManagerFactory").d("InstallStateUpdatedListener: state: " + installState.installStatus());
            }
        }
    };

    /**
     * Passes the listener straight to AppControler, which delivers the result.
     */
    public void getDados(final AsyncResponse listener) {
        appControler.getDados(listener);
    }

    public void initAds() {
        AlertUtil.log("initAds", "initAds");
        // The callback runs once the SDK has finished starting up. Each adapter in the status map
        // is logged with its description, state and latency, and null statuses are skipped.
        MobileAds.initialize(activity, initializationStatus -> {
            AlertUtil.log("initAds", "onInitializationComplete");
            for (Map.Entry<String, AdapterStatus> entry : initializationStatus.getAdapterStatusMap()
                    .entrySet()) {
                String adapterClass = entry.getKey();
                AdapterStatus status = entry.getValue();
                if (status != null) {
                    AlertUtil.log("initAds",
                            adapterClass + " " + status.getDescription() + " - " + status.getInitializationState() + " - " + status.getLatency());
                }
            }
        });


    }

    public void installProvider() {
        // The provider install runs asynchronously, and exactly one of the two callbacks below
        // reports the outcome.
        ProviderInstaller.installIfNeededAsync(activity, new ProviderInstaller.ProviderInstallListener() {

            @Override
            public void onProviderInstallFailed(int i, Intent intent) {
                AlertUtil.log("onProviderInstallerNotAvailable", "onProviderInstallFailed");

                try {
                    // For a recoverable code, a Play services dialog is shown with request code
                    // 1042. Its cancel listener falls through to onProviderInstallerNotAvailable.
                    // Codes that can't be recovered go there directly.
                    if (GooglePlayServicesUtil.isUserRecoverableError(i)) {
                        // There is a user recoverable error.
                        // The user has the option of updating the provider at
                        // this time, so ask them what they want to do and then
                        // pass them onto their choice.
                        GooglePlayServicesUtil.showErrorDialogFragment(i,
                                activity, 1042, dialogInterface -> onProviderInstallerNotAvailable());
                    } else {
                        onProviderInstallerNotAvailable();
                    }
                } catch (Exception ex) {
                    // Errors raised while showing the dialog are printed and otherwise ignored.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onProviderInstalled() {
                AlertUtil.log("onProviderInstallerNotAvailable", "onProviderInstalled");
            }

        });
    }

    // Pega o tema do app
    public void setCustomTheme() {
        // A theme value of 1 selects dark and 2 selects light, and any other value, such as 0 or
        // 3, selects the default. Activity.setTheme only affects views inflated afterwards, so a
        // call after setContentView leaves the existing views unchanged. DeviceUtil is given the
        // matching choice.
        if (StaticValues.getInstance().getConfiguracao(activity).theme == 1) {
            activity.setTheme(R.style.Application_Dark);
            DeviceUtil.setThemeDark();
        } else if (StaticValues.getInstance().getConfiguracao(activity).theme == 2) {
            activity.setTheme(R.style.Application_Light);
            DeviceUtil.setThemeLight();
        } else {
            activity.setTheme(R.style.Application);
            DeviceUtil.setThemeDefault();
        }
    }

    /**
     * Currently the only effect is a log entry, whether the failure could not be recovered or the
     * user cancelled the dialog.
     */
    private void onProviderInstallerNotAvailable() {
        AlertUtil.log("onProviderInstallerNotAvailable", "onProviderInstallerNotAvailable");

    }

    // Atualização do app importante
    public void updateApp() {
        // Creates instance of the manager.
        mAppUpdateManager = AppUpdateManagerFactory.create(activity);

        // Returns a task used to check for an update.

        Task<AppUpdateInfo> appUpdateInfoTask = mAppUpdateManager.getAppUpdateInfo();

        // A failed update check is printed and nothing else happens.
        appUpdateInfoTask.addOnFailureListener(e -> {
            e.printStackTrace();
        });
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {

            Log.e("AppUpdateManagerFactory", "" + appUpdateInfo.updateAvailability());
            // When the availability is UPDATE_AVAILABLE and the allowed check passes, the flow
            // starts with request code 48170. The activity receives that code in onActivityResult.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // Request the update.
                try {
                    mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, 48170);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }

            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                //CHECK THIS if AppUpdateType.FLEXIBLE, otherwise you can skip
                popupSnackbarForCompleteUpdate();
            } else {
                Log.e("AppUpdateManagerFactory", "checkForAppUpdateAvailability: something else");
            }
        });
        // The listener is registered in the same call that creates the manager, so download
        // progress from a flow started here reaches it.
        mAppUpdateManager.registerListener(installStateUpdatedListener);
//don't forget to unregister the listener
    }

}
