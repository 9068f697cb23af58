/*
 * Exercises the ActUsuario screen under Robolectric against the test server from TesteComServidor.
 * Each test opens the screen with a Cliente extra, feeds a photo back through a faked activity
 * result, clicks the update button and then checks the toast shown or what the server stored. The
 * camera test shows that a wrong old password leaves the stored password untouched, and that the
 * correct one stores the new password and photo and moves on to ActPrincipal. The gallery test
 * removes the photo again, then stops the server so the update has to fail.
 */
package br.com.zenvelin.vlocadora.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import br.com.zenvelin.vlocadora.android.activity.ActPrincipal;
import br.com.zenvelin.vlocadora.android.activity.ActUsuario;
import zenvelin.com.vlocadora.android.R;
import zenvelin.com.vlocadora.json.model.Cliente;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UsuarioTest extends TesteComServidor {

    private ActUsuario act;

    /** What IV_Foto shows. */
    private Bitmap foto() {
        // assertNull(foto()) only passes if IV_Foto still holds a BitmapDrawable whose bitmap is
        // null; a null drawable would throw a NullPointerException here instead.
        return ((BitmapDrawable) ((ImageView) act.findViewById(R.id.IV_Foto)).getDrawable()).getBitmap();
    }

    /** Clicks the photo button, checks what it asks the device for, and answers with the result. */
    private void responder(int botao, String acao, Intent resposta) {
        act.findViewById(botao).performClick();
        // If the click started no activity this is null and the next line fails the test with a
        // NullPointerException.
        Intent pedido = shadowOf(act).getNextStartedActivity();
        assertEquals(acao, pedido.getAction());
        // Delivers the answer to the activity's onActivityResult as if the camera or gallery had
        // returned it with RESULT_OK.
        shadowOf(act).receiveResult(pedido, Activity.RESULT_OK, resposta);
    }

    private void abrir(long id) {
        // setup() takes the activity through its create, start and resume steps, so its fields are
        // already filled when this returns.
        act = Robolectric.buildActivity(ActUsuario.class, new Intent().putExtra("Cliente", cliente(id))).setup().get();
    }

    @Test
    public void newPasswordAndCameraPictureReachTheServer() throws Exception {
        abrir(1);
        assertEquals("ana", ((EditText) act.findViewById(R.id.ET_Usuario)).getText().toString());
        assertEquals("", ((EditText) act.findViewById(R.id.ET_SenhaAntiga)).getText().toString());
        assertNull(foto());

        // A camera intent without an output URI returns its picture as a small Bitmap under the
        // "data" extra, which is imitated here.
        Bitmap imagem = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        responder(R.id.BTN_FotoDaCamera, MediaStore.ACTION_IMAGE_CAPTURE, new Intent().putExtra("data", imagem));
        assertNotNull(foto());

        ((EditText) act.findViewById(R.id.ET_SenhaNova)).setText("nova321");
        // The old-password field is still empty, so the update is refused and the server keeps the
        // seeded "ana123".
        act.findViewById(R.id.BTN_AtualizarDados).performClick();
        assertEquals("Senha atual incorreta !", ShadowToast.getTextOfLatestToast());
        assertEquals("ana123", servidor.getCliente(1).getUsuario().getSenha());
        ((EditText) act.findViewById(R.id.ET_SenhaAntiga)).setText("ana123");
        act.findViewById(R.id.BTN_AtualizarDados).performClick();
        Cliente aberto = (Cliente) esperarActivity(act, ActPrincipal.class).getSerializableExtra("Cliente");
        Cliente guardado = servidor.getCliente(1);
        assertEquals("nova321", guardado.getUsuario().getSenha());
        assertNotNull(guardado.getFoto());
        // The Cliente handed to ActPrincipal must carry the same photo bytes that reached the
        // server.
        assertArrayEquals(aberto.getFoto(), guardado.getFoto());
    }

    @Test
    public void galleryAndRemoveChangeThePhotoAndAFailedUpdateIsToldOf() throws Exception {
        abrir(2);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Lets the activity's content resolver open the gallery URI and read these PNG bytes.
        shadowOf(act.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        responder(R.id.BTN_FotoDaGaleria, Intent.ACTION_PICK, new Intent().setData(uri));
        assertNotNull(foto());

        act.findViewById(R.id.BTN_RemoverFoto).performClick();
        assertNull(foto());

        // With the server stopped, the update request cannot get an answer, so only the error
        // toast can appear.
        servidor.parar();
        ((EditText) act.findViewById(R.id.ET_SenhaAntiga)).setText("bruno456");
        act.findViewById(R.id.BTN_AtualizarDados).performClick();
        esperarToast("Erro ao processar a atualização do usuário !");
    }
}
