// Stand-in for AlertView's listener.
package info.ishared.widget.alertview;

public interface OnItemClickListener {
	void onItemClick(Object o, int position);
}
