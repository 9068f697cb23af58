/*
 * Shows a client's registration data in editable fields and sends the edited data to a remote
 * service. The Cliente arrives as the "Cliente" intent extra and is read in onStart, and
 * doInitPessoa then fills the fields. The update button runs doUpdateData, which copies the fields
 * back into that same object, turns it into JSON with Gson and posts it with HTTP.sendPost. A
 * reply containing "true" returns to ActPrincipal with the updated Cliente; the up arrow and the
 * back key also return there, carrying the object as it stands.
 */
package br.com.zenvelin.vlocadora.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import br.com.zenvelin.vlocadora.android.controller.dao.HTTP;
import br.com.zenvelin.vlocadora.android.controller.interfaces.MyPattern;
import br.com.zenvelin.vlocadora.android.util.PolicyNetworkThread;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import zenvelin.com.vlocadora.android.R;
import zenvelin.com.vlocadora.json.model.Cliente;
import zenvelin.com.vlocadora.json.model.Contato;
import zenvelin.com.vlocadora.json.model.Endereco;

import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;

public class ActCadastro extends AppCompatActivity implements MyPattern {

    private EditText et_Nome, et_Cpf, et_DataNascimento, et_Telefone, et_Celular, et_Email, et_Cep, et_Numero, et_Complemento;
    private Button btn_Atualizar;
    private Context context;
    private Cliente cliente;


