/*
 * Declares a Serializable type that has only its version id and no data fields.
 */
package zenvelin.com.vlocadora.json.model;

import java.io.Serializable;

/**
 * @description Classe do tipo Modelo, Representa uma Locacao
 * 
 */
public class Locacao implements Serializable {

	private static final long serialVersionUID = 1L;

}
