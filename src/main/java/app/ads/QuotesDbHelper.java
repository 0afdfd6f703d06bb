/*
 * Opens the quotes.sqlite database at version 1 and makes sure its quotes table exists, keyed by a
 * text _id with category_id, quote text and a liked integer.
 */
package app.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class QuotesDbHelper extends SQLiteOpenHelper {


    public QuotesDbHelper(Context context) {
        super(context,"quotes.sqlite",null,1);

    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String query = "CREATE TABLE IF NOT EXISTS quotes (_id TEXT PRIMARY KEY,category_id INTEGER,quote TEXT,liked INTEGER);" ;
        sqLiteDatabase.execSQL(query);
        Log.e("Database","Table Created");
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // onConfigure runs on every open, before onCreate, so the IF NOT EXISTS guard makes the
        // repeated statement a no-op once the table exists.
        String query = "CREATE TABLE IF NOT EXISTS quotes (_id TEXT PRIMARY KEY,category_id INTEGER,quote TEXT,liked INTEGER);" ;
        db.execSQL(query);
        Log.e("Database","Table Created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

}
