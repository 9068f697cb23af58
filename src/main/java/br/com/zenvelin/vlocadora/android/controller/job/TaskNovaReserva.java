/*
 * Sends a new reservation to the web service on a background thread while a spinner dialog shows
 * each step. onPreExecute builds the Gson serializer and the dialog on the main thread, and
 * AsyncTask runs it before doInBackground, which reads both. doInBackground builds the Reserva
 * from the client and items held in ActReserva's static fields and posts it as JSON. onPostExecute
 * shows the outcome and, on success, opens ActPrincipal and finishes the caller, so the context
 * must be an Activity.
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

import zenvelin.com.vlocadora.android.R;
import zenvelin.com.vlocadora.json.model.Reserva;

import java.io.IOException;
import java.util.Date;

/**
 * 
 * @description Classe Responsável por Enviar reservas do aplicativo para o
 *              Webservice
 * 
 */
public class TaskNovaReserva extends AsyncTask<Reserva, String, String> {

	private ProgressDialog dialog;

	private Gson out;
	private Context context;
	private String json;

	private String URL = "http://vlocadora-api.example/vlocadora/services/reserva/nova";

	public TaskNovaReserva(Context context) {
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Only fields marked @Expose are written, and dates use day/month/year, matching the model
		// classes' annotations.
		out = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
				.setDateFormat("dd/MM/yyyy").create();
		dialog = new ProgressDialog(this.context);
		dialog.setTitle(R.string.processando);
		dialog.setIndeterminate(true);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage("Iniciando a Tarefa Enviar Reserva");
		dialog.show();
	}

	@Override
	protected String doInBackground(Reserva... param) {

		publishProgress("Criando Reserva");
		// A fresh Reserva is filled from ActReserva's static state, so that state must already be
		// set when the task starts.
		Reserva rsv = new Reserva();
		rsv.setCliente(ActReserva.cliente);
		// The reservation date is the device's current time, sent as dd/MM/yyyy by the serializer.
		rsv.setData(new Date());
		rsv.setItem(ActReserva.itensdareserva);
		try {
			publishProgress("Enviando Objeto para o Servidor");
			// On IOException the task returns null, which onPostExecute treats as a failed
			// reservation.
			json = HTTP.sendPost(URL, out.toJson(rsv));
		} catch (IOException e) {
			publishProgress("Falha no Envio do Objeto");
			Log.e("Erro", e.getMessage());
			return null;
		}
		Log.i("Resposta", json);
		return json;
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
		dialog.setMessage(String.valueOf(values[0]));

	}

	@Override
	protected void onPostExecute(String param) {
		super.onPostExecute(param);
		dialog.setMessage("Tarefa Criar Reserva Finalizada!");
		dialog.dismiss();
		// Success is a plain substring test, so a body such as {"ok":true} counts, while null or a
		// body without "true" shows the failure toast.
		if (param != null && param.contains("true")) {
			Toast.makeText(
					context,
					"Reserva Solicitada com sucesso! Entraremos em contato quando os itens estiverem Disponíveis",
					Toast.LENGTH_LONG).show();

			Intent intent = new Intent();
			intent.setClass(context, ActPrincipal.class);
			// The same client is passed on so ActPrincipal keeps the logged-in customer.
			intent.putExtra("Cliente", ActReserva.cliente);
			context.startActivity(intent);
			((Activity) context).finish();
		} else {
			Toast.makeText(context, "Não foi possível concluir a reserva",
					Toast.LENGTH_LONG).show();
		}
	}
}
