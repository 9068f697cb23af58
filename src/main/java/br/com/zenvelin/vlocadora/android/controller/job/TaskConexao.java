/*
 * Base background task whose lifecycle steps do nothing, plus a connectivity check. testeConexao
 * sends a GET to a test service and logs the reply. It returns false only when the call throws
 * IOException, and true otherwise.
 */
package br.com.zenvelin.vlocadora.android.controller.job;

import android.os.AsyncTask;
import android.util.Log;

import br.com.zenvelin.vlocadora.android.controller.dao.HTTP;

import java.io.IOException;

abstract class TaskConexao extends AsyncTask {

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
    }

    public Boolean testeConexao()
    {
        try{
            String teste = HTTP.sendGet("http://vlocadora-api.example/vlocadora/services/teste");
            Log.i("Resposta",teste);
        }catch (IOException e)
        {
            Log.e("Erro",e.getMessage());
            return false;
        }
        return true;
    }
}
