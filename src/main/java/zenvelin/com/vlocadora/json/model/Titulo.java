/*
 * Models a catalogue title read from JSON with an id, a nome and photo bytes. There are no
 * setters, so Gson fills the fields by reflection and the app only reads them. getNome supplies
 * the row text for Item.
 */
package zenvelin.com.vlocadora.json.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description Classe do tipo Modelo, Representa um Titulo (filme) do acervo
 * 
 */
public class Titulo implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("Id")
	private long id;
	@Expose
	@SerializedName("Nome")
	private String nome;
	@Expose
	@SerializedName("Foto")
	private byte[] foto;

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @return the nome
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * @return the foto
	 */
	public byte[] getFoto() {
		return foto;
	}

}
