/*
 * Keeps cep, numero and complemento for a person as a Serializable model mapped to JSON keys. Each
 * field has a getter and a setter.
 */
package zenvelin.com.vlocadora.json.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description Classe do tipo Modelo, Representa o Endereco de uma Pessoa
 * 
 */
public class Endereco implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("Cep")
	private long cep;
	@Expose
	@SerializedName("Numero")
	private int numero;
	@Expose
	@SerializedName("Complemento")
	private String complemento;

	/**
	 * @return the cep
	 */
	public long getCep() {
		return cep;
	}

	/**
	 * @param cep
	 *            the cep to set
	 */
	public void setCep(long cep) {
		this.cep = cep;
	}

	/**
	 * @return the numero
	 */
	public int getNumero() {
		return numero;
	}

	/**
	 * @param numero
	 *            the numero to set
	 */
	public void setNumero(int numero) {
		this.numero = numero;
	}

	/**
	 * @return the complemento
	 */
	public String getComplemento() {
		return complemento;
	}

	/**
	 * @param complemento
	 *            the complemento to set
	 */
	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

}
