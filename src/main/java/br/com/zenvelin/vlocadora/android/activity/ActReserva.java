/*
 * Builds a new reservation on screen. It shows the client's name and the current date, fills a
 * spinner from the shared static item list, and lets the user add or remove the spinner's current
 * item in a second static list shown below it. onCreate binds the views, wires the listeners and
 * configures the toolbar before the first refresh. onPostCreate then reads the client from the
 * launching intent's "Cliente" extra, fills the header fields and refreshes again. Confirming
 * starts TaskNovaReserva; going back, by the home button or the back key, reopens ActPrincipal
 * with the same client and closes this screen.
 */
package br.com.zenvelin.vlocadora.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import br.com.zenvelin.vlocadora.android.controller.interfaces.MyPattern;
import br.com.zenvelin.vlocadora.android.controller.job.TaskNovaReserva;
import br.com.zenvelin.vlocadora.android.util.convert.Imagem;

import zenvelin.com.vlocadora.android.R;
import zenvelin.com.vlocadora.json.model.Cliente;
import zenvelin.com.vlocadora.json.model.Item;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActReserva extends AppCompatActivity implements MyPattern {

    private EditText et_cliente;
    private EditText et_datareserva;

    private EditText et_coditem;
    private Spinner elv_itens;
    private ListView lv_lista_desejos;
    private Button btn_adicionar;
    private Button btn_remover;
    private Button btn_limparlista;
    private Button btn_confirmar;
    private ImageView iv_fotoitem;

    /**
     * Static so that other classes can reach the current client; it is overwritten from the intent
     * on every onPostCreate.
     */
    public static Cliente cliente;
    private Date data = new Date();
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Both lists are static and so outlive this activity: items added earlier are still in
     * itensdareserva when the screen is opened again, until the clear button replaces the list.
     */
    public static List<Item> itens = new ArrayList<>();
    public static List<Item> itensdareserva = new ArrayList<>();
    /**
     * Reused by doBack, where setClass and putExtra overwrite its target and client each time.
     */
    private Intent intent = new Intent();
    private Context context;
    /**
     * Order matters here. The views must be bound before listeners are attached, and doConfigure
     * uses the action bar that doCastComponents installs from the toolbar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_reserva);
        doCastComponents();
        doInitListeners();
        doConfigure();
        doRefreshData();
    }

    private void doConfigure() {
        // Kept for the click listeners and doBack, since inside an anonymous listener "this" is
        // the listener, not the activity.
        context = this;
        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setSubtitle("Nova Reserva");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * Runs after onCreate. The launching intent must carry a "Cliente" extra, because doFillData
     * reads its name.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        cliente = (Cliente) getIntent().getSerializableExtra("Cliente");
        doFillData();
        doRefreshData();
    }

    /**
     * Builds new adapters over the static lists on every call instead of notifying existing ones.
     * Any change to the lists, including the reference swap done by the clear button, appears only
     * after this runs.
     */
    private void doRefreshData()
    {
        //carregando o spinner
        ArrayAdapter<Item> adpItem = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, itens);
        elv_itens.setAdapter(adpItem);

        //carregando a lista de desejos
        ArrayAdapter<Item> adpItensdaReserva = new ArrayAdapter<>(this,android.R.layout.simple_list_item_1, itensdareserva);
        lv_lista_desejos.setAdapter(adpItensdaReserva);

    }

    private void doFillData()
    {
        // The date is the moment this activity object was created, not the moment the reservation
        // is confirmed.
        et_datareserva.setText(sdf.format(data));
        et_cliente.setText(cliente.getNome());
    }

    @Override
    public void doInitListeners() {
        btn_confirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates a new task on each click, because an AsyncTask instance can be executed
                // only once; the task receives only the context.
                TaskNovaReserva novaReserva = new TaskNovaReserva(context);
                novaReserva.execute();
            }
        });
        btn_adicionar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null selection means the spinner is empty. The same item can be added several
                // times, since the list accepts duplicates.
                if (elv_itens.getSelectedItem() != null) {
                    itensdareserva.add((Item) elv_itens.getSelectedItem());
                }
                doRefreshData();
            }
        });
        btn_remover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the first occurrence of the item selected in the spinner, not a row
                // picked in the list view; if that item is not in the list, nothing changes.
                itensdareserva.remove(elv_itens.getSelectedItem());
                doRefreshData();
            }
        });
        btn_limparlista.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the list with a new one rather than clearing it, then rebuilds the
                // adapter over the new reference.
                itensdareserva = new ArrayList<>();
                doRefreshData();
            }
        });
        elv_itens.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Shows the id and photo of the selected item's title, so every item in the
                // spinner needs a non-null title.
                et_coditem.setText(String.valueOf(((Item) elv_itens.getSelectedItem()).getTitulo().getId()));
                Imagem.setImageViewWithByteArray(iv_fotoitem, ((Item) elv_itens.getSelectedItem()).getTitulo().getFoto());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                et_coditem.setText("");
                iv_fotoitem.setImageBitmap(null);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled ids return true; the settings entry is consumed without doing anything.
        boolean b = true;
        // Handle item selection
        int i = item.getItemId();
        if (i == R.id.action_settings) {

        } else if (i == android.R.id.home) {
            doBack();
        } else {
            b = super.onOptionsItemSelected(item);
        }
        return b;
    }

    /**
     * Passes the client back under the same "Cliente" key so ActPrincipal keeps it, and finish
     * removes this screen from the back stack.
     */
    private void doBack() {
        intent.setClass(context, ActPrincipal.class);
        intent.putExtra("Cliente", cliente);
        startActivity(intent);
        finish();
    }

    @Override
    public void doCastComponents() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        et_cliente = (EditText) findViewById(R.id.ET_Cliente);
        et_datareserva = (EditText) findViewById(R.id.ET_DataReserva);
        et_coditem = (EditText) findViewById(R.id.ET_CodItem);
        elv_itens = (Spinner) findViewById(R.id.ELV_EstoqueItens);
        lv_lista_desejos = (ListView) findViewById(R.id.LV_ListaItens);
        btn_adicionar = (Button) findViewById(R.id.BTN_Adicionar);
        btn_remover = (Button) findViewById(R.id.BTN_Remover);
        btn_limparlista = (Button) findViewById(R.id.BTN_LimparLista);
        btn_confirmar = (Button) findViewById(R.id.BTN_Confirmar);
        iv_fotoitem = (ImageView) findViewById(R.id.IV_FotoItem);
    }

    /**
     * Returns true for every key, so all key-up events stop here; only the back key triggers
     * doBack.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.i("KEY",String.valueOf(event.getKeyCode()));
        if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
            doBack();
        }
        return true;
    }

}
