/*
 * Main menu after login. It receives the Cliente as the "Cliente" extra, greets the client on
 * every resume and offers buttons that lead to the registration screen, the user screen, a card
 * list and a reservation task. When created, it starts TaskLoadItem, whose callback stores the
 * item list in itens for the card button to pass on. The registration and user buttons hand over
 * cliente and finish this activity, while the card button leaves it on the back stack. The up
 * arrow and back key both ask for confirmation before finishing.
 */
package br.com.zenvelin.vlocadora.android.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import br.com.zenvelin.vlocadora.android.controller.interfaces.MyPattern;
import br.com.zenvelin.vlocadora.android.controller.job.AsyncResponse;
import br.com.zenvelin.vlocadora.android.controller.job.TaskLoadItem;
import br.com.zenvelin.vlocadora.android.controller.job.TaskObterItem;

import zenvelin.com.vlocadora.android.R;
import zenvelin.com.vlocadora.json.model.Cliente;
import zenvelin.com.vlocadora.json.model.Item;

import java.io.Serializable;
import java.util.List;

public class ActPrincipal extends AppCompatActivity implements MyPattern {

    private Context context;
    private Button btn_ReservarFilme, btn_Reservas, btn_Usuario, btn_DadosCadastrais, btn_Cards;
    private Toolbar toolbar;
    /**
     * Reused for every button, so extras build up: after opening the cards and then registration,
     * the intent carries both "Itens" and "Cliente".
     */
    private Intent intent = new Intent();
    /**
     * Replaced each time onPostCreate runs and read by exibeBoasVindas and the navigation buttons.
     */
    public static Cliente cliente;
    /**
     * Stays null until the TaskLoadItem callback runs; the card button passes whatever it holds at
     * click time.
     */
    private List<Item> itens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_principal);
        doCastComponents();
        doInitListeners();

    }


    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // doConfigure must come first because it sets context, which TaskLoadItem receives.
        doConfigure();
        // onResume follows onPostCreate, so exibeBoasVindas sees cliente already set from this
        // extra.
        cliente = (Cliente) getIntent().getSerializableExtra("Cliente");
        TaskLoadItem taskLoadItem = new TaskLoadItem(context, new AsyncResponse<List<Item>>() {
            @Override
            public void processFinish(List<Item> output) {
                itens = output;
                // Each Item's title must be non-null for the debug log; an empty output logs
                // nothing.
                for (Item item : itens) {
                    Log.d("DEBUG - ITENS", item.getTitulo().getNome());
                }
            }
        });

        taskLoadItem.execute();


    }

    private void doConfigure() {
        context = this;
        // The toolbar was found by doCastComponents during onCreate.
        setSupportActionBar(toolbar);
        //Ativar botão de voltar para esta Activity
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        int id = item.getItemId();

        // Find and settings only show two toasts each and take the event.
        if (id == R.id.action_find) {
            Toast.makeText(context, "Você clicou em localizar", Toast.LENGTH_SHORT).show();
            Toast.makeText(context, "Implementar uma ação aqui", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.action_settings) {
            Toast.makeText(context, "Você clicou em opções", Toast.LENGTH_SHORT).show();
            Toast.makeText(context, "Implementar uma ação aqui", Toast.LENGTH_SHORT).show();
        } else if (id == android.R.id.home) {
            doShowConfirmExitDialog();
        } else {
            ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    @Override
    protected void onResume() {
        super.onResume();
        exibeBoasVindas();
    }

    private void exibeBoasVindas() {
        // Needs a non-null cliente. The greeting is the bem_vindo string followed directly by the
        // name, with no separator added here.
        Toast.makeText(context, getString(R.string.bem_vindo) + cliente.getNome(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void doCastComponents() {
        //Header
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        btn_ReservarFilme = (Button) findViewById(R.id.BTN_ReservarFilme);
        btn_Reservas = (Button) findViewById(R.id.BTN_Reservas);
        btn_Usuario = (Button) findViewById(R.id.BTN_Usuario);
        btn_DadosCadastrais = (Button) findViewById(R.id.BTN_Cadastro);

        btn_Cards = (Button) findViewById(R.id.buttonCards);
    }

    @Override
    public void doInitListeners() {

        //Dados Cadastrais
        btn_DadosCadastrais.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish means coming back requires ActCadastro to start a new ActPrincipal, which
                // it does with the "Cliente" extra.
                intent.setClass(context, ActCadastro.class);
                intent.putExtra("Cliente", cliente);
                startActivity(intent);
                finish();
            }
        });

        //Alteração de Usuário
        btn_Usuario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(context, ActUsuario.class);
                intent.putExtra("Cliente", cliente);
                startActivity(intent);
                finish();
            }
        });

        //Reservar Novos Filmes
        btn_ReservarFilme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new TaskObterItem is built on each click and gets only the context.
                TaskObterItem tkreserva = new TaskObterItem(context);
                tkreserva.execute();
            }
        });

        //Lista de Itens para Reserva
        btn_Cards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(context, ActCards.class);
                // The cast needs the list's runtime class to be Serializable; a null itens is
                // passed as null.
                intent.putExtra("Itens", (Serializable) itens);
                startActivity(intent);
            }
        });



        //Lista de Reservas
        btn_Reservas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "Implementar uma ação Aqui", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.i("KEY", String.valueOf(event.getKeyCode()));
        // Back opens the confirmation, and true is returned for every key, so none reaches the
        // default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            doShowConfirmExitDialog();
        }

        return true;
    }


    private void doShowConfirmExitDialog() {
        // "No" has no listener and only closes the dialog; "yes" finishes this activity after a
        // short farewell toast.
        new AlertDialog.Builder(context)
                .setTitle("Confirma Saída ?")
                .setMessage("Você tem certeza que deseja sair do Sistema?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Toast.makeText(context, "Até Logo...", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }).show();
    }

}
