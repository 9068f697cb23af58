/*
 * Holds a client as read from JSON: the Pessoa fields plus "Saldo" and a list of Pessoa under
 * "Dependente". There are no setters, so both are filled only by Gson through reflection. A
 * missing key leaves 0 or null.
 */
package zenvelin.com.vlocadora.json.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description Classe do tipo Modelo, Representa um Cliente, uma Pessoa com saldo e dependentes
 * 
 */
public class Cliente extends Pessoa {

	private static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("Saldo")
	private float saldo;
	@Expose
	@SerializedName("Dependente")
	private List<Pessoa> dependente;

	/**
	 * @return the saldo
	 */
	public float getSaldo() {
		return saldo;
	}

	/**
	 * @return the dependente
	 */
	public List<Pessoa> getDependente() {
		return dependente;
	}

}
