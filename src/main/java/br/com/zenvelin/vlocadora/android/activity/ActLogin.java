/*
 * Login screen that reads a login and password and, when both are non-empty, passes them to
 * TaskLogin. The toolbar is found in onCreate and set as action bar in onPostCreate, with no up
 * arrow. The back key opens a confirmation dialog, and only its "yes" button finishes the
 * activity.
 */
package br.com.zenvelin.vlocadora.android.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import br.com.zenvelin.vlocadora.android.controller.interfaces.MyPattern;
import br.com.zenvelin.vlocadora.android.controller.job.TaskLogin;

import zenvelin.com.vlocadora.android.R;
import zenvelin.com.vlocadora.json.model.Usuario;

public class ActLogin extends AppCompatActivity implements MyPattern {

    private Context context;
    /**
     * Found in doCastComponents and set as action bar in doConfigure, so onCreate must run before
     * onPostCreate uses it.
     */
    private Toolbar toolbar;

    private TextView et_Login;
    private TextView et_Senha;

    private Button btn_Login;

    /**
     * Static, so one Usuario is shared by every ActLogin instance and filled again on each
     * attempt; the task receives this same object.
     */
    private static Usuario usr = new Usuario();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login);
        doCastComponents();
        doInitListeners();
    }


    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        doConfigure();
    }


    private void doConfigure() {
        // Set here, so doExit and doLogin, which are reached only through user events, get a
        // non-null context.
        context = this;
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }


    @Override
    public void doCastComponents() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        et_Login = (TextView) findViewById(R.id.ET_Login);
        et_Senha = (TextView) findViewById(R.id.ET_Senha);
        btn_Login = (Button) findViewById(R.id.BTN_Login);
    }


    @Override
    public void doInitListeners() {
        btn_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogin();
            }
        });
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Back opens the exit dialog. Home and Search are only logged, and true is returned for
        // every key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Log.i("Info", "apertou Back");
            doExit();
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            Log.i("Info", "apertou Home");
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
            Log.i("Info", "apertou Search");
        }

        return true;
    }


    private void doExit() {
        // The negative button has no listener, so "no" only closes the dialog and the screen
        // stays.
        new AlertDialog.Builder(context)
                .setTitle("Confirma Saída ?")
                .setMessage("Você tem certeza que deseja sair do Sistema?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Toast.makeText(context, "Até Logo...", Toast.LENGTH_LONG).show();
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }


    private void doLogin() {

        usr.setLogin(et_Login.getText().toString());
        usr.setSenha(et_Senha.getText().toString());

        // Both texts must be non-empty. Whitespace counts as filled, so a single space in each
        // field passes.
        if (!usr.getLogin().isEmpty() && !usr.getSenha().isEmpty()) {
            // A new TaskLogin is built for each attempt, with this activity as its context.
            TaskLogin tklogin = new TaskLogin(context);
            tklogin.execute(usr);
        } else {
            Toast.makeText(context, "Usuários ou Senha Vazios", Toast.LENGTH_SHORT).show();
        }

    }


}
