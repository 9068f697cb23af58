/*
 * Sends GET requests or JSON POST requests and returns the whole response body as one UTF-8
 * string. Both methods share read, which drains the stream and then disconnects, so each call uses
 * its own connection once.
 */
package br.com.zenvelin.vlocadora.android.controller.dao;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * @description Classe Responsável pelas requisições HTTP ao WebService
 */
public class HTTP {

    /**
     * Envia um GET e devolve o corpo da resposta
     */
    public static String sendGet(String url) throws IOException {
        // A fresh connection uses GET by default, so no request method has to be set.
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    /**
     * Envia um POST com o json no corpo e devolve o corpo da resposta
     */
    public static String sendPost(String url, String json) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setRequestMethod("POST");
        // setDoOutput has to come before getOutputStream, which opens the request body.
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream out = con.getOutputStream()) {
            out.write(json.getBytes("UTF-8"));
        }
        return read(con);
    }

    private static String read(HttpURLConnection con) throws IOException {
        // The \\A delimiter matches only at the start of input, so the single token is the whole
        // body. An empty body has no token and gives "". HttpURLConnection throws IOException here
        // when the server answers with an error status.
        try (Scanner in = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        } finally {
            // This runs even when reading fails, so the connection is released either way.
            con.disconnect();
        }
    }
}
