package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quanevan.qingshuomentor.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens dao.db; creates the tables on first use and, on a schema upgrade, adds the tables a newer
 * schema brings while keeping the rows already stored.
 */
public class DaoOpenHelper extends DaoMaster.OpenHelper {

    public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}
