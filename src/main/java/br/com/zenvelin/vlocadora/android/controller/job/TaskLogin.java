/*
 * Performs the login in the background. It posts the user's credentials as JSON, parses the reply
 * into a Cliente, and on success opens ActPrincipal with that client and closes the calling
 * activity. onPreExecute prepares two Gson instances, the Cliente type and a progress dialog on
 * the given context. doInBackground sends the request and publishes status texts that appear in
 * the dialog. onPostExecute stores the result in the static cliente field, closes the dialog, and
 * chooses between navigation and an error toast. testeCliente must approve the client before
 * navigation happens. The context must be an Activity, since it is cast to one to be finished.
 */
package br.com.zenvelin.vlocadora.android.controller.job;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import br.com.zenvelin.vlocadora.android.activity.ActPrincipal;
import br.com.zenvelin.vlocadora.android.controller.dao.HTTP;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import zenvelin.com.vlocadora.android.R;
import zenvelin.com.vlocadora.json.model.Cliente;
import zenvelin.com.vlocadora.json.model.Usuario;

import java.io.IOException;
import java.lang.reflect.Type;

public class TaskLogin extends AsyncTask<Usuario, String, Cliente> {
    /**
     * URL de validacao do login
     */
    private final String URL = "http://vlocadora-api.example/vlocadora/services/pessoa/validar";
    /**
     * Objet of Gson - Converter Java Object into JSON representation
     */
    private Gson out;
    /**
     * Objet of Gson - Converter Json into Java Object
     */
    private Gson in;
    /**
     * Json, String carregando a representaçao de um objeto Java
     */
    private String json;
    /**
     * Objeto que estara sendo criado pela requisicao HTTP
     */
    private Cliente clienteRecebido;
    /**
     * Type é um objeto utilizado pelo Gson para fazer a transacao de objetos java
     * nos dois sentidos
     */
    private Type clienteType;
    /**
     * Um dialogo apresentado ao usuario com alguns dados a respeito da tarefa em andamento
     */
    private ProgressDialog dialog;
    /**
     * contexto da Activity que ira criar esta instancia
     */
    private Context context;
    /**
     * Static copy of the last login result, set in onPostExecute even when that result is null.
     */
    public static Cliente cliente;

    /**
     * Not reachable from outside; callers go through the public constructor, because onPreExecute
     * needs a context for the dialog.
     */
    private TaskLogin() {
        super();
    }

