/*
 * Message screen with a text field and a radio group. Send checks that the text is not empty, then
 * passes the text and the label of the checked radio button to Control.enviarEmail. Its ad
 * container is registered in Main.llAdmobFrag, and the bottom banner is added only while
 * Main.playerOpen is true. The back arrow delegates to Main.onBackPressed. onDestroyView detaches
 * the shared ad view before unbinding drawables and dropping the view.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;

import com.google.android.material.textfield.TextInputLayout;

public class Enviar extends Fragment {
    Button button;
    RadioGroup radioGroup;
    RadioButton radioButtonChecked;
    private Activity activity;
    EditText editText;
    public LinearLayout llAdmob;
    Toolbar toolbar;
    TextInputLayout textInputLayout;
    String versao;
    View view;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){

            if (context != null)
                activity = (FragmentActivity) context;
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_send_main,container,false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        activity = getActivity();
        // The fragment instance is kept across configuration changes instead of being recreated,
        // so its fields survive rotation.
        setRetainInstance (true);

        button = view.findViewById(R.id.btSend);
        radioGroup = view.findViewById(R.id.radio);
        editText = view.findViewById(R.id.edtText);
        textInputLayout = view.findViewById(R.id.iptEdtText);
        toolbar = view.findViewById(R.id.toolbar);
        llAdmob= view.findViewById(R.id.llFragment);
        ((Main)activity).llAdmobFrag = llAdmob;
        toolbar.setTitle(getString(R.string.sendmsg));
        ((AppCompatActivity)activity).setSupportActionBar(toolbar);
        button.setOnClickListener(v -> {

            if(Control.check(textInputLayout,editText,1,getActivity().getString(R.string.campo_nao_pode_ficar_em_branco))){
                // The checked button is looked up from the inflated view by the id the group
                // reports, and its visible label becomes the second argument to enviarEmail.
                int selectedId = radioGroup.getCheckedRadioButtonId();
                radioButtonChecked = view.findViewById(selectedId);
                Control.enviarEmail(activity,editText.getText().toString(),radioButtonChecked.getText().toString());
            }

        });
        // The banner goes into this page's container only while the player is open.
        if(((Main)activity).playerOpen){
            ((Main)activity).bannerBotttom.addBanner(llAdmob);
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> {
            ((Main)activity).onBackPressed();
        });
        // Define as cores da barra superior
        ColorsUtil.setToolbarColorByTheme(activity,toolbar);
        return view;
    }
    @Override
    public void onDestroyView() {
        try {
            // Main's adView is shared across pages, so it is detached here to free it for another
            // container. Errors are ignored in case the view or activity is already gone.
            llAdmob.removeView(((Main)activity).adView);
            llAdmob.removeAllViews();
        }catch (Exception e){}

        Control.unbindDrawables(view);
        view = null;
        super.onDestroyView();
    }
}
