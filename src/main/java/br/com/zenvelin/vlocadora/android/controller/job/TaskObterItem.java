/*
 * Downloads the list of available items from the web service on a background thread and opens the
 * reservation screen with it. onPreExecute prepares the Gson parser, the runtime type of
 * List<Item> and the progress dialog, which doInBackground and onProgressUpdate then use. A
 * network failure yields null, which onPostExecute answers with a toast. Otherwise the list is
 * stored in the static ActReserva.itens before ActReserva is started, so the new screen can read
 * it; the calling Activity is then finished.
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
import br.com.zenvelin.vlocadora.android.activity.ActReserva;
import br.com.zenvelin.vlocadora.android.controller.dao.HTTP;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import zenvelin.com.vlocadora.android.R;
import zenvelin.com.vlocadora.json.model.Item;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * @description Classe Responsável por obter os itens disponiveis via WebService
 * 
 */
public class TaskObterItem extends AsyncTask<Void, String, List<Item>> {

	private ProgressDialog dialog;

	private Gson in;
	private Type collectionType;
	private Context context;
	private List<Item> itens;
	private String json;
	private final String URL = "http://vlocadora-api.example/vlocadora/services/item/listar";

	public TaskObterItem(Context context) {
		this.context = context;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		in = new GsonBuilder().setPrettyPrinting()
				.setDateFormat("dd/MM/yyyy").create();
		// The anonymous TypeToken subclass keeps the generic type at runtime, so Gson builds Item
		// objects instead of generic maps.
		collectionType = new TypeToken<List<Item>>() {
		}.getType();
		dialog = new ProgressDialog(context);
		dialog.setTitle(R.string.processando);
		dialog.setIndeterminate(true);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage("Iniciando a Tarefa para Obter Itens Disponíveis em Estoque");
		dialog.show();
	}

	@Override
	protected List<Item> doInBackground(Void... params) {
		try {
			publishProgress("Enviando Requisição para o Servidor");
			json = HTTP.sendGet(URL);

		} catch (IOException e) {
			publishProgress("Falha ao Obter Resposta");
			Log.e("Erro", e.getMessage());
			return null;
		}
		publishProgress("Itens recebidos !");
		// Parsing runs off the main thread; the array's elements become Item instances using the
		// dd/MM/yyyy date format.
		itens = in.fromJson(json, collectionType);
		return itens;
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
		dialog.setMessage(String.valueOf(values[0]));
	}

	@Override
	protected void onPostExecute(List<Item> result) {
		super.onPostExecute(result);
		// Null only comes from the IOException branch, so the dialog is closed here before
		// leaving.
		if (result == null) {
			dialog.dismiss();
			Toast.makeText(context, "Não foi possível obter os itens", Toast.LENGTH_LONG).show();
			return;
		}
		// Atualiza a Lista de Itens do Activity Reserva
		ActReserva.itens = result;

		dialog.setMessage("Tarefa Finalizada!");
		dialog.dismiss();
		// Redireciona para o ActReserva
		Intent intent = new Intent();
		// The client is taken from ActPrincipal's static field and carried into ActReserva as the
		// "Cliente" extra.
		intent.setClass(context, ActReserva.class);
		intent.putExtra("Cliente", ActPrincipal.cliente);
		context.startActivity(intent);
		((Activity) context).finish();
	}
}
