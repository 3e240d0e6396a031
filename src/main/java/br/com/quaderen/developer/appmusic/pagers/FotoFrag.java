/*
 * Lets a newly signed-up user pick a profile image with the system document picker and store it.
 * onCreateView reads the User from the "user" argument and shows its current foto. Tapping the
 * image, or Terminar before anything is picked, opens the picker with request code 4100.
 * onActivityResult keeps the returned content URI as a string in foto and previews it. terminar
 * then writes foto onto the user, makes that user Main.logged, persists it through the auth
 * controller and goes back.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.models.User;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

/**
 * Profile photo after sign-up (Cadastrar opens it with the new "user" when it has no photo): the
 * user picks an image on the device, which becomes the logged user's foto; "Pular" leaves it
 * empty.
 */
public class FotoFrag extends Fragment {
    View view;
    Toolbar toolbar;
    ImageView imageUnica;
    Button btnPular, btnTerminar;
    User user;
    /**
     * Content URI string of the picked image; it stays null until onActivityResult accepts a
     * result, and terminar tests exactly that.
     */
    String foto;
    private Activity activity;

    /**
     * ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE limits the picker to images that can be opened
     * as streams; the 4100 code is the one onActivityResult matches.
     */
    private void escolherFoto() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, 4100);
    }

    /**
     * Keeps the chosen photo on the logged user and in the local store.
     */
    private void terminar() {
        // With no picked image, Terminar opens the picker instead of saving, so this path never
        // writes a null foto onto the user.
        if (foto == null) {
            escolherFoto();
            return;
        }
        user.foto = foto;
        ((Main) activity).logged = user;
        // saveLogin receives the same User instance that Main now holds as logged.
        StaticValues.getInstance().getAuthControler().saveLogin(user);
        ((Main) activity).onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers, other request codes and results without a URI are ignored, leaving
        // foto and the preview unchanged.
        if (requestCode == 4100 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try {
                // The permission survives a restart, so the profile can load the photo later.
                activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                // A failure to take the persistable grant is only logged; the URI is still stored
                // and previewed below.
                e.printStackTrace();
            }
            foto = uri.toString();
            // Same Control.setFotoCrop call as in onCreateView, so the chosen image replaces the
            // one shown from user.foto.
            Control.setFotoCrop(foto, imageUnica, this, true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.foto_frag, container, false);
        view.setOnClickListener(v -> {
        });
        // Overwrites the value from onAttach with the hosting activity; terminar and the Pular
        // listener cast it to Main.
        activity = getActivity();
        // The arguments must carry a "user" Parcelable: without arguments this line throws, and
        // without the key user is null and user.foto below throws.
        user = getArguments().getParcelable("user");
        toolbar = view.findViewById(R.id.tbMainMenu);
        toolbar.setTitle(getString(R.string.foto_perfil));
        ColorsUtil.setToolbarColorByTheme(activity, toolbar);
        imageUnica = view.findViewById(R.id.imageUnica);
        btnPular = view.findViewById(R.id.btnPular);
        btnTerminar = view.findViewById(R.id.btnTerminar);
        // Shows the user's existing foto before any choice is made.
        Control.setFotoCrop(user.foto, imageUnica, this, true);
        imageUnica.setOnClickListener(v -> escolherFoto());
        btnTerminar.setOnClickListener(v -> terminar());
        // Pular pops the page without touching user.foto or the stored login.
        btnPular.setOnClickListener(v -> ((Main) activity).onBackPressed());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the drawables of the view tree, then drops the reference so the fragment holds
        // no view after destruction.
        Control.unbindDrawables(view);
        view = null;
    }
}
