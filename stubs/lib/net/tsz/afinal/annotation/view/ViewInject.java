// Stand-in for afinal's ViewInject, read by FinalActivity.
package net.tsz.afinal.annotation.view;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
	int id();
}
