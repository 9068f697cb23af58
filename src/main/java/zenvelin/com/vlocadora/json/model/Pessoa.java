/*
 * Holds a person as exchanged with the web service in JSON and passed between screens as a
 * Serializable extra. It carries identity fields, nascimento, photo bytes and the nested Contato,
 * Endereco and Usuario. Each field maps to a capitalized JSON key through SerializedName. Id and
 * Usuario have no setters and are filled by Gson through reflection, so a new login or password is
 * set on the Usuario object itself.
 */
package zenvelin.com.vlocadora.json.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * @description Classe do tipo Modelo, Representa uma Pessoa
 * 
 */
public class Pessoa implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("Id")
	private long id;
	@Expose
	@SerializedName("Nome")
	private String nome;
	@Expose
	@SerializedName("Cpf")
	private long cpf;
	@Expose
	@SerializedName("Nascimento")
	private Date nascimento;
	@Expose
	@SerializedName("Foto")
	private byte[] foto;
	@Expose
	@SerializedName("Contato")
	private Contato contato;
	@Expose
	@SerializedName("Endereco")
	private Endereco endereco;
	@Expose
	@SerializedName("Usuario")
	private Usuario usuario;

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
	 * @param nome
	 *            the nome to set
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * @return the cpf
	 */
	public long getCpf() {
		return cpf;
	}

	/**
	 * @param cpf
	 *            the cpf to set
	 */
	public void setCpf(long cpf) {
		this.cpf = cpf;
	}

	/**
	 * @return the nascimento
	 */
	public Date getNascimento() {
		return nascimento;
	}

	/**
	 * @param nascimento
	 *            the nascimento to set
	 */
	public void setNascimento(Date nascimento) {
		this.nascimento = nascimento;
	}

	/**
	 * @return the foto
	 */
	public byte[] getFoto() {
		return foto;
	}

	/**
	 * @param foto
	 *            the foto to set
	 */
	public void setFoto(byte[] foto) {
		this.foto = foto;
	}

	/**
	 * @return the contato
	 */
	public Contato getContato() {
		return contato;
	}

	/**
	 * @param contato
	 *            the contato to set
	 */
	public void setContato(Contato contato) {
		this.contato = contato;
	}

	/**
	 * @return the endereco
	 */
	public Endereco getEndereco() {
		return endereco;
	}

	/**
	 * @param endereco
	 *            the endereco to set
	 */
	public void setEndereco(Endereco endereco) {
		this.endereco = endereco;
	}

	/**
	 * @return the usuario
	 */
	public Usuario getUsuario() {
		return usuario;
	}

}