    public TaskLogin(Context context) {
        super();
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The plain Gson writes the request; the configured one reads the reply, parsing dates as
        // day/month/year.
        out = new Gson(); // converto objeto java a JSON
        in = new GsonBuilder().setPrettyPrinting().setDateFormat("dd/MM/yyyy").create(); // converto json a objeto Java
        clienteType = new TypeToken<Cliente>() {}.getType();
        /**
         * Inicializo o a barra de progresso na tela do usuario
         */
        dialog = new ProgressDialog(context);
        dialog.setTitle(R.string.processando);
        dialog.setIndeterminate(true);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("Iniciando a Tarefa de Login");
        dialog.show();
    }
    @Override
    protected Cliente doInBackground(Usuario... params) {
        try {
            publishProgress("Enviando Objeto para o Servidor");
            // Sends only the first Usuario passed to execute. The raw reply is kept in json, which
            // onPostExecute inspects again to pick its error message.
            json = HTTP.sendPost(URL, out.toJson(params[0]));// enviando requisicao e recebendo o objeto JSON
            publishProgress("Objeto recebido");
            // A null or empty reply leaves clienteRecebido null, which onPostExecute treats as a
            // failed login.
            if (json != null && !json.equals("")) {
                publishProgress("Criando Objeto Cliente");
                clienteRecebido = in.fromJson(json, clienteType);
            } else {
                publishProgress("Servidor Respondeu Null");
            }
        } catch (IOException e) {// tratando os problemas
            publishProgress("Falha ao Receber Objeto");
            Log.e("Erro", e.getMessage());
        }
        publishProgress("Login Validado!");
        publishProgress("Entrando...");
        return clienteRecebido;// retornando o objeto recebido
    }
    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // Only the first string of each publishProgress call is shown.
        dialog.setMessage(String.valueOf(values[0]));
    }
    @Override
    protected void onPostExecute(Cliente result) {
        // Runs on the UI thread, where the dialog, the toasts and the activity start must happen.
        super.onPostExecute(result);
        cliente = result;
        dialog.setMessage("Tarefa de Login Finalizada!");
        dialog.setMessage("Login e Senha Válidos!");
        dialog.dismiss();
        // There are three outcomes: a client that passes testeCliente opens ActPrincipal; a client
        // that fails it gets a connection-problem toast; no client gets a toast chosen by json.
        if(cliente!=null)
        {
            if (testeCliente(cliente)) {
                Intent intent = new Intent();
                intent.setClass(context, ActPrincipal.class);
                // ActPrincipal receives the client under the "Cliente" key, the same key the other
                // screens use when returning to it.
                intent.putExtra("Cliente", cliente);
                context.startActivity(intent);
                ((Activity)context).finish();
            } else {
                Toast.makeText(context, "Não foi possível realizar o Login \n Problemas de Conexão com o Servidor", Toast.LENGTH_LONG).show();
            }
        }else {
            // json is null when sendPost threw before assigning it, which gives the connection
            // message. A non-null reply, for example an empty string, gives the wrong-credentials
            // message.
            Toast.makeText(context, json == null ? "Não foi possível realizar o Login \n Problemas de Conexão com o Servidor"
                    : "Não foi possível realizar o Login \n Usuario ou senha Incorretos", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Logs the client's values one by one, each inside its own try block, and returns false at the
     * first NullPointerException raised while reading them. A getter that simply returns null is
     * logged as the text null and does not fail the check. Dependents, contact, address and user
     * are optional groups: each is examined only when its object exists. For example, a client
     * without a contact but with a user still reaches the login and password checks.
     */
    private boolean testeCliente(Cliente cliente){
        /**
         * Testando Identificador
         */
        try {
            // Each block below follows the same pattern: log one value, and return false if a
            // NullPointerException occurs.
            Log.i("Cliente ", "Id " + cliente.getId());
        } catch (NullPointerException e) {
            Log.i("Erro", "Não foi possível obter Id do Cliente .: Null");
            return false;
        }
        /**
         * Testando Nome
         */
        try {
            Log.i("Cliente ", "Nome " + cliente.getNome());
        } catch (NullPointerException e) {
            Log.i("Erro", "Não foi possível obter Nome do Cliente .: Null");
            return false;
        }
        /**
         * Testando CPF
         */
        try {
            Log.i("Cliente ", "CPF" + cliente.getCpf());
        } catch (NullPointerException e) {
            Log.i("Erro", "Não foi possível obter CPF do Cliente .: Null");
            return false;
        }
        /**
         * Testando foto
         */
        try {
            Log.i("Cliente ", "Foto " + cliente.getFoto());
        } catch (NullPointerException e) {
            Log.i("Erro", "Não foi possível obter Foto do Cliente .: Null");
            return false;
        }
        /**
         * Testando Saldo
         */
        try {
            Log.i("Cliente ", "Saldo " + cliente.getSaldo());
        } catch (NullPointerException e) {
            Log.i("Erro", "Não foi possível obter Saldo do Cliente .: Null");
            return false;
        }
        /**
         * Testando Nascimento do cliente
         */
        try {
            Log.i("Cliente ", "Nascimento " + cliente.getNascimento());
        } catch (NullPointerException e) {
            Log.i("Erro", "Não foi possível obter Nascimento do Cliente .: Null");
            return false;
        }
        /**
         * Testando lista de dependentes
         */
        Log.i("Cliente ", "Qtd de Dependentes");
        // Dependents never fail the check; only their count is logged, and only when the list
        // exists.
        if (cliente.getDependente() != null) {
            Log.i("Cliente ", "Dependente " + cliente.getDependente().size());
        }
        /**
         * Testando contato
         */
        Log.i("Cliente ", "Informações do Contato");
        // A missing contact is allowed; when it is present, telephone, mobile and email are each
        // read in turn.
        if (cliente.getContato() != null) {
            /**
             * Telefone
             */
            try {
                Log.i("Cliente ", "Telefone " + cliente.getContato().getTelefone());
            } catch (NullPointerException e) {
                Log.i("Erro", "Não foi possível obter Telefone do Cliente .: Null");
                return false;
            }
            /**
             * Celular
             */
            try {
                Log.i("Cliente ", "Celular " + cliente.getContato().getCelular());
            } catch (NullPointerException e) {
                Log.i("Erro", "Não foi possível obter Celular do Cliente .: Null");
                return false;
            }
            /**
             * Email
             */
            try {
                Log.i("Cliente ", "Email " + cliente.getContato().getEmail());
            } catch (NullPointerException e) {
                Log.i("Erro", "Não foi possível obter Email do Cliente .: Null");
                return false;
            }
        }
        /**
         * Testando o endereco
         */
        Log.i("Cliente ", "Informações do Endereco");
        // A missing address is allowed; when it is present, number, postal code and complement are
        // each read.
        if (cliente.getEndereco() != null) {
            /**
             * Numero da Residencia
             */
            try {
                Log.i("Cliente ", "Numero " + cliente.getEndereco().getNumero());
            } catch (NullPointerException e) {
                Log.i("Erro", "Não foi possível obter Numero Res. do Cliente .: Null");
                return false;
            }
            /**
             * CEP
             */
            try {
                Log.i("Cliente ", "CEP " + cliente.getEndereco().getCep());
            } catch (NullPointerException e) {
                Log.i("Erro", "Não foi possível obter CEP do Cliente .: Null");
                return false;
            }
            /**
             * Complemento
             */
            try {
                Log.i("Cliente ", "Complemento " + cliente.getEndereco().getComplemento());
            } catch (NullPointerException e) {
                Log.i("Erro", "Não foi possível obter Complemento do Cliente .: Null");
                return false;
            }
        }
        /**
         * Testando o Usuario
         */
        Log.i("Cliente ", "Informações do Usuário");
        // A missing user is allowed; when it is present, the login and password are read.
        if (cliente.getUsuario() != null) {
            /**
             * Login
             */
            try {
                Log.i("Cliente ", "Login " + cliente.getUsuario().getLogin());
            } catch (NullPointerException e) {
                Log.i("Erro", "Não foi possível obter Login do Cliente .: Null");
                return false;
            }
            /**
             * Senha (nao registrada no log)
             */
            try {
                // The password itself never reaches the log, only whether it is set.
                Log.i("Cliente ", "Senha " + (cliente.getUsuario().getSenha() != null ? "****" : "null"));
            } catch (NullPointerException e) {
                Log.i("Erro", "Não foi possível obter Senha do Cliente .: Null");
                return false;
            }
        }
        /**
         * Todas as informaçoes estao ok
         */
        return true;
    }
}
