/*
 * Follows the path from the main menu into the item list. Once the menu has loaded the items, its
 * button starts ActCards, and the list screen is built from that started intent. The test checks
 * the row count and row text, then that back closes only the list.
 */
package br.com.zenvelin.vlocadora.android;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import br.com.zenvelin.vlocadora.android.activity.ActCards;
import br.com.zenvelin.vlocadora.android.activity.ActPrincipal;
import zenvelin.com.vlocadora.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CardsTest extends TesteComServidor {

    @Test
    public void listsTheItemsOfTheMenuByTitleAndGoesBack() throws Exception {
        ActPrincipal menu = PrincipalTest.abrirMenu(cliente(1));
        menu.findViewById(R.id.buttonCards).performClick();
        // Robolectric only records the started intent and does not launch it, so the test builds
        // ActCards from it itself.
        ActCards act = Robolectric.buildActivity(ActCards.class, esperarActivity(menu, ActCards.class)).setup().get();

        ListView lista = (ListView) act.findViewById(R.id.LV_Itens);
        assertEquals(3, lista.getAdapter().getCount());
        assertEquals("Metropolis", lista.getAdapter().getItem(0).toString());
        assertEquals("Nosferatu", lista.getAdapter().getItem(1).toString());

        act.onBackPressed();
        assertTrue(act.isFinishing());
        // The menu is a separate instance, so closing the list does not finish it.
        assertFalse(menu.isFinishing());
    }
}
