/*
 * Shows the items handed over in the intent extra "Itens" in a plain list, under a toolbar that
 * acts as the action bar and has an up arrow. onCreate inflates the layout, looks up the views and
 * then fills the list. The up arrow closes the screen.
 */
package br.com.zenvelin.vlocadora.android.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import br.com.zenvelin.vlocadora.android.controller.interfaces.MyPattern;

import zenvelin.com.vlocadora.android.R;
import zenvelin.com.vlocadora.json.model.Item;

import java.util.List;

public class ActCards extends AppCompatActivity implements MyPattern {

    private Toolbar toolbar;
    private ListView lv_itens;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cards);
        // This must run before setSupportActionBar below, because that call needs the toolbar
        // field this lookup fills.
        doCastComponents();
        doInitListeners();
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setSubtitle("Itens");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extra comes back as a raw Serializable, hence the unchecked cast. Without the extra
        // it is null and the list stays empty.
        List<Item> itens = (List<Item>) getIntent().getSerializableExtra("Itens");
        if (itens != null) {
            // ArrayAdapter shows each element's toString, so every row shows the item's title
            // name.
            lv_itens.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, itens));
        }
    }

    @Override
    public void doCastComponents() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        lv_itens = (ListView) findViewById(R.id.LV_Itens);
    }

    @Override
    public void doInitListeners() {
        //a lista apenas exibe os itens
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow only closes this screen; every other menu item goes to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
