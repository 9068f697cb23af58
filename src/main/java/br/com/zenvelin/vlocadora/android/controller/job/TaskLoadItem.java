/*
 * Fetches the item list as JSON over an HTTP GET, parses it with Gson into a List<Item>, and
 * passes it to the caller's AsyncResponse on the UI thread. onPreExecute builds the parser and the
 * list type and shows a spinner dialog. doInBackground sends the request and parses the reply,
 * publishing status texts that onProgressUpdate writes into the dialog. onPostExecute closes the
 * dialog, then either shows a failure toast or calls delegate.processFinish. Only the public
 * constructor is reachable, so callers must supply both a context that can host a dialog and a
 * delegate.
 */
package br.com.zenvelin.vlocadora.android.controller.job;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import br.com.zenvelin.vlocadora.android.controller.dao.HTTP;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import zenvelin.com.vlocadora.json.model.Item;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class TaskLoadItem  extends AsyncTask<Void, String, List<Item>> {
    /**
     * Objeto utilizado para retornar a resposta
     */
    public AsyncResponse delegate = null;
    private String url = "http://vlocadora-api.example/vlocadora/services/item/listar";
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
    private List<Item> itens;
    /**
     * Type é um objeto utilizado pelo Gson para fazer a transacao de objetos java
     * nos dois sentidos
     */
    private Type collectionType;
    /**
     * Um dialogo apresentado ao usuario com alguns dados a respeito da tarefa em andamento
     */
    private ProgressDialog dialog;
    /**
     * contexto da Activity que ira criar esta instancia
     */
    private Context context;
    /**
     * The private constructors chain down to this one, which only logs the creation.
     */
    private TaskLoadItem() {
        Log.d("DEBUG-TASK", "create TaskLoadItem");
    }

    public TaskLoadItem(Context context,AsyncResponse<List<Item>> delegate) {
        this(context);
        this.delegate = delegate;
    }

    private TaskLoadItem(Context context)
    {
        this();
        this.context = context;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.d("DEBUG-TASK", "server config -> " + url);
        in = new GsonBuilder().setPrettyPrinting().setDateFormat("dd/MM/yyyy").create(); // converto json a objeto Java
        // The TypeToken keeps the generic element type, which List.class alone would lose, so Gson
        // builds real Item objects.
        collectionType = new TypeToken<List<Item>>() {}.getType();
        /**
         * Inicializo o a barra de progresso na tela do usuario
         */
        dialog = new ProgressDialog(context);
        dialog.setTitle("Processando");
        dialog.setIndeterminate(true);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("Iniciando a Tarefa Obter Lista de Serviços");
        dialog.show();
    }
    @Override
    protected List<Item> doInBackground(Void... params) {
        try {
            publishProgress("Enviando Requisição para o Servidor");
            json = HTTP.sendGet(url);// enviando requisicao e recebendo o objeto JSON
        } catch (IOException e) {// tratando os problemas
            publishProgress("Falha ao Obter Resposta");
            Log.e("Erro", e.getMessage());
        }
        publishProgress("Itens recebidos !");
        itens = in.fromJson(json, collectionType);
        return itens;
    }
    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // Only the first string of each publishProgress call is shown.
        dialog.setMessage(String.valueOf(values[0]));
    }
    @Override
    protected void onPostExecute(List<Item> result) {
        dialog.setMessage("Tarefa Finalizada!");
        dialog.dismiss();
        // A null result skips the delegate entirely, so processFinish is only ever called with a
        // parsed list.
        if (result == null) {
            Toast.makeText(context, "Não foi possível obter os itens", Toast.LENGTH_LONG).show();
            return;
        }
        delegate.processFinish(result);
    }
}
