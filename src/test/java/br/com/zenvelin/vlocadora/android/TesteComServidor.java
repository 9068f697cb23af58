/*
 * Gives every test a fresh ServidorLocadora and points the app's HTTP traffic at it. It also
 * provides helpers that copy server data and wait for asynchronous results. A server starts in
 * @Before and stops in @After. The waiting helpers run the main looper so that AsyncTask results
 * get delivered.
 */
package br.com.zenvelin.vlocadora.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import servidor.ServidorLocadora;
import zenvelin.com.vlocadora.json.model.Cliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: the stand-in server on a free port, reached through the JVM's proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class TesteComServidor {

    protected ServidorLocadora servidor;

    @Before
    public void iniciarServidor() throws Exception {
        // The port is given as 0, and the real port number is read back from getPorta.
        servidor = new ServidorLocadora(0);
        // These standard JVM properties send plain http requests from HttpURLConnection through
        // the local host on that port, so the app's fixed service URLs reach this server
        // unchanged. They are set for every test because the port changes each time.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(servidor.getPorta()));
    }

    @After
    public void pararServidor() {
        // Tests that call parar earlier rely on the fact that every request fails once the server
        // is stopped.
        servidor.parar();
    }

    /** A copy of the stand-in's client, as the app gets it over the wire. */
    protected Cliente cliente(long id) {
        Gson gson = new GsonBuilder().setDateFormat("dd/MM/yyyy").create();
        // The JSON round trip gives a separate object, so edits to it do not touch the server's
        // copy. It also cuts dates down to dd/MM/yyyy, as the app receives them.
        return gson.fromJson(gson.toJson(servidor.getCliente(id)), Cliente.class);
    }

    /** Runs the main looper (where AsyncTask results land) until the condition holds, for 5 s at most. */
    protected static void esperar(BooleanSupplier condicao) throws InterruptedException {
        boolean feito = condicao.getAsBoolean();
        // The condition is checked once before the loop, so one that already holds costs no wait.
        // Each of the 250 rounds runs posted tasks and then sleeps 20 ms so background threads can
        // progress.
        for (int i = 0; i < 250 && !feito; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            feito = condicao.getAsBoolean();
        }
        assertTrue("timed out", feito);
    }

    protected static void esperarToast(String texto) throws InterruptedException {
        esperar(() -> texto.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the activity to start another one, checks which, and hands on its intent. */
    protected static Intent esperarActivity(Activity origem, Class<? extends Activity> destino) throws InterruptedException {
        // This is a one-element array because a lambda cannot assign to a local variable.
        Intent[] proxima = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call moves on to the next
        // started activity.
        esperar(() -> (proxima[0] = shadowOf(origem).getNextStartedActivity()) != null);
        assertEquals(destino.getName(), proxima[0].getComponent().getClassName());
        return proxima[0];
    }
}
