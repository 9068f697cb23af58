/*
 * Contract for activities: doCastComponents binds views first, then doInitListeners attaches
 * handlers.
 */
package br.com.zenvelin.vlocadora.android.controller.interfaces;

public interface MyPattern {

    /**
     * metodo para fazer o cast dos componentes da AndroidActivity
     */
    void doCastComponents();

    /**
     * metodo para fazer o atribuir os eventos para os componentes da AndroidActivity
     */
    void doInitListeners();
}
