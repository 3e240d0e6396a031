package br.com.quaderen.developer.appmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import br.com.quaderen.developer.appmusic.models.User;
import br.com.quaderen.developer.appmusic.pagers.Cadastrar;
import br.com.quaderen.developer.appmusic.pagers.FotoFrag;
import br.com.quaderen.developer.appmusic.pagers.Login;
import br.com.quaderen.developer.appmusic.pagers.More;
import br.com.quaderen.developer.appmusic.repositories.UserRepository;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {

    @Before
    public void freshLogin() {
        // StaticValues outlives a test; its AuthControler is rebuilt from this test's store
        StaticValues.getInstance().setUserControler(null);
    }

    /** The visible fragment of this class on top of the page stack. */
    static <T extends Fragment> T shown(Main main, Class<T> c) {
        // When several visible fragments match, the last one listed wins.
        T found = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (c.isInstance(f) && f.isVisible()) found = c.cast(f);
        assertNotNull(c.getSimpleName() + " on screen", found);
        return found;
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void tap(View root, int id) {
        // performClick is true only when the view has a click listener, so a button with no
        // handler fails here.
        assertTrue(root.findViewById(id).performClick());
        idle(1500);
    }

    @Test
    public void signUpSignOutAndSignInFromMore() {
        Main main = startMain().get();
        tap(main.findViewById(R.id.nav_view), R.id.item_more);
        View more = shown(main, More.class).getView();
        tap(more, R.id.btnEntrar);
        tap(shown(main, Login.class).getView(), R.id.btnCadastrar);

        // sign up: a 3-letter password is refused before anything is sent, with no progress dialog left over the form
        View form = shown(main, Cadastrar.class).getView();
        type(form, R.id.edtNome, "Caio Prado");
        type(form, R.id.edtUser, "caio@example.com");
        type(form, R.id.edtSenha, "123");
        tap(form, R.id.btEntrar);
        assertNotNull(((TextInputLayout) form.findViewById(R.id.iptSenha)).getError());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        assertNull(main.logged);
        type(form, R.id.edtSenha, "segredo1");
        tap(form, R.id.btEntrar);
        // Signing up logs the user in without a separate sign-in.
        assertEquals("caio@example.com", main.logged.email);
        // the sign-up answer's token is kept, so the stored login survives the next read
        User stored = new UserRepository(main).getUserLogged();
        assertNotNull(stored);
        assertEquals(main.logged.loginToken, stored.loginToken);

        // no photo yet: the photo page opens; skipping it shows the profile in More
        tap(shown(main, FotoFrag.class).getView(), R.id.btnPular);
        more = shown(main, More.class).getView();
        assertTrue(texts(more).contains("Caio Prado"));
        assertTrue(texts(more).contains("caio@example.com"));

        // sign out: the profile, Main's user and the stored login are gone
        tap(more, R.id.btnSair);
        assertNull(main.logged);
        assertEquals(View.VISIBLE, more.findViewById(R.id.btnEntrar).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.llPerfilUsuario).getVisibility());
        DAO dao = new DAO(main);
        assertNull(dao.getLogged());
        dao.close();

        // sign in: a wrong password is refused, the right one shows the profile again
        tap(more, R.id.btnEntrar);
        View login = shown(main, Login.class).getView();
        type(login, R.id.edtEmail, "caio@example.com");
        type(login, R.id.edtSenha, "errada");
        tap(login, R.id.btnEntrar);
        // A refused login shows this toast and leaves Main without a user.
        assertEquals(main.getString(R.string.credential_invalid), ShadowToast.getTextOfLatestToast());
        assertNull(main.logged);
        type(login, R.id.edtSenha, "segredo1");
        tap(login, R.id.btnEntrar);
        assertEquals("Caio Prado", main.logged.nome);
        assertTrue(texts(shown(main, More.class).getView()).contains("Caio Prado"));
    }

    @Test
    public void storedLoginWithoutTokenIsClearedAndNotReturned() {
        User u = new User();
        u.id = "7";
        u.nome = "Sem Token";
        u.email = "semtoken@example.com";
        UserRepository repository = new UserRepository(RuntimeEnvironment.getApplication());
        // No loginToken is set, so this login has no token.
        repository.saveLogin(u);
        // A login without a token is not returned, and it is also removed from the DAO's store.
        assertNull(repository.getUserLogged());
        DAO dao = new DAO(RuntimeEnvironment.getApplication());
        assertNull(dao.getLogged());
        dao.close();
    }
}
