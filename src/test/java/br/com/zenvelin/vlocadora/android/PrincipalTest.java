/*
 * Tests the main menu opened with a client: the welcome toast, items loaded behind a dialog, and
 * each button's target screen with the extra it carries. abrirMenu is shared with CardsTest and
 * ReservaTest, so they start from a menu whose item loading has ended.
 */
package br.com.zenvelin.vlocadora.android;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import br.com.zenvelin.vlocadora.android.activity.ActCadastro;
import br.com.zenvelin.vlocadora.android.activity.ActCards;
import br.com.zenvelin.vlocadora.android.activity.ActPrincipal;
import br.com.zenvelin.vlocadora.android.activity.ActUsuario;
import zenvelin.com.vlocadora.android.R;
import zenvelin.com.vlocadora.json.model.Cliente;
import zenvelin.com.vlocadora.json.model.Item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrincipalTest extends TesteComServidor {

    /** The main menu as the login hands it on, once TaskLoadItem has brought the items. */
    static ActPrincipal abrirMenu(Cliente cliente) throws Exception {
        ActPrincipal act = Robolectric.buildActivity(ActPrincipal.class,
                new Intent().putExtra("Cliente", cliente)).setup().get();
        // showedToast looks through every toast, not only the latest, so toasts shown later do not
        // hide the welcome.
        assertTrue(ShadowToast.showedToast("Bem-vindo, " + cliente.getNome()));
        // The loading dialog closes when the item request ends, whether it worked or failed.
        esperar(() -> !ShadowDialog.getLatestDialog().isShowing());
        return act;
    }

    @Test
    public void welcomesLoadsTheItemsAndOpensEachScreenWithTheClient() throws Exception {
        ActPrincipal act = abrirMenu(cliente(1));

        act.findViewById(R.id.buttonCards).performClick();
        // Each esperarActivity takes the next started intent, so the order of the clicks must
        // match the order of the checks.
        List<?> itens = (List<?>) esperarActivity(act, ActCards.class).getSerializableExtra("Itens");
        assertEquals("Metropolis", ((Item) itens.get(0)).getTitulo().getNome());
        assertEquals(3, itens.size());

        act.findViewById(R.id.BTN_Reservas).performClick();
        // The two texts differ only in the case of one word, so each assertion tells which handler
        // ran.
        assertEquals("Implementar uma ação Aqui", ShadowToast.getTextOfLatestToast());
        shadowOf(act).clickMenuItem(R.id.action_settings);
        assertEquals("Implementar uma ação aqui", ShadowToast.getTextOfLatestToast());

        act.findViewById(R.id.BTN_Usuario).performClick();
        Cliente cliente = (Cliente) esperarActivity(act, ActUsuario.class).getSerializableExtra("Cliente");
        assertEquals("Ana Souza", cliente.getNome());
        act.findViewById(R.id.BTN_Cadastro).performClick();
        cliente = (Cliente) esperarActivity(act, ActCadastro.class).getSerializableExtra("Cliente");
        assertEquals("Ana Souza", cliente.getNome());
        // By the end, at least one of these starts has also finished the menu.
        assertTrue(act.isFinishing());
    }
}
