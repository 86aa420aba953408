/*
 * Four no-argument callbacks a popup's owner implements to hear of its cancel, confirm, dismiss
 * and show events.
 */
package app.recycler.adapter;

public interface PopupListener {
	void onCancel();

	void onConfirm();

	void onDismiss();

	void onShow();
}
