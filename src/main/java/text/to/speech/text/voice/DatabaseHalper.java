/*
 * Keeps texts in one SQLite table. insertData appends one row per call, and getAllData returns
 * every stored text ordered by the autoincrement id. SQLiteOpenHelper opens the database on the
 * first get call and runs onCreate then if the table's database does not exist yet.
 */
package text.to.speech.text.voice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

//the saved texts
public class DatabaseHalper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "saved_texts.db";
    public static final String TABLE_NAME = "saved_texts";
    public static final String COL_TEXT = "text";

    public DatabaseHalper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, " + COL_TEXT + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean insertData(String text) {
        ContentValues values = new ContentValues();
        values.put(COL_TEXT, text);
        // insert returns -1 on failure, so true means a row was added; duplicate texts are
        // accepted because only id is unique.
        return getWritableDatabase().insert(TABLE_NAME, null, values) != -1;
    }

    public List<String> getAllData() {
        List<String> texts = new ArrayList<String>();
        // Ordering by id returns the oldest text first, and an empty table gives an empty list
        // rather than null.
        Cursor cursor = getReadableDatabase().query(TABLE_NAME, new String[]{COL_TEXT}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            texts.add(cursor.getString(0));
        }
        cursor.close();
        return texts;
    }
}
