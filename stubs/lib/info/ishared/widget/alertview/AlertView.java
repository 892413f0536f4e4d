// Stand-in for AlertView: an AlertDialog; cancel answers -1, the first other button 0.
package info.ishared.widget.alertview;

import android.app.AlertDialog;
import android.content.*;

public class AlertView extends AlertDialog.Builder {
	public enum Style {
		Alert
	}

	public AlertView(String title, String msg, String cancel, String[] others, String[] destructive, Context context,
			Style style, final OnItemClickListener listener) {
		super(context);
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onItemClick(AlertView.this, which + 1);
			}
		};
		// Ignores destructive, style and all but others[0], unlike AlertView.
		setTitle(title).setMessage(msg).setNegativeButton(cancel, click).setPositiveButton(others[0], click);
	}
}