    /**
     * Created in onCreate, before any field is filled, and used both to show and to parse the
     * birth date, so both use the day/month/year form.
     */
    private SimpleDateFormat sdf;
    /**
     * One Intent is reused for every way out of this screen; each use sets the target class and
     * the "Cliente" extra before starting it.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdf = new SimpleDateFormat("dd/MM/yyyy");
        intent = new Intent();
        setContentView(R.layout.layout_cadastro);

        doCastComponents();
        doInitListeners();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // doConfigure needs the toolbar that doCastComponents set as action bar during onCreate.
        // It also sets context, which doUpdateData uses only after a click.
        doConfigure();
    }

    private void doConfigure() {
        context = this;
        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setSubtitle("Cadastro do Cliente");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Read on every start, so coming back to this screen fills the fields again from the extra
        // and overwrites text typed before the screen was stopped.
        cliente = (Cliente) getIntent().getSerializableExtra("Cliente");
        doInitPessoa();
    }


    private void doInitPessoa() {

        // Without a "Cliente" extra, nothing is filled. Numbers are shown with String.valueOf, so
        // a CPF stored as the long 1234567890 is shown without any leading zero.
        if (cliente != null) {
            et_Nome.setText(cliente.getNome());
            et_Cpf.setText(String.valueOf(cliente.getCpf()));
            // The birth date must be non-null. sdf shows 5 March 1990 as 05/03/1990.
            et_DataNascimento.setText(sdf.format(cliente.getNascimento()));
            et_Telefone.setText(String.valueOf(cliente.getContato().getTelefone()));
            et_Celular.setText(String.valueOf(cliente.getContato().getCelular()));
            et_Email.setText(String.valueOf(cliente.getContato().getEmail()));
            et_Cep.setText(String.valueOf(cliente.getEndereco().getCep()));
            et_Numero.setText(String.valueOf(cliente.getEndereco().getNumero()));
            et_Complemento.setText(cliente.getEndereco().getComplemento());
        }
    }

    private void doUpdateData() {

        // Runs before HTTP.sendPost, which is called directly on this thread rather than in a
        // task.
        PolicyNetworkThread.changePolicy();

        Toast.makeText(context, "WAIIIIIIIIIIIIIIIITTTTTTTTTTTTTTTTTTTTTT", Toast.LENGTH_LONG).show();

        Toast.makeText(context, "Processing Request", Toast.LENGTH_LONG).show();
        Toast.makeText(context, "Request on Non Async Task", Toast.LENGTH_LONG).show();


        //Atualiza com os dados da tela
        try {
            // Overwrites the object from onStart one setter at a time. If a NumberFormatException
            // happens part-way, the earlier setters stay applied: a bad CEP after a valid name and
            // CPF leaves those two already changed.
            cliente.setNome(et_Nome.getText().toString());
            cliente.setCpf(Long.parseLong(et_Cpf.getText().toString()));
            // parse with a ParsePosition returns null instead of throwing when the text is not a
            // date, so a date it cannot read is stored as null and never reaches the catch.
            cliente.setNascimento(sdf.parse(et_DataNascimento.getText().toString(), new ParsePosition(0)));

            // New Endereco and Contato objects replace the old ones, so only the values set here
            // are kept; other values the old objects held are not carried over.
            Endereco e = new Endereco();
            cliente.setEndereco(e);
            // Long.parseLong throws on empty text, so every numeric field must be filled or the
            // whole update stops at the catch.
            e.setCep(Long.parseLong(et_Cep.getText().toString()));
            e.setComplemento(et_Complemento.getText().toString());
            e.setNumero(Integer.parseInt(et_Numero.getText().toString()));

            Contato con = new Contato();
            cliente.setContato(con);
            con.setCelular(Long.parseLong(et_Celular.getText().toString()));
            con.setTelefone(Long.parseLong(et_Telefone.getText().toString()));
            con.setEmail(et_Email.getText().toString());
        } catch (NumberFormatException nfe) {
            Toast.makeText(getApplicationContext(), "Campos numéricos inválidos !", Toast.LENGTH_LONG).show();
            return;
        }


        String URL = "http://vlocadora.example/vlocadora/services/pessoa/atualizar";
        // The Gson date format matches sdf, so the birth date is sent in the same dd/MM/yyyy form
        // as it is shown.
        Gson out = new GsonBuilder()
                .setPrettyPrinting()
                .setDateFormat("dd/MM/yyyy")
                .create();

        String resposta = null;

        try {
            // On IOException the error is only logged, resposta stays null, and the flow falls
            // through to the error toast.
            resposta = HTTP.sendPost(URL, out.toJson(cliente));
        } catch (IOException e1) {
            Log.i("Erro", e1.toString());
        }

        assert resposta != null;
        // Success is judged only by the text "true" appearing anywhere in the reply; the reply is
        // not parsed.
        if (resposta != null && resposta.contains("true")) {
            Toast.makeText(getApplicationContext(), "Dados atualizados com sucesso !", Toast.LENGTH_LONG).show();
            // Passes the updated cliente so ActPrincipal gets the new data; finish removes this
            // screen from the back stack.
            intent.setClass(this, ActPrincipal.class);
            intent.putExtra("Cliente", cliente);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "Erro ao processar a atualização dos dados !", Toast.LENGTH_LONG).show();
        }


    }

    @Override
    public void doCastComponents() {

        //Cabeçalho
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Dados pessoais
        et_Nome = (EditText) findViewById(R.id.ET_Nome);
        et_Cpf = (EditText) findViewById(R.id.ET_CPF);
        et_DataNascimento = (EditText) findViewById(R.id.ET_DataNascimento);

        //Contatos
        et_Telefone = (EditText) findViewById(R.id.ET_Telefone);
        et_Celular = (EditText) findViewById(R.id.ET_Celular);
        et_Email = (EditText) findViewById(R.id.ET_Email);

        //Endereço
        et_Cep = (EditText) findViewById(R.id.ET_CEP);
        et_Numero = (EditText) findViewById(R.id.ET_Numero);
        et_Complemento = (EditText) findViewById(R.id.ET_Complemento);

        //Botão Enviar
        btn_Atualizar = (Button) findViewById(R.id.BTN_AtualizarDados);
    }

    @Override
    public void doInitListeners() {

        btn_Atualizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doUpdateData();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean ret = true;

        // The settings item is taken and ignored; ret stays true.
        if (id == R.id.action_settings) {
            //Nada a fazer ainda
        } else if (id == android.R.id.home) {
            doBack();
        } else {
            ret = super.onOptionsItemSelected(item);
        }


        return ret;
    }

    /**
     * Hands back cliente as it is in memory. After a failed post, this includes the edits already
     * copied into it.
     */
    private void doBack() {
        intent.setClass(this, ActPrincipal.class);
        intent.putExtra("Cliente", cliente);
        startActivity(intent);
        finish();
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.i("KEY", String.valueOf(event.getKeyCode()));
        // Returns true for every key, so no key-up ever reaches the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            doBack();
        }

        return true;
    }
}
