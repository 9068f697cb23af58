/*
 * Stand-in for the rental shop's web service, which can't be had here (see README.md): a small
 * in-memory HTTP server, seeded from stubs/dados.json, that answers the app's paths under
 * /vlocadora/services/ with the app's own model classes and Gson (dates as dd/MM/yyyy).
 * The app reaches it unchanged through the JVM's http.proxyHost / http.proxyPort settings.
 */
package servidor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import zenvelin.com.vlocadora.json.model.Cliente;
import zenvelin.com.vlocadora.json.model.Item;
import zenvelin.com.vlocadora.json.model.Reserva;
import zenvelin.com.vlocadora.json.model.Usuario;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServidorLocadora {

    private static final String SERVICOS = "/vlocadora/services/";

    /** O arquivo de dados: clientes (com usuario) e itens do estoque */
    private static class Dados {
        @SerializedName("Clientes")
        List<Cliente> clientes;
        @SerializedName("Itens")
        List<Item> itens;
    }

    private final Gson gson = new GsonBuilder().setDateFormat("dd/MM/yyyy").create();
    private final Map<Long, Cliente> clientes = new ConcurrentHashMap<>();
    private final List<Item> itens;
    public final List<Reserva> reservas = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    /** Inicia o servidor em 127.0.0.1 na porta dada (0: uma porta livre) */
    public ServidorLocadora(int porta) throws IOException {
        Dados dados = gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs/dados.json")),
                StandardCharsets.UTF_8), Dados.class);
        for (Cliente c : dados.clientes) {
            clientes.put(c.getId(), c);
        }
        itens = dados.itens;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
        server.createContext(SERVICOS, this::responder);
        server.start();
    }

    public int getPorta() {
        return server.getAddress().getPort();
    }

    public Cliente getCliente(long id) {
        return clientes.get(id);
    }

    public void parar() {
        server.stop(0);
    }

    private void responder(HttpExchange troca) throws IOException {
        String corpo = new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String resposta = atender(troca.getRequestURI().getPath().substring(SERVICOS.length()), corpo);
        byte[] bytes = resposta == null ? new byte[0] : resposta.getBytes(StandardCharsets.UTF_8);
        troca.sendResponseHeaders(resposta == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = troca.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A resposta de cada servico, ou null para um caminho desconhecido */
    private String atender(String servico, String corpo) {
        switch (servico) {
            case "pessoa/validar":
                Usuario u = gson.fromJson(corpo, Usuario.class);
                for (Cliente c : clientes.values()) {
                    if (c.getUsuario().getLogin().equals(u.getLogin()) && c.getUsuario().getSenha().equals(u.getSenha())) {
                        return gson.toJson(c);
                    }
                }
                return "";
            case "pessoa/atualizar":
            case "usuario/atualizar":
                Cliente c = gson.fromJson(corpo, Cliente.class);
                return String.valueOf(clientes.replace(c.getId(), c) != null);
            case "item/listar":
                return gson.toJson(itens);
            case "reserva/nova":
                Reserva r = gson.fromJson(corpo, Reserva.class);
                boolean aceita = r.getCliente() != null && clientes.containsKey(r.getCliente().getId())
                        && r.getItem() != null && !r.getItem().isEmpty();
                if (aceita) {
                    reservas.add(r);
                }
                return String.valueOf(aceita);
            default:
                return null;
        }
    }
}
