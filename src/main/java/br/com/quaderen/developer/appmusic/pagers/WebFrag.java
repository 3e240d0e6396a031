/*
 * Shows a web page in a bottom sheet: the "link" argument is loaded into a JavaScript-enabled
 * WebView, and the optional "title" argument names the toolbar, falling back to a string resource.
 * The WebView stays hidden behind a progress frame until loading passes half way. A navigation to
 * any URL containing "about:blank" makes Main re-check its user data and closes the sheet.
 * Pressing back asks for confirmation before dismissing. The host must be Main.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class WebFrag extends BottomSheetDialogFragment {
    private Activity activity;
    Toolbar toolbar;
    View view;
    FrameLayout flProgress;

    private WebView wv;

    public WebFrag() {
    }

    /**
     * Needs view already inflated, so onCreateView calls it right after inflating. The WebView
     * starts hidden until the progress callback reveals it. The toolbar's back arrow routes to
     * Main.onBackPressed and then hides the soft keyboard.
     */
    private void instance() {
        wv = view.findViewById(R.id.webview);
        wv.setVisibility(View.GONE);
        flProgress = view.findViewById(R.id.flProgress);
        toolbar = view.findViewById(R.id.tbInBt);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> {
            ((Main) activity).onBackPressed();
            Control.hideSoftKeyboard(activity);
        });
        toolbar.setVisibility(View.GONE);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            if (context != null) {
                activity = (FragmentActivity) context;
            }
        }
    }


    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        Toast.makeText(getActivity(), "onCancel", Toast.LENGTH_SHORT).show();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment's own onCreateDialog builds a
        // BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down event opens the alert, so the matching key-up does not open a
            // second one. Returning true consumes back so the sheet stays open; the positive
            // button dismisses the sheet and the negative one only cancels the alert.
            if (keyCode == KeyEvent.KEYCODE_BACK && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                AlertUtil.showAlert(new AlertDialog.Builder(getContext(), R.style.custom_dialog)
                        .setMessage(getString(R.string.cancel_download))
                        .setPositiveButton(getString(R.string.stop_download),
                                (dialog1, which) -> WebFrag.this.dismiss())
                        .setNegativeButton(getString(R.string.close), (dialog12, which) -> dialog12.cancel()).create(), getContext());
                return true;
            }
            return false;
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_webview, container, false);
        view.setOnClickListener(v -> {
        });
        activity = getActivity();
        // getArguments is dereferenced directly, so the fragment must be created with an arguments
        // bundle.
        String urlPro = getArguments().getString("link");
        instance();
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                AlertUtil.log("onPageStarted", url);
                // Matches any URL that merely contains the text, for example a redirect to
                // about:blank. Main refreshes its user data first, then the sheet is dismissed.
                if (url.contains("about:blank")) {
                    ((Main) activity).checkDadosUser();
                    WebFrag.this.dismiss();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });
        AlertUtil.log("urlPro", urlPro);
        wv.loadUrl(urlPro);
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100; the first report above 50, say 51, swaps the
                // progress frame for the page, and later reports repeat the same settings with no
                // further change.
                if (progress > 50) {
                    wv.setVisibility(View.VISIBLE);
                    flProgress.setVisibility(View.GONE);
                }
            }
        });
        String titlePro = getArguments().getString("title");
        // Null when the "title" argument was never supplied.
        if (titlePro == null) {
            toolbar.setTitle(getString(R.string.destaque));
        } else {
            toolbar.setTitle(titlePro);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Drawables are unbound from the whole view tree while the root is still held, before the
        // reference is dropped.
        Control.unbindDrawables(view);
        view = null;
        super.onDestroyView();
    }
}
