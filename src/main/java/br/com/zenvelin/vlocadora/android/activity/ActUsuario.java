/*
 * Lets the logged-in client edit their account. The screen shows the login and photo, replaces the
 * photo from the camera or the gallery or clears it, and sends a password change. onCreate binds
 * the views, installs the toolbar and wires the listeners. onStart reloads the client from the
 * launching intent each time the screen becomes visible. The client and the new password live in
 * static fields read through getCliente and getSenhaNova. TaskAtualizarLogin is started with the
 * client only after the typed current password matches. Back and home return to ActPrincipal with
 * the client, including any photo change.
 */
package br.com.zenvelin.vlocadora.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import br.com.zenvelin.vlocadora.android.controller.interfaces.MyPattern;
import br.com.zenvelin.vlocadora.android.controller.job.TaskAtualizarLogin;
import br.com.zenvelin.vlocadora.android.util.convert.Imagem;

import zenvelin.com.vlocadora.android.R;
import zenvelin.com.vlocadora.json.model.Cliente;

import java.io.IOException;

public class ActUsuario extends AppCompatActivity implements MyPattern {

    private EditText et_usuario, et_senhaAntiga, et_senhaNova;
    private Button btn_fotodacamera, btn_fotodagaleria, btn_removerfoto,btn_atualizardados;
    private ImageView iv_foto;
    private Toolbar toolbar;
    /**
     * Static and exposed through getCliente; reassigned from the intent in onStart.
     */
    private static Cliente cliente;
    private static String senhaNova;
    /**
     * Request codes that let onActivityResult tell camera results from gallery results.
     */
    private static final int FOTO_DA_CAMERA = 1, FOTO_DA_GALERIA = 2;
    /**
     * @return the senhaNova
     */
    public static String getSenhaNova() {
        return senhaNova;
    }
    /**
     * @return the cliente
     */
    public static Cliente getCliente() {
        return cliente;
    }
    private Context context;
    private Intent intent = new Intent();

    /**
     * Needs the toolbar bound by doCastComponents first, otherwise there is no action bar to
     * configure.
     */
    void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.app_name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_usuario);
        doCastComponents();
        init();
        doInitListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read again each time the screen becomes visible, so the client always comes from the
        // launching intent's "Cliente" extra.
        cliente = (Cliente) getIntent().getSerializableExtra("Cliente");
        initUsuario();
    }

    private void initUsuario() {
        et_usuario.setText(cliente.getUsuario().getLogin());
        Imagem.setImageViewWithByteArray(iv_foto, cliente.getFoto());
    }
    
    /**
     * The typed current password must equal the one stored in the client; otherwise a toast is
     * shown and no request is made.
     */
    private void acaoAtualizarDados()
    {
        if (!et_senhaAntiga.getText().toString().equals(cliente.getUsuario().getSenha())) {
            Toast.makeText(this, "Senha atual incorreta !", Toast.LENGTH_LONG).show();
            return;
        }
        // Stored statically before execute, so it can be read through getSenhaNova while the task
        // runs.
        senhaNova = et_senhaNova.getText().toString();
        TaskAtualizarLogin taskAtualizarLogin = new TaskAtualizarLogin(this);
        taskAtualizarLogin.execute(cliente);
    }

    @Override
    public void doCastComponents() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        et_usuario = (EditText) findViewById(R.id.ET_Usuario);
        et_senhaAntiga = (EditText) findViewById(R.id.ET_SenhaAntiga);
        et_senhaNova = (EditText) findViewById(R.id.ET_SenhaNova);
        btn_fotodacamera = (Button) findViewById(R.id.BTN_FotoDaCamera);
        btn_fotodagaleria = (Button) findViewById(R.id.BTN_FotoDaGaleria);
        btn_removerfoto = (Button) findViewById(R.id.BTN_RemoverFoto);
        btn_atualizardados = (Button) findViewById(R.id.BTN_AtualizarDados);
        iv_foto = (ImageView) findViewById(R.id.IV_Foto);

    }

    private void doBack()
    {
        intent.setClass(this, ActPrincipal.class);
        intent.putExtra("Cliente", cliente);
        startActivity(intent);
        finish();
    }

    @Override
    public void doInitListeners() {
        btn_atualizardados.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acaoAtualizarDados();
            }
        });
        btn_fotodagaleria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts any image type; the pick comes back to onActivityResult under
                // FOTO_DA_GALERIA.
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), FOTO_DA_GALERIA);
            }
        });
        btn_removerfoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes only the client object held in memory here and blanks the view.
                cliente.setFoto(null);
                Imagem.setImageViewWithByteArray(iv_foto, null);
            }
        });
        btn_fotodacamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an output location, the camera app returns a small Bitmap in the "data"
                // extra, which onActivityResult reads.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), FOTO_DA_CAMERA);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current photo unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            if (requestCode == FOTO_DA_CAMERA) {
                // Converts the camera thumbnail to bytes and stores them as the client's photo.
                cliente.setFoto(Imagem.toByteArray((Bitmap) data.getExtras().get("data")));
            } else if (requestCode == FOTO_DA_GALERIA) {
                // Reads the picked image's content URI as a stream and stores its bytes as the
                // photo.
                cliente.setFoto(Imagem.toByteArray(getContentResolver().openInputStream(data.getData())));
            }
        } catch (IOException e) {
            Log.e("Erro", e.toString());
        }
        Imagem.setImageViewWithByteArray(iv_foto, cliente.getFoto());
    }

    /**
     * Consumes every key-up event; only the back key leads to doBack.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.i("KEY",String.valueOf(event.getKeyCode()));
        if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
            doBack();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = true;
        int i = item.getItemId();
        // The toolbar's up arrow behaves like the back key.
        if (i == android.R.id.home) {
            doBack();
        } else {
            b = super.onOptionsItemSelected(item);
        }
        return b;
    }
    
}
