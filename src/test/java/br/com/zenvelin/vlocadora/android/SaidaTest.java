/*
 * Checks the exit confirmation. Back on the login or the menu, or the home item on the menu, shows
 * a dialog. Only the dialog's positive button closes the screen, with a farewell toast.
 */
package br.com.zenvelin.vlocadora.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import br.com.zenvelin.vlocadora.android.activity.ActLogin;
import br.com.zenvelin.vlocadora.android.activity.ActPrincipal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SaidaTest extends TesteComServidor {

    /**
     * The screen must still be open while the dialog shows. The positive button finishes it, and
     * the farewell toast is waited for because it may arrive later.
     */
    private static void confirmarSaida(Activity act) throws Exception {
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirma Saída ?", shadowOf(dialogo).getTitle());
        assertFalse(act.isFinishing());
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        esperarToast("Até Logo...");
        assertTrue(act.isFinishing());
    }

    private static void voltar(Activity act) throws Exception {
        // Sends both the press and the release of back, as a real key does.
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        confirmarSaida(act);
    }

    @Test
    public void backOnLoginAndBackOrHomeOnTheMenuAskThenLeave() throws Exception {
        voltar(Robolectric.buildActivity(ActLogin.class).setup().get());

        // One intent serves both menu instances, and each builds its own activity.
        Intent menu = new Intent().putExtra("Cliente", cliente(1));
        voltar(Robolectric.buildActivity(ActPrincipal.class, menu).setup().get());

        ActPrincipal act = Robolectric.buildActivity(ActPrincipal.class, menu).setup().get();
        shadowOf(act).clickMenuItem(android.R.id.home);
        confirmarSaida(act);
    }
}
