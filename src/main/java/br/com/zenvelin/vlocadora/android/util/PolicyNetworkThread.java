/*
 * Replaces the calling thread's StrictMode policy with one that permits everything, so network and
 * disk access on that thread is no longer flagged.
 */
package br.com.zenvelin.vlocadora.android.util;

import android.os.StrictMode;

public class PolicyNetworkThread {

    /**
     * metodo para permitir o acesso a rede na thread principal
     */
    public static void changePolicy() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }
}
