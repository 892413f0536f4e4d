// Stand-in for afinal's FinalActivity: setContentView fills the @ViewInject fields.
package net.tsz.afinal;

import android.app.Activity;

import java.lang.reflect.Field;

import net.tsz.afinal.annotation.view.ViewInject;

public class FinalActivity extends Activity {
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		try {
			for (Field f : getClass().getDeclaredFields()) {
				if (f.isAnnotationPresent(ViewInject.class)) {
					f.setAccessible(true);
					// Injects ids only; afinal also binds the annotation's click methods.
					f.set(this, findViewById(f.getAnnotation(ViewInject.class).id()));
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
