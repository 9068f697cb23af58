/*
 * Keeps a person's telefone, celular and email under the capitalized JSON keys given in
 * SerializedName. Being Serializable lets it travel inside a Pessoa in intent extras. The two
 * numbers are longs, so text with separators such as "(21) 3333-2222" cannot be stored and only
 * plain digits fit.
 */
package zenvelin.com.vlocadora.json.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description Classe do tipo Modelo, Representa o Contato de uma Pessoa
 * 
 */
public class Contato implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("Telefone")
	private long telefone;
	@Expose
	@SerializedName("Celular")
	private long celular;
	@Expose
	@SerializedName("Email")
	private String email;

	/**
	 * @return the telefone
	 */
	public long getTelefone() {
		return telefone;
	}

	/**
	 * @param telefone
	 *            the telefone to set
	 */
	public void setTelefone(long telefone) {
		this.telefone = telefone;
	}

	/**
	 * @return the celular
	 */
	public long getCelular() {
		return celular;
	}

	/**
	 * @param celular
	 *            the celular to set
	 */
	public void setCelular(long celular) {
		this.celular = celular;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @param email
	 *            the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

}
