/*
 * Lists every saved text from DatabaseHalper in a ListView built in code. A tap opens MainActivity
 * with the chosen text as its "text" extra and finishes this activity.
 */
package text.to.speech.text.voice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class SavedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView saved_list = new ListView(this);
        setContentView(saved_list);
        // Read once at creation, and the same list backs both the adapter and the click lookup, so
        // a clicked position maps straight to its text.
        final List<String> texts = new DatabaseHalper(this).getAllData();
        saved_list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, texts));
        saved_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //MainActivity's onResume puts the text in the editor
                startActivity(new Intent(SavedActivity.this, MainActivity.class).putExtra("text", texts.get(position)));
                finish();
            }
        });
    }
}
