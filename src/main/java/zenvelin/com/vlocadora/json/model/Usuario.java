/*
 * Holds a person's login and senha under the JSON keys "Login" and "Senha", both as plain strings
 * behind getters and setters.
 */
package zenvelin.com.vlocadora.json.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description Classe do tipo Modelo, Representa um Usuario (login e senha) de uma Pessoa
 * 
 */
public class Usuario implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("Login")
	private String login;
	@Expose
	@SerializedName("Senha")
	private String senha;

	/**
	 * @return the login
	 */
	public String getLogin() {
		return login;
	}

	/**
	 * @param login
	 *            the login to set
	 */
	public void setLogin(String login) {
		this.login = login;
	}

	/**
	 * @return the senha
	 */
	public String getSenha() {
		return senha;
	}

	/**
	 * @param senha
	 *            the senha to set
	 */
	public void setSenha(String senha) {
		this.senha = senha;
	}

}
