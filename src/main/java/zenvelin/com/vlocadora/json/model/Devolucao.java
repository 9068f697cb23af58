/*
 * Model of a return exchanged with the web service as JSON. Every field carries @Expose and a
 * capitalised @SerializedName, so a Gson built with excludeFieldsWithoutExposeAnnotation reads and
 * writes all seven under those keys. It implements Serializable so it can travel in an Intent
 * extra. equals and hashCode both use the same seven fields, so two objects that are equal always
 * hash alike and the type works as a map key or set element while unchanged.
 */
package zenvelin.com.vlocadora.json.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * @description Classe do tipo Modelo, Representa uma Devolucao
 * 
 */
public class Devolucao implements Serializable {

	/**
	 * A fixed serial version keeps Java serialization stable across builds as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = -7151899764190397571L;

	/**
	 * The key "Locacao" is what appears in the JSON; renaming the Java field does not change it.
	 */
	@Expose
	@SerializedName("Locacao")
	private Locacao locacao;
	@Expose
	@SerializedName("Devolvido")
	private boolean devolvido;
	@Expose
	@SerializedName("DataRetorno")
	private Date dataRetorno;
	@Expose
	@SerializedName("Observacao")
	private String observacao;
	/**
	 * Amounts are floats, so values such as 10.1 are stored only approximately.
	 */
	@Expose
	@SerializedName("Multa")
	private float multa;
	@Expose
	@SerializedName("TotalPago")
	private float totalPago;
	@Expose
	@SerializedName("Pago")
	private boolean pago;

	/**
	 * @return the locacao
	 */
	public Locacao getLocacao() {
		return locacao;
	}

	/**
	 * @param locacao
	 *            the locacao to set
	 */
	public void setLocacao(Locacao locacao) {
		this.locacao = locacao;
	}

	/**
	 * @return the devolvido
	 */
	public boolean getDevolvido() {
		return devolvido;
	}

	/**
	 * @param devolvido
	 *            the devolvido to set
	 */
	public void setDevolvido(boolean devolvido) {
		this.devolvido = devolvido;
	}

	/**
	 * @return the dataRetorno
	 */
	public Date getDataRetorno() {
		return dataRetorno;
	}

	/**
	 * @param dataRetorno
	 *            the dataRetorno to set
	 */
	public void setDataRetorno(Date dataRetorno) {
		this.dataRetorno = dataRetorno;
	}

	/**
	 * @return the observacao
	 */
	public String getObservacao() {
		return observacao;
	}

	/**
	 * @param observacao
	 *            the observacao to set
	 */
	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	/**
	 * @return the multa
	 */
	public float getMulta() {
		return multa;
	}

	/**
	 * @param multa
	 *            the multa to set
	 */
	public void setMulta(float multa) {
		this.multa = multa;
	}

	/**
	 * @return the totalPago
	 */
	public float getTotalPago() {
		return totalPago;
	}

	/**
	 * @param totalPago
	 *            the totalPago to set
	 */
	public void setTotalPago(float totalPago) {
		this.totalPago = totalPago;
	}

	/**
	 * @return the pago
	 */
	public boolean getPago() {
		return pago;
	}

	/**
	 * @param pago
	 *            the pago to set
	 */
	public void setPago(boolean pago) {
		this.pago = pago;
	}

	/**
	 * Each field is boxed and folded in as hash = 29 * hash + fieldHash, starting at 5; with
	 * locacao null the first step gives 29 * 5 + 0 = 145, and a false boolean later adds 1237.
	 */
	@Override
	public int hashCode() {
		int hash = 5;
		hash = 29 * hash + Objects.hashCode(this.locacao);
		hash = 29 * hash + Objects.hashCode(this.devolvido);
		hash = 29 * hash + Objects.hashCode(this.dataRetorno);
		hash = 29 * hash + Objects.hashCode(this.observacao);
		hash = 29 * hash + Objects.hashCode(this.multa);
		hash = 29 * hash + Objects.hashCode(this.totalPago);
		hash = 29 * hash + Objects.hashCode(this.pago);
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing exact classes means an instance of a subclass is never equal to a Devolucao,
		// keeping equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		final Devolucao other = (Devolucao) obj;
		// Field order only affects which mismatch is found first; the result is the same.
		if (!Objects.equals(this.observacao, other.observacao))
			return false;
		if (!Objects.equals(this.locacao, other.locacao))
			return false;
		if (!Objects.equals(this.devolvido, other.devolvido))
			return false;
		if (!Objects.equals(this.dataRetorno, other.dataRetorno))
			return false;
		// Boxed Float equality treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
		// ==, which matches how hashCode treats these values.
		if (!Objects.equals(this.multa, other.multa))
			return false;
		if (!Objects.equals(this.totalPago, other.totalPago))
			return false;
		if (!Objects.equals(this.pago, other.pago))
			return false;
		return true;
	}

}
