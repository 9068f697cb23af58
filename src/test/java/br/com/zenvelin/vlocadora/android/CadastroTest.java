/*
 * Checks the ActCadastro screen against the local server. The client's data must fill the fields,
 * and an edit must be sent and stored. Bad input and a failed request must each leave their own
 * toast. Both tests build the screen directly with a Cliente extra copied from the server.
 */
package br.com.zenvelin.vlocadora.android;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

import br.com.zenvelin.vlocadora.android.activity.ActCadastro;
import br.com.zenvelin.vlocadora.android.activity.ActPrincipal;
import zenvelin.com.vlocadora.android.R;
import zenvelin.com.vlocadora.json.model.Cliente;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CadastroTest extends TesteComServidor {

    private ActCadastro act;

    /**
     * Looks up one of the screen's text fields, so act has to be built first.
     */
    private EditText campo(int id) {
        return (EditText) act.findViewById(id);
    }

    @Test
    public void showsEditsAndSendsTheClientsData() throws Exception {
        act = Robolectric.buildActivity(ActCadastro.class,
                new Intent().putExtra("Cliente", cliente(1))).setup().get();
        assertEquals("Ana Souza", campo(R.id.ET_Nome).getText().toString());
        // The date appears as dd/MM/yyyy, the same format the JSON uses.
        assertEquals("15/03/1990", campo(R.id.ET_DataNascimento).getText().toString());
        assertEquals("11999998888", campo(R.id.ET_Celular).getText().toString());

        campo(R.id.ET_Nome).setText("Ana Souza Lima");
        campo(R.id.ET_Telefone).setText("1144445555");
        campo(R.id.ET_DataNascimento).setText("20/07/1991");
        // The assertions that follow do not wait, so the update must be finished by the time
        // performClick returns.
        act.findViewById(R.id.BTN_AtualizarDados).performClick();

        assertEquals("Dados atualizados com sucesso !", ShadowToast.getTextOfLatestToast());
        Cliente guardado = servidor.getCliente(1);
        assertEquals("Ana Souza Lima", guardado.getNome());
        assertEquals(1144445555L, guardado.getContato().getTelefone());
        // The stored date is formatted with the same pattern, so only the day is compared, not the
        // time.
        assertEquals("20/07/1991", new SimpleDateFormat("dd/MM/yyyy").format(guardado.getNascimento()));
        // The menu receives the edited client, not the one the screen was opened with.
        Cliente aberto = (Cliente) esperarActivity(act, ActPrincipal.class).getSerializableExtra("Cliente");
        assertEquals("Ana Souza Lima", aberto.getNome());
    }

    @Test
    public void aNumberWithSeparatorsOrAnAnswerOtherThanTrueGivesAnErrorToast() {
        act = Robolectric.buildActivity(ActCadastro.class,
                new Intent().putExtra("Cliente", cliente(2))).setup().get();
        // Separators make the number impossible to parse, so the field check refuses it before any
        // request is made.
        campo(R.id.ET_Telefone).setText("(21) 3333-2222");
        act.findViewById(R.id.BTN_AtualizarDados).performClick();
        assertEquals("Campos numéricos inválidos !", ShadowToast.getTextOfLatestToast());
        campo(R.id.ET_Telefone).setText("2133332222");
        // With the server stopped the request fails, and the screen has to report the failure and
        // stay open.
        servidor.parar();
        act.findViewById(R.id.BTN_AtualizarDados).performClick();
        assertEquals("Erro ao processar a atualização dos dados !", ShadowToast.getTextOfLatestToast());
        // Neither failed click starts another screen.
        assertEquals(null, shadowOf(act).getNextStartedActivity());
    }
}
