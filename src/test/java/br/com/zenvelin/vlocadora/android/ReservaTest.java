/*
 * Tests the reservation screen, reached from the main menu, against the local server. It covers
 * the header fields, the stock spinner, and adding, removing and clearing wish-list entries. A
 * reservation is refused while the list is empty and stored on the server once the list holds an
 * item. When the items cannot be loaded, the menu opens no screen and the list cannot grow.
 */
package br.com.zenvelin.vlocadora.android;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import br.com.zenvelin.vlocadora.android.activity.ActPrincipal;
import br.com.zenvelin.vlocadora.android.activity.ActReserva;
import zenvelin.com.vlocadora.android.R;
import zenvelin.com.vlocadora.json.model.Reserva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReservaTest extends TesteComServidor {

    private ActReserva act;

    /**
     * Selects a spinner position and runs the main looper so the selection is delivered before the
     * button is clicked.
     */
    private void clicar(int id, int item) {
        ((Spinner) act.findViewById(R.id.ELV_EstoqueItens)).setSelection(item);
        shadowOf(Looper.getMainLooper()).idle();
        act.findViewById(id).performClick();
    }

    /**
     * Counts the rows currently in the wish list.
     */
    private int desejos() {
        return ((ListView) act.findViewById(R.id.LV_ListaItens)).getAdapter().getCount();
    }

    @Test
    public void reservesTheWishListOnlyWhenItHoldsItems() throws Exception {
        ActPrincipal menu = PrincipalTest.abrirMenu(cliente(2));
        menu.findViewById(R.id.BTN_ReservarFilme).performClick();
        act = Robolectric.buildActivity(ActReserva.class, esperarActivity(menu, ActReserva.class)).setup().get();

        assertEquals("Bruno Lima", ((EditText) act.findViewById(R.id.ET_Cliente)).getText().toString());
        // The reservation date defaults to today, written as dd/MM/yyyy.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()),
                ((EditText) act.findViewById(R.id.ET_DataReserva)).getText().toString());
        assertEquals(3, ((Spinner) act.findViewById(R.id.ELV_EstoqueItens)).getCount());

        clicar(R.id.BTN_Adicionar, 1);
        // Adding position 1 puts "2" in the code field and an image in the photo view.
        assertEquals("2", ((EditText) act.findViewById(R.id.ET_CodItem)).getText().toString());
        assertNotNull(((ImageView) act.findViewById(R.id.IV_FotoItem)).getDrawable());
        clicar(R.id.BTN_Adicionar, 2);
        // Trace: positions 1 and 2 give two rows, and removing with position 1 selected leaves
        // one.
        clicar(R.id.BTN_Remover, 1);
        assertEquals(1, desejos());
        // Clearing empties the list whatever position is selected.
        clicar(R.id.BTN_LimparLista, 0);
        assertEquals(0, desejos());

        act.findViewById(R.id.BTN_Confirmar).performClick();
        // Confirming an empty list is refused, and nothing reaches the server.
        esperarToast("Não foi possível concluir a reserva");
        assertTrue(servidor.reservas.isEmpty());

        clicar(R.id.BTN_Adicionar, 2);
        act.findViewById(R.id.BTN_Confirmar).performClick();
        // After a reservation is stored, the screen goes back to the menu.
        esperarActivity(act, ActPrincipal.class);
        Reserva reserva = servidor.reservas.get(0);
        assertEquals(2, reserva.getCliente().getId());
        // The stored reservation carries client 2 and the title chosen at position 2.
        assertEquals("O Gabinete do Dr. Caligari", reserva.getItem().get(0).getTitulo().getNome());
    }

    @Test
    public void withoutItemsNoScreenOpensAndNothingIsAdded() throws Exception {
        // The server is stopped before the menu opens, so the item request fails from the start.
        servidor.parar();
        ActPrincipal menu = PrincipalTest.abrirMenu(cliente(2));
        assertEquals("Não foi possível obter os itens", ShadowToast.getTextOfLatestToast());
        menu.findViewById(R.id.BTN_ReservarFilme).performClick();
        esperar(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(menu).getNextStartedActivity());

        // ActReserva reads its stock from this static field. It is set before the screen is built
        // and is shared with any later test in the same process.
        ActReserva.itens = new ArrayList<>();
        act = Robolectric.buildActivity(ActReserva.class, new Intent().putExtra("Cliente", cliente(2))).setup().get();
        act.findViewById(R.id.BTN_LimparLista).performClick();
        act.findViewById(R.id.BTN_Adicionar).performClick();
        // With no stock, neither clearing nor adding creates a row.
        assertEquals(0, desejos());
    }
}
