// Stand-in for afinal's FinalDb over android.database.sqlite: table = class name, column = field name, snake_case.
package net.tsz.afinal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.*;

import net.tsz.afinal.db.sqlite.DbModel;

public class FinalDb {
	private Context context;
	private String name;

	public static FinalDb create(Context context, String name) {
		// Returns a new instance on every call, where afinal reuses one per database name.
		FinalDb db = new FinalDb();
		db.context = context;
		db.name = name;
		return db;
	}

	private SQLiteDatabase open() {
		return context.openOrCreateDatabase(name, 0, null);
	}

	private static String snake(String name) {
		return name.replaceAll("(.)([A-Z])", "$1_$2").toLowerCase();
	}

	public <T> List<T> findAll(Class<T> clazz) {
		return findAllByWhere(clazz, "1=1");
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String where, String... args) {
		SQLiteDatabase db = open();
		// A missing table throws here; afinal first creates the table from the class.
		Cursor c = db.rawQuery("select * from " + snake(clazz.getSimpleName()) + " where " + where, args);
		List<T> list = new ArrayList<T>();
		try {
			while (c.moveToNext()) {
				T bean = clazz.newInstance();
				for (Field f : clazz.getDeclaredFields()) {
					int i = c.getColumnIndex(snake(f.getName()));
					Class<?> t = f.getType();
					f.setAccessible(true);
					f.set(bean, t == String.class ? c.getString(i) : t == Boolean.class ? (Object) (c.getInt(i) != 0) : c.getLong(i));
				}
				list.add(bean);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			c.close();
			db.close();
		}
		return list;
	}

	public DbModel findDbModelBySQL(String sql) {
		SQLiteDatabase db = open();
		Cursor c = db.rawQuery(sql, null);
		DbModel model = c.moveToFirst() ? new DbModel(c) : null;
		c.close();
		db.close();
		return model;
	}

	public void exeSql(String sql, Object... args) {
		SQLiteDatabase db = open();
		db.execSQL(sql, args);
		db.close();
	}

	public void deleteByWhere(Class<?> clazz, String where) {
		exeSql("delete from " + snake(clazz.getSimpleName()) + " where " + where);
	}
}
