/*
 * Callback through which a background task hands its result over.
 */
package br.com.zenvelin.vlocadora.android.controller.job;

public interface AsyncResponse <T> {
    void processFinish(T output);
}
