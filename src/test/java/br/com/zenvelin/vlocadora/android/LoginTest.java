/*
 * Drives the login screen through the app's launcher intent while the local server answers. A
 * correct pair opens the main menu with the client and closes the login. A wrong pair gives an
 * error toast and the screen stays. An empty field is refused at once.
 */
package br.com.zenvelin.vlocadora.android;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import br.com.zenvelin.vlocadora.android.activity.ActLogin;
import br.com.zenvelin.vlocadora.android.activity.ActPrincipal;
import zenvelin.com.vlocadora.android.R;
import zenvelin.com.vlocadora.json.model.Cliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends TesteComServidor {

    /**
     * Builds a fresh login screen on each call, fills both fields and presses the button. Waiting
     * for the result is left to the caller.
     */
    private ActLogin entrar(String login, String senha) {
        Intent lancador = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("zenvelin.com.vlocadora.android");
        // Proves that the login screen is the entry the launcher opens for the package.
        assertEquals(ActLogin.class.getName(), lancador.getComponent().getClassName());
        ActLogin act = Robolectric.buildActivity(ActLogin.class, lancador).setup().get();
        ((TextView) act.findViewById(R.id.ET_Login)).setText(login);
        ((TextView) act.findViewById(R.id.ET_Senha)).setText(senha);
        act.findViewById(R.id.BTN_Login).performClick();
        return act;
    }

    @Test
    public void rightPairOpensTheMainMenuWithTheClient() throws Exception {
        ActLogin act = entrar("bruno", "bruno456");
        // The menu receives the client the server returned for that login, with its id, name and
        // Usuario.
        Cliente cliente = (Cliente) esperarActivity(act, ActPrincipal.class).getSerializableExtra("Cliente");
        assertEquals(2, cliente.getId());
        assertEquals("Bruno Lima", cliente.getNome());
        assertEquals("bruno", cliente.getUsuario().getLogin());
        // A successful login closes the login screen.
        assertTrue(act.isFinishing());
    }

    @Test
    public void wrongPairAndEmptyFieldsAreRefused() throws Exception {
        ActLogin act = entrar("bruno", "ana123");
        // This is waited for because the refusal arrives only after the background request.
        esperarToast("Não foi possível realizar o Login \n Usuario ou senha Incorretos");
        assertNull(shadowOf(act).getNextStartedActivity());
        assertFalse(act.isFinishing());

        entrar("ana", "");
        // This is read without waiting, which shows the empty field is caught before any request.
        assertEquals("Usuários ou Senha Vazios", ShadowToast.getTextOfLatestToast());
    }
}
