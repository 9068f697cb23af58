/*
 * Models a reservation, posted as JSON under "Cliente", "Data" and "Item" and Serializable so it
 * can go into intents. data has a setter but no getter, so only serialization ever reads it.
 */
package zenvelin.com.vlocadora.json.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * @description Classe do tipo Modelo, Representa uma Reserva de Itens feita por um Cliente
 * 
 */
public class Reserva implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("Cliente")
	private Cliente cliente;
	@Expose
	@SerializedName("Data")
	private Date data;
	@Expose
	@SerializedName("Item")
	private List<Item> item;

	/**
	 * @return the cliente
	 */
	public Cliente getCliente() {
		return cliente;
	}

	/**
	 * @param cliente
	 *            the cliente to set
	 */
	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(Date data) {
		this.data = data;
	}

	/**
	 * @return the item
	 */
	public List<Item> getItem() {
		return item;
	}

	/**
	 * @param item
	 *            the item to set
	 */
	public void setItem(List<Item> item) {
		this.item = item;
	}

}
