// Stand-in for afinal's DbModel: one result row.
package net.tsz.afinal.db.sqlite;

import android.content.ContentValues;
import android.database.*;

/**
 * Offers only getInt, unlike afinal's fuller DbModel.
 */
public class DbModel {
	private ContentValues values = new ContentValues();

	public DbModel(Cursor cursor) {
		DatabaseUtils.cursorRowToContentValues(cursor, values);
	}

	public int getInt(String column) {
		return values.getAsInteger(column);
	}
}
