/*
 * Posts a person as JSON to the update service on a background thread, with the new password taken
 * from ActUsuario, and shows a spinner meanwhile. onPreExecute builds the Gson and the dialog on
 * the UI thread. doInBackground sends the request and reports each step to the dialog through
 * publishProgress. onPostExecute reads the reply: one containing "true" opens ActPrincipal with
 * ActUsuario's client and closes the calling screen, while anything else, a failed send included,
 * shows an error toast.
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
import br.com.zenvelin.vlocadora.android.activity.ActUsuario;
import br.com.zenvelin.vlocadora.android.controller.dao.HTTP;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import zenvelin.com.vlocadora.android.R;
import zenvelin.com.vlocadora.json.model.Pessoa;

import java.io.IOException;

/**
 * @description Classe Responsável por Enviar a nova senha e a foto do usuário para o
 *              Webservice
 */
public class TaskAtualizarLogin extends AsyncTask<Pessoa, String, String> {

    private final String URL = "http://vlocadora-api.example/vlocadora/services/usuario/atualizar";
    private ProgressDialog dialog;
    private Gson out;
    private Context context;

    public TaskAtualizarLogin(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // This is built here rather than in the constructor, so the task has to be started with
        // execute, which runs this step before doInBackground. Dates are written as dd/MM/yyyy.
        out = new GsonBuilder().setDateFormat("dd/MM/yyyy").create();
        dialog = new ProgressDialog(context);
        dialog.setTitle(R.string.processando);
        dialog.setIndeterminate(true);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("Iniciando a Tarefa Atualizar Usuário");
        dialog.show();
    }

    @Override
    protected String doInBackground(Pessoa... params) {
        // This changes the caller's object in place. Only the first argument is used, and it must
        // carry a Usuario.
        params[0].getUsuario().setSenha(ActUsuario.getSenhaNova());
        try {
            publishProgress("Enviando Objeto para o Servidor");
            return HTTP.sendPost(URL, out.toJson(params[0]));
        } catch (IOException e) {
            publishProgress("Falha no Envio do Objeto");
            Log.e("Erro", e.getMessage());
            // null tells onPostExecute that the send failed.
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        dialog.setMessage(String.valueOf(values[0]));
    }

    @Override
    protected void onPostExecute(String param) {
        super.onPostExecute(param);
        dialog.dismiss();
        // This is a substring test. Any body containing "true", such as {"ok":true}, counts as
        // success, while null or "false" does not.
        if (param != null && param.contains("true")) {
            Toast.makeText(context, "Usuário atualizado com sucesso !", Toast.LENGTH_LONG).show();
            Intent intent = new Intent();
            intent.setClass(context, ActPrincipal.class);
            intent.putExtra("Cliente", ActUsuario.getCliente());
            // The context is cast to Activity just below, so it must be an Activity for the
            // calling screen to be finished after the menu starts.
            context.startActivity(intent);
            ((Activity) context).finish();
        } else {
            Toast.makeText(context, "Erro ao processar a atualização do usuário !", Toast.LENGTH_LONG).show();
        }
    }
}
