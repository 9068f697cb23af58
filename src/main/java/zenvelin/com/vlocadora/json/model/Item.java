/*
 * Wraps one Titulo as a stock item read from JSON. Its toString gives the title's name, which list
 * adapters show as the row text.
 */
package zenvelin.com.vlocadora.json.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description Classe do tipo Modelo, Representa um Item do estoque, exemplar de um Titulo
 * 
 */
public class Item implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("Titulo")
	private Titulo titulo;

	/**
	 * @return the titulo
	 */
	public Titulo getTitulo() {
		return titulo;
	}

	/**
	 * @return o nome do titulo, exibido nas listas
	 */
	@Override
	public String toString() {
		// This throws NullPointerException when no Titulo was set, so every item shown in a list
		// needs one.
		return titulo.getNome();
	}

}
